package com.pelnemex.loan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding that fills a ViewHolder's seventeen views from source.
 */
public final class MyOrderListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyOrderListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, MyOrderListAdapter.ViewHolder target, Object source) {
    return new MyOrderListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
