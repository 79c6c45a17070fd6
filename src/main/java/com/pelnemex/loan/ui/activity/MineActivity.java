/*
 * Shows one page of the personal section inside fl_container, chosen by the "type" intent extra:
 * settings, loan record, news or help. An empty type shows a toast and finishes the activity. The
 * "content" extra is read into a field.
 */
package com.pelnemex.loan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.ui.fragment.FragmentHelp;
import com.pelnemex.loan.ui.fragment.FragmentLoanRecord;
import com.pelnemex.loan.ui.fragment.FragmentMyNews;
import com.pelnemex.loan.ui.fragment.FragmentSetting;
import com.pelnemex.loan.util.CommonUtils;

public class MineActivity extends BaseFragmentActivity {

    private String type = "";
    private String content ="";
    @Override
    public int setLayoutID() {
        return R.layout.activity_auth;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(type)){
            CommonUtils.ToastS(this,"异常错误，请传入type");
            finish();
        }
        // A type that matches none of the four values loads no fragment, so the container stays
        // empty.
        if("setting".equals(type)){
            loadRootFragment(R.id.fl_container, FragmentSetting.newInstance(new Bundle()));
        }else if("loan_record".equals(type)){
            loadRootFragment(R.id.fl_container, FragmentLoanRecord.newInstance(new Bundle()));
        }else if("news".equals(type)){
            loadRootFragment(R.id.fl_container, FragmentMyNews.newInstance(new Bundle()));
        }else if("help".equals(type)) {
            loadRootFragment(R.id.fl_container, FragmentHelp.newInstance(new Bundle()));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void onBackPressedSupport() {
        // The check uses getFragmentManager, and the default back handling runs afterwards whether
        // or not pop was called.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        }
        super.onBackPressedSupport();
    }
}
