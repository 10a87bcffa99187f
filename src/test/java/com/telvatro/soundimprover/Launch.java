package com.telvatro.soundimprover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import device.MediaStoreStandIn;
import org.robolectric.Robolectric;

/** Runs the app as Android does: the launcher's splash over the media store's songs, then the screen it starts. */
final class Launch {

	static final String SONGS = "stubs/songs.csv";

	/** Launches WelcomeScr, in a new process, over the songs of a file (none when null) and waits out its splash. */
	static WelcomeScr splash(String songsFile) throws Exception {
		// The song list, index and custom levels are static and outlive a test. They are reset so
		// each launch starts as a fresh process would.
		DataCentral.menuItems.clear();
		DataCentral.index = 0;
		// These are the custom preset's launch levels, in percent per band.
		DataCentral.presetValue[8] = new int[] { 60, 50, 50, 50, 60 };
		MediaStoreStandIn.install(songsFile);
		WelcomeScr splash = Robolectric.buildActivity(WelcomeScr.class).setup().get();
		// The splash loads in the background, so this polls up to 200 x 50 ms = 10 s until it
		// starts the next screen.
		for (int i = 0; i < 200 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		return splash;
	}

	/** The equalizer screen, started as the splash starts it. */
	static EqualizerScreen equalizer() throws Exception {
		return Robolectric.buildActivity(EqualizerScreen.class,
				shadowOf(splash(SONGS)).getNextStartedActivity()).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The drawable resource an ImageView shows. */
	static int image(View view) {
		// This only works for drawables created from a resource id.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}
}
