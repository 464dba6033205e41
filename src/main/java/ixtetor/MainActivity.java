/*
 * Android activity whose construction activates a .NET peer type through the Mono type manager,
 * and whose create, destroy and activity-result callbacks are passed straight to native methods on
 * that peer. A list created on first use keeps objects added through the peer interface strongly
 * reachable until cleared.
 */
package ixtetor;

public class MainActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{


	public MainActivity ()
	{
		super ();
		// The empty signature string and empty argument array select the parameterless peer
		// constructor.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("BimmerReader.MainActivity, BimmerReader", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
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
