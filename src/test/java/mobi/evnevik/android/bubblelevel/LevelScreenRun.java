/*
 * Walks the real launch path rather than building the level screen directly: the launcher intent
 * names the splash class, the splash's delayed start supplies the level screen's intent, and
 * readings then go through the shadow sensor manager the activity listens on. The 2000 ms idle
 * must come before getNextStartedActivity, or next is null.
 */
package mobi.evnevik.android.bubblelevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app under Robolectric as its launcher does: the splash, then after 2000 ms the level
 * screen. Each reading of -Dreadings ("x,y" in m/s², space-separated) goes to the accelerometer,
 * and what the screen shows is printed; its picture goes to target/level-screen.png.
 * Not part of the test suite: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelScreenRun {

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("started " + splash.getLocalClassName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		ActivityController<GradienterActivity> controller =
				Robolectric.buildActivity(GradienterActivity.class, next).create();
		GradienterActivity level = controller.get();
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(level.sensorManager).addSensor(accelerometer);
		controller.start().resume().visible();
		System.out.println("then " + level.getLocalClassName() + "; splash finished: " + splash.isFinishing());
		Show show = (Show) level.findViewById(2131230744);
		// Without -Dreadings one 0,0 reading is sent; each token needs a number on both sides of a
		// comma, or split or parseFloat throws and the run stops before the picture is saved.
		for (String reading : System.getProperty("readings", "0,0").trim().split("\\s+")) {
			String[] xy = reading.split(",");
			shadowOf(level.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] {Float.parseFloat(xy[0]),
							Float.parseFloat(xy[1]), 9.8f}).build());
			System.out.println("reading " + reading + ": roll "
					+ ((TextView) level.findViewById(2131230738)).getText() + ", pitch "
					+ ((TextView) level.findViewById(2131230739)).getText() + ", bubble at ("
					+ show.bubbleX + ", " + show.bubbleY + ")");
		}
		// Runs pending main-looper work first, so what is drawn reflects the last reading.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = level.getWindow().getDecorView();
		// Native graphics mode makes draw fill real pixels; the decor view was laid out after
		// visible, and a zero width or height makes createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, whose target folder must already exist;
		// PNG ignores the quality of 100.
		try (FileOutputStream out = new FileOutputStream("target/level-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture of the screen: target/level-screen.png");
	}
}
