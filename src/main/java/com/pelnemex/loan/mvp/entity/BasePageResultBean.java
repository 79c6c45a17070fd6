package com.pelnemex.loan.mvp.entity;

/**
 * 分页列表的返回
 */
public class BasePageResultBean extends BaseResultBean {
}
