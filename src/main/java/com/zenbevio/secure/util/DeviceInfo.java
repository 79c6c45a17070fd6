package com.zenbevio.secure.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 终端设备信息
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        // 每个应用环境一份
        if (instance == null || instance.context != context) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String getMacAddress() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Empty when there is no Wi-Fi service or no connection info.
        return wm == null || wm.getConnectionInfo() == null ? "" : wm.getConnectionInfo().getMacAddress();
    }

    /** 没有读取手机状态的权限时为空 */
    public String getImei() {
        try {
            return telephony().getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            return telephony().getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Uses the Context passed in, not the one held by this instance.
     */
    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** 网络类型名，如 WIFI、MOBILE；无网络时为空 */
    public String getNetwork() {
        NetworkInfo info = activeNetwork();
        return info == null ? "" : info.getTypeName();
    }

    public int getNetType() {
        NetworkInfo info = activeNetwork();
        // -1 when offline; otherwise one of the ConnectivityManager TYPE_ constants.
        return info == null ? -1 : info.getType();
    }

    /** 本机标识，首次生成后保存 */
    public String getUuid() {
        // Stored in the private "store" preferences file under the key "uuid".
        SharedPreferences sp = context.getSharedPreferences("store", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        // Generated once and committed synchronously, so later calls return the same value until
        // app data is cleared.
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
