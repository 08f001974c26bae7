/*
 * Checks that the perfect-cubes screen builds a header with one child and a content area holding a
 * single ImageView, and that its back button closes the screen.
 */
package com.jalnorio.cuberoot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnorio.cuberoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerfectActivityTest {
	private final PerfectActivity activity = Robolectric.buildActivity(PerfectActivity.class).setup().get();

	@Test
	public void opensWithHeaderAndTable() {
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.header)).getChildCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content)).getChildCount());
		assertTrue(((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0) instanceof ImageView);
	}

	@Test
	public void backButtonFinishesTheScreen() {
		activity.findViewById(R.id.bbutton).performClick();
		// isFinishing turns true once the click has called finish on the activity.
		assertTrue(activity.isFinishing());
	}
}
