/*
 * Drives the level screen through Robolectric: open builds it with a shadow accelerometer, tilt
 * sends readings to whatever listeners it registered, and the tests read back angles, bubble
 * position, listener state, dialogs and settings. open must run first in each test, since it sets
 * controller and activity, and later lifecycle steps go through that same controller so they act
 * on the same activity.
 */
package mobi.evnevik.android.bubblelevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.preference.ListPreference;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.evnevik.android.fw.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class GradienterActivityTest {

	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	private ActivityController<GradienterActivity> controller;

	private GradienterActivity activity;

	/**
	 * The sensor is added between create and start because the shadow is reached through the
	 * activity's sensorManager, and the activity is expected to be listening once resumed.
	 */
	private void open() {
		controller = Robolectric.buildActivity(GradienterActivity.class).create();
		activity = controller.get();
		sensors().addSensor(accelerometer);
		controller.start().resume().visible();
	}

	private ShadowSensorManager sensors() {
		return shadowOf(activity.sensorManager);
	}

	/**
	 * z is fixed at 9.8, so only x and y vary; the expected angles equal asin(value / 10) in
	 * degrees, as asin(0.2) = 11.5° and asin(0.9) = 64.2°.
	 */
	private void tilt(float x, float y) {
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, y, 9.8f}).build());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Show levelView() {
		return (Show) activity.findViewById(2131230744);
	}

	/**
	 * Calls onKeyDown directly, so the result is the activity's own answer, where true means it
	 * took the back key.
	 */
	private boolean backKey() {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private int background(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void readingsSetAnglesAndMoveBubbleInsideRing() {
		open();
		// 320x470 display: centre (160, 235), ring 200 px, bubble 40 px, sensitivity 30.
		assertEquals(140f, levelView().bubbleX, 0f);
		assertEquals(215f, levelView().bubbleY, 0f);

		tilt(2f, -1f);
		assertEquals("11.5°", text(2131230738));
		assertEquals("-5.7°", text(2131230739));
		// In the shown cases x moves by (roll / sensitivity) * 80 with the fraction dropped: 11.5
		// / 30 * 80 = 30.7, so 140 + 30 = 170.
		assertEquals(170f, levelView().bubbleX, 0f);
		assertEquals(231f, levelView().bubbleY, 0f);

		// Past the sensitivity the bubble's centre would reach the ring: the view keeps its place.
		tilt(9f, 0f);
		assertEquals("64.2°", text(2131230738));
		assertEquals("0.0°", text(2131230739));
		// Both coordinates keep the previous reading's values though the pitch is now 0.0°, so the
		// whole move is skipped rather than clamped.
		assertEquals(170f, levelView().bubbleX, 0f);
		assertEquals(231f, levelView().bubbleY, 0f);
	}

	@Test
	public void pauseStopsReadingsAndSurvivesLeavingTheScreen() {
		open();
		View pause = activity.findViewById(2131230743);
		assertTrue(sensors().hasListener(activity));

		// Leaving the screen stops the readings; returning starts them again.
		controller.pause();
		assertFalse(sensors().hasListener(activity));
		controller.resume();
		assertTrue(sensors().hasListener(activity));

		pause.performClick();
		assertFalse(sensors().hasListener(activity));
		assertEquals(2130837533, background(2131230743));

		pause.performClick();
		assertTrue(sensors().hasListener(activity));
		assertEquals(2130837543, background(2131230743));

		// A user pause outlasts a full stop and restart: resume does not register the listener
		// again while paused.
		pause.performClick();
		controller.pause().stop().restart().start().resume();
		assertFalse(sensors().hasListener(activity));
	}

	/**
	 * getLatestDialog gives the last dialog shown in this test, so this fails if back showed none
	 * or another kind.
	 */
	private ExitDialog backOpensExitDialog() {
		assertTrue(backKey());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
		return (ExitDialog) dialog;
	}

	@Test
	public void exitDialogExitsHidesOrCancels() {
		open();
		ExitDialog dialog = backOpensExitDialog();
		// Cancel only closes the dialog, Hide sends the task back without finishing, and Exit
		// finishes; the rounds reuse one activity, so each also shows back still opens the dialog
		// after the earlier choice.
		dialog.findViewById(R.id.dialog_ex_btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(shadowOf(activity).isTaskMovedToBack());

		dialog = backOpensExitDialog();
		dialog.findViewById(R.id.dialog_ex_btn_hide).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());

		dialog = backOpensExitDialog();
		dialog.findViewById(R.id.dialog_ex_btn_ok).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void giftsShowAndBackClosesThemBeforeExitDialog() {
		open();
		View giftButton = activity.findViewById(2131230745);
		assertEquals(View.GONE, giftButton.getVisibility());

		activity.showGiftView();
		assertEquals(View.VISIBLE, giftButton.getVisibility());
		assertFalse(activity.giftView.isShowing());
		giftButton.performClick();
		assertTrue(activity.giftView.isShowing());
		// Back is consumed by closing the open gift view, and the null from getLatestDialog shows
		// no exit dialog came up in this test.
		assertTrue(backKey());
		assertFalse(activity.giftView.isShowing());
		assertNull(ShadowDialog.getLatestDialog());

		activity.showOpenGiftView();
		assertTrue(activity.openGiftView.isShowing());
		assertTrue(backKey());
		assertFalse(activity.openGiftView.isShowing());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void autoRotateReadAtCreateIsWrittenBackAtDestroy() {
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 1);
		open();
		// Writing 0 here means finding 1 after destroy shows the activity wrote back the value it
		// saw at create.
		Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		controller.pause().stop().destroy();
		assertEquals(1, Settings.System.getInt(activity.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, -1));
	}

	@Test
	public void settingsChoicesApplyOnReturn() {
		open();
		ImageView picture = (ImageView) activity.findViewById(2131230737);
		assertEquals(2130837507, shadowOf(picture.getDrawable()).getCreatedFromResId());
		tilt(1f, 0f);
		// Sensitivity 30: a roll of 5.7° moves the bubble (5.7 / 30) * 80 = 15 px right.
		assertEquals(155f, levelView().bubbleX, 0f);

		// ListPreference.setValue saves each choice to shared preferences; the stop and restart
		// cycle that follows is when the level screen takes up the new picture and sensitivity.
		activity.findViewById(2131230742).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(settingActivity.class.getName(), intent.getComponent().getClassName());
		settingActivity settings = Robolectric.buildActivity(settingActivity.class, intent).setup().get();
		((ListPreference) settings.findPreference("select_sensitivity")).setValue("2");
		((ListPreference) settings.findPreference("select_pic")).setValue("3");
		controller.pause().stop().restart().start().resume();

		assertEquals(2130837510, shadowOf(picture.getDrawable()).getCreatedFromResId());
		tilt(1f, 0f);
		// Sensitivity 10: the same roll moves it (5.7 / 10) * 80 = 45 px right.
		assertEquals(185f, levelView().bubbleX, 0f);
	}
}
