/*
 * Shows a numbered list of renewal records in a RecyclerView, one row per
 * ContinuationResultContentEntity, with order number, date and fee. onCreateViewHolder inflates
 * the renew item layout, MyViewHolder caches the row's views, and onBindViewHolder fills them for
 * each position. Dates and amounts go through CommonUtils helpers before display, and each row
 * gets a tap listener that checks the stored Handler.
 */
package com.pelnemex.loan.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.mvp.entity.ContinuationResultEntity;
import com.pelnemex.loan.util.CommonUtils;

import java.util.ArrayList;

public class RenewAdapter extends RecyclerView.Adapter<RenewAdapter.MyViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument, which must not be null because getItemCount reads its
     * size.
     */
    private ArrayList<ContinuationResultEntity.ContinuationResultContentEntity> datas = new ArrayList<>();
    private Handler handler;
    private static String Tag = "ll_rr_RenewAdapter";

    public RenewAdapter(Context context,  ArrayList<ContinuationResultEntity.ContinuationResultContentEntity> datas,Handler handler) {
        this.context = context;
        this.datas = datas;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.renew_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        final ContinuationResultEntity.ContinuationResultContentEntity entity = datas.get(i);
        // Numbering is 1-based, so the row at position 0 shows "1".
        myViewHolder.tv_position.setText(String.valueOf(i+1));
        // A missing order number still writes the bare label, which also overwrites text left from
        // a recycled row.
        if (!TextUtils.isEmpty(entity.getContinuationOrderNo())){
            myViewHolder.tv_number.setText("续期订单号："+entity.getContinuationOrderNo());
        }else {
            myViewHolder.tv_number.setText("续期订单号：");
        }

        if (!TextUtils.isEmpty(entity.getCreateTime())){
            // getCommonDate is only called for a non-empty createTime, so the helper never
            // receives null or an empty string.
            myViewHolder.tv_date.setText("续期日期："+CommonUtils.getCommonDate(entity.getCreateTime()));
        }else {
            myViewHolder.tv_date.setText("续期日期：");
        }

        // The fee is always written: getPayAmount is formatted by getStringFromFloat and followed
        // by the yuan unit.
        myViewHolder.tv_money.setText("续期费："+CommonUtils.getStringFromFloat(entity.getPayAmount())+"元");

        myViewHolder.rl_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null){

                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated item; each id must exist in the renew item
     * layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_position ,tv_number , tv_date , tv_money;
        private RelativeLayout rl_renew;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_renew = (RelativeLayout)itemView.findViewById(R.id.rl_renew);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_position = (TextView)itemView.findViewById(R.id.tv_position);
        }
    }
}
