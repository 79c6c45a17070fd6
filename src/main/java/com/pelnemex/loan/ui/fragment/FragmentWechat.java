/*
 * Builds a form where a signed-in user enters an ID and submits it through SuperAuthPresenter; a
 * user who is not signed in is sent to the login activity instead. initData fills the field in
 * advance from Config.allUserAuthInfoEntity when that chain of objects is present, then sets up a
 * throttled submit click and a focus listener. A submit opens a loading dialog that showResult
 * closes, after which a toast shows the result and a success leaves the screen. Touch listeners
 * move focus between the field and its container, and losing focus hides the keyboard.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.pelnemex.loan.mvp.presenter.SuperAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentSuperAuth;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.widgets.ClearableEditText;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 微信号认证
 */
public class FragmentWechat extends BaseFragment implements IFragmentSuperAuth {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.btn_comfirm)
    TextView btnComfirm;
    @BindView(R.id.edt_wechat)
    ClearableEditText edtWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;

    private Subscription subscription;
    private Subscription subscripfocus;

    private SuperAuthPresenter presenter;


    public static FragmentWechat newInstance(Bundle bundle){
        FragmentWechat fragment = new FragmentWechat();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_wechat;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,root);
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("微信认证");
        llWechat.setOnTouchListener(onTouchListener);
       edtWechat.setOnTouchListener(onTouchListener);
    }


    /**
     * Touching the container makes the field unfocusable, which drops its focus and so triggers
     * the keyboard hide set up in doFocus. Touching the field makes it focusable again and asks
     * for focus. Returning false leaves the touch unconsumed, so both views still get their normal
     * handling.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(v.getId()){
                case R.id.ll_wechat:
                    if(edtWechat != null) {
                        edtWechat.setFocusable(false);
                    }
                    break;
                case R.id.edt_wechat:
                    if(edtWechat != null){
                        edtWechat.setFocusable(true);
                        edtWechat.setFocusableInTouchMode(true);
                        edtWechat.requestFocus();
                    }
                    break;
            }
            return false;
        }
    };

    @Override
    public void initData() {
        presenter = new SuperAuthPresenter(this);
        // Each link of the chain is checked, so a missing entity, data or extra info leaves the
        // field empty; the condition covers only the setText line.
        if(Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null && Config.allUserAuthInfoEntity.getData().getExtraInfo() != null)
        edtWechat.setText(Config.allUserAuthInfoEntity.getData().getExtraInfo().getWeChat());
        doOnclick();
        doFocus();
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * Clears the loading dialog opened in doOnclick before the toast. Only a success goes back, so
     * after a failure the typed value stays for another try.
     */
    @Override
    public void showResult(boolean isSuccess, String result) {
        DialogManager.getInstance().clearLoadDialog();
        CommonUtils.ToastS(_mActivity,result);
        if(isSuccess)
            ((BaseFragmentActivity)_mActivity). onBackPressedSupport();
    }

    /**
     * 添加点击事件监听
     */
    private void doOnclick() {
        // With 500 ms throttling, taps at 0, 200 and 700 ms give two submits, at 0 and 700.
        subscription = RxView.clicks(btnComfirm).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(Config.userInfo != null){
                    if(doCheck()) {
                        DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                        // Only the middle argument is filled and the other two are empty strings;
                        // the value is trimmed, so surrounding spaces are not sent.
                        presenter.doSuperAuth("", edtWechat.getText().toString().trim(), "");
                    }
                }
                else{
                    // Nothing here resubmits after login, so the user must tap confirm again.
                    Intent intent = new Intent(mContext,LoanLoginActivity.class);
                    intent.putExtra("type","login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    _mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 判断填写是否合法
     */
    private boolean doCheck() {
        boolean bl = true;
        // Trimming first means input made only of spaces counts as empty and is rejected with a
        // toast.
        if(TextUtils.isEmpty(edtWechat.getText().toString().trim())){
            bl = false;
            CommonUtils.ToastS(mContext,"未输入微信号，请填写");
        }
        return bl;
    }

    private void doFocus() {
        // RxView.focusChanges also emits the current state on subscribe, so an unfocused field
        // triggers one hide at once. After that only a focus loss acts, and the 200 ms throttle
        // passes the first change in each window.
        subscripfocus = RxView.focusChanges(edtWechat).throttleFirst(200,TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    hideSoftInput();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Each subscription is checked on its own because either may be null if initData never
        // ran.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        if(subscripfocus != null && !subscripfocus.isUnsubscribed())
            subscripfocus.unsubscribe();
        super.onDestroyView();
    }
}
