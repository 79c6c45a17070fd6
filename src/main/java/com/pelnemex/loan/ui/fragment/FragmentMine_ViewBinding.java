/*
 * Looks up seventeen views of a FragmentMine by id from the given source and assigns them to its
 * fields. It then keeps the fragment so that unbind can null the same fields, once. The lookups do
 * not depend on each other, so their order carries no meaning, and icDelName coming last changes
 * nothing.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentMine_ViewBinding<T extends FragmentMine> implements Unbinder {
  /**
   * Set in the constructor before any lookup and nulled at the end of unbind; a null here marks
   * the bindings as released.
   */
  protected T target;

  /**
   * The source is passed unchanged to each lookup.
   */
  public FragmentMine_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes this call throw, naming the field by the
    // quoted text; fields assigned before the failing call keep their views.
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.txtLeft = finder.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.imgLeft = finder.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.panelHead = finder.findRequiredViewAsType(source, R.id.panel_head, "field 'panelHead'", RelativeLayout.class);
    target.txtMoney = finder.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.edtBackAmount = finder.findRequiredViewAsType(source, R.id.edt_back_amount, "field 'edtBackAmount'", EditText.class);
    target.icDelBackAmount = finder.findRequiredViewAsType(source, R.id.ic_del_back_amount, "field 'icDelBackAmount'", ImageView.class);
    target.edtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.btnBank = finder.findRequiredViewAsType(source, R.id.btn_bank, "field 'btnBank'", TextView.class);
    target.edtCardNum = finder.findRequiredViewAsType(source, R.id.edt_card_num, "field 'edtCardNum'", EditText.class);
    target.icDelCardNum = finder.findRequiredViewAsType(source, R.id.ic_del_card_num, "field 'icDelCardNum'", ImageView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.panelRegister = finder.findRequiredViewAsType(source, R.id.panel_register, "field 'panelRegister'", ScrollView.class);
    target.icDelName = finder.findRequiredViewAsType(source, R.id.ic_del_name, "field 'icDelName'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of reaching the field writes with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment drop its references to the view hierarchy once it is
    // unbound.
    target.btnLeft = null;
    target.txtLeft = null;
    target.imgLeft = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.txtRight = null;
    target.panelHead = null;
    target.txtMoney = null;
    target.edtBackAmount = null;
    target.icDelBackAmount = null;
    target.edtName = null;
    target.btnBank = null;
    target.edtCardNum = null;
    target.icDelCardNum = null;
    target.btnConfirm = null;
    target.panelRegister = null;
    target.icDelName = null;

    this.target = null;
  }
}
