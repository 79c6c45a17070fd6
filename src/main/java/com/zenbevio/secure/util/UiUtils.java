/*
 * Static helpers for a payment UI. Named dimensions, colors, integers and strings are looked up
 * first in a lazily loaded CustomConfig.properties asset, then in ResourceTables defaults. Those
 * values build state-dependent drawables and color lists in code rather than from XML, and image
 * assets are read from the assets folder as PNGs. The rest masks card numbers, phones and names
 * for display, wraps Dialog calls, and assembles a BankCard from a template card plus pay request
 * data. The parsed config is cached in one static field shared by every lookup.
 */
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.resource.ResourceTables;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;

public class UiUtils {

	/**
	 * Returns pixels for a named dp size. A config entry is parsed as a float, so values like 12.5
	 * work; otherwise the integer default from DefaultIntValues is used. The name must exist in
	 * one of the two, because the default path unboxes the map result.
	 */
	public static int getDimenByName(Context context, String name) {

		Properties customConfig = getCustomConfig(context);

		if (customConfig.get(name) != null) {
			return dpToPx(context, Float.parseFloat(customConfig.get(name)
					.toString()));
		}

		return dpToPx(
				context,
				(float) ResourceTables.DefaultIntValues.getInstance().values.get(name).intValue());
	}

	/**
	 * Returns a raw table value, not converted to pixels, chosen by screen width in dp and by
	 * orientation. Example: 1440 px wide at density 2.0 gives 720 dp, above 600, so a tablet table
	 * is used; 1080 px at density 3.0 gives 360 dp, so a phone table is used.
	 */
	public static int getDimenByIndex(Context context, int index) {

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		float density = displayMetrics.density;

		float dpWidth = displayMetrics.widthPixels / density;
		if (dpWidth > 600) {

			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				return ResourceTables.TabletPortraitDimens
						.getInstance().values.get(index);
			} else {
				return ResourceTables.TabletLandscapeDimens
						.getInstance().values.get(index);
			}

		} else {

			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				return ResourceTables.PhonePortraitDimens
						.getInstance().values.get(index);
			} else {
				return ResourceTables.TabletLandscapeDimens
						.getInstance().values.get(index);
			}

		}

	}

	/**
	 * Unlike getDimenByIndex, this ignores orientation and converts the table value from dp to
	 * pixels with dpToPx.
	 */
	public static int getDimenPxByIndex(Context context, int index) {

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// 只按屏幕宽度选取竖屏尺寸表
		if (displayMetrics.widthPixels / displayMetrics.density > 600) {
			return dpToPx(context, (float) ResourceTables.TabletPortraitDimens
					.getInstance().values.get(index));
		}
		return dpToPx(context, (float) ResourceTables.PhonePortraitDimens
				.getInstance().values.get(index));

	}

	/**
	 * 选中与未选中两种状态的颜色
	 */
	public static ColorStateList createCheckableColorList(int checkedColor,
			int UncheckedColor) {
		// ColorStateList uses the first state set that matches, so the empty set must stay last as
		// the fallback for the unchecked state.
		int[] colors = new int[] { checkedColor, UncheckedColor };
		int[][] states = new int[2][];
		states[0] = new int[] { android.R.attr.state_checked };
		states[1] = new int[] {};
		return new ColorStateList(states, colors);
	}

	/**
	 * Entries are matched in order, so the more specific pressed-and-enabled and
	 * enabled-and-focused sets come before plain enabled; otherwise plain enabled would capture
	 * pressed views. The empty set at index 5 is the fallback and gets normalColor.
	 */
	public static ColorStateList createButtonColorList(int pressedColor,
			int focusColor, int enabledColor, int focusedOnFrmaeColor,
			int disableColor, int normalColor) {
		int[] colors = new int[] { pressedColor, focusColor, enabledColor,
				focusedOnFrmaeColor, disableColor, normalColor };
		int[][] states = new int[6][];
		states[0] = new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }; // pressed
		states[1] = new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }; // focused
		states[2] = new int[] { android.R.attr.state_enabled }; // enabled
		states[3] = new int[] { android.R.attr.state_focused }; // focused
		states[4] = new int[] { android.R.attr.state_window_focused }; // window focused
		states[5] = new int[] {};
		return new ColorStateList(states, colors);
	}

	/**
	 * Builds a fresh drawable for one of the fixed ids below, and an id with no case returns null.
	 * StateListDrawable, like ColorStateList, uses the first matching state set, so each empty set
	 * is added last as the fallback.
	 */
	public static Drawable createDrawableById(Context context, int id) {

		Drawable drawable = null;
		StateListDrawable stateListDrawable = null;
		switch (id) {
		case 300100:
			GradientDrawable normalEdittextDrawable = new GradientDrawable();
			normalEdittextDrawable.setShape(GradientDrawable.RECTANGLE);
			normalEdittextDrawable.setStroke(1, Color.parseColor("#d7d7d7"));
			normalEdittextDrawable.setColor(Color.parseColor("#ffffff"));
			drawable = normalEdittextDrawable;
			break;

		case 300101:
			GradientDrawable focusedEdittextDrawable = new GradientDrawable();
			focusedEdittextDrawable.setShape(GradientDrawable.RECTANGLE);
			// The focused box gets a 2 px stroke in the configurable edit text stroke color; the
			// unfocused box has a 1 px grey stroke.
			focusedEdittextDrawable.setStroke(2, getColorValue(context,
					"ll_edittext_stroke"));
			focusedEdittextDrawable.setColor(Color.parseColor("#ffffff"));
			drawable = focusedEdittextDrawable;
			break;

		case 300102:
			StateListDrawable edittextStateDrawable = new StateListDrawable();
			// Reuses the two plain boxes above by recursion. Enabled-and-focused is added before
			// enabled, so a focused enabled field gets the focused border.
			Drawable normalEdittext = createDrawableById(context,
					300100);
			Drawable focusedEdittext = createDrawableById(context,
					300101);
			edittextStateDrawable.addState(new int[] {
					android.R.attr.state_enabled, android.R.attr.state_focused },
					focusedEdittext);
			edittextStateDrawable.addState(
					new int[] { android.R.attr.state_enabled }, normalEdittext);
			edittextStateDrawable.addState(
					new int[] { android.R.attr.state_focused }, focusedEdittext);
			edittextStateDrawable.addState(new int[] {}, normalEdittext);
			drawable = edittextStateDrawable;
			break;

		case 300103:
			StateListDrawable bgDrawable = new StateListDrawable();
			// 普通状态
			GradientDrawable normalBg = new GradientDrawable();
			normalBg.setShape(GradientDrawable.RECTANGLE);
			normalBg.setColor(getColorValue(context,
					"ll_button_normal"));

			// 明亮状态
			GradientDrawable brightBg = new GradientDrawable();
			brightBg.setShape(GradientDrawable.RECTANGLE);
			brightBg.setColor(getColorValue(context,
					"ll_button_bright"));

			// 按下状态
			GradientDrawable pressedBg = new GradientDrawable();
			pressedBg.setShape(GradientDrawable.RECTANGLE);
			pressedBg.setColor(getColorValue(context,
					"ll_button_bright_press"));

			// 加入背景
			bgDrawable.addState(new int[] { android.R.attr.state_enabled,
					-android.R.attr.state_pressed }, brightBg);
			// The first entry requires not-pressed, so a pressed enabled button falls through to
			// this entry. A disabled button matches only the empty set and gets the normal color.
			bgDrawable.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, pressedBg);
			bgDrawable.addState(new int[] {}, normalBg);
			drawable = bgDrawable;
			break;

		case 300104:
			StateListDrawable infoDrawable = new StateListDrawable();
			// 按钮按下和正常情况下的提示背景
			Drawable infoNormalDrawable = loadAssetDrawable(context,
					"ll_info_normal");
			Drawable infoPressedDrawable = loadAssetDrawable(context,
					"ll_info_bright");
			// loadAssetDrawable appends .png to these names and returns null when the asset can't
			// be opened.
			infoDrawable.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, infoPressedDrawable);
			infoDrawable.addState(new int[] {}, infoNormalDrawable);
			drawable = infoDrawable;
			break;

		case 300105:
			StateListDrawable chooseDrawable = new StateListDrawable();
			Drawable chooseNormalDrawable = loadAssetDrawable(context,
					"ll_choose_normal");
			Drawable choosePressedDrawable = loadAssetDrawable(context,
					"ll_choose_pressed");
			chooseDrawable.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, choosePressedDrawable);
			chooseDrawable.addState(new int[] {}, chooseNormalDrawable);
			drawable = chooseDrawable;
			break;

		case 300106:
			stateListDrawable = new StateListDrawable();
			GradientDrawable buttonEnalbedBg = new GradientDrawable();
			buttonEnalbedBg.setShape(GradientDrawable.RECTANGLE);
			buttonEnalbedBg.setColor(Color.parseColor("#FFFFFF"));

			GradientDrawable buttondisaledBg = new GradientDrawable();
			buttondisaledBg.setShape(GradientDrawable.RECTANGLE);
			buttondisaledBg.setColor(Color.parseColor("#FFCCCCCC"));

			GradientDrawable buttonPressedBg = new GradientDrawable();
			buttonPressedBg.setShape(GradientDrawable.RECTANGLE);
			buttonPressedBg.setColor(Color.parseColor("#FFeff1f3"));
			// Pressed only counts while enabled. Any view that is not enabled falls to the empty
			// set and gets the grey background.
			stateListDrawable.addState(new int[] { android.R.attr.state_enabled,
					android.R.attr.state_pressed }, buttonPressedBg);
			stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
					buttonEnalbedBg);
			stateListDrawable.addState(new int[] {}, buttondisaledBg);

			drawable = stateListDrawable;
			break;

		case 300108:
			StateListDrawable dividerDrawable = new StateListDrawable();
			// Each divider is two stacked rectangles: a colored bottom layer and a white top layer
			// inset from the bottom edge. Only a thin strip of the bottom color shows below the
			// white.
			LayerDrawable lineDrawable1 = new LayerDrawable(
					new GradientDrawable[] { new GradientDrawable(),
							new GradientDrawable() });

			LayerDrawable lineDrawable2 = new LayerDrawable(
					new GradientDrawable[] { new GradientDrawable(),
							new GradientDrawable() });

			((GradientDrawable) lineDrawable1.getDrawable(0)).setShape(GradientDrawable.RECTANGLE);
			((GradientDrawable) lineDrawable1.getDrawable(0)).setColor(UiUtils.getColorValue(
					context,
					"ll_bankselect_divider_select"));
			((GradientDrawable) lineDrawable1.getDrawable(1)).setShape(GradientDrawable.RECTANGLE);
			((GradientDrawable) lineDrawable1.getDrawable(1)).setColor(Color
					.parseColor("#FFFFFF"));
			// A 2 px bottom inset leaves a 2 px line in the selected divider color.
			lineDrawable1.setLayerInset(1, 0, 0, 0, 2);

			((GradientDrawable) lineDrawable2.getDrawable(0)).setShape(GradientDrawable.RECTANGLE);
			((GradientDrawable) lineDrawable2.getDrawable(0)).setColor(UiUtils
					.getColorValue(context,
							"ll_bankselect_divider_normal"));
			((GradientDrawable) lineDrawable2.getDrawable(1)).setShape(GradientDrawable.RECTANGLE);
			((GradientDrawable) lineDrawable2.getDrawable(1)).setColor(Color
					.parseColor("#FFFFFF"));

			lineDrawable2.setLayerInset(1, 0, 0, 0, 2);
			lineDrawable2.setLayerInset(1, 0, 0, 0, 1);

			// Checked rows show the selected-color line; every other row falls to the empty set
			// and the normal-color line.
			dividerDrawable.addState(new int[] { android.R.attr.state_checked },
					lineDrawable1);
			dividerDrawable.addState(new int[] {}, lineDrawable2);

			drawable = dividerDrawable;
			break;

		case 300113:
			GradientDrawable dialogBg = new GradientDrawable();
			dialogBg.setShape(GradientDrawable.RECTANGLE);
			// The 12 dp radius is converted to pixels so the rounding looks the same at every
			// density.
			dialogBg.setCornerRadius(UiUtils.dpToPx(context, 12));
			dialogBg.setColor(Color.parseColor("#78000000"));
			drawable = dialogBg;
			break;

		case 300114:

			StateListDrawable icon_more = new StateListDrawable();

			Drawable moreNormal = loadAssetDrawable(context,
					"ll_icon_more_normal");

			Drawable moreExpand = loadAssetDrawable(context,
					"ll_icon_more_pressed");

			icon_more.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, moreExpand);
			icon_more.addState(new int[] {}, moreNormal);
			drawable = icon_more;
			break;

		case 300115:

			StateListDrawable clear = new StateListDrawable();

			Drawable clearNormal = loadAssetDrawable(context,
					"ll_clear_normal");

			Drawable clearExpand = loadAssetDrawable(context,
					"ll_clear_pressed");

			clear.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, clearExpand);
			clear.addState(new int[] {}, clearNormal);
			drawable = clear;
			break;

		case 300116:

			StateListDrawable callDrawable = new StateListDrawable();

			Drawable callNormal = loadAssetDrawable(context,
					"ll_call_normal");

			Drawable callPressed = loadAssetDrawable(context,
					"ll_call_pressed");

			callDrawable.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, callPressed);
			callDrawable.addState(new int[] {}, callNormal);
			drawable = callDrawable;
			break;

		case 300118:

			StateListDrawable closedDrawable = new StateListDrawable();

			Drawable closeNormal = loadAssetDrawable(context,
					"ll_closed_normal");

			Drawable closeExpand = loadAssetDrawable(context,
					"ll_closed_pressed");

			closedDrawable.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, closeExpand);
			closedDrawable.addState(new int[] {}, closeNormal);
			drawable = closedDrawable;
			break;

		case 300107:

			GradientDrawable popDrawable = new GradientDrawable();
			popDrawable.setShape(GradientDrawable.RECTANGLE);
			popDrawable.setStroke(1, Color.parseColor("#d7d7d7"));
			popDrawable.setColor(UiUtils.getColorValue(context,
					"ll_dialog_bg_color"));
			drawable = popDrawable;
			break;

		case 300117:

			GradientDrawable popDrawable2 = new GradientDrawable();
			popDrawable2.setShape(GradientDrawable.RECTANGLE);
			popDrawable2.setStroke(2, Color.parseColor("#d7d7d7"));
			popDrawable2.setColor(Color.parseColor("#ffffff"));
			drawable = popDrawable2;
			break;

		case 300110:

			StateListDrawable pay_add = new StateListDrawable();

			Drawable payAddNormal = loadAssetDrawable(context,
					"ll_pay_plus_normal");

			Drawable payAddExpand = loadAssetDrawable(context,
					"ll_pay_plus_pressed");

			pay_add.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, payAddExpand);
			pay_add.addState(new int[] {}, payAddNormal);
			drawable = pay_add;
			break;

		case 300111:

			StateListDrawable pay_reduce = new StateListDrawable();

			Drawable payReduceNormal = loadAssetDrawable(context,
					"ll_pay_reduce_normal");

			Drawable payReduceExpand = loadAssetDrawable(context,
					"ll_pay_reduce_pressed");

			pay_reduce.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, payReduceExpand);
			pay_reduce.addState(new int[] {}, payReduceNormal);

			drawable = pay_reduce;

			break;

		case 300112:

			GradientDrawable iconBg = new GradientDrawable();
			iconBg.setShape(GradientDrawable.RECTANGLE);
			iconBg.setStroke(1, Color.parseColor("#d8dee7"));
			iconBg.setColor(Color.parseColor("#FFFFFFFF"));
			drawable = iconBg;

			break;

		case 300109:

			GradientDrawable numBgDrawable = new GradientDrawable();
			numBgDrawable.setShape(GradientDrawable.RECTANGLE);
			numBgDrawable.setStroke(1, Color.parseColor("#d8dee7"));
			numBgDrawable.setColor(Color.parseColor("#F2F5F7"));
			// The radius is density-scaled: 6.7 dp at density 2.0 gives 13.4 + 0.5 = 13.9,
			// truncated to 13 px.
			numBgDrawable.setCornerRadius(dpToPx(context, 6.7f));
			drawable = numBgDrawable;
			break;
		}
		return drawable;
	}

	/**
	 * 设置Dialog的属性
	 */
	public static void setupDialogWindow(Dialog dialog) {
		// requestWindowFeature must run before the dialog's content is set, so call this before
		// setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background means only the content's own background is drawn, with
		// no default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().dimAmount = 0.47f;
	}

	public static void showToast(Context context, CharSequence content,
			int toastDuration) {
		Toast toast = Toast.makeText(context, content, toastDuration);
		// Centers the toast instead of using the platform's default position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * [获取文字颜色]<br/>
	 * 
	 */
	public static ColorStateList createButtonTextColor(Context context) {
		// Every slot gets ll_button_text_normal except the disableColor argument, which gets
		// ll_button_text_disable.
		return createButtonColorList(getColorValue(context,
				"ll_button_text_normal"), getColorValue(
				context, "ll_button_text_normal"),
				getColorValue(context, "ll_button_text_normal"),
				getColorValue(context, "ll_button_text_normal"),
				getColorValue(context, "ll_button_text_disable"),
				getColorValue(context, "ll_button_text_normal"));

	}

	/**
	 * Opens the asset named assertName plus .png and returns null on IOException. The branch for
	 * the listed manufacturer on platforms older than Honeycomb decodes a plain bitmap without the
	 * density hint.
	 */
	public static Drawable loadAssetDrawable(Context context, String assertName) {
		AssetManager am = context.getResources().getAssets();
		InputStream is;
		BitmapFactory.Options o;
		Drawable drawable = null;
		try {

			is = am.open(assertName + ".png");
			o = new BitmapFactory.Options();
			TypedValue value = new TypedValue();
			// DENSITY_HIGH tells the decoder the PNG was drawn for high density (240), so a
			// density-160 device shows it at 160/240, two thirds of its pixel size.
			value.density = DisplayMetrics.DENSITY_HIGH;

			// 旧版 HTC 系统直接解码为位图
			if ("HTC".equals(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				drawable = new BitmapDrawable(context.getResources(),
						BitmapFactory.decodeStream(is, null, o));
			} else {
				drawable = Drawable.createFromResourceStream(
						context.getResources(), value, is, null, o);

			}
			is.close();
		} catch (IOException e1) {
			e1.printStackTrace();

		}
		return drawable;
	}

	/**
	 * Uses the same lookup and density hint as loadAssetDrawable but returns the Bitmap itself, or
	 * null when the asset can't be read.
	 */
	public static Bitmap loadAssetBitmap(Context context, String assertName) {

		AssetManager am = context.getResources().getAssets();
		InputStream is;
		BitmapFactory.Options o;
		Bitmap bitmap = null;
		try {
			is = am.open(assertName + ".png");
			o = new BitmapFactory.Options();

			TypedValue value = new TypedValue();

			value.density = DisplayMetrics.DENSITY_HIGH;

			bitmap = BitmapFactory.decodeResourceStream(context.getResources(),
					value, is, null, o);
			is.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Lazily filled cache shared by every config lookup; once set, it is never reloaded.
	 */
	private static Properties customConfig;

	/**
	 * Synchronized so concurrent first calls load the file only once. If the asset is missing or
	 * unreadable, the empty Properties stays cached and every later lookup falls back to defaults.
	 * The context is used only on the first call.
	 */
	static synchronized public Properties getCustomConfig(Context context) {
		if (customConfig == null) {
			customConfig = new Properties();
			try {
				AssetManager assetManager = context.getAssets();
				InputStream is = assetManager
						.open("CustomConfig.properties");

				customConfig.load(is);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return customConfig;
	}

	/**
	 * A config value is parsed with Integer.valueOf, so text like 12.5 throws
	 * NumberFormatException; otherwise the default table value is unboxed.
	 */
	public static int getIntValue(Context context, String name) {
		if (getCustomConfig(context).get(name) != null) {
			return Integer.valueOf(getCustomConfig(context).get(name)
					.toString());
		}

		return ResourceTables.DefaultIntValues.getInstance().values
				.get(name);

	}

	public static String getStringValue(Context context, String name) {

		String result = null;
		if (getCustomConfig(context).get(name) != null) {
			String str = (String) getCustomConfig(context).get(name);
			try {
				// Properties.load reads its stream as ISO-8859-1. Turning the text back into those
				// bytes and decoding them as UTF-8 recovers non-Latin text, such as Chinese, that
				// the file stores as UTF-8.
				return new String(str.getBytes("ISO-8859-1"), "utf-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
		}

		// Reached when the key is absent from the config or re-decoding failed; returns null if
		// DefaultStrings lacks the name too.
		result = ResourceTables.DefaultStrings.getInstance().values.get(name);

		return result;
	}

	public static boolean isNullOrEmpty(String data) {
		// The literal text null in any letter case counts as empty; for example, Null returns
		// true.
		if (data == null || data.length() == 0 || data.equalsIgnoreCase("NULL")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns at most the last four characters: 12345 gives 2345, while 123 and null-like input
	 * come back unchanged.
	 */
	public static String getLastFour(String data) {
		String temp = data;
		if (isNullOrEmpty(data)) {
			return temp;
		}
		if (data.length() > 4) {
			int len = data.length();
			temp = data.substring(len - 4, len);
		}

		return temp;
	}

	/**
	 * Returns 0 for a null or empty list, otherwise the length of the longest string.
	 */
	public static int maxLength(List<String> strings) {
		int maxLength = 0;

		if (strings != null) {
			for (String str : strings) {
				if (str.length() > maxLength) {
					maxLength = str.length();
				}
			}
		}

		return maxLength;
	}

	/**
	 * True for three manufacturer strings, compared case-sensitively, and for any device at API
	 * level KitKat or higher regardless of maker.
	 */
	public static boolean isCustomRomDevice() {
		if ("Meizu".equals(Build.MANUFACTURER)
				|| "LENOVO".equals(Build.MANUFACTURER)
				|| "Xiaomi".equals(Build.MANUFACTURER)
				|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return true;
		}
		return false;
	}

	/**
	 * Trims the input and replaces its first character with a star: Alice gives *lice, and a
	 * one-character name gives *. Null-like input returns an empty string.
	 */
	public static String maskName(String account) {
		String name = account;
		if (isNullOrEmpty(account)) {
			return "";
		}
		if (account.length() < 1) {
			return "";
		}

		name = account.trim();
		return "*" + name.substring(1);
	}

	/**
	 * For 11 or more characters, keeps the first three and everything from index 7, so an 11-digit
	 * number shows digits 1 to 3, four stars, then digits 8 to 11. Shorter input is returned as
	 * is.
	 */
	public static String maskPhone(String mob) {
		String mobile = mob;
		if (mob.length() >= 11) {
			mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
		}

		return mobile;
	}

	/**
	 * Keeps the first six and last four characters, with one star per hidden character: a 16-digit
	 * number gives 6 digits, 6 stars and 4 digits. Input of 10 characters or fewer returns an
	 * empty string.
	 */
	public static String maskBankCardNo(String noCard) {
		if (isNullOrEmpty(noCard)) {
			return "";
		}

		StringBuffer noCardSB = new StringBuffer();

		if (noCard.length() > 10) {
			noCardSB.append(noCard.subSequence(0, 6));
			for (int i = 0; i < noCard.length() - 10; i++) {
				noCardSB.append("*");
			}
			noCardSB.append(noCard.subSequence(noCard.length() - 4,
					noCard.length()));
		}

		return noCardSB.toString();
	}

	/**
	 * Shows only the first and last character around a fixed run of 16 stars, so any non-empty
	 * input gives an 18-character result.
	 */
	public static String maskCardNumber(String cardNumber) {
		if (isNullOrEmpty(cardNumber)) {
			return "";
		}

		return cardNumber.subSequence(0, 1) + "****************"
				+ cardNumber.substring(cardNumber.length() - 1);
	}

	/**
	 * A null dialog is ignored, and any exception from dismiss is swallowed, so the caller carries
	 * on.
	 */
	public static void dismissSafely(Dialog dialog) {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same pattern as dismissSafely: null is ignored and any exception from show is swallowed.
	 */
	public static void showSafely(Dialog dialog) {
		if (dialog != null) {
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same pattern again for hide: null is ignored and any exception is swallowed.
	 */
	public static void hideSafely(Dialog dialog) {
		if (dialog != null) {
			try {
				dialog.hide();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 获取颜色
	 */
	public static int getColorValue(Context context, String name) {
		// Config entries take precedence over DefaultColors. Both go through Color.parseColor,
		// which throws IllegalArgumentException for text it can't parse.
		int result = 0;
		if (getCustomConfig(context).get(name) != null) {
			result = Color.parseColor((String) getCustomConfig(context).get(name));
		} else {
			result = Color.parseColor(ResourceTables.DefaultColors.getInstance().values.get(name));
		}

		return result;
	}

	/**
	 * Converts dp to pixels and adds 0.5 before truncation to round to the nearest pixel: 10 dp at
	 * density 1.5 is 15.0 + 0.5 = 15.5, giving 15.
	 */
	public static int dpToPx(Context context, float f) {
		Resources resources = context.getResources();

		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f,
				resources.getDisplayMetrics()) + 0.5f);
	}

	/**
	 * Returns a new card copying the template's agreement, bank code, card type, CVV2, validity
	 * and bound phone, or null if either argument is null.
	 */
	public static BankCard buildBankCard(BankCard template, PayInfo payData) {
		if (payData == null || template == null) {
			return null;
		}

		BankCard card = new BankCard();

		// 绑定序号
		card.agreementno = template.agreementno;

		// 网银银行代码
		card.bankcode = template.bankcode;

		// 卡种类型
		card.cardtype = template.cardtype;

		// CVV2码
		card.cvv2 = template.cvv2;

		// 信用卡有效期		
		card.validate = template.validate;

		// 绑定手机号
		card.bind_mob = template.bind_mob;

		// 持卡人姓名
		if (!UiUtils.isNullOrEmpty(template.acctname) && template.acctname.indexOf("*") < 0) {
			card.acctname = template.acctname;
		} else {

			// Reached when the template name is empty or masked. The request's acct_name is used
			// only if it contains no star; otherwise acctname stays unset.
			PayRequest payRequest = payData.getPayRequest();
			if (payRequest != null && payRequest.acct_name.indexOf("*") < 0) {
				card.acctname = payData.getPayRequest().acct_name;
			}
		
		}

		// The ID number is copied only when Validator.isValid accepts it.
		if (payData.getPayRequest() != null && Validator.isValid(payData.getPayRequest().id_no)) {
			card.idCard = payData.getPayRequest().id_no;
		}
		
		return card;
	}

}
