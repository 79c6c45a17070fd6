/*
 * Returns a new FragmentRenewList_ViewBinding, which binds the fragment's four views from source
 * and is used as the Unbinder.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentRenewList_ViewBinder implements ViewBinder<FragmentRenewList> {
  @Override public Unbinder bind(Finder finder, FragmentRenewList target, Object source) {
    return new FragmentRenewList_ViewBinding<>(target, finder, source);
  }
}
