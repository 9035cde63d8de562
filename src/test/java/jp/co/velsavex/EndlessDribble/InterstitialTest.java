/*
 * Calls the interstitial and wall entry points and checks which dialog appears, by its title or
 * text, or that none does. Counts of shown dialogs check SplashAdManager's frequency rule. Config
 * letters written to the preferences switch the provider between calls.
 */
package jp.co.velsavex.EndlessDribble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Interstitials of the config's splashType and frequency, and the walls of its wallType. */
public class InterstitialTest extends AppTest {

	private static String shownTitle() throws InterruptedException {
		Dialog dialog = latestDialog();
		// Returns null when no dialog has been shown.
		return dialog == null ? null : shadowOf((AlertDialog) dialog).getTitle().toString();
	}

	@Test
	public void optionalAdShowsOnEverySplashFrequencyCall() throws Exception {
		launch();
		int shown = ShadowDialog.getShownDialogs().size();
		for (int adCnt = 1; adCnt <= 6; adCnt++) {
			EndlessDribble.showOptionalAd(adCnt);
			idle();
			// The integer division matches a show on every third call: adCnt 1 and 2 add none, 3
			// adds one and 6 adds the second.
			assertEquals(shown + adCnt / 3, ShadowDialog.getShownDialogs().size());
		}
		// The config's splashType here is none of N, G or A, so the i-mobile fallback shows.
		assertEquals("i-mobile", shownTitle());

		EndlessDribble.showOptionalAdRank();
		EndlessDribble.showOptionalAdRank();
		idle();
		// showOptionalAdRank skips the frequency check, so the two calls bring the total to 2 + 2
		// = 4.
		assertEquals(shown + 4, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void splashTypeLettersReachTheirProviders() throws Exception {
		EndlessDribble activity = launch();
		setConfig(activity, "splashType", "N");
		EndlessDribble.showOptionalAdRank();
		assertEquals("nend", shownTitle());
		setConfig(activity, "splashType", "G");
		EndlessDribble.showOptionalAdRank();
		assertEquals("Ad Generation", shownTitle());
		setConfig(activity, "splashType", "A");
		EndlessDribble.showOptionalAdRank();
		assertEquals("AID", shownTitle());
	}

	@Test
	public void splashFrequencyMissingShowsEachTime() throws Exception {
		EndlessDribble activity = launch();
		activity.getPreferences(0).edit().remove("splashFrequency").commit();
		EndlessDribble.showOptionalAd(1);
		// NO_VALUE makes the frequency 1, and 1 % 1 is 0, so the first call shows the ad.
		assertEquals("i-mobile", shownTitle());
	}

	@Test
	public void wallTypeChoosesTheWall() throws Exception {
		EndlessDribble activity = launch();
		EndlessDribble.showWallAd();
		Dialog wall = latestDialog();
		TextView content = find(wall.getWindow().getDecorView(), TextView.class).get(0);
		assertEquals("AMoAd\n(tap to close)", content.getText().toString());
		content.performClick();
		// Tapping the wall's text closes it.
		assertFalse(wall.isShowing());

		setConfig(activity, "wallType", "I");
		EndlessDribble.showWallAd();
		assertEquals("i-mobile", shownTitle());

		setConfig(activity, "wallType", "X");
		int shown = ShadowDialog.getShownDialogs().size();
		EndlessDribble.showWallAd();
		idle();
		// An unknown wall letter shows no dialog at all.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void iMobileExitAdRunsItsFinishListenerOnClose() throws Exception {
		launch();
		EndlessDribble.showIMobileExitAd();
		Dialog exit = latestDialog();
		assertTrue(exit.isShowing());
		exit.dismiss();
		idle();
		// Dismissing the exit ad runs its finish listener, which shows in the log.
		assertTrue(logged("IMobileHelper", "showSplashExit()::AdFinish"));

		int shown = ShadowDialog.getShownDialogs().size();
		EndlessDribble.showIMobileOptionalAd();
		idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
	}
}
