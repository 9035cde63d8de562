/*
 * Checks the ad slot layer that setWindowSize builds: each of its seven children is a slot, and
 * each scene number passed to onSceneEnter makes a fixed pattern of them visible. The tests find
 * the layer by its content description and read visibility as a string of 1s and 0s. Config
 * letters decide which provider view sits in a slot. Web pages in the slots hand non-web links to
 * the system, and the genuine ad page is built only while its app is not installed.
 */
package jp.co.velsavex.EndlessDribble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ad_stir.AdstirView;
import com.socdm.d.adgeneration.ADG;

import net.nend.android.NendAdIconLayout;
import net.nend.android.NendAdView;

import org.junit.Test;

/** setWindowSize builds the ad slots; onSceneEnter shows those of each scene. */
public class AdSlotsTest extends AppTest {

	// top banner, bottom banner, bottom icons, centre icons, bottom rectangle, centre rectangle, icons under it
	private static String visible(ViewGroup slots) {
		// Writes one character per child, in order, with '1' for a visible child. "0100000" means
		// only the bottom banner shows.
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < slots.getChildCount(); i++) {
			shown.append(slots.getChildAt(i).getVisibility() == View.VISIBLE ? '1' : '0');
		}
		return shown.toString();
	}

	private static ViewGroup slots(EndlessDribble activity) {
		for (View view : find(activity.getWindow().getDecorView(), View.class)) {
			// String.valueOf turns a missing description into the text "null", so views without a
			// description don't throw.
			if ("advertisingLayout".contentEquals(String.valueOf(view.getContentDescription()))) {
				return (ViewGroup) view;
			}
		}
		return null;
	}

	private static ViewGroup.MarginLayoutParams margins(View slot) {
		// Each slot is a group whose first child carries the margins that place it.
		return (ViewGroup.MarginLayoutParams) ((ViewGroup) slot).getChildAt(0).getLayoutParams();
	}

	@Test
	public void scenesShowTheirSlots() throws Exception {
		EndlessDribble activity = launch();
		FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
		EndlessDribble.setWindowSize(320, 480);
		idle();
		ViewGroup slots = slots(activity);
		// Before any scene only the bottom banner is visible, and it holds one Ad Generation view.
		assertEquals("0100000", visible(slots));
		assertEquals(1, find(slots.getChildAt(1), ADG.class).size());
		WebView houseAd = find(slots.getChildAt(0), WebView.class).get(0);
		assertEquals("http://127.0.0.1:18181/icons.html?career=other", shadowOf(houseAd).getLastLoadedUrl());
		// A true result means the page does not load the link itself; the next line checks that
		// the link reached the system as an intent.
		assertTrue(shadowOf(houseAd).getWebViewClient().shouldOverrideUrlLoading(houseAd, "tel:0120000000"));
		assertEquals("tel:0120000000", shadowOf(activity).getNextStartedActivity().getDataString());

		// the game thread enters its first scene twice before the UI thread runs
		Thread game = new Thread(() -> {
			EndlessDribble.onSceneEnter(1);
			EndlessDribble.onSceneEnter(1);
		});
		game.start();
		game.join();
		idle();
		// The two entries must add one layer, not two, and leave the first scene's pattern.
		assertEquals(1, ((ViewGroup) frame.getChildAt(0)).getChildCount());
		assertEquals("1110000", visible(slots));
		// the bottom icons lie under the centre icons, just above the bottom banner
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		ViewGroup.MarginLayoutParams bottomIcons = margins(slots.getChildAt(2));
		assertTrue(bottomIcons.topMargin > margins(slots.getChildAt(3)).topMargin);
		// The bottom margin scales 50 of a 480-high design to the screen: a 960-pixel screen gives
		// 50f / 480 * 960 = 100.
		assertEquals((int) (50f / 480 * height), bottomIcons.bottomMargin);
		EndlessDribble.onSceneEnter(0);
		assertEquals("0100000", visible(slots));
		EndlessDribble.onSceneEnter(2);
		// Scene 2 shows the top banner and the bottom rectangle, and hides the bottom banner.
		assertEquals("1000100", visible(slots));
		EndlessDribble.onSceneEnter(3);
		assertEquals("0100000", visible(slots));
		EndlessDribble.onSceneEnter(4);
		assertEquals("0100011", visible(slots));
		EndlessDribble.onSceneEnter(5);
		assertEquals("1100000", visible(slots));
		EndlessDribble.onSceneEnter(7);
		assertEquals("0100000", visible(slots));
	}

	@Test
	public void configLettersChooseTheProviders() throws Exception {
		EndlessDribble activity = launch();
		// "A" is not "G", so BannerManager falls back to AdStir.
		setConfig(activity, "bannerType", "A");
		setConfig(activity, "titleIconType", "N");
		// Without rectangleEndType the bottom rectangle holds the nend view, as the last assertion
		// checks.
		activity.getPreferences(0).edit().remove("rectangleEndType").commit();
		EndlessDribble.setWindowSize(320, 480);
		idle();
		ViewGroup slots = slots(activity);
		assertEquals(1, find(slots.getChildAt(1), AdstirView.class).size());
		assertEquals(1, find(slots.getChildAt(2), NendAdIconLayout.class).size());
		assertEquals(1, find(slots.getChildAt(4), NendAdView.class).size());
	}

	@Test
	public void endingSceneShowsTheGenuineAdUntilClosed() throws Exception {
		EndlessDribble activity = launch();
		EndlessDribble.setWindowSize(320, 480);
		// Index 1 is the genuine page; the first WebView is the house ad in slot 0.
		WebView page = find(activity.getWindow().getDecorView(), WebView.class).get(1);
		assertEquals("http://127.0.0.1:18181/genuine.html?career=other", shadowOf(page).getLastLoadedUrl());
		View genuine = (View) page.getParent();
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:info@example.com"));
		assertEquals("mailto:info@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
		EndlessDribble.onSceneEnter(2);
		idle();
		assertEquals(View.VISIBLE, genuine.getVisibility());
		EndlessDribble.onSceneEnter(1);
		idle();
		assertEquals(View.GONE, genuine.getVisibility());

		EndlessDribble.onSceneEnter(2);
		idle();
		Button close = find(genuine, Button.class).get(0);
		assertEquals("×", close.getText().toString());
		close.performClick();
		// The close button hides the page without a scene change.
		assertEquals(View.GONE, genuine.getVisibility());
	}

	@Test
	public void genuineAdAppInstalledShowsNoPage() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "jp.example.sampledunk";
		EndlessDribble activity = launch();
		shadowOf(activity.getPackageManager()).installPackage(installed);
		// Launched again so the new activity sees the installed package when it is created. After
		// that, only the house ad WebView exists.
		activity = launch();
		EndlessDribble.setWindowSize(320, 480);
		EndlessDribble.onSceneEnter(2);
		idle();
		assertEquals(1, find(activity.getWindow().getDecorView(), WebView.class).size());
	}
}
