/*
 * Activity the wallpaper opens every few taps: it loads an interstitial ad, shows a "More Apps"
 * dialog after a short delay, and on either button or Back tries to show the ad, starts a fresh
 * load and closes. The layout comes from R.layout.ads.
 */
package com.quatetra.birds.live.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ads extends Activity{
  
	InterstitialAd interstitial;
	AlertDialog alert;
      @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads);
        
        // Must run before displayInterstitial can be called, because displayInterstitial reads the
        // interstitial field this sets.
        ads();
        
          

                  
        final AlertDialog.Builder builder = new AlertDialog.Builder(ads.this);
        builder.setTitle("More Apps");
        builder.setMessage("if you like this Birds Live Wallpaper, you must try our other apps too.");
        
                builder.setPositiveButton("Yes",
                        new AlertDialog.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                         
	                            // Opens a store search page through ACTION_VIEW, which the system
	                            // hands to whatever app handles the link.
	                            Intent browserIntent = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse("https://play.google.com/store/search?q=examplestudio"));

								ads.this.startActivity(browserIntent);
								
								dialog.dismiss();

	                            // finish() only marks the activity to close; the calls after it
	                            // still run. The ad is shown only if it is already loaded, and
	                            // ads() then replaces the field with a new ad that starts loading.
	                            finish();
			                    displayInterstitial();
			    	            ads();
                            }

                        });

                

                builder.setNegativeButton("No",
                        new AlertDialog.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,int which) {
                            	dialog.dismiss();

	                            finish();
			                    displayInterstitial();
			    	            ads();
                            }
                        });

                // Built now but shown only by the delayed runnable below.
                alert = builder.create();
          
            Handler handler = new Handler();
            // The dialog appears 500 ms after onCreate instead of at once, unless the screen is
            // closing by then.
            handler.postDelayed(new Runnable() {
                public void run() {
             
            	if (!isFinishing()) alert.show();
            }
            }, 500);
            }


	public void displayInterstitial() {
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	 
	  }
	}

	public void ads(){
		// Each call creates a new InterstitialAd, so any earlier ad object held in the field is
		// replaced.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		  AdRequest interstitialRequest = new AdRequest.Builder().build();
			interstitial.loadAd(interstitialRequest);
			
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)  {
	        // Back closes the activity through finish() after the ad attempt; returning false
	        // without calling the superclass skips the default Back handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK){
	        	
	        	displayInterstitial();
	        	ads();
	            finish();
	            return false;
	        }else
	            return super.onKeyDown(keyCode, event);
	    } 
	
}
