// Stand-in for Umeng push (com.umeng.message), which no registry serves: only the members the app calls. No push service is run or reached.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Told when the user opens a pushed notification with a custom action. */
public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
