/*
 * Builds a QuickIndexViewActivity_ViewBinding for the given activity, finder and source, which is
 * how ButterKnife binds this activity.
 */
package com.pelnemex.loan.widgets.quickindexview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickIndexViewActivity_ViewBinder implements ViewBinder<QuickIndexViewActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickIndexViewActivity target, Object source) {
    return new QuickIndexViewActivity_ViewBinding<>(target, finder, source);
  }
}
