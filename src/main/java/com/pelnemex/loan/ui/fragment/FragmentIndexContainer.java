/*
 * Holds FragmentIndex inside a host fragment. Nothing is loaded until the first lazy init, which
 * places a single FragmentIndex into the fl_index_container slot of the layout.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseMainFragment;
import com.pelnemex.loan.base.DataSynEvent;

public class FragmentIndexContainer extends BaseMainFragment{
    public static FragmentIndexContainer newInstance(String arguments) {

        Bundle args = new Bundle();
        args.putString("arguments", arguments);
        FragmentIndexContainer fragment = new FragmentIndexContainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_index_container;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent dataSynEvent) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Skips loading when a FragmentIndex child already exists, for example after the fragment
        // is restored, so a second copy is not stacked on top.
        if (findChildFragment(FragmentIndex.class) == null) {
            loadRootFragment(R.id.fl_index_container, FragmentIndex.newInstance("首页"));
        }


    }


}
