/*
 * Gives ButterKnife a factory for FragmentWechat: bind builds a FragmentWechat_ViewBinding, which
 * fills the view fields at once.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentWechat_ViewBinder implements ViewBinder<FragmentWechat> {
  @Override
  public Unbinder bind(Finder finder, FragmentWechat target, Object source) {
    return new com.pelnemex.loan.ui.fragment.FragmentWechat_ViewBinding<>(target, finder, source);
  }
}
