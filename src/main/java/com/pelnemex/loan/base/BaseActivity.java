/*
 * Base for the app's screens. onCreate sets the subclass's layout, loads an icon font, registers
 * on the EventBus, adds a keyboard-hiding touch listener and tints the system bar, then calls
 * initView and initData. Lifecycle callbacks keep an active flag and forward each visibility
 * change to a component manager, to which presenters are attached. onDestroy closes the loading
 * dialog and undoes the registration. Helpers cover keyboard control, a stored unique id,
 * double-press exit, permission requests that end in okPermissionResult or a settings dialog,
 * loading dialogs and navigation.
 */
package com.pelnemex.loan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.near.base.SuperBaseActivity;
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.manage.FontManager;
import com.pelnemex.loan.mvp.base.BaseActivityVew;
import com.pelnemex.loan.mvp.base.BasePresenter;
import com.pelnemex.loan.mvp.base.MvpPresenter;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.Subscription;

/**
 * 容易内存泄漏
 */
public abstract class BaseActivity extends SuperBaseActivity implements IComponentContainer, BaseActivityVew {

    /**
     * One per activity, built with this activity's context and the hint of its first pop. Later
     * hint changes do not alter its message.
     */
    public AlertDialog alertDialog;

    //退出程序判断
    public boolean isExit = false;
    /**
     * Message for the permission dialog; each Requestpermission call sets it to its defeat
     * argument.
     */
    public String hint = "";

    public abstract void initData();

    public abstract int setLayoutID();

    public abstract void initView();

    /**
     * Runs on the main thread for each DataSynEvent posted to the default EventBus while this
     * activity is registered, from onCreate to onDestroy.
     */
    public abstract void doMainCallBack(DataSynEvent event);

    /**
     * Receives every visibility change below and passes it to added components, such as presenters
     * attached through addLifeCircle.
     */
    private LifeCycleComponentManager mComponentContainer = new LifeCycleComponentManager();
    //记录对应Activity的生命周期
    private boolean isActivityActive = true;
    //设置字体
    public Typeface iconFont;

    /**
     * Click listener that only finishes this activity.
     */
    public View.OnClickListener ExitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Both stay 0 until getDisplaySize is called.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that subclasses can find their views.
        setContentView(setLayoutID());
        iconFont = FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf");
        // Registered once here and unregistered in onDestroy; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        setTouchListener(this);
        initSystemBar();
        initView();
        initData();
    }

    public void resetHeadFont(){

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isActivityActive = true;
        mComponentContainer.onBecomesVisibleFromTotallyInvisible();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityActive = true;
        mComponentContainer.onBecomesVisibleFromPartiallyInvisible();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isActivityActive is true from onRestart or onResume until onPause, and false while
        // paused, stopped or destroyed; presenters read it through isActive.
        isActivityActive = false;
        mComponentContainer.onBecomesPartiallyInvisible();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityActive = false;
        mComponentContainer.onBecomesTotallyInvisible();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed before the window goes away, and the EventBus is
        // unregistered before super.onDestroy.
        closeLoadDialog();
        EventBus.getDefault().unregister(this);
        isActivityActive = false;
        mComponentContainer.onDestroy();
        super.onDestroy();
    }

    /**
     * 该方法主要针对点击编辑框外时收键盘
     */
    protected static void setTouchListener(final Activity context) {
        context.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard using the focused view's window token, or the content view's
                // token if nothing has focus. Returning false lets the touch go on to normal
                // handling.
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (context.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
                } else {
                    imm.hideSoftInputFromWindow(context.findViewById(android.R.id.content)
                            .getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Gives every img tag the style width:100%;height:auto;, replacing any style it had. It
     * returns the whole parsed document, which Jsoup wraps in html, head and body. For example,
     * <img src=a> comes back inside a body with that style added. On any exception it returns an
     * empty string.
     */
    public String getNewContent(String htmltext) {
        String s = "";
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("style", "width:100%;height:auto;");
            }
            s = doc.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    //展示键盘
    public void showInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    //隐藏键盘
    public void hideInput() {
        // peekDecorView returns null before the window's decor exists; then nothing is hidden.
        View v = getWindow().peekDecorView();
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void hideInputByEdittext(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    //获得唯一标示
    public String getUniqueID() {
        // Reads the stored id and makes and saves a new UUID only if it is missing or empty, so
        // later calls return the same value until the preferences are cleared.
        String ID = SPUtil.getString(this, "UniqueID", null);
        if (ID == null || ID.isEmpty()) {
            ID = CommonUtils.getUUID();
            SPUtil.putString(this, "UniqueID", ID);
        }
        return ID;
    }

    //2次退出函数
    public void exitBy2Click() {
        // The first press sets isExit and shows a toast, and a new Timer clears the flag after
        // 2000 ms on its own thread. A second press within those 2 s finishes the activity and
        // ends the process.
        Timer tExit = null;
        if (!isExit) {
            isExit = true;
            ToastShort("再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMAINCallBack(DataSynEvent event) {
        doMainCallBack(event);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initSystemBar(){
        CommonUtils.initSystemBar(this, getResources().getColor(R.color.grey));
    }

    /**
     * From API 17, getRealSize reports the full display, including system bars; older versions use
     * getSize, which leaves out system decoration.
     */
    public void getDisplaySize(){
        int sdkVersion = Build.VERSION.SDK_INT;
        Point point = new Point();
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealSize(point);
        } else {
            getWindowManager().getDefaultDisplay().getSize(point);
        }
        screenWidth = point.x;
        screenHeight = point.y;
    }

    public boolean isPermissionGranted(String permissionName){
        // Below API 23 permissions are granted at install, so this returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermision = checkSelfPermission(permissionName);
            if (hasPermision != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the permissions that are not granted. The list is empty if all are granted, if the
     * device is below API 23, or if the array is null.
     */
    public List<String> isPermissionsAllGranted(String[] permArray){
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(int i = 0;permArray != null && i < permArray.length; i++) {
                int hasPermision = checkSelfPermission(permArray[i]);
                if (hasPermision != PackageManager.PERMISSION_GRANTED) {
                    list.add(permArray[i]);
                }
            }
        }
        return list;
    }

    /**
     * An empty name does nothing, not even the callback. If the permission is already granted,
     * okPermissionResult runs at once; otherwise the system prompt is shown and the answer arrives
     * in onRequestPermissionsResult.
     */
    protected void Requestpermission(String permissionName,int requestCode,String defeat){
        hint = defeat;
        if(!TextUtils.isEmpty(permissionName)){
            boolean granted = isPermissionGranted(permissionName);
            if (granted) {
                okPermissionResult(requestCode);
            }else {
                ActivityCompat.requestPermissions(this, new String[]{permissionName}, requestCode);
            }
        }
    }

    /**
     * Asks only for the missing permissions. An empty array does nothing, and the array must not
     * be null.
     */
    protected void Requestpermission(String[] permissions,int requestCode,String defeat){
        hint = defeat;
        if(permissions.length != 0){
            List<String> perList = isPermissionsAllGranted(permissions);
            if (perList.size() == 0) {
                okPermissionResult(requestCode);
            }else {
                ActivityCompat.requestPermissions(this, perList.toArray(new String[perList.size()]), requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial shows the dialog and skips okPermissionResult. An empty grantResults
        // array, as after an interrupted request, is a cancellation: neither runs.
        if (grantResults.length == 0) {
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

    /**
     * Hook for subclasses; it receives the requestCode passed to Requestpermission once all asked
     * permissions are granted.
     */
    protected void okPermissionResult(int requestCode){

    }

    public void popAlterDialog() {
        if (alertDialog == null) {
            synchronized (AlertDialog.class) {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog.Builder(this)
                            .setTitle("提示").setMessage(hint)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // Opens this app's details page in system settings. A
                                        // failure shows a toast, and the dialog is dismissed
                                        // either way.
                                        Uri packUri = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packUri);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(BaseActivity.this, "跳转失败", Toast.LENGTH_SHORT).show();
                                    }
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
                }
            }
        }
        // Skips show() if this activity's dialog is already visible.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        mComponentContainer.addComponent(component);
    }

    @Override
    public Context getmContext() {
        // The activity itself serves as the view's context.
        return BaseActivity.this;
    }

    @Override
    public boolean isActive() {
        return isActivityActive;
    }

    @Override
    public void addLifeCircle(MvpPresenter mvpPresenter) {
        // Only BasePresenter instances are attached; other MvpPresenter types get no lifecycle
        // calls.
        if (mvpPresenter instanceof BasePresenter) {
            addComponent((BasePresenter)mvpPresenter);
        }
    }

    @Override
    public void showLoadDialog(String flag) {
        // A null or empty flag falls back to the default loading text.
        if(!TextUtils.isEmpty(flag)){
            DialogManager.getInstance().showLoadingDialog(this,flag);
        }else {
            DialogManager.getInstance().showLoadingDialog(this,"正在加载...");
        }
    }

    @Override
    public void closeLoadDialog() {
        DialogManager.getInstance().clearLoadDialog();
    }

    @Override
    public void intent(Class cls, boolean finsh) {
        // Starts cls, then finishes this activity if finsh is true.
        Intent intent = new Intent(BaseActivity.this,cls);
        startActivity(intent);
        if(finsh)
            finish();
    }

    @Override
    public void unsubscribe(Subscription subscription) {
        // Ignores null and subscriptions that are already unsubscribed.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    //使用默认配置覆盖资源配置
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // setToDefaults gives fontScale 1, among other defaults, so text sizes ignore the system
        // font-size setting; this runs on every getResources call.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
