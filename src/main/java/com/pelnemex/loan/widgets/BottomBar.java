package com.pelnemex.loan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向等分排列 BottomBarTab，点击切换选中项并回调选中、取消选中、重复选中。
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0, so the first click on tab 0 counts as a reselect.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Positions follow insertion order: each tab gets the number of tabs added before it. Tabs are
     * never removed.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                // Clicking the current tab only reports a reselect; selection state is left
                // unchanged.
                if (mCurrentPosition == position) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                } else {
                    int prePosition = mCurrentPosition;
                    mCurrentPosition = position;
                    // The new tab is selected before the old one is cleared. The listener then
                    // gets onTabSelected before onTabUnselected.
                    tab.setSelected(true);
                    mTabs.get(prePosition).setSelected(false);
                    if (mListener != null) {
                        mListener.onTabSelected(position, prePosition);
                        mListener.onTabUnselected(prePosition);
                    }
                }
            }
        });
        // 第一个tab（位置0）默认选中
        tab.setTabPosition(mTabs.size());
        // Width 0 with weight 1 gives every tab an equal width.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    /**
     * 与点击该tab相同：切到该位置，已在该位置时按重复选中回调。
     */
    public void setCurrentItem(int position) {
        // Runs through the click listener so callbacks fire. A position with no tab throws
        // IndexOutOfBoundsException.
        mTabs.get(position).performClick();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
