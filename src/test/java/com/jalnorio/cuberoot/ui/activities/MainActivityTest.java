/*
 * Drives the main screen after launching it through the package's launcher intent. The tests cover
 * calculation and the perfect-cube marker, input filtering and reset, navigation, the PNG
 * printout, a failed save and the email chooser. Rows are reached by their index in the lines
 * container and then by child id.
 */
package com.jalnorio.cuberoot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorio.cuberoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = launch();
	private final ViewGroup lines = (ViewGroup) activity.findViewById(R.id.lines);

	private static MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalnorio.cuberoot");
		// Confirms the launcher entry point of the package is MainActivity itself.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	private TextView view(int line, int id) {
		return (TextView) lines.getChildAt(line).findViewById(id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void calculatesCubeRootsAndMarksPerfectCubes() {
		view(0, R.id.edit_root).setText("27");
		click(R.id.addButton);
		// The comma input exercises the separator replacement, and the third row, left blank, must
		// stay without a result or marker.
		view(1, R.id.edit_root).setText("3,375");
		click(R.id.addButton);
		click(R.id.calculateButton);

		assertEquals("3", view(0, R.id.result).getText().toString());
		assertEquals(View.VISIBLE, view(0, R.id.small_text).getVisibility());
		assertEquals("1.5", view(1, R.id.result).getText().toString());
		assertEquals(View.GONE, view(1, R.id.small_text).getVisibility());
		assertEquals("", view(2, R.id.result).getText().toString());
		assertEquals(View.GONE, view(2, R.id.small_text).getVisibility());
	}

	@Test
	public void addsFilteredLinesAndClearsThemAll() {
		click(R.id.addButton);
		click(R.id.addButton);
		// Text set on the field passes through its filter, so "1a" is refused whole and the field
		// stays empty.
		view(2, R.id.edit_root).setText("1a");
		assertEquals("", view(2, R.id.edit_root).getText().toString());
		view(2, R.id.edit_root).setText("12");

		click(R.id.clearAll);

		assertEquals(1, lines.getChildCount());
		assertEquals("", view(0, R.id.edit_root).getText().toString());
	}

	@Test
	public void opensPerfectCubesAndAbout() {
		click(R.id.listOfPerfectCubesButton);
		assertEquals(PerfectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(R.id.info);
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Whether the band of text rows whose baseline is y holds any ink. */
	private static boolean inked(BufferedImage image, int y) {
		// Scans the 16 pixel rows from y-15 through y and masks off alpha, so any non-white pixel
		// counts, and y must be at least 15 and inside the image height.
		for (int row = y - 15; row <= y; row++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if ((image.getRGB(x, row) & 0xFFFFFF) != 0xFFFFFF) return true;
			}
		}
		return false;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void printsTitleEachFilledLineAndFooter() throws Exception {
		// Rows "8" and "0" are both filled, and the image is expected to have ink at baselines 60,
		// 110 and 160 and none at 210.
		view(0, R.id.edit_root).setText("8");
		click(R.id.addButton);
		view(1, R.id.edit_root).setText("0");
		click(R.id.calculateButton);
		click(R.id.printResultButton);

		File image = new File(Environment.getExternalStorageDirectory(), "Cube_Root.png");
		assertEquals("Saved to " + image.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		BufferedImage png = ImageIO.read(image);
		assertTrue(inked(png, 60) && inked(png, 110) && inked(png, 160));
		assertTrue(!inked(png, 210));
	}

	@Test
	public void saysWhenTheResultsCannotBeSaved() {
		// A directory at the image's path makes writing the file fail, so print reports the
		// failure.
		new File(Environment.getExternalStorageDirectory(), "Cube_Root.png").mkdirs();
		click(R.id.printResultButton);
		assertEquals("The results could not be saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emailsTheResultsImage() {
		view(0, R.id.edit_root).setText("8");
		// No calculation is done first, because email only needs print to save the file.
		click(R.id.emailResultButton);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(image.getPath()).isFile());
	}
}
