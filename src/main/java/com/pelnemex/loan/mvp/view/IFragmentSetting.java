package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 设置
 */
public interface IFragmentSetting extends BaseActivityVew {
    void showResult(boolean isSuccess, String msg);
}
