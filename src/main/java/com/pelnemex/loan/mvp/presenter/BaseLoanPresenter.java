/*
 * Shared base for the loan presenters: it keeps the Context given at construction and mirrors the
 * host's lifecycle into public flags through the LifeCycleComponent callbacks. Subclasses read
 * isDestory in their network callbacks to drop late results; nothing here resets it. It also wraps
 * posting DataSynEvent objects on the default EventBus.
 */
package com.pelnemex.loan.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.base.MvpPresenter;

import in.srain.cube.app.lifecycle.LifeCycleComponent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLoanPresenter implements LifeCycleComponent, MvpPresenter {
    /**
     * isPause and isStop each go true on one callback and back to false on its paired callback.
     */
    public boolean isPause = false;
    public boolean isStop = false;
    public boolean isDestory = false;

    public Context mContext;

    public BaseLoanPresenter(Context context) {
        mContext = context;
    }

    public void sendEvent(DataSynEvent dataSynEvent) {
        EventBus.getDefault().post(dataSynEvent);
    }

    /**
     * Only builds the event from a command key and a Bundle; pass the result to sendEvent to post
     * it.
     */
    public DataSynEvent getEvent(String key, Bundle bundle) {

        DataSynEvent dataSynEvent = new DataSynEvent();
        dataSynEvent.setCommand(key);
        dataSynEvent.setContent(bundle);
        return dataSynEvent;

    }

    @Override
    public void onBecomesPartiallyInvisible() {
        isPause = true;

    }

    @Override
    public void onBecomesVisible() {
        isPause = false;
    }

    @Override
    public void onBecomesTotallyInvisible() {
        isStop = true;
    }

    @Override
    public void onBecomesVisibleFromTotallyInvisible() {
        isStop = false;
    }

    @Override
    public void onDestroy() {
        isDestory = true;
    }
}
