/*
 * Entry point Butter Knife uses for FragmentPersonCenter. bind creates a
 * FragmentPersonCenter_ViewBinding, which assigns the fragment's views from the source, and
 * returns it as the Unbinder.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FragmentPersonCenter_ViewBinder implements ViewBinder<FragmentPersonCenter> {
  @Override
  public Unbinder bind(Finder finder, FragmentPersonCenter target, Object source) {
    return new FragmentPersonCenter_ViewBinding<>(target, finder, source);
  }
}
