/*
 * Android activity that activates a .NET peer type on construction and forwards only onCreate to a
 * native method on that peer.
 */
package ixtetor;

public class SplashActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{


	public SplashActivity ()
	{
		super ();
		if (getClass () == SplashActivity.class)
			mono.android.TypeManager.Activate ("BimmerReader.SplashActivity, BimmerReader", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Until the first add the list is null, so a clear before then is a no-op.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
