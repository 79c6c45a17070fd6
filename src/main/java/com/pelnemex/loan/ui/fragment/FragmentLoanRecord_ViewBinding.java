/*
 * Fills the six view fields of a FragmentLoanRecord by looking up each id in source through the
 * Finder, and sets them back to null on unbind. The constructor does all lookups at once. unbind
 * may run only once per binding, because it drops its reference to the target afterwards.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentLoanRecord_ViewBinding<T extends FragmentLoanRecord> implements Unbinder {
  protected T target;

  public FragmentLoanRecord_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // field given in the description string.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refresh_layout = finder.findRequiredViewAsType(source, R.id.ll_refresh, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.refresh_layout = null;
    target.ll_empty = null;

    this.target = null;
  }
}
