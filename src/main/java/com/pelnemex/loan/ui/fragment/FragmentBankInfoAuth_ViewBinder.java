/*
 * Lets ButterKnife bind FragmentBankInfoAuth by returning a FragmentBankInfoAuth_ViewBinding built
 * from the target fragment, finder and source.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentBankInfoAuth_ViewBinder implements ViewBinder<FragmentBankInfoAuth> {
  @Override
  public Unbinder bind(Finder finder, FragmentBankInfoAuth target, Object source) {
    return new FragmentBankInfoAuth_ViewBinding<>(target, finder, source);
  }
}
