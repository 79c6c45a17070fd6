/*
 * Looks up six views of a FragmentMyNews by id and assigns them to its fields, keeping the
 * fragment so that unbind can null them once. A second unbind throws, because the kept reference
 * is already null.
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

public class FragmentMyNews_ViewBinding<T extends FragmentMyNews> implements Unbinder {
  protected T target;

  public FragmentMyNews_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or names a view of another class, using the quoted
    // field text in the message.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The field refresh_layout is filled from the id ll_refresh, so the field name and the id
    // differ here.
    target.refresh_layout = finder.findRequiredViewAsType(source, R.id.ll_refresh, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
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
