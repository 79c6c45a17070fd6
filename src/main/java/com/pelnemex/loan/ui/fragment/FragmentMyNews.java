/*
 * Shows the signed-in user's messages as a paged list, with pull-to-refresh and loading of more
 * items at the scroll bottom. initView sets up the list and, one second later through the handler,
 * starts a first refresh. refresh asks for page 1 and loadMore asks for the page after the last
 * one loaded; both go through MyNewsPresenter, which answers in showResult. The flags isRefresh
 * and isLoadMore mark a request in flight, block a second one and tell showResult whether to
 * replace or append the results. Tapping an item opens FragmentMessageDetail with its title,
 * content and time.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.adapter.MyNewsRecyclerViewAdapter;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.GetMessagePostBean;
import com.pelnemex.loan.mvp.entity.MessageEntity;
import com.pelnemex.loan.mvp.entity.signbean.GetMessageSignBean;
import com.pelnemex.loan.mvp.presenter.MyNewsPresenter;
import com.pelnemex.loan.mvp.view.IFragmentMyNews;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.widgets.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:消息界面
 */
public class FragmentMyNews extends BaseFragment implements IFragmentMyNews {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_refresh)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private MyNewsRecyclerViewAdapter adapter;
    /**
     * Number of the last page held in DataList, counting from 1; a successful refresh resets it to
     * 1, and it rises only when a load-more returns items.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set when a request is sent and cleared in showResult; the pull and scroll handlers start
     * nothing while either flag is true.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * The same list instance is handed to the adapter, so changes to it show only after
     * notifyDataSetChanged.
     */
    private List<MessageEntity> DataList = new ArrayList<>();


    private MyNewsPresenter presenter;

    public static FragmentMyNews newInstance(Bundle bundle) {
        FragmentMyNews fragment = new FragmentMyNews();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_my_news;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        presenter = new MyNewsPresenter(this);
        addLifeCircle(presenter);
        rlBack.setOnClickListener(ExitClickListener);

        txtTitle.setText("我的消息");
        // Each tap passes the item's title, content and time to FragmentMessageDetail under those
        // keys.
        adapter = new MyNewsRecyclerViewAdapter(mContext, DataList, new MyNewsRecyclerViewAdapter.Action() {
            @Override
            public void doAction(String title, String content, String time) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                bundle.putString("time", time);
                start(FragmentMessageDetail.newInstance(bundle));
            }
        });
        recyclerView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider mDivider = new RecycleViewDivider(_mActivity, LinearLayoutManager.VERTICAL, 1, _mActivity.getResources().getColor(R.color.base_gray_bg1));
        recyclerView.addItemDecoration(mDivider);
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView, whose
        // scroll listener below detects the bottom.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refresh_layout.setColorSchemeResources(R.color.normol_blue, R.color.normol_green, R.color.normol_yellow, R.color.normol_red);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a signed-in user, or while a request is pending, the spinner is stopped
                // at once and no further request is sent.
                if (Config.userInfo != null){
                    if (!isRefresh&&!isLoadMore){
                        refresh();
                    }else {
                        refresh_layout.setRefreshing(false);
                        CommonUtils.ToastS(mContext, "数据加载中......");
                    }
                }else {
                    refresh_layout.setRefreshing(false);
                }

            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // v.getChildAt(0).getMeasuredHeight() NestedScrollview唯一子控件的高度 v.getMeasuredHeight() NestedScrollview的高度；
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (Config.userInfo != null) {
                        // Only a full list asks for more: with page 1 and 20 items, 20 >= 20
                        // requests page 2; if page 1 brought 13 items, nothing is requested.
                        if (DataList.size() >= page * pageSize) {
                            if (!isRefresh && !isLoadMore) {
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
        // The spinner shows at once, and the first refresh follows 1000 ms later as message 1.
        refresh_layout.setRefreshing(true);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void initData() {
        // The empty view starts hidden; showResult shows it when a refresh brings nothing or
        // fails.
        ll_empty.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // A first fetch still pending is dropped with the view; initView posts it again.
        handler.removeMessages(1);
        super.onDestroyView();
    }


    /**
     * It is built with no Looper argument, so it runs on the Looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The user is checked again when the message arrives, since refresh reads
                    // Config.userInfo directly.
                    if (Config.userInfo != null) {
                        refresh();//获取我的消息信息
                    } else {
                        refresh_layout.setRefreshing(false);
                    }
                    break;
            }
        }
    };


    /**
     * 获取我的消息信息
     */
    private void refresh() {
        isRefresh = true;
        // One timestamp feeds both the signature and the request body, so the signed value and the
        // sent value agree.
        String t = TimeUtils.getSignTime(System.currentTimeMillis());
        GetMessageSignBean getMessageSignBean = new GetMessageSignBean(RequestUrl.MESSAGE_LIST_ENUM, t, Config.BUSINESS_NUMBER, Config.userInfo.getUserId(), 1, pageSize);
        GetMessagePostBean entity = new GetMessagePostBean();
        entity.setUserId(Config.userInfo.getUserId());
        entity.setSignature(getMessageSignBean.getSign());
        entity.setTimestamp(t);
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setService(RequestUrl.MESSAGE_LIST_ENUM);
        // A refresh always asks for page 1; the page field itself changes only when showResult
        // accepts the answer.
        entity.setPage("1");
        entity.setPageSize(String.valueOf(pageSize));
        presenter.getMessage(entity, "getMessage");
    }

    /**
     * 获取我的消息信息
     */
    private void loadMore() {
        isLoadMore = true;
        String t = TimeUtils.getSignTime(System.currentTimeMillis());
        // Asks for page + 1 in both the signature and the body, e.g. page 2 requests page 3. page
        // moves only if that answer has items, so a failed or empty load is retried at the same
        // page.
        GetMessageSignBean getMessageSignBean = new GetMessageSignBean(RequestUrl.MESSAGE_LIST_ENUM, t, Config.BUSINESS_NUMBER, Config.userInfo.getUserId(), 1+page, pageSize);
        GetMessagePostBean entity = new GetMessagePostBean();
        entity.setUserId(Config.userInfo.getUserId());
        entity.setSignature(getMessageSignBean.getSign());
        entity.setTimestamp(t);
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setService(RequestUrl.MESSAGE_LIST_ENUM);
        entity.setPage(""+(page+1));
        entity.setPageSize(String.valueOf(pageSize));
        // Refresh and load-more share the same tag, and showResult tells them apart by isRefresh
        // alone.
        presenter.getMessage(entity, "getMessage");
    }


    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void showResult(boolean flag, String msg, List<MessageEntity> datas) {
        // A successful refresh replaces the list and resets page to 1, showing the empty view when
        // nothing came back. A successful load-more appends and advances page, or shows a toast
        // that there is no more.
        if (flag) {
            if (isRefresh) {
                isRefresh = false;
                refresh_layout.setRefreshing(false);
                DataList.clear();
                page = 1;
                if (datas != null && datas.size() > 0) {
                    DataList.addAll(datas);
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            } else {
                isLoadMore = false;
                if (datas != null && datas.size() > 0) {
                    page++;
                    DataList.addAll(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.ToastS(_mActivity, "没有更多数据了");
                }
            }
        } else {
            // A failed refresh empties the list and shows the empty view; a failed load-more keeps
            // the list and page as they were.
            if (isRefresh) {
                isRefresh = false;
                refresh_layout.setRefreshing(false);
                DataList.clear();
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                isLoadMore = false;
            }
        }
    }
}
