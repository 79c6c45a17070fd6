/*
 * Binds a FragmentBasicAuth by building a new FragmentBasicAuth_ViewBinding on each call and
 * returning it as the Unbinder that later clears those fields.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentBasicAuth_ViewBinder
  implements ViewBinder<FragmentBasicAuth>
{
  @Override
  public Unbinder bind(Finder finder, FragmentBasicAuth target, Object source)
  {
    return new FragmentBasicAuth_ViewBinding<>(target, finder, source);
  }
}
