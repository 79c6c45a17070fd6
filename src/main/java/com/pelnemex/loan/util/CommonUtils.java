package com.pelnemex.loan.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 界面与数据处理的通用工具
 */
public class CommonUtils {

    public static void ToastS(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 状态栏着色（5.0 以上）
     */
    public static void initSystemBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static int dpToPx(int dp) {
        // Rounds to nearest for positive dp, e.g. 3dp at density 1.5 → 4.5 + 0.5 → 5px. Uses
        // system metrics, not those of an Activity.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 大小写互换，用于签名：MD5 的小写十六进制变为大写
     */
    public static String exChange(String str) {
        // Letters swap case and other characters are copied, e.g. "a1B" → "A1b". Null input
        // throws.
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (Character.isUpperCase(c)) {
                sb.append(Character.toLowerCase(c));
            } else if (Character.isLowerCase(c)) {
                sb.append(Character.toUpperCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 金额、天数显示：去掉多余的小数位，最多两位，如 500.0 显示 500，12.5 显示 12.5
     */
    public static String getStringFromFloat(float value) {
        // Keeps at most two decimals with half-even rounding. The decimal mark follows the default
        // locale.
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 服务器时间（yyyy-MM-ddTHH:mm:ss 或 yyyy-MM-dd HH:mm:ss）转为 yyyy-MM-dd HH:mm；空值返回空字符串
     */
    public static String getCommonDate(String date) {
        if (date == null) {
            return "";
        }
        // Every 'T' is replaced. A 19-character value drops its trailing ":ss" to leave 16
        // characters. Shorter input is returned unchanged.
        String s = date.replace('T', ' ');
        return s.length() > 16 ? s.substring(0, 16) : s;
    }

    /**
     * 两个日期（只取前 10 位 yyyy-MM-dd）相差的天数：end 减 start；日期读不出时为 0
     */
    public static int calDaysApart(String start, String end) {
        // Uses the device time zone. Rounding absorbs 23- or 25-hour days across daylight saving
        // changes. Null start or end throws; only ParseException gives 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date d1 = format.parse(start.length() > 10 ? start.substring(0, 10) : start);
            Date d2 = format.parse(end.length() > 10 ? end.substring(0, 10) : end);
            // Negative when end is before start.
            return (int) Math.round((d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 当前时间 yyyyMMddHHmm，用作文件名
     */
    public static String getTimeCurrentTimeMins() {
        // Minute resolution, so two calls in the same minute give the same name.
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(new Date());
    }

    /**
     * 图片转为 JPEG 的 Base64 字符串（上传用）；没有图片时为空字符串
     */
    public static String Bitmap2String(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100. NO_WRAP keeps the Base64 on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 用 Glide 加载图片，model 可以是网址或资源 id
     */
    public static void GlideLoadImage(RequestManager glide, Object model, ImageView imageView) {
        glide.load(model).into(imageView);
    }
}
