// Stand-in for the .NET runtime for Android: peers, their base calls, natives routed by shadows.
package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.*;
import java.util.*;
import java.util.stream.Stream;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/**
 * Keeps a weak map from each activated instance to a peer that Activate builds by reflection from
 * the Java class named before the first comma of typeName, unlike the .NET runtime for Android,
 * which creates a managed peer in native code; Robolectric shadows forward n_ natives to these
 * peers.
 */
public class TypeManager
{
	static final Map<Object, Object> peers = new WeakHashMap<> ();

	public static void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
		Object[] args = Stream.concat (Stream.of (instance), Stream.of (parameterList)).toArray ();
		try {
			for (Constructor<?> c : Class.forName (typeName.split (",") [0]).getConstructors ())
				if (c.getParameterCount () == args.length)
					peers.put (instance, c.newInstance (args));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException (e);
		}
		((IGCUserPeer) instance).monodroidAddReference (peers.get (instance));
	}

	public static <T> T peerOf (Object instance)
	{
		return (T) peers.get (instance);
	}

	public static void callBase (Object instance, String name, Object... args)
	{
		Class<?> type = instance.getClass ();
		try {
			for (Class<?> c = type.getSuperclass (); ; c = c.getSuperclass ())
				for (Method m : c.getDeclaredMethods ())
					if (m.getName ().equals (name) && m.getParameterCount () == args.length) {
						MethodHandles.privateLookupIn (type, MethodHandles.lookup ()).unreflectSpecial (m, type).bindTo (instance).invokeWithArguments (args);
						return;
					}
		} catch (Throwable e) {
			throw new RuntimeException (e);
		}
	}

	@Implements (ixtetor.SplashActivity.class)
	public static class SplashActivity extends ShadowActivity
	{
		@Implementation
		protected void n_onCreate (android.os.Bundle savedInstanceState)
		{
			TypeManager.<BimmerReader.SplashActivity>peerOf (realActivity).onCreate (savedInstanceState);
		}
	}

	@Implements (ixtetor.MainActivity.class)
	public static class MainActivity extends ShadowActivity
	{
		BimmerReader.MainActivity peer ()
		{
			return peerOf (realActivity);
		}

		@Implementation
		protected void n_onCreate (android.os.Bundle savedInstanceState)
		{
			peer ().onCreate (savedInstanceState);
		}

		@Implementation
		protected void n_onDestroy ()
		{
			peer ().onDestroy ();
		}

		@Implementation
		protected void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data)
		{
			peer ().onActivityResult (requestCode, resultCode, data);
		}
	}

	@Implements (ixtetor.GaugeView.class)
	public static class GaugeView extends ShadowView
	{
		BimmerReader.GaugeView peer ()
		{
			return peerOf (realView);
		}

		@Implementation
		protected void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec)
		{
			peer ().onMeasure (widthMeasureSpec, heightMeasureSpec);
		}

		@Implementation
		protected void n_onDraw (android.graphics.Canvas canvas)
		{
			peer ().onDraw (canvas);
		}

		@Implementation
		protected void n_onDetachedFromWindow ()
		{
			peer ().onDetachedFromWindow ();
		}
	}
}
