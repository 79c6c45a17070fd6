/*
 * Backs a list of order rows over a list of strings whose size sets the row count. Each row
 * inflates the order-item layout and reuses a holder kept in its tag. The row has a fold-out
 * detail panel that starts folded on every bind and that a tap on the detail area shows or hides.
 */
package com.pelnemex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;

import java.util.ArrayList;

public class ReceiveAddressAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getItem read it on each call, so the count follows the
     * caller's list.
     */
    private ArrayList<String> DataList;
    private Context mContext;
    private int mType;

    public ReceiveAddressAdapter(Context context, ArrayList<String> dataList) {
        mContext = context;
        DataList = dataList;
    }

    @Override
    public int getCount() {
        return DataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if entries move.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return DataList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A fresh row gets a holder stored in its tag; a reused row takes its holder back from
            // the tag instead of looking its views up again.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_my_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A reused row starts with its detail panel folded, as a new one does.
        holder.panelDetail.setVisibility(View.GONE);
        // A final copy, so the anonymous listener can reach this row's holder.
        final ViewHolder detailHolder = holder;

        // Setting the listener on every bind replaces the one from the row's earlier use, so only
        // one toggle listener acts per row.
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a folded panel (GONE) becomes VISIBLE; any other state, INVISIBLE
                // included, folds it back to GONE.
                if (detailHolder.panelDetail.getVisibility() == View.GONE) {
                    detailHolder.panelDetail.setVisibility(View.VISIBLE);
                } else {
                    detailHolder.panelDetail.setVisibility(View.GONE);
                }

            }
        });

        return convertView;
    }

    /**
     * Each annotated field's id must exist in the order-item layout with a matching view type, or
     * construction fails.
     */
    static class ViewHolder {
        @BindView(R.id.txt_order_time)
        TextView txtOrderTime;
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.txt_good_name)
        TextView txtGoodName;
        @BindView(R.id.txt_good_status)
        TextView txtGoodStatus;
        @BindView(R.id.txt_good_odd_even)
        TextView txtGoodOddEven;
        @BindView(R.id.btn_red_packet)
        TextView btnRedPacket;
        @BindView(R.id.btn_upgrade)
        TextView btnUpgrade;
        @BindView(R.id.btn_back_goods)
        TextView btnBackGoods;
        @BindView(R.id.btn_delivery_goods)
        TextView btnDeliveryGoods;
        @BindView(R.id.txt_single_price)
        TextView txtSinglePrice;
        @BindView(R.id.txt_total_price)
        TextView txtTotalPrice;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.btn_detail)
        RelativeLayout btnDetail;
        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_delivery_num)
        TextView txtDeliveryNum;
        @BindView(R.id.txt_delivery_company)
        TextView txtDeliveryCompany;
        @BindView(R.id.panel_detail)
        LinearLayout panelDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
