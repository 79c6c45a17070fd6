/*
 * Carries a page of loan records inside the paging result type, as a list that stays null until
 * set.
 */
package com.pelnemex.loan.mvp.entity;

import java.util.List;

public class LoanRecordResultEntity extends BasePageResultBean {

    private List<LoanRecordContentEntity> data;

    public List<LoanRecordContentEntity> getData() {
        return data;
    }

    public void setData(List<LoanRecordContentEntity> data) {
        this.data = data;
    }
}
