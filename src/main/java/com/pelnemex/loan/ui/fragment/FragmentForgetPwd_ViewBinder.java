/*
 * Gives ButterKnife a ViewBinder for FragmentForgetPwd whose bind call returns a
 * FragmentForgetPwd_ViewBinding that fills the fragment's view fields.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentForgetPwd_ViewBinder implements ViewBinder<FragmentForgetPwd> {
  @Override
  public Unbinder bind(Finder finder, final FragmentForgetPwd target, Object source) {
    return new FragmentForgetPwd_ViewBinding<>(target, finder, source);
  }
}
