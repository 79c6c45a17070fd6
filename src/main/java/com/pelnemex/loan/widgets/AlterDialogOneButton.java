/*
 * A one-button dialog. The constructors, setTitle and setMessage store the title, message and
 * button text. On creation, onCreate inflates the layout, hides the title view when the title is
 * null or empty, shows the message only when it is non-empty, and stretches the window across the
 * display. A click on the button calls the OneButtonInterface callback, then the
 * IBaseDialogListener, and then dismisses the dialog. dismiss clears the stored texts, and the
 * back key is reported as handled.
 */
package com.pelnemex.loan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelnemex.loan.R;

/**
 * Description: 自定义对话框
 * <p>
 * 只有确定按钮
 * <p>
 * 有标题、无标题、有无提示信息
 */
public class AlterDialogOneButton extends Dialog implements
        View.OnClickListener {

    /**
     * Both listeners may be set at once; a click notifies oneButtonInterface first and
     * dialogListener second.
     */
    private IBaseDialogListener dialogListener;
    private String title;
    private String message;
    private String center;
    private OneButtonInterface oneButtonInterface;

    public AlterDialogOneButton(Context context) {
        super(context);
    }

    /**
     * This form and the context-only form leave center null, so the button shows empty text.
     */
    public AlterDialogOneButton(Context context, String mMessage) {
        super(context);
        this.message = mMessage;
    }

    /**
     * This form fills the button text with a fixed label; the four-argument form takes it from the
     * caller.
     */
    public AlterDialogOneButton(Context context, String mTitle, String mMessage) {
        super(context);
        this.title = mTitle;
        this.center = "确定";
        this.message = mMessage;
    }

    public AlterDialogOneButton(Context context, String mTitle,
                                String mMessage, String cente) {
        super(context);
        this.title = mTitle;
        this.message = mMessage;
        this.center = cente;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout_one);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView tv_title = (TextView) findViewById(R.id.tv_dtitle);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);

        View titleLayout = findViewById(R.id.title_layout);


        View dialogLayout = findViewById(R.id.ll_dlayout);
        dialogLayout.setVisibility(View.VISIBLE);


        Button btn_center = (Button) findViewById(R.id.btn_center);
        btn_center.setText(center);
        btn_center.setOnClickListener(this);

        titleLayout.setVisibility(View.VISIBLE);

        // A null or empty title hides only tv_title, while title_layout stays visible.
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else if (!"".equals(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title); // 主标题
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // With a null or empty message, tv_message keeps whatever visibility the layout file gives
        // it.
        if (message != null && !message.equals("")) {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message); // 消息内容
        }

        windowDeploy();

    }

    /**
     * 设置窗口显示
     */
    public void windowDeploy() {
        // The window gets the full display width and height, for example 1080 by 1920 on such a
        // screen. The transparent background leaves the visible frame to the dialog's own layout.
        Window window = getWindow(); // 得到对话框的窗口
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        wl.width = d.getWidth(); // 宽度按屏幕大小
        wl.height = d.getHeight(); // 高度按屏幕大小
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        // Only btn_center has a case; a click on any other view skips the callbacks but still
        // reaches the dismiss below.
        switch (v.getId()) {
            case R.id.btn_center:
                if (oneButtonInterface != null) {
                    oneButtonInterface.onCenterButtonClicked();
                }
                if (dialogListener != null) {
                    dialogListener.onCenterButtonClicked(v);
                }
                break;
        }
        // Every click dismisses the dialog, after the callbacks have run.
        this.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true reports the back key as handled without passing it to Dialog's own key
        // handling; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // The fields are cleared after the window closes; views already filled in onCreate keep
        // their text.
        super.dismiss();
        this.title = null;
        this.message = null;
        this.center = null;
    }

    /**
     * The setters return this for chaining. They take effect only if called before onCreate reads
     * the fields.
     */
    public AlterDialogOneButton setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlterDialogOneButton setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * This replaces any listener given earlier through registerListener.
     */
    public void show(IBaseDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        show();
    }

    public interface IBaseDialogListener {
        void onCenterButtonClicked(View view);
    }

    public void registerListener(IBaseDialogListener listener) {
        this.dialogListener = listener;
    }

    public void setCallBack(OneButtonInterface callBack) {
        this.oneButtonInterface = callBack;
    }

}
