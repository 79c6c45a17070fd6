package com.pelnemex.loan.mvp.entity;

/**
 * 修改密码
 */
public class ChangePswPostBean extends BaseAuthPostBean {
    /**
     * These have no getters; Gson still writes the private fields into the request.
     */
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
