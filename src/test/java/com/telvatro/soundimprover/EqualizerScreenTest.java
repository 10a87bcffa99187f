/*
 * Tests the main equalizer screen end to end under Robolectric. Each test starts it the way the
 * splash does, through Launch, over the five songs Launch loads, then clicks, drags or sends
 * events. It checks the views, the shared MediaPlayer in DataCentral, the screen's Equalizer and
 * Visualizer, the audio manager and the saved preferences. The device's equalizer reports no
 * presets unless a test sets a count, and the after method puts that count back to zero so later
 * tests see the default.
 */
package com.telvatro.soundimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Optional;

import device.EqualizerStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EqualizerScreenTest {

	/**
	 * Rows and dots share their order, so index i of one matches index i of the other. Only while
	 * row 8 is chosen does a bar drag write back into DataCentral.presetValue[8].
	 */
	static final int[] PRESET_ROWS = { R.id.ll_0, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5,
			R.id.ll_6, R.id.ll_7, R.id.ll_8, R.id.ll_9, R.id.ll_10, R.id.ll_11 };
	static final int[] PRESET_DOTS = { R.id.iv_off, R.id.iv_Jazz, R.id.iv_Pop, R.id.iv_HipHop, R.id.iv_Metal,
			R.id.iv_Rock, R.id.iv_Dance, R.id.iv_Folk, R.id.iv_Normal, R.id.iv_Classic, R.id.iv_Flat, R.id.iv_Bass };

	EqualizerScreen screen;

	@Before
	public void launch() throws Exception {
		screen = Launch.equalizer();
	}

	@After
	public void noDevicePresets() {
		EqualizerStandIn.setNumberOfPresets(0);
	}

	String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	void click(int id) {
		screen.findViewById(id).performClick();
		// Runs the main looper after each click, so posted work is done before the test asserts.
		Launch.idle();
	}

	ShadowMediaPlayer player() {
		return shadowOf(DataCentral.mMediaPlayer);
	}

	/**
	 * The data source a song with this MediaStore id plays from: its appended external audio
	 * content Uri, the same one the media store registers with ShadowMediaPlayer.
	 */
	DataSource song(long id) {
		return DataSource.toDataSource(screen.getApplicationContext(),
				ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
	}

	SeekBar band(int i) {
		// Child i of eq_layout holds the bar for band i.
		return ((ViewGroup) screen.findViewById(R.id.eq_layout)).getChildAt(i).findViewById(R.id.verticalSeekbar);
	}

	/** Drags a vertical bar to a share of its height, counted from the top. */
	static void drag(View bar, float fromTop) {
		long t = SystemClock.uptimeMillis();
		// All three events share this y, so the bar jumps straight to that point. For example,
		// 0.25 from the top of a 3000-step bar gives progress 2250.
		float y = bar.getHeight() * fromTop;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, y, 0));
		Launch.idle();
	}

	Equalizer equalizer() {
		// Reads the screen's private mEqualizer field by reflection.
		return ReflectionHelpers.getField(screen, "mEqualizer");
	}

	/**
	 * Returns the id of the single orange preset dot, or -1 when none is orange. It fails as soon
	 * as a second orange dot is found.
	 */
	int presetDot() {
		int orange = -1;
		for (int dot : PRESET_DOTS)
			if (Launch.image(screen.findViewById(dot)) == R.drawable.dot_orange) {
				assertEquals("one dot only", -1, orange);
				orange = dot;
			}
		return orange;
	}

	@Test
	public void showsTheSongAtTheSavedIndex() throws Exception {
		// Saves index 2 before a second launch, so the screen must read SONG_INDEX at start and
		// show the third song in the list's order.
		screen.getSharedPreferences("USERS_DATA", 0).edit().putInt("SONG_INDEX", 2).commit();
		screen = Launch.equalizer();

		assertEquals("Night Ferry", text(R.id.tv_Track));
		assertEquals("Ezra Kline", text(R.id.tv_Artist));
		assertEquals("Low Tide", text(R.id.tv_Album));
		assertEquals("4:22", text(R.id.tv_songduration));
	}

	@Test
	public void playPausesAndTheTimesFollowThePosition() {
		click(R.id.iv_play);
		assertEquals(R.drawable.pause_new, Launch.image(screen.findViewById(R.id.iv_play)));
		assertTrue(DataCentral.mMediaPlayer.isPlaying());
		assertEquals(song(4), player().getDataSource());

		// After 3 s of looper time the label reads 0:03. The bar's progress is 3 * 100 / 147 in
		// whole seconds, which floors to 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals("0:03", text(R.id.tv_songtime));
		assertEquals("2:27", text(R.id.tv_songduration));
		assertEquals(2, ((SeekBar) screen.findViewById(R.id.seekBar_track)).getProgress());

		click(R.id.iv_play);
		assertEquals(R.drawable.play, Launch.image(screen.findViewById(R.id.iv_play)));
		assertFalse(DataCentral.mMediaPlayer.isPlaying());
	}

	@Test
	public void releasingTheTrackBarSeeksToItsShare() {
		SeekBar track = screen.findViewById(R.id.seekBar_track);
		screen.onStartTrackingTouch(track);
		track.setProgress(50);
		screen.onStopTrackingTouch(track);
		Launch.idle();

		// Progress 50 of a 147 s song is 73.5 s, which is taken in whole seconds as 73000 ms.
		assertEquals(73000, DataCentral.mMediaPlayer.getCurrentPosition());
	}

	@Test
	public void forwardAndBackwardMoveThroughTheListAndStopAtItsEnds() {
		// Index 0 is the song with id 4. Forward moves to index 1, whose player source must be id
		// 19.
		click(R.id.iv_forward);
		assertEquals(1, DataCentral.index);
		assertEquals("Slow Parade", text(R.id.tv_Track));
		assertEquals(song(19), player().getDataSource());

		click(R.id.iv_backward);
		// The second backward at index 0 leaves the index there, and the button is disabled at
		// that end.
		click(R.id.iv_backward);
		assertEquals(0, DataCentral.index);
		assertEquals("Paper Comets", text(R.id.tv_Track));
		assertFalse(screen.findViewById(R.id.iv_backward).isEnabled());

		// Five forwards from index 0 stop at the last index, 4, which disables forward and enables
		// backward.
		for (int i = 0; i < 5; i++)
			click(R.id.iv_forward);
		assertEquals(4, DataCentral.index);
		assertEquals("Lanterns on the Quay", text(R.id.tv_Track));
		assertFalse(screen.findViewById(R.id.iv_forward).isEnabled());
		assertTrue(screen.findViewById(R.id.iv_backward).isEnabled());
	}

	@Test
	public void theEndOfATrackPlaysTheNextAfterTwoSeconds() {
		click(R.id.iv_play);
		// Runs the clock in 100 ms steps until the 147 s song completes, then 1.8 s more. The
		// index must still be 0 at that point, and 0.2 s later it is 1 with the next song playing.
		while (DataCentral.mMediaPlayer.isPlaying())
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertEquals(0, DataCentral.index);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, DataCentral.index);
		assertEquals("Slow Parade", text(R.id.tv_Track));
		assertTrue(DataCentral.mMediaPlayer.isPlaying());
	}

	@Test
	public void movingABandBarSetsItsLevelAndTheCustomPresetKeepsIt() {
		assertEquals(5, ((ViewGroup) screen.findViewById(R.id.eq_layout)).getChildCount());
		assertTrue(band(0) instanceof VerticalSeekBar);
		// There are 3000 steps for the device's -1500..1500 millibel range, so progress equals
		// level + 1500.
		assertEquals(3000, band(0).getMax());

		drag(band(1), 0.25f);
		// 2250 - 1500 gives 750 millibels. With the preset off, presetValue[8][1] keeps the 50
		// that Launch set.
		assertEquals(2250, band(1).getProgress());
		assertEquals(750, equalizer().getBandLevel((short) 1));
		assertEquals(50, DataCentral.presetValue[8][1]);

		click(R.id.ll_8);
		// With row 8 chosen, the same drag writes 2250 / 30 = 75, so the table holds a percentage
		// of the 3000 steps.
		drag(band(1), 0.25f);
		assertEquals(750, equalizer().getBandLevel((short) 1));
		assertEquals(75, DataCentral.presetValue[8][1]);
	}

	@Test
	public void aPresetLightsItsDotAndSetsTheBarsFromTheAppsTable() {
		assertEquals(R.id.iv_off, presetDot());

		// One tuner click moves from off to Jazz. With no device presets the bars take
		// DataCentral.presetValue[1], scaled by 30 to fit the 3000-step bar.
		click(R.id.tuner_preset);
		assertEquals(R.id.iv_Jazz, presetDot());
		for (int i = 0; i < 5; i++)
			assertEquals(DataCentral.presetValue[1][i] * 30, band(i).getProgress());

		click(R.id.ll_4);
		assertEquals(R.id.iv_Metal, presetDot());
		// Metal's middle bar at 2400 gives 2400 - 1500 = 900 millibels on the equalizer.
		assertEquals(2400, band(2).getProgress());
		assertEquals(900, equalizer().getBandLevel((short) 2));
	}

	@Test
	public void everyPresetRowAndEveryTunerStepLightsItsOwnDot() {
		for (int i = 0; i < 12; i++) {
			// Each row click must light exactly the dot at the same index.
			click(PRESET_ROWS[i]);
			assertEquals(PRESET_DOTS[i], presetDot());
		}
		// the tuner steps 30 degrees: from bass (240) round the dial and back
		for (int i = 0; i < 12; i++) {
			click(R.id.tuner_preset);
			assertEquals(PRESET_DOTS[i], presetDot());
		}
	}

	@Test
	public void withTenDevicePresetsAPresetUsesTheDevicesLevels() throws Exception {
		// Sets ten device presets, which the after method resets. The app's Jazz row is then
		// expected to select device preset 7 and take its levels.
		EqualizerStandIn.setNumberOfPresets(10);
		screen = Launch.equalizer();

		click(R.id.ll_1);
		assertEquals(R.id.iv_Jazz, presetDot());
		assertEquals(7, equalizer().getCurrentPreset());
		assertEquals(equalizer().getBandLevel((short) 4) + 1500, band(4).getProgress());
		// Device preset 7 sets band 4 to 500 millibels, so the bar reads 500 + 1500 = 2000.
		assertEquals(2000, band(4).getProgress());

		// Row 8 still uses the app's own table when device presets exist. A drag to half height
		// stores 1500 / 30 = 50.
		click(R.id.ll_8);
		assertEquals(DataCentral.presetValue[8][0] * 30, band(0).getProgress());
		drag(band(0), 0.5f);
		assertEquals(50, DataCentral.presetValue[8][0]);
	}

	@Test
	public void theVolumeBarSetsTheStreamAndTheKeysRefreshTheDots() throws Exception {
		AudioManager am = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		screen = Launch.equalizer();
		assertEquals("the launch keeps the volume", 7, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		// A half-height drag on the volume bar is expected to give stream volume 8 and light dot
		// vol_5 while vol_0 stays silver.
		drag(screen.findViewById(R.id.verticalSeekbar_Volume), 0.5f);
		assertEquals(8, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.dot_orange, Launch.image(screen.findViewById(R.id.vol_5)));
		assertEquals(R.drawable.dot_silver, Launch.image(screen.findViewById(R.id.vol_0)));

		am.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
		// The volume key handler re-reads the stream volume, already set to 15, and redraws. Dot
		// vol_10 lights, vol_5 turns silver, and the bar shows 100.
		screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		Launch.idle();
		assertEquals(R.drawable.dot_orange, Launch.image(screen.findViewById(R.id.vol_10)));
		assertEquals(R.drawable.dot_silver, Launch.image(screen.findViewById(R.id.vol_5)));
		assertEquals(100, ((SeekBar) screen.findViewById(R.id.verticalSeekbar_Volume)).getProgress());
	}

	@Test
	public void eqOffDisablesTheBandsAndTheLockEverythingButItself() {
		click(R.id.iv_EQ_OnOff);
		assertFalse(band(0).isEnabled());
		click(R.id.iv_EQ_OnOff);
		assertTrue(band(0).isEnabled());

		// The lock disables playback, track, preset, band and on/off controls, but keeps itself
		// enabled so it can unlock.
		click(R.id.iv_EQ_Lock);
		assertTrue(screen.findViewById(R.id.iv_EQ_Lock).isEnabled());
		for (int id : new int[] { R.id.iv_play, R.id.seekBar_track, R.id.ll_3, R.id.iv_EQ_OnOff })
			assertFalse(screen.findViewById(id).isEnabled());
		assertFalse(band(4).isEnabled());
		click(R.id.iv_EQ_Lock);
		assertTrue(screen.findViewById(R.id.iv_play).isEnabled());
		assertTrue(band(4).isEnabled());

		// Unlocking must return each control to its state before the lock. With the equalizer off,
		// play comes back enabled but the bands stay disabled.
		click(R.id.iv_EQ_OnOff);
		click(R.id.iv_EQ_Lock);
		click(R.id.iv_EQ_Lock);
		assertTrue(screen.findViewById(R.id.iv_play).isEnabled());
		assertFalse(band(4).isEnabled());
	}

	@Test
	public void anFftCaptureLightsTheGridByBandLevel() {
		Visualizer visualizer = ReflectionHelpers.getField(screen, "mVisualizer");
		ShadowVisualizer shadow = shadowOf(visualizer);
		// Every FFT byte is 3, so each bin's real and imaginary parts are both 3.
		shadow.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getFft(byte[] fft) {
				Arrays.fill(fft, (byte) 3);
				return Visualizer.SUCCESS;
			}
		});
		shadow.triggerDataCapture();
		Launch.idle();

		// each band sums 51 bins of |3+3i| = 4, then / 10 = 20: level 1, 3 (x1.5), 4 (x2), 6 (x3)
		ViewGroup grid = screen.findViewById(R.id.ii_visual_internal);
		int[] levels = { 1, 3, 4, 4, 6, 6, 6, 6, 6, 6 };
		for (int col = 0; col < 10; col++) {
			ViewGroup bar = (ViewGroup) grid.getChildAt(col);
			// In each column the orange cell sits at row 9 - level, the cells below it are light
			// gray, and the cells above are dark gray.
			for (int k = 0; k < 10; k++) {
				int expected = k == 9 - levels[col] ? R.drawable.visu_orange
						: k > 9 - levels[col] ? R.drawable.vis_l_gray : R.drawable.vis_d_gray;
				assertEquals("column " + col + " cell " + k, expected, Launch.image(bar.getChildAt(k)));
			}
		}
	}

	@Test
	public void theBackKeySavesTheStateThatTheNextLaunchRestores() throws Exception {
		// Chooses row 8, drags band 0 to the top (100 percent), switches to Classic, moves to
		// index 2 and plays for 5 s before pressing back, so each saved key has a known value.
		click(R.id.ll_8);
		drag(band(0), 0.0f);
		click(R.id.ll_9);
		click(R.id.iv_forward);
		click(R.id.iv_forward);
		click(R.id.iv_play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		SharedPreferences saved = screen.getSharedPreferences("USERS_DATA", 0);
		// Index 2 is the song with id 31. PRESET 180 is Classic's dial angle, two 30-degree steps
		// before bass's 240. C1 is the 100 stored for band 0 of row 8.
		assertEquals(31, saved.getLong("SONG_ID", 0));
		assertEquals(2, saved.getInt("SONG_INDEX", 0));
		assertEquals(180f, saved.getFloat("PRESET", 0), 0);
		assertEquals(100, saved.getInt("C1", 0));
		// 5 s into the 262 s song gives 5 * 100 / 262, which floors to 1.
		assertEquals(1, saved.getInt("SEEKBAR_PROGRESS", 0));
		int position = saved.getInt("SONG_PROGRESS", 0);
		assertTrue(position >= 5000);
		assertTrue(saved.contains("C5"));

		// A fresh launch must restore the song, the dot, the table value, the bar and the exact
		// player position.
		screen = Launch.equalizer();
		assertEquals("Night Ferry", text(R.id.tv_Track));
		assertEquals(R.id.iv_Classic, presetDot());
		assertEquals(100, DataCentral.presetValue[8][0]);
		assertEquals(1, ((SeekBar) screen.findViewById(R.id.seekBar_track)).getProgress());
		assertEquals(position, DataCentral.mMediaPlayer.getCurrentPosition());
	}

	@Test
	public void aCallPausesPlaybackAndItsEndResumesIt() {
		click(R.id.iv_play);
		TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing pauses playback, idle resumes it, and going off-hook pauses it again.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(DataCentral.mMediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(DataCentral.mMediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(DataCentral.mMediaPlayer.isPlaying());
	}

	@Test
	public void audioFocusChangesPauseDuckStopAndResume() {
		AudioManager am = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
		// The screen registers itself as the focus listener when it starts.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(am).getLastAudioFocusRequest().listener;
		assertSame(screen, focus);
		click(R.id.iv_play);

		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(DataCentral.mMediaPlayer.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(DataCentral.mMediaPlayer.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		// A duckable loss lowers the left volume to 0.1, and regaining focus restores 1.
		assertEquals(0.1f, player().getLeftVolume(), 0);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1f, player().getLeftVolume(), 0);

		// paused by the user: regaining focus does not start it
		click(R.id.iv_play);
		// A pause by the user is not undone when focus returns.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertFalse(DataCentral.mMediaPlayer.isPlaying());

		click(R.id.iv_play);
		MediaPlayer playing = DataCentral.mMediaPlayer;
		int session = playing.getAudioSessionId();
		// A full loss releases the old player into END and leaves a new, stopped one in
		// DataCentral.mMediaPlayer.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertFalse(DataCentral.mMediaPlayer.isPlaying());
		assertEquals(R.drawable.play, Launch.image(screen.findViewById(R.id.iv_play)));

		// the new player keeps the effects' session, the song and the track's end
		assertEquals(session, DataCentral.mMediaPlayer.getAudioSessionId());
		click(R.id.iv_play);
		assertTrue(DataCentral.mMediaPlayer.isPlaying());
		assertEquals(song(4), player().getDataSource());
		// Seeks 1 s before the 147 s end and runs 4 s, which covers the end plus the two-second
		// delay, so the new player still advances to index 1.
		DataCentral.mMediaPlayer.seekTo(146000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(1, DataCentral.index);
	}

	@Test
	public void destroyingTheScreenGivesUpAudioFocus() {
		AudioManager am = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
		// A separate screen that is built and then destroyed must abandon focus with itself as the
		// listener.
		EqualizerScreen destroyed = Robolectric.buildActivity(EqualizerScreen.class).setup().destroy().get();
		assertSame(destroyed, shadowOf(am).getLastAbandonedAudioFocusListener());
	}

	/** A device whose equalizer can't be made. */
	@Implements(Equalizer.class)
	public static class NoEqualizer extends EqualizerStandIn {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			// Answers nothing for any parameter, the level range included, which the test expects
			// the screen to report as no equalizer.
			return Optional.empty();
		}
	}

	@Test
	@Config(shadows = NoEqualizer.class)
	public void withoutAnEqualizerTheScreenOpensWithoutBandsAndSaysWhy() {
		assertEquals("No Equalizer Available on the device.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) screen.findViewById(R.id.eq_layout)).getChildCount());
		// Preset rows still light their dots when no bands are shown.
		click(R.id.ll_1);
		assertEquals(R.id.iv_Jazz, presetDot());
	}

	@Test
	public void getIntfromDBMapsABandsLevelToItsRows() {
		// At band 0 the level is the value divided by 20 and floored: 19 gives 0, 20 gives 1, and
		// 199 gives 9.
		assertEquals(0, screen.getIntfromDB(19, 0));
		assertEquals(1, screen.getIntfromDB(20, 0));
		assertEquals(9, screen.getIntfromDB(199, 0));
		assertEquals(3, screen.getIntfromDB(20, 1)); // x1.5
		assertEquals(4, screen.getIntfromDB(20, 3)); // x2
		assertEquals(6, screen.getIntfromDB(20, 4)); // x3
		assertEquals(9, screen.getIntfromDB(33, 9));
	}
}
