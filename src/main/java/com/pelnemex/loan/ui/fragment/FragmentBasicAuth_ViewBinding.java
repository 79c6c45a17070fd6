/*
 * Fills the view fields of a FragmentBasicAuth from a layout source and later clears them. The
 * constructor resolves every id through the Finder, checks each view against the class its field
 * needs, and assigns it. unbind nulls the same fields and then its own target reference. The
 * target is the only state: it is set at construction and null after unbind, so unbind must follow
 * construction and may run just once.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.ClearableEditText;

public class FragmentBasicAuth_ViewBinding<T extends FragmentBasicAuth>
  implements Unbinder
{
  /**
   * This is non-null while the views are bound. unbind sets it to null and uses that null to
   * refuse repeat calls.
   */
  protected T target;

  /**
   * Any id absent from source, or any view found with the wrong class, makes the lookup throw, so
   * on normal return all the fields below are non-null. Earlier assignments stay in place if a
   * later lookup fails. The string argument only names the field in that error.
   */
  public FragmentBasicAuth_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The lineStep fields take any View, because findRequiredView does no class check.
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
    // The three id image fields must be ImageView, and edtName and edtIdNumber must be
    // ClearableEditText. If a widget class is swapped in the layout without matching the class
    // passed here, binding fails at that line.
    target.icIdBack = finder.findRequiredViewAsType(source, R.id.ic_id_back, "field 'icIdBack'", ImageView.class);
    target.icIdFront = finder.findRequiredViewAsType(source, R.id.ic_id_front, "field 'icIdFront'", ImageView.class);
    target.ic_id_hand = finder.findRequiredViewAsType(source, R.id.ic_id_hand, "field 'ic_id_hand'", ImageView.class);
    target.edtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", ClearableEditText.class);
    target.edtIdNumber = finder.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtIdNumber'", ClearableEditText.class);
    target.labelTxt = finder.findRequiredViewAsType(source, R.id.label_txt, "field 'labelTxt'", TextView.class);
    target.btn_next = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.ll_main = finder.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.pr_auth = finder.findRequiredViewAsType(source, R.id.pr_auth, "field 'pr_auth'", PercentRelativeLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_auth = finder.findRequiredViewAsType(source, R.id.ll_auth, "field 'll_auth'", LinearLayout.class);
  }

  /**
   * This throws IllegalStateException when called after an earlier unbind, so each binding must be
   * unbound exactly once.
   */
  @Override
  public void unbind()
  {
    if (this.target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The target is read once into a local before clearing. The field itself is nulled only after
    // every view field, so the guard above still passes until the end.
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
    target.icIdBack = null;
    target.icIdFront = null;
    target.ic_id_hand = null;
    target.edtName = null;
    target.edtIdNumber = null;
    target.labelTxt = null;
    target.btn_next = null;
    target.ll_main = null;
    target.pr_auth = null;
    target.scrollView = null;
    target.ll_auth = null;
    this.target = null;
  }
}
