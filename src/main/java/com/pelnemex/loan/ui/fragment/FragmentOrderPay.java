/*
 * Shows a payment screen for one loan order, in repayment or renewal mode chosen by the int "type"
 * argument. initData parses the order JSON, computes the amount shown and checks the bank card in
 * the shared Config data. If that card is missing or its number is too short, it shows a loading
 * dialog and asks GetBaseInfoPresenter for user info, and showUserInfo then repeats the card check
 * through the handler. The confirm button sends a repay or renew request only while three flags
 * allow it. The result callbacks close the dialog, open PayWebActivity with the returned payment
 * content and pop this fragment.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.mvp.entity.OrderDetailResultEntity;
import com.pelnemex.loan.mvp.entity.OverDueResultEntity;
import com.pelnemex.loan.mvp.entity.RenewResultEntity;
import com.pelnemex.loan.mvp.entity.RepayResultEntity;
import com.pelnemex.loan.mvp.presenter.GetBaseInfoPresenter;
import com.pelnemex.loan.mvp.presenter.LoanDetailPresenter;
import com.pelnemex.loan.mvp.view.IBaseInfo;
import com.pelnemex.loan.mvp.view.IFragmentLoanDetail;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.ui.activity.PayWebActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

public class FragmentOrderPay extends BaseFragment implements IFragmentLoanDetail, IBaseInfo {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.txt_total_money)
    TextView txtTotalMoney;
    @BindView(R.id.txt_pay_load)
    TextView txt_pay_load;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * Order parsed from the "content" argument; its data id becomes orderId.
     */
    private OrderDetailResultEntity contentEntity;
    private LoanDetailPresenter presenter;
    private GetBaseInfoPresenter getBaseInfoPresenter;
    /**
     * Stays 0 until initData parses the order; sent as a string to doRepay or doRenew.
     */
    private long orderId = 0;
    /**
     * REPAY and RENEW are compared with the "type" argument, which defaults to 0; for any other
     * value neither amount branch runs and no request is sent.
     */
    public static final int REPAY = 1;
    public static final int RENEW = 2;
    private int mType = 0;
    private Subscription subscription;
    /**
     * Amount shown on screen, computed once in initData; the requests below do not send it.
     */
    private float Money = 0;
    /**
     * True while the user-info request is pending; the confirm click is ignored meanwhile.
     */
    private boolean isLoadPayWay = false;
    /**
     * True from a confirm click until a repay or renew callback, so duplicate requests are
     * dropped.
     */
    private boolean isGetData = false;
    /**
     * Becomes true only after a bank label ending in the last four account characters has been
     * shown.
     */
    private boolean canDo = false;
    /**
     * This Handler uses the looper of the thread that builds the fragment; message 1, sent by
     * showUserInfo, repeats the bank check from initData.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The label needs a non-empty bank name, then gets the account number's last
                    // four characters, e.g. name "X" and number "6222001234" give "X(1234)".
                    if (Config.allUserAuthInfoEntity != null
                            && Config.allUserAuthInfoEntity.getData() != null
                            && Config.allUserAuthInfoEntity.getData().getBank() != null
                            && !TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankName())) {
                        String bankText = Config.allUserAuthInfoEntity.getData().getBank().getBankName() + "(";
                        String accountNo = Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo();
                        // Strictly more than four characters: a number of exactly four characters
                        // fails and shows the rebind toast.
                        if (accountNo.length() > 4) {
                            bankText += accountNo.substring(accountNo.length() - 4, accountNo.length()) + ")";
                            txt_pay_load.setText(bankText);
                            canDo = true;
                        } else {
                            canDo = false;
                            CommonUtils.ToastS(_mActivity, "银行卡信息错误，请重新绑定");
                        }
                    } else {
                        canDo = false;
                        CommonUtils.ToastS(_mActivity, "未绑定银行卡，请先绑定");
                    }
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.fragment_order_pay;
    }

    @Override
    public void initView() {
        // Binding must come first, because initView and initData both write to the @BindView
        // fields.
        ButterKnife.bind(this, root);
        txtTitle.setText("选择支付方式");
        rlBack.setOnClickListener(ExitClickListener);
        doOnClickAction(btnConfirm);
    }

    @Override
    public void initData() {
        // Without a logged-in user, the login screen is opened (brought forward if it is already
        // in the task) and the fragment goes back instead of loading the order.
        if (Config.userInfo == null) {
            CommonUtils.ToastS(_mActivity, "异常错误");
            Intent login = new Intent(mContext, LoanLoginActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            login.putExtra("type", "login");
            mContext.startActivity(login);
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            return;
        }
        // A parse exception goes back once and returns; it does not reach the null check below.
        try {
            // The order arrives as JSON under "content"; a parse result of null is handled
            // separately below.
            contentEntity = new Gson().fromJson(bundle.getString("content"), OrderDetailResultEntity.class);
        } catch (Exception e) {
            CommonUtils.ToastS(_mActivity, "异常错误");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            e.printStackTrace();
            return;
        }
        if (contentEntity == null) {
            CommonUtils.ToastS(_mActivity, "异常错误");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            return;
        }
        // The id and every amount below are read from getData, so a null here ends setup.
        if (contentEntity.getData() == null) {
            CommonUtils.ToastS(_mActivity, "异常错误");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            return;
        }
        orderId = contentEntity.getData().getId();

        mType = bundle.getInt("type", 0);
        if (mType == REPAY) {
            txtTitle.setText("还款");
            txtPayType.setText("还款金额");
            if (contentEntity != null) {
                // A positive actualRepayAmount is used as it is; otherwise the amount is the loan
                // amount plus all overdue and extra overdue fees. For example, a loan of 1000 with
                // entries (20, 5) and (30, 10) gives 1000 + 50 + 15 = 1065.
                if (contentEntity.getData().getActualRepayAmount() > 0) {
                    Money = contentEntity.getData().getActualRepayAmount();
                } else {
                    Money = contentEntity.getData().getLoanProduct().getLoanAmount();
                    if (contentEntity.getData().getOverdueList() != null && contentEntity.getData().getOverdueList().size() > 0) {
                        float OverdueFee = 0, PenaltyMoney = 0;
                        for (OverDueResultEntity item : contentEntity.getData().getOverdueList()) {
                            OverdueFee += item.getOverdueFee();
                            PenaltyMoney += item.getExtraOverdueFee();
                        }
                        Money = Money + OverdueFee + PenaltyMoney;
                    }
                }
                txtTotalMoney.setText("￥" + CommonUtils.getStringFromFloat(Money) + "元");
            }
        } else if (mType == RENEW) {
            txtTitle.setText("续期");
            txtPayType.setText("续期金额");
            if (contentEntity != null) {
                // The renewal amount is the continuation fee plus the same overdue totals; there
                // is no actualRepayAmount shortcut.
                Money = contentEntity.getData().getLoanProduct().getContinuationFee();
                if (contentEntity.getData().getOverdueList() != null && contentEntity.getData().getOverdueList().size() > 0) {
                    float OverdueFee = 0, PenaltyMoney = 0;
                    for (OverDueResultEntity item : contentEntity.getData().getOverdueList()) {
                        OverdueFee += item.getOverdueFee();
                        PenaltyMoney += item.getExtraOverdueFee();
                    }
                    Money = Money + OverdueFee + PenaltyMoney;
                }
                txtTotalMoney.setText("￥" + CommonUtils.getStringFromFloat(Money) + "元");
            }
        }
        // The presenters are created only after a successful parse, so an early return leaves them
        // null, and canDo stays false so the confirm click never reaches them.
        presenter = new LoanDetailPresenter(this);
        getBaseInfoPresenter = new GetBaseInfoPresenter(mContext, this);
        addLifeCircle(presenter);
        addLifeCircle(getBaseInfoPresenter);
        // This is the same check as handler message 1. When the cached card is missing or too
        // short, fresh user info is requested, and isLoadPayWay blocks confirm until showUserInfo
        // runs.
        if (Config.allUserAuthInfoEntity != null
                && Config.allUserAuthInfoEntity.getData() != null
                && Config.allUserAuthInfoEntity.getData().getBank() != null
                && !TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBank().getBankName())) {
            String bankText = Config.allUserAuthInfoEntity.getData().getBank().getBankName() + "(";
            String accountNo = Config.allUserAuthInfoEntity.getData().getBank().getBankAccountNo();
            if (accountNo.length() > 4) {
                bankText += accountNo.substring(accountNo.length() - 4, accountNo.length()) + ")";
                txt_pay_load.setText(bankText);
                canDo = true;
            } else {
                isLoadPayWay = true;
                DialogManager.getInstance().showLoadingDialog(_mActivity, "");
                getBaseInfoPresenter.getUserInfo("getUserInfo");
            }
        } else {
            isLoadPayWay = true;
            DialogManager.getInstance().showLoadingDialog(_mActivity, "");
            getBaseInfoPresenter.getUserInfo("getUserInfo");
        }
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    public static FragmentOrderPay newInstance(Bundle bundle) {
        FragmentOrderPay fragment = new FragmentOrderPay();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showResult(boolean flag, String result, OrderDetailResultEntity entity) {
        if (flag) {// 跳转到还款
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("type", "pay");
            intent.putExtra("PayWebUrl", result);
            _mActivity.startActivity(intent);
        } else {
            CommonUtils.ToastS(mContext, result);
        }
    }

    @Override
    public void showRepayResult(boolean flag, String msg, RepayResultEntity entity) {
        // The flag and the dialog are cleared before branching, so any response, failed or not,
        // enables confirm again.
        isGetData = false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            if (entity != null
                    && entity.getData() != null
                    && entity.getData().getPaymentInfo() != null) {
                Intent intent = new Intent(mContext, PayWebActivity.class);
                intent.putExtra("PayWebUrl", entity.getData().getPaymentInfo().getContent());
                mContext.startActivity(intent);
                // The fragment is popped right after the payment page is started.
                pop();
            } else {
                CommonUtils.ToastS(mContext, "还款失败");
            }
        } else {
            CommonUtils.ToastS(mContext, msg);
        }
    }

    @Override
    public void showRenewResult(boolean flag, String msg, RenewResultEntity entity) {
        // Works the same as showRepayResult for renewals; only the failure text differs.
        isGetData = false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            if (entity != null
                    && entity.getData() != null
                    && entity.getData().getPaymentInfo() != null) {
                Intent intent = new Intent(mContext, PayWebActivity.class);
                intent.putExtra("PayWebUrl", entity.getData().getPaymentInfo().getContent());
                mContext.startActivity(intent);
                pop();
            } else {
                CommonUtils.ToastS(mContext, "续期失败");
            }
        } else {
            CommonUtils.ToastS(mContext, msg);
        }
    }

    @Override
    public void showGetPayListResult(boolean flag) {
    }

    // 显示用户信息
    @Override
    public void showUserInfo(boolean result, String msg) {
        // Clears the pending flag and dialog; on success the card check is handed to handler
        // message 1 instead of running here.
        isLoadPayWay = false;
        DialogManager.getInstance().clearLoadDialog();
        if (result) {
            handler.sendEmptyMessage(1);
        } else {
            canDo = false;
            CommonUtils.ToastS(_mActivity, msg);
            // Only a message equal to this exact text finishes the whole activity; other failures
            // just show a toast.
            if ("登录状态失效".equals(msg)) {
                _mActivity.finish();
            }
        }
    }

    @Override
    public void showComlaintType(boolean flag) {

    }

    @Override
    public void showSetting(boolean flag) {

    }

    /**
     * Only the first click in each 500 ms window gets through; the subscription is kept so that
     * onDestroyView can end it.
     */
    private void doOnClickAction(final View v) {
        subscription = RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (v.getId()) {
                    case R.id.btn_confirm:
                        if (Config.userInfo != null) {
                            //判断用户信息
                            if (!canDo || isLoadPayWay || isGetData) {
                                return;
                            }
                            // The flag is set before the request, so further clicks are dropped
                            // until a callback clears it.
                            isGetData = true;
                            DialogManager.getInstance().showLoadingDialog(mContext,"加载中......");
                            //跳转支付
                            if (mType == REPAY) {// 跳转到还款
                                // orderId goes as a decimal string with an empty second argument;
                                // renew uses the same form.
                                presenter.doRepay(String.valueOf(orderId),"");
                            } else if (mType == RENEW) {// 跳转到续期
                                presenter.doRenew(String.valueOf(orderId),"");
                            }
                        } else {
                            // With no logged-in user, the click opens login instead of paying.
                            Intent login = new Intent(_mActivity, LoanLoginActivity.class);
                            login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            login.putExtra("type", "login");
                            _mActivity.startActivity(login);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ending the subscription stops click events from reaching a fragment whose views are
        // gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
