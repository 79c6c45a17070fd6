package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 登录
 */
public interface IFragmentLoanLogin extends BaseActivityVew {
    void ShowResult(boolean isSuccess, String msg);
}
