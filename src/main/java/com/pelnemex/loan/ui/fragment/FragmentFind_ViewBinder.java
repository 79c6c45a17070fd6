/*
 * Bind entry point for FragmentFind, returning a FragmentFind_ViewBinding that can undo the
 * binding.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentFind_ViewBinder implements ViewBinder<FragmentFind> {
  @Override public Unbinder bind(Finder finder, FragmentFind target, Object source) {
    return new FragmentFind_ViewBinding<>(target, finder, source);
  }
}
