package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 手机、QQ、微信认证
 */
public interface IFragmentSuperAuth extends BaseActivityVew {
    void showResult(boolean flag, String msg);
}
