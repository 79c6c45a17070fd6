/*
 * Builds and sends payment gateway requests: buildRequestJson wraps the output of buildDeviceInfo
 * in a request envelope. sendRequest then sets the transaction code, picks the gateway address,
 * signs the body when pay_mode is "0", RSA-encrypts it and posts it as a form. Replies go through
 * parseResponse, which turns unreadable text into an error JSON. When the gateway returns the
 * key-invalid code, the request is encrypted again with the key carried in that reply and resent,
 * and the key is stored in the "store" preferences that later encryptions read. A null transaction
 * code sends a signed JSON agreement query instead.
 */
package com.zenbevio.secure.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenbevio.secure.util.ServerConfig;
import com.zenbevio.secure.util.Logger;
import com.zenbevio.secure.util.Digest;
import com.zenbevio.secure.util.DeviceInfo;
import com.zenbevio.secure.util.RsaEncryptor;
import com.zenbevio.secure.util.ParamSigner;
import com.zenbevio.secure.pay.TransCode;
import com.zenbevio.secure.pay.ResultCode;
import com.zenbevio.secure.model.PayRequest;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only; the one piece of shared state is the "store" preferences file, written by
 * saveKeys and read by buildEncryptedParams.
 */
public class PayRequestHelper {

    /**
     * Chooses the gateway root from three flags: test mode, pay_mode "0", and pay_product "2" for
     * quick pay. For example, a live request with pay_mode "0" and pay_product "1" gets
     * SECURE_SERVER_URL, while any pay_mode other than "0", null included, gets the fixed
     * four-element address for its mode.
     */
    private static String getBaseUrl(PayRequest request, TransCode code) {
        String url = null;
        if (request.isTestMode) {
            if ("0".equals(request.pay_mode)) {
                if (request.pay_product.equals("2")) {//快捷支付地址
                    url = ServerConfig.TEST_QUICK_PAY_URL;
                }else{
                    url = "http://sandbox.example/secure_server/";
                }
            } else {
                    url = "http://sandbox.example/fourelementapi/";
            }
        } else {
            if ("0".equals(request.pay_mode)) {
                if (request.pay_product.equals("2")) {
                    url = ServerConfig.QUICK_PAY_URL_PREFIX;
                }
                else {
                    url = ServerConfig.SECURE_SERVER_URL;
                }
            } else {
                    url = "https://fourelementapi.gateway.example/";
            }
        }

        return url;
    }

    /**
     * Both the first send and every resend post their form map through this single path.
     */
    private static String post(String url, Map<String, String> params) {
        return HttpSender.postForm(url, params);
    }

    /**
     * Returns null when context or busiData is null; otherwise a map of ver_sdk, ver_pub_key,
     * pub_key and busi_encryption_area. Keys come from resp when it is given (the resend path
     * passes the gateway's key-invalid reply), else from whatever saveKeys last stored.
     */
    private static Map<String, String> buildEncryptedParams(Context context, JSONObject busiData, JSONObject resp) {
        Map<String, String> data = null;
        if (context != null && busiData != null) {
            String pubKey = null;
            String verPubKey = null;
            if (resp != null) {
                pubKey = resp.optString("pub_key");
                verPubKey = resp.optString("ver_pub_key");
            }
            else {
                SharedPreferences sp = context.getSharedPreferences("store", Context.MODE_PRIVATE);
                if (sp != null) {
                    pubKey = sp.getString("pub_key", "");
                    verPubKey = sp.getString("ver_pub_key", "");
                }
            }

            // An empty or absent key, as on a first run before anything has been stored, falls
            // back to the built-in key, so encryption always has a key to use.
            if (pubKey == null || pubKey.length() <= 0) {
                pubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4B4/Ux+0er5euGtRvcDo5mnCXy/7YwamF0dXODr0l0SpMEY7WdUxXhfayJt1pLY/qQbTZm+Lhh7SI72rm6YbEvXx8sCYzFs7Sf+rCvow9hgCPTdW2sSisi2ummW/cpVBAxCGx/St21GkMnEf87A5OUTFnX4w5wRWRio7XMh/pKpLbBCe7fFMl0MZjYD611rnYlbUPQ/cNQHRUYJrG/OjPlyb4WNT0NgZtE80o+vMKut3eEwoY0gk/qkNGRT4kNBCVEhn/XbIQ38g7ew7FHPawT320oOT9AvpiycgIUEQ+eFZ+RMPIZE8l0wiMYcmhgALDUdByuOrBh42tQTKA416EwIDAQAB";
            }
            // A missing key version falls back to "0.0.1", matching the built-in key above.
            if (verPubKey == null || verPubKey.length() <= 0) {
                verPubKey = "0.0.1";
            }

            // 加密业务数据
            data = new HashMap<String, String>();
            if (data != null) {
                data.put("ver_sdk", "3.0.0");

                data.put("ver_pub_key", verPubKey);
                data.put("pub_key", pubKey);

                // The whole busiData JSON text is encrypted, while the key and its version are
                // sent unencrypted next to it.
                String encrypted = RsaEncryptor.encrypt(busiData.toString(), pubKey);
                data.put("busi_encryption_area", encrypted);
            }
        }

        return data;
    }

    /**
     * 构建终端设备信息
     */
    public static JSONObject buildDeviceInfo(Context context, PayRequest request) {
        // Each value is a string; an empty or null IMEI, IMSI or MAC is written as "" so those
        // keys are always present.
        Map<String, String> data = new HashMap<String, String>();

        Context appContext = context.getApplicationContext();
        String mac = DeviceInfo.getInstance(appContext).getMacAddress();
        String imei = DeviceInfo.getInstance(appContext).getImei();
        String imsi = DeviceInfo.getInstance(appContext).getImsi();
        String verApp = DeviceInfo.getInstance(appContext).getAppVersion(context);

        data.put("imei_request", TextUtils.isEmpty(imei) ? "" : imei);
        data.put("imsi_request", TextUtils.isEmpty(imsi) ? "" : imsi);
        data.put("mac_request", TextUtils.isEmpty(mac) ? "" : mac);
        data.put("ver_app", verApp);
        data.put("ver_sdk", "3.0.0");

        // Without a request these three entries are empty; with one, a null field becomes the text
        // "null" through string concatenation.
        data.put("latitude", (request != null ? "" + request.latitude : ""));
        data.put("longitude", (request != null ? "" + request.longitude : ""));
        data.put("station_info", (request != null ? "" + request.station_info : ""));

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // The screen entry is added only when the window service is available, written as
        // width*height, e.g. 1080*1920.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            data.put("screen", dm.widthPixels + "*" + dm.heightPixels);
        }
        data.put("net_work", DeviceInfo.getInstance(appContext).getNetwork());
        data.put("net_type", DeviceInfo.getInstance(appContext).getNetType() + "");
        data.put("manufacturer", android.os.Build.MANUFACTURER);
        data.put("os_model", android.os.Build.MODEL);
        data.put("os_sdk", android.os.Build.VERSION.SDK);
        data.put("os_release", android.os.Build.VERSION.RELEASE);
        String userId = "";
        // userId is a digest of platform plus user_id, or of oid_partner plus user_id when
        // platform is empty; an encoding failure leaves it empty.
        if (request != null && !TextUtils.isEmpty(request.user_id)) {
            try {
                if (TextUtils.isEmpty(request.platform)) {
                    userId = new Digest().digest((request.oid_partner + request.user_id).getBytes("UTF-8"));
                }
                else {
                    userId = new Digest().digest((request.platform + request.user_id).getBytes("UTF-8"));
                }
            }
            catch (UnsupportedEncodingException e) {
            }
        }
        // Without a user id, the device UUID with its hyphens removed is used instead.
        if (TextUtils.isEmpty(userId)) {
            userId = DeviceInfo.getInstance(appContext).getUuid().replaceAll("-", "");
        }
        data.put("app_id", context.getPackageName());
        data.put("app_name", DeviceInfo.getInstance(appContext).getAppName(context));

        return new JSONObject(data);
    }

    /**
     * Agreement queries skip the form encryption: the request is signed with an empty key and
     * posted as JSON to a fixed query address chosen by test mode. payRequest must be non-null.
     * Reply handling mirrors parseResponse, except that a null reply is reported as SYSTEM_ERROR
     * instead of returning null.
     */
    private static JSONObject queryAgreement(Context context, JSONObject request, PayRequest payRequest) {
        JSONObject response = null;
        if (request != null) {
            String transcode = request.optString("transcode", "");

            String agreementQueryUrl = null;
            if (payRequest.isTestMode) {
                agreementQueryUrl = "http://192.168.110.12:8080/queryapi/agreementquery.htm";
            } else {
                agreementQueryUrl = "https://cashier.gateway.example/queryapi/agreementquery.htm";
            }
            JSONObject signedReq = ParamSigner.sign(request, "");

            Logger.debug("HttpRequest", "请求URL [" + agreementQueryUrl + "]");

            String result = HttpSender.postJson(agreementQueryUrl, signedReq);
            Logger.debug("HttpRequest", "完成交易[" + transcode + "]返回报文:" + result);
            if (result != null) {
                try {
                    response = new JSONObject(result);
                }
                catch (JSONException je) {
                    Logger.logError("HttpRequest", je.getMessage(), je);
                    try {
                        // org.json accepts single-quoted strings, so this fallback parses into an
                        // object holding ret_code and ret_msg.
                        response = new JSONObject("{'ret_code':'" + ResultCode.RET_DATA_FORMATE_ERROR.code + "','ret_msg':'"
                            + ResultCode.RET_DATA_FORMATE_ERROR.message + "'}");
                    }
                    catch (JSONException e) {
                        Logger.logError("HttpRequest", je.getMessage(), je);
                        response = null;
                    }

                }
            } else {
                try {
                    response = new JSONObject("{'ret_code':'" + ResultCode.SYSTEM_ERROR.code + "','ret_msg':'"
                            + ResultCode.SYSTEM_ERROR.message + "'}");
                }
                catch (JSONException e) {
                    Logger.logError("HttpRequest", e.getMessage(), e);
                    response = null;
                }
            }
        }
        return response;
    }

    /**
     * Returns null when request is null. payRequest must be non-null on both paths, because its
     * mode and test flag are read.
     */
    public static JSONObject sendRequest(Context context, JSONObject request, PayRequest payRequest, TransCode transCode) {
        JSONObject response = null;
        if (request != null) {

            if (transCode == null) { // 签约协议查询
                response = queryAgreement(context, request, payRequest);
            }
            else {
                // This transcode is read before it is overwritten below, and it is the value
                // printed in the completion log.
                String transcode = request.optString("transcode", "");

                try {
                    request.put("transcode", transCode.code);
                } catch (JSONException e) {
                }
                // For a live, non-quick-pay request with pay_mode "0", the URL is
                // SECURE_SERVER_URL followed by transCode.url.
                String baseUrl = getBaseUrl(payRequest, transCode);
                assert baseUrl != null;
                String url = baseUrl + transCode.url;

                // Only pay_mode "0" requests are signed; requests in other modes are encrypted
                // unsigned.
                if ("0".equals(payRequest.pay_mode)) {
                    // 非调试模式，对请求报文进行加签
                    if (!payRequest.isTestMode) {
                        request = ParamSigner.sign(request, "SIGN_KEY_PLACEHOLDER");
                    }
                   else {
                    // 测试模式使用测试密钥
                    request = ParamSigner.sign(request, "TEST_SIGN_KEY_PLACEHOLDER");
                   }
                }

                // 发送信息时进行公钥加密
                Map<String, String> data = buildEncryptedParams(context, request, null);

                // The encrypted form is only logged here; the data map itself is what gets posted.
                if (transCode != null && request != null && data != null) {
                    JSONObject mixRequest = new JSONObject(data);
                    if (mixRequest != null) {
                        Logger.debug("HttpRequest", "发起交易[" + transCode.code + "] 加密后请求报文: " + mixRequest.toString());
                    }
                }

                Logger.debug("HttpRequest", "请求URL [" + url + "]");

                String result = post(url, data);

                Logger.debug("HttpRequest", "完成交易[" + transcode + "]返回报文:" + result);

                // Unparseable text becomes a RET_DATA_FORMATE_ERROR object, which fails the
                // key-invalid check below; a null reply leaves response null and skips the loop.
                response = parseResponse(result);
                if (response != null) {
                    String retCode = response.optString("ret_code");
                    // 公钥失效时最多重发 3 次
                    int retryCount = 0;
                    // retryCount++ is checked after the code match, so at most three resends
                    // happen: counts 0, 1 and 2 pass, and 3 ends the loop even if the key is still
                    // reported invalid, leaving that last reply as the result.
                    while (retCode != null
                        && ResultCode.TOKENPAY_KEY_INVALIDE.code.equals(retCode) && retryCount++ < 3) {
                        String retPubKey = response.optString("pub_key");
                        String retVerPubKey = response.optString("ver_pub_key");

                        if (retVerPubKey != null) {
                            try {
                                // 公钥已失效，需重新发起交易
                                Logger.debug("HttpRequest", "重新发起交易[" + transCode.code + "]");

                                // The new key is copied aside before response is replaced. It is
                                // stored after the resend whatever that resend returns, so later
                                // calls that read from preferences use it.
                                JSONObject key = new JSONObject();
                                key.put("pub_key", retPubKey);
                                key.put("ver_pub_key", retVerPubKey);

                                // The resend encrypts the already signed request with the key from
                                // the previous reply, not the stored one.
                                result = post(url, buildEncryptedParams(context, request, response));
                                response = parseResponse(result);
                                // A null reply sets retCode to null, which ends the loop at its
                                // next check.
                                retCode = response != null ? response.optString("ret_code") : null;

                                // 保存最新公钥
                                saveKeys(context, key);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return response;
    }

    /**
     * Returns null only for null input or if building the fallback fails; any other text yields an
     * object, either the parsed reply or a RET_DATA_FORMATE_ERROR code and message.
     */
    public static JSONObject parseResponse(String result) {
        JSONObject response = null;
        if (result != null) {
            try {
                response = new JSONObject(result);
            }
            catch (JSONException je) {
                Logger.logError("HttpRequest", je.getMessage(), je);
                try {
                    response = new JSONObject("{'ret_code':'" + ResultCode.RET_DATA_FORMATE_ERROR.code + "','ret_msg':'"
                            + ResultCode.RET_DATA_FORMATE_ERROR.message + "'}");
                }
                catch (JSONException e) {
                    Logger.logError("HttpRequest", je.getMessage(), je);
                    response = null;
                }
            }
        }
        return response;
    }

    /**
     * Writes both keys to the preferences read by buildEncryptedParams. A missing entry is saved
     * as "", which the next encryption treats as absent and replaces with the built-in default.
     */
    private static void saveKeys(Context context, JSONObject result) {
        if (result != null && context != null) {
            SharedPreferences sp = context.getSharedPreferences("store", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    String keyStrings = result.optString("ver_pub_key");
                    editor.putString("ver_pub_key", keyStrings);

                    keyStrings = result.optString("pub_key");
                    editor.putString("pub_key", keyStrings);

                    // commit writes synchronously, so the keys are saved before sendRequest
                    // returns.
                    editor.commit();
                }
            }
        }
    }

    /**
     * Wraps the device details under basicSettingDomain, along with a fixed channel flag "0" and
     * api version "1.0".
     */
    public static JSONObject buildRequestJson(Context context, PayRequest request) {
        JSONObject deviceInfo = buildDeviceInfo(context, request);
        JSONObject mixReq = new JSONObject();
        try {
            mixReq.put("basicSettingDomain", deviceInfo);
            mixReq.put("flag_chnl", "0");
            mixReq.put("api_version", "1.0");
            // The timestamp is 14 digits, from year down to seconds, in the device's default time
            // zone.
            mixReq.put("time_stamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return mixReq;
    }
}
