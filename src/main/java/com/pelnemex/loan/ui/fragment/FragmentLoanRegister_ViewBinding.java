/*
 * Binds the register screen's fourteen views from a layout source into the fragment's fields and
 * later releases them. The constructor looks up each view by resource id, casts it to the declared
 * widget type and stores it straight into the target's package-visible fields; unbind reverses
 * this by nulling every field. The calls must run in order: construct once when the view is
 * created, then call unbind exactly once, because a second call finds target already cleared and
 * throws.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.TimeButton;

public class FragmentLoanRegister_ViewBinding<T extends FragmentLoanRegister> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already released.
   */
  protected T target;

  public FragmentLoanRegister_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not of the given class, so a layout change shows up here rather
    // than as a null later.
    target.ll_register = finder.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtTel = finder.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", ClearableEditText.class);
    target.edtCheckCode = finder.findRequiredViewAsType(source, R.id.edt_check_code, "field 'edtCheckCode'", ClearableEditText.class);
    target.btn_code = finder.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", TimeButton.class);
    target.edtPwd = finder.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", ClearableEditText.class);
    target.edtCheckPwd = finder.findRequiredViewAsType(source, R.id.edt_check_pwd, "field 'edtCheckPwd'", ClearableEditText.class);
    target.edtInviteCode = finder.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", ClearableEditText.class);
    target.chbAgreement = finder.findRequiredViewAsType(source, R.id.chb_agreement, "field 'chbAgreement'", CheckBox.class);
    target.tv_agreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_main = finder.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the fragment outlive its view hierarchy without keeping these
    // widgets reachable.
    target.ll_register = null;
    target.txtTitle = null;
    target.rlBack = null;
    target.edtTel = null;
    target.edtCheckCode = null;
    target.btn_code = null;
    target.edtPwd = null;
    target.edtCheckPwd = null;
    target.edtInviteCode = null;
    target.chbAgreement = null;
    target.tv_agreement = null;
    target.btnConfirm = null;
    target.scrollView = null;
    target.ll_main = null;

    this.target = null;
  }
}
