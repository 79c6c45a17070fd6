/*
 * Shows a web page inside the activity, choosing what to load from the intent's type extra. For
 * message entries, the url extra is rendered as HTML text against Config.getUrl(). For help, the
 * registration agreement and the carrier agreement, it appends a signed query to an address from
 * Config.setting and loads the result. When Config.setting is still null, it shows a loading
 * dialog and asks the presenter for settings; showSetting then posts a message to the handler,
 * which builds and loads the same signed URL or sets an error title. Both back paths step through
 * the WebView history before closing the activity.
 */
package com.pelnemex.loan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.signbean.BaseSignBean;
import com.pelnemex.loan.mvp.presenter.GetBaseInfoPresenter;
import com.pelnemex.loan.mvp.view.IBaseInfo;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;

/**
 * Serves as the IBaseInfo view for GetBaseInfoPresenter, and of its callbacks only showSetting
 * does any work here.
 */
public class WebActivity extends BaseFragmentActivity implements IBaseInfo {

    private static String tag = "WebActivity";

    @BindView(R.id.web_view)
    WebView web_view;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.activity_main)
    LinearLayout activity_main;

    @BindView(R.id.rl_close)
    RelativeLayout rl_close;

    private String url = "";

    private String id = "";

    private String type = "";

    private String title = "";

    /**
     * Created in initView and registered through addLifeCircle; it is used only to fetch settings
     * when Config.setting is null.
     */
    private GetBaseInfoPresenter presenter;

    @Override public int setLayoutID() {

        return R.layout.activity_web1;
    }

    /**
     * Reads the four intent extras, configures the WebView and then branches on type, so the
     * title, the content and any settings request all depend on that one extra.
     */
    @Override public void initView() {

        ButterKnife.bind(this);
        presenter = new GetBaseInfoPresenter(this, this);
        addLifeCircle(presenter);
        rl_close.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty is also true for null, so a launch without a type extra reaches the
        // toast and finish().
        if (TextUtils.isEmpty(type)) {
            CommonUtils.ToastS(this, "异常错误");
            finish();
        }
        WebSettings webSettings = web_view.getSettings();
        // JavaScript is enabled, overview mode plus the wide viewport fit pages to the screen
        // width, and LOAD_NO_CACHE makes each load bypass the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web_view.setWebViewClient(new WebViewClient() {

            // Loading the clicked URL here and returning true keeps link navigation inside this
            // WebView.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });
        web_view.getSettings().setDefaultTextEncodingName("utf-8");

        // Each branch sets the title, but only message, help, register_agree and phone_agree load
        // content; up and service set a title and load nothing.
        if ("banner".equals(type) || "artic".equals(type)) {
            // banners and articles load nothing here
        } else if ("message".equals(type)) {
            if (!TextUtils.isEmpty(title)) {
                txt_title.setText(title);
            } else {
                txt_title.setText("加载出错");
            }
            // Here the url extra holds HTML markup rather than an address; Config.getUrl() is the
            // base for resolving relative links inside it, and the empty last argument is the
            // history URL.
            web_view.loadDataWithBaseURL(Config.getUrl(), url, "text/html", "UTF-8", "");
        } else if ("help".equals(type)) {
            txt_title.setText("帮助中心");
            // Without cached settings the page address is unknown, so the else branch defers
            // loading until showSetting and the handler run.
            if (Config.setting != null) {
                // One timestamp feeds both the signature and the timestamp parameter, so the two
                // always match. The query has the shape
                // ?merchantNo=N&color=3D91CD&signature=S&timestamp=T&service=E.
                String time = TimeUtils.getSignTime(System.currentTimeMillis());
                // The signature is derived from the service name, the timestamp and the merchant
                // number, and those same three values are sent as service, timestamp and
                // merchantNo.
                BaseSignBean bean = new BaseSignBean(RequestUrl.BUSINESS_INFO_ENUM, time, Config.BUSINESS_NUMBER);
                url = Config.setting.getUSER_HELPCENTER_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD&signature="
                        + bean.getSign() + "&timestamp=" + time + "&service=" + RequestUrl.BUSINESS_INFO_ENUM;
                Log.e("ll_rr", "url " + url);
                web_view.loadUrl(url);
            } else {
                // The dialog stays up until showSetting clears it, whether or not the request
                // succeeded.
                DialogManager.getInstance().showLoadingDialog(this, "");
                presenter.getSetting();
            }

        } else if ("up".equals(type)) {
            txt_title.setText("提额攻略");
        } else if ("service".equals(type)) {
            txt_title.setText("联系客服");
        } else if ("register_agree".equals(type)) {

            txt_title.setText("注册协议");
            // Uses the same signed query as help, with the user agreement address as its base.
            if (Config.setting != null) {
                String time = TimeUtils.getSignTime(System.currentTimeMillis());
                BaseSignBean bean = new BaseSignBean(RequestUrl.BUSINESS_INFO_ENUM, time, Config.BUSINESS_NUMBER);
                url = Config.setting.getUSER_AGREEMENT_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD&signature="
                        + bean.getSign() + "&timestamp=" + time + "&service=" + RequestUrl.BUSINESS_INFO_ENUM;
                Log.e("ll_rr", "url " + url);
                web_view.loadUrl(url);
            } else {
                DialogManager.getInstance().showLoadingDialog(this, "");
                presenter.getSetting();
            }

        } else if ("phone_agree".equals(type)) {

            txt_title.setText("运营商授权协议");
            // Uses the same signed query again, with the telecommunication agreement address as
            // its base.
            if (Config.setting != null) {
                String time = TimeUtils.getSignTime(System.currentTimeMillis());
                BaseSignBean bean = new BaseSignBean(RequestUrl.BUSINESS_INFO_ENUM, time, Config.BUSINESS_NUMBER);
                url = Config.setting.getTELECOMMUNICATION_AGREEMENT_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD&signature="
                        + bean.getSign() + "&timestamp=" + time + "&service=" + RequestUrl.BUSINESS_INFO_ENUM;
                Log.e("ll_rr", "url " + url);
                web_view.loadUrl(url);
            } else {
                DialogManager.getInstance().showLoadingDialog(this, "");
                presenter.getSetting();
            }

        }
        // rl_close, made visible earlier in initView, closes the page regardless of its history.
        rl_close.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View view) {
                finish();
            }
        });

        // The title-bar back button behaves like the hardware back key in onKeyDown: it goes back
        // one page if it can, and otherwise finishes.
        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View view) {
                if (web_view != null && web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Clears history, cache (the true argument also removes disk files) and form data, then drops
     * the reference; onKeyDown and the back listener both check for null.
     */
    @Override protected void onDestroy() {
        if (web_view != null) {
            web_view.clearHistory();
            web_view.clearCache(true);
            web_view.clearFormData();
            web_view = null;
        }
        super.onDestroy();
    }

    @Override public void initData() {

    }

    @Override public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the WebView has history to go back to; in every other
        // case the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web_view != null && web_view.canGoBack()) {
                web_view.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    public void getArticDetail(int id) {


    }

    public void getMessageDetail(int id) {

    }

    /**
     * Built without a Looper argument, it binds to the thread that constructs the activity, so
     * showSetting's result is applied there by message: 3 for success, -3 for failure.
     */
    private Handler handler = new Handler() {

        @Override public void handleMessage(Message msg) {

            switch (msg.what) {
                // Cases -3 and -4 only replace the title with an error text and leave the page as
                // it is.
                case -3:
                    txt_title.setText("加载出错");
                    break;
                case -4:
                    txt_title.setText("加载出错");
                    break;

                // Repeats the signed-URL branches of initView for help, register_agree and
                // phone_agree, with a timestamp taken at the time of the message; other types do
                // nothing.
                case 3:
                    if ("help".equals(type)) {
                        txt_title.setText("帮助中心");
                        String time = TimeUtils.getSignTime(System.currentTimeMillis());
                        BaseSignBean bean = new BaseSignBean(RequestUrl.BUSINESS_INFO_ENUM, time, Config.BUSINESS_NUMBER);
                        url = Config.setting.getUSER_HELPCENTER_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD&signature="
                                + bean.getSign() + "&timestamp=" + time + "&service=" + RequestUrl.BUSINESS_INFO_ENUM;
                        web_view.loadUrl(url);
                    } else if ("register_agree".equals(type)) {

                        txt_title.setText("注册协议");
                        String time = TimeUtils.getSignTime(System.currentTimeMillis());
                        BaseSignBean bean = new BaseSignBean(RequestUrl.BUSINESS_INFO_ENUM, time, Config.BUSINESS_NUMBER);
                        url = Config.setting.getUSER_AGREEMENT_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD&signature="
                                + bean.getSign() + "&timestamp=" + time + "&service=" + RequestUrl.BUSINESS_INFO_ENUM;
                        web_view.loadUrl(url);
                    } else if ("phone_agree".equals(type)) {

                        txt_title.setText("运营商授权协议");
                        String time = TimeUtils.getSignTime(System.currentTimeMillis());
                        BaseSignBean bean = new BaseSignBean(RequestUrl.BUSINESS_INFO_ENUM, time, Config.BUSINESS_NUMBER);
                        url = Config.setting.getTELECOMMUNICATION_AGREEMENT_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD&signature="
                                + bean.getSign() + "&timestamp=" + time + "&service=" + RequestUrl.BUSINESS_INFO_ENUM;
                        web_view.loadUrl(url);
                    }
                    break;
            }
        }
    };

    @Override public void showGetPayListResult(boolean result) {

    }

    @Override public void showUserInfo(boolean result, String reason) {

    }

    @Override public void showComlaintType(boolean result) {

    }

    /**
     * The presenter reports here after getSetting; for example, result false clears the dialog and
     * sends -3, which sets the error title.
     */
    @Override public void showSetting(boolean result) {
        DialogManager.getInstance().clearLoadDialog();
        if (result) {
            handler.sendEmptyMessage(3);
        } else {
            handler.sendEmptyMessage(-3);
        }
    }
}
