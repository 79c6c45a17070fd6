/*
 * Shows the details of one loan record. It fetches the order by the id in its arguments through
 * LoanDetailPresenter, keeps the returned OrderDetailResultEntity, and renders amounts, fees,
 * status and dates according to the order's state string. A Handler orders startup: 100 ms after
 * initView it marks the page created, and at 1000 ms it starts the first load. Each successful
 * result posts a message that runs showView. Later loads come from pull-to-refresh or from the
 * page becoming visible again. Three throttled clicks read the stored entity to open repayment,
 * renewal or renewal-history pages, or open the login screen when Config.userInfo is null.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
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

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.mvp.entity.OrderDetailResultEntity;
import com.pelnemex.loan.mvp.entity.OverDueResultEntity;
import com.pelnemex.loan.mvp.entity.RenewResultEntity;
import com.pelnemex.loan.mvp.entity.RepayResultEntity;
import com.pelnemex.loan.mvp.presenter.LoanDetailPresenter;
import com.pelnemex.loan.mvp.view.IFragmentLoanDetail;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.ui.activity.OrderActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 *  类描述：借款记录详情页面
 */
public class FragmentLoanDetail extends BaseFragment implements IFragmentLoanDetail{
    /**
     * Views filled in by ButterKnife.bind in initView. They stay null until that call, so every
     * handler message and callback that touches them depends on initView having run first.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_borrow_date)
    TextView txtBorrowDate;
    @BindView(R.id.ll_borrow_date)
    LinearLayout ll_borrow_date;
    @BindView(R.id.txt_overdue_date)
    TextView txtOverdueDate;
    @BindView(R.id.txt_actual_arrival)
    TextView txtActualArrival;
    @BindView(R.id.txt_overdue_fee)
    TextView txtOverdueFee;
    @BindView(R.id.txt_repayment_date)
    TextView txtRepaymentDate;
    @BindView(R.id.btn_do_repayment)
    TextView btnDoRepayment;
    @BindView(R.id.btn_do_renew)
    TextView btnDoRenew;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_due_money)
    RelativeLayout rl_due_money;
    @BindView(R.id.rl_actual_money)
    RelativeLayout rl_actual_money;
    @BindView(R.id.rl_day)
    RelativeLayout rl_day;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.txt_penalty_money)
    TextView txtPenaltyMoney;
    @BindView(R.id.rl_penalty_money)
    RelativeLayout rl_penalty_money;
    @BindView(R.id.ll_loan_date)
    LinearLayout ll_loan_date;
    @BindView(R.id.txt_loan_date)
    TextView txt_loan_date;
    @BindView(R.id.ll_repayment_date)
    LinearLayout ll_repayment_date;
    @BindView(R.id.ll_overdue_date)
    LinearLayout ll_overdue_date;
    @BindView(R.id.ll_repaied_date)
    LinearLayout ll_repaied_date;
    @BindView(R.id.txt_repaied_date)
    TextView txt_repaied_date;
    /**
     * Order id read from the "id" argument in initView. When it is empty, refresh never calls the
     * presenter, and onSupportVisible skips refreshing.
     */
    private String orderId = "";
    private LoanDetailPresenter presenter;
    /**
     * Set by refresh just before a request and cleared in showResult. While it is true, a
     * pull-to-refresh only stops the spinner instead of firing a second request.
     */
    private boolean isLoadData = false;
    /**
     * Stays false until handler message 1 arrives 100 ms after initView. This keeps
     * onSupportVisible from loading during startup, when the delayed message 2 already does the
     * first load.
     */
    private boolean isCreate = false;
    /**
     * Checked together with isRenew in the pull-to-refresh listener; if either is true, the pull
     * is ignored.
     */
    private boolean isRepay=false;
    private boolean isRenew=false;
    /**
     * Last successful detail result, replaced on every successful load. The click handlers
     * serialize it to JSON for the next page, and showView reads it, so both see only the most
     * recent data.
     */
    private OrderDetailResultEntity mDataEntity;
    /**
     * Holds the three throttled click subscriptions made in initView. It is created once with the
     * fragment, and onDestroyView clears it.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Creates the fragment with the given bundle as its arguments; the bundle should carry the
     * order id under "id".
     */
    public static FragmentLoanDetail newInstance(Bundle bundle) {
        FragmentLoanDetail fragment = new FragmentLoanDetail();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads whenever the page becomes visible again, for example after returning from the pay
     * page. This happens only once startup is done, a user is set and an order id exists, so the
     * shown state reflects any payment made meanwhile.
     */
    @Override
    public void onSupportVisible() {
        if (isCreate) {
            if (Config.userInfo!=null){
                if (!TextUtils.isEmpty(orderId)) {
                    refresh();
                }
            }
        }
        super.onSupportVisible();
    }
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }
    @Override
    public int setLayout() {
        return R.layout.fragment_loan_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        //注册presenter生命周期
        presenter=new LoanDetailPresenter(this);
        addLifeCircle(presenter);
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("借款记录");
        // Each button goes through doOnclickAction, so repeated taps within 500 ms are dropped.
        doOnclickAction(btnDoRepayment);
        doOnclickAction(btnDoRenew);
        doOnclickAction(rl_help);
        orderId=bundle.getString("id");
        // Four colours for the swipe spinner, cycled while a load is running.
        refresh_layout.setColorSchemeResources(R.color.normol_blue, R.color.normol_green, R.color.normol_yellow, R.color.normol_red);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Without Config.userInfo, a pull stops the spinner and opens LoanLoginActivity
                // with type "login", reordering an existing instance to the front instead of
                // stacking a new one.
                if (Config.userInfo != null) {
                    // A pull starts a load only when no load is pending and neither flag is set;
                    // otherwise the spinner is stopped at once so it does not spin with no request
                    // behind it.
                    if (!isLoadData && !isRepay && !isRenew) {
                        refresh();
                    } else {
                        refresh_layout.setRefreshing(false);
                    }
                } else {
                    refresh_layout.setRefreshing(false);
                    Intent login = new Intent(mContext, LoanLoginActivity.class);
                    login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    login.putExtra("type", "login");
                    mContext.startActivity(login);
                }
            }
        });
        // Startup order: message 1 at 100 ms sets isCreate, the loading dialog shows now, and
        // message 2 at 1000 ms calls refresh. The dialog is cleared in showResult, so it stays up
        // until the first response arrives.
        handler.sendEmptyMessageDelayed(1,100);
        DialogManager.getInstance().showLoadingDialog(_mActivity,"");
        handler.sendEmptyMessageDelayed(2, 1000);
    }
    /**
     * Runs startup and rendering steps on the looper of the thread that created the fragment.
     * Message 1 marks startup done, 2 loads data, and 3 renders mDataEntity. Any other code is
     * ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    isCreate=true;
                    break;
                case 2:
                    refresh();
                    break;
                case 3:
                    showView();
                    break;
            }
        }
    };
    @Override
    public void initData() {
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * 注册防止重复点击事件
     * @param v
     */
    private void doOnclickAction(View v){
        // throttleFirst passes the first click and drops the others for the next 500 ms. For
        // example, taps at 0, 200 and 600 ms give two actions, at 0 and 600. The switch picks the
        // action by the clicked view's id.
        subscription.add(RxView.clicks(v)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        switch(v.getId()){
                            case R.id.btn_do_repayment:
                                // In "BadDebt" or "WaittingRepay", the repayment button opens
                                // FragmentOrderPay with type REPAY and the whole entity as JSON
                                // under "content". In "Prepare" it opens OrderActivity with the
                                // loan product id as a string. Any other state, or no loaded data,
                                // does nothing.
                                if (Config.userInfo!=null) {
                                    if (mDataEntity!=null&&mDataEntity.getData()!=null) {
                                        if ("BadDebt".equals(mDataEntity.getData().getState())
                                                ||"WaittingRepay".equals(mDataEntity.getData().getState())) {
                                            //还款
                                            Bundle RepayBundle = new Bundle();
                                            RepayBundle.putInt("type", FragmentOrderPay.REPAY);
                                            RepayBundle.putString("content", new Gson().toJson(mDataEntity));
                                            start(FragmentOrderPay.newInstance(RepayBundle));
                                        } else {
                                            if ("Prepare".equals(mDataEntity.getData().getState())) {
                                                Intent intent = new Intent(_mActivity, OrderActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                intent.putExtra("content", mDataEntity.getData().getLoanProduct().getId() + "");
                                                intent.putExtra("type", "order");
                                                _mActivity.startActivity(intent);
                                            }
                                        }
                                    }
                                }else{
                                    Intent login = new Intent(_mActivity, LoanLoginActivity.class);
                                    login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    login.putExtra("type", "login");
                                    _mActivity.startActivity(login);
                                }
                                break;
                            case R.id.btn_do_renew:
                                // Renewal is offered only in "BadDebt" or "WaittingRepay". It
                                // opens FragmentOrderPay with type RENEW and the same JSON
                                // content.
                                if (Config.userInfo!=null) {
                                    if (mDataEntity!=null&&mDataEntity.getData()!=null) {
                                        if ("BadDebt".equals(mDataEntity.getData().getState())
                                                ||"WaittingRepay".equals(mDataEntity.getData().getState())) {
                                            Bundle RenewBundle = new Bundle();
                                            RenewBundle.putInt("type", FragmentOrderPay.RENEW);
                                            RenewBundle.putString("content", new Gson().toJson(mDataEntity));
                                            start(FragmentOrderPay.newInstance(RenewBundle));
                                        }
                                    }
                                }else{
                                    Intent login = new Intent(_mActivity, LoanLoginActivity.class);
                                    login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    login.putExtra("type", "login");
                                    _mActivity.startActivity(login);
                                }
                                break;
                            case R.id.rl_help:
                                // Opens the renewal list only when the loaded order has at least
                                // one continuation entry, which is the same condition under which
                                // showView makes rl_help visible.
                                if (mDataEntity!=null&&mDataEntity.getData()!=null) {
                                    if (mDataEntity.getData().getContinuationList() != null
                                            && mDataEntity.getData().getContinuationList().size() > 0) {
                                        Bundle renew = new Bundle();
                                        renew.putString("content",new Gson().toJson(mDataEntity));
                                        start(FragmentRenewList.newInstance(renew));
                                    }
                                }
                                break;

                        }
                    }
                }));
    }
    /**请求结果回调，更新UI**/
    @Override
    public void showResult(boolean flag, String msg,OrderDetailResultEntity entity) {
        // Hides the dialog and spinner and clears isLoadData on both success and failure, so a new
        // pull can load again even after an error.
        DialogManager.getInstance().clearLoadDialog();
        refresh_layout.setRefreshing(false);
        isLoadData=false;
        if (flag){
            // On success the entity is stored first and rendering is posted as message 3, so
            // showView runs later on the handler's thread. On failure the old entity and view are
            // kept and only a toast shows msg.
            mDataEntity = entity;
            handler.sendEmptyMessage(3);
        }else{
            CommonUtils.ToastS(_mActivity, msg);
        }
    }

    @Override
    public void showRepayResult(boolean flag, String msg,RepayResultEntity result) {

    }

    @Override
    public void showRenewResult(boolean flag, String msg,RenewResultEntity entity) {

    }

    /**
     * Releases the click subscriptions held in the field before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        // clear() unsubscribes the current click subscriptions but leaves the container usable.
        // When initView runs again for a recreated view, new subscriptions can still be added to
        // the same field.
        if (subscription!=null&&!subscription.isUnsubscribed()) {
            subscription.clear();
        }
        super.onDestroyView();

    }
/**刷新数据**/
    private void refresh() {
        // isLoadData is set before the id check. The presenter is asked for the detail only when
        // orderId is non-empty, and its answer arrives through showResult.
        isLoadData=true;
        if (!TextUtils.isEmpty(orderId)) {
            presenter.getLoanRecordDetail(orderId);
        }
    }

    /**
     * Renders mDataEntity. If no entity is stored, the main layout is made invisible. Otherwise
     * the amount, days and creation date are always shown, fees are summed, and then the state
     * string chooses which buttons and date rows appear.
     */
    private void showView(){
        if (mDataEntity!=null) {
            ll_main.setVisibility(View.VISIBLE);
            String date=CommonUtils.getCommonDate(mDataEntity.getData().getCreateTime());
            txtBorrowDate.setText(date);
            txtMoney.setText(CommonUtils.getStringFromFloat(mDataEntity.getData().getLoanProduct().getLoanAmount())+"元");
            txtDate.setText(CommonUtils.getStringFromFloat(mDataEntity.getData().getLoanProduct().getLoanDays()) + "天");
        //判断逾期罚息是否显示 逾期
            if (mDataEntity.getData().getOverdueList()!=null
                    &&mDataEntity.getData().getOverdueList().size()>0){
                // Sums fee and penalty over all overdue entries. For example, fees of 600 and 500
                // give 1100, which is at least 1000, so the fee is shown in red; fees of 400 and
                // 500 give 900, shown in #111111. Whenever there are entries, the penalty is shown
                // in red.
                float OverdueFee=0;
                float PenaltyMoney=0;
                for (OverDueResultEntity item:mDataEntity.getData().getOverdueList()){
                    OverdueFee=OverdueFee+item.getOverdueFee();
                    PenaltyMoney=PenaltyMoney+item.getExtraOverdueFee();
                }
                txtOverdueFee.setText(CommonUtils.getStringFromFloat(OverdueFee)+"元");
                txtPenaltyMoney.setText(CommonUtils.getStringFromFloat(PenaltyMoney)+"元");
                if (OverdueFee>=1000){
                    txtOverdueFee.setTextColor(_mActivity.getResources().getColor(R.color.red));
                }else{
                    txtOverdueFee.setTextColor(Color.parseColor("#111111"));
                }
                txtPenaltyMoney.setTextColor(_mActivity.getResources().getColor(R.color.red));
            }else{
                // With no overdue entries, both amounts show as 0 and in the normal dark colour,
                // overwriting any red left from an earlier render.
                txtOverdueFee.setText("0元");
                txtPenaltyMoney.setText("0元");
                txtOverdueFee.setTextColor(Color.parseColor("#111111"));
                txtPenaltyMoney.setTextColor(Color.parseColor("#111111"));
            }
            txtActualArrival.setText(CommonUtils.getStringFromFloat(mDataEntity.getData().getActualPayAmount())+"元");
            // The help row only appears as a text "续期详情" link when continuation entries exist. The
            // same check gates the rl_help click.
            if (mDataEntity.getData().getContinuationList()!=null
                    &&mDataEntity.getData().getContinuationList().size()>0){
                tv_help.setText("续期详情");
                iv_help.setVisibility(View.GONE);
                tv_help.setVisibility(View.VISIBLE);
                rl_help.setVisibility(View.VISIBLE);
            }else{
                rl_help.setVisibility(View.GONE);
            }
//WaittingCheck:待审核 CheckFailed:审核失败 WaittingPay:待放款 Paid:已放款 WaittingRepay:待还款 BadDebt:逾期（坏账）
//Repaid:已还款 Prepare:订单准备
            if ("WaittingCheck".equals(mDataEntity.getData().getState())){
                // Orders still under review, rejected ones, and ones awaiting payout hide both
                // buttons and all four date rows.
                tv_status.setText("审核中");
                tv_status.setTextColor(_mActivity.getResources().getColor(R.color.base_gray_text_color2));
                btnDoRepayment.setVisibility(View.INVISIBLE);
                btnDoRenew.setVisibility(View.INVISIBLE);

                ll_loan_date.setVisibility(View.GONE);
                ll_repayment_date.setVisibility(View.GONE);
                ll_overdue_date.setVisibility(View.GONE);
                ll_repaied_date.setVisibility(View.GONE);
            }
            else if ("CheckFailed".equals(mDataEntity.getData().getState())){
                tv_status.setText("审核失败");
                tv_status.setTextColor(_mActivity.getResources().getColor(R.color.red));
                btnDoRepayment.setVisibility(View.INVISIBLE);
                btnDoRenew.setVisibility(View.INVISIBLE);

                ll_loan_date.setVisibility(View.GONE);
                ll_repayment_date.setVisibility(View.GONE);
                ll_overdue_date.setVisibility(View.GONE);
                ll_repaied_date.setVisibility(View.GONE);
            }
            else if ("WaittingPay".equals(mDataEntity.getData().getState())){
                tv_status.setText("待放款");
                tv_status.setTextColor(_mActivity.getResources().getColor(R.color.base_gray_text_color2));
                btnDoRepayment.setVisibility(View.INVISIBLE);
                btnDoRenew.setVisibility(View.INVISIBLE);

                ll_loan_date.setVisibility(View.GONE);
                ll_repayment_date.setVisibility(View.GONE);
                ll_overdue_date.setVisibility(View.GONE);
                ll_repaied_date.setVisibility(View.GONE);
            }else if ("Paid".equals(mDataEntity.getData().getState())){
                // Paid orders hide both buttons and show only the loan date, and only when payDate
                // is non-empty.
                tv_status.setText("已放款");
                tv_status.setTextColor(_mActivity.getResources().getColor(R.color.normol_blue));
                btnDoRepayment.setVisibility(View.INVISIBLE);
                btnDoRenew.setVisibility(View.INVISIBLE);

                ll_repayment_date.setVisibility(View.GONE);
                ll_overdue_date.setVisibility(View.GONE);
                ll_repaied_date.setVisibility(View.GONE);

                if (TextUtils.isEmpty(mDataEntity.getData().getPayDate())) {
                    ll_loan_date.setVisibility(View.GONE);
                }else{
                    ll_loan_date.setVisibility(View.VISIBLE);
                    String d1= CommonUtils.getCommonDate(mDataEntity.getData().getPayDate());
                    // Dates are reformatted from the first ten characters of getCommonDate's
                    // output. "YYYY-MM-DD" splits on "-" into three parts and becomes YYYY年MM月DD日.
                    // Shorter strings, or those with fewer than three parts, are shown unchanged.
                    if (d1.length()>=10){
                        String[] str=d1.substring(0,10).split("-");
                        if (str.length>=3){
                            txt_loan_date.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        }else{
                            txt_loan_date.setText(d1);
                        }
                    }else{
                        txt_loan_date.setText(d1);
                    }
                }
            }
            else if ("Repaid".equals(mDataEntity.getData().getState())){
                // Repaid orders hide both buttons and show the loan date, the due repayment date
                // and the overdue row, each only if present. They also show the date of the first
                // repayment record.
                tv_status.setText("已还款");
                tv_status.setTextColor(_mActivity.getResources().getColor(R.color.normol_green));
                btnDoRepayment.setVisibility(View.INVISIBLE);
                btnDoRenew.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(mDataEntity.getData().getPayDate())) {
                    ll_loan_date.setVisibility(View.GONE);
                }else{
                    ll_loan_date.setVisibility(View.VISIBLE);
                    String d1= CommonUtils.getCommonDate(mDataEntity.getData().getPayDate());
                    if (d1.length()>=10){
                        String[] str=d1.substring(0,10).split("-");
                        if (str.length>=3){
                            txt_loan_date.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        }else{
                            txt_loan_date.setText(d1);
                        }
                    }else{
                        txt_loan_date.setText(d1);
                    }
                }
                if (TextUtils.isEmpty(mDataEntity.getData().getRepayDate())) {
                    ll_repayment_date.setVisibility(View.GONE);
                }else{
                    ll_repayment_date.setVisibility(View.VISIBLE);
                    String s=CommonUtils.getCommonDate(mDataEntity.getData().getRepayDate());
                    if (s.length()>=10){
                        String[] str=s.substring(0,10).split("-");
                        if (str.length>=3){
                            txtRepaymentDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        }else{
                            txtRepaymentDate.setText(s);
                        }
                    }else{
                        txtRepaymentDate.setText(s);
                    }
                }

                if (mDataEntity.getData().getOverdueList()!=null
                        && mDataEntity.getData().getOverdueList().size() > 0) {
                    ll_overdue_date.setVisibility(View.VISIBLE);
                    // The overdue row shows the number of overdue entries followed by 天.
                    txtOverdueDate.setText(mDataEntity.getData().getOverdueList().size()+"天");
                } else {
                    ll_overdue_date.setVisibility(View.GONE);
                }

                if (mDataEntity.getData().getRepaymentList()!=null
                        && mDataEntity.getData().getRepaymentList().size() > 0) {
                    // The repaid-date row uses the createTime of the first entry in the repayment
                    // list and is hidden when that list is empty or its time is empty.
                    if (!TextUtils.isEmpty(mDataEntity.getData().getRepaymentList().get(0).getCreateTime())){
                        ll_repaied_date.setVisibility(View.VISIBLE);

                        String s= CommonUtils.getCommonDate(mDataEntity.getData().getRepaymentList().get(0).getCreateTime());
                        if (s.length()>=10){
                            String[] str=s.substring(0,10).split("-");
                            if (str.length>=3){
                                txt_repaied_date.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                            }else{
                                txt_repaied_date.setText(s);
                            }
                        }else{
                            txt_repaied_date.setText(s);
                        }

                    }else{
                        ll_repaied_date.setVisibility(View.GONE);
                    }
                } else {
                    ll_repaied_date.setVisibility(View.GONE);
                }

            }
            else if ("BadDebt".equals(mDataEntity.getData().getState())){
                // Bad-debt orders show both buttons, matching the states the click handlers
                // accept. Loan, due and overdue rows appear when their data exists, and the
                // repaid-date row is hidden.
                tv_status.setText("坏账");
                tv_status.setTextColor(_mActivity.getResources().getColor(R.color.red));
                btnDoRepayment.setVisibility(View.VISIBLE);
                btnDoRenew.setVisibility(View.VISIBLE);


                if (TextUtils.isEmpty(mDataEntity.getData().getPayDate())) {
                    ll_loan_date.setVisibility(View.GONE);
                }else{
                    ll_loan_date.setVisibility(View.VISIBLE);
                    String d1= CommonUtils.getCommonDate(mDataEntity.getData().getPayDate());
                    if (d1.length()>=10){
                        String[] str=d1.substring(0,10).split("-");
                        if (str.length>=3){
                            txt_loan_date.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        }else{
                            txt_loan_date.setText(d1);
                        }
                    }else{
                        txt_loan_date.setText(d1);
                    }
                }
                if (TextUtils.isEmpty(mDataEntity.getData().getRepayDate())) {
                    ll_repayment_date.setVisibility(View.GONE);
                }else{
                    ll_repayment_date.setVisibility(View.VISIBLE);
                    String s=CommonUtils.getCommonDate(mDataEntity.getData().getRepayDate());
                    if (s.length()>=10){
                        String[] str=s.substring(0,10).split("-");
                        if (str.length>=3){
                            txtRepaymentDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        }else{
                            txtRepaymentDate.setText(s);
                        }
                    }else{
                        txtRepaymentDate.setText(s);
                    }
                }
                if (mDataEntity.getData().getOverdueList()!=null
                        && mDataEntity.getData().getOverdueList().size() > 0) {
                    ll_overdue_date.setVisibility(View.VISIBLE);
                    txtOverdueDate.setText(mDataEntity.getData().getOverdueList().size()+"天");
                } else {
                    ll_overdue_date.setVisibility(View.GONE);
                }
                ll_repaied_date.setVisibility(View.GONE);
            }
            else if ("WaittingRepay".equals(mDataEntity.getData().getState())){
                // Orders awaiting repayment show both buttons and fill the same rows as "BadDebt".
                // The date text views are also made visible directly, in addition to the row
                // toggles below.
                tv_status.setText("待还款");
                tv_status.setTextColor(_mActivity.getResources().getColor(R.color.normol_orange));


                btnDoRenew.setVisibility(View.VISIBLE);
                btnDoRepayment.setVisibility(View.VISIBLE);
                txtRepaymentDate.setVisibility(View.VISIBLE);
                txtOverdueDate.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(mDataEntity.getData().getPayDate())) {
                    ll_loan_date.setVisibility(View.GONE);
                }else{
                    ll_loan_date.setVisibility(View.VISIBLE);
                    String d1= CommonUtils.getCommonDate(mDataEntity.getData().getPayDate());
                    if (d1.length()>=10){
                        String[] str=d1.substring(0,10).split("-");
                        if (str.length>=3){
                            txt_loan_date.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        }else{
                            txt_loan_date.setText(d1);
                        }
                    }else{
                        txt_loan_date.setText(d1);
                    }
                }
                if (TextUtils.isEmpty(mDataEntity.getData().getRepayDate())) {
                    ll_repayment_date.setVisibility(View.GONE);
                }else{
                    ll_repayment_date.setVisibility(View.VISIBLE);
                    String s=CommonUtils.getCommonDate(mDataEntity.getData().getRepayDate());
                    if (s.length()>=10){
                        String[] str=s.substring(0,10).split("-");
                        if (str.length>=3){
                            txtRepaymentDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        }else{
                            txtRepaymentDate.setText(s);
                        }
                    }else{
                        txtRepaymentDate.setText(s);
                    }
                }
                if (mDataEntity.getData().getOverdueList()!=null
                        && mDataEntity.getData().getOverdueList().size() > 0) {
                    ll_overdue_date.setVisibility(View.VISIBLE);
                    txtOverdueDate.setText(mDataEntity.getData().getOverdueList().size()+"天");
                } else {
                    ll_overdue_date.setVisibility(View.GONE);
                }
                ll_repaied_date.setVisibility(View.GONE);
            }
        }else{
            ll_main.setVisibility(View.INVISIBLE);
        }
    }
}
