/*
 * Assigns FragmentQQ's six view fields by looking up their ids in source, and unbind sets them
 * back to null. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

public class FragmentQQ_ViewBinding<T extends FragmentQQ> implements Unbinder {
  protected T target;

  public FragmentQQ_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; otherwise binding fails with an
    // error naming the quoted field.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtQq = finder.findRequiredViewAsType(source, R.id.edt_qq, "field 'edtQq'", ClearableEditText.class);
    target.btnComfirm = finder.findRequiredViewAsType(source, R.id.btn_comfirm, "field 'btnComfirm'", TextView.class);
    target.panelView = finder.findRequiredViewAsType(source, R.id.panel_view, "field 'panelView'", LinearLayout.class);
    target.llQq = finder.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.edtQq = null;
    target.btnComfirm = null;
    target.panelView = null;
    target.llQq = null;

    // Clearing target marks the binding as released, which the null check above relies on.
    this.target = null;
  }
}
