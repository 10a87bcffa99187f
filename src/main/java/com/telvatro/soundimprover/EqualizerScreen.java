/*
 * Runs a music player screen around one shared MediaPlayer held in DataCentral. It plays tracks
 * from DataCentral.menuItems with play/pause, forward/backward and a position seekbar that
 * refreshes every second, and it attaches an Equalizer and a Visualizer to the player's audio
 * session. Two dial images choose an equalizer preset and a volume step by snapping touch angles
 * to 30-degree slabs, and the chosen preset angle and the custom band levels are saved in the
 * "USERS_DATA" preferences. onCreate wires everything in a fixed order: audio focus and call-state
 * listeners, player, visualizer, track info, buttons, dial views, equalizer bars, volume dots,
 * saved position and saved preset. Phone calls and audio-focus changes pause, resume, duck or
 * rebuild the player, and the back key saves the song index, position and preset.
 */
package com.telvatro.soundimprover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

public class EqualizerScreen extends Activity implements
		MediaPlayer.OnPreparedListener, OnSeekBarChangeListener,
		OnClickListener, AudioManager.OnAudioFocusChangeListener {

	/**
	 * Created in setupVisualizerFxAndUI on the player's audio session, turned off in onPause and
	 * on in onResume, and released in cleanUp.
	 */
	private Visualizer mVisualizer;
	private Utilities utils;
	/**
	 * Preference file "USERS_DATA", which holds the keys VISUAL, SONG_ID, SONG_INDEX,
	 * SEEKBAR_PROGRESS, SONG_PROGRESS, PRESET and C1 to C5.
	 */
	SharedPreferences usersData = null;


	ImageView logo = null;
	TextView songduration = null;
	Animation anim_Click = null;

	IntentFilter iF = null;

	String track_string = null;
	Bundle bundle = null;
	
	ImageView iv_bass = null;
	LinearLayout ll_bass = null;

	Uri contentUri = null;
	SeekBar seekbar = null;
	/**
	 * Main-thread handler that mUpdateTimeTask reposts itself on every second;
	 * onStartTrackingTouch, onStopTrackingTouch, onActivityResult and cleanUp remove that task.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set to true by the first updateProgressBar call; after that the play button no longer starts
	 * the refresh task itself.
	 */
	Boolean seekbarInit = false;
	/**
	 * True while the screen wants playback and shows the pause icon; playpause() flips it, and the
	 * call, focus and play handlers read it.
	 */
	Boolean playpause = false;
	/**
	 * Set by the forward/backward buttons so the next play click loads the newly selected index
	 * through playForward_Backward instead of resuming the old track.
	 */
	Boolean track_fwd_bck = false;
	Boolean eq_On_Off = false;
	Boolean eq_Lock_Unlock = false;
	/**
	 * Stays 0 until the first track load or play; while it is 0, getTrackInfo takes the saved
	 * SONG_INDEX and skips stop/reset on the still-idle player.
	 */
	int songCount = 0;
	int visualizerClick = 0;
	float deviceWidth = 0;
	float deviceHeight = 0;
	/**
	 * Ten visualizer columns, each holding ten cell ImageViews; child 9 is level 0 and lower child
	 * indexes are higher levels.
	 */
	LinearLayout[] barCols = new LinearLayout[10];
	Random rnd = new Random();
	/**
	 * Posts visualizer redraws from the capture callback to the main thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Running magnitude for each visualizer column, written by onFftDataCapture and read by
	 * animateVisualizer.
	 */
	int[] db = new int[10];
	int audioResult;
	OnCompletionListener onCompletion;

	// Preset-Volume Tuners
	VerticalSeekBar volume_Seek = null;
	/**
	 * Preference keys for the five stored custom band percentages in DataCentral.presetValue[8].
	 */
	String[] customPresetKeys = { "C1", "C2", "C3", "C4", "C5" };
	boolean customPreset = false;
	/**
	 * Saved preset dial angle. The default 270 is the slab that getSlabs maps to the iv_off dot.
	 */
	float currentPreset = 270;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.equalizer_screen);
		// The hardware volume keys change the music stream while this screen has focus.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Focus changes come back to onAudioFocusChange; cleanUp abandons the focus.
		am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		// Phone State-------------------------------------------------
		telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Pauses on ringing or off-hook, and restarts on idle only when playpause says playback is
		// wanted. A NullPointerException from a null shared player is swallowed.
		phone_listener = new PhoneStateListener() {
			public void onCallStateChanged(int state, String incomingNumber) {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					if (playpause) {
						try {
							DataCentral.mMediaPlayer.start();
						} catch (NullPointerException e) {

						}
					}
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					try {
						if (DataCentral.mMediaPlayer.isPlaying())
							DataCentral.mMediaPlayer.pause();
					} catch (NullPointerException e) {

					}
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					try {
						if (DataCentral.mMediaPlayer.isPlaying())
							DataCentral.mMediaPlayer.pause();
					} catch (NullPointerException e) {

					}
					break;
				default:
					break;
				}
			}
		};
		// cleanUp unregisters this listener with LISTEN_NONE.
		telephonyManager.listen(phone_listener, PhoneStateListener.LISTEN_CALL_STATE);

		// LinearLayout (EQ)

		mLinearLayout = (LinearLayout) findViewById(R.id.eq_layout);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// A weight sum of 100 lets the band rows added in setupEqualizerFxAndUI share the width by
		// weight.
		mLinearLayout.setWeightSum(100.0f);

		// Get device dimensions
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Ninety percent of the screen width split into eight, so a 1080 px wide screen gives
		// 121.5.
		deviceWidth = (float) (dm.widthPixels * .9) / 8;

		usersData = getSharedPreferences("USERS_DATA", MODE_PRIVATE);
		visualizerClick = usersData.getInt("VISUAL", 0);

		anim_Click = AnimationUtils.loadAnimation(this, R.anim.image_click);

		utils = new Utilities();
		// The new player replaces any earlier shared one; the visualizer and equalizer are built
		// after this so they bind to its audio session.
		DataCentral.mMediaPlayer = new MediaPlayer();

		// Kept in the onCompletion field so onAudioFocusChange can attach the same listener to a
		// replacement player. Two seconds after a track ends it clicks forward, which advances the
		// index or, at the last track, disables forward.
		DataCentral.mMediaPlayer.setOnCompletionListener(onCompletion = new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				try {
					Handler handler = new Handler();
					Runnable r = new Runnable() {
						public void run() {
							forward.performClick();
						}
					};

					handler.postDelayed(r, 2000);

				} catch (Exception iee) {
					iee.printStackTrace();
				}

			}

		});

		// Initialize views

		createVisualizer();

		album = (TextView) findViewById(R.id.tv_Album);
		track = (TextView) findViewById(R.id.tv_Track);
		artist = (TextView) findViewById(R.id.tv_Artist);
		songtime = (TextView) findViewById(R.id.tv_songtime);
		songduration = (TextView) findViewById(R.id.tv_songduration);

		seekbar = (SeekBar) findViewById(R.id.seekBar_track);
		seekbar.setOnSeekBarChangeListener(this);
		// A range of 100 makes the progress a percentage, matching utils.getProgressPercentage in
		// mUpdateTimeTask.
		seekbar.setMax(100);

		// Loads the saved track into the player and labels before any button exists; songCount is
		// still 0, so the saved SONG_INDEX is used.
		getTrackInfo("Create");

		collection = (ImageView) findViewById(R.id.iv_collection);
		collection.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(anim_Click);
				Intent intent = new Intent(EqualizerScreen.this,
						Catalogues_Activity.class);
				// CLEAR_TOP reuses an existing instance of the target activity in the task instead
				// of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		});

		playlist = (ImageView) findViewById(R.id.iv_playist);
		playlist.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			public void onClick(View v) {
				v.startAnimation(anim_Click);

				// Current Play List
				Intent intent = new Intent(EqualizerScreen.this,
						Custom_Lib_New.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 111 is handled in onActivityResult, which restarts playback at
				// DataCentral.index.
				startActivityForResult(intent, 111);

			}
		});

		play = (ImageView) findViewById(R.id.iv_play);
		play.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(anim_Click);

				// The flag flips first, so the branch below tests the new state: true means the
				// user just asked to play.
				playpause();

				if (playpause) {
					// First play: getTrackInfo("Create") has already prepared the player, so start
					// is enough. Failures only show a toast, and songCount is bumped anyway.
					if (songCount == 0) {
						try {
							DataCentral.mMediaPlayer.start();
							mVisualizer.setEnabled(true);
						} catch (IllegalArgumentException e) {
							Toast.makeText(EqualizerScreen.this,
									"IllegalArgumentException",
									Toast.LENGTH_SHORT).show();
						} catch (SecurityException e) {
							Toast.makeText(EqualizerScreen.this,
									"SecurityException", Toast.LENGTH_SHORT)
									.show();
						} catch (IllegalStateException e) {
							Toast.makeText(EqualizerScreen.this,
									"IllegalStateException", Toast.LENGTH_SHORT)
									.show();
						}
						songCount++;
						if (!seekbarInit) {
							updateProgressBar();
						}
					} else {
						// After forward/backward while paused, the new index is loaded and started
						// through playForward_Backward; otherwise the paused track resumes.
						if (track_fwd_bck) {
							track_fwd_bck = false;
							playForward_Backward();
						} else
							DataCentral.mMediaPlayer.start();

						if (!seekbarInit) {

							updateProgressBar();
						}
					}

				} else {

					try {
						// Pausing a player that never started throws IllegalStateException, which
						// is ignored here.
						DataCentral.mMediaPlayer.pause();

					} catch (IllegalStateException e) {
					}
				}

			}
		});

		forward = (ImageView) findViewById(R.id.iv_forward);
		forward.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Moving forward means a previous track exists, so backward is re-enabled.
				if (!backward.isEnabled())
					backward.setEnabled(true);

				v.startAnimation(anim_Click);
				try {
					// Advances while not at the last item; at the end it clamps the index and
					// disables the button. For example, size 5 and index 4 keeps index 4 and
					// disables forward.
					if (DataCentral.index < DataCentral.menuItems.size() - 1) {
						track_fwd_bck = true;
						DataCentral.index++;
						playForward_Backward();
						forward.setEnabled(true);
					} else {
						DataCentral.index = DataCentral.menuItems.size() - 1;
						forward.setEnabled(false);
					}
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}
		});

		backward = (ImageView) findViewById(R.id.iv_backward);
		backward.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (!forward.isEnabled())
					forward.setEnabled(true);

				v.startAnimation(anim_Click);
				try {
					// Mirror of forward: steps back while the index is above 0, otherwise pins it
					// at 0 and disables backward.
					if (DataCentral.index > 0) {
						track_fwd_bck = true;
						DataCentral.index--;
						backward.setEnabled(true);
						playForward_Backward();

					} else {
						DataCentral.index = 0;
						backward.setEnabled(false);
					}
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}
		});

		logo = (ImageView) findViewById(R.id.iv_logo);
		logo.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(anim_Click);
				Intent intent = new Intent(EqualizerScreen.this,
						About_Activity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// ------------------------------EQ-LOCK-------------------------------
		eq_LOCK = (ImageView) findViewById(R.id.iv_EQ_Lock);
		eq_LOCK.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(anim_Click);
				// Toggles between disabling and re-enabling the whole window; the lock image
				// itself stays clickable.
				eq_lock_unlock();
			}
		});

		// ------------------------------EQ ON-OFF-------------------------------
		eq_ONOFF = (ImageView) findViewById(R.id.iv_EQ_OnOff);
		eq_ONOFF.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				v.startAnimation(anim_Click);
				eq_on_off();
			}
		});

		// ------------------------------Volume Seekbar-------------------------------
		volume_Seek = (VerticalSeekBar) findViewById(R.id.verticalSeekbar_Volume);
		// Progress 0–100 is scaled to the music stream's own index range below.
		volume_Seek.setMax(100);
		volume_Seek
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					Handler handler1 = new Handler();

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							final int progress, boolean fromUser) {

						// Maps the percentage to a stream index with rounding: max 15 and progress
						// 50 give 7.5, which rounds to 8.
						int volProgress = Math.round(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
								* progress / 100f);
						am.setStreamVolume(AudioManager.STREAM_MUSIC,
								volProgress, 0);
						
						// progress / 10 picks one of the dots 0–10, so 57 lights dot 5; the redraw
						// is posted to the handler.
						Runnable r = new Runnable() {
							public void run() {
								update_Volume_New(progress / 10);
							}
						};
						handler1.post(r);

					}
				});

		// Order matters: setPresetTuner finds the dot views that getCurrentVolLevel and getSlabs
		// use, and the equalizer and bars must exist before getCurrentPreset posts updatePreset.
		setPresetTuner();
		setupEqualizerFxAndUI();
		getCurrentVolLevel();
		// Restores the saved seekbar and song position onto the player that getTrackInfo prepared.
		getSeekbarValuesOnLaunch();
		getCurrentPreset();
	} // OnCreate

	/**
	 * Clears all eleven dots to silver, then lights the one for vol; a value outside 0–10 leaves
	 * all of them silver.
	 */
	protected void update_Volume_New(int vol) {

		iv_vol_0.setImageResource(R.drawable.dot_silver);
		iv_vol_1.setImageResource(R.drawable.dot_silver);
		iv_vol_2.setImageResource(R.drawable.dot_silver);
		iv_vol_3.setImageResource(R.drawable.dot_silver);
		iv_vol_4.setImageResource(R.drawable.dot_silver);
		iv_vol_5.setImageResource(R.drawable.dot_silver);
		iv_vol_6.setImageResource(R.drawable.dot_silver);
		iv_vol_7.setImageResource(R.drawable.dot_silver);
		iv_vol_8.setImageResource(R.drawable.dot_silver);
		iv_vol_9.setImageResource(R.drawable.dot_silver);
		iv_vol_10.setImageResource(R.drawable.dot_silver);

		switch (vol) {
		case 0:
			iv_vol_0.setImageResource(R.drawable.dot_orange);
			break;
		case 1:
			iv_vol_1.setImageResource(R.drawable.dot_orange);
			break;
		case 2:
			iv_vol_2.setImageResource(R.drawable.dot_orange);
			break;
		case 3:
			iv_vol_3.setImageResource(R.drawable.dot_orange);
			break;
		case 4:
			iv_vol_4.setImageResource(R.drawable.dot_orange);
			break;
		case 5:
			iv_vol_5.setImageResource(R.drawable.dot_orange);
			break;
		case 6:
			iv_vol_6.setImageResource(R.drawable.dot_orange);
			break;
		case 7:
			iv_vol_7.setImageResource(R.drawable.dot_orange);
			break;
		case 8:
			iv_vol_8.setImageResource(R.drawable.dot_orange);
			break;
		case 9:
			iv_vol_9.setImageResource(R.drawable.dot_orange);
			break;
		case 10:
			iv_vol_10.setImageResource(R.drawable.dot_orange);
			break;
		}
	}

	/**
	 * Loads the custom band levels before updatePreset reads presetValue[8]. Passing 360 - angle
	 * makes getSlabs see f = angle, so a saved 270 selects the off slab; from = 1 skips rotating
	 * the dial image at launch.
	 */
	private void getCurrentPreset() {
		touchedView = "Preset";
		currentPreset = usersData.getFloat("PRESET", 270);
		tempAngle = currentPreset;
		getCustomPreset();
		getSlabs(360 - tempAngle, 1);
	}

	// -----------------------------------Visualizer-------------------------------------
	LinearLayout visualInternal;
	/**
	 * Scratch array reused for one column at a time while the cells are initialised.
	 */
	ImageView[] grid = new ImageView[10];

	/**
	 * Sets each column to level 0: the bottom cell orange and the other nine dark gray, before
	 * capture starts.
	 */
	private void createVisualizer() {

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 0, 0.1f);

		lp.setMargins(0, 0, 1, 1);

		visualInternal = (LinearLayout) findViewById(R.id.ii_visual_internal);

		for (int j = 0; j < 10; j++) {
			barCols[j] = (LinearLayout) visualInternal.getChildAt(j);
			for (int i = 0; i < 10; i++) {
				// Index 9 - i makes i count upward from the bottom cell of the column.
				grid[i] = (ImageView) barCols[j].getChildAt(9 - i);
				grid[i].setScaleType(ScaleType.FIT_XY);
				if (i == 0) {
					grid[i].setImageResource(R.drawable.visu_orange);
				} else {
					grid[i].setImageResource(R.drawable.vis_d_gray);
				}
			}
		}

		setupVisualizerFxAndUI();
	}

	// ----------------------------------Initialize Equalizer---------------------------
	private Equalizer mEqualizer;
	short bands;
	short minEQLevel;
	short maxEQLevel;
	private LinearLayout mLinearLayout;

	/**
	 * Removes the old bar rows and releases any earlier Equalizer so repeated calls do not stack.
	 * On the first call a failure leaves bands at 0, so no bars are built.
	 */
	private void setupEqualizerFxAndUI() {

		if (mLinearLayout.getChildCount() > 0)
			mLinearLayout.removeAllViews();

		if (mEqualizer != null) {
			mEqualizer.release();
			mEqualizer = null;
		}

		try {
			// Priority 0 on the shared player's session, so the effect follows whatever that
			// player outputs.
			mEqualizer = new Equalizer(0, DataCentral.mMediaPlayer.getAudioSessionId());
			mEqualizer.setEnabled(true);
			bands = mEqualizer.getNumberOfBands();
			minEQLevel = mEqualizer.getBandLevelRange()[0]; // in millibels
			maxEQLevel = mEqualizer.getBandLevelRange()[1]; // in millibels
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "No Equalizer Available on the device.",
					Toast.LENGTH_SHORT).show();
		}

		LayoutInflater li = getLayoutInflater();

		// One seekbar per band; updatePreset indexes bar[i] for i below bands.
		bar = new VerticalSeekBar[bands];

		for (short i = 0; i < bands; i++) {

			// Copied into a final local so each listener captures its own band number.
			final short band = i;

			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setWeightSum(100.0f);

			LinearLayout ll = (LinearLayout) li.inflate(
					R.layout.vertical_seek, null);
			bar[i] = (VerticalSeekBar) ll.findViewById(R.id.verticalSeekbar);
			ImageView iv = (ImageView) ll.findViewById(R.id.iv_temp);
			iv.setImageResource(R.drawable.slider_bars);

			ll.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// Progress runs 0 to (max − min), and progress pr means level min + pr. A ±1500 mB
			// range gives 3000 steps.
			bar[i].setMax(maxEQLevel - minEQLevel);

			// Level plus max: with a ±1500 range, a level of 0 gives progress 1500, the midpoint.
			bar[i].setProgress(maxEQLevel + mEqualizer.getBandLevel(band));

			bar[i].setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

				public void onProgressChanged(SeekBar seekBar, int pr,
						boolean fromUser) {

					// Every progress change, including those set by code in updatePreset, is
					// written to the equalizer. With a ±1500 range, pr 2000 gives 500 mB.
					mEqualizer.setBandLevel(band,
							((short) (minEQLevel + pr)));
					
					// Store the custom preset band level as a percentage
					if (preset_Custom_Bass.equals("Custom")) {
						// Integer percentage of the full range: pr 2000 of 3000 stores 66, which
						// setCustomPreset later saves.
						DataCentral.presetValue[8][band] = (pr * 100)/(maxEQLevel - minEQLevel);
					}
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			row.addView(ll);
			mLinearLayout.addView(row);

		}
	}

	// ------------------------------------Listen for track changes of other players-------

	void launchDefaultMP() {
		// Collects the "metachanged" broadcast actions that various music players send when their
		// track changes.
		iF = new IntentFilter();
		iF.addAction("com.android.music.metachanged");
		iF.addAction("com.htc.music.metachanged");
		iF.addAction("fm.last.android.metachanged");
		iF.addAction("com.sec.android.app.music.metachanged");
		iF.addAction("com.nullsoft.winamp.metachanged");
		iF.addAction("com.amazon.mp3.metachanged");
		iF.addAction("com.miui.player.metachanged");
		iF.addAction("com.real.IMP.metachanged");
		iF.addAction("com.sonyericsson.music.metachanged");
		iF.addAction("com.rdio.android.metachanged");
		iF.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
		iF.addAction("com.andrew.apollo.metachanged");

		BroadcastReceiver mReceiver = null;
		registerReceiver(mReceiver, iF);
	}

	// ----------------------------------Animate Visualizer Bands-----------------------
	void animateVisualizer(int[] db) {
		// For each column, getIntfromDB yields a level from 0 to 9. Cells 9 down to 9 − level turn
		// light gray, the rest dark gray, and then cell 9 − level is painted orange as the peak.
		// Level 3 gives light gray at 9, 8 and 7, orange at 6, and dark gray at 5 to 0.
		for (int i = 0; i < 10; i++) {
			int k = 9;
			while (k >= 9 - getIntfromDB(db[i], i)) {
				
				((ImageView) barCols[i].getChildAt(k))
						.setImageResource(R.drawable.vis_l_gray);
				k--;
			}

			while (k >= 0) {
				((ImageView) barCols[i].getChildAt(k))
						.setImageResource(R.drawable.vis_d_gray);
				k--;
			}

			((ImageView) barCols[i].getChildAt(9 - getIntfromDB(db[i], i)))
					.setImageResource(R.drawable.visu_orange);
		}
	}

	// Visualizer---------------------------------------------------------------------

	private void setupVisualizerFxAndUI() {
		// The visualizer shares the player's audio session, so it only sees this player's output.
		mVisualizer = new Visualizer(DataCentral.mMediaPlayer.getAudioSessionId());
		// The largest supported capture size gives the most FFT bytes to split into ten columns.
		mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		mVisualizer.setDataCaptureListener(
				new Visualizer.OnDataCaptureListener() {
					public void onWaveFormDataCapture(Visualizer visualizer,
							byte[] bytes, int samplingRate) {
					}

					public void onFftDataCapture(Visualizer visualizer,
							byte[] bytes, int samplingRate) {
						// Splits the FFT bytes into ten runs: 1024 bytes give 51 per column, so
						// column 1 reads j = 51 to 101 together with each following byte.
						final int colsBandWidth = bytes.length / 10 / 2;
						for (int i = 0; i < 10; i++) {
							for (int j = i * colsBandWidth; j < i
									* colsBandWidth + colsBandWidth; j++) {
								byte real = bytes[j];
								byte imag = bytes[j + 1];

								// db[i] keeps its previous value and the summed magnitudes are
								// added to it; dividing by 10 afterwards makes a decaying running
								// value instead of a fresh sum. The compound assignment truncates
								// the double sum to int.
								db[i] += Math.sqrt(real * real + imag * imag);
							}
							db[i] /= 10;
						}

						Runnable r = new Runnable() {
							public void run() {
								animateVisualizer(db);
							}
						};
						// The capture callback does not draw; the redraw is handed to the
						// main-thread handler.
						handler.post(r);
					}
				}, Visualizer.getMaxCaptureRate() / 2, false, true);
		mVisualizer.setEnabled(true);
	}

	/**
	 * Column 0 uses steps of 20 up to 200. The other columns are first scaled (×1.5 for column 1,
	 * ×2 for columns 2–3, ×3 from column 4) and then use steps of 10 up to 100. Values at or above
	 * the top, or negative, give 0. Column 5 with db 25 becomes 75 and returns 7; column 0 with 45
	 * returns 2.
	 */
	int getIntfromDB(int db, int index) {
		int temp = 0;

		if (index == 0) {
			if (db >= 0 && db < 20)
				temp = 0;
			if (db >= 20 && db < 40)
				temp = 1;
			if (db >= 40 && db < 60)
				temp = 2;
			if (db >= 60 && db < 80)
				temp = 3;
			if (db >= 80 && db < 100)
				temp = 4;
			if (db >= 100 && db < 120)
				temp = 5;
			if (db >= 120 && db < 140)
				temp = 6;
			if (db >= 140 && db < 160)
				temp = 7;
			if (db >= 160 && db < 180)
				temp = 8;
			if (db >= 180 && db < 200)
				temp = 9;
		} else {
			// Exaggerate db bands for visibility-------------------------------
			if (index == 1) {
				db = (int) (db * 1.5);
			} else if (index > 3) {
				db = (db * 3);
			} else if (index > 1) {
				db = db * 2;
			}
			// -----------------------------------------------------------------------
			if (db >= 0 && db < 10)
				temp = 0;
			if (db >= 10 && db < 20)
				temp = 1;
			if (db >= 20 && db < 30)
				temp = 2;
			if (db >= 30 && db < 40)
				temp = 3;
			if (db >= 40 && db < 50)
				temp = 4;
			if (db >= 50 && db < 60)
				temp = 5;
			if (db >= 60 && db < 70)
				temp = 6;
			if (db >= 70 && db < 80)
				temp = 7;
			if (db >= 80 && db < 90)
				temp = 8;
			if (db >= 90 && db < 100)
				temp = 9;
		}

		return temp;
	}

	// ----------------------------------------------getTrackInfo(Fwd/Backward)-------
	protected void playForward_Backward() {
		// Bumping songCount makes getTrackInfo stop and reset the player before loading the new
		// index.
		songCount++;
		// While playing, it loads, starts and restarts the timer; while paused, it only loads and
		// prepares the new track.
		if (playpause) {

			try {

				getTrackInfo("Forward");
				DataCentral.mMediaPlayer.start();
			} catch (IllegalArgumentException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			} catch (SecurityException e) {
				Toast.makeText(getApplicationContext(), "SecurityException",
						Toast.LENGTH_SHORT).show();
			} catch (IllegalStateException e) {
				Toast.makeText(getApplicationContext(), "IllegalStateException",
						Toast.LENGTH_SHORT).show();
			}
			updateProgressBar();
		}

		else {
			getTrackInfo("Forward");
		}
	}

	// ----------------------------------------play/pause-----------------------------------
	private void playpause() {
		// Swaps the icon and flips the flag only; starting and pausing the player is left to the
		// callers.
		if (!playpause) {
			play.setImageResource(R.drawable.pause_new);
			playpause = true;
		} else {
			play.setImageResource(R.drawable.play);
			playpause = false;
		}
	}

	// -------------------------EQ ON/OFF------------------------------------------------

	private void eq_on_off() {
		// A true eq_On_Off means the band bars are disabled. enableDisableViewGroup then keeps
		// them disabled even when the lock re-enables everything.
		if (!eq_On_Off) {
			eq_ONOFF.setImageResource(R.drawable.eq_onoff_pressed);
			eq_On_Off = true;

			enableDisableViewGroup(mLinearLayout,false);

		} else {
			eq_ONOFF.setImageResource(R.drawable.eq_on_off);
			eq_On_Off = false;

			enableDisableViewGroup(mLinearLayout,true);

		}
	}

	// ----------------------------------EQ Lock/Unlock-----------------------------------
	private void eq_lock_unlock() {
		// Disables every view under the decor view and then re-enables only the lock image so it
		// can undo this.
		if (!eq_Lock_Unlock) {
			eq_LOCK.setImageResource(R.drawable.eq_lock_pressed);
			eq_Lock_Unlock = true;
			
			enableDisableViewGroup((ViewGroup) this.getWindow().getDecorView(),false);
			
			//Keep LOCK image always clickable/enabled.
			eq_LOCK.setEnabled(true);
		} else {
			eq_LOCK.setImageResource(R.drawable.eq_lock);
			eq_Lock_Unlock = false;
			
			enableDisableViewGroup((ViewGroup) this.getWindow().getDecorView(),true);
			
		}
	}

	// Enable/Disable all views except eq lock image.--------------------------------
	private void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
		// Recurses through every nested ViewGroup. It skips the children of mLinearLayout while
		// eq_On_Off is true, though mLinearLayout itself still gets the new state.
		final int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View view = viewGroup.getChildAt(i);
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				// Dont enable the EQ Layout views if EQ On/Off image is clicked.
				if ((view.equals(mLinearLayout))) {
					if (!eq_On_Off)
						enableDisableViewGroup((ViewGroup) view, enabled);
					
				} else {
					enableDisableViewGroup((ViewGroup) view, enabled);
				}
			}
		}
	}

	// ----------------------------SEEK BAR METHODS-----------------------------------------------------

	public void updateProgressBar() {
		// The first tick runs one second later; each call posts another task, and some callers
		// remove the pending one first.
		seekbarInit = true;
		mHandler.postDelayed(mUpdateTimeTask, 1000);
	}

	private Runnable mUpdateTimeTask = new Runnable() {

		public void run() {

			// Reads the duration and position in milliseconds, updates both time labels and
			// converts the position to a 0–100 progress. It reposts itself until callbacks are
			// removed.
			totalDuration = DataCentral.mMediaPlayer.getDuration();
			currentDuration = DataCentral.mMediaPlayer.getCurrentPosition();

			// Displaying Total Duration time
			songduration.setText("" + utils.milliSecondsToTimer(totalDuration));
			// Displaying time completed playing
			songtime.setText("" + utils.milliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			seekbar.setProgress(progress);

			// Run again after one second
			mHandler.postDelayed(this, 1000);
		}

	};

	/**
	 * Intentionally empty: the position is applied only on release, in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the timer during a drag so it does not move the thumb under the user's finger.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = DataCentral.mMediaPlayer.getDuration();
		// Converts the 0–100 thumb position back to milliseconds through Utilities before seeking.
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		DataCentral.mMediaPlayer.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	// ----------------------------------- CATALOGUES RETURN -----------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Only an OK result is handled; request 111 comes from the playlist screen opened by
			// the playlist button.
			if (requestCode == 10000) {
				Toast.makeText(this, data.getCategories().size(), Toast.LENGTH_LONG)
						.show();
			} else if (requestCode == 111) {
				Log.i("Activity Result", "Index:" + DataCentral.index + "Forward State:"
						+ forward.isEnabled());

				// The newly chosen index may be anywhere in the list, so both directions are
				// re-enabled.
				forward.setEnabled(true);
				backward.setEnabled(true);

				mHandler.removeCallbacks(mUpdateTimeTask);
				// Forcing the flag to false and then toggling it always ends in the playing state
				// with the pause icon, whatever the state was before.
				playpause = false;
				playpause();

				// Makes the count non-zero so getTrackInfo stops and resets the player before
				// loading the chosen index.
				songCount++;
				try {

					getTrackInfo("Activity Result");
					DataCentral.mMediaPlayer.start();
				} catch (IllegalArgumentException e) {
					Toast.makeText(getApplicationContext(), e.getMessage(),
							Toast.LENGTH_SHORT).show();
				} catch (SecurityException e) {
					Toast.makeText(getApplicationContext(), "SecurityException",
							Toast.LENGTH_SHORT).show();
				} catch (IllegalStateException e) {
					Toast.makeText(getApplicationContext(), "IllegalStateException",
							Toast.LENGTH_SHORT).show();
				}
				updateProgressBar();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the listeners, the shared player and both audio effects.
		cleanUp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops FFT capture and redraws while the screen is not in the foreground.
		mVisualizer.setEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Eq Handling
		if (DataCentral.mMediaPlayer == null) {
			DataCentral.mMediaPlayer = new MediaPlayer();
			mEqualizer = new Equalizer(0, DataCentral.mMediaPlayer.getAudioSessionId());
			mEqualizer.setEnabled(true);
		}
		mVisualizer.setEnabled(true);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}

	private void init() {
		// Builds the content URI for DataCentral.song and prepares the player; prepare errors are
		// only printed.
		contentUri = ContentUris.withAppendedId(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, DataCentral.song);

		DataCentral.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {

			DataCentral.mMediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops the timer before the player it reads is released. The shared reference is set to null
	 * so onStart, onResume or focus gain create a new player.
	 */
	private void cleanUp() {
		mHandler.removeCallbacks(mUpdateTimeTask);
		am.abandonAudioFocus(this);
		telephonyManager.listen(phone_listener, PhoneStateListener.LISTEN_NONE);
		try {
			if (DataCentral.mMediaPlayer != null) {
				DataCentral.mMediaPlayer.release();
				DataCentral.mMediaPlayer = null;
			}
			if (mVisualizer != null)
				mVisualizer.release();

			if (mEqualizer != null)
				mEqualizer.release();

		} catch (NullPointerException e) {

		}
	}

	private void getTrackInfo(String from) {

		// An empty playlist only shows a toast; nothing is loaded and the labels keep their old
		// text.
		if (DataCentral.menuItems.isEmpty() || DataCentral.menuItems == null
				|| DataCentral.menuItems.size() == 0) {
			Toast.makeText(this, "Warning, playlist is empty.", Toast.LENGTH_LONG)
					.show();

		} else {

			// Only before the first load does the saved index replace DataCentral.index.
			if (songCount == 0)
				DataCentral.index = usersData.getInt("SONG_INDEX", 0);

			// Clamps the index into the list: a saved index of 7 with 5 items becomes 4.
			if (DataCentral.menuItems.size() > 0) {
				if (DataCentral.index < 0)
					DataCentral.index = 0;
				else if (DataCentral.index > DataCentral.menuItems.size() - 1)
					DataCentral.index = DataCentral.menuItems.size() - 1;
			}

			try {
				// The map's "ID" value is parsed as the MediaStore audio id; a non-numeric value
				// throws NumberFormatException, which is not caught here.
				DataCentral.song = Long
						.parseLong(DataCentral.menuItems.get(DataCentral.index).get("ID").toString());
			} catch (ArrayIndexOutOfBoundsException e) {
			}
			contentUri = ContentUris.withAppendedId(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, DataCentral.song);

			// To avoid multiple plays on loop.
			try {
				// The player from onCreate is still idle on the first load, so stop/reset run only
				// after songCount has moved past 0.
				if (songCount != 0 && DataCentral.mMediaPlayer != null) {
					DataCentral.mMediaPlayer.stop();
					DataCentral.mMediaPlayer.reset();
				}
				DataCentral.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				DataCentral.mMediaPlayer.setDataSource(getApplicationContext(), contentUri);

				// Prepares synchronously on the main thread, so after this call start can run at
				// once; any failure is printed and the player stays unprepared.
				DataCentral.mMediaPlayer.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// Labels come from the map keys ALBUM, ARTIST, TITLE and DURATION_Min_Sec of the
				// current item.
				album.setText(DataCentral.menuItems.get(DataCentral.index).get("ALBUM").toString());
				artist.setText(DataCentral.menuItems.get(DataCentral.index).get("ARTIST").toString());
				track.setText(DataCentral.menuItems.get(DataCentral.index).get("TITLE").toString());
				songduration.setText(DataCentral.menuItems.get(DataCentral.index).get("DURATION_Min_Sec")
						.toString());

				track.setEnabled(true);
				track.setFocusable(true);
			}

			catch (ArrayIndexOutOfBoundsException e) {

				if (DataCentral.menuItems.size() > 0) {
					if (DataCentral.index < 0)
						DataCentral.index = 0;
					else if (DataCentral.index > DataCentral.menuItems.size() - 1)
						DataCentral.index = DataCentral.menuItems.size() - 1;
				}

			}
		}

	}

	// ---------------------------------BACK BUTTON---------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press saves state. super.onKeyDown then handles the
		// back press; any exception while saving is ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			try {
				usersData.edit().putLong("SONG_ID", DataCentral.song).commit();
				usersData.edit().putInt("SONG_INDEX", DataCentral.index).commit();
				usersData.edit().putInt("SEEKBAR_PROGRESS", seekbar.getProgress())
						.commit();
				usersData.edit()
						.putInt("SONG_PROGRESS", DataCentral.mMediaPlayer.getCurrentPosition())
						.commit();
				// Saves the last snapped preset angle, which getCurrentPreset reads on the next
				// launch.
				usersData.edit().putFloat("PRESET", tempAngle).commit();
				setCustomPreset();
				// Empties the shared playlist; the next getTrackInfo on an empty list only warns.
				DataCentral.menuItems.clear();
			} catch (Exception e) {

			}

		} else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			// The volume dots are refreshed on both key down and key up.
			getCurrentVolLevel();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Ensures a shared player exists even after cleanUp or a focus change cleared it.
		if (DataCentral.mMediaPlayer == null)
			DataCentral.mMediaPlayer = new MediaPlayer();
	}

	
	// ------------------------------------------TUNER FIELDS-------------------------------------------
	TelephonyManager telephonyManager;
	/**
	 * Registered in onCreate for call-state changes and unregistered in cleanUp.
	 */
	PhoneStateListener phone_listener;

	// AudioManager
	private AudioManager am = null;

	// EQ-Viusalizer Tuners
	VerticalSeekBar[] bar = null;
	ImageView collection, playlist, play, forward, backward, bluetooth,
			eq_LOCK, eq_ONOFF;

	// LinearLayout-Preset Volume
	LinearLayout ll_off, ll_jazz, ll_pop, ll_hiphop, ll_metal, ll_rock,
			ll_dance, ll_folk, ll_normal, ll_classic, ll_flat, ll_t;

	// ImageViews-Preset Volume
	private ImageView tuner_Preset, tuner_Volume;
	ImageView iv_vol_0, iv_vol_1, iv_vol_2,
			iv_vol_3, iv_vol_4, iv_vol_5, iv_vol_6, iv_vol_7, iv_vol_8,
			iv_vol_9, iv_vol_10;

	// Preset Tunner ImageViews

	ImageView iv_off, iv_jazz, iv_pop, iv_hiphop, iv_metal, iv_rock, iv_dance,
			iv_folk, iv_normal, iv_classic, iv_flat, iv_t;

	// TextViews
	TextView album, track, artist, songtime;

	// Corresponding track parameters
	String temp;

	/**
	 * Duration and position in milliseconds, written by mUpdateTimeTask.
	 */
	long currentDuration, totalDuration;

	// Preset/Volume Tunners
	private int dialerHeight, dialerWidth;

	// needed for detecting the inversed rotations
	private boolean[] quadrantTouched;

	private boolean allowRotating = false;
	int startAngle_launch = 90;
	/**
	 * Last preset dial angle. ACTION_MOVE rotates by the difference from it, and getSlabs resets
	 * it to the snapped slab.
	 */
	private double startAngle = 90;
	/**
	 * Same role as startAngle for the volume dial; getSlabs_Volume resets it to the snapped slab.
	 */
	private double startAngle_Vol = 360;

	/**
	 * Static, so the decoded wheel bitmap, its scaled copy and the matrix live across activity
	 * instances in the same process.
	 */
	private static Bitmap imageOriginal;
	/**
	 * One matrix for both dial images; every rotation adds to it, so it holds the dial's total
	 * turn.
	 */
	private static Matrix matrix;
	private static Bitmap imageScaled;

	/**
	 * Runs updatePreset on the main thread after getSlabs returns.
	 */
	Handler eqHandler = new Handler();
	/**
	 * "" for device or table presets, "Custom" or "Bass" for the two custom slabs; set by
	 * updatePreset and read by the band bar listeners.
	 */
	String preset_Custom_Bass = "";
	/**
	 * Snapped preset angle: one of 1, 30, 60 … 330, which is also the switch key in updatePreset.
	 */
	float tempAngle = 0;

	/**
	 * "Preset" or "Volume"; it decides which dial image rotateDialer redraws and which slab method
	 * runs on release.
	 */
	String touchedView;

	// --------------TUNER METHODS-----------------------------

	private void setPresetTuner() {
		// load the image only once
		if (imageOriginal == null) {
			// Decoded once per process because the bitmap is static.
			imageOriginal = BitmapFactory.decodeResource(getResources(),
					R.drawable.roundwheel_new);
		}

		// initialize the matrix only once
		if (matrix == null) {
			// A fresh activity reuses the static matrix after reset, which drops the previous
			// instance's rotation.
			matrix = new Matrix();
		} else {
			// not needed, you can also post the matrix immediately to restore
			// the old state
			matrix.reset();
		}

		// Size 5 so that getQuadrant's results 1 to 4 can index the array directly.
		quadrantTouched = new boolean[5];
		allowRotating = true;

		tuner_Preset = (ImageView) findViewById(R.id.tuner_preset);
		// Each tap moves the preset 30°. 330 + 30 = 360 wraps to 1, and 1 + 30 = 31 is pulled back
		// to 30, so the cycle is 1, 30, 60 … 330, 1. Passing 360 - tempAngle makes getSlabs see f
		// = tempAngle.
		tuner_Preset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tempAngle = tempAngle + 30;
				if (tempAngle == 360)
					tempAngle = 1;
				else if (tempAngle == 31)
					tempAngle = 30;

				getSlabs(360 - tempAngle, 0);
			}
		});

		// The layout callback fires many times; the sizes are taken once, when the view has real
		// dimensions.
		tuner_Preset.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						// method called more than once, but the values only
						// need to be initialized one time
						if (dialerHeight == 0 || dialerWidth == 0) {
							dialerHeight = tuner_Preset.getHeight();
							dialerWidth = tuner_Preset.getWidth();

							// resize
							Matrix resize = new Matrix();
							// Scales the wheel to fit the smaller side: a 300×400 view and a
							// 600×600 image give factor 0.5 and a 300×300 bitmap.
							resize.postScale(
									(float) Math.min(dialerWidth,
											dialerHeight)
											/ (float) imageOriginal.getWidth(),
									(float) Math.min(dialerWidth,
											dialerHeight)
											/ (float) imageOriginal.getHeight());
							imageScaled = Bitmap.createBitmap(imageOriginal, 0, 0,
									imageOriginal.getWidth(), imageOriginal.getHeight(), resize, false);

							// translate to the image view's center
							float translateX = dialerWidth / 2
									- imageScaled.getWidth() / 2;
							float translateY = dialerHeight / 2
									- imageScaled.getHeight() / 2;
							matrix.postTranslate(translateX, translateY);

							tuner_Preset.setImageBitmap(imageScaled);
							tuner_Preset.setImageMatrix(matrix);
							
						}
					}
				});

		init_Preset_Volume();

	}

	/**
	 * On touch down it clears the quadrant flags. On move it rotates the dial by the angle change
	 * since the last move. On release it snaps the last move angle through getSlabs or
	 * getSlabs_Volume.
	 */
	private class MyOnTouchListener implements OnTouchListener {
		double currentAngle = 0;

		public boolean onTouch(View v, MotionEvent event) {

			if (v.getId() == R.id.tuner_preset)
				touchedView = "Preset";
			else if (v.getId() == R.id.tuner_volume)
				touchedView = "Volume";

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// reset the touched quadrants
				for (int i = 0; i < quadrantTouched.length; i++) {
					quadrantTouched[i] = false;
				}

				allowRotating = false;
				break;
			case MotionEvent.ACTION_UP:
				allowRotating = true;
				if (touchedView.equals("Preset")) {
					getSlabs((float) currentAngle, 0);
				} else if (touchedView.equals("Volume")) {
					getSlabs_Volume((float) currentAngle);
				}

				break;
			case MotionEvent.ACTION_MOVE:
				// Angle of the finger around the dial centre, from 0 to 360 and counter-clockwise,
				// from getAngle.
				currentAngle = getAngle(event.getX(), event.getY());
				if (touchedView.equals("Preset")) {
					rotateDialer((float) (startAngle - currentAngle));
					startAngle = currentAngle;

				} else if (touchedView.equals("Volume")) {

					rotateDialer((float) (startAngle_Vol - currentAngle));

					startAngle_Vol = currentAngle;

				}
				break;
			}

			// set the touched quadrant to true
			quadrantTouched[getQuadrant(
					event.getX() - (dialerWidth / 2),
					dialerHeight - event.getY() - (dialerHeight / 2))] = true;

			return true;
		}
	}

	/**
	 * Rotates about the dial centre and adds to the shared matrix, then applies it to the dial
	 * named by touchedView.
	 */
	private void rotateDialer(float degrees) {
		// ---------------ROUND VOLUME DIALER-----------------------------

		matrix.postRotate(degrees, dialerWidth / 2, dialerHeight / 2);
		if (touchedView.equals("Preset")) {
			tuner_Preset.setImageMatrix(matrix);
		} else if (touchedView.equals("Volume")) {
			tuner_Volume.setImageMatrix(matrix);
		}

	}

	/**
	 * Moves the origin to the dial centre with y pointing up. asin gives −90 to 90 degrees, and
	 * the quadrant turns that into 0 to 360: (−10, 10) gives 180 − 45 = 135, and (10, −10) gives
	 * 360 − 45 = 315.
	 */
	private double getAngle(double xTouch, double yTouch) {
		double x = xTouch - (dialerWidth / 2d);
		double y = dialerHeight - yTouch - (dialerHeight / 2d);

		quadrant = getQuadrant(x, y);
		switch (quadrant) {
		case 1:
			return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 2:
		case 3:
			return 180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);

		case 4:
			return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		default:
			// ignore, does not happen
			return 0;
		}
	}

	/**
	 * Points on the axes count as the quadrant on their positive side, so (0, 0) is quadrant 1.
	 */
	private static int getQuadrant(double x, double y) {
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		} else {
			return y >= 0 ? 2 : 3;
		}
	}

	/**
	 * Last quadrant computed by getAngle.
	 */
	int quadrant;

	/**
	 * Clears all twelve preset dots, then snaps f = 360 − rot to a slab around a multiple of 30
	 * and lights its dot. Angles near 0 become 1. For example, rot 90 gives f 270, which selects
	 * the off dot with tempAngle 270. An f of exactly 15 matches no slab, so tempAngle keeps its
	 * old value and every dot stays silver.
	 */
	private float getSlabs(float rot, int from) {
		touchedView = "Preset";
		iv_hiphop.setImageResource(R.drawable.dot_silver);
		iv_metal.setImageResource(R.drawable.dot_silver);
		iv_rock.setImageResource(R.drawable.dot_silver);
		iv_dance.setImageResource(R.drawable.dot_silver);
		iv_folk.setImageResource(R.drawable.dot_silver);
		iv_normal.setImageResource(R.drawable.dot_silver);
		iv_classic.setImageResource(R.drawable.dot_silver);
		iv_flat.setImageResource(R.drawable.dot_silver);
		iv_bass.setImageResource(R.drawable.dot_silver);
		iv_off.setImageResource(R.drawable.dot_silver);
		iv_jazz.setImageResource(R.drawable.dot_silver);
		iv_pop.setImageResource(R.drawable.dot_silver);

		float f = 360 - rot;

		if (f > 15 && f <= 45) {
			tempAngle = 30;
			iv_metal.setImageResource(R.drawable.dot_orange);
		} else if (f > 45 && f <= 75) {
			tempAngle = 60;
			iv_rock.setImageResource(R.drawable.dot_orange);
		} else if (f > 75 && f <= 105) {
			tempAngle = 90;
			iv_dance.setImageResource(R.drawable.dot_orange);
		} else if (f > 105 && f <= 135) {
			tempAngle = 120;
			iv_folk.setImageResource(R.drawable.dot_orange);
		} else if (f > 135 && f <= 165) {
			tempAngle = 150;
			iv_normal.setImageResource(R.drawable.dot_orange);
		} else if (f > 165 && f <= 195) {
			tempAngle = 180;	
			iv_classic.setImageResource(R.drawable.dot_orange);
		} else if (f > 195 && f <= 220) {
			tempAngle = 210;
			iv_flat.setImageResource(R.drawable.dot_orange);
		} else if (f > 220 && f <= 250) {
			tempAngle = 240;
			iv_bass.setImageResource(R.drawable.dot_orange);
		} else if (f > 250 && f <= 285) {
			tempAngle = 270;
			iv_off.setImageResource(R.drawable.dot_orange);
		} else if (f > 285 && f <= 315) {
			tempAngle = 300;
			iv_jazz.setImageResource(R.drawable.dot_orange);
		} else if (f > 315 && f <= 345) {
			tempAngle = 330;
			iv_pop.setImageResource(R.drawable.dot_orange);
		} else if (f > 345 || f < 15) {
			tempAngle = 1;
			iv_hiphop.setImageResource(R.drawable.dot_orange);
		}

		// Stores the snapped angle as the base for the next drag on the preset dial.
		startAngle = (int) tempAngle;

		// from = 1, used at launch, skips rotating the dial image; the matrix is then still only
		// the centring translation.
		if (from != 1)
			rotateDialer(tempAngle);

		Runnable r1 = new Runnable() {
			public void run() {
				updatePreset((int) tempAngle);
			}
		};

		// Applies the preset after the dial and dots update, on the next pass of the main loop.
		eqHandler.post(r1);

		return tempAngle;
	}

	/**
	 * A device reporting exactly 10 presets gets usePreset for each angle. Any other count,
	 * including 0 when mEqualizer is null, uses rows of DataCentral.presetValue as percentages
	 * instead. Setting each bar's progress fires its listener, which writes the band level, so the
	 * table values reach the equalizer through the bars.
	 */
	protected void updatePreset(int tempAngle) {		
			
		preset_Custom_Bass = "";

		// Stays 0 if there is no equalizer or the query throws, which sends the call down the
		// table branch.
		short presetNo = 0;
		try {
			if (mEqualizer != null)
				presetNo = mEqualizer.getNumberOfPresets();
		} catch (IllegalStateException e) {
			Toast.makeText(this, "No Presets Available on the device.", Toast.LENGTH_LONG)
					.show();
		}

		if (presetNo == 10) {

			try {
				switch (tempAngle) {
				case 270:
					mEqualizer.usePreset((short) 0);
					break;
				case 300:
					mEqualizer.usePreset((short) 7);
					break;
				case 330:
					mEqualizer.usePreset((short) 8);
					break;
				case 1:
					mEqualizer.usePreset((short) 6);
					break;
				case 30:
					mEqualizer.usePreset((short) 5);
					break;
				case 60:
					mEqualizer.usePreset((short) 9);
					break;
				case 90:
					mEqualizer.usePreset((short) 2);
					break;
				case 120:
					mEqualizer.usePreset((short) 4);
					break;
				case 150:
					mEqualizer.usePreset((short) 0); // CUSTOM
					preset_Custom_Bass = "Custom";
					break;
				case 180:
					mEqualizer.usePreset((short) 1);
					break;
				case 210:
					mEqualizer.usePreset((short) 3);
					break;
				case 240:
					mEqualizer.usePreset((short) 0); // CUSTOM
					preset_Custom_Bass = "Bass";
					break;
				}
			} catch (Exception e) {
				Toast.makeText(this, "This Preset Cannot be Set",
						Toast.LENGTH_SHORT).show();
			}
			
			// After a device preset, each bar shows level + max. The custom slabs instead load
			// saved percentages: 50% of a 3000 range gives progress 1500.
			for (int i = 0; i < bands; i++) {
				bar[i].setMax(maxEQLevel - minEQLevel);

				try {
					if (preset_Custom_Bass.equals("Bass")) {
						bar[i].setProgress(DataCentral.presetValue[11][i]
								* (maxEQLevel - minEQLevel) / 100);
					} else if (preset_Custom_Bass.equals("Custom")) {
						bar[i].setProgress(DataCentral.presetValue[8][i]
								* (maxEQLevel - minEQLevel) / 100);
					} else {
						bar[i].setProgress(mEqualizer.getBandLevel((short) i)
								+ maxEQLevel);
					}
				} catch (IllegalArgumentException
						| IllegalStateException | UnsupportedOperationException e) {
					
					Toast.makeText(this,
									"This Preset Cannot be Set",
									Toast.LENGTH_SHORT).show();
				} catch (RuntimeException e) {
					
					Toast.makeText(this,
									"This Preset Cannot be Set",
									Toast.LENGTH_SHORT).show();
				}
			}
			
		} else {
			// Maps each slab angle to a table row from 0 to 11; angle 150 is row 8, the custom
			// row, and 240 is row 11.
			int presetIndex = 0;
			switch (tempAngle) {
			case 270:
				presetIndex = 0;
				break;
			case 300:
				presetIndex = 1;
				break;
			case 330:
				presetIndex = 2;
				break;
			case 1:
				presetIndex = 3;
				break;
			case 30:
				presetIndex = 4;
				break;
			case 60:
				presetIndex = 5;
				break;
			case 90:
				presetIndex = 6;
				break;
			case 120:
				presetIndex = 7;
				break;
			case 150:
				presetIndex = 8;
				preset_Custom_Bass = "Custom";
				break; // CUSTOM
			case 180:
				presetIndex = 9;
				break;
			case 210:
				presetIndex = 10;
				break;
			case 240:
				presetIndex = 11;
				break; // Bass
			}

			for (int i = 0; i < bands; i++) {
				bar[i].setMax(maxEQLevel - minEQLevel);

				try {
					bar[i].setProgress(DataCentral.presetValue[presetIndex][i]
							* (maxEQLevel - minEQLevel) / 100);

				} catch (IllegalArgumentException
						| IllegalStateException | UnsupportedOperationException e) {
					Toast
							.makeText(this,
									"This Preset Cannot be Set",
									Toast.LENGTH_SHORT).show();
				} catch (RuntimeException e) {
					Toast
							.makeText(this,
									"This Preset Cannot be Set",
									Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Replaces the five custom percentages with the saved C1–C5 values, keeping the current value
	 * when a key is absent.
	 */
	private void getCustomPreset(){
		 for (int i = 0; i < 5; i++) {			
			 DataCentral.presetValue[8][i] = usersData.getInt(customPresetKeys[i], DataCentral.presetValue[8][i]);
		 }
	}
	
	/**
	 * Commits one key per edit, so five separate writes happen on every back press.
	 */
	private void setCustomPreset(){
		 for (int j = 0; j < 5; j++) {
			 usersData.edit().putInt(customPresetKeys[j], DataCentral.presetValue[8][j]).commit();
		 }
	}
	
	// // --------------Volume------------------------------------------------

	private int getSlabs_Volume(float rot) {
		float tempAngleVol = 0;
		float f = 360 - rot;

		iv_vol_0.setImageResource(R.drawable.dot_silver);
		iv_vol_1.setImageResource(R.drawable.dot_silver);
		iv_vol_2.setImageResource(R.drawable.dot_silver);
		iv_vol_3.setImageResource(R.drawable.dot_silver);
		iv_vol_4.setImageResource(R.drawable.dot_silver);
		iv_vol_5.setImageResource(R.drawable.dot_silver);
		iv_vol_6.setImageResource(R.drawable.dot_silver);
		iv_vol_7.setImageResource(R.drawable.dot_silver);
		iv_vol_8.setImageResource(R.drawable.dot_silver);
		iv_vol_9.setImageResource(R.drawable.dot_silver);
		iv_vol_10.setImageResource(R.drawable.dot_silver);

		if (f > 15 && f <= 45) {
			tempAngleVol = 30;
			iv_vol_9.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.95),
					0);
		} else if (f > 45 && f <= 110) {
			tempAngleVol = 60;
			iv_vol_10.setImageResource(R.drawable.bar_orange_10);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		} else if (f > 110 && f <= 135) {
			tempAngleVol = 120;
			iv_vol_0.setImageResource(R.drawable.bar_orange_0);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.00),
					0);
		} else if (f > 135 && f <= 165) {
			tempAngleVol = 150;
			iv_vol_1.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.15),
					0);
		} else if (f > 165 && f <= 195) {
			tempAngleVol = 180;
			iv_vol_2.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.25),
					0);
		} else if (f > 195 && f <= 220) {
			tempAngleVol = 210;
			iv_vol_3.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.35),
					0);
		} else if (f > 220 && f <= 250) {
			tempAngleVol = 240;
			iv_vol_4.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.45),
					0);
		} else if (f > 250 && f <= 285) {
			tempAngleVol = 270;
			iv_vol_5.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.55),
					0);
		} else if (f > 285 && f <= 315) {
			tempAngleVol = 300;
			iv_vol_6.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.65),
					0);
		} else if (f > 315 && f <= 345) {
			tempAngleVol = 330;
			iv_vol_7.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.75),
					0);
		} else if (f > 345 || f < 15) {
			tempAngleVol = 1;
			iv_vol_8.setImageResource(R.drawable.dot_orange);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.85),
					0);
		}

		startAngle_Vol = (int) tempAngleVol;

		// Rotates by the gap between the finger angle and the slab angle to snap the volume dial
		// image.
		rotateDialer(f - tempAngleVol);

		return (int) tempAngleVol;
	}

	/**
	 * Looks up the twelve preset dots, the eleven volume dots and the twelve preset row
	 * containers. Each row's click goes to onClick, which reads the row's tag as an angle.
	 */
	private void init_Preset_Volume() {
		// Preset indicator dots
		iv_off = (ImageView) findViewById(R.id.iv_off);
		iv_jazz = (ImageView) findViewById(R.id.iv_Jazz);
		iv_pop = (ImageView) findViewById(R.id.iv_Pop);
		iv_hiphop = (ImageView) findViewById(R.id.iv_HipHop);
		iv_metal = (ImageView) findViewById(R.id.iv_Metal);
		iv_rock = (ImageView) findViewById(R.id.iv_Rock);
		iv_dance = (ImageView) findViewById(R.id.iv_Dance);
		iv_folk = (ImageView) findViewById(R.id.iv_Folk);
		iv_normal = (ImageView) findViewById(R.id.iv_Normal);
		iv_classic = (ImageView) findViewById(R.id.iv_Classic);
		iv_flat = (ImageView) findViewById(R.id.iv_Flat);
		iv_bass = (ImageView) findViewById(R.id.iv_Bass);

		// Volume Views

		iv_vol_0 = (ImageView) findViewById(R.id.vol_0);
		iv_vol_1 = (ImageView) findViewById(R.id.vol_1);
		iv_vol_2 = (ImageView) findViewById(R.id.vol_2);
		iv_vol_3 = (ImageView) findViewById(R.id.vol_3);
		iv_vol_4 = (ImageView) findViewById(R.id.vol_4);
		iv_vol_5 = (ImageView) findViewById(R.id.vol_5);
		iv_vol_6 = (ImageView) findViewById(R.id.vol_6);
		iv_vol_7 = (ImageView) findViewById(R.id.vol_7);
		iv_vol_8 = (ImageView) findViewById(R.id.vol_8);
		iv_vol_9 = (ImageView) findViewById(R.id.vol_9);
		iv_vol_10 = (ImageView) findViewById(R.id.vol_10);

		ll_off = (LinearLayout) findViewById(R.id.ll_0);
		ll_jazz = (LinearLayout) findViewById(R.id.ll_1);
		ll_pop = (LinearLayout) findViewById(R.id.ll_2);
		ll_hiphop = (LinearLayout) findViewById(R.id.ll_3);
		ll_metal = (LinearLayout) findViewById(R.id.ll_4);
		ll_rock = (LinearLayout) findViewById(R.id.ll_5);
		ll_dance = (LinearLayout) findViewById(R.id.ll_6);
		ll_folk = (LinearLayout) findViewById(R.id.ll_7);
		ll_normal = (LinearLayout) findViewById(R.id.ll_8);
		ll_classic = (LinearLayout) findViewById(R.id.ll_9);
		ll_flat = (LinearLayout) findViewById(R.id.ll_10);
		ll_bass = (LinearLayout) findViewById(R.id.ll_11);

		// Set Click Listeners
		ll_off.setOnClickListener(this);
		ll_jazz.setOnClickListener(this);
		ll_pop.setOnClickListener(this);
		ll_hiphop.setOnClickListener(this);
		ll_metal.setOnClickListener(this);
		ll_rock.setOnClickListener(this);
		ll_dance.setOnClickListener(this);
		ll_folk.setOnClickListener(this);
		ll_normal.setOnClickListener(this);
		ll_classic.setOnClickListener(this);
		ll_flat.setOnClickListener(this);
		ll_bass.setOnClickListener(this);

	}

	private void getCurrentVolLevel() {

		// Current volume as a percentage with integer division: 7 of 15 gives 46, which lights dot
		// 4.
		int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
				* 100 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		iv_vol_0.setImageResource(R.drawable.dot_silver);
		iv_vol_1.setImageResource(R.drawable.dot_silver);
		iv_vol_2.setImageResource(R.drawable.dot_silver);
		iv_vol_3.setImageResource(R.drawable.dot_silver);
		iv_vol_4.setImageResource(R.drawable.dot_silver);
		iv_vol_5.setImageResource(R.drawable.dot_silver);
		iv_vol_6.setImageResource(R.drawable.dot_silver);
		iv_vol_7.setImageResource(R.drawable.dot_silver);
		iv_vol_8.setImageResource(R.drawable.dot_silver);
		iv_vol_9.setImageResource(R.drawable.dot_silver);
		iv_vol_10.setImageResource(R.drawable.dot_silver);

		switch (currentVolume / 10) {
		case 0:
			iv_vol_0.setImageResource(R.drawable.dot_orange);
			break;
		case 1:
			iv_vol_1.setImageResource(R.drawable.dot_orange);
			break;
		case 2:
			iv_vol_2.setImageResource(R.drawable.dot_orange);
			break;
		case 3:
			iv_vol_3.setImageResource(R.drawable.dot_orange);
			break;
		case 4:
			iv_vol_4.setImageResource(R.drawable.dot_orange);
			break;
		case 5:
			iv_vol_5.setImageResource(R.drawable.dot_orange);
			break;
		case 6:
			iv_vol_6.setImageResource(R.drawable.dot_orange);
			break;
		case 7:
			iv_vol_7.setImageResource(R.drawable.dot_orange);
			break;
		case 8:
			iv_vol_8.setImageResource(R.drawable.dot_orange);
			break;
		case 9:
			iv_vol_9.setImageResource(R.drawable.dot_orange);
			break;
		case 10:
			iv_vol_10.setImageResource(R.drawable.dot_orange);
			break;
		}
		
		// Setting the progress fires the volume seekbar listener, which writes round(15 × 46 /
		// 100) = 7 back, the same level in the example.
		volume_Seek.setProgress(currentVolume);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Refreshes the dots once the key is released as well.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			getCurrentVolLevel();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Restores the thumb and the track position saved on the back press; both default to 0.
	 */
	void getSeekbarValuesOnLaunch() {
		seekbar.setProgress(usersData.getInt("SEEKBAR_PROGRESS", 0));
		DataCentral.mMediaPlayer.seekTo(usersData.getInt("SONG_PROGRESS", 0));
		if (DataCentral.menuItems.isEmpty() || DataCentral.menuItems == null
				|| DataCentral.menuItems.size() == 0) {
			songtime.setText(""
					+ utils.milliSecondsToTimer(DataCentral.mMediaPlayer.getCurrentPosition()));
		}
	}

	@Override
	public void onClick(View view) {

			// Each row's tag is its slab angle, so 360 − tag makes getSlabs see f = tag; a tag of
			// "60" selects the rock dot.
			getSlabs(360 - Float.valueOf(view.getTag().toString()), 0);
	}

	public void onAudioFocusChange(int focusChange) {

		switch (focusChange) {
		// Creates a player if none exists, resumes only when playback was wanted, and restores
		// full volume after ducking.
		case AudioManager.AUDIOFOCUS_GAIN:

			// Resume playback
			if (DataCentral.mMediaPlayer == null)
				DataCentral.mMediaPlayer = new MediaPlayer();
			else if (playpause && !DataCentral.mMediaPlayer.isPlaying())
				DataCentral.mMediaPlayer.start();
			DataCentral.mMediaPlayer.setVolume(1.0f, 1.0f);
			Toast.makeText(this, "AudioFocus Gained", Toast.LENGTH_SHORT).show();
			break;

		case AudioManager.AUDIOFOCUS_LOSS:

			// Lost focus for an unbounded amount of time: stop playback and
			// release media player
			int session = DataCentral.mMediaPlayer.getAudioSessionId();
			if (DataCentral.mMediaPlayer.isPlaying())
				DataCentral.mMediaPlayer.stop();

			DataCentral.mMediaPlayer.release();
			DataCentral.mMediaPlayer = null;

			if (DataCentral.mMediaPlayer == null)
				DataCentral.mMediaPlayer = new MediaPlayer();
			// The new player keeps the session of the equalizer and visualizer,
			// the track end listener and the current song, ready to play again
			DataCentral.mMediaPlayer.setAudioSessionId(session);
			DataCentral.mMediaPlayer.setOnCompletionListener(onCompletion);
			// Reloads the last track URI into the new player so that play works without picking
			// the track again.
			if (contentUri != null) {
				try {
					DataCentral.mMediaPlayer.setDataSource(getApplicationContext(), contentUri);
					DataCentral.mMediaPlayer.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Flips the flag off so the icon shows play and the call-idle and focus-gain paths do
			// not restart playback.
			if (playpause)
				playpause();
			Toast.makeText(this, "AudioFocus Lost", Toast.LENGTH_SHORT).show();
			break;

		// Pauses but leaves playpause true, so focus gain or the end of a call restarts playback.
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

			// Lost focus for a short time, but we have to stop
			// playback. We don't release the media player because playback
			// is likely to resume
			if (DataCentral.mMediaPlayer.isPlaying())
				DataCentral.mMediaPlayer.pause();
			break;

		// Lowers the volume to 10 percent; focus gain raises it back to 1.0.
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// Lost focus for a short time, but it's ok to keep playing
			// at an attenuated level
			if (DataCentral.mMediaPlayer.isPlaying())
				DataCentral.mMediaPlayer.setVolume(0.1f, 0.1f);
			break;
		}

	}

}
