package com.pelnemex.loan.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.pelnemex.loan.mvp.base.BaseActivityVew;
import com.pelnemex.loan.mvp.base.MvpPresenter;
import com.pelnemex.loan.util.DialogManager;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Fragment 基类：布局加载、Presenter 生命周期、可见性回调，以及在同一个 FragmentManager 回退栈里的页面跳转。
 * 回退栈的每一项以 Fragment 类名为名字和 tag。
 */
public abstract class BaseFragment extends Fragment implements IComponentContainer, BaseActivityVew {

    public FragmentActivity _mActivity;
    public Context mContext;
    public View root;
    //本页的 arguments
    public Bundle bundle;

    private LifeCycleComponentManager mComponentContainer = new LifeCycleComponentManager();
    private boolean isFragmentActive = false;
    //对用户可见（已 resume、未隐藏、父 Fragment 也可见）
    private boolean isSupportVisible = false;
    private boolean isLazyInit = false;
    private Bundle mSavedInstanceState;

    //startForResult 的返回值，本页出栈时交给发起页
    private int mResultCode = 0;
    private Bundle mResultData;

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void doMainCallBack(DataSynEvent event);

    //返回按钮：交给宿主 Activity 的返回处理
    public View.OnClickListener ExitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        bundle = getArguments();
        root = inflater.inflate(setLayout(), container, false);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentActive = true;
        mComponentContainer.onBecomesVisibleFromPartiallyInvisible();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentActive = false;
        mComponentContainer.onBecomesPartiallyInvisible();
        updateSupportVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        mComponentContainer.onBecomesVisibleFromTotallyInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        mComponentContainer.onBecomesTotallyInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        isFragmentActive = false;
        mComponentContainer.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // 被 startForResult 打开的页面出栈时，把结果交回发起页（没设置结果时为 0 和 null）
        if (isRemoving() && getTargetFragment() instanceof BaseFragment) {
            ((BaseFragment) getTargetFragment()).onFragmentResult(getTargetRequestCode(), mResultCode, mResultData);
        }
        super.onDestroy();
    }

    /**
     * 重新计算可见性，变化时回调 onLazyInitView（第一次可见）、onSupportVisible / onSupportInvisible，并通知子 Fragment
     */
    void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).isSupportVisible);
        if (visible == isSupportVisible) {
            return;
        }
        isSupportVisible = visible;
        if (visible) {
            if (!isLazyInit) {
                isLazyInit = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : activeFragments(getChildFragmentManager())) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateSupportVisible();
                }
            }
        }
    }

    static List<Fragment> activeFragments(FragmentManager fm) {
        List<Fragment> list = new ArrayList<>();
        List<Fragment> all = fm.getFragments();
        if (all != null) {
            for (Fragment f : all) {
                if (f != null && f.isAdded()) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * 第一次对用户可见时调用一次
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * 返回键：返回 true 表示已处理，false 交给上一级
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    //在本页所在的容器里打开新页面，本页隐藏并留在回退栈中
    public void start(BaseFragment to) {
        String tag = to.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(getId(), to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    //打开新页面，它出栈时本页的 onFragmentResult 收到 requestCode 和它设置的结果
    public void startForResult(BaseFragment to, int requestCode) {
        to.setTargetFragment(this, requestCode);
        start(to);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    //本页出栈
    public void pop() {
        getFragmentManager().popBackStack();
    }

    //子回退栈退到 cls 页面，includeTarget 为 true 时连它一起退掉
    public void popToChild(Class<?> cls, boolean includeTarget) {
        getChildFragmentManager().popBackStack(cls.getName(),
                includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    //在子容器里放入根页面
    public void loadRootFragment(int containerId, BaseFragment to) {
        String tag = to.getClass().getName();
        getChildFragmentManager().beginTransaction()
                .add(containerId, to, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T findChildFragment(Class<T> cls) {
        return (T) getChildFragmentManager().findFragmentByTag(cls.getName());
    }

    public void hideSoftInput() {
        View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : root;
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 没有名字时不申请；已授权直接回调 okPermissionResult，否则向系统申请，被拒时由宿主弹出提示框
     */
    protected void Requestpermission(String permissionName, int requestCode, String defeat) {
        if (!TextUtils.isEmpty(permissionName)) {
            Requestpermission(new String[]{permissionName}, requestCode, defeat);
        }
    }

    protected void Requestpermission(String[] permissions, int requestCode, String defeat) {
        ((BaseActivity) _mActivity).hint = defeat;
        if (permissions.length != 0) {
            List<String> perList = ((BaseActivity) _mActivity).isPermissionsAllGranted(permissions);
            if (perList.size() == 0) {
                okPermissionResult(requestCode);
            } else {
                requestPermissions(perList.toArray(new String[perList.size()]), requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) { // 请求被中断，当作取消
            return;
        }
        for (int item : grantResults) {
            if (item != PackageManager.PERMISSION_GRANTED) {
                popAlterDialog();
                return;
            }
        }
        okPermissionResult(requestCode);
    }

    protected void okPermissionResult(int requestCode) {
    }

    public void popAlterDialog() {
        ((BaseActivity) _mActivity).popAlterDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMAINCallBack(DataSynEvent event) {
        doMainCallBack(event);
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        mComponentContainer.addComponent(component);
    }

    @Override
    public Context getmContext() {
        return mContext;
    }

    @Override
    public boolean isActive() {
        return isFragmentActive;
    }

    /**
     * 带生命周期的 Presenter 跟随本页：页面视图销毁时它们收到 onDestroy
     */
    @Override
    public void addLifeCircle(MvpPresenter mvpPresenter) {
        if (mvpPresenter instanceof LifeCycleComponent) {
            addComponent((LifeCycleComponent) mvpPresenter);
        }
    }

    @Override
    public void showLoadDialog(String flag) {
        if (!TextUtils.isEmpty(flag)) {
            DialogManager.getInstance().showLoadingDialog(_mActivity, flag);
        } else {
            DialogManager.getInstance().showLoadingDialog(_mActivity, "正在加载...");
        }
    }

    @Override
    public void closeLoadDialog() {
        DialogManager.getInstance().clearLoadDialog();
    }

    @Override
    public void intent(Class cls, boolean finsh) {
        startActivity(new Intent(_mActivity, cls));
        if (finsh) {
            _mActivity.finish();
        }
    }

    @Override
    public void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
