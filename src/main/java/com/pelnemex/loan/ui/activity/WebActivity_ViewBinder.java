/*
 * Lets ButterKnife bind a WebActivity by creating a WebActivity_ViewBinding for that target and
 * view source.
 */
package com.pelnemex.loan.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {

  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
