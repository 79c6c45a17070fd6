/*
 * Displays the renewal records of one order from a JSON string passed in the arguments under
 * "content". initView binds the views, sets up the back button, reads the string and posts message
 * 1 to the handler with a 500 ms delay. The handler parses the JSON into OrderDetailResultEntity.
 * It then either fills the RecyclerView with the continuation list or shows ll_empty. Missing,
 * empty, malformed or list-less content all end in the empty view.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.entity.OrderDetailResultEntity;
import com.pelnemex.loan.ui.adapter.RenewAdapter;
import com.pelnemex.loan.widgets.recyclerview.RecycleViewDivider;

public class FragmentRenewList extends BaseFragment {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    private RenewAdapter adapter;
    /**
     * Raw JSON from the arguments, set in initView and read only by the handler.
     */
    private String conent = "";

    public static FragmentRenewList newInstance(Bundle args) {
        FragmentRenewList fragment = new FragmentRenewList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_renew_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        txt_title.setText("续期详情");
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            }
        });

        // getArguments must not be null, so create this fragment through newInstance with a
        // Bundle. A missing "content" key yields null, which the handler treats as empty.
        conent = getArguments().getString("content");
        // The list is built later on the handler, not here; 1 is the only message code handled.
        handler.sendEmptyMessageDelayed(1, 500);

    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent Event) {

    }

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * builds the fragment. It is also passed to RenewAdapter; messages with any other what value
     * are ignored here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!TextUtils.isEmpty(conent)) {
                        try {
                            OrderDetailResultEntity mDataEntity = null;
                            Gson gson = new Gson();
                            mDataEntity = gson.fromJson(conent, OrderDetailResultEntity.class);
                            // Each level is checked in turn. A null data object, a null list or a
                            // list of size 0 all lead to the empty view.
                            if (mDataEntity != null && mDataEntity.getData() != null && mDataEntity.getData().getContinuationList() != null
                                    && mDataEntity.getData().getContinuationList().size() > 0) {
                                ll_empty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // The adapter receives the parsed list directly; the layout
                                // manager, the white divider and the item animator are set on the
                                // RecyclerView after it.
                                adapter = new RenewAdapter(mContext, mDataEntity.getData().getContinuationList(), handler);
                                recyclerView.setAdapter(adapter);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
                                recyclerView.setLayoutManager(layoutManager);
                                RecycleViewDivider dividerItem = new RecycleViewDivider(_mActivity, LinearLayoutManager.VERTICAL, 5,
                                        _mActivity.getResources().getColor(R.color.white));
                                recyclerView.addItemDecoration(dividerItem);
                                recyclerView.setNestedScrollingEnabled(false);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception exception) {
                            // Gson parse errors or an unexpected JSON shape end here and show the
                            // empty view instead of crashing.
                            ll_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            exception.printStackTrace();
                        }
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;

            }
        }
    };
}
