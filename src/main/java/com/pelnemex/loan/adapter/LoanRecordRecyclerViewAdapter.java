package com.pelnemex.loan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.near.utils.DateUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.mvp.entity.LoanRecordContentEntity;
import com.pelnemex.loan.util.CommonUtils;

import java.util.List;

/**
 * Lists loan records. Each row shows the creation date, a status label with its color and a detail
 * line for the state, and reports taps through Action.
 */
public class LoanRecordRecyclerViewAdapter extends RecyclerView.Adapter<LoanRecordRecyclerViewAdapter.ItemViewHolder> {
    private Context mContext;
    private int mType;
    private List<LoanRecordContentEntity> DataList;
    private Action action;
    /**
     * The list is kept as given, so any change to it needs a notify call on the adapter before the
     * rows show it.
     */
    public LoanRecordRecyclerViewAdapter(Context context, List<LoanRecordContentEntity> dataList, Action action) {
        mContext = context;
        DataList = dataList;
        this.action = action;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_loan_record_list,parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.panel_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.doAction(position);
            }
        });
        LoanRecordContentEntity data = DataList.get(position);
        // Only the first 10 characters are split on '-', so a value starting yyyy-MM-dd is shown
        // as yyyy年MM月dd日. A shorter value, or one with fewer than three parts, is shown raw. An
        // empty value shows the label alone.
        String date = CommonUtils.getCommonDate(data.getCreateTime());
        if (!TextUtils.isEmpty(date)){
            if (date.length() >= 10){
                String[] tempDate = date.substring(0,10).split("-");
                if (tempDate.length >= 3){
                    holder.txtLoanDate.setText("借款日期：" + tempDate[0] + "年" + tempDate[1] + "月" + tempDate[2] + "日");
                }else {
                    holder.txtLoanDate.setText("借款日期：" + date);
                }
            }else {
                holder.txtLoanDate.setText("借款日期：" + date);
            }
        }else {
            holder.txtLoanDate.setText("借款日期：");
        }
        // getState() must be non-null. A state that matches none of these strings sets no text or
        // color. The surplus line starts from the layout's gray; only WaittingRepay recolors it.
        holder.txtSurplusDate.setTextColor(mContext.getResources().getColor(R.color.base_gray_text_color2));
        if (data.getState().equals("WaittingCheck")){
            holder.txtStatus.setText("审核中");
            holder.txtSurplusDate.setText("审核中，请耐心等待...");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.base_gray_text_color2));
        }else if (data.getState().equals("CheckFailed")){
            holder.txtStatus.setText("审核失败");
            holder.txtSurplusDate.setText("对不起，审核未通过");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if (data.getState().equals("WaittingPay")){
            holder.txtStatus.setText("待放款");
            holder.txtSurplusDate.setText("审核已通过，等待放款中");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.base_gray_text_color2));
        }else if (data.getState().equals("Paid")){
            holder.txtStatus.setText("已放款");
            holder.txtSurplusDate.setText("已放款，等待到账");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.normol_blue));
        }else if (data.getState().equals("WaittingRepay")){
            holder.txtStatus.setText("待还款");
            // day is read as the repay date compared with today. 0 means due today, a positive
            // value counts overdue days, and a negative value is the days left, shown as 0-day: -3
            // shows 3.
            int day = CommonUtils.calDaysApart(CommonUtils.getCommonDate(data.getRepayDate()),DateUtil.getNowDate());
            if (day == 0){
                holder.txtSurplusDate.setText("今天是最后期限，请尽快还款...");
                holder.txtSurplusDate.setTextColor(mContext.getResources().getColor(R.color.normol_blue));
            }else if (day > 0){
                holder.txtSurplusDate.setText("您已逾期" + day + "天，请尽快还款");
                holder.txtSurplusDate.setTextColor(mContext.getResources().getColor(R.color.red));
            }else if (day < 0){
                holder.txtSurplusDate.setText("距还款日还有" + (0-day) + "天");
                holder.txtSurplusDate.setTextColor(mContext.getResources().getColor(R.color.base_gray_text_color2));
            }

            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.normol_orange));
        }else if (data.getState().equals("Repaid")){
            holder.txtStatus.setText("已还款");
            holder.txtSurplusDate.setText("总还款金额：" + CommonUtils.getStringFromFloat(data.getActualRepayAmount()) + "元");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.normol_green));
        }else if (data.getState().equals("BadDebt")){
            holder.txtStatus.setText("坏账");
            holder.txtSurplusDate.setText("坏账");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * All four fields are filled by ButterKnife.bind, so each id must exist in
     * list_item_loan_record_list.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_loan_date)
        TextView txtLoanDate;
        @BindView(R.id.txt_surplus_date)
        TextView txtSurplusDate;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.panel_item)
        LinearLayout panel_item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * position is the adapter position at bind time.
     */
    public interface Action{
        void doAction(int position);
    }
}
