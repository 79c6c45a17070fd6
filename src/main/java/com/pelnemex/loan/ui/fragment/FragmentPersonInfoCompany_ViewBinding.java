/*
 * Copies the views of an inflated company-information layout into the matching fields of a
 * FragmentPersonInfoCompany, and later sets those fields to null. The constructor looks up all
 * fifteen views by resource id and type, and unbind releases them. The binding holds its target
 * only between those two calls, so construction must come first and unbind can run once.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

/**
 * The type parameter lets any subclass of the fragment use this binding. A null target marks a
 * binding that has already been unbound.
 */
public class FragmentPersonInfoCompany_ViewBinding<T extends FragmentPersonInfoCompany> implements Unbinder {
  protected T target;

  public FragmentPersonInfoCompany_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup here is required. If the layout lacks one of these ids, or holds a view that
    // cannot be cast to the requested class, binding fails with a message that names the field
    // string.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtCompanyName = finder.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", ClearableEditText.class);
    target.txtCompanyCity = finder.findRequiredViewAsType(source, R.id.txt_company_city, "field 'txtCompanyCity'", TextView.class);
    target.panelCity = finder.findRequiredViewAsType(source, R.id.panel_city, "field 'panelCity'", RelativeLayout.class);
    target.edtCompanyAddress = finder.findRequiredViewAsType(source, R.id.edt_company_address, "field 'edtCompanyAddress'", EditText.class);
    target.edtCompanyPhone = finder.findRequiredViewAsType(source, R.id.edt_company_phone, "field 'edtCompanyPhone'", ClearableEditText.class);
    target.edtCompanyPosition = finder.findRequiredViewAsType(source, R.id.edt_company_position, "field 'edtCompanyPosition'", ClearableEditText.class);
    target.edtSalary = finder.findRequiredViewAsType(source, R.id.edt_salary, "field 'edtSalary'", TextView.class);
    target.panelSalary = finder.findRequiredViewAsType(source, R.id.panel_salary, "field 'panelSalary'", RelativeLayout.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.labelTxt = finder.findRequiredViewAsType(source, R.id.label_txt, "field 'labelTxt'", TextView.class);
    target.panelMain = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panelMain'", LinearLayout.class);
    target.ll_com = finder.findRequiredViewAsType(source, R.id.ll_com, "field 'll_com'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each view field to null drops the fragment's references to the old view tree, so
    // that tree can be collected while the fragment object lives on.
    target.txtTitle = null;
    target.rlBack = null;
    target.edtCompanyName = null;
    target.txtCompanyCity = null;
    target.panelCity = null;
    target.edtCompanyAddress = null;
    target.edtCompanyPhone = null;
    target.edtCompanyPosition = null;
    target.edtSalary = null;
    target.panelSalary = null;
    target.btnNext = null;
    target.labelTxt = null;
    target.panelMain = null;
    target.ll_com = null;
    target.scrollView = null;

    // Target is cleared last, so only the first unbind call gets past the check above.
    this.target = null;
  }
}
