/*
 * Hands ButterKnife a FragmentMyNews_ViewBinding; its constructor assigns the fragment's six view
 * fields and its unbind clears them.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentMyNews_ViewBinder implements ViewBinder<FragmentMyNews> {
  @Override
  public Unbinder bind(Finder finder, FragmentMyNews target, Object source) {
    return new FragmentMyNews_ViewBinding<>(target, finder, source);
  }
}
