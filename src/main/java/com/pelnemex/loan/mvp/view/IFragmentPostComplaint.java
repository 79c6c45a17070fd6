package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 投诉
 */
public interface IFragmentPostComplaint extends BaseActivityVew {
    void showResult(boolean flag, String msg);
}
