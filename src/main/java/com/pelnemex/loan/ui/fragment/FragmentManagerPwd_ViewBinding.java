/*
 * Binds the change-password screen's ten views into FragmentManagerPwd's fields and releases them
 * again. The constructor resolves each id against source and throws an exception naming the field
 * if a view is missing or of another type; unbind nulls every field and then the target, so
 * calling it twice throws.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

public class FragmentManagerPwd_ViewBinding<T extends FragmentManagerPwd> implements Unbinder {
  /**
   * Null after unbind; it is checked first so that a repeated call fails at once instead of doing
   * nothing.
   */
  protected T target;

  public FragmentManagerPwd_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.edt_old_pwd = finder.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edt_old_pwd'", ClearableEditText.class);
    target.edt_newpwd = finder.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'edt_newpwd'", ClearableEditText.class);
    target.edt_check_pwd = finder.findRequiredViewAsType(source, R.id.edt_check_pwd, "field 'edt_check_pwd'", ClearableEditText.class);
    target.btn_confirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.ll_reset = finder.findRequiredViewAsType(source, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_main = finder.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these lets the fragment be kept after its view is destroyed without holding on to
    // the old widgets.
    target.txtTitle = null;
    target.rlBack = null;
    target.txtPhone = null;
    target.edt_old_pwd = null;
    target.edt_newpwd = null;
    target.edt_check_pwd = null;
    target.btn_confirm = null;
    target.ll_reset = null;
    target.scrollView = null;
    target.ll_main = null;

    this.target = null;
  }
}
