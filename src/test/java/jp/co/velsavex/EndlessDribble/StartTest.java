package jp.co.velsavex.EndlessDribble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Process;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.Locale;

import jp.co.velsavex.Advertising.CheckRecomJson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The start: splash, config, the launch news popup, the lifecycle and the Back key. */
public class StartTest extends AppTest {

	/**
	 * The frame built by the Cocos2d-x activity stub is the content view's first child. Index 0
	 * must hold the splash colour and index 1 the ad layout.
	 */
	@Test
	public void firstLaunchShowsTheSplashStoresTheConfigAndNoNews() throws Exception {
		EndlessDribble activity = launch();

		FrameLayout frame = (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0xFF1E4C8C, ((ColorDrawable) frame.getChildAt(0).getBackground()).getColor());
		assertEquals("advertisingLayout", frame.getChildAt(1).getContentDescription());
		assertEquals("3", activity.getPreferences(0).getString("splashFrequency", null));
		// The first launch counts 1 and shows no news, so the popup first appears on the second
		// launch.
		assertEquals(1, activity.getSharedPreferences("NewsPopUp", 0).getInt("LaunchCount", 0));
		assertTrue(flurryEvents().contains("session start:flurry-key-0000"));
		assertNull(latestDialog());
	}

	@Test
	public void secondLaunchShowsTheRecommendationAndItsYesOpensTheUrl() throws Exception {
		launch();
		EndlessDribble activity = launch();

		AlertDialog dialog = (AlertDialog) latestDialog();
		assertEquals("新作「Sample Run」公開中！", shadowOf(dialog).getMessage().toString());
		assertEquals("YES", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(flurryEvents().contains("event:POPUP_SHOW:Sample Run"));

		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1:18181/app.html", opened.getDataString());
		assertTrue(flurryEvents().contains("event:POPUP_TAP_YES:Sample Run"));

		// a title with no brackets is named whole
		Method getAppName = EndlessDribble.class.getDeclaredMethod("getAppName", String.class);
		// getAppName is private, so the test reaches it by reflection.
		getAppName.setAccessible(true);
		assertEquals("New: Sample Run", getAppName.invoke(activity, "New: Sample Run"));
	}

	@Test
	public void newsBranches() throws Exception {
		EndlessDribble first = launch();
		Locale locale = Locale.getDefault();
		try {
			// A Japanese locale turns the YES label into はい. The default locale is JVM-wide, so it
			// is restored for later tests.
			Locale.setDefault(Locale.JAPAN);
			launch();
			assertEquals("はい", ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		} finally {
			Locale.setDefault(locale);
		}

		// the named app installed: no dialog
		PackageInfo installed = new PackageInfo();
		installed.packageName = "jp.example.samplerun";
		shadowOf(first.getPackageManager()).installPackage(installed);
		// Earlier dialogs stay in the shown list, so comparing the count, not latestDialog, proves
		// that nothing new appeared.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		// newsType "2": AID's on-demand ad
		setConfig(first, "newsType", "2");
		launch();
		assertEquals("On-demand ad", shadowOf((AlertDialog) latestDialog()).getMessage().toString());

		// offline: nothing
		setConfig(first, "newsType", "1");
		// A null active network counts as offline.
		shadowOf((ConnectivityManager) first.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void unreadableRecommendationLeavesTheFlagOff() {
		// The HTML page and the port 9 address both give false; only recom.json sets the flag.
		assertFalse(new CheckRecomJson("http://127.0.0.1:18181/app.html") {}.checkFlg());
		assertFalse(new CheckRecomJson("http://127.0.0.1:9/recom.json") {}.checkFlg());
		assertTrue(new CheckRecomJson("http://127.0.0.1:18181/recom.json") {}.checkFlg());
	}

	@Test
	public void lifecycleEndsTheSessionAndTheProcess() throws Exception {
		// setup() runs create, start and resume.
		ActivityController<EndlessDribble> controller = Robolectric.buildActivity(EndlessDribble.class).setup();
		controller.pause().stop();
		assertTrue(flurryEvents().contains("session end"));
		controller.destroy();
		// Robolectric's ShadowProcess records the kill rather than ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backShowsTheExitAdThatEndsTheApp() throws Exception {
		EndlessDribble activity = launch();
		activity.onBackPressed();
		AlertDialog aid = (AlertDialog) latestDialog();
		assertEquals("AID", shadowOf(aid).getTitle().toString());
		click(aid, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());

		activity = launch();
		// An exitType of "N" swaps the AID exit dialog for nend's finish ad.
		setConfig(activity, "exitType", "N");
		activity.onBackPressed();
		AlertDialog nend = (AlertDialog) latestDialog();
		assertEquals("nend", shadowOf(nend).getTitle().toString());
		// The activity keeps running until Quit is tapped.
		assertFalse(activity.isFinishing());
		click(nend, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
