package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 意见反馈
 */
public interface IFragmentPostOpinion extends BaseActivityVew {
    void showResult(boolean flag, String msg);

    void showPhoneResult(boolean flag, String msg, boolean show);
}
