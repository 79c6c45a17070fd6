/*
 * Binds seven view fields of a PopupChooseUpgrade to views looked up by id in a source, and clears
 * them again on unbind. All lookups happen in the constructor, so a missing or wrongly typed view
 * fails at bind time. After that, unbind may run only once.
 */
package com.pelnemex.loan.widgets;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class PopupChooseUpgrade_ViewBinding<T extends PopupChooseUpgrade> implements Unbinder {
  protected T target;

  public PopupChooseUpgrade_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.btnSitElevator = finder.findRequiredViewAsType(source, R.id.btn_sit_elevator, "field 'btnSitElevator'", ImageView.class);
    target.btnGuessParity = finder.findRequiredViewAsType(source, R.id.btn_guess_parity, "field 'btnGuessParity'", ImageView.class);
    target.btnRedPacket = finder.findRequiredViewAsType(source, R.id.btn_red_packet, "field 'btnRedPacket'", ImageView.class);
    target.btnDeliveryGoods = finder.findRequiredViewAsType(source, R.id.btn_delivery_goods, "field 'btnDeliveryGoods'", ImageView.class);
    target.btnClose = finder.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.llOutside = finder.findRequiredViewAsType(source, R.id.ll_outside, "field 'llOutside'", RelativeLayout.class);
    target.panelMain = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panelMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is reported as an error instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSitElevator = null;
    target.btnGuessParity = null;
    target.btnRedPacket = null;
    target.btnDeliveryGoods = null;
    target.btnClose = null;
    target.llOutside = null;
    target.panelMain = null;

    // Dropping the reference releases the popup and arms the guard above for any later call.
    this.target = null;
  }
}
