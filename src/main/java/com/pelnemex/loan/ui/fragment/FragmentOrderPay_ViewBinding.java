/*
 * Fills the six @BindView fields of a FragmentOrderPay by looking up their ids in the source, and
 * sets them back to null on unbind.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentOrderPay_ViewBinding<T extends FragmentOrderPay> implements Unbinder {
  protected T target;

  public FragmentOrderPay_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message uses the quoted field description.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.txtPayType = finder.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.txtTotalMoney = finder.findRequiredViewAsType(source, R.id.txt_total_money, "field 'txtTotalMoney'", TextView.class);
    target.txt_pay_load = finder.findRequiredViewAsType(source, R.id.txt_pay_load, "field 'txt_pay_load'", TextView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.txtPayType = null;
    target.txtTotalMoney = null;
    target.txt_pay_load = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
