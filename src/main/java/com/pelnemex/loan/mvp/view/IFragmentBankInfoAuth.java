package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;

/**
 * 银行卡认证
 */
public interface IFragmentBankInfoAuth extends BaseActivityVew {
    void showResult(boolean flag, String msg);

    void showBankResult(boolean flag, String msg);

    void showComfirm(boolean flag, String msg);
}
