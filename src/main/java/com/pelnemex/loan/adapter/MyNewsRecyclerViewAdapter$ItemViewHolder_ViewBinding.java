package com.pelnemex.loan.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

/**
 * Keeps target until unbind. Each id is required and type-checked when this is built.
 */
public class MyNewsRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MyNewsRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyNewsRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.panel_item = finder.findRequiredViewAsType(source, R.id.panel_item, "field 'panel_item'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtDate = null;
    target.panel_item = null;

    this.target = null;
  }
}
