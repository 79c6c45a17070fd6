/*
 * Binds the ten login-screen views into FragmentLoanLogin's fields by resource id, and nulls them
 * again on unbind. Construction fills all the fields at once. unbind may run only once, because it
 * drops the target reference that its own check relies on.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

public class FragmentLoanLogin_ViewBinding<T extends FragmentLoanLogin> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLoanLogin_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required and typed: a missing id, or a view of another class, throws an
    // error that names the quoted field. Both input fields must be ClearableEditText in the
    // layout.
    target.ll_login = finder.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtTel = finder.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", ClearableEditText.class);
    target.edtPwd = finder.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", ClearableEditText.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnForgetPwd = finder.findRequiredViewAsType(source, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
    target.btnGoToRegister = finder.findRequiredViewAsType(source, R.id.btn_go_to_register, "field 'btnGoToRegister'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_main = finder.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second call, since the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the fragment holds no reference to any of the ten views.
    target.ll_login = null;
    target.txtTitle = null;
    target.rlBack = null;
    target.edtTel = null;
    target.edtPwd = null;
    target.btnLogin = null;
    target.btnForgetPwd = null;
    target.btnGoToRegister = null;
    target.scrollView = null;
    target.ll_main = null;

    this.target = null;
  }
}
