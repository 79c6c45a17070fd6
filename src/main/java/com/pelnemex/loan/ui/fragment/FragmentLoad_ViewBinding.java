/*
 * Connects the FragmentLoad view fields, including a ColorArcProgressBar and two MSeekBar1
 * sliders, to the views of its layout, and later disconnects them. The constructor resolves
 * twenty-seven ids through the Finder into typed fields. unbind writes null back to the same
 * twenty-seven fields and drops the target. Each construction pairs with exactly one unbind, and
 * target is both the only state and the already-unbound flag.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ColorArcProgressBar;
import com.pelnemex.loan.widgets.MSeekBar1;

public class FragmentLoad_ViewBinding<T extends FragmentLoad> implements Unbinder {
	/**
	 * Null once unbind has run; unbind checks it to reject a second call.
	 */
	protected T target;

	public FragmentLoad_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Every id must exist in source and match its class, or the Finder throws with the quoted
		// field name. Lookups run in order, so a failure leaves every later field unset and the
		// layout fails at bind time.
		target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
		target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
		target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
		target.rl_help = finder.findRequiredViewAsType(source, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
		target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
		target.tv_help = finder.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
		target.rl_progreee_bg = finder.findRequiredViewAsType(source, R.id.rl_progreee_bg, "field 'rl_progreee_bg'", RelativeLayout.class);
		target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
		target.tv_loan_tag = finder.findRequiredViewAsType(source, R.id.tv_loan_tag, "field 'tv_loan_tag'", TextView.class);
		target.card_loan = finder.findRequiredViewAsType(source, R.id.card_loan, "field 'card_loan'", CardView.class);
		target.tv_loan = finder.findRequiredViewAsType(source, R.id.tv_loan, "field 'tv_loan'", TextView.class);
		// circle_money and the two seek bars are typed to this app's own widget classes. The view
		// in the layout must be that class or a subclass, or the type check throws.
		target.circle_money = finder.findRequiredViewAsType(source, R.id.circle_money, "field 'circle_money'", ColorArcProgressBar.class);
		target.tv_can_used_tag = finder.findRequiredViewAsType(source, R.id.tv_can_used_tag, "field 'tv_can_used_tag'", TextView.class);
		target.tv_can_use_money = finder.findRequiredViewAsType(source, R.id.tv_can_use_money, "field 'tv_can_use_money'", TextView.class);
		target.ll_total_money = finder.findRequiredViewAsType(source, R.id.ll_total_money, "field 'll_total_money'", LinearLayout.class);
		target.tv_total_monty_tag = finder.findRequiredViewAsType(source, R.id.tv_total_monty_tag, "field 'tv_total_monty_tag'", TextView.class);
		target.tv_total_monty = finder.findRequiredViewAsType(source, R.id.tv_total_monty, "field 'tv_total_monty'", TextView.class);
		target.tv_loan_money = finder.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tv_loan_money'", TextView.class);
		target.tv_service_charge = finder.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
		target.tv_loan_day = finder.findRequiredViewAsType(source, R.id.tv_loan_day, "field 'tv_loan_day'", TextView.class);
		// seekbar_money and seekbar_day are both MSeekBar1; each has its own low and high label
		// fields bound just after it.
		target.seekbar_money = finder.findRequiredViewAsType(source, R.id.seekbar_money, "field 'seekbar_money'", MSeekBar1.class);
		target.tv_loan_money_low = finder.findRequiredViewAsType(source, R.id.tv_loan_money_low, "field 'tv_loan_money_low'", TextView.class);
		target.tv_loan_money_high = finder.findRequiredViewAsType(source, R.id.tv_loan_money_high, "field 'tv_loan_money_high'", TextView.class);
		target.seekbar_day = finder.findRequiredViewAsType(source, R.id.seekbar_day, "field 'seekbar_day'", MSeekBar1.class);
		target.tv_loan_day_low = finder.findRequiredViewAsType(source, R.id.tv_loan_day_low, "field 'tv_loan_day_low'", TextView.class);
		target.tv_loan_day_high = finder.findRequiredViewAsType(source, R.id.tv_loan_day_high, "field 'tv_loan_day_high'", TextView.class);
		target.ll_net_error = finder.findRequiredViewAsType(source, R.id.ll_net_error, "field 'll_net_error'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Throws on a repeated unbind because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clears the same fields the constructor set, in the same order, so after unbind the
		// fragment holds none of these views.
		target.txt_title = null;
		target.rl_back = null;
		target.iv_back = null;
		target.rl_help = null;
		target.iv_help = null;
		target.tv_help = null;
		target.rl_progreee_bg = null;
		target.iv_bg = null;
		target.tv_loan_tag = null;
		target.card_loan = null;
		target.tv_loan = null;
		target.circle_money = null;
		target.tv_can_used_tag = null;
		target.tv_can_use_money = null;
		target.ll_total_money = null;
		target.tv_total_monty_tag = null;
		target.tv_total_monty = null;
		target.tv_loan_money = null;
		target.tv_service_charge = null;
		target.tv_loan_day = null;
		target.seekbar_money = null;
		target.tv_loan_money_low = null;
		target.tv_loan_money_high = null;
		target.seekbar_day = null;
		target.tv_loan_day_low = null;
		target.tv_loan_day_high = null;
		target.ll_net_error = null;

		// Dropping the target last makes this binding unusable, so any further unbind call fails
		// immediately.
		this.target = null;
	}
}
