/*
 * ButterKnife entry point for FragmentPersonInfoCompany: bind wraps the target, finder and source
 * in a new binding object and returns it as the Unbinder.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentPersonInfoCompany_ViewBinder implements ViewBinder<FragmentPersonInfoCompany> {
  @Override
  public Unbinder bind(Finder finder, FragmentPersonInfoCompany target, Object source) {
    return new FragmentPersonInfoCompany_ViewBinding<>(target, finder, source);
  }
}
