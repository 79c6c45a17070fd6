/*
 * Binds the views of a FragmentBankInfoAuth layout into that fragment's fields, and clears them
 * again later. The constructor looks up each id in the source through the Finder, checks the view
 * against the declared class, and stores it in the fragment. unbind later sets the same fields to
 * null and drops its own reference to the fragment. The held target is the only state, and its
 * null value marks the bindings as cleared, so construction must come first and unbind may run
 * only once.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.NestedScrollView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

/**
 * T may be FragmentBankInfoAuth or any subclass of it. The fields are written directly, so the
 * fragment must declare them visible to this package.
 */
public class FragmentBankInfoAuth_ViewBinding<T extends FragmentBankInfoAuth>
  implements Unbinder
{
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, and null
   * afterwards, which is the marker unbind checks.
   */
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the requested class,
   * so every field bound here is non-null on return. The quoted string only names the field in
   * that error. If a lookup fails partway, the fields assigned before it keep their views.
   */
  public FragmentBankInfoAuth_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // findRequiredView returns a plain View with no class check, so the lineStep fields accept a
    // view of any class.
    target.lineStep11 = finder.findRequiredView(source, R.id.line_step1_1, "field 'lineStep11'");
    target.icBaseInfo = finder.findRequiredViewAsType(source, R.id.ic_base_info, "field 'icBaseInfo'", ImageView.class);
    target.panelBaseInfo = finder.findRequiredViewAsType(source, R.id.panel_base_info, "field 'panelBaseInfo'", RelativeLayout.class);
    target.lineStep12 = finder.findRequiredView(source, R.id.line_step1_2, "field 'lineStep12'");
    target.lineStep21 = finder.findRequiredView(source, R.id.line_step2_1, "field 'lineStep21'");
    target.icPersonInfoAuth = finder.findRequiredViewAsType(source, R.id.ic_person_info_auth, "field 'icPersonInfoAuth'", ImageView.class);
    target.panelPersonInfoAuth = finder.findRequiredViewAsType(source, R.id.panel_person_info_auth, "field 'panelPersonInfoAuth'", RelativeLayout.class);
    target.lineStep22 = finder.findRequiredView(source, R.id.line_step2_2, "field 'lineStep22'");
    target.lineStep31 = finder.findRequiredView(source, R.id.line_step3_1, "field 'lineStep31'");
    target.icBankAuth = finder.findRequiredViewAsType(source, R.id.ic_bank_auth, "field 'icBankAuth'", ImageView.class);
    target.panelBankInfoAuth = finder.findRequiredViewAsType(source, R.id.panel_bank_info_auth, "field 'panelBankInfoAuth'", RelativeLayout.class);
    target.lineStep32 = finder.findRequiredView(source, R.id.line_step3_2, "field 'lineStep32'");
    target.icContactsAuth = finder.findRequiredViewAsType(source, R.id.ic_contacts_auth, "field 'icContactsAuth'", ImageView.class);
    target.panelContactsInfoAuth = finder.findRequiredViewAsType(source, R.id.panel_contacts_info_auth, "field 'panelContactsInfoAuth'", RelativeLayout.class);
    // edtRealName and edtBankName are taken as TextView, while edtCardId and edtPhoneNumber below
    // must be ClearableEditText. If a widget class changes in the layout, the class passed here
    // must change with it, or binding fails at that line.
    target.edtRealName = finder.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", TextView.class);
    target.edtBankName = finder.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", TextView.class);
    target.panelBank = finder.findRequiredViewAsType(source, R.id.panel_bank, "field 'panelBank'", RelativeLayout.class);
    target.edtCardId = finder.findRequiredViewAsType(source, R.id.edt_card_id, "field 'edtCardId'", ClearableEditText.class);
    target.edtPhoneNumber = finder.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", ClearableEditText.class);
    target.edtCheckCode = finder.findRequiredViewAsType(source, R.id.edt_check_code, "field 'edtCheckCode'", EditText.class);
    target.btnGetCheckCode = finder.findRequiredViewAsType(source, R.id.btn_get_check_code, "field 'btnGetCheckCode'", TextView.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.labelTxt = finder.findRequiredViewAsType(source, R.id.label_txt, "field 'labelTxt'", TextView.class);
    target.panel_main = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panel_main'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_bank = finder.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.pr_auth = finder.findRequiredViewAsType(source, R.id.pr_auth, "field 'pr_auth'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (this.target == null)
      throw new IllegalStateException("Bindings already cleared.");
    T target = this.target;
    target.txtTitle = null;
    target.rlBack = null;
    target.lineStep11 = null;
    target.icBaseInfo = null;
    target.panelBaseInfo = null;
    target.lineStep12 = null;
    target.lineStep21 = null;
    target.icPersonInfoAuth = null;
    target.panelPersonInfoAuth = null;
    target.lineStep22 = null;
    target.lineStep31 = null;
    target.icBankAuth = null;
    target.panelBankInfoAuth = null;
    target.lineStep32 = null;
    target.icContactsAuth = null;
    target.panelContactsInfoAuth = null;
    target.edtRealName = null;
    target.edtBankName = null;
    target.panelBank = null;
    target.edtCardId = null;
    target.edtPhoneNumber = null;
    target.edtCheckCode = null;
    target.btnGetCheckCode = null;
    target.btnNext = null;
    target.labelTxt = null;
    target.panel_main = null;
    target.scrollView = null;
    target.ll_bank = null;
    target.pr_auth = null;
    // This is cleared last, after all the view fields, so the guard above rejects any later call.
    this.target = null;
  }
}
