/*
 * Generated view binding for FragmentPersonCenter. The constructor looks up nine views by id in
 * the source and assigns each one to the matching field on the target. unbind sets the same fields
 * back to null and drops the target reference.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentPersonCenter_ViewBinding<T extends FragmentPersonCenter> implements Unbinder {
  protected T target;

  public FragmentPersonCenter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing from the source or has a different
    // type, so the layout must contain all nine ids with these view types.
    target.rl_setting = finder.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    target.btn_up = finder.findRequiredViewAsType(source, R.id.btn_up, "field 'btn_up'", Button.class);
    target.btn_login = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_loan_record = finder.findRequiredViewAsType(source, R.id.ll_loan_record, "field 'll_loan_record'", LinearLayout.class);
    target.ll_my_message = finder.findRequiredViewAsType(source, R.id.ll_my_message, "field 'll_my_message'", LinearLayout.class);
    target.ll_service = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.ll_help = finder.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_net_error = finder.findRequiredViewAsType(source, R.id.ll_net_error, "field 'll_net_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_setting = null;
    target.btn_up = null;
    target.btn_login = null;
    target.tv_name = null;
    target.ll_loan_record = null;
    target.ll_my_message = null;
    target.ll_service = null;
    target.ll_help = null;
    target.ll_net_error = null;

    this.target = null;
  }
}
