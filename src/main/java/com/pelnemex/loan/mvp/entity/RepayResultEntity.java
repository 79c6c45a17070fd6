package com.pelnemex.loan.mvp.entity;

/**
 * 还款的返回，paymentInfo.content 为支付页面地址
 */
public class RepayResultEntity extends BaseResultBean {
    private RepayResultContentEntity data;

    public RepayResultContentEntity getData() {
        return data;
    }

    /**
     * 还款单，订单详情的 repaymentList 中也是这一类
     */
    public class RepayResultContentEntity {
        /**
         * createTime stays the server's string.
         */
        private String createTime;
        private PaymentInfo paymentInfo;

        public String getCreateTime() {
            return createTime;
        }

        public PaymentInfo getPaymentInfo() {
            return paymentInfo;
        }
    }

    /**
     * Shared with RenewResultEntity, so any change here alters both replies. content holds the
     * payment page address.
     */
    public class PaymentInfo {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
