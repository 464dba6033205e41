// The start: plays Android's part under Robolectric, answers the file picker with -Dlog, prints the screen.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.*;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith (RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start () throws Exception
	{
		Activity main = launch ();
		// Passing -Dlog=path opens that file as if it had been picked; the visible text is printed
		// either way.
		if (System.getProperty ("log") != null)
			open (main, new File (System.getProperty ("log")));
		print (main.getWindow ().getDecorView ());
	}

	static Activity launch () throws Exception
	{
		Context app = RuntimeEnvironment.getApplication ();
		Activity splash = start (app.getPackageManager ().getLaunchIntentForPackage (app.getPackageName ()));
		// Runs the splash's one-second delayed post, which starts the main activity read back
		// below.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks ();
		return start (shadowOf (splash).getNextStartedActivity ());
	}

	static Activity start (Intent intent) throws Exception
	{
		// setup drives the activity through create, start and resume, and makes it visible.
		return Robolectric.buildActivity (Class.forName (intent.getComponent ().getClassName ()).asSubclass (Activity.class), intent).setup ().get ();
	}

	static void open (Activity main, File log) throws Exception
	{
		main.findViewById (com.obrino.bimmerreader.R.id.btn_open).performClick ();
		ShadowActivity system = shadowOf (main);
		// Answers the picker request that the click just recorded with the file's URI, as the
		// system would.
		system.receiveResult (system.getNextStartedActivityForResult ().intent, Activity.RESULT_OK, new Intent ().setData (android.net.Uri.fromFile (log)));
		// Parsing runs on a real thread. Sleeping and idling the main looper lets the posted load
		// or toast and the dialog's dismissal run, and the loop ends once the loading dialog
		// closes.
		while (ShadowDialog.getLatestDialog ().isShowing ()) {
			Thread.sleep (10);
			ShadowLooper.idleMainLooper ();
		}
	}

	static void print (View view)
	{
		if (view instanceof TextView && view.isShown ())
			System.out.println (((TextView) view).getText ());
		// Depth-first, so text prints in child order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount (); i++)
			print (((ViewGroup) view).getChildAt (i));
	}
}
