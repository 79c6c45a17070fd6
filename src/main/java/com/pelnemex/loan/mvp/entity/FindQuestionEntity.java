package com.pelnemex.loan.mvp.entity;

/**
 * 常见问题
 */
public class FindQuestionEntity {
    /**
     * Every field has a setter, so entries can be built locally as well as parsed.
     */
    private int id;
    private String title;
    private String content;
    /**
     * An int that defaults to 0 when missing from the JSON.
     */
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
