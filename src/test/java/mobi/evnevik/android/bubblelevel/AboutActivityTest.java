/*
 * Reaches the about screen as a user does, by a click on the level screen whose started intent
 * must name aboutActivity, then checks its localised title and artwork and the intents its buttons
 * fire. Every test calls openFromLevelScreen first, since assertLooks and click read the about
 * field it sets.
 */
package mobi.evnevik.android.bubblelevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	private aboutActivity about;

	/**
	 * If the click starts nothing, getNextStartedActivity gives null and the next line throws; the
	 * screen is built from that same intent so any extras it carries reach it.
	 */
	private void openFromLevelScreen() {
		GradienterActivity level = Robolectric.buildActivity(GradienterActivity.class).setup().get();
		level.findViewById(2131230740).performClick();
		Intent intent = shadowOf(level).getNextStartedActivity();
		assertEquals(aboutActivity.class.getName(), intent.getComponent().getClassName());
		about = Robolectric.buildActivity(aboutActivity.class, intent).setup().get();
	}

	/**
	 * backgrounds pairs by index with views, so it needs at least four values in that order; fewer
	 * throw ArrayIndexOutOfBoundsException. Each is matched by the resource the drawable was
	 * created from, not by how it looks.
	 */
	private void assertLooks(String title, int... backgrounds) {
		assertEquals(title, ((Button) about.findViewById(2131230721)).getText().toString());
		int[] views = {2131230720, 2131230722, 2131230723, 2131230724};
		for (int i = 0; i < views.length; i++) {
			assertEquals(backgrounds[i],
					shadowOf(about.findViewById(views[i]).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	@Config(qualifiers = "en")
	public void englishTitleAndArt() {
		openFromLevelScreen();
		assertLooks("BubbleLevel  V1.5", 2130837505, 2130837541, 2130837529, 2130837537);
	}

	@Test
	@Config(qualifiers = "zh")
	public void otherLanguageTitleAndArt() {
		openFromLevelScreen();
		assertLooks("气泡水平仪  V1.5", 2130837504, 2130837540, 2130837528, 2130837536);
	}

	/**
	 * Gives null when the click starts no activity, so the caller's next assertion fails.
	 */
	private Intent click(int id) {
		about.findViewById(id).performClick();
		return shadowOf(about).getNextStartedActivity();
	}

	@Test
	public void shareAndLinksStartTheirIntents() {
		openFromLevelScreen();
		Intent chooser = click(2131230722);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(about.getString(2131099649), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(about.getString(2131099650), share.getStringExtra(Intent.EXTRA_TEXT));

		Intent first = click(2131230723);
		assertEquals(Intent.ACTION_VIEW, first.getAction());
		assertEquals("market://details?id=mobi.evnevik.android.bubblelevel", first.getDataString());
		Intent second = click(2131230724);
		assertEquals(Intent.ACTION_VIEW, second.getAction());
		assertEquals("https://example.com/", second.getDataString());
	}
}
