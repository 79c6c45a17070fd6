package com.pelnemex.loan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding that fills an ItemViewHolder's views from source. The returned Unbinder
 * clears them.
 */
public final class LoanRecordRecyclerViewAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LoanRecordRecyclerViewAdapter.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, LoanRecordRecyclerViewAdapter.ItemViewHolder target, Object source) {
    return new LoanRecordRecyclerViewAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
