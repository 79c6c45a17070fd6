/*
 * Sign-up screen that checks the phone and password fields before going on. initView binds the
 * layout's views and sets the header. It routes the back icon to ExitListener and both buttons to
 * one click listener, which picks a validator by view id. The login check shows a toast for each
 * problem it finds and keeps going. The register check stops at the first problem and marks it on
 * that field's input layout.
 */
package com.pelnemex.loan.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.ClearableEditText;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.tv_close_icon)
    TextView tvCloseIcon;
    @BindView(R.id.tv_close_tx)
    TextView tvCloseTx;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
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
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.panel_head)
    RelativeLayout panelHead;
    @BindView(R.id.ic_logo)
    ImageView icLogo;
    @BindView(R.id.edt_tel)
    ClearableEditText edtTel;
    @BindView(R.id.til_tel)
    TextInputLayout tilTel;
    @BindView(R.id.edt_pwd)
    ClearableEditText edtPwd;
    @BindView(R.id.til_pwd)
    TextInputLayout tilPwd;
    @BindView(R.id.edt_check_pwd)
    ClearableEditText edtCheckPwd;
    @BindView(R.id.til_check_pwd)
    TextInputLayout tilCheckPwd;
    @BindView(R.id.edt_invite_code)
    ClearableEditText edtInviteCode;
    @BindView(R.id.til_invite_code)
    TextInputLayout tilInviteCode;
    @BindView(R.id.chb_agreement)
    CheckBox chbAgreement;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @Override
    public int setLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // Must run before any view below is touched, since until then every @BindView field is
        // null.
        ButterKnife.bind(this);
        txtTitle.setText("登录");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(ExitListener);
        btnConfirm.setOnClickListener(onClickListener);
        btnLogin.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener, so the branch is chosen by the clicked view's id;
            // any other id falls through without action.
            switch (v.getId()) {
                case R.id.btn_login:
                    if (checkLoginConfirmButton()) {

                    }
                    break;
                case R.id.btn_confirm:
                    if (checkRegisterConfirmButton()) {

                    }
                    break;
            }
        }
    };

    @Override
    public void doMainCallBack(DataSynEvent data) {

    }
    /**
     * Returns false if any check fails. Each failing check shows its own toast, so one tap can
     * raise several messages: an empty phone plus an empty password gives at least two.
     */
    private boolean checkLoginConfirmButton() {
        boolean flag = true;
        if (edtTel.getText().toString() == null || edtTel.getText().toString().trim().isEmpty()) {
            CommonUtils.ToastS(this, "手机号码不能为空");
            flag = false;
        }
        if (!VerifyUtil.isMobileNO(edtTel.getText().toString())) {
            CommonUtils.ToastS(this, "手机号码格式不正确");
            flag = false;
        }
        if (edtPwd.getText().toString() == null || edtPwd.getText().toString().trim().isEmpty()) {
            CommonUtils.ToastS(this, "登录密码不能为空");
            flag = false;
        }

        return flag;
    }

    /**
     * Returns true only when the phone, password and confirmation all pass. Checks run in order,
     * and the first failure sets an error on its TextInputLayout and ends the chain, leaving later
     * fields unchecked.
     */
    private boolean checkRegisterConfirmButton() {
        boolean flag = false;
        if (edtTel.getText().toString() == null || edtTel.getText().toString().trim().isEmpty()) {
            tilTel.setError("手机号码不能为空");
        } else {
            if (!VerifyUtil.isMobileNO(edtTel.getText().toString())) {
                tilTel.setError("手机号码格式不正确");
            } else {
                if (edtPwd.getText().toString() == null || edtPwd.getText().toString().trim().isEmpty()) {
                    tilPwd.setError("登录密码不能为空");
                } else {
                    if (edtCheckPwd.getText().toString() == null || edtCheckPwd.getText().toString().trim().isEmpty()) {
                        tilCheckPwd.setError("确认密码不能为空");
                    } else {
                        // Compared without trimming, so "abc " and "abc" count as different even
                        // though both pass the non-empty test.
                        if (!edtCheckPwd.getText().toString().equals(edtPwd.getText().toString())) {
                            tilCheckPwd.setError("两次输入的密码不一致，请重新输入");
                        } else {
                            // Reached only when every earlier check passed.
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }
}
