package com.telvatro.soundimprover;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import device.MediaStoreStandIn;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Runs the app as Android does: the launcher's splash over the media store's songs, then the screen it starts. */
final class Launch {

	static final String SONGS = "stubs/songs.csv";

	/** Launches WelcomeScr over the songs of a file (none when null) and returns the intent its splash starts. */
	static Intent splash(String songsFile) throws Exception {
		DataCentral.menuItems.clear(); // a new process
		DataCentral.index = 0;
		MediaStoreStandIn.install(songsFile);
		WelcomeScr splash = Robolectric.buildActivity(WelcomeScr.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadow.getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		throw new AssertionError("the splash started no screen");
	}

	/** The equalizer screen, started as the splash starts it. */
	static EqualizerScreen equalizer() throws Exception {
		return Robolectric.buildActivity(EqualizerScreen.class, splash(SONGS)).setup().get();
	}
}
