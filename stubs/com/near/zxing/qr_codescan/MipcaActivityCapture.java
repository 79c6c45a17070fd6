// Stand-in for the maker's QR scanner module (com.near.zxing.qr_codescan), which no registry serves: only the members the app calls. The camera is a device, so nothing is scanned here.
package com.near.zxing.qr_codescan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Scanner screen base: a subclass names its layout (0 for the plain one) and sets up its views.
 */
public abstract class MipcaActivityCapture extends Activity {

    public abstract int setLayout();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setLayout() != 0) {
            setContentView(setLayout());
        } else {
            TextView hint = new TextView(this);
            hint.setGravity(Gravity.CENTER);
            hint.setText("将二维码放入框内，即可自动扫描");
            setContentView(hint);
        }
        initView();
    }
}
