package com.pelnemex.loan.mvp.entity;

/**
 * 通讯录中的一个联系人，sort 为索引字母
 */
public class ContactAuthPostItemBean {
    private String nickName;
    private String cellphone;
    /**
     * sort holds the index letter as a string. The getters and setters let items be built locally
     * and read back.
     */
    private String sort;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
