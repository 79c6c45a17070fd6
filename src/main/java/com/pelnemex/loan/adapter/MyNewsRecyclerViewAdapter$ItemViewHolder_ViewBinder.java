package com.pelnemex.loan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding that fills an ItemViewHolder's views from source.
 */
public final class MyNewsRecyclerViewAdapter$ItemViewHolder_ViewBinder implements ViewBinder<MyNewsRecyclerViewAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNewsRecyclerViewAdapter.ItemViewHolder target, Object source) {
    return new MyNewsRecyclerViewAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
