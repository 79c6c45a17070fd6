/*
 * Implements ButterKnife's ViewBinder for FragmentLoanRecord by returning a
 * FragmentLoanRecord_ViewBinding, which finds the views and later clears them.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentLoanRecord_ViewBinder implements ViewBinder<FragmentLoanRecord> {
  @Override
  public Unbinder bind(Finder finder, FragmentLoanRecord target, Object source) {
    return new FragmentLoanRecord_ViewBinding<>(target, finder, source);
  }
}
