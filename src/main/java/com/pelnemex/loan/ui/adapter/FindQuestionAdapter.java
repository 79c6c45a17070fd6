/*
 * Feeds a RecyclerView with question rows built from a list of FindQuestionEntity and reports row
 * taps to a Handler. onCreateViewHolder inflates the item layout, MyViewHolder looks up the row's
 * child views once, and onBindViewHolder fills them from the entity at the bound position. A tap
 * on a row sends a Message with what set to 3 and the entity's id as obj, so the owner of the
 * handler decides what the selection does. The adapter reads the list reference passed to its
 * constructor, so getItemCount is that list's size.
 */
package com.pelnemex.loan.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.mvp.entity.FindQuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class FindQuestionAdapter extends RecyclerView.Adapter<FindQuestionAdapter.MyViewHolder> {
    private Context context;
    /**
     * The empty list is only a starting value; the constructor replaces it, so the list passed in
     * must not be null or getItemCount throws.
     */
    private List<FindQuestionEntity> datas = new ArrayList<>();
    /**
     * May be null, in which case row taps send nothing.
     */
    private Handler handler;
    private static String Tag = "ll_rr_FindQuestionAdapter";

    public FindQuestionAdapter(Context context, List<FindQuestionEntity> datas,Handler handler) {
        this.context = context;
        this.datas = datas;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.find_question_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final FindQuestionEntity entity = datas.get(i);
        // A null or empty title falls back to a fixed bracketed label, so a row never shows a
        // blank title.
        if (!TextUtils.isEmpty(entity.getTitle())){
            myViewHolder.tv_question_title.setText(entity.getTitle());
        }else {
            myViewHolder.tv_question_title.setText("【答疑】");
        }

        // Content is set to empty text rather than left alone because holders are recycled;
        // otherwise a reused row would keep the previous entity's content.
        if (!TextUtils.isEmpty(entity.getContent())){
            myViewHolder.tv_question_content.setText(entity.getContent());
        }else {
            myViewHolder.tv_question_content.setText("");
        }

        // For example num 5 shows "+5" with the watch block visible, while num 0 hides the block
        // with INVISIBLE, which keeps its space so the row layout does not shift.
        if (entity.getNum() != 0){
            myViewHolder.tv_watch_num.setText("+"+entity.getNum());
            myViewHolder.ll_watch.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.tv_watch_num.setText("0");
            myViewHolder.ll_watch.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on every bind and captures this position's entity, so a
        // recycled row reports the id of what it now shows.
        myViewHolder.ll_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null){
                    Message msg = Message.obtain();
                    // The receiving handler must match on code 3; obj carries whatever getId
                    // returns.
                    msg.what = 3;
                    msg.obj = entity.getId();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Each id must exist in the item layout, or the later setText and setVisibility calls fail on
     * a null view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView  tv_question_title,tv_question_content, tv_watch_num;
        private LinearLayout ll_watch,ll_question;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_question = (LinearLayout)itemView.findViewById(R.id.ll_question);
            ll_watch = (LinearLayout)itemView.findViewById(R.id.ll_watch);
            tv_question_title = (TextView)itemView.findViewById(R.id.tv_question_title);
            tv_question_content = (TextView)itemView.findViewById(R.id.tv_question_content);
            tv_watch_num = (TextView)itemView.findViewById(R.id.tv_watch_num);
        }
    }
}
