/*
 * Shows a recharge amount picker: group rg1 holds rb200 to rb2000, group rg2 holds rb3000 to
 * rb10000, and edtOther takes a custom amount. The listeners keep one choice across the three
 * inputs. Checking a button in one group clears the other group and puts the field back to its
 * idle state, while touching the field clears both groups and activates it.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.ui.activity.IndexActivity;

public class FragmentRecharge extends BaseFragment {


    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.panel_head)
    RelativeLayout panelHead;
    @BindView(R.id.rb_200)
    RadioButton rb200;
    @BindView(R.id.rb_500)
    RadioButton rb500;
    @BindView(R.id.rb_1000)
    RadioButton rb1000;
    @BindView(R.id.rb_2000)
    RadioButton rb2000;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rb_3000)
    RadioButton rb3000;
    @BindView(R.id.rb_5000)
    RadioButton rb5000;
    @BindView(R.id.rb_10000)
    RadioButton rb10000;
    @BindView(R.id.edt_other)
    EditText edtOther;
    @BindView(R.id.rg2)
    RadioGroup rg2;


    @Override
    public int setLayout() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initView() {
        // Binding must come first, because the listener setup below uses the bound fields.
        ButterKnife.bind(this, root);
        edtOther.setOnTouchListener(onTouchListener);
        // The buttons of rg1 get listener 1, which clears rg2; the buttons of rg2 get listener 2,
        // which clears rg1.
        rb200.setOnCheckedChangeListener(onCheckedChangeListener1);
        rb500.setOnCheckedChangeListener(onCheckedChangeListener1);
        rb1000.setOnCheckedChangeListener(onCheckedChangeListener1);
        rb2000.setOnCheckedChangeListener(onCheckedChangeListener1);
        rb3000.setOnCheckedChangeListener(onCheckedChangeListener2);
        rb5000.setOnCheckedChangeListener(onCheckedChangeListener2);
        rb10000.setOnCheckedChangeListener(onCheckedChangeListener2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent Event) {
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    ((IndexActivity) getActivity()).removeFragment(FragmentRecharge.this);
                    break;
            }
        }
    };

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the custom field clears both groups so no preset amount stays selected,
            // shows the cursor and switches to the pressed background. Returning false keeps the
            // EditText's own touch handling.
            if (v.getId() == R.id.edt_other) {
                rg1.clearCheck();
                rg2.clearCheck();
                edtOther.setCursorVisible(true);
                edtOther.setBackground(getResources().getDrawable(R.drawable.shape_edt_recharge_down));
            }
            return false;
        }

    };
    /**
     * Runs on every checked-state change of rg1's buttons, including unchecking. It clears rg2 and
     * returns edtOther to its idle look, with no cursor or focus.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener1 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            rg2.clearCheck();
            edtOther.setCursorVisible(false);
            edtOther.clearFocus();

            edtOther.setBackground(getResources().getDrawable(R.drawable.shape_edt_recharge_up));
        }
    };

    /**
     * Mirror of listener 1 for rg2's buttons, clearing rg1 instead.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            rg1.clearCheck();
            edtOther.setCursorVisible(false);
            edtOther.clearFocus();

            edtOther.setBackground(getResources().getDrawable(R.drawable.shape_edt_recharge_up));
        }
    };

    /**
     * Attaches args as the new fragment's arguments.
     */
    public static FragmentRecharge newInstance(Bundle args) {
        FragmentRecharge fragment = new FragmentRecharge();
        fragment.setArguments(args);
        return fragment;
    }


}
