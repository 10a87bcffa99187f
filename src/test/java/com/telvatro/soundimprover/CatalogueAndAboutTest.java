/*
 * Drives the equalizer screen's catalogue and about buttons under Robolectric. Each test clicks a
 * button on the screen that Launch builds, takes the intent that click started, and builds the
 * target activity from that intent. The catalogue test pages a ViewFlipper with synthetic swipes
 * from fling, and the about test reads the first view of the content frame.
 */
package com.telvatro.soundimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueAndAboutTest {

	EqualizerScreen screen;

	@Before
	public void launch() throws Exception {
		screen = Launch.equalizer();
	}

	/**
	 * Sends one down, move and up gesture at height 300, passing through the midpoint over 20 ms.
	 * A toX smaller than fromX is a leftward swipe, which the test expects to show the next page.
	 */
	static void fling(Catalogues_Activity catalogue, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		catalogue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		catalogue.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		catalogue.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void flingsPageThroughTheCatalogueWithoutWrappingAndHomeCloses() {
		screen.findViewById(R.id.iv_collection).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		Catalogues_Activity catalogue = Robolectric.buildActivity(Catalogues_Activity.class, intent).setup().get();
		ViewFlipper pages = catalogue.findViewById(R.id.viewFlipper1);
		assertEquals(8, pages.getChildCount());

		// A rightward swipe on the first page leaves index 0, so the flipper does not wrap round
		// to the last page.
		fling(catalogue, 20, 250);
		assertEquals(0, pages.getDisplayedChild());
		// There are eight leftward swipes over eight pages, and swipe p expects index min(p, 7),
		// so the eighth swipe stays on the last page, 7.
		for (int page = 1; page <= 8; page++) {
			fling(catalogue, 250, 20);
			assertEquals(Math.min(page, 7), pages.getDisplayedChild());
		}
		// One rightward swipe from the last page steps back to 6.
		fling(catalogue, 20, 250);
		assertEquals(6, pages.getDisplayedChild());

		catalogue.findViewById(R.id.iv_home_catalogue).performClick();
		assertTrue(catalogue.isFinishing());
	}

	@Test
	public void theLogoOpensAboutWithTheAppsName() {
		screen.findViewById(R.id.iv_logo).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(About_Activity.class.getName(), intent.getComponent().getClassName());

		About_Activity about = Robolectric.buildActivity(About_Activity.class, intent).setup().get();
		TextView name = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Sound Improver", name.getText().toString());
	}
}
