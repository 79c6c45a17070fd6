/*
 * Creates the view binding for FragmentManagerPwd and returns the Unbinder that later releases its
 * ten bound views.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentManagerPwd_ViewBinder implements ViewBinder<FragmentManagerPwd> {
  @Override
  public Unbinder bind(Finder finder, FragmentManagerPwd target, Object source) {
    return new FragmentManagerPwd_ViewBinding<>(target, finder, source);
  }
}
