/*
 * Tests the splash screen through Launch.splash, which resets DataCentral, installs the songs and
 * waits until the splash starts its next activity. One test checks the loaded list's order and
 * fields, and that the splash hands over to the equalizer screen and finishes. The other starts
 * the screen over no songs and expects its empty-playlist toast.
 */
package com.telvatro.soundimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScrTest {

	@Test
	public void splashLoadsTheSongsSortedByArtistAndStartsTheEqualizer() throws Exception {
		WelcomeScr splash = Launch.splash(Launch.SONGS);

		assertEquals(R.drawable.welcome_screen,
				Launch.image(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)));
		List<Object> artists = new ArrayList<Object>();
		for (HashMap<String, Object> song : DataCentral.menuItems)
			artists.add(song.get("ARTIST"));
		// Songs must come back sorted by artist, whatever order the media store returns them in.
		assertEquals(List.of("Ada Lumen", "Cato & The Meridians", "Ezra Kline", "Marla Voss", "Wren Hollow"), artists);
		HashMap<String, Object> first = DataCentral.menuItems.get(0);
		// ID and TRACK are kept as strings, the duration in ms as a Long, and its m:ss text beside
		// it.
		assertEquals("4", first.get("ID"));
		assertEquals("Paper Comets", first.get("TITLE"));
		assertEquals("First Light", first.get("ALBUM"));
		assertEquals("2", first.get("TRACK"));
		assertEquals(147000L, first.get("DURATIONMS"));
		assertEquals("2:27", first.get("DURATION_Min_Sec"));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(EqualizerScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withNoMediaTheListStaysEmptyAndTheEqualizerWarns() throws Exception {
		WelcomeScr splash = Launch.splash(null);
		// Only setup runs here; the empty-list warning must already appear while the screen
		// starts.
		Robolectric.buildActivity(EqualizerScreen.class, shadowOf(splash).getNextStartedActivity()).setup();

		assertTrue(DataCentral.menuItems.isEmpty());
		assertEquals("Warning, playlist is empty.", ShadowToast.getTextOfLatestToast());
	}
}
