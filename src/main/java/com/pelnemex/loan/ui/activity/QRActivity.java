/*
 * Scanner screen that inherits all capture behavior from MipcaActivityCapture, returning 0 as its
 * layout and adding no view setup.
 */
package com.pelnemex.loan.ui.activity;

import com.near.zxing.qr_codescan.MipcaActivityCapture;

public class QRActivity extends MipcaActivityCapture {

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
