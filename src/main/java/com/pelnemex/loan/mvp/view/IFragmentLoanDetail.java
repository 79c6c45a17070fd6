package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;
import com.pelnemex.loan.mvp.entity.OrderDetailResultEntity;
import com.pelnemex.loan.mvp.entity.RenewResultEntity;
import com.pelnemex.loan.mvp.entity.RepayResultEntity;

/**
 * 订单详情、还款与续期
 */
public interface IFragmentLoanDetail extends BaseActivityVew {
    void showResult(boolean flag, String msg, OrderDetailResultEntity entity);

    void showRepayResult(boolean flag, String msg, RepayResultEntity entity);

    void showRenewResult(boolean flag, String msg, RenewResultEntity entity);
}
