package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 认证页
 */
public interface IFragmentAuth extends BaseActivityVew {
    void showCredit(boolean result, String msg);

    void showAuthInfo(boolean result, String msg);
}
