/*
 * Base activity whose layout holds a header container and a content container. Subclasses fill
 * them through setHeader and setContent after super.onCreate. Every fill goes through
 * setContentPart, which clears the container and adds the new view stretched to fill it, or hides
 * the container when the view is null. setHeader(true) loads the default header and shows a back
 * button that calls onBackPressed.
 */
package com.jalnorio.cuberoot.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnorio.cuberoot.R;

public class BaseActivity extends Activity {

	private LayoutInflater mInflater;
	private final LinearLayout.LayoutParams layoutFillParent = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

	/**
	 * setHeader(boolean) and initHeader read this flag to decide whether the back button is shown.
	 */
	private boolean mNeedBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
	}

	public void setHeader(boolean needBack) {
		mNeedBack = needBack;
		setHeader(R.layout.header);
		initHeader();
		if (mNeedBack) {
			showBackButton();
		}
	}

	public void setHeader(View view) {
		setContentPart(R.id.header, view);
	}

	private void showBackButton() {
		ImageView backButton = (ImageView) findViewById(R.id.bbutton);
		backButton.setImageResource(R.drawable.back_button);
		// The back slot is the view tagged "back" inside the he view, and making it visible
		// exposes the button.
		findViewById(R.id.he).findViewWithTag("back").setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	public void setHeader(int layoutId) {
		setContentPart(R.id.header, layoutId);
	}

	public void setContent(View view) {
		setContentPart(R.id.content, view);
	}

	public void setContent(int layoutId) {
		setContentPart(R.id.content, layoutId);
	}

	private void setContentPart(int containerId, int layoutId) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout root's own params; layoutFillParent
		// supplies params when the view is added.
		setContentPart(containerId, inflater.inflate(layoutId, null));
	}

	private void setContentPart(int containerId, View view) {
		ViewGroup vg = (ViewGroup) findViewById(containerId);
		vg.setVisibility(view != null ? View.VISIBLE : View.GONE);
		vg.removeAllViews();
		if (view != null) {
			vg.addView(view, layoutFillParent);
		}
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		// The inflater is fetched on first use and cached for later calls.
		if (mInflater == null) {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return mInflater;
	}

	protected void initHeader() {
		if (mNeedBack) {
			showBackButton();
		}
	}
}
