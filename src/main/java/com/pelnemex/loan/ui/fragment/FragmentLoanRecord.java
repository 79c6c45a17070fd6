/*
 * Shows the signed-in user's loan records as a paged list with pull-to-refresh and
 * scroll-to-bottom paging, and opens a detail screen when a row is tapped. initView wires the
 * views and schedules a first load through the handler. refresh() and loadMore() set a busy flag
 * and ask LoanRecordPresenter for a page, and the presenter answers through showResult, which
 * clears the flag and updates DataList, page and the adapter. The isRefresh and isLoadMore flags
 * are checked by the swipe listener, scroll listener and handler before any request, so only one
 * request is sent at a time. A null Config.userInfo blocks every load.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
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
import com.pelnemex.loan.adapter.LoanRecordRecyclerViewAdapter;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.mvp.entity.LoanRecordContentEntity;
import com.pelnemex.loan.mvp.presenter.LoanRecordPresenter;
import com.pelnemex.loan.mvp.view.IFragmentLoanRecord;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.widgets.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FragmentLoanRecord extends BaseFragment implements IFragmentLoanRecord {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_refresh)
    SwipeRefreshLayout refresh_layout;
    private LoanRecordRecyclerViewAdapter adapter;
    /**
     * Number of the last page merged into DataList, counting from 1; a successful refresh resets
     * it to 1, and each non-empty load-more page raises it by one.
     */
    private int page = 1;
    private LoanRecordPresenter presenter;
    /**
     * Rows asked for per request, and also the paging threshold: a full last page (DataList.size()
     * >= page * PageSize) is taken to mean more rows may exist.
     */
    private int PageSize = 10;
    /**
     * Set before a request and cleared in showResult, which reads isRefresh to tell a refresh
     * answer from a load-more answer, so the two must not be in flight together.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Becomes true when handler message 10 arrives about 100 ms after initView. Until then
     * onSupportVisible starts nothing and leaves the first load to the message 5 that initView
     * sends.
     */
    private boolean isCreate = false;
    /**
     * Backing list handed to the adapter; showResult changes it in place and then notifies the
     * adapter or installs a new one.
     */
    private List<LoanRecordContentEntity> DataList = new ArrayList<>();

    /**
     * Factory that attaches bundle as the fragment's arguments.
     */
    public static FragmentLoanRecord newInstance(Bundle bundle) {
        FragmentLoanRecord fragment = new FragmentLoanRecord();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        // Each time the fragment becomes visible after creation while logged in, this shows the
        // spinner and posts message 5 a second later, which refreshes unless a request is already
        // pending.
        if (isCreate && Config.userInfo != null) {
            refresh_layout.setRefreshing(true);
            handler.sendEmptyMessageDelayed(5, 1000);
        }
        super.onSupportVisible();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_loan_record;
    }

    @Override
    public void initView() {
        // Binds the @BindView fields to views inside root; every later use of those fields depends
        // on this running first.
        ButterKnife.bind(this, root);
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("借款记录");
        presenter = new LoanRecordPresenter(this);
        addLifeCircle(presenter);
        // Tapping a row opens FragmentLoanDetail with that row's id, as a string, in the "id"
        // argument.
        adapter = new LoanRecordRecyclerViewAdapter(mContext, DataList, new LoanRecordRecyclerViewAdapter.Action() {
            @Override
            public void doAction(int position) {
                // Ignores positions not in DataList, so get(position) cannot throw.
                if (DataList.size() > position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", DataList.get(position).getId() + "");//内容id
                    start(FragmentLoanDetail.newInstance(bundle));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(_mActivity, LinearLayoutManager.VERTICAL, 10, _mActivity.getResources().getColor(R.color.base_gray_bg1));
        recyclerView.addItemDecoration(divider);
        // Leaves scrolling to the enclosing NestedScrollView, whose scroll listener below drives
        // paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置刷新时动画的颜色，可以设置4个
        refresh_layout.setColorSchemeResources(R.color.normol_blue, R.color.normol_green, R.color.normol_yellow, R.color.normol_red);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (Config.userInfo != null) {
                    // A pull while a request is pending is refused: the spinner stops at once and
                    // a toast is shown instead of a second request being sent.
                    if (isRefresh || isLoadMore) {
                        refresh_layout.setRefreshing(false);
                        CommonUtils.ToastS(mContext, "数据加载中...");
                    } else {
                        refresh();
                    }
                } else {
                    // When logged out, a pull only stops the spinner and loads nothing.
                    refresh_layout.setRefreshing(false);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the exact bottom, because the child's height minus the viewport
                // height is the largest scrollY. For example, with 2000 and 1200 it fires at 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (Config.userInfo != null) {
                        // Asks for more only when the last page was full. With page 1 and PageSize
                        // 10, 10 rows request page 2 and 7 rows do not; after page 2 brings 10
                        // more, 20 rows are needed.
                        if (DataList.size() >= page * PageSize) {
                            if (!isRefresh && !isLoadMore) {
                                loadMore();
                            }
                        }
                    } else {
                        refresh_layout.setRefreshing(false);
                        Intent login = new Intent(mContext, LoanLoginActivity.class);
                        login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        login.putExtra("type", "login");
                        mContext.startActivity(login);
                    }
                }
            }
        });
        // Marks the fragment as created after 100 ms and starts the first load after 1000 ms, with
        // the spinner already showing.
        handler.sendEmptyMessageDelayed(10, 100);
        refresh_layout.setRefreshing(true);
        handler.sendEmptyMessageDelayed(5, 1000);
    }

    @Override
    public void initData() {
        ll_empty.setVisibility(View.GONE);
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * Always asks for page 1. page is reset only when a successful answer reaches showResult, so a
     * failed refresh leaves it unchanged.
     */
    private void refresh() {
        isRefresh = true;
        presenter.getLoanRecordList(1, PageSize);
    }

    /**
     * Asks for the page after the last merged one; page is advanced only once showResult receives
     * rows for it.
     */
    private void loadMore() {
        isLoadMore = true;
        presenter.getLoanRecordList(page + 1, PageSize);
    }
    Handler handler = new Handler() {
        // Message 10 marks the view as created; message 5 starts a refresh if logged in and no
        // request is pending, else stops the spinner unless a refresh is pending.
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    isCreate = true;

                    break;
                case 5:
                    if (Config.userInfo != null && !isRefresh && !isLoadMore) {
                        refresh();
                    } else {
                        refresh_layout.setRefreshing(isRefresh);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called by the presenter with the outcome of the last request. The branch depends only on
     * isRefresh, so any answer that arrives while it is false is handled as a load-more page.
     */
    @Override
    public void showResult(boolean isSuccess, String content, List<LoanRecordContentEntity> datas) {
        if (isSuccess) {
            if (isRefresh) {
                isRefresh = false;
                refresh_layout.setRefreshing(false);
                DataList.clear();
                page = 1;
                // A refresh with rows fills DataList and installs a new adapter over it with the
                // same tap action. A refresh with no rows shows the empty view in place of the
                // list.
                if (datas != null && datas.size() > 0) {
                    DataList.addAll(datas);
                    adapter = new LoanRecordRecyclerViewAdapter(mContext, DataList, new LoanRecordRecyclerViewAdapter.Action() {
                        @Override
                        public void doAction(int position) {
                            if (DataList.size() > position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", DataList.get(position).getId() + "");//内容id
                                start(FragmentLoanDetail.newInstance(bundle));
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }

            } else {
                isLoadMore = false;
                if (datas != null && datas.size() > 0) {
                    // Appends the page and announces only the new range. For example, 10 rows plus
                    // 10 new ones gives a size of 20, so items 10 to 19 are reported as inserted.
                    page++;
                    DataList.addAll(datas);
                    //通过adapter自带的notifyItemRangeInserted方法刷新列表，新行插在原来的末尾
                    adapter.notifyItemRangeInserted(DataList.size() - datas.size(), datas.size());
                } else {
                    // An empty load-more page leaves page unchanged, so the next bottom scroll
                    // asks for the same page again.
                    CommonUtils.ToastS(_mActivity, "没有更多数据了");
                }
            }
        } else {
            // A failed refresh empties the list and shows the empty view instead of keeping the
            // old rows.
            if (isRefresh) {
                isRefresh = false;
                refresh_layout.setRefreshing(false);
                DataList.clear();
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                // A failed load-more only clears the flag and keeps the rows and page, so reaching
                // the bottom again retries the same page.
                isLoadMore = false;

            }
        }

    }
}
