package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 身份认证，也用于获取设置信息
 */
public interface IFragmentBasicAuth extends BaseActivityVew {
    void showBasicResult(boolean flag, String msg);

    void showPostResult(boolean flag, String msg);
}
