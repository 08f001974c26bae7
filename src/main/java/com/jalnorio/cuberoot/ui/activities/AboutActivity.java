/*
 * Shows an about screen with a back-button header and five text links. Each link is tinted with
 * the header text color, and all five share one click listener. The listener maps the tapped
 * view's id to a store package name, and linkToApp opens that package's store page.
 */
package com.jalnorio.cuberoot.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorio.cuberoot.R;

public class AboutActivity extends BaseActivity {
	private LinearLayout linearLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContent and setHeader look up containers in the base layout, so they work only after
		// super.onCreate has installed it.
		setContent(R.layout.activity_about);
		setHeader(R.layout.header);
		setHeader(true);
		
		TextView sr = (TextView) findViewById(R.id.sr);
		TextView ch = (TextView) findViewById(R.id.ch);
		TextView mt = (TextView) findViewById(R.id.mt);
		TextView dh = (TextView) findViewById(R.id.dh);
		TextView wh = (TextView) findViewById(R.id.wh);
		
		sr.setTextColor(getResources().getColor(R.color.header_text));
		ch.setTextColor(getResources().getColor(R.color.header_text));
		mt.setTextColor(getResources().getColor(R.color.header_text));
		dh.setTextColor(getResources().getColor(R.color.header_text));
		wh.setTextColor(getResources().getColor(R.color.header_text));
		
		sr.setOnClickListener(click);
		ch.setOnClickListener(click);
		mt.setOnClickListener(click);
		dh.setOnClickListener(click);
		wh.setOnClickListener(click);
	}
	
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// An id outside the five cases leaves this empty, so a store page is opened with an
			// empty id.
			String app = "";
			switch (v.getId()) {
				case R.id.sr :
					app = "com.jalnorio.squareroot";
				break;
				case R.id.ch :
					app = "com.jalnorio.calculatehours";
				break;
				case R.id.mt :
					app = "com.jalnorio.militarytime";
				break;
				
				case R.id.dh :
					app = "com.jalnorio.dailyhours";
				break;
				
				case R.id.wh :
					app = "com.jalnorio.weeklyhours";
				break;
			}
			linkToApp(app);
		}
	};

	/**
	 * The market: URI needs an installed app that handles it. When none does, the
	 * ActivityNotFoundException branch opens the same page at the http store address instead.
	 */
	private void linkToApp(String appName) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ appName)));
		}
	}
}
