package com.pelnemex.loan.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class IndexActivity_ViewBinder implements ViewBinder<IndexActivity> {
  @Override public Unbinder bind(Finder finder, IndexActivity target, Object source) {
    return new IndexActivity_ViewBinding<>(target, finder, source);
  }
}
