/*
 * Unlike the other result types here, it has no data field. Its payload is the single
 * clientCheckReq string beside the BaseResultBean fields.
 */
package com.pelnemex.loan.mvp.entity;

public class GetBankUpDataResult extends BaseResultBean {
    private String clientCheckReq;

    public String getClientCheckReq() {
        return clientCheckReq;
    }

    public void setClientCheckReq(String clientCheckReq) {
        this.clientCheckReq = clientCheckReq;
    }
}
