package com.pelnemex.loan.mvp.entity;

/**
 * 投诉类型
 */
public class ComplaintTypeEntity {
    /**
     * id is a long here, while FindQuestionEntity uses an int id.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
