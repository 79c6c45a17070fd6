/*
 * Connects the views of a person-info-auth layout to the matching fields of a
 * FragmentPersonInfoAuth instance, and later disconnects them. The constructor looks up each view
 * by resource id in the given source through the ButterKnife Finder and assigns it to the target.
 * unbind sets those same fields back to null and drops the target reference. The two must run in
 * that order and unbind only once, because the target reference is the only state they share.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.percent.PercentRelativeLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

/**
 * Generic over T so the same binding also serves subclasses of FragmentPersonInfoAuth; target is
 * the only state, and it is null once unbound.
 */
public class FragmentPersonInfoAuth_ViewBinding<T extends FragmentPersonInfoAuth> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one: ButterKnife throws if an id is absent from source or, for the
   * typed lookups, if the view is not of the requested class. A layout change that removes or
   * retypes any of these views therefore fails here rather than later at use. The quoted strings
   * only name the field in that error message.
   */
  public FragmentPersonInfoAuth_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The step connector lines are fetched without a type check, so any View subclass in the
    // layout is accepted.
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
    target.txtResidenceCity = finder.findRequiredViewAsType(source, R.id.txt_residence_city, "field 'txtResidenceCity'", TextView.class);
    target.panelCity = finder.findRequiredViewAsType(source, R.id.panel_city, "field 'panelCity'", RelativeLayout.class);
    // The residence address view must be a ClearableEditText, not a plain EditText, or this typed
    // lookup throws.
    target.edtResidenceAddress = finder.findRequiredViewAsType(source, R.id.edt_residence_address, "field 'edtResidenceAddress'", ClearableEditText.class);
    target.txttEducation = finder.findRequiredViewAsType(source, R.id.txtt_education, "field 'txttEducation'", TextView.class);
    target.panelEducation = finder.findRequiredViewAsType(source, R.id.panel_education, "field 'panelEducation'", RelativeLayout.class);
    target.txtMarrriage = finder.findRequiredViewAsType(source, R.id.txt_marrriage, "field 'txtMarrriage'", TextView.class);
    target.panelMarriage = finder.findRequiredViewAsType(source, R.id.panel_marriage, "field 'panelMarriage'", RelativeLayout.class);
    target.txtOccupation = finder.findRequiredViewAsType(source, R.id.txt_occupation, "field 'txtOccupation'", TextView.class);
    target.panelOccupation = finder.findRequiredViewAsType(source, R.id.panel_occupation, "field 'panelOccupation'", RelativeLayout.class);
    target.txtCompanyName = finder.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.panelCompany = finder.findRequiredViewAsType(source, R.id.panel_company, "field 'panelCompany'", RelativeLayout.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.labelTxt = finder.findRequiredViewAsType(source, R.id.label_txt, "field 'labelTxt'", TextView.class);
    // The last three fields use underscore names, and the quoted labels repeat them exactly, so
    // renaming one of these fields means editing both its assignment and its error label.
    target.panel_main = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panel_main'", LinearLayout.class);
    target.pr_auth = finder.findRequiredViewAsType(source, R.id.pr_auth, "field 'pr_auth'", PercentRelativeLayout.class);
    target.txt_phone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and all the clearing work on one
    // reference.
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field releases the fragment's hold on the view tree, and any later use of
    // these fields in the fragment sees null.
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
    target.txtResidenceCity = null;
    target.panelCity = null;
    target.edtResidenceAddress = null;
    target.txttEducation = null;
    target.panelEducation = null;
    target.txtMarrriage = null;
    target.panelMarriage = null;
    target.txtOccupation = null;
    target.panelOccupation = null;
    target.txtCompanyName = null;
    target.panelCompany = null;
    target.btnNext = null;
    target.labelTxt = null;
    target.panel_main = null;
    target.pr_auth = null;
    target.txt_phone = null;

    // Dropping the target last is what arms the check above for the next call.
    this.target = null;
  }
}
