/*
 * Assigns each of FragmentSetting's seven @BindView fields by finding its id in source and casting
 * it to the declared type, then sets them all back to null in unbind. All lookups happen in the
 * constructor, so a layout that lacks one of these ids fails when the binding is built rather than
 * on first use. unbind works once; a second call finds target null and throws.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentSetting_ViewBinding<T extends FragmentSetting> implements Unbinder {
  protected T target;

  public FragmentSetting_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ll_feedback = finder.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    target.ll_complaint = finder.findRequiredViewAsType(source, R.id.ll_complaint, "field 'll_complaint'", LinearLayout.class);
    target.ll_modify_pwd = finder.findRequiredViewAsType(source, R.id.ll_modify_pwd, "field 'll_modify_pwd'", LinearLayout.class);
    target.ll_forget_pwd = finder.findRequiredViewAsType(source, R.id.ll_forget_pwd, "field 'll_forget_pwd'", LinearLayout.class);
    target.btn_logout = finder.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.ll_feedback = null;
    target.ll_complaint = null;
    target.ll_modify_pwd = null;
    target.ll_forget_pwd = null;
    target.btn_logout = null;

    // Dropping the reference marks the binding cleared, which is what the guard above checks.
    this.target = null;
  }
}
