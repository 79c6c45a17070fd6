/*
 * Hosts a single authentication step picked by the "type" intent extra. initView reads the extras
 * and loads the matching fragment into fl_container as the root. It passes an optional "load"
 * value through a Bundle. A type that matches none of the seven names loads no fragment.
 */
package com.pelnemex.loan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.ui.fragment.FragmentBankInfoAuth;
import com.pelnemex.loan.ui.fragment.FragmentBasicAuth;
import com.pelnemex.loan.ui.fragment.FragmentContactsAuth;
import com.pelnemex.loan.ui.fragment.FragmentPersonInfoAuth;
import com.pelnemex.loan.ui.fragment.FragmentPhoneAuth;
import com.pelnemex.loan.ui.fragment.FragmentQQ;
import com.pelnemex.loan.ui.fragment.FragmentWechat;
import com.pelnemex.loan.util.CommonUtils;

public class AuthActivity extends BaseFragmentActivity {
    private String type = "";
    private String load = "";
    private String content = "";
    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        load = getIntent().getStringExtra("load");
        content = getIntent().getStringExtra("content");
        // finish() only schedules the close, so the method keeps running; with an empty type none
        // of the branches below match, so nothing is loaded.
        if (TextUtils.isEmpty(type)){
            CommonUtils.ToastS(this,"异常错误，请传入type");
            finish();
        }


        Bundle bundle = new Bundle();
        // The key is put only when "load" is non-empty, so fragments see no "load" entry at all
        // rather than an empty one.
        if (!TextUtils.isEmpty(load)){
            bundle.putString("load",load);
        }
        if ("basic".equals(type)){
            loadRootFragment(R.id.fl_container,FragmentBasicAuth.newInstance(bundle));
        }else if("personinfo".equals(type)){
            loadRootFragment(R.id.fl_container,FragmentPersonInfoAuth.newInstance(bundle));
        }else if ("bank".equals(type)){
            loadRootFragment(R.id.fl_container,FragmentBankInfoAuth.newInstance(bundle));
        }else if ("contacts".equals(type)){
            loadRootFragment(R.id.fl_container,FragmentContactsAuth.newInstance(bundle));
        }else if ("qq".equals(type)){
            loadRootFragment(R.id.fl_container,FragmentQQ.newInstance(bundle));
        }else if ("wechat".equals(type)){
            loadRootFragment(R.id.fl_container,FragmentWechat.newInstance(bundle));
        }else if ("phone".equals(type)){
            loadRootFragment(R.id.fl_container,FragmentPhoneAuth.newInstance(bundle));
        }
    }

    @Override
    public void onBackPressedSupport() {
        // With more than one back-stack entry the top fragment is popped first;
        // super.onBackPressedSupport() still runs in both cases.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        }
        super.onBackPressedSupport();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_auth;
    }
}
