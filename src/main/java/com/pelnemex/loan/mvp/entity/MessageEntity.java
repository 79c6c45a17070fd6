package com.pelnemex.loan.mvp.entity;

/**
 * 一条消息
 */
public class MessageEntity {
    private String title;
    private String content;
    /**
     * Kept as the server's string; it is not parsed into a date here.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
