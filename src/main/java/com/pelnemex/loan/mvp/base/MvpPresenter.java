package com.pelnemex.loan.mvp.base;

/**
 * 所有 Presenter 的标记接口，界面通过 addLifeCircle 登记
 */
public interface MvpPresenter {
}
