/*
 * Sets up process-wide services when the app starts: leak watching and push registration first,
 * then, in the main process, the database and a looper thread that builds the image pipeline, the
 * Volley queue, the screen metrics, the cube library and the OkHttp client. onCreate blocks on a
 * one-count latch until that thread finishes its setup, so the static fields it fills are ready
 * before any activity runs. Static fields hold the single instance and those results for global
 * access. onTrimMemory later asks the image pipeline's trimmable caches to release memory.
 */
package com.pelnemex.loan.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.near.utils.LogUtil;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.pelnemex.loan.fresco.ImagePipelineConfigUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import in.srain.cube.Cube;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Application entry point. Push setup runs in every process of the app. Database and worker-thread
 * setup run only in the process named "com.pelnemex.loan".
 */
public class BaseApplication extends Application {
    private static RequestQueue mQueue;//全局volly请求队列
    private static BaseApplication instance;//全局实例
    private RefWatcher refWatcher;//内存檢測工具
    private static PushAgent mPushAgent;
    /**
     * The four size fields are filled by intSize on the worker thread. They stay 0 until then, and
     * stay 0 in processes that skip that setup.
     */
    public static int sWidthPix;
    public static int sHeightPix;
    public static int sWidthDp;
    static public float sScale;
    /**
     * Of these paths, only flashPath is assigned in this class, by initFlashAnimaFile; the others
     * keep their empty start value here.
     */
    public static String smallVideoPath = "";//小视频缓存路径
    public static String videoPath = "";//录制视频路径
    public static String picPath = "";//个人封面图片路径
    public static String flashPath = "";//动画显示文件路径

    public static Map<String,Long> map;

    public RefWatcher getRefWatcher(){
        return refWatcher;
    };

    public static ArrayList<Activity> sLeakyActivities = new ArrayList<>();

    /**
     * MyThread counts this down once, after its setup calls; onCreate waits on it.
     */
    private final CountDownLatch initDone = new CountDownLatch(1);// MyThread 初始化完成

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in the secondary dex
        // files can be loaded by the code that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getInstance returns this object for any code called later in onCreate.
        instance = this;

        // May be null; the literal-first equals below then treats the process as not the main one.
        String appName = getProcessName(instance);

        refWatcher = LeakCanary.install(this);

        initUM();

        if ("com.pelnemex.loan".equals(appName)) {
            initDB();
            new MyThread().start();
            // 等 MyThread 初始化完，第一个界面才能用到图片库、请求队列和屏幕尺寸
            try {
                // Blocks the main thread until MyThread reaches countDown.
                initDone.await();
            } catch (InterruptedException e) {
                // On interruption onCreate goes on without waiting, so the worker setup may still
                // be running when the first screen starts.
                e.printStackTrace();
            }
        }
    }

    public void initDB(){
        FlowManager.init(new FlowConfig.Builder(this).build());
    }

    /**
     * Looper.prepare gives this thread its own message queue, so any Handler made on it has a
     * queue to post to. Looper.loop then blocks for the thread's whole life.
     */
    public class MyThread extends Thread{
        public void run() {
            //创建消息队列
            Looper.prepare();

            initFresco();//初始化photo数据管理器

            initVolley();//初始化全局volly请求队列

            intSize();//初始化屏幕的宽高

            initCube();//初始化公共基础库

            initOkHttp();

            // Must come before Looper.loop, which does not return while the looper runs; placed
            // after it, onCreate would wait forever.
            initDone.countDown();

            Looper.loop();//消息循环
        }
    }

    /**
     * MyThread makes this call; onCreate waits for it, so getQueue() is set once onCreate returns
     * in the main process.
     */
    public void initVolley(){
        mQueue = Volley.newRequestQueue(getApplicationContext());
    }

    /**
     * Width in dp is pixels divided by density, truncated by the int cast. For example, 1080 px at
     * density 3.0 gives 360, and 1080 px at 2.625 gives 411.43, stored as 411.
     */
    public void intSize(){
        sScale = getResources().getDisplayMetrics().density;//屏幕比例
        sWidthPix = getResources().getDisplayMetrics().widthPixels;//设备窗口宽度
        sHeightPix = getResources().getDisplayMetrics().heightPixels;//设备窗口高度
        sWidthDp = (int) (sWidthPix/sScale);//dp为单位的宽度
    }

    public void initFlashAnimaFile(){
        File flashs = new File(Environment.getExternalStorageDirectory()+ File.separator+"loan/flash/");
        if(!flashs.exists()){
            // mkdir creates only the last path level, so the loan folder must already exist for
            // flash to be made. flashPath is set either way.
            flashs.mkdir();
        }
        flashPath = flashs.getAbsolutePath();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Nothing sets mQueue in processes that skip the worker setup, so this returns null there.
     */
    public RequestQueue getQueue(){
        return mQueue;
    }

    //返回进程名
    private String getProcessName(Context context) {
        String processName = null;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                if (proInfo.pid == android.os.Process.myPid()) {
                    if (proInfo.processName != null) {
                        processName = proInfo.processName;
                        return processName;
                    }
                }
            }
        }
        return processName;
    }

    public void initCube(){
        Cube.onCreate(this);
    }

    public void initOkHttp(){
        // Cookies go to a persistent store built on the application context, so they are kept
        // across app restarts. Connect and read timeouts are 30 s each.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public void initUM(){
        mPushAgent = PushAgent.getInstance(this);
        //注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Logs the agent's registration id, not the deviceToken argument.
                LogUtil.logD("device : " + mPushAgent.getRegistrationId());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtil.logD("device : " + errorCode+" "+errorMessage);
            }
        });
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                if(null != msg.custom){

                }
            }
        };
        // Taps on notifications with a custom action are routed to this handler.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Fetches the agent lazily if initUM has not yet set it.
     */
    public PushAgent getPushAgent(){
        if(mPushAgent == null)
            mPushAgent = PushAgent.getInstance(this);
        return mPushAgent;
    }

    public void initFresco(){
        Fresco.initialize(this,ImagePipelineConfigUtils.getDefaultImagePipelineConfig(this));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The level argument is ignored: at any level, each trimmable is trimmed with the
        // background low-memory type. A null list is skipped.
        ArrayList<MemoryTrimmable> array = ImagePipelineConfigUtils.getMemoryTrimmable();
        if (array != null) {
            for (MemoryTrimmable trimmable : array) {
                trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
