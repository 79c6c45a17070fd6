/*
 * Implements the ViewBinder hook by wrapping the target and source in a
 * FragmentLoanLogin_ViewBinding, which performs all the lookups at once.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentLoanLogin_ViewBinder implements ViewBinder<FragmentLoanLogin> {
  @Override
  public Unbinder bind(Finder finder, FragmentLoanLogin target, Object source) {
    return new FragmentLoanLogin_ViewBinding<>(target, finder, source);
  }
}
