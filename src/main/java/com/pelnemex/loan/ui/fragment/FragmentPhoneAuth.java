/*
 * Lets a signed-in user submit their mobile carrier service password. initView shows the stored
 * phone number with its middle digits masked, then initData creates the presenter and subscribes
 * to clicks and focus changes. The confirm click checks the input, shows a loading dialog and
 * calls presenter.doSuperAuth; the presenter reports back through showResult, which closes the
 * dialog and, on success, marks the cached auth info as saved and leaves the screen. Subscriptions
 * made in initData are released in onDestroyView.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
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
import com.pelnemex.loan.mvp.presenter.SuperAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentSuperAuth;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.ui.activity.WebActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.widgets.ClearableEditText;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

public class FragmentPhoneAuth extends BaseFragment implements IFragmentSuperAuth {
    private SuperAuthPresenter presenter;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.edt_phone)
    TextView edtPhone;
    @BindView(R.id.edt_psw)
    ClearableEditText edtPsw;
    @BindView(R.id.chb_agreement)
    CheckBox chbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_comfirm)
    TextView btnComfirm;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    /**
     * Holds the throttled click subscriptions for the confirm button and the agreement link, so
     * onDestroyView can release them together.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Kept apart from the composite because the focus subscription is a single object that is
     * unsubscribed directly.
     */
    private Subscription subscripfocus;
    public static FragmentPhoneAuth newInstance(Bundle b) {
        FragmentPhoneAuth f = new FragmentPhoneAuth();
        f.setArguments(b);
        return f;
    }
    @Override
    public int setLayout() {
        return R.layout.fragment_phone_auth;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("运营商认证");
        // The account phone number comes from shared preferences under "USERNAME"; when it is
        // empty the user is sent to the login screen and this fragment is popped.
        String phone = SPUtil.getString(mContext, "USERNAME");
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.ToastS(_mActivity, "登录状态失效");
            Intent intent = new Intent(mContext, LoanLoginActivity.class);
            intent.putExtra("type", "login");
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            _mActivity.startActivity(intent);
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        }
        // Masks characters 3 to 6 with four asterisks, e.g. "12345678901" gives "123" + "****" +
        // "8901" = "123****8901"; numbers of 7 characters or fewer are shown unmasked.
        if (phone.length() > 7) {
            String s = phone.substring(0, 3);
            s=s+"****";
            s=s+phone.substring(7,phone.length());
            edtPhone.setText(s);
        } else
            edtPhone.setText(phone);
        // Touching the surrounding layout makes the password field unfocusable, and touching the
        // field makes it focusable again; see onTouchListener.
        llQq.setOnTouchListener(onTouchListener);
        edtPsw.setOnTouchListener(onTouchListener);
    }

    @Override
    public void initData() {
        // The presenter must exist before the confirm click subscription can fire, since the click
        // handler calls presenter.doSuperAuth.
        presenter = new SuperAuthPresenter(this);
        doOnclick(btnComfirm);
        doOnclick(tvAgreement);
        doFocus();
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void showResult(boolean flag, String result) {
        // Closes the loading dialog that the confirm click opened before the request was sent.
        DialogManager.getInstance().clearLoadDialog();
        CommonUtils.ToastS(mContext, result);
        if (flag) {
            // Each level of the cached auth entity is null-checked, so a missing cache skips the
            // flag update and the screen is still popped.
            if (Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null && Config.allUserAuthInfoEntity.getData().getExtraInfo() != null) {
                Config.allUserAuthInfoEntity.getData().getExtraInfo().setCellphoneOperatorSecretSaved(true);
            }
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        }
    }

    private void doOnclick(final View view) {
        // throttleFirst(500 ms) accepts a click and then drops further clicks on the same view for
        // 500 ms, which limits repeated requests from double taps.
        subscription.add(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (view.getId()) {
                    case R.id.tv_agreement:
                        Intent help = new Intent(_mActivity, WebActivity.class);
                        help.putExtra("type", "phone_agree");
                        _mActivity.startActivity(help);
                        break;
                    case R.id.btn_comfirm:
                        // With no logged-in user in Config the request is not sent and the login
                        // screen is opened in its place.
                        if (Config.userInfo != null) {
                            // doCheck shows its own toast when it fails, so nothing more is needed
                            // here on failure.
                            if (doCheck()) {
                                DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                                presenter.doSuperAuth(edtPsw.getText().toString().trim(), "", "");
                            }
                        } else {
                            Intent intent = new Intent(mContext, LoanLoginActivity.class);
                            intent.putExtra("type", "login");
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            _mActivity.startActivity(intent);
                        }
                        break;
                }

            }
        }));
    }

    private void doFocus() {
        // The keyboard is hidden only when the password field loses focus; gaining focus is
        // ignored, and focus events within 200 ms of an accepted one are dropped.
        subscripfocus = RxView.focusChanges(edtPsw).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    hideSoftInput();
                }
            }
        });
    }

    /**
     * The password is checked before the agreement box, so only the first failing rule shows a
     * toast; a password made only of spaces counts as empty because of trim().
     */
    private boolean doCheck() {
        if (TextUtils.isEmpty(edtPsw.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未输入服务密码，请填写");
            return false;
        }
        else if (!chbAgreement.isChecked()) {
            CommonUtils.ToastS(mContext, "请同意运营商授权协议");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes every click subscription but leaves the composite usable, so
        // initData can add new ones if the view is built again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        if (subscripfocus != null && !subscripfocus.isUnsubscribed()) {
            subscripfocus.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Shared by two views and switched on the view id; returning false lets the touch reach the
     * view's normal handling as well.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.ll_qq:
                    // Making the focused password field unfocusable takes focus away from it,
                    // which sets off the focus subscription that hides the keyboard.
                    if (edtPsw != null)
                        edtPsw.setFocusable(false);
                    break;
                case R.id.edt_psw:
                    if (edtPsw != null) {
                        edtPsw.setFocusable(true);
                        edtPsw.setFocusableInTouchMode(true);
                        edtPsw.requestFocus();
                    }
                    break;
            }
            return false;
        }
    };

}
