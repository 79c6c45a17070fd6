/*
 * Connects FragmentAuth's view fields to the views in its layout and later clears them. The
 * constructor looks up each id in source through the Finder, checks the view's type and assigns it
 * to the matching field on the target. unbind sets every one of those fields to null and drops the
 * target reference. The calls must come in that order, binding once and unbinding once, since a
 * second unbind throws.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentAuth_ViewBinding<T extends FragmentAuth> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public FragmentAuth_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the exception raised when an id is missing or has another type, so binding stops at the
    // first bad id.
    target.refresh_layout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.iv_white = finder.findRequiredViewAsType(source, R.id.iv_white, "field 'iv_white'", ImageView.class);
    target.rl_loan_limit = finder.findRequiredViewAsType(source, R.id.rl_loan_limit, "field 'rl_loan_limit'", RelativeLayout.class);
    target.ll_loan_limit = finder.findRequiredViewAsType(source, R.id.ll_loan_limit, "field 'll_loan_limit'", LinearLayout.class);
    target.tv_loan_limit = finder.findRequiredViewAsType(source, R.id.tv_loan_limit, "field 'tv_loan_limit'", TextView.class);
    target.ll_card = finder.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    target.ll_personal = finder.findRequiredViewAsType(source, R.id.ll_personal, "field 'll_personal'", LinearLayout.class);
    target.ll_bank = finder.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.ll_contacts = finder.findRequiredViewAsType(source, R.id.ll_contacts, "field 'll_contacts'", LinearLayout.class);
    target.ll_qq = finder.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_phone_auth = finder.findRequiredViewAsType(source, R.id.ll_phone_auth, "field 'll_phone_auth'", LinearLayout.class);
    target.ll_wechat = finder.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    target.ll_other = finder.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.iv_qq = finder.findRequiredViewAsType(source, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    target.iv_phone_auth = finder.findRequiredViewAsType(source, R.id.iv_phone_auth, "field 'iv_phone_auth'", ImageView.class);
    target.iv_wechat = finder.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_other = finder.findRequiredViewAsType(source, R.id.iv_other, "field 'iv_other'", ImageView.class);
    target.ll_net_error = finder.findRequiredViewAsType(source, R.id.ll_net_error, "field 'll_net_error'", LinearLayout.class);
    target.txt_status = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  /**
   * Must be called at most once per binding, typically when the fragment's view is torn down.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding the destroyed view hierarchy; code that
    // reads these fields after unbind sees null.
    target.refresh_layout = null;
    target.scrollView = null;
    target.iv_white = null;
    target.rl_loan_limit = null;
    target.ll_loan_limit = null;
    target.tv_loan_limit = null;
    target.ll_card = null;
    target.ll_personal = null;
    target.ll_bank = null;
    target.ll_contacts = null;
    target.ll_qq = null;
    target.ll_phone_auth = null;
    target.ll_wechat = null;
    target.ll_other = null;
    target.iv_qq = null;
    target.iv_phone_auth = null;
    target.iv_wechat = null;
    target.iv_other = null;
    target.ll_net_error = null;
    target.txt_status = null;

    // Clearing the reference is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
