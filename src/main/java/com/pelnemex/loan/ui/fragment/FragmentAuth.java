/*
 * Runs the loan authorization screen: it shows the user's credit limit and a set of verification
 * tiles, and sends each tile tap to the right step. initView binds the views, creates the
 * presenter, wires pull-to-refresh and throttled tile clicks, then posts delayed handler messages
 * that mark the fragment created and start the first load. Each load pairs getCredit with
 * presenter.getAuthInfo("NEAR"). The presenter answers through showCredit and showAuthInfo, which
 * read their results from the shared Config fields. While visible, the fragment also observes
 * network and long-connection events and reloads when connectivity returns or a login succeeds.
 */
package com.pelnemex.loan.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.near.utils.LogUtil;
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.config.StringStatus;
import com.pelnemex.loan.event.LongConnectEvent;
import com.pelnemex.loan.event.NetWorkEvent;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.presenter.FragmentAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentAuth;
import com.pelnemex.loan.ui.activity.AuthActivity;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.NetWorkIsAvailable;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.widgets.TwoButtonDialog;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * 认证
 */
public class FragmentAuth extends BaseFragment implements IFragmentAuth, Observer {
    /**
     * Pull-to-refresh that reloads credit and auth info; its spinner is turned off in showCredit,
     * or right away in onRefresh when no user is logged in.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_loan_limit)
    RelativeLayout rl_loan_limit;
    /**
     * Shows Config.AvailableCredit after a successful showCredit, or the fixed logged-out value
     * written by showUnLoginView.
     */
    @BindView(R.id.tv_loan_limit)
    TextView tv_loan_limit;
    /**
     * One of eight tiles that initView passes to onClick; onClick routes a tap by comparing the
     * tapped view's id against these ids.
     */
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.ll_personal)
    LinearLayout ll_personal;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    @BindView(R.id.ll_contacts)
    LinearLayout ll_contacts;
    @BindView(R.id.ll_loan_limit)
    LinearLayout ll_loan_limit;
    @BindView(R.id.ll_phone_auth)
    LinearLayout ll_phone_auth;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    /**
     * Made visible whenever a connectivity check or network event reports no connection, and
     * hidden again when a load is attempted.
     */
    @BindView(R.id.ll_net_error)
    LinearLayout ll_net_error;
    /**
     * Together with iv_phone_auth and iv_qq, switched between default and completed drawables by
     * doCheckStep, and reset to defaults by showUnLoginView.
     */
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_phone_auth)
    ImageView iv_phone_auth;
    @BindView(R.id.iv_qq)
    ImageView iv_qq;
    @BindView(R.id.iv_other)
    ImageView iv_other;
    @BindView(R.id.iv_white)
    ImageView iv_white;
    /**
     * Status label set from the overall auth state in doCheckStep, or to the required-steps hint
     * when logged out.
     */
    @BindView(R.id.txt_status)
    TextView txt_status;
    /**
     * Created in initView and handed to addLifeCircle; it carries the getCredit and getAuthInfo
     * requests and calls back into showCredit and showAuthInfo.
     */
    private FragmentAuthPresenter presenter;
    /**
     * Collects one click subscription per tile so onDestroyView can drop them all together.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Blocks overlapping pull-to-refresh loads: onRefresh sets it before loading, and only
     * showCredit clears it, so further refreshes are skipped until the credit result arrives.
     */
    private boolean isLoad = false;
    /**
     * Becomes true through handler message 1, 100 ms after initView. Until then onSupportVisible
     * skips loading, which leaves the first load to message 2.
     */
    private boolean isCreate = false;
    /**
     * Request code passed to Requestpermission for READ_CONTACTS and matched again in
     * okPermissionResult.
     */
    public static final int CONTACTS = 100;

    /**
     * Factory that stores param1 in the arguments bundle under the key "argument".
     */
    public static FragmentAuth newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("argument", param1);
        FragmentAuth fragment = new FragmentAuth();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_auth;
    }

    /**
     * Reloads each time the fragment becomes visible after creation. The connectivity result is
     * written to Config.isNetWorkAvailable, which the tile click handler reads. A logged-in user
     * gets a fresh credit and auth fetch; otherwise the logged-out view is applied through handler
     * message 3.
     */
    @Override
    public void onSupportVisible() {
        if (isCreate) {
            if (NetWorkIsAvailable.isInternetConnected(_mActivity)) {
                Config.isNetWorkAvailable = true;
                if(Config.userInfo!=null){
                    getCredit();
                    presenter.getAuthInfo("NEAR");
                }else{
                    // Resets to the logged-out view 100 ms later through the handler instead of
                    // calling showUnLoginView directly.
                    handler.sendEmptyMessageDelayed(3,100);
                }
                ll_net_error.setVisibility(View.GONE);
            } else {
                Config.isNetWorkAvailable = false;
                ll_net_error.setVisibility(View.VISIBLE);
            }
        }
        // Registered on every visible and removed in onSupportInvisible, so update only runs while
        // the fragment is shown; java.util.Observable ignores an observer that is already
        // registered.
        NetWorkEvent.getEvent().addObserver(this);
        LongConnectEvent.getEvent().addObserver(this);
        super.onSupportVisible();
    }

    /**
     * Puts the screen into its logged-out state: a fixed limit value, the required-steps hint,
     * default tile icons, and empty ID and REALNAME entries in SPUtil, which the bank tile path
     * fills in.
     */
    private void showUnLoginView(){
        tv_loan_limit.setText("2000");
        SPUtil.putString(mContext,"ID","");
        SPUtil.putString(mContext,"REALNAME","");
        txt_status.setText("(必填，完成所有基础认证后才能激活额度)");
        iv_other.setBackgroundResource(R.drawable.ic_other_auth);
        iv_phone_auth.setBackgroundResource(R.drawable.ic_phone_default);
        iv_qq.setBackgroundResource(R.drawable.ic_qq_default);
        iv_wechat.setBackgroundResource(R.drawable.ic_wechat_default);
    }

    /**
     * Stops event delivery while hidden, matching the registration in onSupportVisible.
     */
    @Override
    public void onSupportInvisible() {
        NetWorkEvent.getEvent().deleteObserver(this);
        LongConnectEvent.getEvent().deleteObserver(this);
        super.onSupportInvisible();
    }

    /**
     * Runs the startup sequence on the main thread. Message 1 marks the fragment created, message
     * 2 performs the first connectivity check and load, and message 3 applies the logged-out view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isCreate = true;
                    break;
                case 2:
                    // The loading dialog opened in initView is closed here on each path that makes
                    // no auth request; on the logged-in path showAuthInfo closes it when the
                    // presenter answers.
                    if (NetWorkIsAvailable.isInternetConnected(_mActivity)) {
                        Config.isNetWorkAvailable = true;
                        if(Config.userInfo!=null){
                            getCredit();
                            presenter.getAuthInfo("NEAR");
                        }else{
                            DialogManager.getInstance().clearLoadDialog();
                            showUnLoginView();
                        }

                        ll_net_error.setVisibility(View.GONE);
                    } else {
                        DialogManager.getInstance().clearLoadDialog();
                        Config.isNetWorkAvailable = false;
                        ll_net_error.setVisibility(View.VISIBLE);
                    }
                    break;

                case 3://未登录
                    showUnLoginView();
                    break;
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Must run before anything touches the bound fields, which includes every later step of
        // this method.
        ButterKnife.bind(this, root);
        presenter = new FragmentAuthPresenter(this);
        addLifeCircle(presenter);
        refresh_layout.setColorSchemeResources(R.color.normol_blue, R.color.normol_green, R.color.normol_yellow, R.color.normol_red);
        // Reloads only for a logged-in user and only when no earlier refresh load is still waiting
        // for showCredit.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Config.userInfo!=null){
                    if (!isLoad) {
                        isLoad = true;
                        getCredit();
                        presenter.getAuthInfo("NEAR");
                    }
                }else{
                    // No request is sent on this path, so showCredit will never stop the spinner
                    // and it is stopped here instead.
                    refresh_layout.setRefreshing(false);
                    showUnLoginView();
                }
            }
        });
        // Each tile gets its own throttled subscription; the tile's id is checked when it is
        // tapped, not here.
        onClick(ll_card);
        onClick(ll_personal);
        onClick(ll_bank);
        onClick(ll_contacts);
        onClick(ll_wechat);
        onClick(ll_phone_auth);
        onClick(ll_qq);
        onClick(ll_other);
        // The dialog stays up until handler message 2 or showAuthInfo clears it.
        DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
        // Timing keeps isCreate true (100 ms) before the first load (500 ms), so a visibility
        // change in between can already reload.
        handler.sendEmptyMessageDelayed(1, 100);
        handler.sendEmptyMessageDelayed(2, 500);
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * Builds and sends the signed credit-limit request. One timestamp is used both for the signing
     * bean and for the posted entity, so the signature is computed over the same service, time,
     * merchant number and user id that are posted. It reads Config.userInfo without a check, and
     * every caller checks it first. The result arrives in showCredit.
     */
    private void getCredit() {
        String t = TimeUtils.getSignTime(System.currentTimeMillis());
        BaseAuthSignBean bean = new BaseAuthSignBean(RequestUrl.CREDIT_LIMIT_ENUM, t, Config.BUSINESS_NUMBER, Config.userInfo.getUserId());
        BaseAuthPostBean entity = new BaseAuthPostBean();
        entity.setTimestamp(t);
        entity.setUserId(Config.userInfo.getUserId());
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setService(RequestUrl.CREDIT_LIMIT_ENUM);
        entity.setSignature(bean.getSign());
        presenter.getCredit(entity, "getCredit");
    }

    /**
     * Subscribes to a tile's clicks. throttleFirst keeps the first tap and drops further taps in
     * the next 500 ms. The AuthActivity intent is built once per tile and reused on each tap, and
     * each branch writes the "type" extra again before starting it. Routing order: no user goes to
     * login, no network gives a toast, no loaded auth data ignores the tap, and otherwise the
     * overall auth state decides.
     */
    private void onClick(View view) {
        final Intent intent = new Intent(_mActivity, AuthActivity.class);
        subscription.add(RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (Config.userInfo==null){
                            Intent intent = new Intent(mContext, LoanLoginActivity.class);
                            intent.putExtra("type","login");
                            // REORDER_TO_FRONT brings an existing login activity forward instead
                            // of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            _mActivity.startActivity(intent);
                        }else if(Config.isNetWorkAvailable) {
                            // The tap does nothing until showAuthInfo has filled
                            // Config.allUserAuthInfoEntity.
                            if(Config.allUserAuthInfoEntity!=null){
                                // WaittingSubmit and Refused go to the ordered flow in the outer
                                // else; every other state opens tiles directly, with Failed
                                // handled first.
                                if (!Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingSubmit)&&!Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Refused)) {
                                    // In the Failed state the four basic tiles show the failure
                                    // reasons and offer a restart at the basic step, while phone,
                                    // QQ and WeChat still open directly.
                                    if (Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Failed)) {
                                        switch (view.getId()) {
                                            case R.id.ll_card:
                                            case R.id.ll_bank:
                                            case R.id.ll_personal:
                                            case R.id.ll_contacts:
                                                String idCardFailed=Config.allUserAuthInfoEntity.getData().getAuthState().getIdCardFailedReason();
                                                String allInfoFailed=Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfoFailedReason();
                                                String content="基础认证未通过审核：\n\n";
                                                // Builds the failure text from the two reasons. Both
                                                // present gives a numbered list "1.idCardFailed;"
                                                // then "2.allInfoFailed。". One present gives just
                                                // that reason. Neither present gives a generic
                                                // failure line.
                                                if (!TextUtils.isEmpty(idCardFailed)&&!TextUtils.isEmpty(allInfoFailed)) {
                                                    content+="　　1."+idCardFailed+";\n";
                                                    content+="　　2."+allInfoFailed+"。";
                                                }else if(!TextUtils.isEmpty(idCardFailed)){
                                                    content+="　　"+idCardFailed+"。";
                                                }else if (!TextUtils.isEmpty(allInfoFailed)){
                                                    content+="　　"+allInfoFailed+"。";
                                                }else{
                                                    content+="　　认证失败。";
                                                }
                                                // Only the confirm button acts: it opens
                                                // AuthActivity at the basic step; cancel and close
                                                // leave the screen as it is.
                                                DialogManager.getInstance().showTwoButton(_mActivity, "提示信息", content, "去认证", "取消",
                                                        new TwoButtonDialog.TwoButtonCallBack() {
                                                            @Override
                                                            public void onComfirm(String message) {
                                                                intent.putExtra("type", "basic");
                                                                _mActivity.startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onCancel(String message) {

                                                            }

                                                            @Override
                                                            public void onClose() {

                                                            }
                                                        });
                                                break;
                                            case R.id.ll_phone_auth:
                                                intent.putExtra("type", "phone");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_qq:
                                                intent.putExtra("type", "qq");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_wechat:
                                                intent.putExtra("type", "wechat");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_other:
                                                CommonUtils.ToastS(_mActivity, "敬请期待");
                                                break;
                                        }
                                    }else{
                                        // In any state that is neither Failed nor one of the
                                        // ordered-flow states, each tile opens its step directly.
                                        // The contacts tile still goes through the permission
                                        // request first.
                                        switch (view.getId()) {
                                            case R.id.ll_card:
                                                intent.putExtra("type", "basic");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_personal:
                                                intent.putExtra("type", "personinfo");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_wechat:
                                                intent.putExtra("type", "wechat");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_bank:
                                                intent.putExtra("type", "bank");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_contacts:
                                                // The contacts step is opened from
                                                // okPermissionResult, not here, so the activity
                                                // starts only after the permission result comes
                                                // back.
                                                String[] Perms = {Manifest.permission.READ_CONTACTS};
                                                FragmentAuth.this.Requestpermission(Perms, CONTACTS, "需要阅读联系人权限");
                                                break;
                                            case R.id.ll_phone_auth:
                                                intent.putExtra("type", "phone");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_qq:
                                                intent.putExtra("type", "qq");
                                                _mActivity.startActivity(intent);
                                                break;
                                            case R.id.ll_other:
                                                CommonUtils.ToastS(_mActivity, "敬请期待");
                                                break;
                                        }
                                    }
                                }else{
                                    // WaittingSubmit or Refused enforce the order id card, then
                                    // bank, then personal info, then contacts. A tile opens only
                                    // when every earlier step has all its checked fields filled;
                                    // otherwise goToStep sends the user to an earlier step.
                                    switch (view.getId()) {
                                        case R.id.ll_card:
                                            intent.putExtra("type", "basic");
                                            _mActivity.startActivity(intent);
                                            break;
                                        case R.id.ll_bank:
                                            // Bank requires both the real name and the id card
                                            // number from the id card step. Both are saved in
                                            // SPUtil under ID and REALNAME before the bank step
                                            // opens.
                                            if (Config.allUserAuthInfoEntity.getData().getIdCard()!=null&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard())) {
                                                SPUtil.putString(mContext,"ID",Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard());
                                                SPUtil.putString(mContext,"REALNAME",Config.allUserAuthInfoEntity.getData().getIdCard().getRealName());
                                                intent.putExtra("type", "bank");
                                                _mActivity.startActivity(intent);
                                            }else{
                                                goToStep(intent);
                                            }
                                            break;
                                        case R.id.ll_personal:
                                            // Personal info additionally requires the bank record
                                            // with account number and bank name filled.
                                            if (Config.allUserAuthInfoEntity.getData().getIdCard()!=null&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard())
                                                    &&Config.allUserAuthInfoEntity.getData().getBank()!=null&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankName())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo())) {
                                                intent.putExtra("type", "personinfo");
                                                _mActivity.startActivity(intent);
                                            }else{
                                                goToStep(intent);
                                            }
                                            break;
                                        case R.id.ll_contacts:
                                            // Contacts additionally requires base info with real
                                            // name, id card and company name; when all are present
                                            // the READ_CONTACTS permission is requested.
                                            if (Config.allUserAuthInfoEntity.getData().getIdCard()!=null&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard())
                                                    &&Config.allUserAuthInfoEntity.getData().getBank()!=null&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankName())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo())
                                                    &&Config.allUserAuthInfoEntity.getData().getBaseInfo()!=null&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getRealName())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getIdCard())&&!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyName())) {
                                                String[] Perms = {Manifest.permission.READ_CONTACTS};
                                                FragmentAuth.this.Requestpermission(Perms, CONTACTS, "需要阅读联系人权限");
                                            }else{
                                                goToStep(intent);
                                            }
                                            break;
                                        case R.id.ll_phone_auth:
                                            intent.putExtra("type", "phone");
                                            _mActivity.startActivity(intent);
                                            break;
                                        case R.id.ll_qq:
                                            intent.putExtra("type", "qq");
                                            _mActivity.startActivity(intent);
                                            break;
                                        case R.id.ll_wechat:
                                            intent.putExtra("type", "wechat");
                                            _mActivity.startActivity(intent);
                                            break;
                                        case R.id.ll_other:
                                            CommonUtils.ToastS(_mActivity, "敬请期待");
                                            break;
                                    }
                                }
                            }

                        }else{
                            CommonUtils.ToastS(mContext,"网络异常");
                        }
                    }
                }));
    }

    /**
     * Opens AuthActivity at the contacts step when the base class reports the CONTACTS request
     * code; any other code is ignored.
     */
    @Override
    protected void okPermissionResult(int requestCode) {
        if(requestCode==CONTACTS){
            Intent intent= new Intent(_mActivity, AuthActivity.class);
            intent.putExtra("type", "contacts");
            _mActivity.startActivity(intent);
        }
    }

    /**
     * Unsubscribes the tile click streams added in onClick; clear keeps the CompositeSubscription
     * usable, unlike unsubscribe.
     */
    @Override
    public void onDestroyView() {
        // Clears every item click subscription added in onClick.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        LogUtil.logD("FragmentAuth onDestroyView");
        super.onDestroyView();
    }

    /**
     * Ends the refresh state whatever the outcome: it clears isLoad and stops the spinner. The
     * limit text changes only on success, using Config.AvailableCredit as filled in for the
     * presenter's result, so a failure keeps the previous value. The str argument is not shown.
     */
    @Override
    public void showCredit(boolean result, String str) {
        isLoad = false;
        refresh_layout.setRefreshing(false);
        if (result) {
            tv_loan_limit.setText(CommonUtils.getStringFromFloat(Config.AvailableCredit));
        }
    }

    /**
     * Closes the loading dialog on both outcomes. On success it repaints the status and icons from
     * Config.allUserAuthInfoEntity; on failure it shows str as a toast.
     */
    @Override
    public void showAuthInfo(boolean result, String str) {
        DialogManager.getInstance().clearLoadDialog();
        if(result){
            doCheckStep();
        }else{
            CommonUtils.ToastS(mContext,str);
        }
    }

    /**
     * Maps the overall state to the status label. Success or Black gives the success text, Failed
     * and WaittingCheck get their own text, and any other value gets the required-steps hint. It
     * then sets the phone, QQ and WeChat icons from the extra info. It assumes showAuthInfo has
     * just loaded Config.allUserAuthInfoEntity.
     */
    private void doCheckStep() {
        if (!Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success)&&!Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Black)) {
            if (Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Failed)){
                txt_status.setText("认证失败");
            }else if (Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingCheck)){
                txt_status.setText("待审核");
            }else{
                txt_status.setText("(必填，完成所有基础认证后才能激活额度)");
            }
        }else{
            txt_status.setText("认证成功");
        }

            // The phone icon shows as done only when the operator secret is reported saved,
            // whatever the phone number fields hold.
            if (Config.allUserAuthInfoEntity.getData().getExtraInfo().isCellphoneOperatorSecretSaved()) {
                iv_phone_auth.setBackgroundResource(R.drawable.ic_phone_auth);
            } else {
                iv_phone_auth.setBackgroundResource(R.drawable.ic_phone_default);
            }
            // QQ and WeChat count as done whenever their strings are non-empty.
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getExtraInfo().getQq())) {
                iv_qq.setBackgroundResource(R.drawable.ic_qq_press);
            } else {
                iv_qq.setBackgroundResource(R.drawable.ic_qq_default);
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getExtraInfo().getWeChat())) {
                iv_wechat.setBackgroundResource(R.drawable.ic_wechat_press);
            } else {
                iv_wechat.setBackgroundResource(R.drawable.ic_wechat_default);
            }


    }

    /**
     * Opens the first step that counts as missing, testing id card, bank, personal info and
     * contacts in that order. Here a step is missing only when its object is null or all of its
     * checked fields are empty. For example, an id card with a name but no number is not missing
     * here, so the search moves on to bank. When no step matches, nothing opens.
     */
    private void goToStep(Intent mIntent) {
        if (Config.allUserAuthInfoEntity.getData().getIdCard() == null || (TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName()) && TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard()))) {
            mIntent.putExtra("type", "basic");
            _mActivity.startActivity(mIntent);
        } else if (Config.allUserAuthInfoEntity.getData().getBank() == null || (TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo()) && TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankName()) && TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo()))) {
            mIntent.putExtra("type", "bank");
            _mActivity.startActivity(mIntent);
        } else if (Config.allUserAuthInfoEntity.getData().getBaseInfo() == null || (TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getRealName()) && TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getIdCard()) && TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyName()))) {
            mIntent.putExtra("type", "personinfo");
            _mActivity.startActivity(mIntent);
        } else if (TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getContact().getRelationship1()) && TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getContact().getRelationship2())){
            String[] Perms = {Manifest.permission.READ_CONTACTS};
            FragmentAuth.this.Requestpermission(Perms, CONTACTS, "需要阅读联系人权限");
        }
    }

    /**
     * Hands back navigation to the host activity and returns true so the fragment reports it
     * handled; mContext must be a BaseFragmentActivity for the cast.
     */
    @Override
    public boolean onBackPressedSupport() {
        ((BaseFragmentActivity) mContext).onBackPressedSupport();
        return true;
    }

    /**
     * Reacts to the two event sources registered while visible. For NetWorkEvent, only while
     * Config.isForgount is set, "1" hides the error bar and reloads a logged-in user with a
     * loading dialog, and any other value shows the bar. For LongConnectEvent, "app available"
     * reloads or shows the error bar depending on Config.isNetWorkAvailable, and "login success"
     * reloads a logged-in user.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NetWorkEvent) {
            if (Config.isForgount) {
                if ("1".equals(arg.toString())) {
                    ll_net_error.setVisibility(View.GONE);
                    if(Config.userInfo!=null){
                        getCredit();
                        DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                        presenter.getAuthInfo("NEAR");
                    }
                } else {
                    ll_net_error.setVisibility(View.VISIBLE);
                }
            }
        } else if (o instanceof LongConnectEvent) {
            if ("app available".equals(arg.toString())) {
                if (Config.isNetWorkAvailable) {
                    ll_net_error.setVisibility(View.GONE);
                    if(Config.userInfo!=null){
                        getCredit();
                        DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                        presenter.getAuthInfo("NEAR");
                    }
                } else {
                    ll_net_error.setVisibility(View.VISIBLE);
                }
            }else if ("login success".equals(arg.toString())){
                // After a login event the data belongs to a new user, so credit and auth info are
                // fetched again behind a loading dialog.
                if(Config.userInfo!=null){
                    getCredit();
                    DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                    presenter.getAuthInfo("NEAR");
                }
            }
        }
    }
}
