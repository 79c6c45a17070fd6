/*
 * Shows a tab strip backed by a ViewPager whose pages are categories fetched by a presenter.
 * initView binds the views, creates the presenter and gives one adapter two shared lists, for
 * titles and pages. initData requests the categories. On the success event, doMainCallBack
 * rebuilds both lists in place and refreshes the adapter. Back presses go to the hosting
 * MainActivity.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.presenter.FragmentIndexPresenter;
import com.pelnemex.loan.ui.activity.MainActivity;
import com.pelnemex.loan.ui.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentIndex extends BaseFragment {

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.tv_index_title)
    TextView tv_index_title;

    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> listData;
    private List<CharSequence> listTitle;
    private FragmentIndexPresenter presenter;

    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;

    public static FragmentIndex newInstance(String result) {
        Bundle args = new Bundle();
        // Readers of these arguments must use the key "argument".
        args.putString("argument", result);
        FragmentIndex fragment = new FragmentIndex();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_index;
    }

    @Override
    public void initView() {
        // Binding must come first: viewPager and tabLayout are null until here, and the calls
        // below use them.
        ButterKnife.bind(this, root);
        presenter = new FragmentIndexPresenter(_mActivity);
        addLifeCircle(presenter);

        listTitle = new ArrayList<>();
        listData = new ArrayList<>();

        // The adapter gets the same list objects that doMainCallBack later clears and refills, so
        // the tabs start empty until categories arrive.
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * presenter is created in initView, so initView must have run before this call.
     */
    @Override
    public void initData() {
        //获取tab数据
        presenter.getAllCategories();

    }

    @Override
    public void doMainCallBack(DataSynEvent dataSynEvent) {

        if (_mActivity.getResources().getString(R.string.get_category_success).equals(dataSynEvent.getCommand())) {
            //获取全部的标签信息
            ArrayList<String> list= dataSynEvent.getContent().getStringArrayList("content");
            // A null or empty list leaves the current tabs unchanged instead of clearing them.
            if (list!=null&&list.size()>0){
                listTitle.clear();
                listData.clear();
                for (String name : list) {
                    listTitle.add(name);
                    // One page per name, in list order: ["Loans", "Cards"] gives two titles and
                    // two FragmentSort pages. A repeated name gives a repeated tab.
                    listData.add(FragmentSort.newInstance(name));
                }

                if (viewPagerFragmentAdapter!=null){

                    // These pass back the instances the adapter already holds;
                    // notifyDataSetChanged then makes the pager and tabs rebuild from them.
                    viewPagerFragmentAdapter.setListTitle(listTitle);
                    viewPagerFragmentAdapter.setListData(listData);
                    viewPagerFragmentAdapter.notifyDataSetChanged();
                }

            }
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        ((MainActivity)mContext).onBackPressedSupport();
        return super.onBackPressedSupport();
    }
}
