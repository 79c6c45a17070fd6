/*
 * Collects a QQ number on the QQ authentication screen and sends it through SuperAuthPresenter,
 * which answers through showResult because this fragment is its IFragmentSuperAuth view. initView
 * binds the views and touch handlers. initData then creates the presenter, wires the throttled
 * confirm click and the focus listener, and prefills the field from Config.allUserAuthInfoEntity.
 * A confirm tap goes to login when Config.userInfo is null; otherwise it validates the input,
 * shows a loading dialog and calls the presenter. showResult closes that dialog, and onDestroyView
 * releases both Rx subscriptions.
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

/*
 * QQ认证
 * */
public class FragmentQQ extends BaseFragment implements IFragmentSuperAuth {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.edt_qq)
    ClearableEditText edtQq;
    @BindView(R.id.btn_comfirm)
    TextView btnComfirm;
    @BindView(R.id.panel_view)
    LinearLayout panelView;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    /**
     * Created in initData; the confirm handler calls it, so submitting depends on initData having
     * run first.
     */
    private SuperAuthPresenter presenter;
    /**
     * The confirm-click and focus-change subscriptions are kept so onDestroyView can unsubscribe
     * them.
     */
    private Subscription subscription;
    private Subscription subscripfocus;

    public static FragmentQQ newInstance(Bundle args) {
        FragmentQQ fragment = new FragmentQQ();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_qq;
    }

    @Override
    public void initView() {
        // Must run before anything below touches the bound fields, since it fills them from root.
        ButterKnife.bind(this, root);
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("QQ认证");

        llQq.setOnTouchListener(onTouchListener);
        edtQq.setOnTouchListener(onTouchListener);
    }

    @Override
    public void initData() {
        presenter = new SuperAuthPresenter(this);
        doOnclick();
        doFocus();
        // Each getter in the chain is checked for null, so a partly loaded auth record leaves the
        // field as it is instead of throwing.
        if (Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null && Config.allUserAuthInfoEntity.getData().getExtraInfo() != null)
            edtQq.setText(Config.allUserAuthInfoEntity.getData().getExtraInfo().getQq());
    }

    @Override
    public void doMainCallBack(DataSynEvent Event) {

    }

    @Override
    public void showResult(boolean flag, String s) {
        DialogManager.getInstance().clearLoadDialog();
        CommonUtils.ToastS(mContext, s);
        if (flag) {
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        }
    }

    private void doOnclick() {
        // throttleFirst passes the first tap and drops the others for 500 ms. Taps at 0, 300 and
        // 600 ms send requests only at 0 and 600.
        subscription = RxView.clicks(btnComfirm).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no logged-in user, LoanLoginActivity opens with type "login" instead of
                // submitting. REORDER_TO_FRONT brings an existing instance of that activity
                // forward.
                if (Config.userInfo != null) {
                    if (doCheck()) {
                        DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                        // Only the third argument carries the trimmed QQ number.
                        presenter.doSuperAuth("", "", edtQq.getText().toString().trim());
                    }
                } else {
                    Intent intent = new Intent(mContext, LoanLoginActivity.class);
                    intent.putExtra("type", "login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    _mActivity.startActivity(intent);
                }
            }
        });
    }

    /*
     * 点击提交按钮验证数据
     * */
    private boolean doCheck() {
        // Whitespace-only input counts as empty because of trim; nothing is sent and a toast asks
        // for the number.
        if (TextUtils.isEmpty(edtQq.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未输入QQ号，请填写");
            return false;
        }

        return true;
    }

    /**
     * Shared by the ll_qq layout and the field. Touching the layout makes the field unfocusable,
     * and touching the field makes it focusable again and requests focus. Returning false lets
     * both views still handle the touch normally.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.ll_qq:
                    if (edtQq != null) {
                        edtQq.setFocusable(false);
                    }
                    break;
                case R.id.edt_qq:
                    if (edtQq != null) {
                        edtQq.setFocusable(true);
                        edtQq.setFocusableInTouchMode(true);
                        edtQq.requestFocus();
                    }
                    break;
            }
            return false;
        }
    };

    /*
     * 输入框获取/失去焦点的操作
     * */
    private void doFocus() {
        // Calls hideSoftInput whenever the field reports losing focus. throttleFirst drops any
        // focus event within 200 ms of the last one that passed.
        subscripfocus = RxView.focusChanges(edtQq).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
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
        // Unsubscribing before super stops click and focus events from reaching this fragment once
        // its views are gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (subscripfocus != null && !subscripfocus.isUnsubscribed()) {
            subscripfocus.unsubscribe();
        }
        super.onDestroyView();
    }
}
