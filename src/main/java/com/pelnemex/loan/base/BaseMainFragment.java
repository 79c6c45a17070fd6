package com.pelnemex.loan.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 底部标签页的容器 Fragment：自己的子回退栈里放该标签的页面
 */
public abstract class BaseMainFragment extends BaseFragment {

    protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBackToFirstListener) {
            _mBackToFirstListener = (OnBackToFirstListener) context;
        }
    }

    /**
     * 子页面多于一个时退一个；已在本标签首页时回到第一个标签，第一个标签交给 Activity
     */
    @Override
    public boolean onBackPressedSupport() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        if (_mBackToFirstListener != null && !isFirstTab()) {
            _mBackToFirstListener.onBackToFirstFragment();
            return true;
        }
        return false;
    }

    private boolean isFirstTab() {
        List<Fragment> list = activeFragments(getFragmentManager());
        return !list.isEmpty() && list.get(0) == this;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
