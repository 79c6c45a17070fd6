/*
 * Base for classes that hold a context and a progress dialog built from it. The endpoint fields
 * are filled only when Config.IS_DEBUG is true, and otherwise stay empty.
 */
package com.pelnemex.loan.base;

import android.app.ProgressDialog;
import android.content.Context;

import com.pelnemex.loan.config.Config;

public abstract class BaseImpl {

    public ProgressDialog dialog;

    public String url = "";
    public String WebUrl = "";
    public String GameUrl = "";
    public String GameHubName = "";

    public Context mContext;

    public BaseImpl(Context context) {
        mContext = context;
        dialog = new ProgressDialog(context);
        if(Config.IS_DEBUG){
            url = "http://203.0.113.10:18080/api/";
            WebUrl = "http://203.0.113.10:18080";
            GameUrl = "http://203.0.113.11:8310";
            GameHubName = "RoomHub";
        }
    }
}
