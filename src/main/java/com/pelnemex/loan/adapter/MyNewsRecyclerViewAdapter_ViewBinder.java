package com.pelnemex.loan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding for the adapter's own annotated fields.
 */
public final class MyNewsRecyclerViewAdapter_ViewBinder implements ViewBinder<MyNewsRecyclerViewAdapter> {
  @Override
  public Unbinder bind(Finder finder, MyNewsRecyclerViewAdapter target, Object source) {
    return new MyNewsRecyclerViewAdapter_ViewBinding<>(target, finder, source);
  }
}
