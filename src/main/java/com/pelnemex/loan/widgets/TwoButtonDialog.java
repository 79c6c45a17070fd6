/*
 * Shows a full-screen confirm dialog with a title, a message and two buttons, and reports the
 * user's choice through TwoButtonCallBack. Texts given to the constructor replace the layout's
 * defaults only when non-empty. Tapping the backdrop or the close area, or pressing back, calls
 * onClose; the buttons call onCancel or onComfirm with an empty string, and every path then
 * dismisses. Pass the callback through show(TwoButtonCallBack); with none set, taps only dismiss.
 */
package com.pelnemex.loan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.loan.R;

/**
 * 带两个按钮的Dialog
 */


public class TwoButtonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout rl_main;
    private LinearLayout ll_dialog;
    private TextView tv_dtitle;
    private RelativeLayout rl_close;
    private TextView tv_content;
    private Button btn_comfirm;
    private Button btn_cancel;
    private TwoButtonCallBack twoButtonCallBack;
    /**
     * The empty defaults mean a text left unset keeps whatever the layout shows.
     */
    private String title = "";
    private String message = "";
    private String comfirm = "";
    private String cancel = "";

    /**
     * Leaves every text empty and context unset, so the dialog shows the layout's own texts.
     */
    @SuppressWarnings("unused")
    public TwoButtonDialog(Context context) {
        super(context);
    }

    public TwoButtonDialog(Context context, String title, String message, String comfirm, String cancel) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.comfirm = comfirm;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_button);
        setCancelable(true);
        // Outside taps never reach the dialog's edge, because the window fills the screen; rl_main
        // takes those taps instead.
        setCanceledOnTouchOutside(false);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);

        tv_dtitle = (TextView) findViewById(R.id.tv_dtitle);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);

        tv_content = (TextView) findViewById(R.id.tv_content);

        btn_comfirm = (Button) findViewById(R.id.btn_comfirm);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        if (!TextUtils.isEmpty(title)) {
            tv_dtitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            tv_content.setText(message);
        }

        if (!TextUtils.isEmpty(comfirm)) {
            btn_comfirm.setText(comfirm);
        }

        if (!TextUtils.isEmpty(cancel)) {
            btn_cancel.setText(cancel);
            // The two cancel or close labels turn the button gray.
            if ("取消".equals(cancel) || "关闭".equals(cancel)) {
                btn_cancel.setBackgroundResource(R.drawable.btn_radio_gray);
            }
            // The label "gone" hides the cancel button, leaving a one-button dialog.
            if ("gone".equals(cancel)) {
                btn_cancel.setVisibility(View.GONE);
            }
        }

        rl_main.setOnClickListener(this);
        // ll_dialog has no case in onClick, but its listener takes taps inside the card, so they
        // do not fall through to rl_main and close the dialog.
        ll_dialog.setOnClickListener(this);

        rl_close.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_comfirm.setOnClickListener(this);

        // Runs after setContentView, so the window already exists when its size and background are
        // set.
        windowDeploy();
    }


    public void windowDeploy() {
        Window dialogWindow = getWindow();
        // The transparent background and full-display size make rl_main act as a see-through
        // backdrop behind the card.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager wm = dialogWindow.getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
        lp.width = d.getWidth(); // 宽度
        lp.height = d.getHeight(); // 高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and it reports onClose first; other keys return false.
        boolean isKey = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (twoButtonCallBack != null) {
                twoButtonCallBack.onClose();
            }
            dismiss();
            isKey = true;
        }
        return isKey;
    }

    @Override
    public void onClick(View v) {
        // Each case runs the callback before dismiss, so the listener sees the choice while the
        // dialog is still showing.
        switch (v.getId()) {
            case R.id.rl_main:
                if (twoButtonCallBack != null) {
                    twoButtonCallBack.onClose();
                }
                dismiss();
                break;
            case R.id.rl_close:
                if (twoButtonCallBack != null) {
                    twoButtonCallBack.onClose();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (twoButtonCallBack != null) {
                    twoButtonCallBack.onCancel("");
                }
                dismiss();
                break;
            case R.id.btn_comfirm:
                if (twoButtonCallBack != null) {
                    twoButtonCallBack.onComfirm("");
                }
                dismiss();
                break;
        }
    }

    /**
     * Stores the callback and then shows the dialog, so it is in place before any click can
     * happen.
     */
    public void show(TwoButtonCallBack orderListener) {
        this.twoButtonCallBack = orderListener;
        show();
    }

    //CallBack
    public interface TwoButtonCallBack {
        /**
         * The status argument is always an empty string in the shown calls.
         */
        void onCancel(String status);

        void onComfirm(String status);

        void onClose();
    }

}
