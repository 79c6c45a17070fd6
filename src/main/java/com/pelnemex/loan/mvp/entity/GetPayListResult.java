package com.pelnemex.loan.mvp.entity;

import java.util.List;

/**
 * Response whose data is a list of PaymentEntity records, held by reference and null until set.
 */
public class GetPayListResult extends BaseResultBean {
    private List<PaymentEntity> data;

    public List<PaymentEntity> getData() {
        return data;
    }

    public void setData(List<PaymentEntity> data) {
        this.data = data;
    }
}
