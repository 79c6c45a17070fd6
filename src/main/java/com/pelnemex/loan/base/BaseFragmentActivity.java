package com.pelnemex.loan.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 承载 Fragment 页面的 Activity 基类：根页面的加载、切换、查找和返回键分发。
 * 回退栈的每一项以 Fragment 类名为名字和 tag。
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    //放入根页面，它是回退栈的第一项
    public void loadRootFragment(int containerId, BaseFragment to) {
        String tag = to.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, to, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    //同时放入多个根页面（如底部标签），只显示 showPosition 那一个，不进回退栈
    public void loadMultipleRootFragment(int containerId, int showPosition, BaseFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    //显示 show，隐藏 hide；两者相同时不变
    public void showHideFragment(BaseFragment show, BaseFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(show);
        if (hide != null) {
            ft.hide(hide);
        }
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T findFragment(Class<T> cls) {
        return (T) getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * 系统返回键：先交给当前显示的页面（由内到外），都不处理时走 onBackPressedSupport
     */
    @Override
    public void onBackPressed() {
        if (!dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    private boolean dispatchBackPressed(FragmentManager fm) {
        for (Fragment f : BaseFragment.activeFragments(fm)) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                return dispatchBackPressed(f.getChildFragmentManager()) || ((BaseFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    /**
     * 回退栈多于一项时退出当前页面，否则关闭 Activity
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }
}
