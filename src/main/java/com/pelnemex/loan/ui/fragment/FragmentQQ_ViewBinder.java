/*
 * Creates a FragmentQQ_ViewBinding, which fills the target's view fields from source and is
 * returned as its Unbinder.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentQQ_ViewBinder implements ViewBinder<FragmentQQ> {
  @Override public Unbinder bind(Finder finder, FragmentQQ target, Object source) {
    return new FragmentQQ_ViewBinding<>(target, finder, source);
  }
}
