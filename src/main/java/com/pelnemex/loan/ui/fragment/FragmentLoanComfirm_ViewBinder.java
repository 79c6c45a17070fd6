/*
 * Butter Knife binder factory: bind wraps the target and source in a
 * FragmentLoanComfirm_ViewBinding, whose constructor looks up and assigns the views.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentLoanComfirm_ViewBinder implements ViewBinder<com.pelnemex.loan.ui.fragment.FragmentLoanComfirm> {
  @Override
  public Unbinder bind(Finder finder, com.pelnemex.loan.ui.fragment.FragmentLoanComfirm target, Object source) {
    return new FragmentLoanComfirm_ViewBinding<>(target, finder, source);
  }
}
