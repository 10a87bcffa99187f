/*
 * Shows the welcome layout, starts a background scan of the device's external audio store and,
 * after about three seconds, closes itself and opens EqualizerScreen. The scan adds one map per
 * track to the shared DataCentral.menuItems list and then sorts that list by artist. The timer
 * thread does not wait for the scan, so the two run independently of each other.
 */
package com.telvatro.soundimprover;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class WelcomeScr extends Activity {
    // Thread with a 3 second timeout
    private Thread mSplashThread; 
    @Override 
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
    	setContentView(R.layout.welcome_screen);
    	// The scan is launched before the timer thread, so it fills the list during the splash
    	// delay.
    	new PopulateSongList().execute();
    	final WelcomeScr scr = this; 
    	mSplashThread = new Thread() { 
            @Override 
            public void run() { 
               try { 
                  // wait() requires holding this thread's own monitor; an interrupt ends the wait
                  // early and falls through to the same navigation.
                  synchronized(this) { 
                     wait(3000); 
                  } 
               } 
               catch(InterruptedException ex){ 
               } 
               // finish() and startActivity() are called here on the timer thread, not the UI
               // thread.
               finish(); 
               Intent intent = new Intent(); 
               intent.setClass(scr, EqualizerScreen.class); 
               startActivity(intent); 
            } 
         }; 
         mSplashThread.start(); 

    }

    /**
     * Asyntask for populating a list of songs
     */
	private class PopulateSongList extends AsyncTask<Void, Void, String> {
		/**
		 * Kept as a field so onPostExecute can close it after doInBackground returns; it stays
		 * null if the query itself returned null.
		 */
		Cursor cursor;
		@Override
		protected String doInBackground(Void... params) {
			String title;
            String album;
            String artist;
            String track;
            String id;
            Utilities utils = new Utilities();
            // Query external audio
            ContentResolver musicResolver = getContentResolver();
            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // Iterate over results if valid
            cursor = musicResolver.query(musicUri, null, null, null, null);
             if(cursor == null) {
                 // query failed, handle error.
            	 return "QueryFailed" ;
             } else if (!cursor.moveToFirst()) {
                 // no media on the device
             	return "No Media";
             } else {
            	 do {
            		 // Each row becomes a map keyed by fixed strings; only ARTIST gets a fallback
            		 // for null, while TITLE, ALBUM and TRACK may be stored as null.
            		 HashMap<String,Object> currSong = new HashMap<String,Object>();
                     id = cursor.getString
                    		 (cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                     currSong.put("ID", id);
                     artist = cursor.getString
                        	 (cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                     currSong.put("ARTIST", artist != null ? artist : MediaStore.UNKNOWN_STRING);
                     title = cursor.getString
                        	 (cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                     currSong.put("TITLE", title);
                     album = cursor.getString
                        	 (cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                     currSong.put("ALBUM", album);
                     track = cursor.getString
                        	 (cursor.getColumnIndex(MediaStore.Audio.Media.TRACK));
                     currSong.put("TRACK", track);
                     //Add songDuration
                     Long time_MS = 
                    		 cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                     // Duration is kept both as raw milliseconds and as a string formatted by
                     // Utilities.milliSecondsToTimer.
                     currSong.put("DURATIONMS", time_MS);
                     //Add songDuration in Min:Sec string
                     currSong.put("DURATION_Min_Sec", 
                    		 utils.milliSecondsToTimer(time_MS));
                     // Rows are appended to the shared static list; nothing in this method clears
                     // earlier entries.
                     DataCentral.menuItems.add(currSong);
            	 }while(cursor.moveToNext());
            	 // Sort list with comparator, to compare the Map values.
                 try{
                 	// A NullPointerException from the comparator is swallowed, and "Success" is
                 	// still returned.
                 	Collections.sort(DataCentral.menuItems, new MapComparator("ARTIST"));
                 } catch(NullPointerException e) {
                 }
            	 return "Success";
             }
		}
		
		@Override 
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The cursor is closed on the UI thread once the background work has finished.
			if(cursor != null) {
				cursor.close();
			}
			Log.i("Collection", DataCentral.menuItems.toString());
		}
	}
	
	/**
	 * Used to sort songlist in A-Z order
	 */
	class MapComparator implements Comparator<Map<String, Object>> {
		  private final String key;
		  
		  public MapComparator(String key) {
		      this.key = key;
		  }
		  
		  /**
		   * Compares the key's values by their toString() in case-sensitive String order, so
		   * "Beatles" ('B' = 66) sorts before "abba" ('a' = 97). A map without the key throws
		   * NullPointerException.
		   */
		  public int compare(Map<String, Object> first, 
				  Map<String, Object> second) {
		      String firstValue = first.get(key).toString();
		      String secondValue = second.get(key).toString();
		      return firstValue.compareTo(secondValue);
		  }
	}
}
