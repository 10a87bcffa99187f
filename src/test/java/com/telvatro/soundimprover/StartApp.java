/*
 * Runs the app as a single Robolectric test. It launches the equalizer screen over the songs
 * Launch loads, prints each loaded song's artist, title, album and duration from
 * DataCentral.menuItems, then prints four labels under their resource entry names. It makes no
 * assertions.
 */
package com.telvatro.soundimprover;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: runs the app in Robolectric on the songs of stubs/songs.csv and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		EqualizerScreen screen = Launch.equalizer();
		System.out.println("Songs loaded by the splash:");
		for (HashMap<String, Object> song : DataCentral.menuItems)
			System.out.println("  " + song.get("ARTIST") + " - " + song.get("TITLE") + " ("
					+ song.get("ALBUM") + ") " + song.get("DURATION_Min_Sec"));
		System.out.println("EqualizerScreen shows:");
		for (int id : new int[] { R.id.tv_Track, R.id.tv_Artist, R.id.tv_Album, R.id.tv_songduration })
			System.out.println("  " + screen.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) screen.findViewById(id)).getText());
	}
}
