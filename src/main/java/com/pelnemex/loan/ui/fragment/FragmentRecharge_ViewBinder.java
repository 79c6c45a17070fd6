/*
 * Hands back a FragmentRecharge_ViewBinding, which assigns the fragment's view fields from source
 * and serves as the Unbinder.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentRecharge_ViewBinder implements ViewBinder<FragmentRecharge> {
  @Override public Unbinder bind(Finder finder, FragmentRecharge target, Object source) {
    return new FragmentRecharge_ViewBinding<>(target, finder, source);
  }
}
