/*
 * Base for network tasks that show an optional progress dialog and then route a JSON reply by its
 * ret_code. onPrepare shows the dialog when a title is set. onResult passes the reply to
 * handleResponse, which closes the dialog and then calls onSuccess for any of three success codes,
 * or onResponse with the code and message otherwise. Helpers copy non-empty values into request
 * objects and build a local error reply.
 */
package com.zenbevio.secure.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.util.UiUtils;
import com.zenbevio.secure.widget.Progress;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask extends NetworkTask {
    protected Context context;
    private Dialog progressDialog;
    /**
     * An empty title means no progress dialog; the resource-id constructor leaves it empty when
     * resId is 0.
     */
    String title = "";

    public BaseTask(Context context, int resId) {
        super();
        this.context = context;
        if (resId != 0) {
            this.title = this.context.getString(resId);
        }
    }

    public BaseTask(Context context, String title) {
        super();
        this.context = context;
        this.title = title;

    }

    public BaseTask(Context context) {
        super();
        this.context = context;

    }

    public abstract void onSuccess(JSONObject result);

    /**
     * Default non-success handling only shows the server message as a short toast; subclasses
     * override it.
     */
    public void onResponse(JSONObject result, String code, String msg) {
        UiUtils.showToast(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onResult(Object result) {
        handleResponse((JSONObject) result);
    }

    /**
     * Copies every entry of mOrderInfo into params as a string and skips empty values; a null
     * mOrderInfo leaves params unchanged.
     */
    protected void mergeParams(JSONObject params, JSONObject mOrderInfo) {
        if (mOrderInfo != null) {
            Iterator<String> iterator = mOrderInfo.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = mOrderInfo.optString(key, "");
                try {
                    putIfNotEmpty(params, key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the inherited onResult first, then closes the dialog before any callback and ignores
     * dismiss errors; a null reply only closes the dialog and triggers no callback.
     */
    protected void handleResponse(JSONObject result) {

        super.onResult(result);

        if (progressDialog != null) {
            progressDialog.hide();

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }

        if (result != null) {
            String code = result.optString("ret_code", "");
            String msg = result.optString("ret_msg", "");

            // SUCCESS, SUCCESS_API and SUCCESS_SEND_SMS all count as success; any other ret_code,
            // including a missing one, goes to onResponse.
            if (ResultCode.SUCCESS.code.equals(code) || ResultCode.SUCCESS_API.code.equals(code)
                    || ResultCode.SUCCESS_SEND_SMS.code.equals(code)) {
                // 请求成功
                onSuccess(result);
            } else {
                onResponse(result, code, msg);
            }
        }
    }

    @Override
    protected void onPrepare() {
        // Perform action on pre execute

        super.onPrepare();
        if (!UiUtils.isNullOrEmpty(title)) {
            try {
                // A failure to show the dialog is ignored, and the task continues without one.
                progressDialog = Progress.show(context, title);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
    }

    protected void putIfNotEmpty(JSONObject jsonObject, String key, String value)
            throws JSONException {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so neither is
        // written.
        if (!TextUtils.isEmpty(value)) {
            jsonObject.put(key, value);
        }
    };

    /**
     * Lets buildRequest return a reply without contacting the server;
     * PayRequestHelper.parseResponse builds it from the SYSTEM_ERROR code and message.
     */
    protected JSONObject errorResponse() {
        return PayRequestHelper.parseResponse("" + ResultCode.SYSTEM_ERROR.code + ""
                + ResultCode.SYSTEM_ERROR.message + "");
    }
}
