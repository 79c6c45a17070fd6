package com.pelnemex.loan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.mvp.entity.MessageEntity;
import com.pelnemex.loan.util.CommonUtils;

import java.util.List;

/**
 * Lists messages. A tap passes the message title, content and raw creation time to Action.
 */
public class MyNewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private int mType;
    private List<MessageEntity> DataList;
    private Action action;
    /**
     * These adapter fields are filled only through MyNewsRecyclerViewAdapter_ViewBinding. Rows use
     * ItemViewHolder's own fields.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.panel_item)
    RelativeLayout panelItem;

    public MyNewsRecyclerViewAdapter(Context context, List<MessageEntity> dataList, Action action) {
        mContext = context;
        DataList = dataList;
        this.action = action;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_my_news_list,parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final MessageEntity entity = DataList.get(position);
        // An empty title or time shows an empty line, not the recycled row's text.
        if (!TextUtils.isEmpty(entity.getTitle())){
            viewHolder.txtTitle.setText(entity.getTitle());
        }else {
            viewHolder.txtTitle.setText("");
        }
        if (!TextUtils.isEmpty(entity.getCreateTime())){
            viewHolder.txtDate.setText(CommonUtils.getCommonDate(entity.getCreateTime()));
        }else {
            viewHolder.txtDate.setText("");
        }
        // entity is final, so the listener reports this row's bound values. It passes the
        // unformatted creation time.
        viewHolder.panel_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.doAction(entity.getTitle(),entity.getContent(),entity.getCreateTime());
            }
        });
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_date)
        TextView txtDate;
        /**
         * This view must be a LinearLayout in list_item_my_news_list, or binding fails.
         */
        @BindView(R.id.panel_item)
        LinearLayout panel_item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface Action{
        void doAction(String title,String content,String time);
    }
}
