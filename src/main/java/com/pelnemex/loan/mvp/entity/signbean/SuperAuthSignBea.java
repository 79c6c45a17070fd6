/*
 * Adds up to three optional entries to the user-level signed map.
 */
package com.pelnemex.loan.mvp.entity.signbean;

import android.text.TextUtils;

public class SuperAuthSignBea extends BaseAuthSignBean {

    public SuperAuthSignBea(String service, String timestamp, String merchantNo, String userId,String cellphoneOperatorSecret,String weChat,String qq) {
        super(service, timestamp, merchantNo, userId);
        // Checked here as well as in getSign, so an empty argument leaves no key in maps at all,
        // not just out of the signature.
        if(!TextUtils.isEmpty(cellphoneOperatorSecret)){
            maps.put("cellphoneOperatorSecret",cellphoneOperatorSecret);
        }
        if(!TextUtils.isEmpty(weChat)){
            maps.put("weChat",weChat);
        }
        if(!TextUtils.isEmpty(qq)){
            maps.put("qq",qq);
        }

    }
}
