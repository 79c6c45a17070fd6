/*
 * Builds a settings screen whose entries send the user either to further fragments or to the login
 * activity, depending on whether Config.userInfo holds a signed-in user. initView binds the views
 * and sets the logout button's visibility. initData then creates the presenter and gives each of
 * the five entries a throttled click stream through onClickAction, all held in one
 * CompositeSubscription. onSupportVisible repeats the visibility check. Confirming logout clears
 * the in-memory user state and four stored values, then goes back; onDestroyView clears the click
 * subscriptions.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.pelnemex.loan.manage.contact.ContactManager;
import com.pelnemex.loan.mvp.presenter.SettingPresenter;
import com.pelnemex.loan.mvp.view.IFragmentSetting;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.widgets.TwoButtonDialog;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

public class FragmentSetting extends BaseFragment implements IFragmentSetting {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.ll_complaint)
    LinearLayout ll_complaint;
    @BindView(R.id.ll_modify_pwd)
    LinearLayout ll_modify_pwd;
    @BindView(R.id.ll_forget_pwd)
    LinearLayout ll_forget_pwd;
    @BindView(R.id.btn_logout)
    TextView btn_logout;


    /**
     * Collects every click subscription made by onClickAction so onDestroyView can drop them
     * together; clear() unsubscribes the children but leaves the composite open for later adds,
     * unlike unsubscribe().
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private SettingPresenter presenter;

    /**
     * The bundle becomes the arguments unchanged; this class never reads its arguments.
     */
    public static FragmentSetting newInstance(Bundle bundle){
        FragmentSetting fragmentSetting = new FragmentSetting();
        fragmentSetting.setArguments(bundle);
        return fragmentSetting;
    }

    private boolean isCreate = false;

    /**
     * Runs each time the fragment becomes visible, because a login or logout in another screen can
     * change Config.userInfo after initView has already run.
     */
    @Override
    public void onSupportVisible() {
        if(Config.userInfo != null)
            btn_logout.setVisibility(View.VISIBLE);
        else
            btn_logout.setVisibility(View.GONE);
        super.onSupportVisible();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        // Binding has to come first, since every @BindView field stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this,root);
        txtTitle.setText("设置");
        rlBack.setOnClickListener(ExitClickListener);
        // Logout appears only for a signed-in user; onSupportVisible repeats this check later.
        if(Config.userInfo != null)
            btn_logout.setVisibility(View.VISIBLE);
        else
            btn_logout.setVisibility(View.GONE);
        isCreate = true;
    }

    @Override
    public void initData() {
       presenter = new SettingPresenter(this);
       addLifeCircle(presenter);
        // Every entry gets its own subscription, and the handler tells them apart by view id, so a
        // view passed here whose id has no case in the switch does nothing on click.
        onClickAction(ll_complaint);
        onClickAction(ll_feedback);
        onClickAction(ll_forget_pwd);
        onClickAction(ll_modify_pwd);
        onClickAction(btn_logout);
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    private void onClickAction(final View v){
        // throttleFirst lets the first click through and drops any others in the next 500 ms. Taps
        // at 0 ms and 300 ms open the target once, while a further tap at 600 ms counts again.
        subscription.add(RxView.clicks(v).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (v.getId()){
                    // A signed-in user goes straight to the next fragment. Otherwise the login
                    // activity opens with type "login", and FLAG_ACTIVITY_REORDER_TO_FRONT brings
                    // an existing instance forward instead of stacking a new one.
                    case R.id.ll_feedback:       //意见反馈
                        if(Config.userInfo != null)
                            start(FragmentPostOpinion.newInstance(new Bundle()));
                        else{
                            Intent intent = new Intent(_mActivity,LoanLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("type","login");
                            _mActivity.startActivity(intent);
                        }
                        break;
                    case R.id.ll_complaint:        //投诉建议
                        if(Config.userInfo != null)
                            start(FragmentPostComplaint.newInstance(new Bundle()));
                        else{
                            Intent intent = new Intent(_mActivity,LoanLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("type","login");
                            _mActivity.startActivity(intent);
                        }
                        break;
                    // Both password entries always open the login activity; only the type extra
                    // differs, "forget" when signed in and "login" when not.
                    case R.id.ll_forget_pwd:           //忘记密码
                        Intent intent;
                        if(Config.userInfo != null) {
                            intent = new Intent(_mActivity,LoanLoginActivity.class);
                            intent.putExtra("type", "forget");
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        }else{
                            intent = new Intent(_mActivity, LoanLoginActivity.class);
                            intent.putExtra("type","login");
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        }
                        _mActivity.startActivity(intent);
                        break;
                    // Same pattern as the case above, with type "modify" for a signed-in user.
                    case R.id.ll_modify_pwd:       //修改登录密码
                        Intent intents;
                        if(Config.userInfo != null) {
                            intents = new Intent(_mActivity,LoanLoginActivity.class);
                            intents.putExtra("type","modify");
                            intents.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        }else {
                            intents = new Intent(_mActivity, LoanLoginActivity.class);
                            intents.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intents.putExtra("type", "login");
                        }
                        _mActivity.startActivity(intents);
                        break;
                    case R.id.btn_logout:           //退出登录
                        // Nothing changes until the user confirms; cancel and close are no-ops.
                        DialogManager.getInstance().showTwoButton(_mActivity, "提示信息", "是否确认退出?", "确认", "取消", new TwoButtonDialog.TwoButtonCallBack() {
                            @Override
                            public void onComfirm(String message) {
                                // A null userInfo is what every check in this fragment reads as
                                // logged out. After the stored values are reset, the activity's
                                // back handling leaves the screen.
                                Config.userInfo = null;
                                Config.USER_KEY = "";
                                ContactManager.getInstance().clearData();
                                // The four saved values are set to empty strings.
                                SPUtil.putString(mContext,"USERNAME","");
                                SPUtil.putString(mContext,"PASSWORD","");
                                SPUtil.putString(mContext,"ID","");
                                SPUtil.putString(mContext,"REALNAME","");
                                ((BaseFragmentActivity)_mActivity).onBackPressedSupport();
                            }

                            @Override
                            public void onCancel(String message) {

                            }

                            @Override
                            public void onClose() {

                            }
                        });


                        break;

                }
            }
        }));
    }

    /**
     * Presenter results are ignored on this screen.
     */
    @Override
    public void showResult(boolean isSuccess,String result) {

    }

    @Override
    public void onDestroyView() {
        // The null and unsubscribed checks make a repeated call harmless; clearing stops click
        // handlers on the views being destroyed.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.clear();
        super.onDestroyView();
    }
}
