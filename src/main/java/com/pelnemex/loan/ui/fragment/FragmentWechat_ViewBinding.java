/*
 * Fills FragmentWechat's five bound view fields from source in the constructor, failing at once if
 * any id is missing or of the wrong type, and sets them back to null in unbind. A second unbind
 * throws because target is already null.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

public class FragmentWechat_ViewBinding<T extends FragmentWechat> implements Unbinder {
  protected T target;

  public FragmentWechat_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The view is cast to the project's ClearableEditText, so the layout must declare that class
    // or a subclass of it under this id.
    target.edtWechat = finder.findRequiredViewAsType(source, R.id.edt_wechat, "field 'edtWechat'", ClearableEditText.class);
    target.btnComfirm = finder.findRequiredViewAsType(source, R.id.btn_comfirm, "field 'btnComfirm'", TextView.class);
    target.llWechat = finder.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.edtWechat = null;
    target.btnComfirm = null;
    target.llWechat = null;

    this.target = null;
  }
}
