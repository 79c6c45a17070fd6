package com.zenbevio.secure.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevio.secure.model.BasicInfo;

import org.json.JSONObject;

/**
 * 签约银行列表的本地缓存（按商户号存放，请求时带上缓存的版本号）
 */
public class ParamUtils {

    /**
     * Returns "" when nothing is cached for this merchant. oidPartner must be the same string that
     * parseBankList stored under basicInfo.oid_traderno, or the lookup misses.
     */
    public static String getBankVersion(Context context, String oidPartner) {
        return context.getSharedPreferences("store", Context.MODE_PRIVATE)
                .getString("bank_version_" + oidPartner, "");
    }

    /**
     * 服务器只在版本变化时下发 bank_list，此时保存列表和新版本号
     */
    public static void parseBankList(Context context, BasicInfo basicInfo, JSONObject bankList) {
        // A null list means the server sent no bank_list, so the cached list and version stay as
        // they are.
        if (bankList == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("store", Context.MODE_PRIVATE).edit();
        // Version and list share one editor, so they are committed together. A list without
        // bank_version is stored with version "".
        editor.putString("bank_version_" + basicInfo.oid_traderno, bankList.optString("bank_version", ""));
        editor.putString("bank_list_" + basicInfo.oid_traderno, bankList.toString());
        // commit() writes synchronously, so a getBankVersion call right after this sees the new
        // value.
        editor.commit();
    }
}
