/*
 * Runs the loan app's account screen. The header shows either a masked phone number or a login
 * button, depending on whether Config.userInfo is set, and a banner shows when the network is
 * down. Taps on the rows open the login, settings, loan-record, message, help and upgrade screens.
 * initView binds the views, creates the presenter and fills the header, then queues a delayed
 * message that sets isCreate so that later onSupportVisible calls refresh the same state. The
 * service row reads comma-separated numbers from Config.BusinessInfo and dials a chosen one after
 * the permission callback.
 */
package com.pelnemex.loan.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.pelnemex.loan.event.LongConnectEvent;
import com.pelnemex.loan.event.NetWorkEvent;
import com.pelnemex.loan.mvp.presenter.PersonCenterPresenter;
import com.pelnemex.loan.mvp.view.IFragmentPersonCenter;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.ui.activity.MineActivity;
import com.pelnemex.loan.ui.activity.WebActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.NetWorkIsAvailable;
import com.pelnemex.loan.widgets.ServiceDialog;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * 我的
 */
public class FragmentPersonCenter extends BaseFragment implements IFragmentPersonCenter, Observer {
    /**
     * Every BindView field is assigned by the generated binding when ButterKnife.bind runs at the
     * start of initView, and the binding sets each one back to null on unbind.
     */
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.btn_up)
    Button btn_up;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_loan_record)
    LinearLayout ll_loan_record;
    @BindView(R.id.ll_my_message)
    LinearLayout ll_my_message;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    /**
     * Each onClickAction call adds its subscription here; onDestroyView clears all of them.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Set true only by handler message 1, which is posted 100 ms after initView. Until then
     * onSupportVisible skips its banner and header refresh and leaves the state that initView set.
     */
    private boolean isCreate = false;
    @BindView(R.id.ll_net_error)
    LinearLayout ll_net_error;
    private PersonCenterPresenter presenter;
    private ServiceDialog dialog;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, so handleMessage and the isCreate write it makes run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 comes from the sendEmptyMessageDelayed call at the end of initView.
                case 1:
                    isCreate = true;
                    break;
                case 9:
                    String version = (String) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds the number chosen in the service dialog between the CALL_PHONE permission request and
     * okPermissionResult, which builds the tel: URI from it.
     */
    private String phone = "";

    /**
     * Builds the fragment with the given string stored in its arguments Bundle under the key
     * "argument".
     */
    public static FragmentPersonCenter newInstance(String argument) {
        Bundle args = new Bundle();
        args.putString("argument", argument);
        FragmentPersonCenter fragment = new FragmentPersonCenter();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The phone number last placed in the header. It is read from the stored "USERNAME" string, or
     * after a login notification from the auth info entity when that entity has a cellphone.
     */
    private String cellPhone = "";

    /**
     * Re-checks connectivity and login state each time the fragment becomes visible, but only once
     * isCreate is set. It then subscribes to both event sources before calling the superclass.
     */
    @Override
    public void onSupportVisible() {
        if (isCreate) {
            if (NetWorkIsAvailable.isInternetConnected(_mActivity)) {
                // Config.isNetWorkAvailable is written here so that the "app available" branch of
                // update can later pick the banner state from it.
                Config.isNetWorkAvailable = true;
                ll_net_error.setVisibility(View.GONE);
            } else {
                Config.isNetWorkAvailable = false;
                ll_net_error.setVisibility(View.VISIBLE);

            }
            if (Config.userInfo != null) {
                //展示手机号
                cellPhone = SPUtil.getString(_mActivity, "USERNAME");
                // Masks the number by keeping the first three and last four characters with four
                // asterisks between them, for example "13812345678" becomes "138****5678". Numbers
                // of seven or fewer characters are shown as they are, and the length check keeps
                // both substring calls in range.
                if (cellPhone.length() > 7) {
                    String p = cellPhone.substring(0, 3);
                    p = p + "****";
                    p = p + cellPhone.substring(cellPhone.length() - 4, cellPhone.length());
                    tv_name.setText(p);
                } else {
                    tv_name.setText(cellPhone);
                }
                tv_name.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.GONE);
            } else {
                tv_name.setVisibility(View.GONE);
                btn_login.setVisibility(View.VISIBLE);
            }
        }
        // Observers are added on every visible call and removed in onSupportInvisible, so update
        // runs only while the fragment is shown. java.util.Observable skips an observer it already
        // holds, so a repeated add creates no duplicate.
        NetWorkEvent.getEvent().addObserver(this);
        LongConnectEvent.getEvent().addObserver(this);
        super.onSupportVisible();

    }

    /**
     * Unregisters from both event sources, which stops banner and header updates while the
     * fragment is hidden.
     */
    @Override
    public void onSupportInvisible() {
        NetWorkEvent.getEvent().deleteObserver(this);
        LongConnectEvent.getEvent().deleteObserver(this);
        super.onSupportInvisible();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_person_center;
    }

    @Override
    public void initView() {
        // Binding must come first, because every later step in this method reads the bound views.
        ButterKnife.bind(this, root);
        presenter = new PersonCenterPresenter(this);

        // Requests business info only when none is cached yet, passing false. The service row
        // passes true when it needs the numbers, and showResult opens the service dialog only when
        // its isShow flag is true.
        if (Config.BusinessInfo == null) {
            presenter.getBusinessInfo(false);
        }
        // The same header logic as onSupportVisible: a masked number when a user is logged in,
        // otherwise the login button.
        if (Config.userInfo != null) {
            //展示手机号
            cellPhone = SPUtil.getString(_mActivity, "USERNAME");
            if (cellPhone.length() > 7) {
                String p = cellPhone.substring(0, 3);
                p = p + "****";
                p = p + cellPhone.substring(cellPhone.length() - 4, cellPhone.length());
                tv_name.setText(p);
            } else {
                tv_name.setText(cellPhone);
            }

            tv_name.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.GONE);
        } else {
            tv_name.setVisibility(View.GONE);
            btn_login.setVisibility(View.VISIBLE);
        }

        // Delays the isCreate flag by 100 ms so that a visibility callback arriving right after
        // creation does not redo the header work.
        handler.sendEmptyMessageDelayed(1, 100);

        // Each call adds one throttled click subscription to the composite. onDestroyView releases
        // all of them, so a later initView can register them again without stacking listeners.
        onClickAction(rl_setting);
        onClickAction(btn_up);
        onClickAction(btn_login);
        onClickAction(ll_my_message);
        onClickAction(ll_loan_record);
        onClickAction(ll_service);
        onClickAction(ll_help);
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent mDataSynEvent) {

    }


    /**
     * 绑定事件
     *
     * @param v 控件
     */
    private void onClickAction(final View v) {
        subscription.add(RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (v.getId()) {
                    case R.id.btn_login://登录
                        Intent login = new Intent(mContext, LoanLoginActivity.class);
                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing LoanLoginActivity in
                        // this task to the front instead of starting a second one.
                        login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        login.putExtra("type", "login");
                        mContext.startActivity(login);
                        break;
                    case R.id.btn_up:
                        //升级
                        Intent up = new Intent(_mActivity, WebActivity.class);
                        up.putExtra("type", "up");
                        _mActivity.startActivity(up);
                        break;
                    case R.id.rl_setting://设置
                        Intent intent;
                        // The settings, loan-record and message rows all need a user. Without
                        // Config.userInfo they open the login screen; with it they open
                        // MineActivity, and the "type" extra names the page to show.
                        if (Config.userInfo == null) {
                            intent = new Intent(_mActivity, LoanLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("type", "login");
                        } else {
                            intent = new Intent(_mActivity, MineActivity.class);
                            intent.putExtra("type", "setting");
                        }
                        _mActivity.startActivity(intent);
                        break;
                    case R.id.ll_loan_record://借款记录
                        Intent Record;
                        if (Config.userInfo == null) {
                            Record = new Intent(_mActivity, LoanLoginActivity.class);
                            Record.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            Record.putExtra("type", "login");
                        } else {
                            Record = new Intent(_mActivity, MineActivity.class);
                            Record.putExtra("type", "loan_record");
                        }
                        _mActivity.startActivity(Record);
                        break;
                    case R.id.ll_my_message://我的消息
                        Intent message;
                        if (Config.userInfo == null) {
                            message = new Intent(_mActivity, LoanLoginActivity.class);
                            message.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            message.putExtra("type", "login");
                        } else {
                            message = new Intent(_mActivity, MineActivity.class);
                            message.putExtra("type", "news");
                        }
                        _mActivity.startActivity(message);
                        break;
                    case R.id.ll_service://客服
                        // With no cached telephone, this row shows a loading dialog and requests
                        // business info with true. showResult then removes the loading dialog and,
                        // on success, opens the service dialog itself.
                        if (Config.BusinessInfo == null || TextUtils.isEmpty(Config.BusinessInfo.getTelephone())) {
                            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                            presenter.getBusinessInfo(true);
                        } else {
                            try {
                                // Only the first three comma-separated entries are used. For
                                // example "A,B,C,D" fills three slots, while "A" fills phone1 and
                                // leaves the other two slots empty.
                                String[] phones = Config.BusinessInfo.getTelephone().split(",");
                                String phone1 = "", phone2 = "", phone3 = "";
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
                                // Any service dialog already showing is dismissed before the field
                                // is reassigned, so no shown dialog is left without a reference.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                if (phones.length >= 3) {
                                    dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "客服:" + phone2, "客服:" + phone3, "取消");
                                } else if (phones.length == 2) {
                                    dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "客服:" + phone2, "", "取消");
                                } else if (phones.length == 1) {
                                    dialog = new ServiceDialog(_mActivity, "客服电话", "客服:" + phone1, "", "", "取消");

                                }
                                // The confirm callback gets the chosen label, such as "客服:123".
                                // Splitting on ":" gives "客服" and "123", so phone becomes "123".
                                // The permission request uses code 100, which okPermissionResult
                                // matches.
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
                                // Any exception while splitting the numbers or building the dialog
                                // is printed and reported to the user as a toast.
                                e.printStackTrace();
                                CommonUtils.ToastS(mContext, "客服电话获取出错");
                            }
                        }

                        break;
                    case R.id.ll_help://帮助
                        Intent help = new Intent(_mActivity, WebActivity.class);
                        help.putExtra("type", "help");
                        _mActivity.startActivity(help);
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // Dismisses a service dialog that is still showing before the view goes away.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Every stored click subscription is released here.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.clear();
        super.onDestroyView();
    }

    @Override
    protected void okPermissionResult(int requestCode) {
        switch (requestCode) {
            case 100://拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        ((BaseFragmentActivity) mContext).onBackPressedSupport();
        return true;
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof NetWorkEvent) {
            if ("1".equals(o.toString())) {
                if (Config.isForgount) {
                    ll_net_error.setVisibility(View.GONE);
                }
            } else {
                if (Config.isForgount) {
                    ll_net_error.setVisibility(View.VISIBLE);
                }
            }
        } else if (observable instanceof LongConnectEvent) {
            if ("app available".equals(o.toString())) {
                if (Config.isNetWorkAvailable) {
                    ll_net_error.setVisibility(View.GONE);
                } else {
                    ll_net_error.setVisibility(View.VISIBLE);
                }
            } else if ("login success".equals(o.toString())) {
                if (Config.userInfo != null) {
                    //展示手机号
                    if (Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null
                            && Config.allUserAuthInfoEntity.getData().getBaseInfo() != null && !TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCellphone())) {
                        cellPhone = Config.allUserAuthInfoEntity.getData().getBaseInfo().getCellphone();
                    } else {
                        cellPhone = SPUtil.getString(_mActivity, "USERNAME");
                    }
                    if (cellPhone.length() > 7) {
                        String p = cellPhone.substring(0, 3);
                        p = p + "****";
                        p = p + cellPhone.substring(cellPhone.length() - 4, cellPhone.length());
                        tv_name.setText(p);
                    } else {
                        tv_name.setText(cellPhone);
                    }
                    tv_name.setVisibility(View.VISIBLE);
                    btn_login.setVisibility(View.GONE);
                } else {
                    tv_name.setVisibility(View.GONE);
                    btn_login.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void showResult(boolean flag, String msg, boolean isShow) {
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            if (isShow && Config.BusinessInfo != null && !TextUtils.isEmpty(Config.BusinessInfo.getTelephone())) {
                try {
                    // Uses the same rule as the service row: at most three comma-separated
                    // numbers, with unused slots passed as empty strings.
                    String[] phones = Config.BusinessInfo.getTelephone().split(",");
                    String phone1 = "", phone2 = "", phone3 = "";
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
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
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
        } else {
            CommonUtils.ToastS(mContext, msg);
        }
    }


}
