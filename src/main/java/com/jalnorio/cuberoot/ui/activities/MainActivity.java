/*
 * Runs the cube-root screen, which holds a vertical list of input rows, each with an entry field,
 * a result text and a small marker shown only for perfect cubes. One shared click listener sends
 * each button to its action: add a row, reset the rows, calculate, open the perfect-cubes or about
 * screen, print, or email. Calculation reads every row in order and writes its result back into
 * that same row. Email first calls print and shares the PNG at the returned path, so a share
 * happens only after a successful save.
 */
package com.jalnorio.cuberoot.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorio.cuberoot.R;
import com.jalnorio.cuberoot.tools.InputFilters;
import com.jalnorio.cuberoot.tools.PrinterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
	private LinearLayout lines;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_main);
		setHeader(false);

		lines = (LinearLayout) findViewById(R.id.lines);
		// The screen starts with one empty row.
		addLine();

		findViewById(R.id.addButton).setOnClickListener(click);
		findViewById(R.id.clearAll).setOnClickListener(click);
		findViewById(R.id.calculateButton).setOnClickListener(click);
		findViewById(R.id.listOfPerfectCubesButton).setOnClickListener(click);
		findViewById(R.id.info).setOnClickListener(click);
		findViewById(R.id.printResultButton).setOnClickListener(click);
		findViewById(R.id.emailResultButton).setOnClickListener(click);
	}

	/**
	 * One listener serves all seven buttons by switching on the view id, and an unmatched id does
	 * nothing.
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.addButton :
					addLine();
				break;
				case R.id.clearAll :
					// Rows are removed before a fresh one is added, so the screen is never left
					// without a row.
					lines.removeAllViews();
					addLine();
				break;
				case R.id.calculateButton :
					calculate();
				break;
				case R.id.listOfPerfectCubesButton :
					startActivity(new Intent(MainActivity.this, PerfectActivity.class));
				break;
				case R.id.info :
					startActivity(new Intent(MainActivity.this, AboutActivity.class));
				break;
				case R.id.printResultButton :
					print();
				break;
				case R.id.emailResultButton :
					email();
				break;
			}
		}
	};

	private void addLine() {
		// Passing the parent with attachToRoot false gives the row the list's layout params, and
		// the row is then added to the list at the end of this method.
		View line = getLayoutInflater().inflate(R.layout.line, lines, false);
		((EditText) line.findViewById(R.id.edit_root)).setFilters(new InputFilter[] {InputFilters.decimalFilter});
		lines.addView(line);
	}

	/**
	 * Snapshots the child rows in display order, for both calculate and PrinterUtils.
	 */
	private List<View> getLines() {
		List<View> list = new ArrayList<View>();
		for (int i = 0; i < lines.getChildCount(); i++) {
			list.add(lines.getChildAt(i));
		}
		return list;
	}

	private void calculate() {
		for (View line : getLines()) {
			// Commas become dots so Double.parseDouble accepts either separator, for example
			// "3,375" becomes "3.375".
			String number = ((EditText) line.findViewById(R.id.edit_root)).getText().toString().replace(',', '.');
			TextView result = (TextView) line.findViewById(R.id.result);
			boolean perfect = false;
			// The old result is cleared first, so a row emptied since the last run shows nothing.
			result.setText("");
			// Empty text and a lone "." would make parseDouble throw, so these rows are skipped
			// with a blank result and a hidden marker.
			if (number.length() > 0 && !number.equals(".")) {
				double root = Math.cbrt(Double.parseDouble(number));
				// A root equal to its rounded value is exact: cbrt(27) is 3.0 and shows "3", while
				// cbrt(3.375) is 1.5, which differs from rint's 2.0, so it shows "1.5".
				perfect = root == Math.rint(root);
				result.setText(perfect ? String.valueOf((long) root) : String.valueOf(root));
			}
			line.findViewById(R.id.small_text).setVisibility(perfect ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Returns the saved path or null, and shows a toast in both cases.
	 */
	private String print() {
		String path = PrinterUtils.startPrint(this, getLines());
		Toast.makeText(this, path != null ? "Saved to " + path : "The results could not be saved",
				Toast.LENGTH_LONG).show();
		return path;
	}

	private void email() {
		// Reuses print, so its toast also appears, and sending only follows a successful save.
		String path = print();
		if (path != null) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("image/png");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			startActivity(Intent.createChooser(send, getString(R.string.app_name)));
		}
	}
}
