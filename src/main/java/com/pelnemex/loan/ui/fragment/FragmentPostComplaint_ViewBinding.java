/*
 * Looks up the complaint screen's views in a given source and stores them in the matching fields
 * of the target fragment, then sets those fields back to null on unbind. The constructor does all
 * the binding at once. The stored target is the only state, and unbind clears it at the end, so
 * unbind can run only once after construction.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentPostComplaint_ViewBinding<T extends FragmentPostComplaint> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, so a missing id or a view of another class fails
   * here, with the quoted field name in the error, rather than surfacing later as a null field in
   * the fragment.
   */
  public FragmentPostComplaint_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.edtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.txtCount = finder.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.btn_confirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.ll_complaint = finder.findRequiredViewAsType(source, R.id.ll_complaint, "field 'll_complaint'", LinearLayout.class);
    target.tv_complaint = finder.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
    target.tv_complaint_content = finder.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'tv_complaint_content'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call set the target to null on its last
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.idFlowlayout = null;
    target.edtContent = null;
    target.txtCount = null;
    target.btn_confirm = null;
    target.ll_complaint = null;
    target.tv_complaint = null;
    target.tv_complaint_content = null;

    this.target = null;
  }
}
