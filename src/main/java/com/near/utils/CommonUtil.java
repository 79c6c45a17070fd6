package com.near.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * 图片文件相关的通用工具
 */
public class CommonUtil {

    /**
     * 在应用的外部图片目录下建一个空文件，名字为 name + suffix，供相机写入
     */
    public static File createImageFile(Context context, String name, String suffix) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name + suffix);
        file.createNewFile();
        return file;
    }

    /**
     * 按屏幕大小缩小采样读取图片，避免大图占满内存；读不出时返回 null
     */
    public static Bitmap makeSmallPic(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= dm.widthPixels
                && options.outHeight / (inSampleSize * 2) >= dm.heightPixels) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
