package com.pelnemex.loan.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：选中项居中显示，上下拖动换项，松手时选中项有变化则回调 onSelect。
 */
public class PickerView extends View {
    /**
     * The height asked for is 5 rows × 40dp = 200dp, unless the parent fixes the height.
     */
    private static final int SHOW_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected = 0;
    /**
     * Selection at ACTION_DOWN, so onSelect fires only when a drag ends on a different row.
     */
    private int mDownSelected;
    /**
     * Drag offset in pixels not yet turned into a row change; while the selection can still move
     * it stays within about half a row.
     */
    private float mMoveLen = 0;
    private float mLastY;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRowHeight = 40 * density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Goes back to the first row. The list is kept, not copied, so later changes to it show on the
     * next draw.
     */
    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        mCurrentSelected = selected;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mRowHeight * SHOW_COUNT), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mDataList.size(); i++) {
            float y = center + mMoveLen + (i - mCurrentSelected) * mRowHeight;
            float dist = Math.abs(y - center) / mRowHeight;
            // Skips rows more than 3 row heights from center (5 / 2 + 1 in integer math), which
            // lie outside the visible rows.
            if (dist > SHOW_COUNT / 2 + 1) {
                continue;
            }
            mPaint.setColor(i == mCurrentSelected ? Color.parseColor("#FF333333") : Color.parseColor("#FF999999"));
            // Set after setColor, which resets alpha. One row away gives 255 × (1 − 1/3) = 170;
            // from 2.1 rows on it stays at the 0.3 floor, 76.
            mPaint.setAlpha((int) (255 * Math.max(0.3f, 1 - dist / 3)));
            // Subtracting half of ascent + descent puts the glyphs' vertical center on y.
            canvas.drawText(mDataList.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDownSelected = mCurrentSelected;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // 向下拖选上一项，向上拖选下一项
                while (mMoveLen > mRowHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mRowHeight;
                }
                while (mMoveLen < -mRowHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mRowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset is dropped on release with no settle animation, so the selected row
                // snaps to center.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && mCurrentSelected != mDownSelected) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        // Consumes every event so the view keeps receiving the MOVE and UP of its own gesture.
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
