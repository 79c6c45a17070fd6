/*
 * Gives ButterKnife a PopupChooseList_ViewBinding that fills the popup's bound view fields from
 * the source.
 */
package com.pelnemex.loan.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动生成的代码 请勿修改
 */
public final class PopupChooseList_ViewBinder implements ViewBinder<PopupChooseList> {
  @Override
  public Unbinder bind(Finder finder, PopupChooseList target, Object source) {
    return new PopupChooseList_ViewBinding<>(target, finder, source);
  }
}
