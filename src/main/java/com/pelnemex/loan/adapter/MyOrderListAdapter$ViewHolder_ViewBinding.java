package com.pelnemex.loan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

/**
 * Keeps target until unbind. Every id is required and type-checked, so one missing view or wrong
 * type fails the whole binding.
 */
public class MyOrderListAdapter$ViewHolder_ViewBinding<T extends MyOrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyOrderListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtOrderTime = finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.imgPic = finder.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.txtGoodName = finder.findRequiredViewAsType(source, R.id.txt_good_name, "field 'txtGoodName'", TextView.class);
    target.txtGoodStatus = finder.findRequiredViewAsType(source, R.id.txt_good_status, "field 'txtGoodStatus'", TextView.class);
    target.txtGoodOddEven = finder.findRequiredViewAsType(source, R.id.txt_good_odd_even, "field 'txtGoodOddEven'", TextView.class);
    target.btnRedPacket = finder.findRequiredViewAsType(source, R.id.btn_red_packet, "field 'btnRedPacket'", TextView.class);
    target.btnUpgrade = finder.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", TextView.class);
    target.btnBackGoods = finder.findRequiredViewAsType(source, R.id.btn_back_goods, "field 'btnBackGoods'", TextView.class);
    target.btnDeliveryGoods = finder.findRequiredViewAsType(source, R.id.btn_delivery_goods, "field 'btnDeliveryGoods'", TextView.class);
    target.txtSinglePrice = finder.findRequiredViewAsType(source, R.id.txt_single_price, "field 'txtSinglePrice'", TextView.class);
    target.txtTotalPrice = finder.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtDetail = finder.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    // btn_detail must be a RelativeLayout and panel_detail a LinearLayout, matching the holder's
    // field types.
    target.btnDetail = finder.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", RelativeLayout.class);
    target.txtOrderNum = finder.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtDeliveryNum = finder.findRequiredViewAsType(source, R.id.txt_delivery_num, "field 'txtDeliveryNum'", TextView.class);
    target.txtDeliveryCompany = finder.findRequiredViewAsType(source, R.id.txt_delivery_company, "field 'txtDeliveryCompany'", TextView.class);
    target.panelDetail = finder.findRequiredViewAsType(source, R.id.panel_detail, "field 'panelDetail'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row views.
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
