/*
 * Builds the relative request paths for the loan service: every operation goes through one
 * endpoint path, and the operation's name is passed in the name query parameter. Each ACTION_
 * field is joined from BASE_REQUEST and its _ENUM name once, when the class initializes. All
 * fields are public, static and non-final.
 */
package com.pelnemex.loan.config;

public class RequestUrl {

    /**
     * Ends in "name=", so an operation name appended to it becomes that parameter's value;
     * reassigning it later does not change ACTION_ fields already built.
     */
    public static String BASE_REQUEST = "v1/service/do?name=";
    public static String LOGIN_ENUM = "signin";
    /**
     * Resolves to "v1/service/do?name=signin".
     */
    public static String ACTION_LOGIN = BASE_REQUEST+LOGIN_ENUM;

    public static String REGISTER_ENUM = "signup";
    public static String ACTION_REGISTER = BASE_REQUEST+REGISTER_ENUM;

    public static String CODE_ENUM = "smsauth";
    public static String ACTION_CODE = BASE_REQUEST+CODE_ENUM;

    public static String RESET_ENUM = "restpassword";
    public static String ACTION_RESET= BASE_REQUEST+RESET_ENUM;

    public static String CHANGE_ENUM = "changepassword";
    public static String ACTION_CHANGE= BASE_REQUEST+CHANGE_ENUM;

    public static String USERINFO_ENUM = "userinfo.config.get";
    /**
     * Same operation name as SETTING_INFO_ENUM below, so this path and ACTION_SETTING_INFO_ENUM
     * are equal strings.
     */
    public static String ACTION_USERINFO= BASE_REQUEST+USERINFO_ENUM;

    public static String ALLUSERINFO_ENUM = "userinfo.allinfo.get"; //个人所有资料和认证信息
    public static String ACTION_ALLUSERINFO = BASE_REQUEST+ALLUSERINFO_ENUM;

    //  查询用户授信额度信息接口：credit.balance
    public static String CREDIT_LIMIT_ENUM = "credit.balance"; //用户授信额度
    public static String ACTION_CREDIT_LIMIT = BASE_REQUEST+CREDIT_LIMIT_ENUM;

    //支付方式列表
    public static String PAYMENTTYPE_LIST_ENUM = "paymenttype.list"; //支付方式列表
    public static String ACTION_PAYMENTTYPE_LIST = BASE_REQUEST+PAYMENTTYPE_LIST_ENUM;

    // product.list
    public static String PRODUCT_LIST_ENUM = "product.list"; //产品列表
    public static String ACTION_PRODUCT_LIST = BASE_REQUEST+PRODUCT_LIST_ENUM;
    //order.add
    public static String ADD_ORDER_ENUM = "order.add"; //提交订单
    public static String ACTION_ADD_ORDER = BASE_REQUEST+ADD_ORDER_ENUM;
    //order.add.confirm
    public static String ORDER_COMFIRM_ENUM = "order.add.confirm"; //确认订单
    public static String ACTION_ORDER_COMFIRM = BASE_REQUEST+ORDER_COMFIRM_ENUM;
    //userinfo.bank.auth
    public static String BANK_AUTH_ENUM = "userinfo.bank.auth"; //提交银行卡信息
    public static String ACTION_BANK_AUTH = BASE_REQUEST+BANK_AUTH_ENUM;
    //userinfo.bank.auth.confirm
    public static String BANK_COMFIRM_ENUM = "userinfo.bank.auth.confirm"; //确认提交银行卡信息
    public static String ACTION_BANK_COMFIRM = BASE_REQUEST+BANK_COMFIRM_ENUM;
    //order.list
    public static String LOAN_RECORD_ENUM = "order.list"; //借款记录
    public static String ACTION_LOAN_RECORD = BASE_REQUEST+LOAN_RECORD_ENUM;
    //order.repay
    public static String REPAY_ENUM = "order.repay"; //订单还款
    public static String ACTION_REPAY_ENUM = BASE_REQUEST+REPAY_ENUM;
    //order.continue
    public static String RENEW_ENUM = "order.continue"; //订单续期
    public static String ACTION_RENEW_ENUM = BASE_REQUEST+RENEW_ENUM;
    //userinfo.base.auth
    public static String PERSON_INFO_ENUM = "userinfo.base.auth"; //个人信息认证
    public static String ACTION_PERSON_INFO_ENUM = BASE_REQUEST+PERSON_INFO_ENUM;

    //userinfo.config.get
    public static String SETTING_INFO_ENUM = "userinfo.config.get"; //个人设置信息
    /**
     * Equal to ACTION_USERINFO; either field reaches the same operation.
     */
    public static String ACTION_SETTING_INFO_ENUM = BASE_REQUEST+SETTING_INFO_ENUM;
    //userinfo.contact.auth
    public static String CONTACTS_INFO_ENUM = "userinfo.contact.auth"; //个人联系人信息认证
    public static String ACTION_CONTACTS_INFO_ENUM = BASE_REQUEST+CONTACTS_INFO_ENUM;

    //"/v1/service/do?name=order.details" 订单详情
    public static String ORDER_DETAIL_ENUM = "order.details"; //订单详情
    public static String ACTION_ORDER_DETAIL_ENUM = BASE_REQUEST+ORDER_DETAIL_ENUM;
    //个人身份信息
    public static String ID_INFO_ENUM = "userinfo.idcard.auth"; //个人身份信息
    public static String ACTION_ID_INFO_ENUM = BASE_REQUEST+ID_INFO_ENUM;
    //拓展信息userinfo.extra.auth
    public static String EXTRA_ENUM = "userinfo.extra.auth"; //个人拓展信息
    /**
     * Uses the same name as EXTRA_AUTH_ENUM, so ACTION_EXTRA and ACTION_EXTRA_AUTH hold the same
     * path.
     */
    public static String ACTION_EXTRA = BASE_REQUEST+EXTRA_ENUM;

    //消息列表
    public static String MESSAGE_LIST_ENUM = "message.list"; //消息列表
    public static String ACTION_MESSAGE_LIST = BASE_REQUEST+MESSAGE_LIST_ENUM;

    //投诉列表
    public static String COMPLAINTTYPE_LIST_ENUM = "complainttype.list"; //投诉列表
    public static String ACTION_COMPLAINTTYPE_LIST = BASE_REQUEST+COMPLAINTTYPE_LIST_ENUM;
    //投诉
    public static String COMPLAINT_ENUM = "complaint.add"; //投诉
    public static String ACTION_COMPLAINT = BASE_REQUEST+COMPLAINT_ENUM;
    //反馈
    public static String FEEDBACK_ENUM = "feedbak.add"; //反馈
    public static String ACTION_FEEDBACK = BASE_REQUEST+FEEDBACK_ENUM;
    //系统设置
    public static String SETTING_ENUM = "appsettings"; //系统设置
    /**
     * A different operation name from userinfo.config.get, which ACTION_SETTING_INFO_ENUM uses.
     */
    public static String ACTION_SETTING = BASE_REQUEST+SETTING_ENUM;
    //userinfo.addressbook.upload
    public static String UPLOAD_CONTACT_ENUM = "userinfo.addressbook.upload"; //通讯录上传
    public static String ACTION_UPLOAD_CONTACT = BASE_REQUEST+UPLOAD_CONTACT_ENUM;
    //userinfo.extra.auth
    public static String EXTRA_AUTH_ENUM = "userinfo.extra.auth"; //更新职业和其它联系人
    /**
     * Second field for userinfo.extra.auth; changing only one of the two name strings makes the
     * two paths differ.
     */
    public static String ACTION_EXTRA_AUTH = BASE_REQUEST+EXTRA_AUTH_ENUM;

    //商家资料
    public static String BUSINESS_INFO_ENUM = "merchant.info.get"; //商家资料
    /**
     * The only operation here under a merchant name prefix.
     */
    public static String ACTION_BUSINESS_INFO = BASE_REQUEST+BUSINESS_INFO_ENUM;
}
