/*
 * Static state shared by the screens: one MediaPlayer, the song list, the chosen song ID and
 * index, the Custom_Audio_Action flag and a 12-row table of five values each. The static block
 * creates the player and an empty list when the class first loads.
 */
package com.telvatro.soundimprover;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class DataCentral {
	static MediaPlayer mMediaPlayer;
	static ArrayList<HashMap<String, Object>> menuItems;
	static long song;
	static int index=0;
	static boolean Custom_Audio_Action=false;
	
	//Preset Value for equalizer
	 static int[][] presetValue = new int[][] 
  			{{60,50,50,50,60},
  			 {63,57,43,57,67},
  			 {47,57,67,53,43},
  			 {67,60,50,53,60},
  			 {63,53,80,60,50},
  			 {67,60,47,60,67},
  			 {70,50,57,63,53},
  			 {60,50,50,57,47},
  			 {60,50,50,50,60},
  			 {67,60,43,63,63},
  			 {50,50,50,50,50},
  			 {65,80,50,50,50}};
	
	static {
        mMediaPlayer = new MediaPlayer();
        menuItems = new ArrayList<HashMap<String, Object>>();
    }
}
