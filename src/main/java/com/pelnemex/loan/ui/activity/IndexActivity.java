/*
 * Tab host with three radio buttons. One shared listener maps whichever button becomes checked to
 * showFragmenOne, showFragmenTwo or showFragmenThree. initData creates a FragmentPersonCenter
 * instance and calls showFragmenOne for the first tab. The Back key is consumed and routed to
 * exitBy2Click rather than closing the activity directly.
 */
package com.pelnemex.loan.ui.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.ui.fragment.FragmentPersonCenter;

import rx.Subscription;

public class IndexActivity extends BaseFragmentActivity {


    @BindView(R.id.rb_index)
    RadioButton rbIndex;
    @BindView(R.id.rb_rank)
    RadioButton rbRank;
    @BindView(R.id.rb_menu)
    RadioButton rbMenu;
    @BindView(R.id.panel_main)
    FrameLayout panelMain;

    /**
     * The listener also fires for the button being unchecked; the isChecked guard makes only the
     * newly selected tab act, and ids not listed are ignored.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_index:
                        showFragmenOne();
                        break;
                    case R.id.rb_rank:
                        showFragmenTwo();
                        break;
                    case R.id.rb_menu:
                        showFragmenThree();
                        break;
                }
            }
        }
    };
    private Fragment fragmentPersonCenter;
    private Subscription checkSub;

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // All three buttons share one listener, which tells them apart by view id.
        rbIndex.setOnCheckedChangeListener(onCheckedChangeListener);
        rbRank.setOnCheckedChangeListener(onCheckedChangeListener);
        rbMenu.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void initData() {
        // The fragment is built with an empty string argument before the first tab is shown.
        fragmentPersonCenter = FragmentPersonCenter.newInstance("");
        showFragmenOne();

    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_index;
    }



    public void showFragmenOne() {

    }


    public void showFragmenTwo() {

    }

    public void showFragmenThree() {
    }

    public void removeFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the removal go through even after state has been saved, at
        // the cost that the change may be missing after a restore.
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();

            // Returning true consumes the Back key, so the default handling that would close the
            // activity never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private void onChecked(View v) {
        if (v instanceof RadioButton) {
        }
    }
}
