package com.pelnemex.loan.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

/**
 * Keeps target until unbind. Every id is required, so a missing view or a view of the wrong type
 * fails while this is being built.
 */
public class LoanRecordRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends LoanRecordRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public LoanRecordRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtLoanDate = finder.findRequiredViewAsType(source, R.id.txt_loan_date, "field 'txtLoanDate'", TextView.class);
    target.txtSurplusDate = finder.findRequiredViewAsType(source, R.id.txt_surplus_date, "field 'txtSurplusDate'", TextView.class);
    target.txtStatus = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.panel_item = finder.findRequiredViewAsType(source, R.id.panel_item, "field 'panel_item'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLoanDate = null;
    target.txtSurplusDate = null;
    target.txtStatus = null;
    // Clearing the fields drops the holder's references to the row views.
    target.panel_item = null;

    this.target = null;
  }
}
