/*
 * Binds the loan detail screen's views to the fields of a FragmentLoanDetail, or a subclass, and
 * later clears them. The constructor looks up each view by its resource id in the given source
 * through the ButterKnife Finder. It writes each one straight into the target's package-visible
 * fields, and unbind sets the same fields back to null. The two steps run in that order, once
 * each: construction binds, and a second unbind fails because the target reference has already
 * been dropped.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentLoanDetail_ViewBinding<T extends FragmentLoanDetail> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is kept so unbind can reach the same object, and it
   * is set to null after unbinding to mark the binding as spent.
   */
  protected T target;

  @UiThread
  public FragmentLoanDetail_ViewBinding(T target, Finder finder, Object source) {
    // Stored before any lookup, so the binding refers to its target even while the lookups below
    // run.
    this.target = target;

    // Each lookup is required. If the id is missing in source, or the view is not of the given
    // class, findRequiredViewAsType throws, and the quoted description names the field in that
    // error. The class argument also casts the view, so the RelativeLayout, TextView and other
    // types here must match the layout.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ll_main = finder.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.refresh_layout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_borrow_date = finder.findRequiredViewAsType(source, R.id.ll_borrow_date, "field 'll_borrow_date'", LinearLayout.class);
    target.txtBorrowDate = finder.findRequiredViewAsType(source, R.id.txt_borrow_date, "field 'txtBorrowDate'", TextView.class);
    target.ll_loan_date = finder.findRequiredViewAsType(source, R.id.ll_loan_date, "field 'll_loan_date'", LinearLayout.class);
    target.txt_loan_date = finder.findRequiredViewAsType(source, R.id.txt_loan_date, "field 'txt_loan_date'", TextView.class);
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.txtMoney = finder.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.rl_actual_money = finder.findRequiredViewAsType(source, R.id.rl_actual_money, "field 'rl_actual_money'", RelativeLayout.class);
    target.txtActualArrival = finder.findRequiredViewAsType(source, R.id.txt_actual_arrival, "field 'txtActualArrival'", TextView.class);
    target.rl_day = finder.findRequiredViewAsType(source, R.id.rl_day, "field 'rl_day'", RelativeLayout.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.rl_due_money = finder.findRequiredViewAsType(source, R.id.rl_due_money, "field 'rl_due_money'", RelativeLayout.class);
    target.txtOverdueFee = finder.findRequiredViewAsType(source, R.id.txt_overdue_fee, "field 'txtOverdueFee'", TextView.class);
    target.rl_penalty_money = finder.findRequiredViewAsType(source, R.id.rl_penalty_money, "field 'rl_penalty_money'", RelativeLayout.class);
    target.txtPenaltyMoney = finder.findRequiredViewAsType(source, R.id.txt_penalty_money, "field 'txtPenaltyMoney'", TextView.class);
    target.txtRepaymentDate = finder.findRequiredViewAsType(source, R.id.txt_repayment_date, "field 'txtRepaymentDate'", TextView.class);
    target.txtOverdueDate = finder.findRequiredViewAsType(source, R.id.txt_overdue_date, "field 'txtOverdueDate'", TextView.class);
    // The repay and renew buttons are bound as TextView, so the layout may use any TextView
    // subclass for them.
    target.btnDoRepayment = finder.findRequiredViewAsType(source, R.id.btn_do_repayment, "field 'btnDoRepayment'", TextView.class);
    target.btnDoRenew = finder.findRequiredViewAsType(source, R.id.btn_do_renew, "field 'btnDoRenew'", TextView.class);
    target.txt_repaied_date = finder.findRequiredViewAsType(source, R.id.txt_repaied_date, "field 'txt_repaied_date'", TextView.class);
    target.ll_repayment_date = finder.findRequiredViewAsType(source, R.id.ll_repayment_date, "field 'll_repayment_date'", LinearLayout.class);
    target.ll_repaied_date = finder.findRequiredViewAsType(source, R.id.ll_repaied_date, "field 'll_repaied_date'", LinearLayout.class);
    target.ll_overdue_date = finder.findRequiredViewAsType(source, R.id.ll_overdue_date, "field 'll_overdue_date'", LinearLayout.class);
    target.rl_help = finder.findRequiredViewAsType(source, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    target.tv_help = finder.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    // A second call lands here, because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing every view reference lets the fragment outlive its view hierarchy without holding
    // on to those views.
    target.txtTitle = null;
    target.rlBack = null;
    target.ll_main = null;
    target.refresh_layout = null;
    target.scrollView = null;
    target.ll_borrow_date = null;
    target.txtBorrowDate = null;
    target.ll_loan_date = null;
    target.txt_loan_date = null;
    target.tv_status = null;
    target.txtMoney = null;
    target.rl_actual_money = null;
    target.txtActualArrival = null;
    target.rl_day = null;
    target.txtDate = null;
    target.rl_due_money = null;
    target.txtOverdueFee = null;
    target.rl_penalty_money = null;
    target.txtPenaltyMoney = null;
    target.txtRepaymentDate = null;
    target.txtOverdueDate = null;
    target.btnDoRepayment = null;
    target.btnDoRenew = null;
    target.txt_repaied_date = null;
    target.ll_repayment_date = null;
    target.ll_repaied_date = null;
    target.ll_overdue_date = null;
    target.rl_help = null;
    target.tv_help = null;
    target.iv_help = null;

    // Marks the binding as used, so any later unbind throws at the check above.
    this.target = null;
  }
}
