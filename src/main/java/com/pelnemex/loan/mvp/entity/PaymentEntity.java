package com.pelnemex.loan.mvp.entity;

/**
 * 支付方式
 */
public class PaymentEntity {
    private String displayName;
    /**
     * Gson uses field names, so the JSON key must be isSelected, not selected.
     */
    private boolean isSelected;

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
