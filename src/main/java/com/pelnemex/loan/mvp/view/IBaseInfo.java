package com.pelnemex.loan.mvp.view;

/**
 * 获取基本信息（支付方式、个人信息、投诉类型、系统设置）
 */
public interface IBaseInfo {
    void showGetPayListResult(boolean success);

    void showUserInfo(boolean success, String msg);

    void showComlaintType(boolean success);

    void showSetting(boolean success);
}
