/*
 * Launch screen that decides where a start goes after a one-second pause. onCreate records the
 * network state and posts a delayed message to the static handler: 4 for a first launch, 6 when a
 * username and password are saved, and 5 otherwise. Message 6 runs doLogin, whose network reply
 * comes back as message 1 on success or 2 on any failure. Messages 2, 4 and 5 first clear the
 * session fields in Config and the contact data. Message 4 then opens the guide, while 1, 2 and 5
 * open MainActivity, and each path finishes this activity.
 */
package com.pelnemex.loan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.near.utils.LogUtil;
import com.near.utils.SPUtil;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.manage.contact.ContactManager;
import com.pelnemex.loan.mvp.entity.LoginPostBean;
import com.pelnemex.loan.mvp.entity.LoginResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.LoginSignBean;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.NetWorkIsAvailable;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 启动页
 */
public class SplashActivity extends Activity {

    private final static String TAG = SplashActivity.class.getSimpleName();
    /**
     * Created with the activity and holding it only weakly, so queued delayed messages don't keep
     * a finished activity in memory.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private final static int START_LOGIN = 2873;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 应用已在运行时再次从桌面启动，直接关闭启动页
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // Finishing returns the user to the task already running instead of starting the flow
            // a second time; the return skips the routing below.
            finish();
            return;
        }

        // Recorded in the global Config flag on every launch that gets past the check above.
        if (NetWorkIsAvailable.isInternetConnected(this)) {
            Config.isNetWorkAvailable = true;
        } else {
            Config.isNetWorkAvailable = false;
        }
        // 判断是不是第一次进入系统，若是第一次进入的话，弹出引导页面
        if (!SPUtil.getBoolean(this, "firstEnter")) {
            // The one-second delay keeps the splash visible; the message number selects the branch
            // in MyHandler.
            mHandler.sendEmptyMessageDelayed(4, 1000L);
        } else {
            // Both saved credentials must be non-empty to try a silent login; with only one saved,
            // the flow goes to message 5.
            if (!TextUtils.isEmpty(SPUtil.getString(this, "USERNAME"))
                    && !TextUtils.isEmpty(SPUtil.getString(this, "PASSWORD"))) {
                mHandler.sendEmptyMessageDelayed(6, 1000L);
            } else {
                mHandler.sendEmptyMessageDelayed(5, 1000L);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private static class MyHandler extends Handler {
        private final WeakReference<SplashActivity> mActivity;

        public MyHandler(SplashActivity activity) {
            mActivity = new WeakReference<>(activity);

        }

        /**
         * Runs on the main thread, because the handler is created there with the activity, so the
         * jump methods can start activities directly.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reached only from a successful doLogin.
                case 1:
                    /** 登录成功 */
                    SplashActivity activity = mActivity.get();
                    if (activity != null) {
                        activity.jumpToLoginActivity();
                    }
                    break;
                case 6:
                    /** login */
                    SplashActivity from1 = mActivity.get();
                    if (from1 != null) {
                        from1.doLogin();
                    }
                    break;
                case 2:
                    /** 登录失败 */
                    SplashActivity from2 = mActivity.get();
                    // Session state is cleared even when the activity is already gone, because
                    // these lines run before the null check.
                    Config.userInfo = null;
                    Config.USER_KEY = null;
                    ContactManager.getInstance().clearData();
                    if (from2 != null) {
                        from2.jumpToLoginActivity();
                    }
                    break;
                case 4:
                    /** 引导页 */
                    SplashActivity from3 = mActivity.get();
                    Config.userInfo = null;
                    Config.USER_KEY = null;
                    ContactManager.getInstance().clearData();
                    if (from3 != null) {
                        // The guide is opened without FLAG_ACTIVITY_CLEAR_TOP, unlike
                        // jumpToLoginActivity.
                        from3.jumpToGuideActivity();
                    }
                    break;
                case 5:
                    /** 未保存账号密码 */
                    SplashActivity from4 = mActivity.get();
                    Config.userInfo = null;
                    Config.USER_KEY = null;
                    ContactManager.getInstance().clearData();
                    if (from4 != null) {
                        from4.jumpToLoginActivity();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 闪屏不能返回
    }

    /**
     * Despite its name, this opens MainActivity. CLEAR_TOP removes any activities above an
     * existing MainActivity in the task, and finish drops the splash from the back stack.
     */
    private void jumpToLoginActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void jumpToGuideActivity() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Logs in with the credentials saved in SPUtil and reports the outcome only through mHandler
     * messages, so all screen changes happen in handleMessage.
     */
    private void doLogin() {
        VolleyUtil.getCommonPost(this, "doLogin",
                Config.getUrl() + RequestUrl.ACTION_LOGIN,
                new VolleyUtil.VolleyResponse() {
                    @Override
                    public void setStringParams(Map<String, String> params) {

                    }

                    @Override
                    public Map<String, String> setHead() {
                        // Login sends a header without a signature; the signature travels inside
                        // the JSON body instead.
                        return HeaderUtil.makeNoSignHeader();
                    }

                    @Override
                    public String setJsonParams() {
                        // One timestamp feeds both the signature and the body, so the signed value
                        // matches what is sent.
                        String t = TimeUtils.getSignTime(System.currentTimeMillis());
                        LoginSignBean bean = new LoginSignBean(RequestUrl.LOGIN_ENUM, t,
                                Config.BUSINESS_NUMBER, SPUtil.getString(SplashActivity.this, "USERNAME"),
                                SPUtil.getString(SplashActivity.this, "PASSWORD"));
                        LoginPostBean entity = new LoginPostBean();
                        entity.setService(RequestUrl.LOGIN_ENUM);
                        entity.setMerchantNo(Config.BUSINESS_NUMBER);
                        entity.setSignature(bean.getSign());
                        entity.setTimestamp(t);
                        entity.setCellphone(SPUtil.getString(SplashActivity.this, "USERNAME"));
                        entity.setPassword(SPUtil.getString(SplashActivity.this, "PASSWORD"));
                        return new Gson().toJson(entity);
                    }

                    @Override
                    public void onSuccess(String content) {
                        try {
                            LoginResultEntity loginResult = new Gson().fromJson(
                                    content, LoginResultEntity.class);
                            // Only the result code "0" counts as success; any other code,
                            // including a missing one, goes to message 2.
                            if ("0".equals(loginResult.getResultCode())) {
                                Config.userInfo = loginResult;
                                // The token from the reply becomes the global USER_KEY, the value
                                // that cases 2, 4 and 5 reset.
                                Config.USER_KEY = loginResult.getToken();

                                // Registers push aliases for the merchant number and the user id.
                                // Their callbacks only log, and message 1 is sent without waiting
                                // for them.
                                BaseApplication.getInstance().getPushAgent().addAlias(Config.BUSINESS_NUMBER, "Merchant", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {
                                        LogUtil.logD("商户号注册成功");
                                    }
                                });

                                BaseApplication.getInstance().getPushAgent().addAlias(Config.userInfo.getUserId(), "User", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {
                                        LogUtil.logD("用户注册成功");
                                    }
                                });
                                mHandler.sendEmptyMessage(1);
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or registering, such as malformed JSON,
                            // is treated like a rejected login.
                            mHandler.sendEmptyMessage(2);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String content) {
                        // Network errors and timeouts take the same path as a rejected login: the
                        // session is cleared and the main screen opens.
                        mHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onTimeOut(String content) {
                        mHandler.sendEmptyMessage(2);
                    }
                }, BaseApplication.getInstance().getQueue());
    }

}
