package com.pelnemex.loan.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.pelnemex.loan.widgets.TwoButtonDialog;

/**
 * 全局对话框管理：同一时间只有一个加载框
 */
public class DialogManager {

    private static DialogManager instance;
    private ProgressDialog loadDialog;

    /**
     * Created lazily without synchronization; call from the main thread only.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 显示加载框；已有加载框时先关掉旧的
     */
    public void showLoadingDialog(Context context, String text) {
        // The old dialog is dismissed first, so it can't stay on screen with nothing left
        // referencing it to close it.
        clearLoadDialog();
        loadDialog = DialogHelp.getWaitDialog(context, text);
        // Outside touches don't close it, but back still cancels it. clearLoadDialog then only
        // drops the reference.
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.show();
    }

    public void clearLoadDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog = null;
        }
    }

    public void showTwoButton(Context context, String title, String content, String comfirm, String cancel,
                              TwoButtonDialog.TwoButtonCallBack callBack) {
        // Not tracked; each call shows an independent dialog.
        new TwoButtonDialog(context, title, content, comfirm, cancel).show(callBack);
    }
}
