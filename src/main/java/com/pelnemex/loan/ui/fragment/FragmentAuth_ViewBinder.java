/*
 * Hands a FragmentAuth and its view source to FragmentAuth_ViewBinding, whose constructor does the
 * binding and which is returned as the Unbinder.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentAuth_ViewBinder implements ViewBinder<FragmentAuth> {
  @Override
  public Unbinder bind(Finder finder, FragmentAuth target, Object source) {
    return new FragmentAuth_ViewBinding<>(target, finder, source);
  }
}
