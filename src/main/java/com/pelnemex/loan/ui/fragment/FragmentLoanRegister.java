/*
 * Drives a registration form where the user enters a phone number, a verification code, a
 * password, the password again and an invite code, asks for an SMS code, and then submits. Text
 * watchers keep one emptiness flag per field. check() reads those flags and the live text to
 * validate the form. The code and confirm buttons then build signed request entities, and the
 * presenter sends them. The presenter answers through showCode and ShowResult, which clear the
 * in-flight flags isGetCode and isRegister and dismiss the loading dialog. Touch and focus
 * handlers move focus to the touched field and hide the keyboard when a field loses focus.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.entity.GetCodePostEntity;
import com.pelnemex.loan.mvp.entity.RegisterPostContentEntity;
import com.pelnemex.loan.mvp.entity.signbean.GetCodePostSignBean;
import com.pelnemex.loan.mvp.entity.signbean.RegisterPostSignBean;
import com.pelnemex.loan.mvp.presenter.LoanRegisterPresenter;
import com.pelnemex.loan.mvp.view.IFragmentLoanRegister;
import com.pelnemex.loan.ui.activity.WebActivity;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.TimeButton;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

import static com.pelnemex.loan.config.Config.BUSINESS_NUMBER;
import static com.pelnemex.loan.config.RequestUrl.CODE_ENUM;
import static com.pelnemex.loan.config.RequestUrl.REGISTER_ENUM;
import static com.pelnemex.loan.util.CommonUtils.ToastS;
import static com.pelnemex.loan.util.TimeUtils.getSignTime;

/**
 * Serves both as the presenter's view callback and as the single touch listener for the form
 * fields and their containers, telling them apart by view id.
 */
public class FragmentLoanRegister extends BaseFragment implements IFragmentLoanRegister, View.OnTouchListener {


    @BindView(R.id.edt_tel)
    ClearableEditText edtTel;
    @BindView(R.id.edt_check_code)
    ClearableEditText edtCheckCode;
    @BindView(R.id.edt_pwd)
    ClearableEditText edtPwd;
    @BindView(R.id.edt_check_pwd)
    ClearableEditText edtCheckPwd;
    @BindView(R.id.edt_invite_code)
    ClearableEditText edtInviteCode;
    @BindView(R.id.btn_code)
    TimeButton btn_code;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.ll_register)
    LinearLayout ll_register;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Created in initView with this fragment as its view and passed to addLifeCircle; every
     * request in this class goes through it.
     */
    private LoanRegisterPresenter presenter;
    //订阅事件
    private CompositeSubscription subscription = new CompositeSubscription(), fouceSub = new CompositeSubscription();

    /**
     * These flags are true while the matching field's text is non-empty. The watchers from
     * setTextWatch rewrite them on every edit, and check() reads them for emptiness instead of
     * reading the text. They test the untrimmed text, so a field holding only spaces counts as
     * filled here and is caught later by the trimmed checks.
     */
    private boolean _phone = false;
    private boolean _code = false;
    private boolean _organ = false;
    private boolean _psw = false;
    private boolean _rpsw = false;
    @BindView(R.id.chb_agreement)
    CheckBox chbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * These hold the last values read from the form. The click handlers and check() overwrite them
     * with trimmed text just before each use, so they do not track the fields between taps.
     */
    private String phone = "", code = "", organ = "", psw = "", rpsw = "";
    /**
     * Blocks a second code request while one is pending. It is set just before presenter.getCode
     * and cleared only in showCode.
     */
    private boolean isGetCode = false;
    /**
     * Blocks a second registration while one is pending. It is set just before
     * presenter.doRegister and cleared only in ShowResult.
     */
    private boolean isRegister = false;


    /**
     * Builds the fragment and attaches the given bundle as its arguments.
     */
    public static FragmentLoanRegister newInstance(Bundle bundle) {
        FragmentLoanRegister fragmentLoanRegister = new FragmentLoanRegister();
        fragmentLoanRegister.setArguments(bundle);
        return fragmentLoanRegister;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_loan_register;
    }

    @Override
    public void initView() {
        // Binding must come first, because every annotated view field is null until ButterKnife
        // fills it, and all of the following lines use those fields.
        ButterKnife.bind(this, root);
        presenter = new LoanRegisterPresenter(this);
        addLifeCircle(presenter);
        txtTitle.setText("注册");

        // Each field hides the soft keyboard when it loses focus; see onFocousChang.
        onFocousChang(edtTel);
        onFocousChang(edtCheckCode);
        onFocousChang(edtPwd);
        onFocousChang(edtCheckPwd);
        onFocousChang(edtInviteCode);

        // All five fields, the two layouts and the scroll view share one listener. onTouch returns
        // false, so their own touch handling still runs.
        ll_register.setOnTouchListener(this);
        edtTel.setOnTouchListener(this);
        edtCheckCode.setOnTouchListener(this);
        edtPwd.setOnTouchListener(this);
        edtCheckPwd.setOnTouchListener(this);
        edtInviteCode.setOnTouchListener(this);
        ll_main.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
        // Clicks go through onClick, which throttles them and adds the subscription to
        // subscription.
        onClick(btn_code);
        onClick(rlBack);
        onClick(btnConfirm);
        onClick(tv_agreement);
        // Watchers are attached last, once the fields are bound, so the emptiness flags start
        // false and change only on user edits.
        setTextWatch();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling the Rx subscriptions first keeps throttled click or focus callbacks from
        // reaching the views that are nulled below.
        subscription.clear();
        fouceSub.clear();
        // Stops a running countdown on the code button before the reference is dropped.
        if (btn_code != null && btn_code.isStart()) {
            btn_code.reset("");
        }
        // The edit fields are nulled here, which is why onTouch checks each one for null.
        btn_code = null;
        edtTel.clearFocus();
        edtTel = null;
        edtCheckPwd.clearFocus();
        edtCheckPwd = null;
        edtPwd.clearFocus();
        edtPwd = null;
        edtCheckCode.clearFocus();
        edtCheckCode = null;
        ll_main.removeAllViews();
        ll_main = null;
        scrollView.removeAllViews();
        scrollView = null;
        ll_register.removeAllViews();
        ll_register = null;
        // Dismisses a loading dialog that is still showing if a request has not yet called back.
        DialogManager.getInstance().clearLoadDialog();
        super.onDestroyView();
    }

    /**
     * Subscribes to clicks on view and lets through only the first click in each 500 ms window,
     * because throttleFirst drops the rest. The handler then branches on the view id. Each
     * subscription is added to subscription, so onDestroyView cancels all of them.
     */
    private void onClick(final View view) {

        //2个参数，事件源， 时间间隔
        subscription.add(RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (view.getId()) {
                            //返回
                            case R.id.rl_back:
                                ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
                                break;
                            //确定
                            case R.id.btn_confirm:
                                // While a registration is pending, another tap only shows a toast
                                // and sends nothing.
                                if (!isRegister) {
                                    // check() shows a toast for the first rule that fails and
                                    // returns false, in which case nothing is sent.
                                    if (check()) {
                                        // All five values are read and trimmed again. The invite
                                        // code may be empty because check() does not test it.
                                        phone = edtTel.getText().toString().trim();
                                        code = edtCheckCode.getText().toString().trim();
                                        organ = edtInviteCode.getText().toString().trim();
                                        psw = edtPwd.getText().toString().trim();
                                        rpsw = edtCheckPwd.getText().toString().trim();
                                        /** 注册信息制造**/
                                        String t = getSignTime(System.currentTimeMillis());
                                        // The signature is computed from the same timestamp t and
                                        // values that go into the entity below, so the timestamp
                                        // and signature fields describe one request.
                                        RegisterPostSignBean signBean = new RegisterPostSignBean(REGISTER_ENUM, t, BUSINESS_NUMBER, phone, code, psw, organ, "Android");
                                        RegisterPostContentEntity entity = new RegisterPostContentEntity();
                                        entity.setCellphone(phone);
                                        entity.setVercode(code);
                                        entity.setPassword(psw);
                                        entity.setRefcode(organ);
                                        entity.setMerchantNo(BUSINESS_NUMBER);
                                        entity.setService(REGISTER_ENUM);
                                        entity.setTimestamp(t);
                                        entity.setSignature(signBean.getSign());
                                        entity.setDeviceType("Android");
                                        // The flag is set before the dialog and the call, so a
                                        // throttled second tap that arrives before the callback is
                                        // refused.
                                        isRegister = true;
                                        DialogManager.getInstance().showLoadingDialog(_mActivity, "正在注册...");
                                        // Hands the entity and the "doRegister" tag to the
                                        // presenter. The result comes back through ShowResult.
                                        presenter.doRegister(entity, "doRegister");
                                    }
                                } else {
                                    ToastS(_mActivity, "正在注册...");
                                }


                                break;
                            //用户协议
                            case R.id.tv_agreement:
                                // Opens WebActivity with the "type" extra set to "register_agree"
                                // to show the agreement page.
                                Intent help = new Intent(_mActivity, WebActivity.class);
                                help.putExtra("type", "register_agree");
                                _mActivity.startActivity(help);
                                break;
                            //验证码
                            case R.id.btn_code:
                                // While a code request is pending, another tap only shows a toast.
                                if (!isGetCode) {
                                    phone = edtTel.getText().toString().trim();
                                    // Only the phone format is checked here; the other fields are
                                    // not needed to request a code.
                                    if (VerifyUtil.isMobileNO(phone)) {
                                        // Set before the request goes out and cleared in showCode,
                                        // whether the send succeeded or failed.
                                        isGetCode = true;
                                        /** 获取验证码制造**/
                                        String t = getSignTime(System.currentTimeMillis());
                                        // The type "Register" appears in both the signed bean and
                                        // the entity, so the signature covers the value that is
                                        // sent.
                                        GetCodePostSignBean signBean = new GetCodePostSignBean(CODE_ENUM, t, BUSINESS_NUMBER, "Register", phone);
                                        GetCodePostEntity entity = new GetCodePostEntity();
                                        entity.setCellphone(phone);
                                        entity.setType("Register");
                                        entity.setMerchantNo(BUSINESS_NUMBER);
                                        entity.setService(CODE_ENUM);
                                        entity.setTimestamp(t);
                                        entity.setSignature(signBean.getSign());
                                        DialogManager.getInstance().showLoadingDialog(_mActivity, "正在发送");
                                        presenter.getCode(entity, "getCode");

                                    } else {
                                        ToastS(_mActivity, "手机号码输入有误");
                                        // With an invalid number, a countdown left over from an
                                        // earlier send is stopped so the button can be used again.
                                        if (btn_code.isStart()) {
                                            btn_code.reset("");
                                        }
                                    }

                                } else {
                                    ToastS(_mActivity, "正在发送验证码...");
                                }

                                break;
                        }
                    }

                }));
    }


    /**
     * 判断是否可以注册
     */
    private boolean check() {
        if (!_phone) {
            ToastS(_mActivity, "手机号不能为空");
            return false;
        } else {
            // Also refreshes the phone field from the trimmed text.
            phone = edtTel.getText().toString().trim();
            if (!VerifyUtil.isMobileNO(phone)) {
                ToastS(_mActivity, "手机号输入有误");
                return false;
            }
        }
        if (!_code) {
            ToastS(_mActivity, "验证码不能为空");
            return false;
        }
        if (!_psw) {
            ToastS(_mActivity, "密码不能为空");
            return false;
        }
        if (!_rpsw) {
            ToastS(_mActivity, "重复密码不能为空");
            return false;
        }
        // Both passwords are trimmed before the length and equality checks. A password field
        // holding "  abc  " passes the emptiness flag, but it trims to length 3 and is rejected.
        psw = edtPwd.getText().toString().trim();
        rpsw = edtCheckPwd.getText().toString().trim();
        // Both bounds are inclusive, so lengths 6 through 16 are accepted.
        if (psw.length() < 6 || psw.length() > 16) {
            ToastS(_mActivity, "密码长度为6-16位");
            return false;
        }
        if (!psw.equals(rpsw)) {
            ToastS(_mActivity, "两次密码不一致");
            return false;
        }
        if (!chbAgreement.isChecked()) {
            ToastS(mContext, "请同意用户协议");
            return false;
        }
        return true;

    }

    /**
     * 焦点切换去掉虚拟键盘
     *
     * @param view
     */
    private void onFocousChang(View view) {

        //2个参数，事件源， 时间间隔
        fouceSub.add(RxView.focusChanges(view)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override

                    public void call(Boolean aBoolean) {
                        // Every branch does the same thing for its own field; aBoolean is false
                        // when focus is lost.
                        switch (view.getId()) {
                            case R.id.edt_tel:
                                //失去焦点
                                if (!aBoolean) {
                                    InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edtTel.getWindowToken(), 0); //强制隐藏键盘
                                }
                                break;
                            case R.id.edt_pwd:
                                //失去焦点
                                if (!aBoolean) {
                                    InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edtPwd.getWindowToken(), 0); //强制隐藏键盘
                                }
                                break;
                            case R.id.edt_check_pwd:
                                //失去焦点
                                if (!aBoolean) {
                                    InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edtCheckPwd.getWindowToken(), 0); //强制隐藏键盘
                                }
                                break;
                            case R.id.edt_invite_code:
                                //失去焦点
                                if (!aBoolean) {
                                    InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edtInviteCode.getWindowToken(), 0); //强制隐藏键盘
                                }
                                break;
                            case R.id.edt_check_code:
                                //失去焦点
                                if (!aBoolean) {
                                    InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edtCheckCode.getWindowToken(), 0); //强制隐藏键盘
                                }
                                break;
                        }
                    }

                }));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ll_register:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }

                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }

                break;

            case R.id.ll_main:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }
                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }
                break;
            // Same pattern as the other field branches: the other four are disabled first and the
            // touched field gets focus last.
            case R.id.edt_check_code:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }
                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(true); //获取焦点
                    edtCheckCode.setFocusableInTouchMode(true);
                    edtCheckCode.requestFocus();
                }
                break;
            case R.id.btn_confirm:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }
                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }

                break;
            case R.id.edt_invite_code:
                if (edtTel != null) {
                    edtTel.setFocusable(false);

                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(true); //获取焦点
                    edtInviteCode.setFocusableInTouchMode(true);
                    edtInviteCode.requestFocus();
                }
                break;
            case R.id.edt_pwd:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }
                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }

                if (edtPwd != null) {
                    edtPwd.setFocusable(true); //获取焦点
                    edtPwd.setFocusableInTouchMode(true);
                    edtPwd.requestFocus();
                }

                break;
            case R.id.edt_check_pwd:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(true); //获取焦点
                    edtCheckPwd.setFocusableInTouchMode(true);
                    edtCheckPwd.requestFocus();
                }
                break;
            case R.id.edt_tel:
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }
                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }
                if (edtTel != null) {
                    edtTel.setFocusable(true); //获取焦点
                    edtTel.setFocusableInTouchMode(true);
                    edtTel.requestFocus();
                }
                break;
            case R.id.scrollView:
                if (edtTel != null) {
                    edtTel.setFocusable(false);
                }
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(false);
                }
                if (edtPwd != null) {
                    edtPwd.setFocusable(false);
                }
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(false);
                }

                if (edtInviteCode != null) {
                    edtInviteCode.setFocusable(false);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the fields still place the cursor and
        // the scroll view still scrolls.
        return false;
    }

    /**
     * 记录各输入框是否为空
     */

    private void setTextWatch() {
        edtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the field's full text after the change and is not trimmed.
                if (!s.toString().isEmpty()) {
                    _phone = true;
                } else {
                    _phone = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    _code = true;
                } else {
                    _code = false;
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
                if (!s.toString().isEmpty()) {
                    _psw = true;
                } else {
                    _psw = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtCheckPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    _rpsw = true;
                } else {
                    _rpsw = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    _organ = true;
                } else {
                    _organ = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * Called by the presenter when registration finishes. It clears isRegister and dismisses the
     * dialog first, so a failure leaves the form ready to submit again. On success it shows a
     * toast and navigates back; on failure it shows the message it was given.
     */
    @Override
    public void ShowResult(boolean flag, String msg) {
        isRegister = false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            ToastS(_mActivity, "注册成功");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        } else {
            ToastS(_mActivity, msg);
        }
    }

    @Override
    public void showCode(boolean flag, String msg) {
        isGetCode = false;
        DialogManager.getInstance().clearLoadDialog();
        if (btn_code.isStart()) {
            btn_code.reset("");
        }
        if (flag) {
            if (flag) {
                // The countdown starts only after a successful send. A failure shows the message
                // and leaves the button free for another try.
                btn_code.start();
            }
            ToastS(_mActivity, "发送成功");
        } else {
            ToastS(_mActivity, msg);
        }
    }
}
