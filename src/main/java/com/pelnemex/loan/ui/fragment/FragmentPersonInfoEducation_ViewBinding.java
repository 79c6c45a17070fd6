/*
 * Fills the twelve view fields of a FragmentPersonInfoEducation from its inflated layout and sets
 * them back to null in unbind. The constructor must run first, and unbind succeeds only once; a
 * second call throws.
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

public class FragmentPersonInfoEducation_ViewBinding<T extends FragmentPersonInfoEducation> implements Unbinder {
  protected T target;

  public FragmentPersonInfoEducation_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All twelve lookups are required, so the fragment's layout must define each id with a view
    // that fits the requested class, or binding stops with an error naming the field. The
    // fragment's initData then uses these fields without null checks.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtEducation = finder.findRequiredViewAsType(source, R.id.edt_education, "field 'edtEducation'", TextView.class);
    target.panelEducation = finder.findRequiredViewAsType(source, R.id.panel_education, "field 'panelEducation'", RelativeLayout.class);
    target.edtGraduationSchool = finder.findRequiredViewAsType(source, R.id.edt_graduation_school, "field 'edtGraduationSchool'", ClearableEditText.class);
    target.edtGraduationYear = finder.findRequiredViewAsType(source, R.id.edt_graduation_year, "field 'edtGraduationYear'", TextView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.labelTxt = finder.findRequiredViewAsType(source, R.id.label_txt, "field 'labelTxt'", TextView.class);
    target.panelEducationYear = finder.findRequiredViewAsType(source, R.id.panel_education_year, "field 'panelEducationYear'", RelativeLayout.class);
    target.panel_main = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panel_main'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_ed = finder.findRequiredViewAsType(source, R.id.ll_ed, "field 'll_ed'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the fragment from holding on to its destroyed layout.
    target.txtTitle = null;
    target.rlBack = null;
    target.edtEducation = null;
    target.panelEducation = null;
    target.edtGraduationSchool = null;
    target.edtGraduationYear = null;
    target.btnConfirm = null;
    target.labelTxt = null;
    target.panelEducationYear = null;
    target.panel_main = null;
    target.scrollView = null;
    target.ll_ed = null;

    // Target is cleared last, so a later unbind call fails the check above.
    this.target = null;
  }
}
