/*
 * Android view whose measure, draw and detach callbacks are each forwarded unchanged to a native
 * method bound to a .NET peer type, which the constructors activate through the Mono type manager.
 * The Java side holds no drawing state of its own, only a list that keeps referenced objects
 * reachable.
 */
package ixtetor;

public class GaugeView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{


	public GaugeView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Activation runs only when the instance is exactly GaugeView, not a subclass; the
		// signature string names the parameter types in the same order as the argument array.
		if (getClass () == GaugeView.class)
			mono.android.TypeManager.Activate ("BimmerReader.GaugeView, BimmerReader", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public GaugeView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == GaugeView.class)
			mono.android.TypeManager.Activate ("BimmerReader.GaugeView, BimmerReader", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public GaugeView (android.content.Context context)
	{
		super (context);
		if (getClass () == GaugeView.class)
			mono.android.TypeManager.Activate ("BimmerReader.GaugeView, BimmerReader", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	@Override
	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}

	private native void n_onDetachedFromWindow ();

	/**
	 * Created on the first added reference, so it stays null until then and clearing before that
	 * does nothing.
	 */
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
