package com.pelnemex.loan.util;

import android.content.Context;

/**
 * 按名字取资源 id
 */
public class ResourceIDUtil {

    /**
     * 找不到时为 0
     */
    public static int getDrawableId(Context context, String name) {
        // Callers must check for 0 before using the id.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
