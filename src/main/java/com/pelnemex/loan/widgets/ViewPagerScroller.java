package com.pelnemex.loan.widgets;

import android.content.Context;
import android.widget.Scroller;

/**
 * 替换 ViewPager 的滚动器，使翻页动画按 setSpeed 设定的时长（毫秒）进行。
 */
public class ViewPagerScroller extends Scroller {
    private int mScrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setSpeed(int duration) {
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the caller asks for is ignored; every scroll takes mScrollDuration ms, 250
        // by default.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
}
