package com.pelnemex.loan.mvp.entity;

/**
 * 消息列表
 */
public class GetMessagePostBean extends BasePagePostBean {
}
