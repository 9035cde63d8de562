/*
 * Calls the game's static entry points and checks the intents they start, the dialogs they show
 * and what they log. Share results are fed back through receiveResult, so the activity routes them
 * by request code to the hint and tweet helpers. The ranking test stops the activity to see what
 * changes while the games client is disconnected.
 */
package jp.co.velsavex.EndlessDribble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Sharing, review, analytics, ranking, the hint and tweet rewards and the busy indicator. */
public class SocialTest extends AppTest {

	/**
	 * Writes a 4 by 3 PNG so the hint test can recognise it by its width of 4.
	 */
	private static File writePng(Activity activity) throws Exception {
		File file = new File(activity.getFilesDir(), "hint.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void sharingStartsItsIntents() throws Exception {
		EndlessDribble activity = launch();
		ShadowActivity shadow = shadowOf(activity);
		EndlessDribble.launchWebView("http://127.0.0.1:18181/app.html");
		// launchWebView opens a VIEW intent on the given page.
		assertEquals(Uri.parse("http://127.0.0.1:18181/app.html"), shadow.getNextStartedActivity().getData());

		EndlessDribble.launchTwitterWithMessage("hello world");
		// Uri.encode turns the space into %20 and getQueryParameter decodes it, so the text comes
		// back unchanged.
		assertEquals("hello world", shadow.getNextStartedActivity().getData().getQueryParameter("text"));
		EndlessDribble.launchTwitter(2, 120, "#EndlessDribble");
		String tweet = shadow.getNextStartedActivity().getData().getQueryParameter("text");
		assertTrue(tweet, tweet.contains("120") && tweet.contains("#EndlessDribble"));

		EndlessDribble.launchTwitterWithImage("msg", "/tmp/shot.png");
		// createShareIntent wraps the send intent in a chooser, which carries it as EXTRA_INTENT.
		Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("msg", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File("/tmp/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void reviewPopupYesOpensTheStoreAndNoNothing() throws Exception {
		EndlessDribble activity = launch();
		EndlessDribble.showReviewPopup();
		click((AlertDialog) latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		// NO has a null listener, so nothing is started.
		assertNull(shadowOf(activity).getNextStartedActivity());

		EndlessDribble.showReviewPopup();
		click((AlertDialog) latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=jp.co.velsavex.EndlessDribble", shadowOf(activity).getNextStartedActivity().getDataString());
		// showReview opens the store page directly, with no question first.
		EndlessDribble.showReview();
		assertEquals("market://details?id=jp.co.velsavex.EndlessDribble", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void analyticsEventsAreLogged() throws Exception {
		launch();
		EndlessDribble.reportFlurryWithGameCount(5);
		EndlessDribble.reportFlurryWithEvent("STAGE_CLEAR");
		// Flurry events appear in the log under the FlurryAgent tag, prefixed with "event:".
		assertTrue(flurryEvents().contains("event:GAME_COUNT:5"));
		assertTrue(flurryEvents().contains("event:STAGE_CLEAR"));
	}

	@Test
	public void rankingKeepsTheBestScoreWhileConnected() throws Exception {
		EndlessDribble activity = launch();
		EndlessDribble.rankingReportScore(120, 0);
		EndlessDribble.rankingReportScore(80, 0);
		EndlessDribble.rankingShowLeaderBoard(0);
		Intent board = shadowOf(activity).getNextStartedActivity();
		assertEquals("leaderboard-world-0000", board.getStringExtra("leaderboardId"));
		// The board holds the best score, 120, not the later 80.
		assertEquals(120L, board.getLongExtra("bestScore", 0));

		// onStop disconnects the client, so the 500 below is never submitted.
		activity.onStop();
		EndlessDribble.rankingReportScore(500, 0);
		EndlessDribble.rankingShowLeaderBoard(0);
		// While the client is disconnected, the leaderboard call only starts a connection and
		// opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		EndlessDribble.rankingShowLeaderBoard(0);
		Intent again = shadowOf(activity).getNextStartedActivity();
		// The second call opens the board, which still shows 120.
		assertEquals(120L, again.getLongExtra("bestScore", 0));
	}

	@Test
	public void hintIsShownAfterTheShareIsSent() throws Exception {
		EndlessDribble activity = launch();
		File png = writePng(activity);
		EndlessDribble.showHintAlert(png.getPath(), 3);
		AlertDialog question = (AlertDialog) latestDialog();
		// The English text is checked, so the test's default locale is not Locale.JAPAN.
		assertTrue(shadowOf(question).getMessage().toString().contains("stage 3"));
		click(question, AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());

		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
		// A cancelled share shows no hint; the latest dialog is still the question.
		assertEquals(question, latestDialog());
		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
		Dialog hint = latestDialog();
		List<ImageView> images = find(hint.getWindow().getDecorView(), ImageView.class);
		// The last ImageView in the dialog holds the hint, 4 pixels wide like the PNG written
		// above.
		assertEquals(4, ((BitmapDrawable) images.get(images.size() - 1).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void rewardTweetCarriesTheImageAndLogsItsResult() throws Exception {
		EndlessDribble activity = launch();
		File png = writePng(activity);
		EndlessDribble.oauthLaunchTwitterWithImage("msg", png.getPath());
		ShadowActivity.IntentForResult tweet = shadowOf(activity).getNextStartedActivityForResult();
		// The tweet chooser carries the send intent with the text and the image file's URI.
		Intent send = tweet.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("msg", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));

		shadowOf(activity).receiveResult(tweet.intent, Activity.RESULT_OK, null);
		assertTrue(logged("TwitterRewardHelper", "tweet sent"));
		activity.onActivityResult(1234, Activity.RESULT_CANCELED, null);
		// Request code 1234 belongs to no helper, so nothing is logged.
		assertFalse(logged("TwitterRewardHelper", "tweet cancelled"));
	}

	@Test
	public void indicatorShowsAndHides() throws Exception {
		launch();
		EndlessDribble.showIndicator();
		Dialog busy = latestDialog();
		assertTrue(busy instanceof ProgressDialog && busy.isShowing());
		EndlessDribble.hideIndicator();
		// hideIndicator dismisses the same dialog that showIndicator showed.
		assertFalse(busy.isShowing());
	}
}
