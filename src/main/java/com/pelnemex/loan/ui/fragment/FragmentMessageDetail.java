/*
 * Shows one message-centre entry, taken from the fragment arguments title, content and time.
 * initView picks one of three ways to present the content: as HTML rendered in the WebView, as a
 * URL loaded in the WebView, or as plain text in rl_content, hiding the view not used. A missing
 * title or content falls back to an error text, and a missing time hides the time line.
 * onDestroyView clears the WebView's history and cache before releasing it.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.util.CommonUtils;

/**
 * 消息中心详情
 */

public class FragmentMessageDetail extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    public static FragmentMessageDetail newInstance(Bundle args) {

        FragmentMessageDetail fragment = new FragmentMessageDetail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.message_detail_layout;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,root);
        String title=getArguments().getString("title");
        // Defaulting to an empty string keeps the contains and startsWith tests below from
        // receiving null when the key is absent.
        String content=getArguments().getString("content","");
        String time=getArguments().getString("time");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            }
        });
        if (!TextUtils.isEmpty(title)){
            txtTitle.setText(title);
        }else{
            txtTitle.setText("加载出错");
        }

        if (!TextUtils.isEmpty(time)){
            // The raw time string is formatted through CommonUtils.getCommonDate before it is
            // shown.
            tv_time.setText(CommonUtils.getCommonDate(time));
        }else{
            tv_time.setVisibility(View.GONE);
        }

        // This test runs before the http one, so any content containing the text html, such as a
        // link ending in .html, takes this branch and is rendered as markup rather than fetched.
        if (content.contains("html")){
            web_view.setVisibility(View.VISIBLE);
            rl_content.setVisibility(View.GONE);
            final WebSettings webSettings=web_view.getSettings();
            webSettings.setJavaScriptEnabled(true);//设置是否可以执行javaScript
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Returning true after loadUrl keeps followed links inside this WebView instead of
            // handing them to another app.
            web_view.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            web_view.getSettings().setDefaultTextEncodingName("utf-8");
            // Config.getUrl() serves as the base URL, so relative links and resources in the
            // markup resolve against it.
            web_view.loadDataWithBaseURL(Config.getUrl(),content,"text/html","UTF-8","");
        } else if (content.startsWith("http")){//整条消息是链接时才打开网页
            web_view.setVisibility(View.VISIBLE);
            rl_content.setVisibility(View.GONE);
            final WebSettings webSettings=web_view.getSettings();
            webSettings.setJavaScriptEnabled(true);//设置是否可以执行javaScript
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            web_view.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            web_view.getSettings().setDefaultTextEncodingName("utf-8");
            web_view.loadUrl(content);
        }else{
            rl_content.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.GONE);
            // An empty content string shows the fallback error text instead of a blank area.
            if (!TextUtils.isEmpty(content)){
                tv_content.setText(content);
            }else{
                tv_content.setText("加载出错");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // clearCache(true) also deletes disk-cached files, and nulling the field makes any
        // repeated call skip this block.
        if (web_view!=null){
            web_view.clearHistory();
            web_view.clearCache(true);
            web_view=null;
        }

        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }
}
