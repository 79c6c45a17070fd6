/*
 * Adds one string field, clientCheckResp, to the fields inherited from BaseAuthPostBean.
 */
package com.pelnemex.loan.mvp.entity;

public class BankPostBean extends BaseAuthPostBean {
    private String clientCheckResp;

    public String getClientCheckResp() {
        return clientCheckResp;
    }

    public void setClientCheckResp(String clientCheckResp) {
        this.clientCheckResp = clientCheckResp;
    }
}
