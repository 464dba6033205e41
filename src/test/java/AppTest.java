/*
 * Robolectric tests that launch the app through its launcher entry and splash screen before each
 * test. They then check the main screen, log loading, the about dialog, and how a gauge is
 * measured and drawn. The expectations on SAMPLE require three data columns, the first named RPM
 * with unit 1/min and a maximum of 5600.
 */
import static android.view.View.MeasureSpec.*;
import static com.obrino.bimmerreader.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.*;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith (RobolectricTestRunner.class)
public class AppTest
{
	// Resolved against the working directory the tests run in.
	static final File SAMPLE = new File ("sample.csv");
	Activity main;

	@Before
	public void launch () throws Exception
	{
		main = Start.launch ();
	}

	@Test
	public void launchOpensMainScreen ()
	{
		assertTrue (main.findViewById (btn_open).isShown ());
	}

	@Test
	public void openingLogShowsGaugesAndRows () throws Exception
	{
		main.findViewById (btn_open).performClick ();
		shadowOf (main).receiveResult (shadowOf (main).getNextStartedActivityForResult ().intent, Activity.RESULT_CANCELED, new android.content.Intent ());
		File log = File.createTempFile ("log", ".csv");
		// A header alone has no rows and "fast" is not a number, so each gives a toast; the cancel
		// above gave none, hence two.
		for (String text : new String[] { "Time\n", "Time\nfast\n" }) {
			Files.writeString (log.toPath (), text);
			Start.open (main, log);
		}
		assertEquals (2, ShadowToast.shownToastCount ());
		Start.open (main, SAMPLE);
		// Opening twice still gives three gauges, because load clears the containers.
		Start.open (main, SAMPLE);
		assertEquals (3, ((ViewGroup) main.findViewById (gauge_container)).getChildCount ());
		assertEquals ("1/min", ((TextView) main.findViewById (tv_row_unit)).getText ());
		assertFalse (main.findViewById (panel_load).isShown ());
	}

	@Test
	public void aboutShowsAppText ()
	{
		main.findViewById (btn_menu).performClick ();
		TextView about = ShadowDialog.getLatestDialog ().findViewById (tv_about_text);
		assertEquals (main.getText (com.obrino.bimmerreader.R.string.app_text), about.getText ());
	}

	@Test
	public void gaugeIsSquareAndAnimatesToItsValue () throws Exception
	{
		Start.open (main, SAMPLE);
		View gauge = ((ViewGroup) main.findViewById (gauge_container)).getChildAt (0);
		gauge.measure (makeMeasureSpec (400, EXACTLY), makeMeasureSpec (300, AT_MOST));
		assertEquals (300 * 300, gauge.getMeasuredWidth () * gauge.getMeasuredHeight ());
		mono.android.TypeManager.<BimmerReader.GaugeView>peerOf (gauge).setValue (5600);
		Canvas canvas = new Canvas ();
		// The first draw comes before any animation frame, so its arcs are the track and an empty
		// arc. The second follows the finished animation, so arc 3 sweeps the full 270 degrees,
		// and text events 2 and 3 are the value and the name.
		gauge.draw (canvas);
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks ();
		gauge.draw (canvas);
		ShadowCanvas drawn = shadowOf (canvas);
		assertEquals ("0.0 270.0 5600.0 RPM", drawn.getDrawnArc (1).sweepAngle + " " + drawn.getDrawnArc (3).sweepAngle + " " + drawn.getDrawnTextEvent (2).text + " " + drawn.getDrawnTextEvent (3).text);
	}
}
