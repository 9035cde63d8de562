package jp.co.velsavex.EndlessDribble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, from the launcher activity of the manifest, with the stub
 * server of stubs/server running; the tests then call the entry points as the native game would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Launches the app and waits for the ad config that its first launch downloads. */
	static EndlessDribble launch() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage("jp.co.velsavex.EndlessDribble");
		// The activity class comes from the manifest's launcher entry, so renaming it needs no
		// change here.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		EndlessDribble activity = (EndlessDribble) Robolectric.buildActivity(launcher, intent).setup().get();
		// Waits up to about 5 s (500 x 10 ms) for the background download, which newsType marks as
		// stored. After that it returns anyway.
		for (int i = 0; i < 500 && !activity.getPreferences(0).contains("newsType"); i++) {
			Thread.sleep(10);
		}
		return activity;
	}

	static void setConfig(Activity activity, String key, String value) {
		// commit writes at once, so the next call reads the new value.
		activity.getPreferences(0).edit().putString(key, value).commit();
	}

	/** Runs what other threads have posted to the UI thread. */
	static void idle() throws InterruptedException {
		// Twenty rounds of 10 ms let other threads post their work and the main looper run it. A
		// single idle could miss a later post.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static Dialog latestDialog() throws InterruptedException {
		idle();
		// Null when no dialog has been shown.
		return ShadowDialog.getLatestDialog();
	}

	static void click(AlertDialog dialog, int button) throws InterruptedException {
		dialog.getButton(button).performClick();
		idle();
	}

	static List<String> flurryEvents() {
		List<String> events = new ArrayList<String>();
		// Events are read back from the log under the FlurryAgent tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			events.add(item.msg);
		}
		return events;
	}

	static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/** The views of a tree, depth first. */
	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The root counts too, so a matching root is the first entry.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}
}
