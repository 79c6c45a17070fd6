/*
 * Returns a new PopupChooseUpgrade_ViewBinding built from target, finder and source, which
 * ButterKnife uses as the Unbinder.
 */
package com.pelnemex.loan.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动生成的代码 请勿修改
 */
public final class PopupChooseUpgrade_ViewBinder implements ViewBinder<PopupChooseUpgrade> {
  @Override
  public Unbinder bind(Finder finder, PopupChooseUpgrade target, Object source) {
    return new PopupChooseUpgrade_ViewBinding<>(target, finder, source);
  }
}
