package com.pelnemex.loan.mvp.entity;

/**
 * Response whose data is a single SettingEntity, which is null until set.
 */
public class GetSettingResult extends BaseResultBean {
    private SettingEntity data;

    public SettingEntity getData() {
        return data;
    }

    public void setData(SettingEntity data) {
        this.data = data;
    }
}
