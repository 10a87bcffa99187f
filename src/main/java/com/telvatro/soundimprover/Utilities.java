/*
 * Converts playback times between milliseconds, an "h:m:ss" or "m:ss" display string and a 0 to
 * 100 progress value; the methods share no state.
 */
package com.telvatro.soundimprover;

public class Utilities {
	
	public String milliSecondsToTimer ( long milliseconds )
	{
		String finalTimerString = "";
		String secondsString = "";
		
		//Convert total duration into time
		int hours   = (int) (milliseconds / ( 1000 * 60 * 60 ));
		// For 3,725,000 ms this gives 1 hour, 2 minutes and 5 seconds, shown as "1:2:05"; minutes
		// are not zero-padded.
		int minutes = (int)( milliseconds % ( 1000 * 60 * 60 )) / (1000*60);
		int seconds = (int)((milliseconds % ( 1000 * 60 * 60 )) % ( 1000*60)/1000);
		
		if ( hours > 0)
		{
			finalTimerString = hours + ":";
		}
		
		if ( seconds < 10)
		{
			secondsString = "0" + seconds;
		}
		else
		{
			secondsString = "" + seconds;
		}
		
		finalTimerString = finalTimerString + minutes +":" + secondsString;
		
		//return timer string
		return finalTimerString;
	}
	
	/**
	 * Function to get progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public int getProgressPercentage ( long currentDuration ,long totalDuration )
	{
		Double percentage = (double) 0;
		
		// Both values are cut to whole seconds first, so 59,999 of 120,000 ms counts as 59 of 120
		// seconds, giving 49.
		long currentSeconds = ( int ) ( currentDuration / 1000 );
		long totalSeconds   = ( int ) ( totalDuration  / 1000 );
		
		//calculating percentage
		percentage = ( double )( currentSeconds ) / totalSeconds * 100 ;
		
		//return percentage
		
		return percentage.intValue();
	}
	
	public int progressToTimer ( int progress , int totalDuration )
	{
		int currentDuration = 0;
		// Works in whole seconds: 50 with 245,700 ms becomes 245 s, then 122 s, returned as
		// 122,000 ms.
		totalDuration = totalDuration/1000;
		currentDuration = ( int )( ( ( double ) progress / 100 )*( totalDuration )) ;
		return (currentDuration * 1000 );
	}
}
