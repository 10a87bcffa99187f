/*
 * Shows the about screen by inflating its layout when the activity is created; it has no other
 * behaviour.
 */
package com.telvatro.soundimprover;

import android.app.Activity;
import android.os.Bundle;

public class About_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_screen);
	}
}
