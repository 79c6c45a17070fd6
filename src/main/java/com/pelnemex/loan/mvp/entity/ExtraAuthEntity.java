package com.pelnemex.loan.mvp.entity;

/**
 * 拓展认证资料
 */
public class ExtraAuthEntity {
    /**
     * Defaults to false when the key is absent. It is the only field here with a setter.
     */
    private boolean cellphoneOperatorSecretSaved;
    private String weChat;
    private String qq;

    public boolean isCellphoneOperatorSecretSaved() {
        return cellphoneOperatorSecretSaved;
    }

    public void setCellphoneOperatorSecretSaved(boolean cellphoneOperatorSecretSaved) {
        this.cellphoneOperatorSecretSaved = cellphoneOperatorSecretSaved;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getQq() {
        return qq;
    }
}
