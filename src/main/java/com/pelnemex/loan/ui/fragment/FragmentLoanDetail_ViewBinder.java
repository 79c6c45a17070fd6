/*
 * Gives ButterKnife a binder for FragmentLoanDetail, passing target, finder and source to
 * FragmentLoanDetail_ViewBinding.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentLoanDetail_ViewBinder implements ViewBinder<FragmentLoanDetail> {
  @Override public Unbinder bind(Finder finder, FragmentLoanDetail target, Object source) {
    return new FragmentLoanDetail_ViewBinding<>(target, finder, source);
  }
}
