/*
 * Runs a form of three text fields, for a repayment amount, a name and a card number, each with a
 * clear icon beside it. initView binds the views, then wires one shared touch listener, one shared
 * text watcher and one shared click listener to all three fields and icons. An icon shows only for
 * a field with non-blank text. Touching a field hides all icons and then reveals that field's
 * icon. Typing recomputes all three icons from focus and content. Tapping an icon empties its
 * field, and the watcher then hides that icon again.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;

public class FragmentMine extends BaseFragment{

    /**
     * These fields are filled when ButterKnife.bind runs in initView and stay null before that.
     */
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
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.edt_back_amount)
    EditText edtBackAmount;
    @BindView(R.id.ic_del_back_amount)
    ImageView icDelBackAmount;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.ic_del_name)
    ImageView icDelName;
    @BindView(R.id.btn_bank)
    TextView btnBank;
    @BindView(R.id.edt_card_num)
    EditText edtCardNum;
    @BindView(R.id.ic_del_card_num)
    ImageView icDelCardNum;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.panel_register)
    ScrollView panelRegister;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ic_del_back_amount://清空还款金额
                    edtBackAmount.setText("");
                    break;
                case R.id.ic_del_name://姓名
                    edtName.setText("");
                    break;
                case R.id.ic_del_card_num://银行卡账号
                    edtCardNum.setText("");
                    break;
            }
        }
    };
    /**
     * Only one clear icon is visible at a time: all are hidden first, then the touched field's
     * icon appears if its trimmed text is non-empty, so a field holding "  " shows none.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            goneAllDel();
            switch (v.getId()){
                case R.id.edt_name:
                    if (!edtName.getText().toString().trim().isEmpty()){
                        icDelName.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.edt_back_amount:
                    if (!edtBackAmount.getText().toString().trim().isEmpty()){
                        icDelBackAmount.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.edt_card_num:
                    if (!edtCardNum.getText().toString().trim().isEmpty()){
                        icDelCardNum.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Returning false leaves the touch to the EditText itself, so it still takes focus and
            // places the cursor.
            return false;
        }
    };
    /**
     * One watcher serves all three fields, so it ignores which field changed and recomputes every
     * icon.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Focus is required as well, so only the field being edited shows its icon; when a
            // clear-icon click sets the amount to "", this branch fails and that icon is hidden.
            if (edtBackAmount.hasFocus()&&!TextUtils.isEmpty(edtBackAmount.getText().toString().trim())){
                icDelBackAmount.setVisibility(View.VISIBLE);
            }else {
                icDelBackAmount.setVisibility(View.GONE);
            }
            if (edtName.hasFocus()&&!TextUtils.isEmpty(edtName.getText().toString().trim())){
                icDelName.setVisibility(View.VISIBLE);
            }else {
                icDelName.setVisibility(View.GONE);
            }
            if (edtCardNum.hasFocus()&&!TextUtils.isEmpty(edtCardNum.getText().toString().trim())){
                icDelCardNum.setVisibility(View.VISIBLE);
            }else {
                icDelCardNum.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int setLayout() {
        // The form's views come from fragment_cash_withdrawal, and every id bound below must exist
        // in it.
        return R.layout.fragment_cash_withdrawal;
    }

    @Override
    public void initView() {
        // Binding must come first, because the listener calls below dereference the bound fields.
        ButterKnife.bind(this,root);
        edtBackAmount.setOnTouchListener(onTouchListener);
        edtName.setOnTouchListener(onTouchListener);
        edtCardNum.setOnTouchListener(onTouchListener);
        edtBackAmount.addTextChangedListener(textWatcher);
        edtName.addTextChangedListener(textWatcher);
        edtCardNum.addTextChangedListener(textWatcher);
        icDelBackAmount.setOnClickListener(onClickListener);
        icDelName.setOnClickListener(onClickListener);
        icDelCardNum.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * The bundle is stored as the fragment's arguments.
     */
    public static FragmentMine newInstance(Bundle bundle){
        FragmentMine fragment = new FragmentMine();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Called before each touch is handled, so that at most the touched field's icon can remain
     * visible.
     */
    private void goneAllDel(){
        icDelBackAmount.setVisibility(View.GONE);
        icDelName.setVisibility(View.GONE);
        icDelCardNum.setVisibility(View.GONE);
    }
}
