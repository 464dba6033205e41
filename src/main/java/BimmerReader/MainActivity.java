/*
 * Runs the main screen. Both open buttons launch the system content picker, and the chosen file is
 * parsed as comma-separated numbers on a worker thread behind a loading dialog. load then builds
 * one gauge and one table row for each column after the first, and swaps the load panel for the
 * playback panel. The self activity forwards its lifecycle and result calls here.
 */
package BimmerReader;

import static com.obrino.bimmerreader.R.id.*;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import com.obrino.bimmerreader.R;
import java.io.*;
import java.util.stream.Stream;
import mono.android.TypeManager;

public class MainActivity
{
	final ixtetor.MainActivity self;

	public MainActivity (ixtetor.MainActivity self)
	{
		this.self = self;
	}

	public void onCreate (android.os.Bundle savedInstanceState)
	{
		TypeManager.callBase (self, "onCreate", savedInstanceState);
		self.setContentView (R.layout.activity_main);
		View.OnClickListener open = v -> self.startActivityForResult (new Intent (Intent.ACTION_GET_CONTENT).setType ("*/*"), 1);
		self.findViewById (btn_open).setOnClickListener (open);
		self.findViewById (btn_load).setOnClickListener (open);
		self.findViewById (btn_menu).setOnClickListener (v -> new AlertDialog.Builder (self).setView (R.layout.dialog_about).show ());
	}

	public void onDestroy ()
	{
		TypeManager.callBase (self, "onDestroy");
	}

	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		// A cancelled pick returns without a dialog or a toast.
		if (resultCode != Activity.RESULT_OK || data == null)
			return;
		Dialog loading = new AlertDialog.Builder (self).setView (R.layout.dialog_loading).setCancelable (false).show ();
		new Thread (() -> {
			try (BufferedReader reader = new BufferedReader (new InputStreamReader (self.getContentResolver ().openInputStream (data.getData ())))) {
				// An empty file makes readLine give null, and any cell that is not a number fails
				// parsing; both end in the catch below.
				String[] header = reader.readLine ().split (",");
				double[][] rows = reader.lines ().map (l -> Stream.of (l.split (",")).mapToDouble (Double::parseDouble).toArray ()).toArray (double[][]::new);
				// A header with no data rows is rejected too, since load reads rows[0].
				if (rows.length == 0)
					throw new IOException ();
				self.runOnUiThread (() -> load (header, rows));
			} catch (Exception e) {
				self.runOnUiThread (() -> Toast.makeText (self, "Not a log file", Toast.LENGTH_SHORT).show ());
			}
			// Reached in every outcome, after the toast or load has been posted.
			loading.dismiss ();
		}).start ();
	}

	void load (String[] header, double[][] rows)
	{
		ViewGroup gauges = self.findViewById (gauge_container), values = self.findViewById (values_container);
		// Clearing first lets a second log replace the first instead of adding more gauges.
		gauges.removeAllViews ();
		values.removeAllViews ();
		for (int c = 1; c < header.length; c++) {
			// "Name [unit]"; the added "[" makes a missing unit ""
			String[] nameAndUnit = (header [c] + "[").split ("\\[|\\]", -1);
			String value = format (rows [0][c]);
			int column = c;
			ixtetor.GaugeView gauge = new ixtetor.GaugeView (self);
			GaugeView peer = TypeManager.peerOf (gauge);
			peer.setSensor (nameAndUnit [0].trim (), Stream.of (rows).mapToDouble (r -> r [column]).summaryStatistics ());
			// setSensor resets value to the column minimum, so this animates up to the first
			// reading.
			peer.setValue (rows [0][c]);
			gauges.addView (gauge, 300, 300);
			View row = self.getLayoutInflater ().inflate (R.layout.item_sensor_row, values, false);
			((TextView) row.findViewById (tv_row_name)).setText (nameAndUnit [0].trim ());
			((TextView) row.findViewById (tv_row_unit)).setText (nameAndUnit [1]);
			((TextView) row.findViewById (tv_row_value)).setText (value);
			((TextView) row.findViewById (tv_row_peak)).setText (value);
			values.addView (row);
		}
		self.findViewById (panel_load).setVisibility (View.GONE);
		self.findViewById (panel_playback).setVisibility (View.VISIBLE);
	}

	static String format (double value)
	{
		// Rounds to one decimal with halves going up: 12.25 gives 122.5, which rounds to 123 and
		// shows as "12.3"; 5600 shows as "5600.0".
		return String.valueOf (Math.round (value * 10) / 10.0);
	}
}
