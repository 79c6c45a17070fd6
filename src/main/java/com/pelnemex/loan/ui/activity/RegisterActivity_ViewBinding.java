/*
 * Fills the @BindView fields of a RegisterActivity from its inflated layout, and later clears
 * them. The constructor resolves each of the twenty-six views by resource id through the Finder,
 * cast to the field's type, including the ClearableEditText inputs and their TextInputLayout
 * wrappers. unbind nulls the same fields and the target reference, so it must be called once,
 * after construction.
 */
package com.pelnemex.loan.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

/**
 * The type parameter lets a subclass of RegisterActivity reuse this binding for the inherited
 * fields.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which the guard there uses to detect a repeat
   * call.
   */
  protected T target;

  /**
   * Any id absent from the layout, or bound to a view of another type, makes
   * findRequiredViewAsType throw with the quoted field name in the message. The layout and these
   * fields must therefore change together.
   */
  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.tvCloseIcon = finder.findRequiredViewAsType(source, R.id.tv_close_icon, "field 'tvCloseIcon'", TextView.class);
    target.tvCloseTx = finder.findRequiredViewAsType(source, R.id.tv_close_tx, "field 'tvCloseTx'", TextView.class);
    target.rlClose = finder.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    target.txtLeft = finder.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.imgLeft = finder.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.panelHead = finder.findRequiredViewAsType(source, R.id.panel_head, "field 'panelHead'", RelativeLayout.class);
    target.icLogo = finder.findRequiredViewAsType(source, R.id.ic_logo, "field 'icLogo'", ImageView.class);
    // Each input and its TextInputLayout wrapper are bound as separate fields; the wrappers are
    // where the register check shows its errors.
    target.edtTel = finder.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", ClearableEditText.class);
    target.tilTel = finder.findRequiredViewAsType(source, R.id.til_tel, "field 'tilTel'", TextInputLayout.class);
    target.edtPwd = finder.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", ClearableEditText.class);
    target.tilPwd = finder.findRequiredViewAsType(source, R.id.til_pwd, "field 'tilPwd'", TextInputLayout.class);
    target.edtCheckPwd = finder.findRequiredViewAsType(source, R.id.edt_check_pwd, "field 'edtCheckPwd'", ClearableEditText.class);
    target.tilCheckPwd = finder.findRequiredViewAsType(source, R.id.til_check_pwd, "field 'tilCheckPwd'", TextInputLayout.class);
    target.edtInviteCode = finder.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", ClearableEditText.class);
    target.tilInviteCode = finder.findRequiredViewAsType(source, R.id.til_invite_code, "field 'tilInviteCode'", TextInputLayout.class);
    target.chbAgreement = finder.findRequiredViewAsType(source, R.id.chb_agreement, "field 'chbAgreement'", CheckBox.class);
    target.txtAgreement = finder.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvCloseIcon = null;
    target.tvCloseTx = null;
    target.rlClose = null;
    target.txtLeft = null;
    target.imgLeft = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.txtRight = null;
    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.panelHead = null;
    target.icLogo = null;
    target.edtTel = null;
    target.tilTel = null;
    target.edtPwd = null;
    target.tilPwd = null;
    target.edtCheckPwd = null;
    target.tilCheckPwd = null;
    target.edtInviteCode = null;
    target.tilInviteCode = null;
    target.chbAgreement = null;
    target.txtAgreement = null;
    target.btnConfirm = null;
    target.btnLogin = null;

    // Clearing the reference releases the activity even if this binding stays reachable.
    this.target = null;
  }
}
