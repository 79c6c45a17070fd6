package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 忘记密码
 */
public interface IFragmentForgetPwd extends BaseActivityVew {
    void ShowResult(boolean flag, String msg);

    void showCode(boolean flag, String msg);
}
