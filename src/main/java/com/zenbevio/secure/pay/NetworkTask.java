package com.zenbevio.secure.pay;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * 后台网络任务：主线程 onPrepare，后台 buildRequest（默认即 buildParams）发请求取应答，主线程 onResult
 */
public abstract class NetworkTask extends AsyncTask<String, Void, Object> {

    @Override
    protected void onPreExecute() {
        onPrepare();
    }

    @Override
    protected Object doInBackground(String... params) {
        // Runs off the main thread; the returned JSONObject reaches onResult as an Object.
        return buildRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult(result);
    }

    @Override
    protected void onCancelled() {
        // After cancel, AsyncTask calls this instead of onPostExecute, so onResult is not called.
        onCancel();
    }

    protected void onPrepare() {
    }

    protected JSONObject buildRequest(String... params) {
        return buildParams(params);
    }

    protected JSONObject buildParams(String... params) {
        // Returns null unless overridden, and onResult then receives null.
        return null;
    }

    protected void onResult(Object result) {
    }

    protected void onCancel() {
    }
}
