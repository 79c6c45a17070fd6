/*
 * Listens for connectivity-change broadcasts and re-checks through NetWorkIsAvailable whether the
 * internet is reachable. It stores the result in the shared Config.isNetWorkAvailable flag and
 * passes it on through the NetWorkEvent singleton, so other code can read the flag or react to the
 * message.
 */
package com.pelnemex.loan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.event.NetWorkEvent;
import com.pelnemex.loan.util.NetWorkIsAvailable;

public class NetWorkService extends BroadcastReceiver {

    private String Tag = "ll_aution_NetWorkService";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetWorkIsAvailable.isInternetConnected(context)) {//手机网络可用
                Log.e(Tag, "网络从不可用变为可用");
                Config.isNetWorkAvailable = true;
                // "1" is sent when the network is reachable and "0" when it is not; receivers must
                // use the same string codes.
                NetWorkEvent.getEvent().sendMessage("1");

            } else {//手机网络不可用
                Log.e(Tag, "网络从可用变为不可用");
                Config.isNetWorkAvailable = false;
                NetWorkEvent.getEvent().sendMessage("0");
            }
        }

    }
}
