/*
 * Runs a password-reset screen. The user enters a phone number, asks for a verification code, then
 * submits that code with a new password typed twice. Click handlers read the text fields, build a
 * signed request entity and hand it to ForgetPwdPresenter, which reports back through showCode and
 * ShowResult. The isGetCode and isRegister flags block a second request of each kind until its
 * callback clears them, and text watchers keep the _phone, _code, _psw and _rpsw flags in step
 * with whether each field is empty. Touch and focus listeners decide which field may hold focus
 * and hide the keyboard when a field loses it.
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
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.GetCodePostEntity;
import com.pelnemex.loan.mvp.entity.ResetPswPostEntity;
import com.pelnemex.loan.mvp.entity.signbean.GetCodePostSignBean;
import com.pelnemex.loan.mvp.entity.signbean.ResetPswSignBean;
import com.pelnemex.loan.mvp.presenter.ForgetPwdPresenter;
import com.pelnemex.loan.mvp.view.IFragmentForgetPwd;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.TimeButton;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * Acts as its own touch listener, so one onTouch switch on the view id serves every field and
 * container registered in initView.
 */
public class FragmentForgetPwd extends BaseFragment implements IFragmentForgetPwd, View.OnTouchListener {

    /**
     * These fields are filled in initView by ButterKnife. They must not be private, because
     * FragmentForgetPwd_ViewBinding assigns them directly and sets them back to null on unbind.
     */
    @BindView(R.id.ll_forget)
    LinearLayout ll_forget;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.edt_tel)
    ClearableEditText edtTel;

    @BindView(R.id.edt_check_code)
    ClearableEditText edtCheckCode;

    /**
     * Countdown button. It starts only after a code is sent successfully, and it is reset when a
     * send fails, when the number is invalid and when the view is destroyed.
     */
    @BindView(R.id.btn_code)
    TimeButton btn_code;

    @BindView(R.id.edt_pwd)
    ClearableEditText edtPwd;

    @BindView(R.id.edt_check_pwd)
    ClearableEditText edtCheckPwd;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;


    /**
     * Each flag is true while its field is non-empty and is updated on every keystroke by
     * setTextWatch. check() uses these flags for its empty tests. The test uses untrimmed text, so
     * a field holding only spaces counts as filled.
     */
    private boolean _phone = false;
    private boolean _code = false;
    private boolean _psw = false;
    private boolean _rpsw = false;


    /**
     * Trimmed field values from the last read by a click handler or by check(). They are
     * overwritten on each read, so they reflect the input only at the moment a request is built.
     */
    private String phone = "";
    private String code = "";
    private String psw = "";
    private String rpsw = "";

    /**
     * subscription holds the click subscriptions and fouceSub holds the focus ones. Both are
     * cleared in onDestroyView so no handler runs against views that are gone.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private CompositeSubscription fouceSub = new CompositeSubscription();

    /**
     * Each flag is set when its request is sent and cleared only in showCode or ShowResult. While
     * a flag is true, further taps show a toast instead of sending again.
     */
    private boolean isGetCode = false;
    private boolean isRegister = false;

    private ForgetPwdPresenter presenter;


    /**
     * Creates the fragment with args as its arguments bundle.
     */
    public static FragmentForgetPwd newInstance(Bundle args) {
        FragmentForgetPwd fragment = new FragmentForgetPwd();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    public void initView() {
        // Binding has to come first, because every listener set below dereferences the bound
        // fields.
        ButterKnife.bind(this, root);
        // The presenter receives this fragment as its view so it can call back showCode and
        // ShowResult, and it is then handed to addLifeCircle.
        presenter = new ForgetPwdPresenter(this);
        addLifeCircle(presenter);
        txtTitle.setText("忘记密码");
        // Each of the four fields hides the soft keyboard when it loses focus.
        onFocousChang(edtTel);
        onFocousChang(edtCheckCode);
        onFocousChang(edtPwd);
        onFocousChang(edtCheckPwd);
        // The containers and the four fields share one onTouch handler. Touching a container
        // clears focus from all fields, and touching a field makes it the only focusable one.
        ll_forget.setOnTouchListener(this);
        edtTel.setOnTouchListener(this);
        edtCheckCode.setOnTouchListener(this);
        edtPwd.setOnTouchListener(this);
        edtCheckPwd.setOnTouchListener(this);
        ll_main.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
        // Wires the code button, the back area and the confirm button, each throttled to one click
        // per 500 ms.
        onClick(btn_code);
        onClick(rlBack);
        onClick(btnConfirm);
        setTextWatch();
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes every click and focus subscription. It runs before super, so no
        // handler fires while the views are torn down.
        subscription.clear();
        fouceSub.clear();
        // Stops a running countdown. The null check covers a field that is already null.
        if(btn_code!=null&&btn_code.isStart()){
            btn_code.reset("");
        }
        // Closes any loading dialog left open by a request still in flight, since only its
        // callback would otherwise close it.
        DialogManager.getInstance().clearLoadDialog();
        super.onDestroyView();
    }

    /**
     * Subscribes to clicks on the given view and dispatches on its id. throttleFirst passes the
     * first click and drops others within the next 500 ms, so taps at 0, 200 and 600 ms deliver
     * only those at 0 and 600.
     */
    private void onClick(final View view) {
        subscription.add(RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (view.getId()) {
                            case R.id.rl_back:
                                ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
                                break;
                            case R.id.btn_code:
                                if (!isGetCode) {
                                    phone = edtTel.getText().toString().trim();
                                    // The phone format is checked with VerifyUtil.isMobileNO
                                    // before anything is sent.
                                    if (VerifyUtil.isMobileNO(phone)) {
                                        // The flag is set before the request goes out, so a tap
                                        // arriving before the reply only shows a toast.
                                        isGetCode = true;
                                        // One timestamp feeds both the sign bean and the entity,
                                        // so the signature is computed over the same timestamp
                                        // that is sent.
                                        String t = TimeUtils.getSignTime(System.currentTimeMillis());
                                        // The sign bean takes the service, timestamp, merchant
                                        // number, the type "Reset" and the phone. The entity
                                        // carries the same values plus the resulting signature, so
                                        // any value changed on one must also be changed on the
                                        // other.
                                        GetCodePostSignBean signBean=new GetCodePostSignBean(RequestUrl.CODE_ENUM,t,Config.BUSINESS_NUMBER,"Reset",phone);
                                        GetCodePostEntity getCodePostEntity=new GetCodePostEntity();
                                        getCodePostEntity.setCellphone(phone);
                                        getCodePostEntity.setType("Reset");
                                        getCodePostEntity.setMerchantNo(Config.BUSINESS_NUMBER);
                                        getCodePostEntity.setService(RequestUrl.CODE_ENUM);
                                        getCodePostEntity.setTimestamp(t);
                                        getCodePostEntity.setSignature(signBean.getSign());
                                        DialogManager.getInstance().showLoadingDialog(_mActivity,"正在发送");
                                        // The reply arrives through showCode, which clears
                                        // isGetCode.
                                        presenter.getCode(getCodePostEntity, "getCode");
                                    } else {
                                        CommonUtils.ToastS(_mActivity, "手机号码输入有误");
                                        // An invalid number also stops any countdown still
                                        // running.
                                        if (btn_code.isStart()) {
                                            btn_code.reset("");
                                        }
                                    }
                                } else {
                                    CommonUtils.ToastS(_mActivity, "正在发送验证码...");
                                }
                                break;
                            case R.id.btn_confirm:
                                if (!isRegister) {
                                    // check() has already shown a toast on any failure, so in that
                                    // case nothing is sent and isRegister stays false.
                                    if (check()) {
                                        // The code field is read only here; check() tests it for
                                        // emptiness through the _code flag.
                                        phone = edtTel.getText().toString().trim();
                                        code = edtCheckCode.getText().toString().trim();
                                        psw = edtPwd.getText().toString().trim();
                                        rpsw = edtCheckPwd.getText().toString().trim();
                                        String t = TimeUtils.getSignTime(System.currentTimeMillis());

                                        // The signature covers the service, timestamp, merchant
                                        // number, phone, password and code. rpsw is only compared
                                        // in check() and is never sent.
                                        ResetPswSignBean signBean=new ResetPswSignBean(RequestUrl.RESET_ENUM,t,Config.BUSINESS_NUMBER,phone,psw,code);
                                        ResetPswPostEntity resetPswPostEntity=new ResetPswPostEntity();
                                        resetPswPostEntity.setCellphone(phone);
                                        resetPswPostEntity.setVercode(code);
                                        resetPswPostEntity.setPassword(psw);
                                        resetPswPostEntity.setMerchantNo(Config.BUSINESS_NUMBER);
                                        resetPswPostEntity.setService(RequestUrl.RESET_ENUM);
                                        resetPswPostEntity.setTimestamp(t);
                                        resetPswPostEntity.setSignature(signBean.getSign());
                                        // Set only after the request is fully built and just
                                        // before sending. ShowResult clears it.
                                        isRegister = true;
                                        DialogManager.getInstance().showLoadingDialog(_mActivity,"正在修改...");
                                        presenter.doForget(resetPswPostEntity, "doForget");
                                    }
                                } else {
                                    CommonUtils.ToastS(_mActivity, "正在修改...");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast, so the user sees one
     * message at a time. The order is: phone filled, phone format, code filled, new password
     * filled, repeat filled, password length, passwords equal.
     */
    private boolean check() {
        if (!_phone) {
            CommonUtils.ToastS(_mActivity, "手机号不能为空");
            return false;
        }
        // The phone is trimmed before the format check. A field of only spaces passes the _phone
        // test and then fails here.
        phone = edtTel.getText().toString().trim();
        if (!VerifyUtil.isMobileNO(phone)) {
            CommonUtils.ToastS(_mActivity, "手机号输入有误");
            return false;
        }
        // The code gets no format or length rule, only the non-empty test.
        if (!_code) {
            CommonUtils.ToastS(_mActivity, "验证码不能为空");
            return false;
        }
        if (!_psw) {
            CommonUtils.ToastS(_mActivity, "新密码不能为空");
            return false;
        }
        if (!_rpsw) {
            CommonUtils.ToastS(_mActivity, "重复密码不能为空");
            return false;
        }
        psw = edtPwd.getText().toString().trim();
        rpsw = edtCheckPwd.getText().toString().trim();
        // Length is counted after trimming and is inclusive at both ends. "abc12" (5 characters)
        // fails, "abc123" (6) and any 16-character password pass, and 17 characters fail.
        if (psw.length() < 6 || psw.length() > 16) {
            CommonUtils.ToastS(_mActivity, "密码长度为6-16位");
            return false;
        }
        // Exact, case-sensitive comparison of the two trimmed values.
        if (!psw.equals(rpsw)) {
            CommonUtils.ToastS(_mActivity, "两次密码不一致");
            return false;
        }
        return true;

    }





    /**
     * Subscribes to focus changes on a field and hides the soft keyboard, using that field's
     * window token, when the field loses focus. throttleFirst keeps only the first event in each
     * 200 ms window, so a quick lose-and-regain reports only the first.
     */
    private void onFocousChang(final View view) {
        fouceSub.add(RxView.focusChanges(view).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                switch (view.getId()) {
                    case R.id.edt_tel:
                        // Only the lost-focus event acts; gaining focus leaves the keyboard as it
                        // is.
                        if (!aBoolean) {
                            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtTel.getWindowToken(), 0);
                        }
                        break;
                    case R.id.edt_pwd:
                        if (!aBoolean) {
                            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtPwd.getWindowToken(), 0);
                        }
                        break;
                    case R.id.edt_check_pwd:
                        if (!aBoolean) {
                            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtCheckPwd.getWindowToken(), 0);
                        }
                        break;
                    case R.id.edt_check_code:
                        if (!aBoolean) {
                            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtCheckCode.getWindowToken(), 0);
                        }
                        break;
                    default:

                        break;

                }

            }
        }));
    }


    /**
     * Manages focus by hand so that every field except the one just touched is unfocusable.
     * Touching a container makes all four fields unfocusable, which drops focus from whichever had
     * it and, through onFocousChang, hides the keyboard. Touching a field makes the other three
     * unfocusable and re-enables and focuses the touched one. The null checks guard against
     * touches that arrive after the fields are cleared.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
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
                break;
            case R.id.ll_forget:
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
                if (edtTel != null) {
                    // setFocusable(false) also clears focusable-in-touch-mode, so both must be
                    // turned back on before requestFocus can succeed on a touch.
                    edtTel.setFocusable(true);
                    edtTel.setFocusableInTouchMode(true);
                    edtTel.requestFocus();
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
                if (edtPwd != null) {
                    edtPwd.setFocusable(true);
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
                if (edtCheckPwd != null) {
                    edtCheckPwd.setFocusable(true);
                    edtCheckPwd.setFocusableInTouchMode(true);
                    edtCheckPwd.requestFocus();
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
                break;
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
                if (edtCheckCode != null) {
                    edtCheckCode.setFocusable(true);
                    edtCheckCode.setFocusableInTouchMode(true);
                    edtCheckCode.requestFocus();
                }
                break;
            default:
                break;

        }
        // Returning false leaves the event unconsumed, so scrolling and the field's own cursor
        // handling still happen.
        return false;
    }







    /**
     * Adds one watcher per field. Each watcher sets its flag on every change to whether the whole
     * current text is non-empty: typing "1" sets _phone true, and deleting it sets _phone false.
     * Only onTextChanged does any work.
     */
    private void setTextWatch() {
        edtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    }


    /**
     * Reply to the reset request. isRegister and the dialog are cleared on both outcomes so the
     * user can retry after a failure. On success the screen closes through the host activity; on
     * failure the presenter's message is shown.
     */
    @Override
    public void ShowResult(boolean flag, String msg) {
        isRegister = false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            CommonUtils.ToastS(_mActivity,"修改成功");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        } else {
            CommonUtils.ToastS(_mActivity, msg);
        }
    }


    /**
     * Reply to the code request. Any running countdown is reset first, and on success a fresh
     * countdown starts. On failure the button stays idle and the presenter's message is shown.
     */
    @Override
    public void showCode(boolean flag, String msg) {
        isGetCode = false;
        DialogManager.getInstance().clearLoadDialog();
        if(btn_code.isStart()){
            btn_code.reset("");
        }
        if (flag) {
            if(flag){
                btn_code.start();
            }
            CommonUtils.ToastS(_mActivity, "发送成功");
        } else {
            CommonUtils.ToastS(_mActivity, msg);
        }
    }

}
