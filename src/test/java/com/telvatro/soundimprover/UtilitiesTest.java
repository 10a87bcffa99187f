/*
 * Checks Utilities' conversions between milliseconds, m:ss text and a 0-100 bar progress, all
 * taken in whole seconds.
 */
package com.telvatro.soundimprover;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	Utilities utils = new Utilities();

	@Test
	public void millisecondsBecomeMinutesAndPaddedSeconds() {
		// 5999 ms floors to 5 s rather than rounding up to 6.
		assertEquals("0:05", utils.milliSecondsToTimer(5999));
		assertEquals("2:27", utils.milliSecondsToTimer(147000));
		assertEquals("10:00", utils.milliSecondsToTimer(600000));
	}

	@Test
	public void progressAndPositionConvertByWholeSeconds() {
		// 3225 ms is 3 s, and 3 * 100 / 147 floors to 2.
		assertEquals(2, utils.getProgressPercentage(3225, 147000));
		assertEquals(100, utils.getProgressPercentage(147000, 147000));
		assertEquals(73000, utils.progressToTimer(50, 147000));
		assertEquals(0, utils.progressToTimer(0, 147000));
	}
}
