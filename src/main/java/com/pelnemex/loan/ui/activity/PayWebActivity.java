/*
 * Shows a payment page in a WebView and closes when the payment flow reaches one of the configured
 * callback addresses. The "PayWebUrl" extra is loaded as HTML text against Config.getWebUrl() as
 * the base, not opened as an address. Every link followed inside the page stays in this WebView.
 * Both the header back area and the hardware back key step back through the WebView history first
 * and close the activity only when there is no history left. The close area always finishes the
 * activity.
 */
package com.pelnemex.loan.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.util.CommonUtils;

public class PayWebActivity extends BaseFragmentActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.panel_head)
    RelativeLayout panelHead;
    @BindView(R.id.tv_close_icon)
    TextView tvCloseIcon;
    @BindView(R.id.tv_close_tx)
    TextView tvCloseTx;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.main_webview)
    WebView mainWebview;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.btn_right)
    TextView btnRight;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        rlBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mainWebview != null && mainWebview.canGoBack()) {
                    mainWebview.goBack();
                } else {
                    finish();
                }
            }
        });
        // The close area is made visible here, so the page can be left in one tap even with
        // WebView history behind it.
        rlClose.setVisibility(View.VISIBLE);
        rlClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("PayWebUrl");
        txtTitle.setText("支付");
        // Looks up the same view id that ButterKnife already bound in initView.
        mainWebview = (WebView) findViewById(R.id.main_webview);
        mainWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载
                // The check runs when a page starts loading, so the activity finishes before the
                // callback page is shown. It uses contains, so any URL that includes either
                // configured callback string triggers it.
                if (url.contains(Config.PayCallBackUrl) || url.contains(Config.PayCallBackUrl2)) {//支付回调
                    CommonUtils.ToastS(PayWebActivity.this, "支付完成");
                    PayWebActivity.this.finish();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this WebView. Returning true tells the WebView
                // that the app has handled the URL itself.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = mainWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network even though the app cache is switched on
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置布局的样式
        /** 是否应该支持屏幕放大缩小 */
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // The extra is passed as the page content. When it is empty, nothing is loaded and the
        // title changes to an error text.
        if (!TextUtils.isEmpty(url)) {
            // The base URL gives relative links and resources in the HTML a host to resolve
            // against.
            mainWebview.loadDataWithBaseURL(Config.getWebUrl(), url, "text/html", "UTF-8", "");
        } else {
            txtTitle.setText("加载出错");
        }
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true only after stepping back in the WebView. Without history it
        // finishes the activity and still passes the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainWebview != null && mainWebview.canGoBack()) {
                mainWebview.goBack();
                return true;//页面内后退，不再交给默认处理关闭页面
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
