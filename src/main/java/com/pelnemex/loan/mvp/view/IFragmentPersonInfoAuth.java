package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 个人信息认证
 */
public interface IFragmentPersonInfoAuth extends BaseActivityVew {
    void showResult(boolean flag, String msg);
}
