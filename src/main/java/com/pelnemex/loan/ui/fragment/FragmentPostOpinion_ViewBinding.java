/*
 * Finds the feedback screen's views in a given source and assigns them to the matching
 * package-visible fields of the target fragment, then sets them back to null on unbind. All
 * binding happens in the constructor, and the single stored target is cleared by unbind, so
 * unbinding works once per binding.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentPostOpinion_ViewBinding<T extends FragmentPostOpinion> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails at once, with the quoted field name, if an id is absent or its
   * view is not the requested class. A layout change that drops one of these ids breaks binding
   * here.
   */
  public FragmentPostOpinion_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.txtCount = finder.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.icCustomerService = finder.findRequiredViewAsType(source, R.id.ic_customer_service, "field 'icCustomerService'", ImageView.class);
    target.btn_comfirm = finder.findRequiredViewAsType(source, R.id.btn_comfirm, "field 'btn_comfirm'", TextView.class);
    target.ll_feedkack = finder.findRequiredViewAsType(source, R.id.ll_feedkack, "field 'll_feedkack'", LinearLayout.class);
    target.tv_service = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Reached when unbind runs a second time, since the first run nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.edtContent = null;
    target.txtCount = null;
    target.icCustomerService = null;
    target.btn_comfirm = null;
    target.ll_feedkack = null;
    target.tv_service = null;

    this.target = null;
  }
}
