package com.pelnemex.loan.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

/**
 * Fills the adapter's fields from source. panel_item must be a RelativeLayout here.
 */
public class MyNewsRecyclerViewAdapter_ViewBinding<T extends MyNewsRecyclerViewAdapter> implements Unbinder {
  protected T target;

  public MyNewsRecyclerViewAdapter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.panelItem = finder.findRequiredViewAsType(source, R.id.panel_item, "field 'panelItem'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtDate = null;
    target.panelItem = null;

    this.target = null;
  }
}
