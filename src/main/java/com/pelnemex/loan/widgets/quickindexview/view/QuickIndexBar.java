package com.pelnemex.loan.widgets.quickindexview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧字母条：A-Z 和 #（下标26）自上而下等分排列，按下或滑到某字母时回调该字母。
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int mCurrentIndex = -1;
    private OnLetterUpdateListener mListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        mListener = listener;
    }

    /**
     * 列表滚动时同步高亮的字母
     */
    public void setCurrentSelectedIndex(int index) {
        mCurrentIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells split the height evenly; a 540px bar gives 540 / 27 = 20px per letter.
        float cellHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.parseColor("#FF2D7FF9") : Color.parseColor("#FF666666"));
            // Baseline that puts the letter's center at the middle of cell i.
            float y = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the touch y to a cell; y = 50 with 20px cells gives index 2, "C". An index
                // outside 0–26 is dropped below.
                int index = (int) (event.getY() / (getHeight() / (float) LETTERS.length));
                // Fires only when the letter changes, so a drag within one cell calls the listener
                // once.
                if (index != mCurrentIndex && index >= 0 && index < LETTERS.length) {
                    mCurrentIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onUpdate(LETTERS[index]);
                    }
                }
                break;
        }
        // Returns true so the MOVE events of the gesture keep arriving.
        return true;
    }

    public interface OnLetterUpdateListener {
        void onUpdate(String letter);
    }
}
