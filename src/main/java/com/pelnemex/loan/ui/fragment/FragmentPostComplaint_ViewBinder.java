/*
 * Hands FragmentPostComplaint to ButterKnife by creating a FragmentPostComplaint_ViewBinding for
 * the given source.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentPostComplaint_ViewBinder implements ViewBinder<FragmentPostComplaint> {
  @Override
  public Unbinder bind(Finder finder, FragmentPostComplaint target, Object source) {
    return new FragmentPostComplaint_ViewBinding<>(target, finder, source);
  }
}
