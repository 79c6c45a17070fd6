/*
 * Lets ButterKnife bind a FragmentLoanRegister by returning a new FragmentLoanRegister_ViewBinding
 * built from the target, finder and source.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentLoanRegister_ViewBinder implements ViewBinder<FragmentLoanRegister> {
  @Override
  public Unbinder bind(Finder finder, FragmentLoanRegister target, Object source) {
    return new FragmentLoanRegister_ViewBinding<>(target, finder, source);
  }
}
