/*
 * Checks that every link on the about screen opens its app's market page with a VIEW intent. It
 * also checks that the link falls back to the web store page when only a browser can handle the
 * intent.
 */
package com.jalnorio.cuberoot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jalnorio.cuberoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	/**
	 * JUnit makes a new test instance for each method, so every test gets a freshly set up
	 * activity.
	 */
	private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

	@Test
	public void eachLinkOpensItsAppInTheMarket() {
		int[] links = {R.id.sr, R.id.ch, R.id.mt, R.id.dh, R.id.wh};
		String[] apps = {"squareroot", "calculatehours", "militarytime", "dailyhours", "weeklyhours"};
		// links and apps are parallel arrays matched by index.
		for (int i = 0; i < links.length; i++) {
			activity.findViewById(links[i]).performClick();
			// getNextStartedActivity consumes started intents in order, so each pass reads the
			// intent its own click just started.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("market://details?id=com.jalnorio." + apps[i], started.getDataString());
		}
	}

	@Test
	public void linkFallsBackToThePlayPageWithoutAMarketApp() {
		String page = "http://play.google.com/store/apps/details?id=com.jalnorio.militarytime";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the http page gets a resolver.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		// checkActivities(true) makes starting an intent with no resolver fail, so the market
		// intent cannot start and the click must fall back.
		shadowOf(activity.getApplication()).checkActivities(true);

		activity.findViewById(R.id.mt).performClick();

		assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
