/*
 * Fills a pay-way row holder's icon, label and radio-button fields from the source view on
 * construction, and sets them back to null on unbind, which can run only once per binding.
 */
package com.pelnemex.loan.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class PayWayListAdapter$ViewHolder_ViewBinding<T extends PayWayListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PayWayListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails with an error naming
    // the field given in the quoted text.
    target.icPayWay = finder.findRequiredViewAsType(source, R.id.ic_pay_way, "field 'icPayWay'", ImageView.class);
    target.txtPayWay = finder.findRequiredViewAsType(source, R.id.txt_pay_way, "field 'txtPayWay'", TextView.class);
    target.rdbCheck = finder.findRequiredViewAsType(source, R.id.rdb_check, "field 'rdbCheck'", RadioButton.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icPayWay = null;
    target.txtPayWay = null;
    target.rdbCheck = null;

    this.target = null;
  }
}
