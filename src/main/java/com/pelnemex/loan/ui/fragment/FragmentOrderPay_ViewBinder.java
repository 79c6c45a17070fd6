/*
 * Creates a FragmentOrderPay_ViewBinding for the target, which finds its bound views and returns
 * the Unbinder that clears them.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentOrderPay_ViewBinder implements ViewBinder<FragmentOrderPay> {
  @Override
  public Unbinder bind(Finder finder, FragmentOrderPay target, Object source) {
    return new FragmentOrderPay_ViewBinding<>(target, finder, source);
  }
}
