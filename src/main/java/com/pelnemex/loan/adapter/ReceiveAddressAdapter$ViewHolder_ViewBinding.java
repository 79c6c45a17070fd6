/*
 * Fills every view field of an order-row holder by id from the source view when constructed, and
 * sets each one back to null when unbound. The binding keeps the holder in target until unbind. A
 * second unbind therefore finds target null and throws.
 */
package com.pelnemex.loan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class ReceiveAddressAdapter$ViewHolder_ViewBinding<T extends ReceiveAddressAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  public ReceiveAddressAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view whose class differs from the one given,
    // fails with an error that names the field in the quoted text.
    target.txtOrderTime =
            finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.imgPic = finder.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.txtGoodName = finder.findRequiredViewAsType(source, R.id.txt_good_name, "field 'txtGoodName'", TextView.class);
    target.txtGoodStatus =
            finder.findRequiredViewAsType(source, R.id.txt_good_status, "field 'txtGoodStatus'", TextView.class);
    target.txtGoodOddEven =
            finder.findRequiredViewAsType(source, R.id.txt_good_odd_even, "field 'txtGoodOddEven'", TextView.class);
    target.btnRedPacket =
            finder.findRequiredViewAsType(source, R.id.btn_red_packet, "field 'btnRedPacket'", TextView.class);
    target.btnUpgrade = finder.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", TextView.class);
    target.btnBackGoods =
            finder.findRequiredViewAsType(source, R.id.btn_back_goods, "field 'btnBackGoods'", TextView.class);
    target.btnDeliveryGoods =
            finder.findRequiredViewAsType(source, R.id.btn_delivery_goods, "field 'btnDeliveryGoods'", TextView.class);
    target.txtSinglePrice =
            finder.findRequiredViewAsType(source, R.id.txt_single_price, "field 'txtSinglePrice'", TextView.class);
    target.txtTotalPrice =
            finder.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtDetail = finder.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    // btn_detail must be a RelativeLayout in the row layout, and panel_detail a LinearLayout, or
    // construction fails.
    target.btnDetail = finder.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", RelativeLayout.class);
    target.txtOrderNum =
            finder.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtDeliveryNum =
            finder.findRequiredViewAsType(source, R.id.txt_delivery_num, "field 'txtDeliveryNum'", TextView.class);
    target.txtDeliveryCompany =
            finder.findRequiredViewAsType(source, R.id.txt_delivery_company, "field 'txtDeliveryCompany'", TextView.class);
    // This is the section the adapter folds and unfolds; no visibility is set here, so it starts
    // as the layout defines it.
    target.panelDetail =
            finder.findRequiredViewAsType(source, R.id.panel_detail, "field 'panelDetail'", LinearLayout.class);
  }

  /**
   * Clears the holder's references so it no longer keeps the row's views; target is nulled last,
   * marking this binding as spent.
   */
  public void unbind() {
    T target = this.target;
    // A binding unbinds once; calling again throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtOrderTime = null;
    target.imgPic = null;
    target.txtGoodName = null;
    target.txtGoodStatus = null;
    target.txtGoodOddEven = null;
    target.btnRedPacket = null;
    target.btnUpgrade = null;
    target.btnBackGoods = null;
    target.btnDeliveryGoods = null;
    target.txtSinglePrice = null;
    target.txtTotalPrice = null;
    target.txtDetail = null;
    target.btnDetail = null;
    target.txtOrderNum = null;
    target.txtDeliveryNum = null;
    target.txtDeliveryCompany = null;
    target.panelDetail = null;

    this.target = null;
  }
}
