package com.pelnemex.loan.mvp.entity;

/**
 * 续期的返回，paymentInfo.content 为支付页面地址
 */
public class RenewResultEntity extends BaseResultBean {
    private RenewResultContentEntity data;

    public RenewResultContentEntity getData() {
        return data;
    }

    /**
     * Reuses RepayResultEntity.PaymentInfo, so the renew and repay replies share one paymentInfo
     * shape.
     */
    public class RenewResultContentEntity {
        private RepayResultEntity.PaymentInfo paymentInfo;

        public RepayResultEntity.PaymentInfo getPaymentInfo() {
            return paymentInfo;
        }
    }
}
