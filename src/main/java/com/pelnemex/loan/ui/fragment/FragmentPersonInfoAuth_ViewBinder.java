/*
 * Entry point Butter Knife uses for FragmentPersonInfoAuth. bind constructs a
 * FragmentPersonInfoAuth_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FragmentPersonInfoAuth_ViewBinder implements ViewBinder<FragmentPersonInfoAuth> {
  @Override
  public Unbinder bind(Finder finder, FragmentPersonInfoAuth target, Object source) {
    return new FragmentPersonInfoAuth_ViewBinding<>(target, finder, source);
  }
}
