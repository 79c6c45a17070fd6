package com.pelnemex.loan.fresco;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pelnemex.loan.config.Config;

import java.util.ArrayList;

/**
 * Fresco 配置：内存缓存、磁盘缓存大小取自 Config，内存紧张时由 BaseApplication 调用登记的 MemoryTrimmable 释放
 */
public class ImagePipelineConfigUtils {

    private static final ArrayList<MemoryTrimmable> memoryTrimmables = new ArrayList<>();

    public static ArrayList<MemoryTrimmable> getMemoryTrimmable() {
        return memoryTrimmables;
    }

    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                Config.MAX_MEMORY_CACHE_SIZE,// 内存缓存中总图片的最大大小
                Integer.MAX_VALUE,// 内存缓存中图片的最大数量
                Config.MAX_MEMORY_CACHE_SIZE,// 准备清除但尚未被删除的总图片的最大大小
                Integer.MAX_VALUE,// 准备清除的总图片的最大数量
                Integer.MAX_VALUE);// 内存缓存中单个图片的最大大小

        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName("fresco")
                .setMaxCacheSize(Config.MAX_DISK_CACHE_SIZE)
                .build();

        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get() {
                        return bitmapCacheParams;
                    }
                })
                .setMainDiskCacheConfig(diskCacheConfig)
                .setMemoryTrimmableRegistry(new MemoryTrimmableRegistry() {
                    @Override
                    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                        memoryTrimmables.add(trimmable);
                    }

                    @Override
                    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
                        memoryTrimmables.remove(trimmable);
                    }
                })
                .setDownsampleEnabled(true)
                .build();
    }
}
