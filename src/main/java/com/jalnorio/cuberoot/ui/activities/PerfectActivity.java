/*
 * Screen that places the activity_perfect layout under the shared header, with a back button.
 */
package com.jalnorio.cuberoot.ui.activities;

import android.os.Bundle;

import com.jalnorio.cuberoot.R;

public class PerfectActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_perfect);
		setHeader(R.layout.header);
		setHeader(true);
	}
}
