/*
 * Holds the Context passed to its constructor and nothing more.
 */
package com.telvatro.soundimprover;

import android.content.Context;

public class PresetManager {

	Context ctx;

	public PresetManager(Context ct) {

		this.ctx = ct;

	}

}
