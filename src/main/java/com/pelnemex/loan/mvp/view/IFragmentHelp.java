package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 帮助
 */
public interface IFragmentHelp extends BaseActivityVew {
    void showResult(boolean flag, String msg);
}
