package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;
import com.pelnemex.loan.mvp.entity.LoanProductEntity;

import java.util.List;

/**
 * 借款首页
 */
public interface IFragmentLoan extends BaseActivityVew {
    void showGetProductList(boolean flag, String msg, List<LoanProductEntity> data);

    void showCredit(boolean flag, String msg);

    void showLoanResult(boolean flag, String msg);

    void showComfirmResult(boolean flag, String msg);
}
