/*
 * Binds a FragmentContactsAuth by creating a new FragmentContactsAuth_ViewBinding on each call and
 * returning it as the Unbinder that later releases the views.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentContactsAuth_ViewBinder
  implements ViewBinder<FragmentContactsAuth>
{
  @Override
  public Unbinder bind(Finder finder, FragmentContactsAuth target, Object source)
  {
    return new FragmentContactsAuth_ViewBinding<>(target, finder, source);
  }
}
