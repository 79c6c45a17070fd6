package com.pelnemex.loan.mvp.base;

import in.srain.cube.app.lifecycle.LifeCycleComponent;

/**
 * 跟随界面生命周期的 Presenter
 */
public interface BasePresenter extends MvpPresenter, LifeCycleComponent {
}
