package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 个人中心
 */
public interface IFragmentPersonCenter extends BaseActivityVew {
    void showResult(boolean flag, String msg, boolean isShow);
}
