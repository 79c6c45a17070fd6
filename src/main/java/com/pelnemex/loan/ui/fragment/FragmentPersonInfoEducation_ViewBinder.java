/*
 * Binds a FragmentPersonInfoEducation by passing the Finder, target and source straight to its
 * view-binding constructor.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentPersonInfoEducation_ViewBinder implements ViewBinder<FragmentPersonInfoEducation> {
  @Override
  public Unbinder bind(Finder finder, FragmentPersonInfoEducation target, Object source) {
    return new FragmentPersonInfoEducation_ViewBinding<>(target, finder, source);
  }
}
