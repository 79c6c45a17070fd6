/*
 * Hosts the app's three tab containers under a bottom bar and keeps the session alive from the
 * background. On start, initView binds views, records the screen size and creates the base-info
 * presenter. It also asks for the phone-state permission so the device ID can be stored in
 * Config.IMEI, and registers this activity as an Observer of the network and long-connection
 * events. Those events trigger a silent re-login with saved credentials whenever Config.userInfo
 * is null. A successful login fills Config, notifies the long connection and registers push
 * aliases. The observers are removed again in onDestroy.
 */
package com.pelnemex.loan.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.near.utils.LogUtil;
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.BaseMainFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.event.LongConnectEvent;
import com.pelnemex.loan.event.NetWorkEvent;
import com.pelnemex.loan.mvp.entity.LoginPostBean;
import com.pelnemex.loan.mvp.entity.LoginResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.LoginSignBean;
import com.pelnemex.loan.mvp.presenter.GetBaseInfoPresenter;
import com.pelnemex.loan.mvp.view.IBaseInfo;
import com.pelnemex.loan.ui.fragment.FragmentAuth;
import com.pelnemex.loan.ui.fragment.FragmentAuthContainer;
import com.pelnemex.loan.ui.fragment.FragmentLoad;
import com.pelnemex.loan.ui.fragment.FragmentLoadContainer;
import com.pelnemex.loan.ui.fragment.FragmentPersonCenter;
import com.pelnemex.loan.ui.fragment.FragmentPersonContainer;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;
import com.pelnemex.loan.widgets.BottomBar;
import com.pelnemex.loan.widgets.BottomBarTab;
import com.umeng.message.UTrack;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseFragmentActivity implements BaseMainFragment.OnBackToFirstListener, IBaseInfo, Observer {
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    private GetBaseInfoPresenter presenter;
    /**
     * Four slots, but only indices 0 to 2 (FIRST, SECOND, THIRD) are ever filled. The bottom bar's
     * tab position indexes this array directly, so the order in which tabs are added must match
     * these constants.
     */
    private BaseFragment[] mFragments = new BaseFragment[4];
    public final static int FIRST = 0;
    public final static int SECOND = 1;
    public final static int THIRD = 2;
    /**
     * Filled by getDisplayInfomation during initView and zero before that. On API 17 and later
     * they hold the full display size from getRealSize.
     */
    public int pwidth = 0;
    public int pheight = 0;
    @Override
    public int setLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        getDisplayInfomation();
        presenter = new GetBaseInfoPresenter(this, this);
        // If the permission is already granted, okPermissionResult runs at once, so Config.IMEI
        // can be set before initView returns.
        getIMEI();
        // Both observables outlive this activity, so these registrations must be paired with the
        // deleteObserver calls in onDestroy.
        NetWorkEvent.getEvent().addObserver(this);//网络监听
        LongConnectEvent.getEvent().addObserver(this);//长连接监听
        // A non-null result means the containers already exist, for example after the activity is
        // recreated. Loading them again would add a second copy, so the existing instances are
        // only looked up.
        BaseFragment indexFragment = findFragment(FragmentLoadContainer.class);
        if (indexFragment == null) {
            mFragments[FIRST] = FragmentLoadContainer.newInstance("借款");
            mFragments[SECOND] = FragmentAuthContainer.newInstance("认证");
            mFragments[THIRD] = FragmentPersonContainer.newInstance("我的");
            // Adds all three containers into fl_container in one step and leaves the one at FIRST
            // visible.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            // 已恢复的Fragment,重新取得引用
            mFragments[FIRST] = indexFragment;
            mFragments[SECOND] = findFragment(FragmentAuthContainer.class);
            mFragments[THIRD] = findFragment(FragmentPersonContainer.class);
        }

        // Tabs are added in the same order as the mFragments indices, so tab 0 is the FIRST
        // container, tab 1 the SECOND and tab 2 the THIRD.
        bottomBar.addItem(new BottomBarTab(this, R.drawable.ic_loan_press, R.drawable.ic_loan_default, "借款"))
                .addItem(new BottomBarTab(this, R.drawable.ic_authentication_press, R.drawable.ic_authentication_default, "认证"))
                .addItem(new BottomBarTab(this, R.drawable.ic_mine_press, R.drawable.ic_mine_default, "我的"));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
                // Resets the tab being left back to its root child page, so returning to that tab
                // starts at its first page. The false argument keeps the root page itself on the
                // stack.
                BaseFragment currentFragment = mFragments[position];
                if (currentFragment != null ) {
                    if (currentFragment instanceof FragmentLoadContainer) {
                        currentFragment.popToChild(FragmentLoad.class, false);
                    } else if (currentFragment instanceof FragmentAuthContainer) {
                        currentFragment.popToChild(FragmentAuth.class, false);
                    } else if (currentFragment instanceof FragmentPersonContainer) {
                        currentFragment.popToChild(FragmentPersonCenter.class, false);
                    }
                }
            }

            @Override
            public void onTabReselected(int position) {
                BaseFragment currentFragment = mFragments[position];
                // The count is taken from the container's own child back stack: 1 means only the
                // root page is open, and more than 1 means the user has gone deeper.
                int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();

                // 如果不在该类别Fragment的主页,则回到主页;
                if (count > 1) {
                    if (currentFragment instanceof FragmentLoadContainer) {
                        currentFragment.popToChild(FragmentLoad.class, false);
                    } else if (currentFragment instanceof FragmentAuthContainer) {
                        currentFragment.popToChild(FragmentAuth.class, false);
                    } else if (currentFragment instanceof FragmentPersonContainer) {
                        currentFragment.popToChild(FragmentPersonCenter.class, false);
                    }
                    return;
                }else if(count ==1){
                    //通知当前管理的fragment  执行刷新
                    DataSynEvent dataSynEvent =new DataSynEvent();
                    // The command is the tab position as text, so reselecting tab 2 while on its
                    // root page posts "2" for the matching fragment to refresh.
                    dataSynEvent.setCommand(position+"");
                    EventBus.getDefault().post(dataSynEvent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The results come back through the show* callbacks below, which take no action in this
        // activity.
        presenter.getComplaintType("ignore");
        presenter.getSetting();
    }

    @Override
    protected void onDestroy() {
        NetWorkEvent.getEvent().deleteObserver(this);
        LongConnectEvent.getEvent().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void onBackToFirstFragment() {
        bottomBar.setCurrentItem(FIRST);
    }

    @Override
    public void onBackPressedSupport() {
        // Pops a fragment only when the activity-level back stack holds more than one entry;
        // otherwise back goes to the double-press exit.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            exitBy2Click();      //调用双击退出函数
        }
    }

    /**
     * position must be 0, 1 or 2, because those are the only filled slots. The same fragment is
     * passed as both the one to show and the one to hide.
     */
    public void coverTo(int position) {
        bottomBar.setCurrentItem(position);
        showHideFragment(mFragments[position], mFragments[position]);
    }


    private void getDisplayInfomation() {
        int osversion = android.os.Build.VERSION.SDK_INT;
        Point point = new Point();
        // getRealSize only exists from API 17. Older devices use getSize, which can leave out the
        // area taken by system bars.
        if (osversion >= 17) {
            getWindowManager().getDefaultDisplay().getRealSize(point);
        } else {
            getWindowManager().getDefaultDisplay().getSize(point);
        }
        pwidth = point.x;
        pheight = point.y;

    }

    @Override
    public void showGetPayListResult(boolean success) {

    }

    @Override
    public void showUserInfo(boolean success, String reason) {

    }

    @Override
    public void showComlaintType(boolean success) {

    }

    @Override
    public void showSetting(boolean success) {

    }

    /**
     * 是否可以登录
     */
    @Override
    public void update(Observable o, Object arg) {
        // Called by both observables. For a network event, the argument "1" starts a re-login, but
        // only while the app is in the foreground and no user is logged in.
        if(o instanceof NetWorkEvent){
            if("1".equals(arg.toString()) && Config.isForgount && Config.userInfo ==null){//登录过后又断网的用户数据,再次登录,获取token
                // Credentials come from the "USERNAME" and "PASSWORD" preference keys; if either
                // is empty, no login is attempted.
                String phone =  SPUtil.getString(this,"USERNAME");
                String psw =  SPUtil.getString(this,"PASSWORD");
                if(!TextUtils.isEmpty(phone)&& !TextUtils.isEmpty(psw)){
                    doLogin(phone,psw);
                }

            }
        }else if (o instanceof LongConnectEvent){//长连接监听
            // When the long connection becomes available and the network is up, this re-logs in if
            // needed and fetches the complaint types again.
            if("app available".equals(arg.toString())){
                if(Config.isNetWorkAvailable){
                    if(Config.userInfo ==null){//登录过后又断网的用户数据,再次登录,获取token
                        String phone =  SPUtil.getString(this,"USERNAME");
                        String psw =  SPUtil.getString(this,"PASSWORD");
                        if(!TextUtils.isEmpty(phone)&& !TextUtils.isEmpty(psw)){
                            doLogin(phone,psw);
                        }
                    }
                    if(presenter !=null){
                        /**
                         * 获取投诉原因
                         */
                        presenter.getComplaintType("ignore");
                    }
                }
            }else if("app inavailable".equals(arg.toString())){

            }
        }
    }

    /**
     * Sends a signed JSON login request tagged "doLogin" on the application's shared Volley queue.
     * Failures and timeouts do nothing, and any exception while handling the reply is only
     * printed. That leaves Config.userInfo null, so the next network or connection event tries
     * again.
     */
    private void doLogin(String phone,String psw){
        VolleyUtil.getCommonPost(this, "doLogin", Config.getUrl()+RequestUrl.ACTION_LOGIN, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String result) {
                try {
                    LoginResultEntity entity = new Gson().fromJson(result, LoginResultEntity.class);
                    // Only result code "0" counts as success; any other code leaves the session
                    // state unchanged.
                    if("0".equals(entity.getResultCode())){
                        Config.userInfo =entity;
                        Config.USER_KEY =entity.getToken();
                        LongConnectEvent.getEvent().sendMessage("login success");//长连接登录
                        //友盟alias设置
                        BaseApplication.getInstance().getPushAgent().addAlias(Config.BUSINESS_NUMBER, "Merchant", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                LogUtil.logD("商户号注册成功");
                            }
                        });
                        // Registers the user ID alias only after Config.userInfo has been set on
                        // the line above, so it reads the newly returned user.
                        BaseApplication.getInstance().getPushAgent().addAlias(Config.userInfo.getUserId(), "User", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                LogUtil.logD("用户注册成功");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(String errInfo) {

            }

            @Override
            public void onTimeOut(String requestType) {

            }

            @Override
            public void setStringParams(Map<String, String> maps) {

            }

            @Override
            public String setJsonParams() {
                // The timestamp is computed once and used both in the signature bean and in the
                // body's timestamp field, so the signed value and the sent value always match.
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                LoginSignBean bean = new LoginSignBean(RequestUrl.LOGIN_ENUM, t, Config.BUSINESS_NUMBER, phone, psw);
                LoginPostBean entity = new LoginPostBean();
                entity.setService(RequestUrl.LOGIN_ENUM);
                entity.setMerchantNo(Config.BUSINESS_NUMBER);
                entity.setSignature(bean.getSign());
                entity.setTimestamp(t);
                entity.setCellphone(phone);
                entity.setPassword(psw);
                return new Gson().toJson(entity);
            }

            @Override
            public Map<String, String> setHead() {
                // This header carries no signature; the signature travels in the JSON body
                // instead.
                return HeaderUtil.makeNoSignHeader();
            }

        },BaseApplication.getInstance().getQueue());
    }

    @Override
    protected void Requestpermission(String[] pers, int code, String hint) {
        // The hint is stored before any checks, so it is set even when no request is made.
        this.hint =hint;
        // An empty array does nothing at all: there is no request and no call to
        // okPermissionResult.
        if (pers.length != 0) {//需要申请权限
            // The returned list holds the permissions not yet granted. An empty list means
            // everything was granted earlier, and otherwise only the missing permissions are
            // requested.
            List<String> peritList =isPermissionsAllGranted(pers);
            if(peritList.size()==0){//表示之前都被允许的
                okPermissionResult(code);
            }else{
                // The system reports the result to onRequestPermissionsResult with this same code.
                requestPermissions(peritList.toArray(new String[peritList.size()]), code);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; it is treated as a cancel, with
        // no dialog and no success path.
        if (grantResults.length == 0) { // 请求被中断，当作取消
            return;
        }
        // A single denied permission is enough to show the dialog and skip the success handling.
        for(int j:grantResults){
            if(j !=PackageManager.PERMISSION_GRANTED){
                popAlterDialog();
                return;
            }
        }
            okPermissionResult(requestCode);
    }

    @Override
    protected void okPermissionResult(int code) {
        // Only code 100, the phone-state request made by getIMEI, has any effect here; other codes
        // are ignored.
        switch (code){
            case 100:
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // getPhoneCount and getDeviceId(int) need API 23. On devices with more than one
                // SIM slot, slot 0's ID is used.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && tm.getPhoneCount()>1){//getPhoneCount、getDeviceId(int) 自 API 23 起才有
                    Config.IMEI= tm.getDeviceId(0);//双卡IMEI1
                }else{
                    Config.IMEI= tm.getDeviceId();//单卡IMEI1
                }
                break;
        }
    }




    /**
     * Request code 100 is what links this request to the case in okPermissionResult.
     */
    public void getIMEI(){
        String[] Perms={Manifest.permission.READ_PHONE_STATE};
        Requestpermission(Perms,100,"需要获取设备号权限");
    }
}
