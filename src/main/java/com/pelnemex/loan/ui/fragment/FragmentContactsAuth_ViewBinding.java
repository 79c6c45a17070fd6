/*
 * Wires a FragmentContactsAuth to its layout and releases it again. The constructor looks up each
 * view id through the Finder, checks its class, and writes it into the matching fragment field.
 * These include two parallel groups of person1 and person2 views alongside the shared step and
 * title views. unbind then nulls those fields and its own target, which is the only state, so
 * construction must precede unbind and unbind may run only once.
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
 * T may be FragmentContactsAuth or a subclass of it. The fields are assigned directly, so they
 * must be visible from this package.
 */
public class FragmentContactsAuth_ViewBinding<T extends FragmentContactsAuth>
  implements Unbinder
{
  /**
   * Holds the bound fragment until unbind, which nulls it and relies on that null to reject a
   * repeat call.
   */
  protected T target;

  /**
   * A missing id, or a view of another class, makes the lookup throw, leaving the fields assigned
   * before it in place. When the constructor returns, every field listed here holds a non-null
   * view. The quoted string only labels the field in that error.
   */
  public FragmentContactsAuth_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The step lines go through findRequiredView, which returns a plain View without any class
    // check.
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
    // For each person, relationship and phone are taken as TextView, while the name must be a
    // ClearableEditText. For person 1, edt_person1_name must resolve to a ClearableEditText or
    // binding throws here, though the phone view may be any TextView subclass.
    target.edtPerson1Relationship = finder.findRequiredViewAsType(source, R.id.edt_person1_relationship, "field 'edtPerson1Relationship'", TextView.class);
    target.edtPerson1Name = finder.findRequiredViewAsType(source, R.id.edt_person1_name, "field 'edtPerson1Name'", ClearableEditText.class);
    target.edtPerson1Phone = finder.findRequiredViewAsType(source, R.id.edt_person1_phone, "field 'edtPerson1Phone'", TextView.class);
    target.edtPerson2Relationship = finder.findRequiredViewAsType(source, R.id.edt_person2_relationship, "field 'edtPerson2Relationship'", TextView.class);
    target.edtPerson2Name = finder.findRequiredViewAsType(source, R.id.edt_person2_name, "field 'edtPerson2Name'", ClearableEditText.class);
    target.edtPerson2Phone = finder.findRequiredViewAsType(source, R.id.edt_person2_phone, "field 'edtPerson2Phone'", TextView.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.labelTxt = finder.findRequiredViewAsType(source, R.id.label_txt, "field 'labelTxt'", TextView.class);
    // The ids and the field names both spell relatinship, so renaming only one side breaks the
    // lookup or the assignment.
    target.panel_person1_relatinship = finder.findRequiredViewAsType(source, R.id.panel_person1_relatinship, "field 'panel_person1_relatinship'", RelativeLayout.class);
    target.panel_person2_relatinship = finder.findRequiredViewAsType(source, R.id.panel_person2_relatinship, "field 'panel_person2_relatinship'", RelativeLayout.class);
    target.panel_main = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panel_main'", LinearLayout.class);
    target.pr_auth = finder.findRequiredViewAsType(source, R.id.pr_auth, "field 'pr_auth'", PercentRelativeLayout.class);
    target.tv_tag1 = finder.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = finder.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    // Both contact buttons must be ImageView instances; other clickable views under these ids fail
    // the class check.
    target.btn_go_to_contact1 = finder.findRequiredViewAsType(source, R.id.btn_go_to_contact1, "field 'btn_go_to_contact1'", ImageView.class);
    target.btn_go_to_contact2 = finder.findRequiredViewAsType(source, R.id.btn_go_to_contact2, "field 'btn_go_to_contact2'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    // This throws if unbind already ran, because target was nulled at the end of that call.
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
    target.edtPerson1Relationship = null;
    target.edtPerson1Name = null;
    target.edtPerson1Phone = null;
    target.edtPerson2Relationship = null;
    target.edtPerson2Name = null;
    target.edtPerson2Phone = null;
    target.btnNext = null;
    target.labelTxt = null;
    target.panel_person1_relatinship = null;
    target.panel_person2_relatinship = null;
    target.panel_main = null;
    target.pr_auth = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.btn_go_to_contact1 = null;
    target.btn_go_to_contact2 = null;
    // Nulled after all the view fields, so the guard holds for any later call.
    this.target = null;
  }
}
