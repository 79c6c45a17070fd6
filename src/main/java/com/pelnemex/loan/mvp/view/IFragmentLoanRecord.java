package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;
import com.pelnemex.loan.mvp.entity.LoanRecordContentEntity;

import java.util.List;

/**
 * 借款记录
 */
public interface IFragmentLoanRecord extends BaseActivityVew {
    void showResult(boolean isSuccess, String msg, List<LoanRecordContentEntity> datas);
}
