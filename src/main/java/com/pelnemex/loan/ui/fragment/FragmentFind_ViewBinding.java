/*
 * Looks up the ten views that FragmentFind declares with @BindView inside the given source and
 * assigns them to its fields, then clears them all in unbind. findRequiredViewAsType throws when
 * an id is absent or the view has another type, and the quoted field name appears in that error.
 * Each field is set once in the constructor, and unbind nulls the same fields.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentFind_ViewBinding<T extends FragmentFind> implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  public FragmentFind_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.refresh_layout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.app_bar_all = finder.findRequiredViewAsType(source, R.id.app_bar_all, "field 'app_bar_all'", AppBarLayout.class);
    target.ll_commission = finder.findRequiredViewAsType(source, R.id.ll_commission, "field 'll_commission'", LinearLayout.class);
    target.ll_reputation = finder.findRequiredViewAsType(source, R.id.ll_reputation, "field 'll_reputation'", LinearLayout.class);
    target.ll_up = finder.findRequiredViewAsType(source, R.id.ll_up, "field 'll_up'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_title = null;
    target.rl_back = null;
    target.refresh_layout = null;
    target.app_bar_all = null;
    target.ll_commission = null;
    target.ll_reputation = null;
    target.ll_up = null;
    target.recyclerView = null;
    target.ll_empty = null;
    target.scrollView = null;

    // Clearing target drops the reference to the fragment and makes any later unbind fail the
    // check above.
    this.target = null;
  }
}
