/*
 * Forwards every received broadcast to the MusicStatusFetcher service, copying all of the
 * broadcast's extras onto the intent that starts it.
 */
package com.telvatro.soundimprover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StatusBroadcastReceiver extends BroadcastReceiver {
	
	public static final String ACTION_MUSIC_STATUS =
			   "com.telvatro.soundimprover.MUSIC_STATUS";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent serviceIntent = new Intent(context, MusicStatusFetcher.class);
		serviceIntent.putExtras(intent);
		context.startService(serviceIntent);
	}	
	
}
