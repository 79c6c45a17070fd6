package com.pelnemex.loan.mvp.base;

import android.content.Context;

import rx.Subscription;

/**
 * 界面（Activity、Fragment）提供给 Presenter 的公共能力
 */
public interface BaseActivityVew {

    Context getmContext();

    boolean isActive();

    void addLifeCircle(MvpPresenter mvpPresenter);

    void showLoadDialog(String flag);

    void closeLoadDialog();

    void intent(Class cls, boolean finsh);

    void unsubscribe(Subscription subscription);
}
