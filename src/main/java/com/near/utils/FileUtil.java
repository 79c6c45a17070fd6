package com.near.utils;

import android.graphics.Bitmap;

import com.near.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 把图片以 PNG 存到 Config.FILE_IMG 下，文件名为 name.png
     */
    public static void savePng(Bitmap bitmap, String name) throws IOException {
        File file = new File(Config.FILE_IMG, name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
