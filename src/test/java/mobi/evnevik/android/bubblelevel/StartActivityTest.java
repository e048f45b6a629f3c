/*
 * Checks the splash's timed handoff: launch builds StartActivity from a given intent, idles the
 * main looper to one millisecond short of 2000 ms and then to 2000, and returns the intent it
 * started for the level screen; the two tests then check which extras pass through.
 */
package mobi.evnevik.android.bubblelevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private Intent launch(Intent intent) {
		StartActivity splash = Robolectric.buildActivity(StartActivity.class, intent).create().get();
		// Only create is run, so the handoff is scheduled there; nothing starts at 1999 ms, and at
		// 2000 ms the level screen starts and the splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GradienterActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void splashOpensLevelScreenAfterTwoSeconds() {
		Intent next = launch(new Intent(Intent.ACTION_MAIN));
		assertFalse(next.hasExtra("from"));
		GradienterActivity level = Robolectric.buildActivity(GradienterActivity.class, next).setup().get();
		assertFalse(level.isFinishing());
	}

	@Test
	public void notificationExtrasReachLevelScreenWhichDropsMarkers() {
		Intent opened = new Intent(Intent.ACTION_MAIN).putExtra("from", "not_de")
				.putExtra("stat", "1").putExtra("rid_n2", "r42");
		Intent next = launch(opened);
		assertEquals("not_de", next.getStringExtra("from"));
		assertEquals("1", next.getStringExtra("stat"));
		assertEquals("r42", next.getStringExtra("rid_n2"));

		GradienterActivity level = Robolectric.buildActivity(GradienterActivity.class, next).setup().get();
		// The splash copies from and stat onto the level screen's intent, but they are gone once
		// the level screen is set up, while rid_n2 stays.
		assertFalse(level.getIntent().hasExtra("from"));
		assertFalse(level.getIntent().hasExtra("stat"));
		assertEquals("r42", level.getIntent().getStringExtra("rid_n2"));
	}
}
