/*
 * Backs a list of payment choices. getView inflates or reuses a row, shows the entry's display
 * name and selected flag, and posts a pay-way-changed event with the row position on the default
 * EventBus when the user checks that row's radio button. The adapter never changes the entries'
 * selected flags itself. The checked state shown therefore changes only when those flags change
 * and the list is drawn again.
 */
package com.pelnemex.loan.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.entity.PaymentEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PayWayListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: count, items and rows all read it directly, so it must not be
     * null.
     */
    private ArrayList<PaymentEntity> DataList;
    private Context mContext;
    private RequestManager requestManager;

    public PayWayListAdapter(Context context, ArrayList<PaymentEntity> dataList, RequestManager glideApp) {
        mContext = context;
        DataList = dataList;
        requestManager = glideApp;
    }

    @Override
    public int getCount() {
        return DataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift when entries are added or removed.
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
            // Inflating with no parent means the row root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_pay_way, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PaymentEntity data = DataList.get(position);
        holder.txtPayWay.setText(data.getDisplayName());
        // The checked state is set on every bind because a recycled row still shows the previous
        // row's state. The previous row's listener is dropped first, so this posts no event.
        holder.rdbCheck.setOnCheckedChangeListener(null);
        if (data.isSelected()) {
            holder.rdbCheck.setChecked(true);
        } else {
            holder.rdbCheck.setChecked(false);
        }
        holder.rdbCheck.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only becoming checked posts an event. For example, checking row 2 posts the
                // pay-way-changed command with a bundle whose "position" is 2.
                if (isChecked) {
                    DataSynEvent orderEvent = new DataSynEvent();
                    orderEvent.setCommand(mContext.getResources().getString(R.string.pay_way_changed));
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    orderEvent.setContent(bundle);
                    EventBus.getDefault().post(orderEvent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's views in the row's tag so reused rows skip the lookups; ButterKnife.bind
     * fills the three annotated fields from the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.txt_pay_way)
        TextView txtPayWay;
        @BindView(R.id.ic_pay_way)
        ImageView icPayWay;
        @BindView(R.id.rdb_check)
        RadioButton rdbCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
