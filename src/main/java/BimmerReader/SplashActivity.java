/*
 * Shows the splash layout, then after one second on the main looper starts the main activity and
 * finishes itself so Back does not return to the splash.
 */
package BimmerReader;

import android.os.*;
import com.obrino.bimmerreader.R;
import mono.android.TypeManager;

public class SplashActivity
{
	final ixtetor.SplashActivity self;

	public SplashActivity (ixtetor.SplashActivity self)
	{
		this.self = self;
	}

	public void onCreate (Bundle savedInstanceState)
	{
		TypeManager.callBase (self, "onCreate", savedInstanceState);
		self.setContentView (R.layout.activity_splash);
		new Handler (Looper.getMainLooper ()).postDelayed (() -> {
			self.startActivity (new android.content.Intent (self, ixtetor.MainActivity.class));
			self.finish ();
		}, 1000);
	}
}
