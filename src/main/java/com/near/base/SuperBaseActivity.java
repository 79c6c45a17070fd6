package com.near.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * 所有界面的最底层基类
 */
public class SuperBaseActivity extends AppCompatActivity {

    public void ToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
