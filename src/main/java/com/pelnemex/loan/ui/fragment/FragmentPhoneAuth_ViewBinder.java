/*
 * Hands FragmentPhoneAuth to ButterKnife by creating a FragmentPhoneAuth_ViewBinding for the given
 * source.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentPhoneAuth_ViewBinder implements ViewBinder<FragmentPhoneAuth> {
  @Override
  public Unbinder bind(Finder finder, FragmentPhoneAuth target, Object source) {
    return new FragmentPhoneAuth_ViewBinding<>(target, finder, source);
  }
}
