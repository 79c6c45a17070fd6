/*
 * Runs the phone-and-password login screen. initView binds the views and creates the presenter. It
 * then wires throttled click and focus streams, touch handlers and text watchers, and the watchers
 * keep two flags that doCheck reads before a request is built. A login click validates the input,
 * builds a signed request around one timestamp, shows a loading dialog and hands the request to
 * the presenter, which reports back through ShowResult. isLogin stays true between the request and
 * that callback, so a repeat tap meanwhile only shows a toast. onDestroyView drops all
 * subscriptions before nulling the views they touch.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.event.LongConnectEvent;
import com.pelnemex.loan.mvp.entity.LoginPostBean;
import com.pelnemex.loan.mvp.entity.signbean.LoginSignBean;
import com.pelnemex.loan.mvp.presenter.LoanLoginPresenter;
import com.pelnemex.loan.mvp.view.IFragmentLoanLogin;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.ClearableEditText;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

public class FragmentLoanLogin extends BaseFragment implements IFragmentLoanLogin,View.OnTouchListener{

    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.edt_tel)
    ClearableEditText edtTel;

    @BindView(R.id.edt_pwd)
    ClearableEditText edtPwd;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.btn_forget_pwd)
    TextView btnForgetPwd;

    @BindView(R.id.btn_go_to_register)
    TextView btnGoToRegister;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    private LoanLoginPresenter presenter;
    /**
     * subscription holds the click streams and fouceSub holds the focus streams. Both are cleared
     * in onDestroyView, so no callback runs against nulled views.
     */
    private CompositeSubscription subscription = new CompositeSubscription(), fouceSub = new CompositeSubscription();
    /**
     * True from the moment a login request is sent until ShowResult arrives. It blocks a second
     * request from being sent meanwhile.
     */
    private boolean isLogin = false;//登录
    /**
     * Set by the text watchers to whether each field's raw, untrimmed text is non-empty, so spaces
     * alone count as text here.
     */
    private boolean _phone = false,_psw = false;
    /**
     * The trimmed values of the last submitted request, kept so ShowResult can store them on
     * success.
     */
    private String phone = "",psw = "";

    public static FragmentLoanLogin newInstance(Bundle args) {
        FragmentLoanLogin fragment = new FragmentLoanLogin();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_loan_login;
    }

    @Override
    public void initView() {
        // Binding must come first, because every statement below dereferences fields that stay
        // null until bind fills them from root.
        ButterKnife.bind(this,root);
        presenter = new LoanLoginPresenter(this);
        addLifeCircle(presenter);

        txtTitle.setText("登录");
        onFocousChang(edtTel);
        onFocousChang(edtPwd);
        OnClickAction(btnLogin);
        OnClickAction(btnForgetPwd);
        OnClickAction(btnGoToRegister);
        OnClickAction(rlBack);
        // The containers and both fields share one touch listener, which moves focus according to
        // the touched view's id (see onTouch).
        ll_login.setOnTouchListener(this);
        edtTel.setOnTouchListener(this);
        edtPwd.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
        ll_main.setOnTouchListener(this);

        edtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit, so deleting all the text sets the flag back to false.
                if(!s.toString().isEmpty()){
                    _phone = true;
                }else {
                    _phone = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().isEmpty()){
                    _psw = true;
                }else {
                    _psw = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    private void onFocousChang(View view){
        // throttleFirst passes the first event and drops any others for 200 ms. A focus loss
        // arriving within 200 ms of an earlier focus event therefore does not hide the keyboard.
        fouceSub.add(RxView.focusChanges(view).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                switch (view.getId()){
                    case R.id.edt_tel:
                        // Only losing focus acts here: the keyboard is hidden using the window
                        // token of the field that lost focus, and gaining focus does nothing.
                        if (!aBoolean) {
                            InputMethodManager imm=
                                    (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtTel.getWindowToken(), 0);
                        }
                        break;
                    case R.id.edt_pwd:
                        if (!aBoolean) {
                            InputMethodManager imm=
                                    (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtPwd.getWindowToken(), 0);
                        }
                        break;
                }
            }
        }));

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }


    @Override
    public void ShowResult(boolean isSuccess, String info) {
        // Reset first on both outcomes, so the login button works again after a failure.
        isLogin = false;
        DialogManager.getInstance().clearLoadDialog();
        if(isSuccess){
            // On success the steps run in this order: send a "login success" message through
            // LongConnectEvent, store the submitted phone and password through SPUtil, show a
            // toast, ask the presenter for user info, then leave the screen.
            LongConnectEvent.getEvent().sendMessage("login success");
            SPUtil.putString(_mActivity,"USERNAME",phone);
            SPUtil.putString(_mActivity,"PASSWORD",psw);
            CommonUtils.ToastS(_mActivity,"登录成功");
            presenter.getUserInfo("ignore");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        }else {
            // On failure the presenter's info text is shown as it is.
            CommonUtils.ToastS(_mActivity,info);
        }
    }

    private void OnClickAction(View v) {
        // throttleFirst keeps the first click and drops any others for 200 ms. For taps at 0, 150
        // and 250 ms, only the taps at 0 and 250 reach the switch.
        subscription.add(RxView.clicks(v).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (v.getId()){
                            case R.id.rl_back:
                                ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
                                break;
                            case R.id.btn_login:
                                // The flag is checked before validation, so a tap during a pending
                                // request gets only the "logging in" toast and no validation
                                // messages.
                                if(!isLogin){
                                    if(doCheck()){
                                        phone = edtTel.getText().toString().trim();
                                        psw = edtPwd.getText().toString().trim();
                                        // One timestamp feeds both the signature and the request
                                        // body. Reading the clock twice could make the two differ.
                                        String t = TimeUtils.getSignTime(System.currentTimeMillis());
                                        LoginSignBean bean = new LoginSignBean(RequestUrl.LOGIN_ENUM,t,Config.BUSINESS_NUMBER,phone,psw);
                                        LoginPostBean entity = new LoginPostBean();
                                        entity.setService(RequestUrl.LOGIN_ENUM);
                                        entity.setMerchantNo(Config.BUSINESS_NUMBER);
                                        entity.setSignature(bean.getSign());
                                        entity.setTimestamp(t);
                                        entity.setCellphone(phone);
                                        entity.setPassword(psw);
                                        // Set only after the request is fully built, just before
                                        // it is sent.
                                        isLogin = true;
                                        DialogManager.getInstance().showLoadingDialog(_mActivity,"");
                                        presenter.doLogin(entity,"doLogin");
                                    }
                                }else {
                                    CommonUtils.ToastS(_mActivity,"正在登录...");
                                }
                                break;
                            case R.id.btn_forget_pwd:
                                start(FragmentForgetPwd.newInstance(new Bundle()));
                                break;
                            case R.id.btn_go_to_register:
                                start(FragmentLoanRegister.newInstance(new Bundle()));
                                break;
                        }
                    }
                }));
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns false: empty
     * phone, then phone format on the trimmed text, then empty password. The password is checked
     * only for emptiness.
     */
    private boolean doCheck(){
        if(!_phone){
            CommonUtils.ToastS(_mActivity,"手机号码不能为空");
            return false;
        }
        if(!VerifyUtil.isMobileNO(edtTel.getText().toString().trim())){
            CommonUtils.ToastS(_mActivity,"手机号码输入有误");
            return false;
        }
        if(!_psw){
            CommonUtils.ToastS(_mActivity,"登录密码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching any container makes both fields unfocusable, which drops focus from whichever
        // field had it and so triggers the keyboard-hiding focus stream. Touching a field disables
        // the other field and re-enables the touched one. setFocusable(false) also turns off
        // focusable-in-touch-mode, so that must be set again before requestFocus can succeed.
        switch (v.getId()){
            case R.id.ll_login:
                // The fields are null once onDestroyView has run, hence the checks.
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                break;
            case R.id.scrollView:
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                break;
            case R.id.ll_main:
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                break;
            case R.id.edt_pwd:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(true);
                    edtPwd.setFocusableInTouchMode(true);
                    edtPwd.requestFocus();
                }
                break;
            case R.id.edt_tel:
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtTel != null) {
                    edtTel.setFocusable(true);
                    edtTel.setFocusableInTouchMode(true);
                    edtTel.requestFocus();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // touch handling.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared first, so no click or focus callback can run against the
        // fields nulled below.
        subscription.clear();
        fouceSub.clear();
        // Also dismisses a loading dialog left open if the screen closes before ShowResult
        // arrives.
        DialogManager.getInstance().clearLoadDialog();
        edtTel.clearFocus();
        edtTel = null;
        edtPwd.clearFocus();
        edtPwd = null;
        ll_main.removeAllViews();
        ll_main = null;
        scrollView.removeAllViews();
        scrollView = null;
        ll_login.removeAllViews();
        ll_login = null;
        super.onDestroyView();
    }

}
