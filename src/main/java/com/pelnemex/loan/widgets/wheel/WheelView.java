package com.pelnemex.loan.widgets.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.loan.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：当前项居中，上下拖动逐项切换，每次切换回调 OnWheelChangedListener。
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mItemHeight;
    /**
     * Called in the order added, on every change of the current item.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> mAdapter;
    private int mCurrentItem = 0;
    /**
     * Drag offset in pixels not yet turned into item steps.
     */
    private float mOffset = 0;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#FFDDDDDD"));
    }

    /**
     * 换数据后回到第一项（不回调）
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Iterates a copy so a listener may add or remove listeners inside onChanged.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        // Two lines frame the centered slot, one item high; they are drawn even with no adapter.
        canvas.drawLine(0, center - mItemHeight / 2, getWidth(), center - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, center + mItemHeight / 2, getWidth(), center + mItemHeight / 2, mLinePaint);
        if (mAdapter == null) {
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mAdapter.getItemsCount(); i++) {
            float y = center + mOffset + (i - mCurrentItem) * mItemHeight;
            // Skips items more than 3 item heights (5 / 2 + 1) from center.
            if (Math.abs(y - center) > mItemHeight * (VISIBLE_ITEMS / 2 + 1)) {
                continue;
            }
            mPaint.setColor(i == mCurrentItem ? Color.parseColor("#FF333333") : Color.parseColor("#FFAAAAAA"));
            // Shifts by half of ascent + descent so the text's vertical center sits on y.
            canvas.drawText(mAdapter.getItemText(i).toString(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // 向下拖到上一项，向上拖到下一项
                while (mOffset > mItemHeight / 2 && mCurrentItem > 0) {
                    // Each half item of drag is one step and one onChanged call, so a fast drag
                    // over three items notifies three times.
                    mOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mOffset < -mItemHeight / 2 && mCurrentItem < mAdapter.getItemsCount() - 1) {
                    mOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps the current item to center; there is no fling.
                mOffset = 0;
                invalidate();
                break;
        }
        // Claims the whole gesture.
        return true;
    }
}
