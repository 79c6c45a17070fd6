/*
 * Binds a FragmentContact by constructing a new FragmentContact_ViewBinding on each call and
 * handing it back as the Unbinder for later release.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentContact_ViewBinder
  implements ViewBinder<FragmentContact>
{
  @Override
  public Unbinder bind(Finder finder, FragmentContact target, Object source)
  {
    return new FragmentContact_ViewBinding<>(target, finder, source);
  }
}
