package com.pelnemex.loan.mvp.entity;

/**
 * 分页请求，userId 未设置时 Gson 不输出
 */
public class BasePagePostBean extends BaseAuthPostBean {
    /**
     * Sent as strings, while the sign bean takes the same page and pageSize as ints. Both must
     * carry the same numbers.
     */
    private String page;
    private String pageSize;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
