package com.zenbevio.secure.model;

/**
 * 协议（标题与地址）
 */
public class AgreementInfo {
    /**
     * Plain public fields with no checks; either may be null.
     */
    public String title;
    public String url;
}
