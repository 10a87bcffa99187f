/*
 * Shows a ViewFlipper of catalogue pages that the user pages through with horizontal flings. The
 * gesture listener turns each fling into SwipeLeft or SwipeRight, and these move one page with
 * matching slide animations but never past the first or last child. Leaving by the home icon or
 * the back key clears DataCentral.Custom_Audio_Action. onCreate must assign vf before any fling
 * arrives.
 */
package com.telvatro.soundimprover;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class Catalogues_Activity extends Activity {

	ViewFlipper vf=null;

	
	GestureDetector.SimpleOnGestureListener simpleOnGestureListener
	= new GestureDetector.SimpleOnGestureListener(){

		// e1 is where the fling started and e2 where it ended, so a start at x=300 and an end at
		// x=200 gives 100 > 50 and calls SwipeLeft. Movement of 50 pixels or less either way does
		// nothing, but the fling is still reported as handled.
		public boolean onFling(MotionEvent e1, 
				MotionEvent e2, float velocityX, float velocityY) {
			float sensitivity = 50;
			if((e1.getX() - e2.getX()) > sensitivity){
				
				SwipeLeft();
				
			}else if((e2.getX() - e1.getX()) > sensitivity){
				SwipeRight();
			}
			
			return true;
		
		}	

};

	

	GestureDetector gestureDetector 
	= new GestureDetector(simpleOnGestureListener);
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		 // Every touch on the activity goes to the detector, which is what fires onFling.
		 return gestureDetector.onTouchEvent(event);
	}
	
	private void SwipeRight(){
		// Stops at the first page, so a right swipe there does nothing.
		if(vf.getDisplayedChild()>0)
		{
		vf.setInAnimation(inFromLeftAnimation());
		vf.setOutAnimation(outToRightAnimation());
		vf.showPrevious();
		}
	}
	
	private void SwipeLeft(){
		// Stops at the last index, getChildCount()-1, so a left swipe on the last page does
		// nothing.
		if(vf.getDisplayedChild() < (vf.getChildCount()-1))
	    {
		vf.setInAnimation(inFromRightAnimation());
		vf.setOutAnimation(outToLeftAnimation());
		vf.showNext();
	    }
	}
	
	   protected Animation inFromRightAnimation() {
			 
			// Offsets are fractions of the parent's width: the page starts one full width to the
			// right (+1.0) and slides to its normal place (0.0), with no vertical movement.
			Animation inFromRight = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT,  +1.0f, TranslateAnimation.RELATIVE_TO_PARENT,  0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,  0.0f, TranslateAnimation.RELATIVE_TO_PARENT,   0.0f
			);
			// All four slide animations last 500 ms and speed up as they go.
			inFromRight.setDuration(500);
			inFromRight.setInterpolator(new AccelerateInterpolator());
			return inFromRight;
			}

			protected Animation outToLeftAnimation() {
			 
			Animation outtoLeft = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT,  0.0f, TranslateAnimation.RELATIVE_TO_PARENT,  -1.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,  0.0f, TranslateAnimation.RELATIVE_TO_PARENT,   0.0f
			);
			outtoLeft.setDuration(500);
			outtoLeft.setInterpolator(new AccelerateInterpolator());
			return outtoLeft;
			}

			protected Animation inFromLeftAnimation() {
			 
			 Animation inFromLeft = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT,  -1.0f, TranslateAnimation.RELATIVE_TO_PARENT,  0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,  0.0f, TranslateAnimation.RELATIVE_TO_PARENT,   0.0f
			);
			inFromLeft.setDuration(500);
			inFromLeft.setInterpolator(new AccelerateInterpolator());
			return inFromLeft;
			}

			protected Animation outToRightAnimation() {
			 
			Animation outtoRight = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT,  0.0f, TranslateAnimation.RELATIVE_TO_PARENT,  +1.0f,
				TranslateAnimation.RELATIVE_TO_PARENT,  0.0f, TranslateAnimation.RELATIVE_TO_PARENT,   0.0f
			);
			outtoRight.setDuration(500);
			outtoRight.setInterpolator(new AccelerateInterpolator());
			return outtoRight;
			}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catalogue_screen);
        vf=(ViewFlipper)findViewById(R.id.viewFlipper1);
        
        ImageView home = (ImageView)findViewById(R.id.iv_home_catalogue);
        home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(Catalogues_Activity.this, R.anim.image_click));
				// Clearing the flag before finish tells the calling screen that the user left
				// without choosing audio.
				DataCentral.Custom_Audio_Action = false;
				finish();
				
			}
		});
        
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // The repeat check clears the flag only on the first back event of a held key; super
	        // still handles the key and closes the screen.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

	        		DataCentral.Custom_Audio_Action = false;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	
}
