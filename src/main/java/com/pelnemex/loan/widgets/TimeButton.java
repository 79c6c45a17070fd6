package com.pelnemex.loan.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：start() 后倒计时60秒，期间不可点击，结束或 reset 后恢复可点击。
 */
public class TimeButton extends Button {
    private static final int LENGTH = 60;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CharSequence mNormalText;
    private int mLeft;
    private boolean isStart = false;

    /**
     * Runs once a second on the main thread. At zero, reset("") brings back the caption saved
     * before the countdown.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            if (mLeft <= 0) {
                reset("");
            } else {
                setText(mLeft + "秒后重新获取");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Only the first start saves the caption; a restart mid-countdown would otherwise save the
        // countdown text.
        if (!isStart) {
            mNormalText = getText();
        }
        isStart = true;
        setEnabled(false);
        mLeft = LENGTH;
        setText(mLeft + "秒后重新获取");
        // Drops any pending tick so a restart never runs two countdowns at once.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * 停止倒计时并恢复可点击；text 为空时显示倒计时前的文字。
     */
    public void reset(String text) {
        mHandler.removeCallbacks(mTick);
        isStart = false;
        setEnabled(true);
        setText(TextUtils.isEmpty(text) ? mNormalText : text);
    }
}
