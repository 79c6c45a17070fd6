/*
 * Runs the change-password screen: it masks and shows the user's phone number, tracks whether the
 * three password boxes hold text, validates them on confirm and hands a signed request to
 * ManagerPwdPresenter, whose answer comes back through showResult. initView attaches every
 * listener after ButterKnife has bound the views, since each listener needs those fields. Touch
 * events decide which box may take focus, and a box that loses focus hides the soft keyboard. The
 * isReset flag is shared by the click handler and showResult so that only one request is in flight
 * at a time, and onDestroyView clears both subscription groups.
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
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.ChangePswPostBean;
import com.pelnemex.loan.mvp.entity.signbean.ChangePswSignBea;
import com.pelnemex.loan.mvp.presenter.ManagerPwdPresenter;
import com.pelnemex.loan.mvp.view.IFragmentManagerPwd;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.widgets.ClearableEditText;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * 修改密码
 */

public class FragmentManagerPwd extends BaseFragment implements IFragmentManagerPwd,View.OnTouchListener{

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Holds the click subscriptions; it is cleared in onDestroyView.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.edt_old_pwd)
    ClearableEditText edt_old_pwd;
    @BindView(R.id.edt_newpwd)
    ClearableEditText edt_newpwd;
    @BindView(R.id.edt_check_pwd)
    ClearableEditText edt_check_pwd;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    private ManagerPwdPresenter presenter;
    /**
     * Set by the text watchers: true while the old, new and repeat boxes respectively contain any
     * text, even spaces only; check reads these flags before it reads the boxes.
     */
    private boolean _opsw=false;
    private boolean _psw=false;
    private boolean _rpsw=false;
    /**
     * The last values read from the boxes; check fills psw and rpsw, and the confirm handler fills
     * opsw and psw again.
     */
    private String opsw="";
    private String psw="";
    private String rpsw="";
    /**
     * True from sending a change request until showResult runs; confirm taps in between only show
     * a toast.
     */
    private boolean isReset=false;
    private String phone="";
    /**
     * Focus-change subscriptions, kept apart from the click ones but cleared at the same point.
     */
    private CompositeSubscription fouceSub = new CompositeSubscription();

    public static FragmentManagerPwd newInstance(Bundle arg) {
        FragmentManagerPwd f = new FragmentManagerPwd();
        f.setArguments(arg);
        return f;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_manage_pwd;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        presenter=new ManagerPwdPresenter(this);
        addLifeCircle(presenter);
        txtTitle.setText("修改密码");
        // When no user info is loaded, the screen pops itself back and shows an error toast.
        if (Config.userInfo==null){
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            CommonUtils.ToastS(_mActivity,"异常错误");
        }
        // Prefers the phone from the loaded auth info and falls back to the USERNAME entry saved
        // in preferences.
        if (Config.allUserAuthInfoEntity!=null&&Config.allUserAuthInfoEntity.getData()!=null&&Config.allUserAuthInfoEntity.getData().getBaseInfo()!=null){
            phone= Config.allUserAuthInfoEntity.getData().getBaseInfo().getCellphone();
        }else{
            phone=SPUtil.getString(_mActivity,"USERNAME");
        }
        // Numbers longer than seven characters keep the first three and last four characters with
        // four stars between, so 12345678901 shows as 123****8901 and 12345678 as 123****5678;
        // shorter ones are shown unmasked.
        if (phone.length()>7){
            String p=phone.substring(0,3);
            p+="****";
            p+=phone.substring(phone.length()-4,phone.length());
            txtPhone.setText(p);
        }else{
            txtPhone.setText(phone);
        }
        // Each box hides the soft keyboard when it loses focus.
        onFocousChang(edt_check_pwd);
        onFocousChang(edt_newpwd);
        onFocousChang(edt_old_pwd);

        // Touching a box gives it focus, while touching a surrounding container takes focus from
        // all three boxes; see onTouch.
        ll_reset.setOnTouchListener(this);
        edt_newpwd.setOnTouchListener(this);
        edt_old_pwd.setOnTouchListener(this);
        edt_check_pwd.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
        ll_main.setOnTouchListener(this);
        onClick(rlBack);
        onClick(btn_confirm);
        setTextWatch();
    }

    @Override
    public void onDestroyView() {
        // Clearing both groups first stops throttled click and focus callbacks from reaching
        // released views; the loading dialog is dismissed too, in case a request is still pending.
        subscription.clear();
        fouceSub.clear();
        DialogManager.getInstance().clearLoadDialog();
        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    private void onClick(final View view){
        // throttleFirst passes the first click and drops further clicks on the same view for 500
        // ms, so taps at 0 ms and 300 ms trigger only one action.
        subscription.add(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (view.getId()){
                            case R.id.rl_back:
                                ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
                                break;
                            case R.id.btn_confirm:
                                if (isReset){
                                    CommonUtils.ToastS(_mActivity,"正在修改...");
                                } else{
                                        if (check()){
                                            // Values are trimmed before sending, matching the
                                            // trimmed new password that check has already
                                            // validated.
                                            psw=edt_newpwd.getText().toString().trim();
                                            opsw=edt_old_pwd.getText().toString().trim();
                                            // The same timestamp string t goes into both the
                                            // signing bean and the posted entity, so the signed
                                            // values and the posted values agree.
                                            String t= TimeUtils.getSignTime(System.currentTimeMillis());
                                            // Built from service, timestamp, merchant number, user
                                            // id, old and new password; its getSign result becomes
                                            // the entity's signature.
                                            ChangePswSignBea bean=new ChangePswSignBea(RequestUrl.CHANGE_ENUM,t, Config.BUSINESS_NUMBER,Config.userInfo.getUserId(),opsw,psw);
                                            ChangePswPostBean entity=new ChangePswPostBean()
                                                    ;
                                            entity.setUserId(Config.userInfo.getUserId());
                                            entity.setNewPassword(psw);
                                            entity.setOldPassword(opsw);
                                            entity.setMerchantNo(Config.BUSINESS_NUMBER);
                                            entity.setService(RequestUrl.CHANGE_ENUM);
                                            entity.setTimestamp(t);
                                            entity.setSignature(bean.getSign());
                                            // The flag is raised before the call so that a tap
                                            // during the request sees it; showResult lowers it.
                                            isReset=true;
                                            DialogManager.getInstance().showLoadingDialog(_mActivity,"正在修改...");
                                            presenter.doChange(entity,"doChange");
                                        }

                                }
                                break;
                        }

                    }

                }));
    }

    /**
     * Checks in a fixed order and toasts only the first failure: old password present, new
     * present, repeat present, then a trimmed new length of 6 to 16, then equality with the
     * trimmed repeat. Returns true only when all of these pass.
     */
    private boolean check(){
        boolean result=false;
        if (!_opsw){
            CommonUtils.ToastS(_mActivity,"原密码不能为空");
        }else if (!_psw){
            CommonUtils.ToastS(_mActivity,"新密码不能为空");
        }else if (!_rpsw){
            CommonUtils.ToastS(_mActivity,"重复密码不能为空");
        }else{
            //密码为6到16位字符串
            psw=edt_newpwd.getText().toString().trim();
            rpsw=edt_check_pwd.getText().toString().trim();
            // Example: "abc12" has length 5 and is rejected; a new password of spaces only passes
            // the non-empty flag but trims to length 0 and fails here.
            if (psw.length()<6||psw.length()>16){
                CommonUtils.ToastS(_mActivity,"密码长度为6-16位");
            }else if (!psw.equals(rpsw)){
                CommonUtils.ToastS(_mActivity,"两次密码不一致");
            }else{
                result=true;
            }
        }

        return result;
    }

    private void onFocousChang(final View view){
        // throttleFirst drops focus events that arrive within 200 ms of the last one it passed, so
        // a quick lose-then-gain pair reports only the loss.
        fouceSub.add(RxView.focusChanges(view).throttleFirst(200,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        switch (view.getId()){
                            case R.id.edt_old_pwd:
                                if (!aBoolean){
                                    // The keyboard is hidden using this box's own window token.
                                    InputMethodManager imm = (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edt_old_pwd.getWindowToken(), 0);
                                }
                                break;
                            case R.id.edt_newpwd:
                                if (!aBoolean){
                                    InputMethodManager imm = (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edt_newpwd.getWindowToken(), 0);
                                }
                                break;
                            case R.id.edt_check_pwd:
                                if (!aBoolean){
                                    InputMethodManager imm = (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edt_check_pwd.getWindowToken(), 0);
                                }
                                break;
                        }
                    }
                }));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.edt_check_pwd:
                if (edt_old_pwd!=null){
                    edt_old_pwd.setFocusable(false);
                }
                if (edt_newpwd!=null){
                    edt_newpwd.setFocusable(false);
                }
                if (edt_check_pwd!=null){
                    edt_check_pwd.setFocusable(true);
                    edt_check_pwd.setFocusableInTouchMode(true);
                    edt_check_pwd.requestFocus();
                }
                break;
            case R.id.edt_newpwd:
                if (edt_old_pwd!=null){
                    edt_old_pwd.setFocusable(false);
                }
                if (edt_check_pwd!=null){
                    edt_check_pwd.setFocusable(false);
                }

                if (edt_newpwd!=null){
                    edt_newpwd.setFocusable(true);
                    edt_newpwd.setFocusableInTouchMode(true);
                    edt_newpwd.requestFocus();
                }
                break;
            case R.id.ll_main:
                if (edt_newpwd!=null){
                    edt_newpwd.setFocusable(false);
                }
                if (edt_check_pwd!=null){
                    edt_check_pwd.setFocusable(false);
                }
                if (edt_old_pwd!=null){
                    edt_old_pwd.setFocusable(false);
                }
                break;
            case R.id.ll_reset:
                if (edt_newpwd!=null){
                    edt_newpwd.setFocusable(false);
                }
                if (edt_check_pwd!=null){
                    edt_check_pwd.setFocusable(false);
                }
                if (edt_old_pwd!=null){
                    edt_old_pwd.setFocusable(false);
                }
                break;
            case R.id.scrollView:
                if (edt_newpwd!=null){
                    edt_newpwd.setFocusable(false);
                }
                if (edt_check_pwd!=null){
                    edt_check_pwd.setFocusable(false);
                }
                if (edt_old_pwd!=null){
                    edt_old_pwd.setFocusable(false);
                }
                break;
            case R.id.edt_old_pwd:
                if (edt_newpwd!=null){
                    edt_newpwd.setFocusable(false);
                }
                if (edt_check_pwd!=null){
                    edt_check_pwd.setFocusable(false);
                }
                if (edt_old_pwd!=null){
                    edt_old_pwd.setFocusable(true);
                    edt_old_pwd.setFocusableInTouchMode(true);
                    edt_old_pwd.requestFocus();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the box still handles the touch itself
        // and the scroll view can still scroll.
        return false;
    }

    private void setTextWatch(){
        edt_old_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watchers only record whether the text is empty; the contents are read at
                // confirm time.
                if (!s.toString().isEmpty()){
                    _opsw=true;
                }else{
                    _opsw=false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_newpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()){
                    _psw=true;
                }else{
                    _psw=false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_check_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()){
                    _rpsw=true;
                }else{
                    _rpsw=false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showResult(boolean flag,String msg) {
        isReset=false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag){
            CommonUtils.ToastS(_mActivity,"修改成功");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        }else{
            CommonUtils.ToastS(_mActivity,msg);
        }

    }
}
