/*
 * Holds app-wide constants and mutable static state: server base addresses chosen at call time,
 * cache size limits, and session data such as the logged-in user, credit figures, payment and
 * complaint lists and settings. Each non-final field is public and static, so any code can read or
 * replace it, and a value set in one place is seen everywhere.
 */
package com.pelnemex.loan.config;

import com.pelnemex.loan.mvp.entity.AllUserInfoEntity;
import com.pelnemex.loan.mvp.entity.BusinessInfoResultBean;
import com.pelnemex.loan.mvp.entity.ComplaintTypeEntity;
import com.pelnemex.loan.mvp.entity.ContactAuthPostItemBean;
import com.pelnemex.loan.mvp.entity.LoginResultEntity;
import com.pelnemex.loan.mvp.entity.PaymentEntity;
import com.pelnemex.loan.mvp.entity.SettingEntity;
import com.pelnemex.loan.mvp.entity.SettingResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Config {
     public final static String NORMOL_IP = "https://api.lending.example/api/";
     public final static String NORMOL_WEB_IP = "https://api.lending.example";
     public final static String DEBUG_IP = "http://203.0.113.10:18080/api/";
    public final static String DEBUG_WEB_IP = "http://203.0.113.10:18080";
    public static final String DEBUG_HUB_NAME = "RoomHub";
    public static final String DEBUG_GAME_IP = "http://203.0.113.11:8310";


    /**
     * Public and non-final, so it can change at run time; both URL getters read it on each call.
     */
    public static boolean IS_DEBUG = true;
    /**
     * A set loan.server system property wins and gets "/api/" appended; otherwise IS_DEBUG picks
     * the debug or normal API base. Example: property value S gives "S/api/".
     */
    public static String getUrl(){
        // 系统属性 loan.server（如 http://127.0.0.1:端口）指向本机替身服务器；否则调试时用调试服务器
        return System.getProperty("loan.server") != null ? System.getProperty("loan.server") + "/api/" : IS_DEBUG ? DEBUG_IP : NORMOL_IP;
    }

    public static String getWebUrl(){
        // Unlike getUrl, the loan.server value comes back as is with no "/api/" suffix, and the
        // IS_DEBUG choice is only the default used when the property is unset.
        return System.getProperty("loan.server", IS_DEBUG ? DEBUG_WEB_IP : NORMOL_WEB_IP);
    }

    public static String TIMEMICRO_DEVICETOKEN = "";//设备唯一id

    /**
     * 40 × 1024 × 1024 = 41,943,040 bytes.
     */
    public static final int MAX_DISK_CACHE_SIZE = 40 * 1024 * 1024;
    private static final int MAX_HEAP_SIZE = (int)Runtime.getRuntime().maxMemory();
    /**
     * A quarter of the heap limit, read once at class load; a 256 MiB limit gives 64 MiB.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;


    //当前网络状态
    public static boolean  isNetWorkAvailable = true;
    public static boolean  isForgount = true;
    public static LoginResultEntity userInfo ;


    public static AllUserInfoEntity allUserAuthInfoEntity;
    public static BusinessInfoResultBean BusinessInfo;
    //个人的额度授信信息
    public static float AvailableCredit = 2000; //可用授信额度
    public static float AllCredit = 2000; //总授信额度
    public static String USER_KEY = "";

    public static String BUSINESS_NUMBER ="DLTJ01";

    public static String BUSINESS_KEY ="YOUR_BUSINESS_KEY";

    public static String PayCallBackUrl = "http://thisAppPayFinished.com";
    /**
     * Same address as PayCallBackUrl apart from letter case.
     */
    public static String PayCallBackUrl2 = "http://thisapppayfinished.com";

    public static String IMEI ="";

    public static ArrayList<ContactAuthPostItemBean> mp = new ArrayList<>();
    public static ArrayList<Map<String, ArrayList<Map<String, ArrayList<String>>>>> AreaInfo;
    public static  List<PaymentEntity> payList; // 支付方式列表

    public static  List<ComplaintTypeEntity> complaintTypeEntities ; //投诉类型


    public static SettingEntity setting;

    public static SettingResultEntity SettingInfo;
}
