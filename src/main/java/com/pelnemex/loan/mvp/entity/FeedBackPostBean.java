package com.pelnemex.loan.mvp.entity;

/**
 * 意见反馈
 */
public class FeedBackPostBean extends BaseAuthPostBean {
    /**
     * There is no getter; Gson serializes the field directly.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
