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

/**
 * ListView adapter. DataList supplies only the row count and items. Each row can expand or
 * collapse its detail panel.
 */
public class MyOrderListAdapter extends BaseAdapter {
    private Context mContext;
    private int mType;
    private ArrayList<String> DataList;
    public MyOrderListAdapter(Context context,ArrayList<String> dataList) {
        mContext = context;
        DataList = dataList;
    }
    @Override
    public int getCount() {
        return DataList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position.
        return i;
    }

    @Override
    public Object getItem(int i) {
        return DataList.get(i);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder ;
        // A new row is inflated and its holder stored in the tag. A recycled row reuses that
        // holder, so the tag must always be a ViewHolder.
        if(view == null){
            // With a null root, no parent layout params are applied to the inflated row.
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_my_order_list,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // The listener is reset on every call, so it toggles the holder of this view.
        viewHolder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than GONE, INVISIBLE included, collapses to GONE. The expanded
                // state stays with the recycled view, not with the position.
                if (viewHolder.panelDetail.getVisibility() == View.GONE){
                    viewHolder.panelDetail.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.panelDetail.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }
    /**
     * A plain holder kept in the row's tag. All seventeen ids must exist in
     * list_item_my_order_list.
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
