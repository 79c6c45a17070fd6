/*
 * Assigns the eight annotated view fields of FragmentPhoneAuth by resource id and clears them on
 * unbind. Each lookup is required, so a layout that lacks one of these ids, or has a view of a
 * different type, fails while binding instead of leaving a field null. The binding keeps its
 * target until unbind, which nulls every field and the target reference.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

public class FragmentPhoneAuth_ViewBinding<T extends FragmentPhoneAuth> implements Unbinder {
  protected T target;

  public FragmentPhoneAuth_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string argument names the field, for the error message raised when the view is missing
    // or has the wrong type.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtPhone = finder.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", TextView.class);
    target.edtPsw = finder.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", ClearableEditText.class);
    target.chbAgreement = finder.findRequiredViewAsType(source, R.id.chb_agreement, "field 'chbAgreement'", CheckBox.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.btnComfirm = finder.findRequiredViewAsType(source, R.id.btn_comfirm, "field 'btnComfirm'", TextView.class);
    target.llQq = finder.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.edtPhone = null;
    target.edtPsw = null;
    target.chbAgreement = null;
    target.tvAgreement = null;
    target.btnComfirm = null;
    target.llQq = null;

    this.target = null;
  }
}
