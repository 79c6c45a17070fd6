/*
 * Runs the feedback screen. The user types up to 160 characters and submits them as a signed
 * request through the presenter, or opens a dialog of customer service numbers and dials one once
 * call permission is granted. Clicks and focus changes arrive as throttled RxBinding streams that
 * initView sets up and onDestroyView tears down. The isFeedback flag blocks repeat submissions
 * until showResult reports back, and the phone field carries the chosen number from the dialog
 * callback to okPermissionResult. When business contact info is not loaded yet, the presenter
 * fetches it and showPhoneResult builds the same dialog the service tap would.
 */
package com.pelnemex.loan.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.FeedBackPostBean;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.presenter.PostOpinionPresenter;
import com.pelnemex.loan.mvp.view.IFragmentPostOpinion;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.widgets.ServiceDialog;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

public class FragmentPostOpinion extends BaseFragment implements IFragmentPostOpinion,View.OnTouchListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_count)
    TextView txtCount;
    @BindView(R.id.ic_customer_service)
    ImageView icCustomerService;
    @BindView(R.id.btn_comfirm)
    TextView btn_comfirm;
    @BindView(R.id.ll_feedkack)
    LinearLayout ll_feedkack;
    @BindView(R.id.tv_service)
    TextView tv_service;
    /**
     * Created in initView and registered with addLifeCircle, so it is null before initView runs.
     */
    private PostOpinionPresenter presenter;
    /**
     * At most one service dialog is kept. Building a new one first dismisses the previous one if
     * it is still showing, and onDestroyView dismisses whatever is left.
     */
    private ServiceDialog dialog;
    /**
     * Collects every click subscription made by onClick, so one clear call in onDestroyView drops
     * them all. It is created with the fragment, so it already exists when initView adds to it.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * The focus subscription is kept apart from the composite and is unsubscribed on its own in
     * onDestroyView.
     */
    private Subscription fouceSub;

    /**
     * Set to true when a submission is sent and reset in showResult. While it is true, further
     * confirm taps only show a toast and send nothing.
     */
    private boolean isFeedback = false;
    /**
     * Holds the number taken from the chosen dialog entry. okPermissionResult reads it to build
     * the dial URI, so it is set before the permission request is made.
     */
    private String phone = "";

    public static FragmentPostOpinion newInstance(Bundle bundle) {
        FragmentPostOpinion fragment = new FragmentPostOpinion();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_post_opinion;
    }

    @Override
    public void initView() {
        // Binding has to come first, because every annotated view field used below stays null
        // until it runs.
        ButterKnife.bind(this, root);
        presenter = new PostOpinionPresenter(this);
        addLifeCircle(presenter);
        txtTitle.setText("意见反馈");
        // Each call attaches its own throttled click stream. The shared handler switches on the
        // view id, so one method serves back, confirm and service.
        onClick(rlBack);
        onClick(btn_comfirm);
        onClick(tv_service);
        onFocousChang(edtContent);

        // Both touch listeners feed onTouch, which moves focus into the edit box or takes it away.
        edtContent.setOnTouchListener(this);
        ll_feedkack.setOnTouchListener(this);

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 160. For example, 42 typed
                // characters show "42/160".
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().length() <= 160) {
                        txtCount.setText(s.toString().length() + "/160");
                    } else {
                        // Replacing the text fires this callback again with exactly 160
                        // characters, which takes the branch above and shows "160/160". Pasting
                        // 170 characters therefore keeps the first 160.
                        edtContent.setText(s.toString().substring(0, 160));
                    }
                } else {
                    txtCount.setText("0/160");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Subscriptions and dialogs are released before super.onDestroyView, so no throttled
        // callback or dialog outlives the views it touches.
        subscription.clear();
        unsubscribe(fouceSub);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clears any loading dialog that a request still in flight left on screen.
        DialogManager.getInstance().clearLoadDialog();
        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent dataSynEvent) {

    }

    private void onClick(final View view) {
        // throttleFirst lets the first tap through and drops any tap within the next 500 ms. Taps
        // at 0, 300 and 600 ms pass the first and third only.
        subscription.add(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (view.getId()) {
                    case R.id.rl_back:
                        ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
                        break;
                    case R.id.btn_comfirm:
                        // With no logged-in user, confirm opens the login screen instead of
                        // submitting.
                        if (Config.userInfo != null) {
                            if (isFeedback) {
                                CommonUtils.ToastS(_mActivity, "正在提交...");
                            } else {
                                String content = edtContent.getText().toString().trim();
                                if (!TextUtils.isEmpty(content)) {
                                    // The flag is set before the loading dialog and the request,
                                    // so a tap that arrives while the request runs falls into the
                                    // "submitting" branch.
                                    isFeedback = true;
                                    DialogManager.getInstance().showLoadingDialog(_mActivity, "");
                                    // The same timestamp t feeds both the signature bean and the
                                    // entity, so the signature and the sent timestamp come from
                                    // one value.
                                    String t = TimeUtils.getSignTime(System.currentTimeMillis());
                                    BaseAuthSignBean bean = new BaseAuthSignBean(RequestUrl.FEEDBACK_ENUM, t, Config.BUSINESS_NUMBER, Config.userInfo.getUserId());
                                    FeedBackPostBean entity = new FeedBackPostBean();
                                    entity.setSignature(bean.getSign());
                                    entity.setContent(content);
                                    entity.setTimestamp(t);
                                    entity.setUserId(Config.userInfo.getUserId());
                                    entity.setService(RequestUrl.FEEDBACK_ENUM);
                                    entity.setMerchantNo(Config.BUSINESS_NUMBER);
                                    presenter.doFeedBack(entity, "doFeedBack");
                                } else {
                                    CommonUtils.ToastS(_mActivity, "意见反馈内容不能为空");
                                }
                            }
                        } else {
                            Intent intent = new Intent(_mActivity, LoanLoginActivity.class);
                            intent.putExtra("type", "login");
                            // REORDER_TO_FRONT brings an existing login activity to the front
                            // instead of stacking another one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            _mActivity.startActivity(intent);
                        }
                        break;
                    case R.id.tv_service:
                        //连接客服
                        if (Config.BusinessInfo != null && !TextUtils.isEmpty(Config.BusinessInfo.getTelephone())) {
                            try {
                                // The telephone value is split on commas, and only the first three
                                // entries are used. An input of "a,b,c,d" shows a, b and c, and d
                                // is ignored.
                                String[] phones = Config.BusinessInfo.getTelephone().split(",");
                                String phone1 = "";
                                String phone2 = "";
                                String phone3 = "";
                                if (phones.length >= 3) {
                                    phone1 = phones[0];
                                    phone2 = phones[1];
                                    phone3 = phones[2];
                                } else if (phones.length == 2) {
                                    phone1 = phones[0];
                                    phone2 = phones[1];
                                    phone3 = "";
                                } else if (phones.length == 1) {
                                    phone1 = phones[0];
                                    phone2 = "";
                                    phone3 = "";
                                }
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Slots without a number get empty strings, so the dialog receives
                                // three number arguments in every case.
                                if (phones.length >= 3) {
                                    dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "客服:" + phone2, "客服:" + phone3, "取消");
                                } else if (phones.length == 2) {
                                    dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "客服:" + phone2, "", "取消");
                                } else if (phones.length == 1) {
                                    dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "", "", "取消");
                                }
                                dialog.show(new ServiceDialog.TwoButtonCallBack() {
                                    @Override
                                    public void onComfirm(String message) {
                                        if (!TextUtils.isEmpty(message)) {
                                            // Each entry was built as "客服:" plus a number, so the
                                            // second piece after splitting on the colon is the
                                            // number. For example, "客服:12345" gives "12345".
                                            String[] str = message.split(":");
                                            if (str.length > 1) {
                                                phone = str[1];
                                                String[] Perms = {Manifest.permission.CALL_PHONE};
                                                // Request code 100 is the one okPermissionResult
                                                // matches to start dialing.
                                                Requestpermission(Perms, 100, "需要拨打电话权限");
                                            }
                                        }
                                    }
                                    @Override
                                    public void onCancel(String message) {
                                    }
                                });
                            } catch (Exception e) {
                                // Any exception while parsing, building or showing the dialog ends
                                // in this toast instead of leaving the screen.
                                e.printStackTrace();
                                CommonUtils.ToastS(mContext, "客服电话获取出错");
                            }
                        } else {
                            // With no contact info yet, a loading dialog shows while the presenter
                            // fetches it. The true argument comes back as show in showPhoneResult,
                            // which then opens the dialog.
                            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                            presenter.getBusinessInfo(true);
                        }
                        break;
                }
            }
        }));
    }

    private void onFocousChang(View view) {
        // Only loss of focus matters. It hides the soft keyboard using the edit box's window
        // token, and events within 200 ms of the last one are dropped.
        fouceSub = RxView.focusChanges(view).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                switch (view.getId()) {
                    case R.id.edt_content:
                        if (!aBoolean) {
                            //失去焦点时隐藏软键盘
                            InputMethodManager imm = (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
                        }
                        break;
                }
            }
        });
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edt_content:
                if (edtContent != null) {
                    // Focusability is restored before requestFocus because a touch on the layout
                    // may have turned it off, and requestFocus does nothing on an unfocusable
                    // view.
                    edtContent.setFocusable(true);
                    edtContent.setFocusableInTouchMode(true);
                    edtContent.requestFocus();
                }
                break;
            case R.id.ll_feedkack:
                if (edtContent != null) {
                    // Making the edit box unfocusable takes its focus away, and the focus stream
                    // turns that into hiding the keyboard.
                    edtContent.setFocusable(false);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch to the views' normal handling, so the edit box still
        // places its cursor.
        return false;
    }
    /**
     * 意见反馈结果返回
     */
    @Override
    public void showResult(boolean flag, String msg) {
        // The flag is reset and the loading dialog cleared on both outcomes, so a failed
        // submission can be sent again.
        isFeedback = false;
        DialogManager.getInstance().clearLoadDialog();
        // On success the screen closes through the activity's back handling after the thanks
        // toast.
        if (flag) {
            CommonUtils.ToastS(_mActivity, "感谢您的反馈");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        } else {
            CommonUtils.ToastS(_mActivity, msg);
        }
    }

    @Override
    protected void okPermissionResult(int requestCode) {
        if (requestCode == 100) {
            // ACTION_DIAL opens the dialer with the number filled in from phone. NEW_TASK is set
            // on the intent before it starts.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void showPhoneResult(boolean flag, String msg, boolean show) {
        // The loading dialog is cleared whether or not the fetch succeeded.
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            // When show is false, a successful fetch only clears the loading dialog and opens
            // nothing.
            if (show) {
                if (Config.BusinessInfo != null && !TextUtils.isEmpty(Config.BusinessInfo.getTelephone())) {
                    try {
                        // This repeats the parsing and dialog setup from the service tap branch,
                        // so any change has to be made in both places.
                        String[] phones = Config.BusinessInfo.getTelephone().split(",");
                        String phone1 = "";
                        String phone2 = "";
                        String phone3 = "";
                        if (phones.length >= 3) {
                            phone1 = phones[0];
                            phone2 = phones[1];
                            phone3 = phones[2];
                        } else if (phones.length == 2) {
                            phone1 = phones[0];
                            phone2 = phones[1];
                            phone3 = "";
                        } else if (phones.length == 1) {
                            phone1 = phones[0];
                            phone2 = "";
                            phone3 = "";
                        }
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (phones.length >= 3) {
                            dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "客服:" + phone2, "客服:" + phone3, "取消");
                        } else if (phones.length == 2) {
                            dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "客服:" + phone2, "", "取消");
                        } else if (phones.length == 1) {
                            dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "", "", "取消");
                        }
                        dialog.show(new ServiceDialog.TwoButtonCallBack() {
                            @Override
                            public void onComfirm(String message) {
                                if (!TextUtils.isEmpty(message)) {
                                    String[] str = message.split(":");
                                    if (str.length > 1) {
                                        phone = str[1];
                                        String[] Perms = {Manifest.permission.CALL_PHONE};
                                        Requestpermission(Perms, 100, "需要拨打电话权限");
                                    }
                                }
                            }
                            @Override
                            public void onCancel(String message) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.ToastS(mContext, "客服电话获取出错");
                    }
                }
            }
        } else {
            // On failure, the presenter's message is shown as it stands.
            CommonUtils.ToastS(mContext, msg);
        }
    }
}
