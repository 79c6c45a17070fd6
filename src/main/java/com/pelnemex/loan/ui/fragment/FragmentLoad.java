/*
 * Lets the user pick a loan amount and term from server products cached in a local DBFlow table,
 * shows the credit line on an arc, and runs the loan submission. getProductData and getCredit go
 * out through FragmentLoanPresenter. showGetProductList writes the products on a background
 * thread. Handler message 1 then rebuilds the moneys/days lists and both sliders from the
 * database; whichever of the product write or showCredit finishes last posts it, coordinated
 * through isLoadMoney and isLoadCredit. A tap on the loan card runs in this order: getUserInfo,
 * then showUserInfo, then message 6 (checks and LoanDialog), then message 7 (doLoan or doComfirm),
 * then message 10 (doComfirm), then showComfirmResult. isLoan blocks a second submission while one
 * is running.
 */
package com.pelnemex.loan.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.near.utils.SPUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.pelnemex.loan.R;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.config.StringStatus;
import com.pelnemex.loan.db.AppDatabase;
import com.pelnemex.loan.event.LongConnectEvent;
import com.pelnemex.loan.event.NetWorkEvent;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.BasePagePostBean;
import com.pelnemex.loan.mvp.entity.ComfirmOrerPostBean;
import com.pelnemex.loan.mvp.entity.LoanPostBean;
import com.pelnemex.loan.mvp.entity.LoanProductEntity;
import com.pelnemex.loan.mvp.entity.LoanProductEntity_Table;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.entity.signbean.BasePageSignBean;
import com.pelnemex.loan.mvp.entity.signbean.ComfirmOrderSignBean;
import com.pelnemex.loan.mvp.entity.signbean.LoanSignBean;
import com.pelnemex.loan.mvp.presenter.FragmentLoanPresenter;
import com.pelnemex.loan.mvp.presenter.GetBaseInfoPresenter;
import com.pelnemex.loan.mvp.view.IBaseInfo;
import com.pelnemex.loan.mvp.view.IFragmentLoan;
import com.pelnemex.loan.ui.activity.AuthActivity;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.ui.activity.MainActivity;
import com.pelnemex.loan.ui.activity.MineActivity;
import com.pelnemex.loan.ui.activity.OrderActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.NetWorkIsAvailable;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.widgets.ColorArcProgressBar;
import com.pelnemex.loan.widgets.LoanDialog;
import com.pelnemex.loan.widgets.MSeekBar1;
import com.pelnemex.loan.widgets.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as a java.util.Observer for two sources. NetWorkEvent is registered only while the fragment
 * is visible. LongConnectEvent is registered from initView until onDestroyView.
 */
public class FragmentLoad extends BaseFragment implements IFragmentLoan, IBaseInfo, Observer {
    @BindView(R.id.tv_service_charge)
    TextView tv_service_charge;
    @BindView(R.id.tv_loan_day)
    TextView tv_loan_day;
    @BindView(R.id.tv_loan_day_low)
    TextView tv_loan_day_low;
    @BindView(R.id.tv_loan_day_high)
    TextView tv_loan_day_high;
    @BindView(R.id.seekbar_day)
    MSeekBar1 seekbar_day;
    @BindView(R.id.tv_loan_money)
    TextView tv_loan_money;
    @BindView(R.id.tv_loan_money_low)
    TextView tv_loan_money_low;
    @BindView(R.id.tv_loan_money_high)
    TextView tv_loan_money_high;
    @BindView(R.id.seekbar_money)
    MSeekBar1 seekbar_money;
    @BindView(R.id.card_loan)
    CardView card_loan;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.rl_progreee_bg)
    RelativeLayout rl_progreee_bg;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.circle_money)
    ColorArcProgressBar circle_money;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.tv_can_use_money)
    TextView tv_can_use_money;
    @BindView(R.id.tv_total_monty)
    TextView tv_total_monty;
    @BindView(R.id.tv_loan_tag)
    TextView tv_loan_tag;
    @BindView(R.id.tv_loan)
    TextView tv_loan;
    @BindView(R.id.tv_total_monty_tag)
    TextView tv_total_monty_tag;
    @BindView(R.id.tv_can_used_tag)
    TextView tv_can_used_tag;
    @BindView(R.id.ll_net_error)
    LinearLayout ll_net_error;
    @BindView(R.id.ll_total_money)
    LinearLayout ll_total_money;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    private FragmentLoanPresenter presenter;
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Screen width in pixels, copied from BaseApplication in initView and used only to size the
     * header views.
     */
    private int width = 0;// 屏幕宽度
    /**
     * showErorView restores these four bounds to their defaults. Handler message 1 replaces them
     * with the smallest and largest product amount and the shortest and longest term of the chosen
     * amount.
     */
    private float highMoney = 2000;// 借款钱数最高
    private float lowMoney = 500;// 借款钱数最低
    private float highDay = 14;// 借款最长
    private float lowDay = 7;// 借款最低
    private int moneyLimit = 100;
    /**
     * Used only by the day slider when no product data is loaded. With the value 1, loanDay
     * becomes num + lowDay.
     */
    private int dayLimit = 1;
    /**
     * Currently selected amount. In data mode it must equal one of the stored product amounts,
     * because the slider position and the term query both match it exactly.
     */
    private float loanMoney = 500;//借款金额
    private float loanDay = 7;
    /**
     * Fee shown to the user. In data mode it is the selected product's getAuctualAmount; without
     * data it is computed from a formula in setListener.
     */
    private float counter = 200;// 手续费
    private float canUserdMoney = 2000;// 可用金额
    private float allMoney = 2000;// 总额
    /**
     * True only while a non-empty product list is available. It decides whether the amount labels
     * are shown, whether slider values are treated as real amounts and terms, and whether a
     * loan-card tap does anything.
     */
    private boolean isLoadData = false;
    /**
     * Set by handler message 5, 200 ms after initView. Until then onSupportVisible skips its
     * refresh, so the first show does not repeat the loading that initView already started.
     */
    private boolean isCreate = false;
    /**
     * Id of the product matching the current amount and term. Message 6 uses it to load that
     * product for the loan dialog.
     */
    private long selectProductId = 0;

    /**
     * throttleFirst ignores repeat taps within 500 ms. Each call adds its subscription to
     * subscription, which onDestroyView clears.
     */
    private void onClick(final View view) {
        subscription.add(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (view.getId()) {
                    case R.id.rl_help:
                        ((MainActivity) _mActivity).coverTo(MainActivity.SECOND);
                        break;
                    case R.id.card_loan:
                        // The stored orderId is cleared on every card tap. Message 7 therefore
                        // calls doLoan to create a new order, unless something stores an id again
                        // before it runs.
                        SPUtil.putString(_mActivity, "orderId", "");
                        if (Config.isNetWorkAvailable) {
                            // isLoan stays true from this tap until the submission fails, is
                            // cancelled or is confirmed. A repeat tap during that time only shows
                            // a toast.
                            if (isLoan) {
                                CommonUtils.ToastS(_mActivity, "正在提交申请...");
                            } else if (Config.userInfo != null) {
                                // When products have not loaded, a logged-in tap does nothing
                                // visible. No product id exists yet to submit.
                                if (isLoadData) {
                                    isLoan = true;
                                    DialogManager.getInstance().showLoadingDialog(_mActivity, "");
                                    // Refreshes the user's information first. showUserInfo
                                    // continues the flow through message 6, and the loading dialog
                                    // stays up until that path clears it.
                                    baseInfoPresenter.getUserInfo("getUserInfo");
                                }
                            } else {
                                Intent intent_login = new Intent(_mActivity, LoanLoginActivity.class);
                                intent_login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent_login.putExtra("type", "login");
                                _mActivity.startActivity(intent_login);
                            }
                        } else {
                            CommonUtils.ToastS(_mActivity, "网络异常，请检查");
                        }
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    public static FragmentLoad newInstance(String argument) {
        Bundle args = new Bundle();
        args.putString("argument", argument);
        FragmentLoad fragment = new FragmentLoad();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_loan;
    }

    /**
     * On every show after the first, connectivity is checked again and written to
     * Config.isNetWorkAvailable. Products are fetched only if not yet loaded. Credit is fetched
     * for a logged-in user; otherwise the default 2000/2000 credit is shown, and the arc receives
     * 2000 / 100 = 20 for both maximum and current value.
     */
    @Override
    public void onSupportVisible() {
        if (isCreate) {
            if (NetWorkIsAvailable.isInternetConnected(_mActivity)) {
                Config.isNetWorkAvailable = true;
                ll_net_error.setVisibility(View.GONE);
                if (!isLoadData) {
                    getProductData();
                }
                if (Config.userInfo != null) {
                    getCredit();
                } else {
                    allMoney = 2000;
                    canUserdMoney = 2000;
                    tv_total_monty.setText(CommonUtils.getStringFromFloat(allMoney));
                    tv_can_use_money.setText(CommonUtils.getStringFromFloat(canUserdMoney));
                    circle_money.setMaxValues(allMoney / 100);
                    circle_money.setCurrentValues(canUserdMoney / 100);
                }

            } else {
                Config.isNetWorkAvailable = false;
                ll_net_error.setVisibility(View.VISIBLE);
                allMoney = 2000;
                canUserdMoney = 2000;
                tv_total_monty.setText(CommonUtils.getStringFromFloat(allMoney));
                tv_can_use_money.setText(CommonUtils.getStringFromFloat(canUserdMoney));
                circle_money.setMaxValues(allMoney / 100);
                circle_money.setCurrentValues(canUserdMoney / 100);
            }

        }
        // This is paired with deleteObserver in onSupportInvisible, so network changes reach
        // update only while the fragment is visible. java.util.Observable ignores an observer that
        // is already registered.
        NetWorkEvent.getEvent().addObserver(this);
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        NetWorkEvent.getEvent().deleteObserver(this);
        super.onSupportInvisible();
    }

    @Override
    public void initView() {
        // Binding must come first, because every later step touches bound views.
        ButterKnife.bind(this, root);
        presenter = new FragmentLoanPresenter(this);
        // Both presenters are handed to addLifeCircle, which ties them to the fragment's lifecycle
        // through the base class.
        addLifeCircle(presenter);
        baseInfoPresenter = new GetBaseInfoPresenter(_mActivity, this);
        addLifeCircle(baseInfoPresenter);
        LongConnectEvent.getEvent().addObserver(this);
        // The four lists must exist before showErorView, because showMoneyView and showDayView
        // read moneys.size() and days.size().
        moneyList = new ArrayList<>();
        dayList = new ArrayList<>();
        moneys = new ArrayList<>();
        days = new ArrayList<>();
        // isLoadData is still false here, so this shows the default bounds with the amount, term
        // and fee labels hidden until products arrive.
        showErorView();
        if (Config.isNetWorkAvailable) {
            if (Config.userInfo != null) {
                getCredit();
            } else {
                allMoney = 2000;
                canUserdMoney = 2000;
                tv_total_monty.setText(CommonUtils.getStringFromFloat(allMoney));
                tv_can_use_money.setText(CommonUtils.getStringFromFloat(canUserdMoney));
                circle_money.setMaxValues(allMoney / 100);
                circle_money.setCurrentValues(canUserdMoney / 100);
            }
            // The loading dialog is cleared by handler message 1 or by a failure branch of
            // showGetProductList.
            DialogManager.getInstance().showLoadingDialog(_mActivity, "");
            getProductData();
            ll_net_error.setVisibility(View.GONE);
        } else {
            isLoadData = false;
            ll_net_error.setVisibility(View.VISIBLE);
            allMoney = 2000;
            canUserdMoney = 2000;
            tv_total_monty.setText(CommonUtils.getStringFromFloat(allMoney));
            tv_can_use_money.setText(CommonUtils.getStringFromFloat(canUserdMoney));
            circle_money.setMaxValues(allMoney / 100);
            circle_money.setCurrentValues(canUserdMoney / 100);
        }

        rl_help.setVisibility(View.VISIBLE);
        iv_help.setVisibility(View.GONE);
        tv_help.setText("提升额度");
        tv_help.setVisibility(View.INVISIBLE);

        rl_back.setVisibility(View.GONE);
        txt_title.setText(R.string.app_name);

        width = BaseApplication.sWidthPix;
        // The header height grows with screen width. For example, 1080 px gives 1080 * 23 / 80 =
        // 310 px in integer arithmetic, plus 130 dp; the background image gets the same width term
        // plus 60 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 23 / 80 + CommonUtils.dpToPx(130));
        rl_progreee_bg.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, width * 23 / 80 + CommonUtils.dpToPx(60));
        iv_bg.setLayoutParams(params1);
        setListener();
        // Marks the fragment as created only after a short delay, so onSupportVisible during the
        // first show does not reload.
        handler.sendEmptyMessageDelayed(5, 200);
    }

    /**
     * moneyList holds every cached product ordered by amount, so the same amount repeats once per
     * term. dayList holds only the products of the current amount, ordered by term.
     */
    private List<LoanProductEntity> moneyList;
    private List<LoanProductEntity> dayList;

    private void getProductData() {
        // Setting this before the request tells showCredit that a product load is still pending,
        // so it does not rebuild the sliders from stale rows.
        isLoadMoney = true;
        String time = TimeUtils.getSignTime(System.currentTimeMillis());
        // The sign bean and the post body share one timestamp and the same page values (page 1,
        // size 1000). Any change to one must be made to the other, or the signature will not match
        // the body.
        BasePageSignBean bean = new BasePageSignBean(RequestUrl.PRODUCT_LIST_ENUM, time, Config.BUSINESS_NUMBER, 1, 1000);
        BasePagePostBean entity = new BasePagePostBean();
        entity.setTimestamp(time);
        entity.setSignature(bean.getSign());
        entity.setPage("1");
        entity.setPageSize("1000");
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setService(RequestUrl.PRODUCT_LIST_ENUM);
        presenter.getProductList(entity, "getProductList");
    }

    private void getCredit() {
        // Dereferences Config.userInfo without a check; every caller here first tests that it is
        // non-null. isLoadCredit makes the product write leave message 1 to showCredit.
        isLoadCredit = true;
        String time = TimeUtils.getSignTime(System.currentTimeMillis());
        BaseAuthSignBean bean = new BaseAuthSignBean(RequestUrl.CREDIT_LIMIT_ENUM, time, Config.BUSINESS_NUMBER, Config.userInfo.getUserId());
        BaseAuthPostBean entity = new BaseAuthPostBean();
        entity.setTimestamp(time);
        entity.setUserId(Config.userInfo.getUserId());
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setService(RequestUrl.CREDIT_LIMIT_ENUM);
        entity.setSignature(bean.getSign());
        presenter.getCredit(entity, "getCredit");
    }

    /**
     * moneys holds the distinct amounts in ascending order for the money slider. days holds the
     * terms of the current amount for the day slider.
     */
    private List<Float> moneys;
    private List<Float> days;

    @Override
    public void initData() {

    }

    // Shared with the product write's thread, so each side sees the other's change.
    private volatile boolean isLoadMoney = false;
    private volatile boolean isLoadCredit = false;

    @Override
    public void showGetProductList(boolean flag, String result, List<LoanProductEntity> data) {
        if (flag) {
            if (data != null) {
                if (data.size() > 0) {
                    isLoadData = true;
                    // Moves the table delete and the transaction setup off the callback's thread.
                    Observable.just(1)
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Action1<Integer>() {
                                @Override
                                public void call(Integer integer) {
                                    // Empties the cached products before the new list is saved, so
                                    // products dropped by the server disappear from the sliders.
                                    Delete.table(LoanProductEntity.class);
                                    ProcessModelTransaction<LoanProductEntity> processModelTransaction =
                                            new ProcessModelTransaction.Builder<>
                                                    (new ProcessModelTransaction.ProcessModel<LoanProductEntity>() {
                                                        @Override
                                                        public void processModel(LoanProductEntity model, DatabaseWrapper wrapper) {
                                                            // The table was just emptied, so a row with this id
                                                            // can only come from an earlier model of the same
                                                            // list. It is then updated instead of inserted a
                                                            // second time.
                                                            LoanProductEntity existing = SQLite.select().from(LoanProductEntity.class).where(LoanProductEntity_Table.id.is(model.getId())).querySingle();
                                                            if (existing != null) {
                                                                model.update();
                                                            } else {
                                                                model.insert();
                                                            }
                                                        }
                                                    }).processListener(new ProcessModelTransaction.OnModelProcessListener<LoanProductEntity>() {
                                                @Override
                                                public void onModelProcessed(long current, long total, LoanProductEntity modifiedModel) {
                                                    // current counts from zero, so this fires once, on
                                                    // the last model. Message 1 is posted only if no
                                                    // credit request is pending at that moment;
                                                    // otherwise showCredit posts it. The 50 ms delay
                                                    // hands the list rebuild to the handler's thread.
                                                    if (current == total - 1) {
                                                        isLoadMoney = false;
                                                        if (!isLoadCredit)
                                                            handler.sendEmptyMessageDelayed(1, 50);
                                                    }
                                                }
                                            }).addAll(data).build();

                                    // beginTransactionAsync runs the save on DBFlow's transaction
                                    // queue, so the progress callback above fires on that thread.
                                    // That is why the view is rebuilt through the handler.
                                    Transaction transaction = FlowManager.getDatabase(AppDatabase.class)
                                            .beginTransactionAsync(processModelTransaction)
                                            .build();
                                    transaction.execute();
                                }
                            });
                } else {
                    isLoadMoney = false;
                    DialogManager.getInstance().clearLoadDialog();
                    isLoadData = false;
                    handler.sendEmptyMessage(-1);
                }
            } else {
                isLoadMoney = false;
                DialogManager.getInstance().clearLoadDialog();
                isLoadData = false;
                handler.sendEmptyMessage(-1);
            }
        } else {
            isLoadMoney = false;
            DialogManager.getInstance().clearLoadDialog();
            isLoadData = false;
            CommonUtils.ToastS(_mActivity, result);
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void showCredit(boolean flag, String result) {
        // Cleared before the check below, so message 1 is posted exactly when the product write
        // has finished during a credit request, the data is valid and the sliders are still empty.
        isLoadCredit = false;
        // The product write skips message 1 while credit is pending. If it has already finished and
        // the products are not shown yet, message 1 is posted here.
        if (!isLoadMoney && isLoadData && moneys.isEmpty()) {
            handler.sendEmptyMessage(1);
        }
        if (flag) {
            // Total and available credit are read from Config. On failure, the labels and arc keep
            // their previous values.
            allMoney = Config.AllCredit;
            canUserdMoney = Config.AvailableCredit;
            tv_total_monty.setText(CommonUtils.getStringFromFloat(allMoney));
            tv_can_use_money.setText(CommonUtils.getStringFromFloat(canUserdMoney));

            //可用额度可能会小于 借款金额，需要在借款的时候加以判断
            if (allMoney > 10000) {
                // The arc scale switches to thousands above 10000. For example, a total of 20000
                // with 5000 available gives a maximum of 20 and a current value of 5; a total of
                // 8000 gives a maximum of 80.
                circle_money.setMaxValues(Config.AllCredit / 1000);
                circle_money.setCurrentValues(Config.AvailableCredit / 1000);
            } else {
                circle_money.setMaxValues(Config.AllCredit / 100);
                circle_money.setCurrentValues(Config.AvailableCredit / 100);
            }
        }


    }

    private GetBaseInfoPresenter baseInfoPresenter;

    @Override
    public void showUserInfo(boolean flag, String result) {
        if (flag) {
            //判断可用额度是否足够
            handler.sendEmptyMessageDelayed(6, 300);
        } else {
            isLoan = false;
            DialogManager.getInstance().clearLoadDialog();
            CommonUtils.ToastS(_mActivity, "借款申请提交失败");
        }

    }

    @Override
    public void showLoanResult(boolean flag, String result) {
        if (flag) {
            //提交借款申请
            Message msg = Message.obtain();
            msg.what = 10;
            msg.obj = result;
            handler.sendMessage(msg);
        } else {
            isLoan = false;
            DialogManager.getInstance().clearLoadDialog();
            CommonUtils.ToastS(_mActivity, result);
        }


    }

    @Override
    public void showComfirmResult(boolean flag, String result) {
        isLoan = false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            getCredit();
            CommonUtils.ToastS(_mActivity, "借款申请提交成功，请耐心等待审核!");
        } else {
            CommonUtils.ToastS(_mActivity, result);
        }

    }

    /**
     * Guard against a second loan submission. It is set on a card tap and in message 7, and every
     * failure, cancel or result path resets it.
     */
    private boolean isLoan = false;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that creates the
     * fragment. Messages posted from the database thread are handled there. The message codes are:
     * 5 creation flag, 1 rebuild, -1 failure, 6 checks, 7 submit, 10 confirm, 8 contract.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    isCreate = true;
                    break;
                case 1:
                    // Rebuilds both sliders purely from the database table, not from the network
                    // list.
                    Log.e("ll_rr", "获取数据更新界面：" + TimeUtils.LongToString(System.currentTimeMillis()));
                    DialogManager.getInstance().clearLoadDialog();
                    moneyList.clear();
                    dayList.clear();
                    moneys.clear();
                    days.clear();
                    moneyList = SQLite.select().from(LoanProductEntity.class).orderBy(LoanProductEntity_Table.loanAmount, true).queryList();
                    if (moneyList.size() > 0) {
                        Log.e("ll_rr", "moneyList.size() > 0");
                        isLoadData = true;
                        // Starts at the 1500 amount when a product has it, otherwise at the
                        // smallest amount. For example, amounts 500, 1000 and 2000 have no 1500,
                        // so the terms of 500 are used.
                        dayList = SQLite.select().from(LoanProductEntity.class).where(LoanProductEntity_Table.loanAmount.is(1500f)).orderBy(LoanProductEntity_Table.loanDays, true).queryList();
                        if (dayList != null && dayList.size() > 0) {
                            Log.e("ll_rr", "1500存在");
                        } else {
                            Log.e("ll_rr", "1500不存在");
                            dayList = SQLite.select().from(LoanProductEntity.class).where(LoanProductEntity_Table.loanAmount.is(moneyList.get(0).getLoanAmount())).orderBy(LoanProductEntity_Table.loanDays, true).queryList();
                        }
                        lowMoney = moneyList.get(0).getLoanAmount();
                        highMoney = moneyList.get(moneyList.size() - 1).getLoanAmount();
                        // The initial selection is the shortest term of the chosen amount.
                        // showDayView sets progress 0 to match this.
                        loanMoney = dayList.get(0).getLoanAmount();
                        selectProductId = dayList.get(0).getId();
                        counter = dayList.get(0).getAuctualAmount();
                        lowDay = dayList.get(0).getLoanDays();
                        highDay = dayList.get(dayList.size() - 1).getLoanDays();
                        loanDay = dayList.get(0).getLoanDays();
                        showView();
                        // Observable.from runs synchronously here, so days is complete when
                        // showDayView runs in onCompleted.
                        Observable.from(dayList).map(new Func1<LoanProductEntity, Float>() {
                            @Override
                            public Float call(LoanProductEntity loanProductEntity) {
                                return loanProductEntity.getLoanDays();
                            }
                        }).subscribe(new rx.Observer<Float>() {
                            @Override
                            public void onCompleted() {
                                showDayView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                isLoadData = false;
                                Log.e("ll_rr", "onError days showErorView:" + e.toString());
                                e.printStackTrace();
                                showErorView();
                            }

                            @Override
                            public void onNext(Float day) {
                                days.add(day);
                            }
                        });
                        // moneyList repeats an amount once per term, so the contains check keeps
                        // one entry each. For example, 500, 500, 1000 becomes 500, 1000, still
                        // ascending.
                        Observable.from(moneyList).map(new Func1<LoanProductEntity, Float>() {
                            @Override
                            public Float call(LoanProductEntity loanProductEntity) {
                                return loanProductEntity.getLoanAmount();
                            }
                        }).subscribe(new rx.Observer<Float>() {
                            @Override
                            public void onCompleted() {
                                showMoneyView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                isLoadData = false;
                                Log.e("ll_rr", "onError moneys showErorView:" + e.toString());
                                e.printStackTrace();
                                showErorView();
                            }

                            @Override
                            public void onNext(Float money) {
                                if (!moneys.contains(money)) {
                                    moneys.add(money);
                                }
                            }
                        });
                    } else {
                        isLoadData = false;
                        showErorView();
                    }
                    break;
                case -1:
                    // Reached from every failure branch of showGetProductList; the default bounds
                    // are shown.
                    Log.e("ll_rr", "数据获取失败");
                    isLoadData = false;
                    showErorView();
                    break;
                case 6:
                    //借款申请前判断
                    if (checkLoan()) {
                        DialogManager.getInstance().clearLoadDialog();
                        // Loads the product currently selected on the sliders through
                        // selectProductId. The product must still be in the cache, which message 1
                        // and showGetProductList may have replaced.
                        LoanProductEntity loanProductEntity = SQLite.select().from(LoanProductEntity.class).where(LoanProductEntity_Table.id.is(selectProductId)).querySingle();
                        if (loanProductEntity != null) {
                            //假如大于可用金额，不能申请
                            if (Config.AvailableCredit >= loanProductEntity.getLoanAmount()) {
                                showLoanDialog(loanProductEntity);
                            } else {
                                isLoan = false;
                                showDialog("提示信息", "您的可用额度不足！您可以选择提升额度然后再来借款，或者您如果有未还清的借款，请先还清后再来借款", "去提额", "去还款", "6");
                            }
                        } else {
                            isLoan = false;
                            CommonUtils.ToastS(_mActivity, "借款产品不存在");
                        }
                    }
                    break;
                case 10:
                    // msg.obj carries the order id from showLoanResult. The network flag is
                    // checked again because time has passed since the tap.
                    if (Config.isNetWorkAvailable) {
                        //提交申请
                        doComfirm(msg.obj.toString());
                    } else {
                        isLoan = false;
                        DialogManager.getInstance().clearLoadDialog();
                        CommonUtils.ToastS(_mActivity, "网络异常，请检查");
                    }
                    break;
                case 7:
                    // msg.obj is the product id chosen in the loan dialog. A stored orderId is
                    // confirmed directly and cleared so it is used only once; otherwise a new
                    // order is created.
                    if (Config.isNetWorkAvailable) {
                        isLoan = true;
                        DialogManager.getInstance().showLoadingDialog(_mActivity, "");
                        String orderId = SPUtil.getString(_mActivity, "orderId");
                        if (TextUtils.isEmpty(orderId)) {
                            doLoan(msg.obj.toString());
                        } else {
                            SPUtil.putString(_mActivity, "orderId", "");
                            doComfirm(orderId);
                        }

                    } else {
                        isLoan = false;
                        SPUtil.putString(_mActivity, "orderId", "");
                        CommonUtils.ToastS(_mActivity, "网络异常，请检查");
                    }
                    break;
                case 8:
                    // Opens the contract screen for the product id passed from the dialog's agree
                    // action.
                    Intent intent = new Intent(_mActivity, OrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("content", msg.obj.toString());
                    intent.putExtra("type", "order");
                    _mActivity.startActivity(intent);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Restores the default bounds (500–2000 and 7–14 days) and the default fee of 200. loanDay
     * keeps its last value. The sliders are drawn from whatever moneys and days hold, so with
     * empty lists each gets a maximum of 10.
     */
    private void showErorView() {
        loanMoney = 500;
        lowDay = 7;
        lowMoney = 500;
        highMoney = 2000;

        counter = 200;
        lowDay = 7;
        highDay = 14;
        showView();
        showMoneyView();
        showDayView();

    }


    /**
     * The amount, term and fee labels are shown only with real product data. The default values
     * are never displayed as text.
     */
    private void showView() {
        if (isLoadData) {
            tv_loan_money.setVisibility(View.VISIBLE);
            tv_loan_day.setVisibility(View.VISIBLE);
            tv_service_charge.setVisibility(View.VISIBLE);
            tv_loan_money.setText(String.valueOf(CommonUtils.getStringFromFloat(loanMoney) + "元"));
            tv_loan_day.setText(String.valueOf(CommonUtils.getStringFromFloat(loanDay) + "天"));
            tv_service_charge.setText(String.valueOf(CommonUtils.getStringFromFloat(counter) + "元"));

        } else {
            tv_loan_money.setVisibility(View.INVISIBLE);
            tv_loan_day.setVisibility(View.INVISIBLE);
            tv_service_charge.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Progress is the index of loanMoney in moneys (the last match), scaled by a multiple that
     * gives small lists finer steps. For example, 5 amounts with the selection at index 2 give max
     * 5 * 10 = 50, multiple 10 and progress 20.
     */
    private void showMoneyView() {
        Log.e("ll_rr", "showMoneyView:" + moneys.size() + "  " + loanMoney);
        tv_loan_money_low.setText(CommonUtils.getStringFromFloat(lowMoney) + "元");
        tv_loan_money_high.setText(CommonUtils.getStringFromFloat(highMoney) + "元");
        int progress = 0;
        for (int i = 0; i < moneys.size(); i++) {
            if (loanMoney == moneys.get(i)) {
                progress = i;
            }
        }
        // The bands are 100 or more ×1, 50–99 ×2, 30–49 ×3, 10–29 ×5 and 1–9 ×10. An empty list
        // gets max 10 with progress left at 0.
        if (moneys.size() >= 100) {
            seekbar_money.setMax(moneys.size());
            seekbar_money.setMultiple(1);
        } else if (moneys.size() >= 50 && moneys.size() < 100) {
            seekbar_money.setMax(moneys.size() * 2);
            seekbar_money.setMultiple(2);
            progress = progress * 2;
        } else if (moneys.size() >= 30 && moneys.size() < 50) {
            seekbar_money.setMax(moneys.size() * 3);
            seekbar_money.setMultiple(3);
            progress = progress * 3;
        } else if (moneys.size() >= 10 && moneys.size() < 30) {
            seekbar_money.setMax(moneys.size() * 5);
            seekbar_money.setMultiple(5);
            progress = progress * 5;
        } else if (moneys.size() > 0 && moneys.size() < 10) {
            seekbar_money.setMax(moneys.size() * 10);
            seekbar_money.setMultiple(10);
            progress = progress * 10;
        } else {
            seekbar_money.setMax(10);
            seekbar_money.setMultiple(1);
        }
        seekbar_money.setLow(lowMoney);
        seekbar_money.setHigh(highMoney);
        seekbar_money.setDatas(moneys);
        seekbar_money.setProgress(progress);
    }


    /**
     * Uses the same size bands as showMoneyView, but progress is always 0. That matches the
     * shortest term, which the callers select on every rebuild or amount change.
     */
    private void showDayView() {
        Log.e("ll_rr", "showDayView:" + days.size());

        tv_loan_day_low.setText(CommonUtils.getStringFromFloat(lowDay) + "天");
        tv_loan_day_high.setText(CommonUtils.getStringFromFloat(highDay) + "天");
        if (days.size() >= 100) {
            seekbar_day.setMax(days.size());
            seekbar_day.setMultiple(1);
        } else if (days.size() >= 50 && days.size() < 100) {
            seekbar_day.setMax(days.size() * 2);
            seekbar_day.setMultiple(2);
        } else if (days.size() >= 30 && days.size() < 50) {
            seekbar_day.setMax(days.size() * 3);
            seekbar_day.setMultiple(3);
        } else if (days.size() >= 10 && days.size() < 30) {
            seekbar_day.setMax(days.size() * 5);
            seekbar_day.setMultiple(5);
        } else if (days.size() > 0 && days.size() < 10) {
            seekbar_day.setMax(days.size() * 10);
            seekbar_day.setMultiple(10);
        } else {
            seekbar_day.setMax(10);
            seekbar_day.setMultiple(1);
        }
        seekbar_day.setLow(lowDay);
        seekbar_day.setHigh(highDay);
        seekbar_day.setDatas(days);
        seekbar_day.setProgress(0);
    }


    /**
     * id is the product id from the loan dialog. The signature and the body share one timestamp.
     * On success, showLoanResult receives the new order id.
     */
    private void doLoan(String id) {
        if (Config.userInfo != null) {
            // A loan needs bank authentication data. Without it, the submit guard and loading
            // dialog are released and a toast is shown.
            if (Config.allUserAuthInfoEntity == null || Config.allUserAuthInfoEntity.getData() == null || Config.allUserAuthInfoEntity.getData().getBank() == null) {
                isLoan = false;
                DialogManager.getInstance().clearLoadDialog();
                CommonUtils.ToastS(_mActivity, "基础认证未完成，请先完成认证!");
            } else {
                String time = TimeUtils.getSignTime(System.currentTimeMillis());
                LoanSignBean bean = new LoanSignBean(RequestUrl.ADD_ORDER_ENUM, time, Config.BUSINESS_NUMBER, Config.userInfo.getUserId(), id);
                LoanPostBean entity = new LoanPostBean();
                entity.setUserId(Config.userInfo.getUserId());
                entity.setTimestamp(time);
                entity.setProductId(id);
                entity.setMerchantNo(Config.BUSINESS_NUMBER);
                entity.setService(RequestUrl.ADD_ORDER_ENUM);
                entity.setSignature(bean.getSign());
                presenter.doLoan(entity, "doLoan");
            }
        } else {
            Intent login = new Intent(_mActivity, LoanLoginActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            login.putExtra("type", "login");
            _mActivity.startActivity(login);
        }
    }

    /**
     * id is an order id. The device IMEI is part of both the signature and the body, so an empty
     * IMEI stops the request and asks MainActivity to fetch it; the user must then tap again.
     */
    private void doComfirm(String id) {
        if (Config.userInfo != null) {
            if (Config.allUserAuthInfoEntity == null || Config.allUserAuthInfoEntity.getData() == null || Config.allUserAuthInfoEntity.getData().getBank() == null) {
                isLoan = false;
                DialogManager.getInstance().clearLoadDialog();
                CommonUtils.ToastS(_mActivity, "基础认证未完成，请先完成认证!");
            } else {
                String time = TimeUtils.getSignTime(System.currentTimeMillis());
                if (TextUtils.isEmpty(Config.IMEI)) {
                    isLoan = false;
                    DialogManager.getInstance().clearLoadDialog();
                    CommonUtils.ToastS(_mActivity, "设备信息获取失败，请重试");
                    ((MainActivity) _mActivity).getIMEI();
                } else {
                    // The sign bean takes the same service, time, merchant, user, order id, device
                    // type and IMEI that are placed in the body below.
                    ComfirmOrderSignBean bean = new ComfirmOrderSignBean(RequestUrl.ORDER_COMFIRM_ENUM, time, Config.BUSINESS_NUMBER, Config.userInfo.getUserId(), id, "android", Config.IMEI);
                    ComfirmOrerPostBean entity = new ComfirmOrerPostBean();
                    entity.setDeviceNo(Config.IMEI);
                    entity.setMerchantNo(Config.BUSINESS_NUMBER);
                    entity.setDeviceType("android");
                    entity.setUserId(Config.userInfo.getUserId());
                    entity.setOrderId(id);
                    entity.setService(RequestUrl.ORDER_COMFIRM_ENUM);
                    entity.setTimestamp(time);
                    entity.setSignature(bean.getSign());
                    presenter.doComfirm(entity, "doLoan");
                }

            }
        } else {
            isLoan = false;
            DialogManager.getInstance().clearLoadDialog();
            Intent login = new Intent(_mActivity, LoanLoginActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            login.putExtra("type", "login");
            _mActivity.startActivity(login);
        }
    }

    private void setListener() {
        // Wraps the help row and the loan card in the throttled click handler.
        onClick(rl_help);
        onClick(card_loan);
        seekbar_money.setOnProgressChange(new MSeekBar1.OnProgressChange() {
            @Override
            public void progressChanged(float num) {
                Log.e("ll_rr", "金钱变化：" + num);
                if (isLoadData) {
                    if (num > 0 && num != loanMoney) {
                        loanMoney = num;
                        dayList.clear();
                        days.clear();
                        // Exact float match against the stored amounts. It works because the
                        // slider values come from moneys, which is filled from the same rows.
                        dayList = SQLite.select().from(LoanProductEntity.class).where(LoanProductEntity_Table.loanAmount.is(loanMoney)).orderBy(LoanProductEntity_Table.loanDays, true).queryList();
                        if (dayList.size() > 0) {
                            loanDay = dayList.get(0).getLoanDays();
                            selectProductId = dayList.get(0).getId();
                            counter = dayList.get(0).getAuctualAmount();
                            lowDay = dayList.get(0).getLoanDays();
                            highDay = dayList.get(dayList.size() - 1).getLoanDays();
                            showView();
                            for (int i = 0; i < dayList.size(); i++) {
                                days.add(dayList.get(i).getLoanDays());
                            }
                            showDayView();
                        }
                    }
                } else {
                    // Fallback steps are 100. For example, num 3 with lowMoney 500 gives 800. At
                    // the 7-day term the fee is 800 - 800 * 10 / 100 = 720.
                    loanMoney = lowMoney + num * 100;
                    if (tv_loan_money != null)
                        tv_loan_money.setVisibility(View.INVISIBLE);
                    counter = loanMoney - loanMoney * (10 + loanDay - 7) / 100f;
                    if (tv_service_charge != null)
                        tv_service_charge.setVisibility(View.INVISIBLE);
                }
            }
        });
        seekbar_day.setOnProgressChange(new MSeekBar1.OnProgressChange() {
            @Override
            public void progressChanged(float num) {
                Log.e("ll_rr", "期限变化：" + seekbar_day.getNowSelect());
                if (isLoadData) {
                    if (num > 0 && num != loanDay) {
                        loanDay = num;
                        LoanProductEntity loanProductEntity = SQLite.select().from(LoanProductEntity.class).where(LoanProductEntity_Table.loanDays.is(loanDay),
                                LoanProductEntity_Table.loanAmount.is(loanMoney)).querySingle();
                        if (loanProductEntity != null) {
                            selectProductId = loanProductEntity.getId();
                            counter = loanProductEntity.getAuctualAmount();
                            tv_loan_money.setText(String.valueOf(CommonUtils.getStringFromFloat(loanMoney) + "元"));
                            tv_loan_day.setText(String.valueOf(CommonUtils.getStringFromFloat(loanDay) + "天"));
                            tv_service_charge.setText(String.valueOf(CommonUtils.getStringFromFloat(counter) + "元"));
                        }
                    }
                } else {
                    // For example, num 3 with lowDay 7 gives 10 days. A 1000 amount then gives a
                    // fee of 1000 - 1000 * 13 / 100 = 870.
                    loanDay = dayLimit * (num / dayLimit) + lowDay;
                    if (tv_loan_day != null)
                        tv_loan_day.setVisibility(View.INVISIBLE);
                    counter = loanMoney - loanMoney * (10 + loanDay - 7) / 100f;
                    if (tv_service_charge != null)
                        tv_service_charge.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @Override
    public void doMainCallBack(DataSynEvent event) {
    }

    /**
     * The checks run in order and the first one that matches wins. Null auth data comes first,
     * then a blacklisted or refused account, then each missing item, then pending review and
     * failure. Each matching branch releases isLoan and shows a dialog whose type code decides
     * where it leads. The method returns true only when no branch matched.
     */
    private boolean checkLoan() {
        boolean isCheckedLoan = true;
        //判断限制条件
        if (Config.allUserAuthInfoEntity == null) {
            isLoan = false;
            showDialog("温馨提示", "您还未提交基础认证，请先完成基础认证后再来借款！", "去认证", "取消", "0");
            isCheckedLoan = false;
        } else if (Config.allUserAuthInfoEntity.getData() == null) {
            isLoan = false;
            showDialog("温馨提示", "您还未提交基础认证，请先完成基础认证后再来借款！", "去认证", "取消", "0");
            isCheckedLoan = false;
        } else if (Config.allUserAuthInfoEntity.getData().getAuthState() == null) {
            isLoan = false;
            showDialog("温馨提示", "您还未提交基础认证，请先完成基础认证后再来借款！", "去认证", "取消", "0");
            isCheckedLoan = false;
        } else if (StringStatus.Black.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo())) {
            isLoan = false;
            showDialog("温馨提示", "您的账号已被拉黑，请联系客服处理！", "知道了", "gone", "5");
            isCheckedLoan = false;
        } else if (StringStatus.Refused.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo())) {
            isLoan = false;
            showDialog("温馨提示", "您的基础认证审核被永久拒绝，请联系客服处理！", "知道了", "gone", "5");
            isCheckedLoan = false;
        } else if (StringStatus.WaittingSubmit.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getIdCard())) {
            isLoan = false;
            showDialog("温馨提示", "您还未提交身份认证,请完成身份认证！", "去认证", "取消", "1");
            isCheckedLoan = false;
        } else if (StringStatus.WaittingSubmit.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getBank())) {
            isLoan = false;
            showDialog("温馨提示", "您还未添加银行卡，请先添加银行卡！", "去添加", "取消", "2");
            isCheckedLoan = false;
        } else if (StringStatus.WaittingSubmit.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getBaseInfo())) {
            isLoan = false;
            showDialog("温馨提示", "您还未完善个人信息，请先完善资料！", "去完善", "取消", "3");
            isCheckedLoan = false;
        } else if (StringStatus.WaittingSubmit.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getContact())) {
            isLoan = false;
            showDialog("温馨提示", "您还未添加紧急联系人，请先添加！", "去添加", "取消", "4");
            isCheckedLoan = false;
        } else if (StringStatus.WaittingSubmit.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo())) {
            isLoan = false;
            showDialog("温馨提示", "您还未提交基础认证，请先完成基础认证后再来借款！", "去认证", "取消", "0");
            isCheckedLoan = false;
        } else if (StringStatus.WaittingCheck.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo())) {
            isLoan = false;
            showDialog("温馨提示", "您的基础认证信息正在审核，请等待审核通过后再借款！", "知道了", "gone", "5");
            isCheckedLoan = false;
        } else if (StringStatus.Failed.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo()) ||
                StringStatus.Failed.equals(Config.allUserAuthInfoEntity.getData().getAuthState().getIdCard())
                ) {
            isLoan = false;
            String message = "";
            String idCardFailed = Config.allUserAuthInfoEntity.getData().getAuthState().getIdCardFailedReason();
            // When both reasons exist, they are listed as items 1 and 2.
            String allInfoFailed = Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfoFailedReason();
            // The failure message always starts with a header. If neither reason text is present,
            // a generic failure line follows.
            message = message + "基础认证未通过审核：\n\n";
            isCheckedLoan = false;
            if (!TextUtils.isEmpty(idCardFailed) && !TextUtils.isEmpty(allInfoFailed)) {
                message = message + "　　1." + idCardFailed + ";\n";
                message = message + "　　2." + allInfoFailed + "。";
            } else if (!TextUtils.isEmpty(idCardFailed)) {
                message = message + "　　" + idCardFailed + "。";
            } else if (!TextUtils.isEmpty(allInfoFailed)) {
                message = message + "　　" + allInfoFailed + "。";
            } else {
                message = message + "　　认证失败。";
            }

            showDialog("温馨提示", message, "重新填写", "取消", "0");
        }
        return isCheckedLoan;
    }

    /**
     * Type codes: 0 and 6 go to the tab opened by coverTo(MainActivity.SECOND). 1, 2 and 3 open
     * identity, bank and personal-info authentication. 4 first asks for the contacts permission. 5
     * does nothing. The cancel button acts only for type 6, where it opens the loan record or the
     * login screen.
     */
    private void showDialog(String title, String content, String button, String button1, String type) {
        // Removes the loading dialog left from the card tap, so only the two-button dialog
        // remains.
        DialogManager.getInstance().clearLoadDialog();
        DialogManager.getInstance().showTwoButton(_mActivity, title, content, button, button1, new TwoButtonDialog.TwoButtonCallBack() {
            @Override
            public void onComfirm(String message) {
                if ("0".equals(type)) {
                    //去认证
                    ((MainActivity) _mActivity).coverTo(MainActivity.SECOND);
                } else if ("1".equals(type)) {
                    // Stores the loan_card flag before opening identity authentication; only this
                    // path sets it.
                    SPUtil.putBoolean(_mActivity, "loan_card", true);
                    Intent intent = new Intent(_mActivity, AuthActivity.class);
                    intent.putExtra("type", "basic");
                    intent.putExtra("load", "loan");
                    _mActivity.startActivity(intent);
                } else if ("2".equals(type)) {
                    Intent intent = new Intent(_mActivity, AuthActivity.class);
                    intent.putExtra("type", "bank");
                    intent.putExtra("load", "loan");
                    _mActivity.startActivity(intent);
                } else if ("3".equals(type)) {
                    Intent intent = new Intent(_mActivity, AuthActivity.class);
                    intent.putExtra("type", "personinfo");
                    intent.putExtra("load", "loan");
                    _mActivity.startActivity(intent);
                } else if ("4".equals(type)) {
                    String[] Perms = {Manifest.permission.READ_CONTACTS};
                    // Request code 100 is answered in okPermissionResult, which opens the contacts
                    // authentication.
                    Requestpermission(Perms, 100, "需要阅读联系人权限");
                } else if ("5".equals(type)) {

                } else if ("6".equals(type)) {
                    //去提额
                    ((MainActivity) _mActivity).coverTo(MainActivity.SECOND);
                }
            }

            @Override
            public void onCancel(String message) {
                if ("6".equals(type)) {
                    //去还款
                    Intent intent = null;
                    if (Config.userInfo == null) {
                        intent = new Intent(_mActivity, LoanLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("type", "login");
                    } else {
                        intent = new Intent(_mActivity, MineActivity.class);
                        intent.putExtra("type", "loan_record");
                    }
                    _mActivity.startActivity(intent);
                }
            }

            @Override
            public void onClose() {

            }
        });
    }

    @Override
    protected void okPermissionResult(int requestCode) {
        if (requestCode == 100) {
            //上传通信录
            Intent intent = new Intent(_mActivity, AuthActivity.class);
            intent.putExtra("type", "contacts");
            intent.putExtra("load", "loan");
            _mActivity.startActivity(intent);
        }
    }

    /**
     * At most one loan dialog is shown at a time. showLoanDialog dismisses any previous one first.
     */
    private LoanDialog loanDialog;

    private void showLoanDialog(LoanProductEntity loanProductEntity) {
        clearLoanDialog();
        loanDialog = new LoanDialog(_mActivity, loanProductEntity);
        loanDialog.show(new LoanDialog.OrderListener() {
            // Confirm and contract actions go through the handler as messages 7 and 8 with the
            // product id. Cancel releases the guard and drops any stored orderId.
            @Override
            public void onOk(long id) {
                //点击确定
                Message msg = Message.obtain();
                msg.what = 7;
                msg.obj = id;
                handler.sendMessage(msg);
            }

            @Override
            public void onAgree(long id) {
                //点击合同
                Message msg = Message.obtain();
                msg.what = 8;
                msg.obj = id;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel() {
                SPUtil.putString(_mActivity, "orderId", "");
                isLoan = false;
            }
        });

    }

    private void clearLoanDialog() {
        if (loanDialog != null && loanDialog.isShowing()) {
            loanDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        LongConnectEvent.getEvent().deleteObserver(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void showGetPayListResult(boolean flag) {

    }

    @Override
    public void showComlaintType(boolean flag) {

    }

    @Override
    public void showSetting(boolean flag) {

    }

    @Override
    public boolean onBackPressedSupport() {
        ((BaseFragmentActivity) mContext).onBackPressedSupport();
        return true;
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        if (o instanceof NetWorkEvent) {
            //网络监听
            if (Config.isForgount) {
                if ("1".equals(arg.toString())) {
                    ll_net_error.setVisibility(View.GONE);
                    getProductData();
                    if (Config.userInfo != null) {
                        getCredit();
                    }
                } else {
                    ll_net_error.setVisibility(View.VISIBLE);
                }
            }
        } else if (o instanceof LongConnectEvent) {
            if ("app available".equals(arg.toString())) {
                if (Config.isNetWorkAvailable) {
                    ll_net_error.setVisibility(View.GONE);
                    getProductData();
                    if (Config.userInfo != null) {
                        getCredit();
                    }
                } else {
                    ll_net_error.setVisibility(View.VISIBLE);
                }
            } else if ("login success".equals(arg.toString())) {
                Log.e("ll_rr", "login success");
                if (Config.userInfo != null) {
                    getProductData();
                    getCredit();
                }
            }
        }

    }

}
