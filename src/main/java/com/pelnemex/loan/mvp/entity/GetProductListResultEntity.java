package com.pelnemex.loan.mvp.entity;

import java.util.List;

/**
 * Response whose data is a list of LoanProductEntity items. Each item is also a DBFlow model, so
 * it can be saved locally.
 */
public class GetProductListResultEntity extends BaseResultBean{
    private List<LoanProductEntity> data;

    public List<LoanProductEntity> getData() {
        return data;
    }

    public void setData(List<LoanProductEntity> data) {
        this.data = data;
    }
}
