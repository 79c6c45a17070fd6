/*
 * Hosts one account screen picked by the "type" intent extra, with a missing or empty type treated
 * as "login". Each of the four known types loads its fragment as the root of fl_container with an
 * empty Bundle; any other value loads nothing. Back presses pop the top fragment when more than
 * one is stacked before normal handling.
 */
package com.pelnemex.loan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.ui.fragment.FragmentForgetPwd;
import com.pelnemex.loan.ui.fragment.FragmentLoanLogin;
import com.pelnemex.loan.ui.fragment.FragmentLoanRegister;
import com.pelnemex.loan.ui.fragment.FragmentManagerPwd;

public class LoanLoginActivity extends BaseFragmentActivity {


    private String type = "";

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        // Defaulting here means an intent without extras still opens the login screen.
        if (TextUtils.isEmpty(type)) {
            type = "login";
        }
        if ("login".equals(type)) {
            loadRootFragment(R.id.fl_container, FragmentLoanLogin.newInstance(new Bundle()));
        } else if ("register".equals(type)) {
            loadRootFragment(R.id.fl_container, FragmentLoanRegister.newInstance(new Bundle()));
        } else if ("forget".equals(type)) {
            loadRootFragment(R.id.fl_container, FragmentForgetPwd.newInstance(new Bundle()));
        } else if ("modify".equals(type)) {
            loadRootFragment(R.id.fl_container, FragmentManagerPwd.newInstance(new Bundle()));
        }
    }

    @Override
    public void onBackPressedSupport() {
        // When more than one entry is stacked the top fragment is popped first; the base handling
        // then runs either way.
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
        return R.layout.activity_loan_login;
    }
}
