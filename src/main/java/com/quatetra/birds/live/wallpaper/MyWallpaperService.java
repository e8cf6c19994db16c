/*
 * Loads bird, sprite and background bitmaps, a sound clip and an interstitial ad when the system
 * asks for a wallpaper engine, then hands them to an inner engine that redraws the wallpaper every
 * 300 ms. The engine's draw() paints the background chosen by the "position" preference and one of
 * 13 animation frames, then schedules itself again on its Handler while visible. A touch-down
 * reads three preference files to decide on vibration, sound and the touchEnabled flag, counts
 * taps and starts the ads activity at intervals. The bitmaps, frame, tapCount and
 * backgroundPosition live in the outer service, so onCreateEngine must fill them before any engine
 * draws.
 */
package com.quatetra.birds.live.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MyWallpaperService extends WallpaperService {


	boolean flag;
	Bitmap cbitmap;
	Bitmap  img1, img2, img3, img4, img5, img6;
	int img1w, img2w, img3w, img4w, img5w, img6w;
	int img1h, img2h, img3h, img4h, img5h, img6h;
	int touchX, touchY,extraWidth,extraHeight,wingWidth,wingHeight;
	String label,backgroundPosition;
    boolean  unusedFlag, unusedFlag2,touchEnabled;
	/**
	 * frame walks 1 to 13 in draw() and then wraps to 1. tapCount is checked before it is raised,
	 * so the ads screen opens on the 11th touch-down; after the reset to 1 the same touch raises
	 * it to 2, which makes each later opening come 10 touches apart.
	 */
	int frame=1,unusedX, unusedY, unusedS=1,unusedZ=1,touchCount=1,tapCount=1;
	Bitmap bird1 ,bird1Unused ,bird2 ,bird3 ,bird4 ,bird5 ,bird6 ,bird7 ,bird8 ,bird9 ,mBitmap,extraBitmap ,sprite1,sprite2,sprite3,back1,back2,back3,back4,back5,background,wingBitmap,zBitmap;



	Context context;
	Vibrator vibe;
	private InterstitialAd interstitial;
    /**
     * Created in onCreateEngine and started on touch when the "sound" preference allows it.
     */
    MediaPlayer soundPlayer;
    @Override
	public Engine onCreateEngine() {
	{
	    	
		  // Everything is loaded before the engine is built, because the engine constructor calls
		  // draw() at once, and draw() reads backgroundPosition and the back and bird bitmaps.
		  bird1= BitmapFactory.decodeResource(getResources(), R.drawable.g1);
	     
     	 
		  bird2= BitmapFactory.decodeResource(getResources(), R.drawable.g2);
	   

		  bird3= BitmapFactory.decodeResource(getResources(), R.drawable.g3);
	      

		  bird4 = BitmapFactory.decodeResource(getResources(), R.drawable.g4);
		  
		
		  
		  bird5= BitmapFactory.decodeResource(getResources(), R.drawable.g5);
	      

	      bird6= BitmapFactory.decodeResource(getResources(), R.drawable.g6);
	      
	      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	         // Read once per engine creation, so a changed background preference takes effect only
	         // when a new engine is made.
	         backgroundPosition = sp.getString("position","null");
	      
	      bird7= BitmapFactory.decodeResource(getResources(), R.drawable.g7);
	      
	   

	      bird8= BitmapFactory.decodeResource(getResources(), R.drawable.g8);
	    
	


	      bird9= BitmapFactory.decodeResource(getResources(), R.drawable.g9);
	     
	
	
	      sprite1= BitmapFactory.decodeResource(getResources(), R.drawable.sp1);
	   

	      sprite2= BitmapFactory.decodeResource(getResources(), R.drawable.sp2);
	      

	      sprite3= BitmapFactory.decodeResource(getResources(), R.drawable.sp3);
	      
  

	        back1= BitmapFactory.decodeResource(getResources(), R.drawable.back1);
	        
   

	        back2= BitmapFactory.decodeResource(getResources(), R.drawable.back2);
	      

	        back3= BitmapFactory.decodeResource(getResources(), R.drawable.back3);
	        

	        back4=BitmapFactory.decodeResource(getResources(), R.drawable.back4);
	        
  

	        back5= BitmapFactory.decodeResource(getResources(), R.drawable.back5);
	        
	        // loadAd starts an asynchronous load; displayInterstitial shows the ad only once
	        // isLoaded() reports true.
	        interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
			  AdRequest interstitialRequest = new AdRequest.Builder().build();
				interstitial.loadAd(interstitialRequest);
				
				// A second onCreateEngine call releases the previous player before replacing it,
				// so only one MediaPlayer is held at a time.
				if (soundPlayer != null) soundPlayer.release();
				soundPlayer = MediaPlayer.create(this,R.raw.name15);

	       }
		
		
		// The engine constructor draws at once, so every bitmap and backgroundPosition above must
		// already be set.
		return new MyWallpaperEngine();
	}

	private class MyWallpaperEngine extends Engine {
		int height;
		private int width;
		/**
		 * Handler() binds to the looper of the thread that builds the engine, so each posted
		 * drawRunner runs draw() on that thread.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		private Paint paint = new Paint();
		
		/**
		 * Starts true so that the first draw() schedules the next frame before any visibility
		 * callback arrives.
		 */
		private boolean visible = true;

		public MyWallpaperEngine() {
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeWidth(10f);
			// One frame is drawn now and another when the posted runnable runs; each draw()
			// removes pending runners before posting, so only one chain of frames stays queued.
			handler.post(drawRunner);
			draw();
		}
		
		final Runnable run = new Runnable() {
			
			

		        public void run() {
		        	
		        }
		    };
		    Handler handel= new Handler();

		

		

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Showing restarts the frame loop and hiding cancels the pending frame, so nothing is
			// drawn while the wallpaper is off screen.
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Pending frames are cancelled while visible is left true; the loop resumes only when
			// drawRunner is posted again, for example by onVisibilityChanged(true).
			this.visible = true;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Used by draw() for its random x and y; both stay 0 until the first surface change.
			this.width = width;
			this.height = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		
		/**
		 * Field initializers run before the constructor body, so maxNumber and circles are ready
		 * for the constructor's draw(). A stored value that is not a number makes Integer.valueOf
		 * throw while the engine is being built.
		 */
		private int maxNumber = Integer
				.valueOf(PreferenceManager.getDefaultSharedPreferences(
						MyWallpaperService.this).getString("numberOfCircles",
						"4"));

		private List<MyPoint> circles = new ArrayList<MyPoint>();
		

		@SuppressLint("WrongCall")
		@Override
		public void onTouchEvent(MotionEvent event) {
			Canvas canvas = null;
			// Only ACTION_DOWN does anything; every other action reaches default and does nothing.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				

				  // every tenth tap opens the ads screen
				  if (tapCount == 11) {
				    		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started
				    		// from a Service context, which has no task of its own.
				    		Intent myIntent = new Intent(
									MyWallpaperService.this, ads.class);

							myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							startActivity(myIntent);
							tapCount=1;
				    	}
				 
				  
				
				SharedPreferences vibPrefs = getSharedPreferences("bird", MODE_PRIVATE);
				SharedPreferences touchPrefs = getSharedPreferences("birds", MODE_PRIVATE);
				SharedPreferences soundPrefs = getSharedPreferences("birdss", MODE_PRIVATE);
				// Each key defaults to true, so vibration, sound and touch stay on until a setting
				// stores false.
				boolean vib = vibPrefs.getBoolean("vib", true);
				boolean touch = touchPrefs.getBoolean("touch", true);
				boolean sound = soundPrefs.getBoolean("sound", true);
				
				
				      // Vibration runs when "vib" is true, as is the default. "sound" below uses
				      // the same sense.
				      if(vib){
				      vibe = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
				      vibe.vibrate(50);
				      }
				      
				      
				
				// Stored in outer fields so that onDraw can place a bitmap at the last touch-down
				// point.
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				
				SurfaceHolder holder = getSurfaceHolder();
				if(sound){
			       // start() has no effect while the clip is still playing, so fast taps do not
			       // stack sounds.
			       soundPlayer.start();

			     }
				try {
					// The canvas is locked but not drawn on. The counter updates below happen only
					// when the lock succeeds, and the finally block posts the canvas back.
					canvas = holder.lockCanvas();

					if (canvas != null) {
						
						
				         circles.clear();
						
				        touchEnabled=touch;
				         System.out.print("value of bbb" + touchEnabled);
						
						 tapCount=tapCount+1;
								 touchCount=1;

					}

				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
				super.onTouchEvent(event);
			default:
				break;
			}
		}
		
		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {

					// Caps the list: once it holds maxNumber entries (4 by default) it is emptied.
					if (circles.size() >= maxNumber) {
						circles.clear();
					}
					
					
					
					int x = (int) (width * Math.random());
					int y = (int) (height * Math.random());
					
					// Values "1" to "5" pick back1 to back5; any other value, including the
					// default string "null", falls through to back4.
					if(backgroundPosition.equals("1")){
						canvas.drawBitmap(back1, 0, 0, new Paint());
					}
					else if(backgroundPosition.equals("2")){
						canvas.drawBitmap(back2, 0, 0, new Paint());
					}
					else if(backgroundPosition.equals("3")){
						canvas.drawBitmap(back3, 0, 0, new Paint());
					}
					else if(backgroundPosition.equals("4")){
						canvas.drawBitmap(back4, 0, 0, new Paint());
					}
					else if(backgroundPosition.equals("5")){
						canvas.drawBitmap(back5, 0, 0, new Paint());
					}
					else
						canvas.drawBitmap(back4, 0, 0, new Paint());
					
					// cycle through 13 animation frames
					if (frame == 1) {
						// The top two rows move right from x -20 to 444 while the lower two move
						// left from 400 to -200. The bitmaps rotate with period 3, so frame 13 and
						// the next frame 1 both show bird1, sprite1, bird4 and bird7. A full cycle
						// at 300 ms per frame takes 3.9 s.
						canvas.drawBitmap(bird1, -20, 35, new Paint());
						canvas.drawBitmap(sprite1, -20, 365, new Paint());
						canvas.drawBitmap(bird4, 400, 200, new Paint());
						canvas.drawBitmap(bird7, 400, 550, new Paint());
						frame++;
					} else if (frame == 2) {
						canvas.drawBitmap(bird2, 20, 35, new Paint());
						canvas.drawBitmap(sprite2, 20, 365, new Paint());
						canvas.drawBitmap(bird5, 350, 200, new Paint());
						canvas.drawBitmap(bird8, 350, 550, new Paint());
						frame++;
					} else if (frame == 3) {
						canvas.drawBitmap(bird3, 40, 35, new Paint());
						canvas.drawBitmap(sprite3, 40, 365, new Paint());
						canvas.drawBitmap(bird6, 250, 200, new Paint());
						canvas.drawBitmap(bird9, 250, 550, new Paint());
						frame++;
					} else if (frame == 4) {
						canvas.drawBitmap(bird1, 100, 35, new Paint());
						canvas.drawBitmap(sprite1, 100, 365, new Paint());
						canvas.drawBitmap(bird4, 220, 200, new Paint());
						canvas.drawBitmap(bird7, 220, 550, new Paint());
						frame++;
					} else if (frame == 5) {
						canvas.drawBitmap(bird2, 150, 35, new Paint());
						canvas.drawBitmap(sprite2, 150, 365, new Paint());
						canvas.drawBitmap(bird5, 190, 200, new Paint());
						canvas.drawBitmap(bird8, 190, 550, new Paint());
						frame++;
					} else if (frame == 6) {
						canvas.drawBitmap(bird3, 200, 35, new Paint());
						canvas.drawBitmap(sprite3, 200, 365, new Paint());
						canvas.drawBitmap(bird6, 150, 200, new Paint());
						canvas.drawBitmap(bird9, 150, 550, new Paint());
						frame++;
					} else if (frame == 7) {
						canvas.drawBitmap(bird1, 230, 35, new Paint());
						canvas.drawBitmap(sprite1, 230, 365, new Paint());
						canvas.drawBitmap(bird4, 80, 200, new Paint());
						canvas.drawBitmap(bird7, 80, 550, new Paint());
						frame++;
					} else if (frame == 8) {
						canvas.drawBitmap(bird2, 280, 35, new Paint());
						canvas.drawBitmap(sprite2, 280, 365, new Paint());
						canvas.drawBitmap(bird5, 60, 200, new Paint());
						canvas.drawBitmap(bird8, 60, 550, new Paint());
						frame++;
					} else if (frame == 9) {
						canvas.drawBitmap(bird3, 300, 35, new Paint());
						canvas.drawBitmap(sprite3, 300, 365, new Paint());
						canvas.drawBitmap(bird6, 40, 200, new Paint());
						canvas.drawBitmap(bird9, 40, 550, new Paint());
						frame++;
					}

					else if (frame == 10) {
						canvas.drawBitmap(bird1, 340, 35, new Paint());
						canvas.drawBitmap(sprite1, 340, 365, new Paint());
						canvas.drawBitmap(bird4, 0, 200, new Paint());
						canvas.drawBitmap(bird7, 0, 550, new Paint());
						frame++;
					} else if (frame == 11) {
						canvas.drawBitmap(bird2, 370, 35, new Paint());
						canvas.drawBitmap(sprite2, 370, 365, new Paint());
						canvas.drawBitmap(bird5, -20, 200, new Paint());
						canvas.drawBitmap(bird8, -20, 550, new Paint());
						frame++;
					} else if (frame == 12) {
						canvas.drawBitmap(bird3, 400, 35, new Paint());
						canvas.drawBitmap(sprite3, 400, 365, new Paint());
						canvas.drawBitmap(bird6, -80, 200, new Paint());
						canvas.drawBitmap(bird9, -80, 550, new Paint());
						frame++;
					}

					else if (frame == 13) {
						canvas.drawBitmap(bird1, 444, 35, new Paint());
						canvas.drawBitmap(sprite1, 444, 365, new Paint());
						canvas.drawBitmap(bird4, -200, 200, new Paint());
						canvas.drawBitmap(bird7, -200, 550, new Paint());
						frame = 1;
					}

				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Removing before posting keeps at most one drawRunner queued, even though the
			// constructor both posts and calls draw().
			handler.removeCallbacks(drawRunner);
			if (visible) {
				// The 300 ms delay sets the frame rate to about 3.3 frames per second; while
				// hidden, no further frame is scheduled.
				handler.postDelayed(drawRunner, 300);
			}
		}
		

		 public void displayInterstitial() {
			  // Uses the interstitial created in onCreateEngine; if that ad has not finished
			  // loading, nothing is shown.
			  if (interstitial.isLoaded()) {
			    interstitial.show();
			 
			  }
			}
		 protected void onDraw(Canvas canvas) {
		        // Draws bird1 relative to the last touch-down point, subtracting img1h from x and
		        // img1w from y.
		        canvas.drawBitmap(bird1, touchX-img1h, touchY-img1w, new Paint());
		    }
		 

		private void drawCircles(Canvas canvas, List<MyPoint> circles) {
			for (MyPoint point : circles) {
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

			}

}
