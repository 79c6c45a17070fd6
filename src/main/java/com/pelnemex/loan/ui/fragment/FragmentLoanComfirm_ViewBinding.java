/*
 * Looks up FragmentLoanComfirm's five view fields by id in source at construction, and unbind sets
 * them back to null. Each lookup is required: findRequiredViewAsType fails when an id is absent or
 * its view has another type, and the quoted field name is used in that error. The binding keeps
 * the target only until unbind runs.
 */
package com.pelnemex.loan.ui.fragment;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentLoanComfirm_ViewBinding<T extends FragmentLoanComfirm> implements Unbinder {
  protected T target;

  public FragmentLoanComfirm_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_loan_comfirm = finder.findRequiredViewAsType(source, R.id.ll_loan_comfirm, "field 'll_loan_comfirm'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call throws because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_title = null;
    target.rl_back = null;
    target.web_view = null;
    target.scrollView = null;
    target.ll_loan_comfirm = null;

    this.target = null;
  }
}
