/*
 * Looks up each of six views in source by id and assigns them to the matching PopupChooseList
 * fields, through findRequiredViewAsType. That lookup fails when a view is missing or has the
 * wrong type. unbind later nulls every one of those fields and drops the target.
 */
package com.pelnemex.loan.widgets;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.wheel.WheelView;

/**
 * 自动生成的代码 请勿修改
 */
public class PopupChooseList_ViewBinding<T extends PopupChooseList> implements Unbinder {
  protected T target;

  /**
   * Runs inside ButterKnife.bind, so the popup's fields are set as soon as bind returns.
   */
  public PopupChooseList_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.listMain = finder.findRequiredViewAsType(source, R.id.list_main, "field 'listMain'", WheelView.class);
    target.panelMain = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panelMain'", LinearLayout.class);
    target.llOutside = finder.findRequiredViewAsType(source, R.id.ll_outside, "field 'llOutside'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.listMain = null;
    target.panelMain = null;
    target.llOutside = null;

    this.target = null;
  }
}
