package com.near.config;

import android.os.Environment;

import java.io.File;

/**
 * 公共模块的配置：日志标签和图片缓存目录。
 */
public class Config {
    //日志标签
    public static final String MYTAG = "near";
    //网络图片缓存目录
    public static final String FILE_IMG = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "near" + File.separator + "img";
}
