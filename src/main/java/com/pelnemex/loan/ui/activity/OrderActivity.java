/*
 * Hosts the loan confirmation page for a customer order. The "type" intent extra must be "order"
 * for a fragment to load, and "content" becomes the fragment's orderId. The optional "load" extra
 * is passed on in the same bundle. The activity also has the phone-state permission flow used in
 * MainActivity: granting request 100 stores the device ID in Config.IMEI. That flow starts only
 * when the public getIMEI method is called.
 */
package com.pelnemex.loan.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.ui.fragment.FragmentLoanComfirm;
import com.pelnemex.loan.util.CommonUtils;

import java.util.List;

/**
 * 客户订单
 */
public class OrderActivity extends BaseFragmentActivity {

    private String type = "";
    private String load ="";
    private String content ="";
    @Override
    public int setLayoutID() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        load = getIntent().getStringExtra("load");
        content = getIntent().getStringExtra("content");
        // An empty type shows a toast and calls finish.
        if (TextUtils.isEmpty(type)){
            CommonUtils.ToastS(this,"异常错误，请传入type");
            finish();
        }
        // "load" is put into the bundle only when it is non-empty, so otherwise the fragment finds
        // no such key at all.
        Bundle bundle =new Bundle();
        if(!TextUtils.isEmpty(load)){
            bundle.putString("load", load);
        }
        // Any other type adds nothing to fl_container.
        if("order".equals(type)){
            bundle.putString("orderId", content);
            loadRootFragment(R.id.fl_container, FragmentLoanComfirm.newInstance(bundle));
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The check reads getFragmentManager, and the default back handling runs afterwards in
        // every case.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        }
        super.onBackPressedSupport();
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    protected void Requestpermission(String[] pers, int code, String hint) {
        this.hint =hint;
        // An empty permission array does nothing. An empty list of missing permissions goes
        // straight to okPermissionResult, and otherwise only the missing permissions are requested
        // with the same code.
        if (pers.length != 0) {//需要申请权限
            List<String> peritList =isPermissionsAllGranted(pers);
            if(peritList.size()==0){//表示之前都被允许的
                okPermissionResult(code);
            }else{
                requestPermissions(peritList.toArray(new String[peritList.size()]), code);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is treated as a cancelled request, so neither the dialog nor the
        // success path runs.
        if (grantResults.length == 0) { // 请求被中断，当作取消
            return;
        }
        // Any denied permission shows the dialog and stops before okPermissionResult.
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
        switch (code){
            case 100:
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // The dual-SIM branch needs API 23 for getPhoneCount and getDeviceId(int) and
                // reads slot 0's ID.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && tm.getPhoneCount()>1){//getPhoneCount、getDeviceId(int) 自 API 23 起才有
                    Config.IMEI= tm.getDeviceId(0);//双卡IMEI1
                }else{
                    Config.IMEI= tm.getDeviceId();//单卡IMEI1
                }
                break;
        }
    }

    public void getIMEI(){
        String[] Perms={Manifest.permission.READ_PHONE_STATE};
        // Request code 100 is the only case okPermissionResult handles.
        Requestpermission(Perms,100,"需要阅读联系人权限");
    }
}
