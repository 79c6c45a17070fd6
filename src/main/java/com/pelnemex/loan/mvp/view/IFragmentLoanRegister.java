package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 注册
 */
public interface IFragmentLoanRegister extends BaseActivityVew {
    void ShowResult(boolean flag, String msg);

    void showCode(boolean flag, String msg);
}
