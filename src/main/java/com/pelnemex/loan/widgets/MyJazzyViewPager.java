package com.pelnemex.loan.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 引导页 ViewPager：记住每页的 View（setObjectForPosition），翻页时相邻两页渐隐渐显。
 */
public class MyJazzyViewPager extends ViewPager {
    /**
     * Entries are never removed, so registered views stay referenced for the life of the pager.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<>();

    public MyJazzyViewPager(Context context) {
        super(context);
    }

    public MyJazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // position is the left page and offset runs from 0 to 1, e.g. offset 0.3 gives the left
        // page alpha 0.7 and the right 0.3. Non-View entries are skipped.
        Object left = mObjs.get(position);
        Object right = mObjs.get(position + 1);
        if (left instanceof View) {
            ((View) left).setAlpha(1 - offset);
        }
        if (right instanceof View) {
            ((View) right).setAlpha(offset);
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
