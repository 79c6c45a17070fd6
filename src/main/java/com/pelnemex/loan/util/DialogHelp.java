package com.pelnemex.loan.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框生成工具
 */
public class DialogHelp {

    /**
     * 等待框，由调用者 show/dismiss
     */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        // Each call makes a new dialog that is not yet shown; the caller owns showing and
        // dismissing it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
