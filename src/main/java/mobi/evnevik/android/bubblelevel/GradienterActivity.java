/*
 * Runs the bubble level screen. Accelerometer readings arrive in onSensorChanged and become roll
 * and pitch angles, which are shown as text and used to place the bubble inside the ring drawn by
 * the Show view. The activity writes Show's bubbleX, bubbleY, ringX and ringY fields and then asks
 * it to redraw. onCreate must run first, because it measures the display and both bitmaps to fix
 * the centre, half sizes and radius that every sensor event uses. onStart then loads the
 * sensitivity and background picture from the default preferences. Sensor listening follows
 * onResume, onPause and the parity of the pause button's toggleCount, and the activity also hosts
 * gift views offered through GiftCallback and an exit dialog on Back.
 */
package mobi.evnevik.android.bubblelevel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import mobi.evnevik.android.fw.AppFramework;
import mobi.evnevik.android.fw.ExitDialog;
import mobi.evnevik.android.fw.GIFTView;
import mobi.evnevik.android.fw.GiftCallback;
import mobi.evnevik.android.fw.GiftType;

public class GradienterActivity extends Activity implements
		SensorEventListener, OnClickListener, GiftCallback {

	SensorManager sensorManager;

	/**
	 * roll and pitch hold the angles rounded half up to one decimal and only feed the displayed
	 * text; bubble placement uses the unrounded values.
	 */
	private float roll;

	private float pitch;

	/**
	 * Pixel offset of the bubble from the centre along x for the last in-range roll, truncated to
	 * an int.
	 */
	private int shiftX;

	private float shiftY;

	private float bubbleX;

	private float bubbleY;

	/**
	 * Half sizes of the ring and bubble bitmaps, using integer division; for example, a 101 px
	 * wide ring gives 50.
	 */
	private int ringHalfWidth;

	private int ringHalfHeight;

	private int bubbleHalfWidth;

	private int bubbleHalfHeight;

	/**
	 * Limit on the distance from the screen centre to the bubble centre; a computed position at or
	 * beyond it is not applied.
	 */
	private int radius;

	/**
	 * lastX and lastY hold the bubble position at the last redraw, and each new position is
	 * compared with them to skip moves under 2.5 px.
	 */
	private float lastX;
	
	private float lastY;

	private Bitmap ringBitmap;

	private Bitmap bubbleBitmap;

	private TextView rollText;

	private TextView pitchText;

	private ImageView levelImage;

	/**
	 * Half the display width rounded down, so 481 gives 240; centerY keeps the same integer half
	 * of the height as a float.
	 */
	private int centerX;

	private float centerY;

	/**
	 * System auto-rotate setting read in onCreate (2 if absent) and written back in onDestroy.
	 */
	private int savedAutoRotate;

	private RelativeLayout rootLayout;

	/**
	 * Angle in degrees at which the bubble reaches the ring edge, set in onStart from the
	 * sensitivity string array.
	 */
	private int sensitivity;

	/**
	 * Cap on each acceleration and also the divisor passed to asin, so a reading equal to it maps
	 * to 90°.
	 */
	private static int maxTilt = 10;

	private Button aboutButton;

	private Button settingsButton;

	private Boolean enabled = true;

	private SharedPreferences prefs;

	private String[] sensitivityValues;

	private long lastEventTime = -1;

	private Boolean ready = true;

	private Boolean initialized = true;

	private long startTime;

	private Button hiddenButton;

	private Show levelView;

	/**
	 * Picture choices indexed by the select_pic preference; an index outside 0 to 3 throws in
	 * onStart.
	 */
	private int[] levelImages = {2130837507, 2130837508,
			2130837509, 2130837510};

	private int picIndex;

	/**
	 * Pixel height of the display; a value of 320 selects the larger radius and the 4 px edge
	 * insets.
	 */
	public static int screenHeight;

	Button pauseButton;

	/**
	 * Counts pause-button presses: an odd count means the listener is off, an even count means it
	 * is on.
	 */
	int toggleCount;

	GIFTView giftView;
	
	GIFTView openGiftView;

	public int screenWidth;
	
	/**
	 * Each flag is set on the first call to its show method, so each gift view loads at most once
	 * per activity instance; onCreate resets both.
	 */
	private boolean giftLoaded = false;
	
	private boolean openGiftLoaded = false;

	/**
	 * GiftCallback entry. The first call builds and loads giftView on the UI thread, whichever
	 * thread calls it, and makes visible the view whose clicks open it in onClick; later calls do
	 * nothing.
	 */
	@Override
	public final void showGiftView() {
		if(!giftLoaded) {
			giftLoaded = true;
			if(giftLoaded) {
				this.runOnUiThread(new Runnable() {
		
					public final void run() {
						giftView = new GIFTView(GradienterActivity.this);
						giftView.setHost(GradienterActivity.this);
						giftView.load(GiftType.GIFT);
						findViewById(2131230745).setVisibility(View.VISIBLE);
					}
		
				});
			}
		}
	}

	/**
	 * Works like showGiftView, but it is skipped while the activity is finishing, and the open
	 * gift is shown at once instead of waiting for a click.
	 */
	@Override
	public final void showOpenGiftView() {
		if(!isFinishing() && !openGiftLoaded) {
			openGiftLoaded = true;
			if(openGiftLoaded) {
				this.runOnUiThread(new Runnable() {
		
					public final void run() {
						openGiftView = new GIFTView(GradienterActivity.this);
						openGiftView.setHost(GradienterActivity.this);
						openGiftView.load(GiftType.OPEN);
						if(openGiftView != null) openGiftView.show(true);
					}
				});
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2130903047);
		
		
		giftLoaded = false;
		
		openGiftLoaded = false;
		
		findViewById(2131230745).setVisibility(View.GONE);
		findViewById(2131230745).setOnClickListener(this);
		// When from is "not_de" and stat is "1" (the values StartActivity forwards), the framework
		// attaches with rid, and both flags are then removed from the stored intent so it no
		// longer carries them.
		String from = getIntent().getStringExtra("from");
		String stat = getIntent().getStringExtra("stat");
		String rid = getIntent().getStringExtra("rid_n2");
		if ("not_de".equals(from) && "1".equals(stat)) {
			AppFramework.getInstance().attachWithNotification(this, rid);
			Intent intent = getIntent();
			intent.removeExtra("from");
			intent.removeExtra("stat");
			this.setIntent(intent);
		} else {
			AppFramework.getInstance().attach(this);
		}
		AppFramework.getInstance().setGiftCallback(this);

		final Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		centerX = width / 2;
		centerY = height / 2;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		System.out.println(centerX + "aa" + centerY);
		levelImage = (ImageView) this.findViewById(2131230737);

		startTime = System.currentTimeMillis();

		savedAutoRotate = Settings.System.getInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 2);

		rootLayout = (RelativeLayout) findViewById(2131230736);
		screenHeight = dm.heightPixels;
		aboutButton = (Button) findViewById(2131230740);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		levelView = (Show) findViewById(2131230744);
		// A screen 320 px tall gets 15 px more radius; for example, a ring 200 px wide and a
		// bubble 40 px wide give 80, or 95 on such a screen.
		if (screenHeight == 320) {
			radius = (levelView.ringBitmap.getWidth() - levelView.bubbleBitmap
					.getWidth())
					/ 2 + 15;
			System.out.println(levelView.ringBitmap.getWidth() + "myview"
					+ levelView.ringBitmap.getHeight());
		} else {
			radius = (levelView.ringBitmap.getWidth() - levelView.bubbleBitmap
					.getWidth())
					/ 2;
		}
		// Uses the same resource id that Show decodes for its bubble, so these half sizes match
		// what is drawn.
		bubbleBitmap = BitmapFactory.decodeResource(getResources(),
				2130837515);
		bubbleHalfWidth = bubbleBitmap.getWidth() / 2;
		bubbleHalfHeight = bubbleBitmap.getHeight() / 2;
		ringBitmap = levelView.ringBitmap;
		ringHalfWidth = ringBitmap.getWidth() / 2;
		ringHalfHeight = ringBitmap.getHeight() / 2;
		// The bubble starts centred, with its top-left at the centre minus its half size. lastX
		// and lastY start at the same spot, so the first redraw needs a 2.5 px move.
		bubbleX = centerX - bubbleHalfWidth;
		bubbleY = centerY - bubbleHalfHeight;
		lastX = centerX - bubbleHalfWidth;
		lastY = centerY - bubbleHalfHeight;

		// Seeds Show's draw positions so the first onDraw places the ring and bubble centred.
		levelView.bubbleX = bubbleX;
		levelView.bubbleY = bubbleY;
		levelView.ringX = centerX - ringHalfWidth;
		levelView.ringY = centerY - ringHalfHeight;

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		rollText = (TextView) findViewById(2131230738);
		pitchText = (TextView) findViewById(2131230739);
		aboutButton.setBackgroundDrawable(getResources().getDrawable(
				2130837531));
		aboutButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(GradienterActivity.this, aboutActivity.class);
				startActivity(i);
			}
		});
		hiddenButton = (Button) findViewById(2131230741);
		hiddenButton.setVisibility(android.view.View.INVISIBLE);
		settingsButton = (Button) findViewById(2131230742);

		if (screenWidth >= 540) {
			settingsButton.setBackgroundDrawable(getResources().getDrawable(
					2130837539));
		} else {
			settingsButton.setBackgroundDrawable(getResources().getDrawable(
					2130837538));
		}

		settingsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(GradienterActivity.this,
						settingActivity.class);
				startActivity(i);
			}
		});
		pauseButton = (Button) findViewById(2131230743);

		pauseButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each press flips listening: an odd count unregisters and shows a paused
				// drawable, and an even count registers again at SENSOR_DELAY_NORMAL, matching the
				// parity test in onResume.
				toggleCount++;
				System.out.println(toggleCount);
				if (toggleCount % 2 != 0) {
					sensorManager.unregisterListener(GradienterActivity.this);
					if (screenWidth >= 540) {
						pauseButton.setBackgroundDrawable(getResources()
								.getDrawable(2130837535));
					} else if(screenWidth == 480){
						pauseButton.setBackgroundDrawable(getResources()
								.getDrawable(2130837534));						
					}
					else {
						pauseButton.setBackgroundDrawable(getResources()
								.getDrawable(2130837533));
					}

				} else {
					sensorManager.registerListener(GradienterActivity.this,
							sensorManager
									.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
							SensorManager.SENSOR_DELAY_NORMAL);
				
					if(screenWidth == 480) {
						pauseButton.setBackgroundDrawable(getResources()
								.getDrawable(2130837544));
					}
					else if(screenWidth == 540) {
						pauseButton.setBackgroundDrawable(getResources()
								.getDrawable(2130837545));
					}
					else {
						pauseButton.setBackgroundDrawable(getResources()
								.getDrawable(2130837543));
					}
				}
			}
		});
	}

	/**
	 * Restores the auto-rotate setting saved in onCreate, stops sensor updates and releases
	 * whichever gift views were created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Settings.System.putInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, savedAutoRotate);
		sensorManager.unregisterListener(this);
		if(giftView != null) giftView.release();
		if(openGiftView != null) openGiftView.release();
	}

	/**
	 * Back goes first to whichever gift view is showing, and that view decides the return value.
	 * Otherwise an exit dialog appears and the key is consumed: its positive button finishes the
	 * activity and its neutral button sends the task to the back, leaving the activity alive.
	 * Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (giftLoaded && giftView != null && giftView.isShowing()) {
				bRet = giftView.onKeyDown(keyCode, event);
			} else if (openGiftLoaded && openGiftView != null && openGiftView.isShowing()) {
				bRet = openGiftView.onKeyDown(keyCode, event);
			} else {
				final ExitDialog exitDialog = new ExitDialog(this);
				exitDialog.setCanceledOnTouchOutside(false);
				exitDialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							finish();
						} else if (which == DialogInterface.BUTTON_NEUTRAL) {
							moveTaskToBack(true);
						}
					}
				});
				exitDialog.show();
				bRet = true;
			}
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume registers again unless the pause button has paused the readings.
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onRestart() {
		System.out.println("onReStart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (toggleCount % 2 == 0) {
			sensorManager.registerListener(this, sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER: {

			// values[0] and values[1] are the accelerations along the device's x and y axes in
			// m/s².
			float vectorX = event.values[0];
			float vectorY = event.values[1];

			// Clamped to ±maxTilt, so the ratio stays in [-1, 1] and asin never
			// returns NaN. For example, 9.81 gives about 78.8°.
			if (vectorX > maxTilt) {
				vectorX = maxTilt;
			} else if (vectorX < -maxTilt) {
				vectorX = -maxTilt;
			}

			if (vectorY > maxTilt) {
				vectorY = maxTilt;
			} else if (vectorY < -maxTilt) {
				vectorY = -maxTilt;
			}

			// Example: a vectorX of 5 gives asin(0.5), a roll of 30°; a reading of -10 or less
			// gives -90°.
			float rollD = (float) Math.toDegrees((float) Math.asin(vectorX
					/ maxTilt));
			float pitchD = (float) Math.toDegrees((float) Math.asin(vectorY
					/ maxTilt));

			// Rounded half up to one decimal for display, so 12.3456 becomes 12.3.
			BigDecimal bd = new BigDecimal(pitchD);
			bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
			pitch = bd.floatValue();

			String pitchS = pitch + "°";

			bd = new BigDecimal(rollD);
			bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
			roll = bd.floatValue();

			String rollS = roll + "°";

			rollText.setText(rollS);
			pitchText.setText(pitchS);

			// The bubble is reset to the centre on each event, so the offsets below are measured
			// from the centre and not added to the previous position.
			bubbleX = centerX - bubbleHalfWidth;
			bubbleY = centerY - bubbleHalfHeight;
			// Inside the sensitivity range the offset is linear in the angle. Example: with
			// sensitivity 10, ringHalfWidth 100 and bubbleHalfWidth 20, travelX is 80, so a 5°
			// roll gives shiftX 40 and a -2.5° roll gives -20.
			if (Math.abs(rollD) < sensitivity) {
				int travelX = ringHalfWidth - bubbleHalfWidth;
				shiftX = (int) ((rollD / sensitivity) * travelX);
				bubbleX += shiftX;

			} else {
				// Past the range the bubble is pinned: at the left edge plus 6 px for a strong
				// negative roll, otherwise at the right inner edge, where its right side meets the
				// ring's.
				if (rollD < 0 - sensitivity) {
					bubbleX = centerX - ringHalfWidth + 6;
				} else {
					bubbleX = centerX - bubbleHalfWidth + ringHalfWidth
							- bubbleHalfWidth;
				}
			}
			
			// Pitch is negated, so a positive pitch raises the bubble (smaller y). Travel is 4 px
			// shorter than the horizontal one, and for 0 < |pitch| ≤ 40 a 2 px nudge is added: +2
			// for negative pitch, -2 for positive. Example: with travelY 76, sensitivity 10 and
			// pitch 5, the offset is (int)(-38 - 2) = -40.
			if (Math.abs(pitchD) < sensitivity) {
				if (0 < Math.abs(pitchD) && Math.abs(pitchD) <= 40) {
					if (pitchD < 0) {
						int travelY = (ringHalfHeight - bubbleHalfHeight)
								- 4;
						shiftY = (int) (((-pitchD) / sensitivity) * travelY + 2);
					} else {
						int travelY = (ringHalfHeight - bubbleHalfHeight)
								- 4;
						shiftY = (int) (((-pitchD) / sensitivity) * travelY - 2);
					}
				} else {
					int travelY = (ringHalfHeight - bubbleHalfHeight) - 4;
					shiftY = (int) (((-pitchD) / sensitivity) * travelY);
				}

				bubbleY += shiftY;

			} else {

				// Past the range the bubble is pinned to the top inner edge when pitch is at or
				// above sensitivity and to the bottom edge otherwise, with 4 px or 7 px insets
				// chosen by the 320 px height check.
				if (pitchD >= sensitivity) {
					if (screenHeight == 320) {
						bubbleY = centerY - ringHalfHeight + 4;
					} else {
						bubbleY = centerY - ringHalfHeight + 7;
					}
				} else {
					if (screenHeight == 320) {
						bubbleY = centerY + ringHalfHeight
								- (bubbleBitmap.getHeight() / 2) * 2;
					} else {
						bubbleY = centerY + ringHalfHeight
								- (bubbleBitmap.getHeight() / 2) * 2 - 7;
					}

				}
			}

			double distanceMoved;
			
			// The bubble centre is its top-left plus half the bubble width, on both axes.
			float bubbleCenterX = bubbleX + levelView.bubbleBitmap.getWidth() / 2;
			float bubbleCenterY = bubbleY + levelView.bubbleBitmap.getWidth() / 2;
			
			// only move the bubble while its centre stays inside the ring
			boolean insideRing = Math.sqrt((bubbleCenterX - centerX)*(bubbleCenterX - centerX)+(bubbleCenterY - centerY)*(bubbleCenterY - centerY)) < radius;
			// When the position falls outside, Show's fields and lastX/lastY stay unchanged, so
			// the bubble remains where it was last drawn.
			if(insideRing){

				
				levelView.bubbleX = bubbleX;
				levelView.bubbleY = bubbleY;
				levelView.ringX = centerX - ringHalfWidth;
				levelView.ringY = centerY - ringHalfHeight;
				
				// Example: a move from (100,100) to (101,102) is about 2.24 px, so nothing is
				// redrawn and lastX/lastY keep the old spot until later moves add up to 2.5 px.
				distanceMoved = Math.sqrt((bubbleX - lastX) * (bubbleX -
				  lastX) + (bubbleY - lastY) * (bubbleY - lastY)); if (distanceMoved
				  >= 2.5) { Log.d("sss", "compared");
				  levelView.postInvalidate();
				  lastX = bubbleX; lastY = bubbleY;
				}

			}
		}
		}
	}

	/**
	 * Runs each time the screen comes back into view, so values changed in settingActivity take
	 * effect on return. The stored strings go through parseInt, so a non-numeric value throws, and
	 * the sensitivity index must fall within the string array.
	 */
	@Override
	protected void onStart() {

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String sensitivityIndex = prefs.getString("select_sensitivity", "0");
		String index = prefs.getString("select_pic", "0");
		picIndex = Integer.parseInt(index);
		int sensitivity_index = Integer.parseInt(sensitivityIndex);
		sensitivityValues = getResources().getStringArray(
				2131034114);
		sensitivity = Integer.parseInt(sensitivityValues[sensitivity_index]);

		levelImage.setImageResource(levelImages[picIndex]);


		super.onStart();
	}

	/**
	 * Only the view made visible by showGiftView is routed here, and it opens giftView once
	 * giftView has been loaded.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case 2131230745:
			if(giftLoaded && giftView != null) {
				giftView.show(true);
			}
		}		
	}

}
