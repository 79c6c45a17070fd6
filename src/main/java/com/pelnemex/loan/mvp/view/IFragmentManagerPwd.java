package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 修改密码
 */
public interface IFragmentManagerPwd extends BaseActivityVew {
    void showResult(boolean flag, String msg);
}
