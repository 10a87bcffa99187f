/*
 * Runs each incoming intent on the IntentService worker thread and writes the track details it
 * carries to the log, or a fixed note when none came.
 */
package com.telvatro.soundimprover;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Reads the track status that StatusBroadcastReceiver hands on in the intent's extras.
 */
public class MusicStatusFetcher extends IntentService {

	public MusicStatusFetcher() {
		super("MusicStatusFetcher");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			Log.i("MusicStatus", "No status");
			return;
		}
		// A key missing from the extras makes getString return null, which the concatenation logs
		// as the text "null".
		Log.i("MusicStatus", "Artist: " + extras.getString("artist") + " Album: "
				+ extras.getString("album") + " Track: " + extras.getString("track"));
	}
}
