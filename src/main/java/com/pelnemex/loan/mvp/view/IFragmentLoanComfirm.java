package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 借款确认
 */
public interface IFragmentLoanComfirm extends BaseActivityVew {
    void showResult(boolean flag, String msg);

    void showLoanResult(boolean flag, String msg);
}
