/*
 * Checks that a music-status broadcast reaches the receiver declared in the manifest, that the
 * receiver starts MusicStatusFetcher, and that the service logs the status under the tag
 * MusicStatus.
 */
package com.telvatro.soundimprover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatusBroadcastReceiverTest {

	/** Sends the broadcast through the manifest and runs the service intent it starts. */
	static String statusLogged(Intent broadcast) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(broadcast);
		Launch.idle();
		// The receiver is expected to start exactly this service; the component check below fails
		// otherwise.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MusicStatusFetcher.class.getName(), started.getComponent().getClassName());
		// Creates the service and handles its intent directly on this thread, so the log entry
		// exists before it is read.
		Robolectric.buildService(MusicStatusFetcher.class, started).create().get().onHandleIntent(started);
		// Returns the first MusicStatus log entry of the test, which is the only one since each
		// test sends a single broadcast.
		return ShadowLog.getLogsForTag("MusicStatus").get(0).msg;
	}

	@Test
	public void theStatusInTheBroadcastIsReadAndLogged() {
		Intent status = new Intent(StatusBroadcastReceiver.ACTION_MUSIC_STATUS).putExtra("artist", "Ada Lumen")
				.putExtra("album", "First Light").putExtra("track", "Paper Comets");

		assertEquals("Artist: Ada Lumen Album: First Light Track: Paper Comets", statusLogged(status));
	}

	@Test
	public void aBroadcastWithoutExtrasIsLoggedWithoutFailing() {
		// With no extras the service logs "No status" rather than failing.
		assertEquals("No status", statusLogged(new Intent(StatusBroadcastReceiver.ACTION_MUSIC_STATUS)));
	}
}
