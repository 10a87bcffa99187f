/*
 * Tests the playlist activity that the equalizer screen starts for a result. Setup opens it from
 * the playlist button and builds it from the captured request's intent, so each test starts on the
 * five songs Launch loads. The first test picks a row and hands the result back to the screen,
 * which must then show and play that song. The second test covers search filtering, the sort
 * toggle and leaving with the back key.
 */
package com.telvatro.soundimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Custom_Lib_NewTest {

	EqualizerScreen screen;
	/**
	 * The screen's start-for-result request: its intent builds the playlist, and its request code
	 * is checked against 111.
	 */
	ShadowActivity.IntentForResult request;
	Custom_Lib_New playlist;
	ListView list;

	@Before
	public void openThePlaylist() throws Exception {
		screen = Launch.equalizer();
		screen.findViewById(R.id.iv_playist).performClick();
		request = shadowOf(screen).getNextStartedActivityForResult();
		playlist = Robolectric.buildActivity(Custom_Lib_New.class, request.intent).setup().get();
		list = playlist.findViewById(R.id.listView2);
	}

	/**
	 * Reads one text view of a row by asking the adapter for a fresh view at that position, so the
	 * row need not be laid out on screen.
	 */
	String row(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void aPickedSongIsShownAndPlayedByTheEqualizer() {
		assertEquals(111, request.requestCode);
		assertEquals(5, list.getCount());
		assertEquals(0, list.getCheckedItemPosition());
		assertEquals("Ezra Kline", row(2, R.id.tv_artist_L));
		assertEquals("Night Ferry", row(2, R.id.tv_track_L));
		assertEquals("4:22", row(2, R.id.tv_duration));
		assertEquals("31", row(2, R.id.tv_songID));

		// The id argument is the position as well. The click is expected to finish the playlist
		// with RESULT_OK.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertTrue(playlist.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(playlist).getResultCode());

		// The result goes back with null data, so the screen must learn the picked song without
		// reading any extras from it.
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals("Night Ferry", ((TextView) screen.findViewById(R.id.tv_Track)).getText().toString());
		assertTrue(DataCentral.mMediaPlayer.isPlaying());
		assertEquals(R.drawable.pause_new, Launch.image(screen.findViewById(R.id.iv_play)));
	}

	@Test
	public void searchFiltersAndTheSortButtonTogglesTitleAndArtist() throws Exception {
		((EditText) playlist.findViewById(R.id.et_search)).setText("Ezra");
		// Waits for the filter to apply: it polls up to 250 times, 20 ms apart (about 5 s),
		// running the main looper each time until one row is left.
		for (int i = 0; i < 250 && list.getCount() != 1; i++) {
			Thread.sleep(20);
			Launch.idle();
		}
		assertEquals(1, list.getCount());
		assertEquals("Night Ferry", row(0, R.id.tv_track_L));

		// The first click sorts by title, restores all five rows and shows the sort-by-artist
		// icon. The second click sorts by artist and shows the sort-by-song icon.
		playlist.findViewById(R.id.iv_sortlist).performClick();
		assertEquals(5, list.getCount());
		assertEquals("Glass Orchard", row(0, R.id.tv_track_L));
		assertEquals(R.drawable.sortbyartist1, Launch.image(playlist.findViewById(R.id.iv_sortlist)));

		playlist.findViewById(R.id.iv_sortlist).performClick();
		assertEquals("Ada Lumen", row(0, R.id.tv_artist_L));
		assertEquals(R.drawable.sortbysong1, Launch.image(playlist.findViewById(R.id.iv_sortlist)));

		// Back is sent as a down and up pair, and leaving this way is expected to set
		// RESULT_CANCELED.
		playlist.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		playlist.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(playlist.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(playlist).getResultCode());
	}
}
