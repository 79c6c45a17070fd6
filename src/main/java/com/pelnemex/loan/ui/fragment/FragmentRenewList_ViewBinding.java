/*
 * Sets FragmentRenewList's back button, title, RecyclerView and empty-state layout from source by
 * id, each required and cast to its declared type. unbind nulls those four fields and the target,
 * and throws IllegalStateException if called again.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentRenewList_ViewBinding<T extends FragmentRenewList> implements Unbinder {
  protected T target;

  public FragmentRenewList_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.txt_title = null;
    target.recyclerView = null;
    target.ll_empty = null;

    this.target = null;
  }
}
