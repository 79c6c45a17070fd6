/*
 * Adds a complaint type id and free-text content to the inherited auth post fields.
 */
package com.pelnemex.loan.mvp.entity;

public class CompaintPostBean extends BaseAuthPostBean {
    /**
     * This is a primitive long, so an unset type id defaults to 0 rather than null.
     */
    private long complaintTypeId;
    private String content;

    public long getComplaintTypeId() {
        return complaintTypeId;
    }

    public void setComplaintTypeId(long complaintTypeId) {
        this.complaintTypeId = complaintTypeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
