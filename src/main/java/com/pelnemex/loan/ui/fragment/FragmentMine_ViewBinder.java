/*
 * Hands ButterKnife a FragmentMine_ViewBinding; its constructor assigns the fragment's seventeen
 * view fields and its unbind clears them.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentMine_ViewBinder implements ViewBinder<FragmentMine> {
  @Override
  public Unbinder bind(Finder finder, FragmentMine target, Object source) {
    return new FragmentMine_ViewBinding<>(target, finder, source);
  }
}
