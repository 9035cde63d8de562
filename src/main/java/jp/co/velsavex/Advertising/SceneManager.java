/*
 * Places advertising views over a game's screen and switches which ones are visible for each game
 * scene. doOnCreate adds a full-screen RelativeLayout overlay to the host FrameLayout.
 * setWindowSize then records the game's logical width and height and, on the UI thread, builds
 * seven ad slots (banners, icon rows and rectangles) into that overlay, each positioned in logical
 * units scaled to display pixels. setScene takes an integer scene code and shows or hides every
 * slot to match. The slot fields are static and shared, so doOnCreate must run before
 * setWindowSize, and setWindowSize before any setScene. The ad provider for icons and rectangles
 * is picked while the slots are built, from a one-letter code read through CheckSplSpfJson.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.NendHelper;
import jp.co.velsavex.Advertising.Providers.NyokiAdHelper;

public class SceneManager {

	private static final String TAG = "SceneManager";
	/**
	 * Width of the caller's logical coordinate space; the layout helpers divide by it to turn
	 * logical units into display pixels, so setWindowSize must set it before any slot is built.
	 */
	private static float WINDOW_WIDTH;
	private static float WINDOW_HEIGHT;

	private static int titleColor = Color.BLACK;
	private static boolean titleVisible = false;
	private static int icons = 1;
	private static int iconSize = 57;
	private static int orientation = 0;

	/**
	 * Root overlay that every slot is added to; it stays null until doOnCreate runs, so the slot
	 * builder in setWindowSize needs doOnCreate first.
	 */
	private static RelativeLayout fullLayout = null;		// full screen size
	private static RelativeLayout bannerTop = null;			// banner at the top

	/**
	 * Slot views built once in setWindowSize; setScene dereferences all of them, so it needs that
	 * builder to have run.
	 */
	private static RelativeLayout bannerBottom = null;
	private static RelativeLayout iconBottom = null;
	private static RelativeLayout iconCenter = null;
	private static RelativeLayout rectangleBottom = null;
	private static RelativeLayout rectangleCenter = null;
	private static RelativeLayout iconUnderRectangle = null;

	private final int TEST = 0;

	public static void doOnCreate(Activity activity, FrameLayout mainLayout) {
		Log.v(TAG, "onCreate");

		fullLayout = new RelativeLayout(activity);
		fullLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	    		RelativeLayout.LayoutParams.MATCH_PARENT));
		fullLayout.setContentDescription("advertisingLayout");
		
		mainLayout.addView(fullLayout);
	}

	public static void setWindowSize(final Activity activity, float width, float height) {
		Log.v(TAG, "setWindowSize " + width + "x" + height);

		WINDOW_WIDTH = width;
		WINDOW_HEIGHT = height;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A bottom margin of WINDOW_HEIGHT - 50 leaves a strip 50 logical units tall at
				// the top: with a 480 unit height on a 960 pixel display the margin scales to 860
				// px and the banner gets 100 px.
				bannerTop = createRectLayoutByMargins(activity, HouseAdHelper.getView(activity),
						0, 0, 0, (int) (WINDOW_HEIGHT - 50));
				fullLayout.addView(bannerTop);

				// BannerManager supplies this slot ready to add, so it is not wrapped by either
				// rect helper.
				bannerBottom = BannerManager.getView(activity);
				fullLayout.addView(bannerBottom);

				// Each slot is created once here and only shown or hidden later, so calling this
				// method again adds a second set of views to fullLayout.
				// The bottom icons sit just above the 50 unit bottom banner.
				iconBottom = createRectLayoutBySize(activity, getDynamicIcon(activity, "titleIconType", "I", 4, false),
						0, (int) (WINDOW_HEIGHT - 100), (int) WINDOW_WIDTH, 50);
				fullLayout.addView(iconBottom);

				iconCenter = createRectLayoutBySize(activity, getDynamicIcon(activity, "endingIconType", "I", 4, false, -1),
						0, (int) (WINDOW_HEIGHT / 2 + 40), (int) WINDOW_WIDTH, 65);
				fullLayout.addView(iconCenter);

				// The end rectangle is anchored to the overlay's bottom edge with a 10 unit gap,
				// while the centre rectangle hangs 50 units below the top.
				rectangleBottom = getDynamicRectangleEndAd(activity, 10);
				fullLayout.addView(rectangleBottom);

				rectangleCenter = getDynamicRectangleAd(activity, 50);
				fullLayout.addView(rectangleCenter);

				iconUnderRectangle = createRectLayoutBySize(activity, getDynamicIcon(activity, "endingIconType", "I", 4, false, -1),
						0, (int) (WINDOW_HEIGHT / 2 + 20), (int) WINDOW_WIDTH, 65);
				fullLayout.addView(iconUnderRectangle);
			}
		});

		// Both this call and the slot builder go through runOnUiThread, which runs at once when
		// already on the UI thread and otherwise queues in order, so the slots exist before
		// setScene's runnable touches them; CLEAR (99) matches no branch and leaves only the
		// bottom banner showing.
		setScene(activity, GameSceneCode.CLEAR.getValue());
	}

	/**
	 * Last scene code passed to setScene; it is set on the calling thread before the visibility
	 * changes run on the UI thread.
	 */
	public static int currentScene;

	public static void setScene(final Activity activity, int scene) {
		Log.v(TAG, "setScene:" + scene);

		currentScene = scene;
		// Every branch sets all seven slots explicitly, so no slot keeps the visibility it had in
		// the previous scene.
		if (GameSceneCode.SCENE_TITLE.isEquals(scene)) {   // top banner, bottom banner and bottom icons
			activity.runOnUiThread(new Runnable() {
				public void run() {
					bannerTop.setVisibility(View.VISIBLE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.VISIBLE);
					iconCenter.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					iconUnderRectangle.setVisibility(View.GONE);

					NyokiAdHelper.showGenuineAd(activity, false);
				}
			});
		}
		else if (GameSceneCode.SCENE_ENDING.isEquals(scene)) {   // top banner and bottom rectangle
			activity.runOnUiThread(new Runnable() {
				public void run() {
					bannerTop.setVisibility(View.VISIBLE);
					bannerBottom.setVisibility(View.GONE);
					iconBottom.setVisibility(View.GONE);
					iconCenter.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.VISIBLE);
					rectangleCenter.setVisibility(View.GONE);
					iconUnderRectangle.setVisibility(View.GONE);

					// The ending scene is the only branch that passes true to showGenuineAd; every
					// other branch passes false.
					NyokiAdHelper.showGenuineAd(activity, true);
				}
			});
		}
		else if (GameSceneCode.SCENE_INGAME.isEquals(scene)) {   // just bottom banner
			activity.runOnUiThread(new Runnable() {
				public void run() {
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					iconCenter.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					iconUnderRectangle.setVisibility(View.GONE);

					NyokiAdHelper.showGenuineAd(activity, false);
				}
			});
		}
		else if (GameSceneCode.SCENE_HELP.isEquals(scene)) {    // just banner
			activity.runOnUiThread(new Runnable() {
				public void run() {
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					iconCenter.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					iconUnderRectangle.setVisibility(View.GONE);

					NyokiAdHelper.showGenuineAd(activity, false);
				}
			});
		}
		else if (GameSceneCode.SCENE_PAUSE.isEquals(scene)) {  // bottom banner, middle rectangle and icons under it
			activity.runOnUiThread(new Runnable() {
				public void run() {
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					iconCenter.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.VISIBLE);
					iconUnderRectangle.setVisibility(View.VISIBLE);

					NyokiAdHelper.showGenuineAd(activity, false);
				}
			});
		}
		else if (GameSceneCode.SCENE_SELECT.isEquals(scene)) {   // top and bottom banners
			activity.runOnUiThread(new Runnable() {
				public void run() {
					bannerTop.setVisibility(View.VISIBLE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					iconCenter.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					iconUnderRectangle.setVisibility(View.GONE);

					NyokiAdHelper.showGenuineAd(activity, false);
				}
			});
		}
		else {        // just bottom banner
			activity.runOnUiThread(new Runnable() {
				public void run() {
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					iconCenter.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
					rectangleCenter.setVisibility(View.GONE);
					iconUnderRectangle.setVisibility(View.GONE);

					NyokiAdHelper.showGenuineAd(activity, false);
				}
			});
		}
	}

	/**
	 * Scene codes arrive in setScene as plain ints and are matched through isEquals; CLEAR's 99
	 * sits outside the 0 to 5 run used by real scenes.
	 */
	enum GameSceneCode {
		SCENE_INGAME(0),
		SCENE_TITLE(1),
		SCENE_ENDING(2),
		SCENE_HELP(3),
		SCENE_PAUSE(4),
		SCENE_SELECT(5),
		CLEAR(99);

		private int value;

		private GameSceneCode(int value) {
			this.value = value;
		}

		int getValue() {
			return value;
		}

		boolean isEquals(int num) {
			return this.value == num;
		}
	}

	/**
	 * Wraps v in a full-size layout and places it in a box set by margins from each edge of the
	 * logical window, with each axis scaled separately to display pixels.
	 */
	protected static RelativeLayout createRectLayoutByMargins(Activity activity, View v, int marginLeft, int marginTop,
															  int marginRight, int marginBottom) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// The check only logs; the layout is still built with the oversize margins.
		if (marginTop + marginBottom > WINDOW_HEIGHT || marginLeft + marginRight > WINDOW_WIDTH)
			Log.w(TAG, "Your layout is too small, probably will show unexpectedly");
		marginTop = (int) (marginTop / WINDOW_HEIGHT * metrics.heightPixels);
		marginRight = (int) (marginRight / WINDOW_WIDTH * metrics.widthPixels);
		marginBottom = (int) (marginBottom / WINDOW_HEIGHT * metrics.heightPixels);
		marginLeft = (int) (marginLeft / WINDOW_WIDTH * metrics.widthPixels);
		// The box size is whatever pixels remain after both scaled margins on that axis.
		int sizeW = metrics.widthPixels - marginRight - marginLeft;
		int sizeH = metrics.heightPixels - marginTop - marginBottom;

		RelativeLayout mainLayout = new RelativeLayout(activity);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout subLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeW, sizeH);
		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		mainLayout.addView(subLayout, params);
		subLayout.addView(v);
		return mainLayout;
	}

	/**
	 * Places v at logical offset (gravityX, gravityY) with a logical size by turning the position
	 * into margins on all four sides, then scaling those margins to pixels per axis.
	 */
	protected static RelativeLayout createRectLayoutBySize(Activity activity, View v, int gravityX, int gravityY,
														   int sizeW, int sizeH) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		if (gravityX + sizeW > WINDOW_WIDTH || gravityY + sizeH > WINDOW_HEIGHT)
			Log.w(TAG, "Your layout is too big, out of bounds, probably will show unexpectedly");
		int marginTop = (int) (gravityY / WINDOW_HEIGHT * metrics.heightPixels);
		int marginRight = (int) ((WINDOW_WIDTH - sizeW - gravityX) / WINDOW_WIDTH * metrics.widthPixels);
		int marginBottom = (int) ((WINDOW_HEIGHT - sizeH - gravityY) / WINDOW_HEIGHT * metrics.heightPixels);
		int marginLeft = (int) (gravityX / WINDOW_WIDTH * metrics.widthPixels);
		// Size is recomputed from the margins so truncation is absorbed: with a 320x480 window on
		// a 640x960 display, gravityY 380 and sizeH 50 give marginTop 760, marginBottom 100 and
		// sizeH 960 - 760 - 100 = 100 px.
		sizeW = metrics.widthPixels - marginRight - marginLeft;
		sizeH = metrics.heightPixels - marginTop - marginBottom;

		RelativeLayout mainLayout = new RelativeLayout(activity);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout subLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeW, sizeH);
		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		mainLayout.addView(subLayout, params);
		subLayout.addView(v);
		return mainLayout;
	}

	/**
	 * Shorter overloads fill any omitted argument from the static defaults (1 icon, no title,
	 * black, orientation 0); the parameters shadow those fields in the longer overloads.
	 */
	protected static View getDynamicIcon(Activity activity, String key, String defaultValue) {
		return getDynamicIcon(activity, key, defaultValue, icons, titleVisible, titleColor, orientation);
	}
	protected static View getDynamicIcon(Activity activity, String key, String defaultValue, int icons) {
		return getDynamicIcon(activity, key, defaultValue, icons, titleVisible, titleColor, orientation);
	}
	protected static View getDynamicIcon(Activity activity, String key, String defaultValue, int icons, boolean titleVisible) {
		return getDynamicIcon(activity, key, defaultValue, icons, titleVisible, titleColor, orientation);
	}
	protected static View getDynamicIcon(Activity activity, String key, String defaultValue, int icons, boolean titleVisible, int titleColor) {
		return getDynamicIcon(activity, key, defaultValue, icons, titleVisible, titleColor, orientation);
	}
	protected static View getDynamicIcon(Activity activity, String key, String defaultValue, int icons, boolean titleVisible,
											int titleColor, int orientation) {
		CheckSplSpfJson.doOnCreate(activity);
		// G AdGeneration, I: iMobile, N: Nend
		String type = CheckSplSpfJson.getValueSpl(key);
		if (type.equalsIgnoreCase(CheckSplSpfJson.NO_VALUE) && defaultValue != null)
			type = defaultValue;

		if (type.equalsIgnoreCase("N"))
			return NendHelper.getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);
		else if (type.equalsIgnoreCase("I"))
			return IMobileHelper.getAdIconView(activity, icons, iconSize, titleVisible, colorToHex(titleColor), orientation);
		else if (type.equalsIgnoreCase("G")) {
			// The measured width is only logged; the G helper receives a fixed width of 320.
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
			Log.d(TAG, "widthPixels:" + metrics.widthPixels);
			return AdGenerationHelper.getAdIconView(activity, 320f, icons, titleVisible, titleColor, orientation);
		}
		else
			return IMobileHelper.getAdIconView(activity, icons, iconSize, titleVisible, colorToHex(titleColor), orientation);
	}

	/**
	 * Masking with 0xFFFFFF drops the alpha byte, so Color.BLACK (0xFF000000) becomes "#000000"
	 * and -1 becomes "#FFFFFF".
	 */
	static private String colorToHex(int color) {
		return String.format("#%06X", (0xFFFFFF & color));
	}

	/**
	 * Builds a full-width, content-height layout that centres one rectangle ad horizontally and
	 * pushes it marginY logical units down from its parent's top.
	 */
	protected static RelativeLayout getDynamicRectangleAd(Activity activity, int marginY) {
		CheckSplSpfJson.doOnCreate(activity);
		String type = CheckSplSpfJson.getRectangleType();

		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// With marginY 50, a 480 unit window height and a 960 pixel display, this gives a 100 px
		// top margin.
		int marginTop = (int) (marginY / WINDOW_HEIGHT * metrics.heightPixels);

		RelativeLayout mainLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = marginTop;
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(params);

		// The rectangle type letter is matched like the icon codes, but unknown codes fall back to
		// the N provider rather than I.
		if (type.equalsIgnoreCase("N"))
			mainLayout.addView(NendHelper.getNendRectangleAd(activity));
		else if (type.equalsIgnoreCase("I"))
			mainLayout.addView(IMobileHelper.getAdRectangleView(activity));
		else if (type.equalsIgnoreCase("G"))
			mainLayout.addView(AdGenerationHelper.getAdRectangleView(activity));
		else
			mainLayout.addView(NendHelper.getNendRectangleAd(activity));   // default Nend
		return mainLayout;
	}

	/**
	 * Same as getDynamicRectangleAd except that the layout is pinned to the parent's bottom edge
	 * and marginY is a gap above that edge, with the provider chosen from a separate end-rectangle
	 * type.
	 */
	protected static RelativeLayout getDynamicRectangleEndAd(Activity activity, int marginY) {
		CheckSplSpfJson.doOnCreate(activity);
		String type = CheckSplSpfJson.getRectangleEndType();

		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// marginY 10 on a 480 unit window height and a 960 pixel display gives a 20 px bottom
		// margin.
		int marginBottom = (int) (marginY / WINDOW_HEIGHT * metrics.heightPixels);

		RelativeLayout mainLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = marginBottom;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(params);

		if (type.equalsIgnoreCase("N"))
			mainLayout.addView(NendHelper.getNendRectangleEndAd(activity));
		else if (type.equalsIgnoreCase("I"))
			mainLayout.addView(IMobileHelper.getAdRectangleEndView(activity));
		else if (type.equalsIgnoreCase("G"))
			mainLayout.addView(AdGenerationHelper.getAdRectangleEndView(activity));
		else
			mainLayout.addView(NendHelper.getNendRectangleEndAd(activity));   // default Nend
		return mainLayout;
	}
}
