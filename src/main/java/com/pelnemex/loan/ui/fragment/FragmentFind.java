/*
 * Shows a paged list of question entries under a collapsing app bar, with pull-to-refresh and
 * load-more on reaching the bottom. Each request goes through the presenter's getData(page,
 * pageSize), and each answer comes back through showQuestionResult. That method uses the isRefresh
 * flag to decide whether to replace the list or append to it. The isRefresh and isLoadMore flags
 * also keep only one request pending, because a pull or a bottom scroll is ignored while either
 * flag is set. The first load starts in initView, which posts message 1 to the handler; the
 * adapter gets the same handler, and its message 3 shows a toast.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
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
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.entity.FindQuestionEntity;
import com.pelnemex.loan.mvp.presenter.FragmentFindPresenter;
import com.pelnemex.loan.mvp.view.IFragmentFind;
import com.pelnemex.loan.ui.adapter.FindQuestionAdapter;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.widgets.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FragmentFind extends BaseFragment implements IFragmentFind {
    /**
     * Static, so every instance writes this one shared value; the app bar offset listener sets it
     * on each offset change.
     */
    public static int BAR_STATUS= 1;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.app_bar_all)
    AppBarLayout app_bar_all;

    @BindView(R.id.ll_commission)
    LinearLayout ll_commission;
    @BindView(R.id.ll_reputation)
    LinearLayout ll_reputation;
    @BindView(R.id.ll_up)
    LinearLayout ll_up;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private FindQuestionAdapter adapter;
    private List<FindQuestionEntity> datas;
    /**
     * Set by refresh() or loadMore() and cleared only in showQuestionResult, so a request that
     * never answers keeps further pulls and scrolls ignored.
     */
    private boolean isRefresh=false;
    private boolean isLoadMore=false;
    /**
     * Last page shown. loadMore asks for page + 1 but leaves page alone, and only a non-empty
     * load-more answer advances it, so an empty or failed page is asked for again on the next
     * bottom scroll.
     */
    private int page=1;
    private int pageSize=10;
    private FragmentFindPresenter presenter;

    public static FragmentFind newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("argument", param1);
        FragmentFind fragment = new FragmentFind();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        presenter=new FragmentFindPresenter(this);
        addLifeCircle(presenter);
        rl_back.setVisibility(View.GONE);
        txt_title.setText("发现");

        datas=new ArrayList<>();
        adapter=new FindQuestionAdapter(getmContext(),datas,handler);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider=new RecycleViewDivider(_mActivity, LinearLayoutManager.VERTICAL,1,_mActivity.getResources().getColor(R.color.base_gray_bg1));
        recyclerView.addItemDecoration(divider);

        // The list sits inside the NestedScrollView, which does the scrolling, so reaching the
        // bottom is detected on scrollView rather than on the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refresh_layout.setColorSchemeResources(R.color.normol_blue, R.color.normol_green, R.color.normol_yellow, R.color.normol_red);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignore the pull while any request is pending. The spinner the pull started keeps
                // turning only for a pending refresh, which stops it when it answers.
                if (isRefresh||isLoadMore){
                    refresh_layout.setRefreshing(isRefresh);
                    return;
                }
                refresh();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when scrollY equals the content height minus the viewport
                // height; with content 2400 and viewport 1800, this fires only at exactly scrollY
                // 600.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Paging is tried only once at least 3 entries are listed.
                    if (datas.size()>=3){
                        if (isRefresh||isLoadMore){
                            return;
                        }
                        loadMore();
                    }
                }
            }
        });

        app_bar_all.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and reaches minus the total
                // scroll range when it is fully collapsed. Pull-to-refresh is enabled only at full
                // expansion.
                if(verticalOffset == 0){
                    BAR_STATUS = 1;//完全展开
                    refresh_layout.setNestedScrollingEnabled(true);
                    refresh_layout.setEnabled(true);
                }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                    BAR_STATUS = 0;//完成折叠
                    refresh_layout.setNestedScrollingEnabled(false);
                    refresh_layout.setEnabled(false);
                }else{
                    BAR_STATUS = 2;//折叠中
                    refresh_layout.setNestedScrollingEnabled(false);
                    refresh_layout.setEnabled(false);
                }
            }
        });

        // Setting the spinner here does not call onRefresh, so the first load comes from message
        // 1, which calls refresh() after 1000 ms.
        refresh_layout.setRefreshing(true);
        handler.sendEmptyMessageDelayed(1,1000);
    }

    private void refresh(){
        isRefresh=true;
        // Always asks for page 1, but page itself is reset only when the answer succeeds.
        presenter.getData(1,pageSize);
    }

    private void loadMore(){
        isLoadMore=true;
        presenter.getData(page + 1,pageSize);

    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * Message 1 starts a refresh, and message 3 toasts msg.obj, which must be non-null; any other
     * code is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    refresh();
                    break;
                case 3:
                    CommonUtils.ToastS(_mActivity,"点击了："+msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * The pending flag picks the branch: refresh answers take the isRefresh path, and every other
     * answer is treated as a load-more answer.
     */
    @Override
    public void showQuestionResult(boolean isOk, String result, List<FindQuestionEntity> questionEntities) {
        if (isOk) {
            if (isRefresh) {
                isRefresh = false;
                refresh_layout.setRefreshing(false);
                // A successful refresh restarts paging at 1 and replaces the list; a null or empty
                // result shows ll_empty instead of the list.
                page = 1;
                datas.clear();
                if (questionEntities != null) {
                    datas.addAll(questionEntities);
                }
                adapter.notifyDataSetChanged();
                if (questionEntities != null && questionEntities.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            } else {
                // Appends and advances the page only when entries arrive; an empty page shows the
                // no-more-data toast and leaves page unchanged.
                isLoadMore = false;
                if (questionEntities != null && questionEntities.size() > 0) {
                    page++;
                    datas.addAll(questionEntities);
                    adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.ToastS(_mActivity,"没有更多数据了");
                }
            }
        } else {
            // A failed refresh empties the list and shows ll_empty, while a failed load-more only
            // clears its flag and keeps the current entries and page.
            if (isRefresh) {
                isRefresh = false;
                refresh_layout.setRefreshing(false);
                datas.clear();
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                isLoadMore = false;
            }
        }
    }
}
