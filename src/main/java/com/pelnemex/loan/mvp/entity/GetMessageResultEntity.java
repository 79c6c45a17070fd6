package com.pelnemex.loan.mvp.entity;

import java.util.List;

/**
 * 消息列表
 */
public class GetMessageResultEntity extends BasePageResultBean {
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<MessageEntity> data;

    public List<MessageEntity> getData() {
        return data;
    }
}
