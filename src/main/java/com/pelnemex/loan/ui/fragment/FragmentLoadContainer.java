/*
 * Hosts FragmentLoad the same way the index container hosts FragmentIndex. It reuses the
 * fragment_index_container layout and its fl_index_container slot, and loads the child on first
 * lazy init.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseMainFragment;
import com.pelnemex.loan.base.DataSynEvent;

public class FragmentLoadContainer extends BaseMainFragment{

    public static FragmentLoadContainer newInstance(String arguments) {

        Bundle args = new Bundle();
        args.putString("arguments", arguments);
        FragmentLoadContainer fragment = new FragmentLoadContainer();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int setLayout() {
        // This layout is shared with the index container, so it must keep the fl_index_container
        // id for both.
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
        // The existing-child check keeps a restored container from adding a second FragmentLoad.
        if (findChildFragment(FragmentLoad.class) == null) {
            loadRootFragment(R.id.fl_index_container, FragmentLoad.newInstance("借款"));
        }


    }
}
