/*
 * Hands ButterKnife a FragmentMessageDetail_ViewBinding for the fragment; its constructor looks up
 * the views and its unbind releases them.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentMessageDetail_ViewBinder implements ViewBinder<FragmentMessageDetail> {
  @Override
  public Unbinder bind(Finder finder, FragmentMessageDetail target, Object source) {
    return new FragmentMessageDetail_ViewBinding<>(target, finder, source);
  }
}
