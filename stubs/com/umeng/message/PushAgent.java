// Stand-in for Umeng push (com.umeng.message), which no registry serves: only the members the app calls. No push service is run or reached.
package com.umeng.message;

import android.content.Context;

/**
 * With no push service here the device never registers: register and addAlias report failure to
 * their callbacks, the registration id stays empty, and no notification arrives to be clicked.
 */
public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service");
    }

    public String getRegistrationId() {
        return "";
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, "no push service");
    }
}
