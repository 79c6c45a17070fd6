/*
 * Collects a bank card for binding: the bank is picked from the settings list, and the card number
 * and bank-reserved phone are typed in. Binding runs in two stages. First a signed request goes
 * through the presenter. If it succeeds, its JSON reply is passed to MobileSecurePayer, whose
 * result comes back to the handler as message 100 and is confirmed with a second signed request.
 * Fields can only be edited while the overall auth state is neither Success nor WaittingCheck. The
 * isUpLoadData flag blocks repeat submissions from the first request until a failure or the
 * confirmation result.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.config.StringStatus;
import com.pelnemex.loan.mvp.entity.BankAuthPostBean;
import com.pelnemex.loan.mvp.entity.BankPostBean;
import com.pelnemex.loan.mvp.entity.SettingResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.BankAuthSignBean;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.presenter.BankInfoAuthPresenter;
import com.pelnemex.loan.mvp.presenter.BasicAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentBankInfoAuth;
import com.pelnemex.loan.mvp.view.IFragmentBasicAuth;
import com.pelnemex.loan.pay.utils.MobileSecurePayer;
import com.pelnemex.loan.util.CheckUtils;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.PopupChooseList;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

public class FragmentBankInfoAuth extends BaseFragment implements IFragmentBankInfoAuth, IFragmentBasicAuth, View.OnTouchListener {
    /**
     * Holds the focus-change subscriptions added by onFocusExchange; it is cleared in
     * onDestroyView.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Holds the throttled click subscriptions added by doOnclickAction; it is cleared in
     * onDestroyView alongside the focus subscriptions.
     */
    private CompositeSubscription subClick = new CompositeSubscription();
    private BankInfoAuthPresenter presenter;
    private BasicAuthPresenter basicAuthPresenter;

    @BindView(R.id.panel_person_info_auth)
    RelativeLayout panelPersonInfoAuth;
    @BindView(R.id.panel_contacts_info_auth)
    RelativeLayout panelContactsInfoAuth;
    @BindView(R.id.panel_bank_info_auth)
    RelativeLayout panelBankInfoAuth;
    @BindView(R.id.panel_base_info)
    RelativeLayout panelBaseInfo;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.edt_bank_name)
    TextView edtBankName;
    @BindView(R.id.panel_bank)
    RelativeLayout panelBank;
    @BindView(R.id.edt_card_id)
    ClearableEditText edtCardId;
    @BindView(R.id.edt_phone_number)
    ClearableEditText edtPhoneNumber;
    @BindView(R.id.edt_check_code)
    EditText edtCheckCode;
    @BindView(R.id.btn_get_check_code)
    TextView btnGetCheckCode;
    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * Handles only the get-code button. On this path it hides the keyboard and starts the
     * 60-second countdown in SendBtnUi.
     */
    View.OnClickListener onClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_get_check_code:
                    InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View target = null;
                    // Hiding the keyboard needs a window token. The focused view supplies it when
                    // there is one; otherwise the root content view does.
                    if (_mActivity.getCurrentFocus() != null) {
                        target = _mActivity.getCurrentFocus();
                        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
                    } else {
                        target = _mActivity.findViewById(android.R.id.content);
                        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
                    }
                    SendBtnUi();
                    break;
            }
        }
    };
    @BindView(R.id.ic_base_info)
    ImageView icBaseInfo;
    @BindView(R.id.ic_person_info_auth)
    ImageView icPersonInfoAuth;
    @BindView(R.id.ic_contacts_auth)
    ImageView icContactsAuth;
    @BindView(R.id.ic_bank_auth)
    ImageView icBankAuth;
    @BindView(R.id.label_txt)
    TextView labelTxt;
    @BindView(R.id.edt_real_name)
    TextView edtRealName;
    @BindView(R.id.line_step1_1)
    View lineStep11;
    @BindView(R.id.line_step1_2)
    View lineStep12;
    @BindView(R.id.line_step2_1)
    View lineStep21;
    @BindView(R.id.line_step3_1)
    View lineStep31;
    @BindView(R.id.line_step2_2)
    View lineStep22;
    @BindView(R.id.line_step3_2)
    View lineStep32;
    /**
     * Countdown for the get-code button. Each SendBtnUi call replaces it with a new timer.
     */
    private CountDownTimer time;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.panel_main)
    LinearLayout panel_main;
    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    @BindView(R.id.pr_auth)
    PercentRelativeLayout pr_auth;
    private PopupChooseList popupChooseList;
    /**
     * Display text of the chosen bank. It stays empty until the choose-bank event or writeOldInfo
     * sets it. doCheck rejects it while empty, and the submit path matches it against the settings
     * bank list to find the bank code.
     */
    private String Bank = "";
    /**
     * True from the moment a bind request is started until a failure path or showComfirm resets
     * it. While true, taps on next only show a toast.
     */
    private boolean isUpLoadData = false;

    public static FragmentBankInfoAuth newInstance(Bundle args) {
        FragmentBankInfoAuth fragment = new FragmentBankInfoAuth();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_bank_info_auth;
    }

    @Override
    public void initView() {
        // Must run first, because the bound view fields used below are null until binding.
        ButterKnife.bind(this, root);
        // Shows the base-info icon as authed and colours the two step-one connector lines with the
        // project colour.
        icBaseInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_card_authed));
        lineStep11.setBackgroundColor(mContext.getResources().getColor(R.color.project_color));
        lineStep12.setBackgroundColor(mContext.getResources().getColor(R.color.project_color));
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("银行卡信息认证");

        // Input is allowed only when the overall state is neither Success nor WaittingCheck.
        // Otherwise both fields are disabled and next is hidden. The bank panel click is also
        // never wired in that case, so the bank cannot be changed either.
        if (!Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success) &&
                !Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingCheck)) {
            edtCardId.setEnabled(true);
            edtPhoneNumber.setEnabled(true);
            btnNext.setVisibility(View.VISIBLE);
            // These touch listeners route to onTouch, which toggles focusability of the two edit
            // fields.
            scrollView.setOnTouchListener(this);
            panel_main.setOnTouchListener(this);
            ll_bank.setOnTouchListener(this);
            pr_auth.setOnTouchListener(this);
            edtCardId.setOnTouchListener(this);
            edtPhoneNumber.setOnTouchListener(this);
            //失去焦点时隐藏键盘
            onFocusExchange(edtBankName);
            onFocusExchange(edtCardId);
            onFocusExchange(edtPhoneNumber);
            //点击事件控制防抖
            doOnclickAction(btnNext);
            doOnclickAction(panelBank);
        } else {
            edtCardId.setEnabled(false);
            edtPhoneNumber.setEnabled(false);
            btnNext.setVisibility(View.INVISIBLE);
        }
        // The get-code button is wired whatever the auth state.
        btnGetCheckCode.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {
        // Prefers the real name from the saved auth data and falls back to the "REALNAME"
        // preference.
        if (Config.allUserAuthInfoEntity != null &&
                Config.allUserAuthInfoEntity.getData() != null &&
                Config.allUserAuthInfoEntity.getData().getIdCard() != null &&
                !TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName())) {
            edtRealName.setText(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName());
        } else {
            edtRealName.setText(SPUtil.getString(_mActivity, "REALNAME"));
        }
        presenter = new BankInfoAuthPresenter(this);
        addLifeCircle(presenter);
        basicAuthPresenter = new BasicAuthPresenter(this);
        addLifeCircle(basicAuthPresenter);
        // The settings carry the bank list that writeOldInfo needs to map a bank code to its name.
        // When the settings are missing, they are loaded first, and showBasicResult calls
        // writeOldInfo only after they arrive.
        if (Config.SettingInfo == null) {
            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
            basicAuthPresenter.getSettingInfo();
        } else {
            writeOldInfo();
        }
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {
        // The command string is the same one passed to the popup in setData, so only bank picks
        // from that popup land here.
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_bank_success))) {
            Bank = event.getContent().getString("content");
            edtBankName.setText(Bank);
        }
    }

    /**
     * When any of the three views loses focus, the keyboard is hidden. throttleFirst lets one
     * event through and then drops the others for 200 ms.
     */
    private void onFocusExchange(final View v) {
        // Each call adds its subscription to the stored ones.
        subscription.add(RxView.focusChanges(v)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        switch (v.getId()) {
                            case R.id.edt_bank_name:
                                if (!aBoolean) {
                                    hideSoftInput();
                                }
                                break;
                            case R.id.edt_card_id:
                                if (!aBoolean) {
                                    hideSoftInput();
                                }
                                break;
                            case R.id.edt_phone_number:
                                if (!aBoolean) {
                                    hideSoftInput();
                                }
                                break;
                        }
                    }
                }));
    }

    /**
     * throttleFirst(500 ms) collapses quick repeats. For example, a double tap 300 ms apart runs
     * the action once.
     */
    private void doOnclickAction(final View v) {
        subClick.add(RxView.clicks(v).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (v.getId()) {
                            case R.id.panel_bank:
                                hideSoftInput();
                                // The bank list comes from the settings. If their fetch in initData
                                // failed, they are fetched again and the next tap opens the list.
                                if (Config.SettingInfo == null) {
                                    DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                                    basicAuthPresenter.getSettingInfo();
                                    break;
                                }
                                // The popup is created once and reused. It is re-initialised on
                                // each open, with the current Bank passed as the preselected
                                // entry.
                                if (popupChooseList == null) {
                                    popupChooseList = new PopupChooseList(mContext);
                                }
                                popupChooseList.initView();
                                popupChooseList.setData("银行",
                                        Config.SettingInfo.getData().getBank(), Bank,
                                        mContext.getResources().getString(R.string.choose_bank_success));
                                popupChooseList.setAnimationStyle(R.style.popwin_anim_style);
                                popupChooseList.show(panel_main);
                                break;
                            case R.id.btn_next:
                                hideSoftInput();
                                String name;
                                String card;
                                if (!isUpLoadData) {
                                    if (doCheck()) {
                                        isUpLoadData = true;
                                        DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                                        // A single timestamp is used for both the request body and
                                        // the signature, so the two agree.
                                        String t = TimeUtils.getSignTime(System.currentTimeMillis());
                                        BankAuthPostBean entity = new BankAuthPostBean();
                                        entity.setService(RequestUrl.BANK_AUTH_ENUM);
                                        entity.setMerchantNo(Config.BUSINESS_NUMBER);
                                        entity.setTimestamp(t);
                                        entity.setUserId(Config.userInfo.getUserId());
                                        entity.setBankAccountNo(edtCardId.getText().toString().trim());
                                        entity.setBankCellPhone(edtPhoneNumber.getText().toString().trim());
                                        entity.setDeviceType("Android");

                                        // The loop does not break, so if several items share the
                                        // same text the last one wins. If no item matches, neither
                                        // bank code nor bank name is set here.
                                        for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getBank()) {
                                            if (item.getText().equals(Bank)) {
                                                entity.setBankCode(item.getValue());
                                                entity.setBankName(item.getText());
                                            }
                                        }
                                        // Identity comes from the "REALNAME" and "ID" preferences.
                                        // Only when the name is empty are both name and ID card
                                        // taken from the saved auth data instead.
                                        name = SPUtil.getString(mContext, "REALNAME");
                                        card = SPUtil.getString(mContext, "ID");
                                        if (TextUtils.isEmpty(name) && Config.allUserAuthInfoEntity != null &&
                                                Config.allUserAuthInfoEntity.getData() != null && Config.allUserAuthInfoEntity.getData().getIdCard() != null) {
                                            name = Config.allUserAuthInfoEntity.getData().getIdCard().getRealName();
                                            card = Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard();
                                        }
                                        entity.setBankIdCard(card);
                                        entity.setBankRealName(name);

                                        // The signature is built from the entity's already-set
                                        // values plus "Android". Every field must therefore be
                                        // filled before this point, or the signed values would
                                        // differ from those sent.
                                        BankAuthSignBean bean = new BankAuthSignBean(entity.getService(),
                                                entity.getTimestamp(),
                                                entity.getMerchantNo(),
                                                entity.getUserId(),
                                                entity.getBankCode(),
                                                entity.getBankName(),
                                                entity.getBankAccountNo(),
                                                entity.getBankRealName(),
                                                entity.getBankIdCard(),
                                                entity.getBankCellPhone(),
                                                "Android"
                                        );
                                        entity.setSignature(bean.getSign());
                                        presenter.doBandBank(entity);
                                    }
                                } else {
                                    CommonUtils.ToastS(_mActivity, "正在上传数据...");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

    @Override
    public void showResult(boolean flag, String msg) {
    }

    @Override
    public void showBankResult(boolean flag, String msg) {
        // On failure the upload flag is cleared so the user can retry, the dialog is closed and
        // the message is shown. The login-expired message also closes the activity.
        if (!flag) {
            isUpLoadData = false;
            DialogManager.getInstance().clearLoadDialog();
            CommonUtils.ToastS(mContext, msg);
            if ("登录状态失效".equals(msg)) {
                _mActivity.finish();
            }
        } else {
            // On success, msg is JSON for the payer. Its result is posted to handler with what
            // 100, matching the case there. The loading dialog stays open until the handler or
            // showComfirm closes it.
            MobileSecurePayer payer = new MobileSecurePayer();
            payer.setCallbackHandler(handler, 100);
            payer.setTestMode(false);
            try {
                payer.doTokenSign(new JSONObject(msg), _mActivity);
            } catch (JSONException e) {
                isUpLoadData = false;
                CommonUtils.ToastS(mContext, "上传失败");
                DialogManager.getInstance().clearLoadDialog();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showComfirm(boolean flag, String result) {
        // Ends the flow whatever the outcome. On success it moves on to FragmentPersonInfoAuth.
        isUpLoadData = false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            CommonUtils.ToastS(_mActivity, "提交成功");
            start(FragmentPersonInfoAuth.newInstance(new Bundle()));
        } else {
            CommonUtils.ToastS(_mActivity, result);
        }
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. The label shows whole seconds left; for example,
     * 45300 ms displays "45秒". While ticking, the click listener is removed so taps do nothing.
     * onFinish restores the listener and shows "重新发送".
     */
    public void SendBtnUi() {
        time = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCheckCode.setClickable(false);
                btnGetCheckCode.setOnClickListener(null);
                btnGetCheckCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                btnGetCheckCode.setText("重新发送");
                btnGetCheckCode.setClickable(true);
                btnGetCheckCode.setOnClickListener(onClickListener);
            }
        };
        time.start();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes the children but leaves the composite usable, so subscriptions
        // added after the view is recreated still work.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        if (subClick != null && !subClick.isUnsubscribed()) {
            subClick.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void showBasicResult(boolean flag, String msg) {
        // This is the result of getSettingInfo. On success the saved bank data can now be mapped,
        // so writeOldInfo runs.
        DialogManager.getInstance().clearLoadDialog();
        if (!flag) {
            CommonUtils.ToastS(mContext, msg);
            if ("登录状态失效".equals(msg)) {
                _mActivity.finish();
            }
        } else {
            writeOldInfo();
        }
    }

    @Override
    public void showPostResult(boolean flag, String msg) {

    }


    /**
     * Checks run in this order, and only the first failing one shows its toast before false is
     * returned.
     */
    private boolean doCheck() {
        boolean valid = false;
        if (TextUtils.isEmpty(Bank)) {
            CommonUtils.ToastS(mContext, "未选择银行，请选择");
        } else if (TextUtils.isEmpty(edtCardId.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未填写银行卡号，请填写");
        } else if (!CheckUtils.checkBankCard(edtCardId.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "银行卡号格式不正确，请重新填写");
        } else if (TextUtils.isEmpty(edtPhoneNumber.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未填写银行预留手机号，请填写");
        } else if (!VerifyUtil.isMobileNO(edtPhoneNumber.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "银行预留手机号格式错误，请重新填写");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Pre-fills the form from the saved auth data. Card number and phone are set only when
     * non-empty. For the bank, a stored name is preferred; otherwise the stored code is matched
     * against the trimmed values in the settings bank list. That lookup needs Config.SettingInfo,
     * which is why initData loads the settings before calling this.
     */
    private void writeOldInfo() {
        if (Config.allUserAuthInfoEntity != null &&
                Config.allUserAuthInfoEntity.getData() != null) {
            if (Config.allUserAuthInfoEntity.getData().getBank() != null
                    && !TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo())) {
                edtCardId.setText(Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo());
            }
            if (Config.allUserAuthInfoEntity.getData().getBank() != null
                    && !TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankCellPhone())) {
                edtPhoneNumber.setText(Config.allUserAuthInfoEntity.getData().getBank().getBankCellPhone());
            }
            if (Config.allUserAuthInfoEntity.getData().getBank() != null) {
                if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankName())) {
                    Bank = Config.allUserAuthInfoEntity.getData().getBank().getBankName();
                    edtBankName.setText(Bank);
                } else if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankCode())) {
                    for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getBank()) {
                        if (item.getValue().trim().equals(Config.allUserAuthInfoEntity.getData().getBank().getBankCode())) {
                            Bank = item.getText();
                            edtBankName.setText(Bank);
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Receives the payer result as a JSON string in msg.obj. A ret_code of "0000" sends the
     * confirmation, carrying the whole raw response as clientCheckResp. Its signature covers only
     * service, timestamp, merchant and user. Any other code resets the flow and shows ret_msg, or
     * "提交失败" when ret_msg is empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = jsonObject.optString("ret_code");
                        String result = jsonObject.optString("ret_msg");
                        result = TextUtils.isEmpty(result) ? "提交失败" : result;
                        if ("0000".equals(code)) {
                            String t = TimeUtils.getSignTime(System.currentTimeMillis());
                            BankPostBean entity = new BankPostBean();
                            entity.setMerchantNo(Config.BUSINESS_NUMBER);
                            entity.setUserId(Config.userInfo.getUserId());
                            entity.setService(RequestUrl.BANK_COMFIRM_ENUM);
                            entity.setTimestamp(t);
                            entity.setClientCheckResp(msg.obj.toString());
                            BaseAuthSignBean bean = new BaseAuthSignBean(
                                    RequestUrl.BANK_COMFIRM_ENUM, t,
                                    Config.BUSINESS_NUMBER, Config.userInfo.getUserId()
                            );
                            entity.setSignature(bean.getSign());
                            presenter.doComfirmBank(entity);
                        } else {
                            isUpLoadData = false;
                            DialogManager.getInstance().clearLoadDialog();
                            CommonUtils.ToastS(_mActivity, result);

                        }
                    } catch (Exception e) {
                        isUpLoadData = false;
                        CommonUtils.ToastS(mContext, "提交失败");
                        DialogManager.getInstance().clearLoadDialog();
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Tapping the background, the scroll view or the auth panel makes both edits unfocusable,
     * which drops their focus so the focus listeners hide the keyboard. Tapping an edit makes it
     * focusable and focused, and the other one unfocusable. Returning false lets normal touch
     * handling continue.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.scrollView:
                if (edtCardId != null) {
                    edtCardId.setFocusable(false);
                }
                if (edtPhoneNumber != null) {
                    edtPhoneNumber.setFocusable(false);
                }
                break;
            case R.id.panel_main:
                if (edtCardId != null) {
                    edtCardId.setFocusable(false);
                }
                if (edtPhoneNumber != null) {
                    edtPhoneNumber.setFocusable(false);
                }
                break;
            case R.id.ll_bank:
                if (edtCardId != null) {
                    edtCardId.setFocusable(false);
                }
                if (edtPhoneNumber != null) {
                    edtPhoneNumber.setFocusable(false);
                }
                break;
            case R.id.edt_card_id:
                if (edtPhoneNumber != null) {
                    edtPhoneNumber.setFocusable(false);
                }
                if (edtCardId != null) {
                    edtCardId.setFocusable(true);
                    edtCardId.setFocusableInTouchMode(true);
                    edtCardId.requestFocus();
                }
                break;
            case R.id.edt_phone_number:
                if (edtCardId != null) {
                    edtCardId.setFocusable(false);
                }
                if (edtPhoneNumber != null) {
                    edtPhoneNumber.setFocusable(true);
                    edtPhoneNumber.setFocusableInTouchMode(true);
                    edtPhoneNumber.requestFocus();
                }
                break;
            case R.id.pr_auth:
                if (edtCardId != null) {
                    edtCardId.setFocusable(false);
                }
                if (edtPhoneNumber != null) {
                    edtPhoneNumber.setFocusable(false);
                }
                break;
        }
        return false;
    }

}
