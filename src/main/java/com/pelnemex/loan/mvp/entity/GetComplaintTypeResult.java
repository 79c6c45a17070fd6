package com.pelnemex.loan.mvp.entity;

import java.util.List;

/**
 * Response whose data is a list of ComplaintTypeEntity items. The list is returned by reference
 * and is null until set.
 */
public class GetComplaintTypeResult extends BaseResultBean{
    private List<ComplaintTypeEntity> data;

    public List<ComplaintTypeEntity> getData() {
        return data;
    }

    public void setData(List<ComplaintTypeEntity> data) {
        this.data = data;
    }
}
