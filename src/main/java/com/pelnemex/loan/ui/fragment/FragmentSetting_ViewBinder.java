/*
 * Gives ButterKnife a factory for FragmentSetting: bind builds a FragmentSetting_ViewBinding,
 * which fills the view fields at once.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentSetting_ViewBinder implements ViewBinder<FragmentSetting> {
  @Override
  public Unbinder bind(Finder finder, FragmentSetting target, Object source) {
    return new com.pelnemex.loan.ui.fragment.FragmentSetting_ViewBinding<>(target, finder, source);
  }
}
