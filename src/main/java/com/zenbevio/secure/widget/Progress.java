package com.zenbevio.secure.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevio.secure.util.UiUtils;

/**
 * 请求进行中的提示框（转圈和文字）
 */
public class Progress {

    /**
     * Must be called on the main thread with a context that can show a dialog. The caller owns the
     * returned dialog and must dismiss it.
     */
    public static Dialog show(Context context, String message) {
        Dialog dialog = new Dialog(context);
        UiUtils.setupDialogWindow(dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UiUtils.dpToPx(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundDrawable(UiUtils.createDrawableById(context, 300113));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        dialog.setContentView(layout);
        // The back key cannot close it, so a request path that never dismisses leaves it on
        // screen.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
