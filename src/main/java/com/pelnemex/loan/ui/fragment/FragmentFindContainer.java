/*
 * Hosts FragmentFind as the root child inside fl_index_container. The argument is stored under the
 * key "arguments", and nothing here reads it.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseMainFragment;
import com.pelnemex.loan.base.DataSynEvent;

public class FragmentFindContainer extends BaseMainFragment {

    public static FragmentFindContainer newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("arguments", param1);
        FragmentFindContainer fragment = new FragmentFindContainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_index_container;
    }

    @Override
    public void initView() {
        // Loads the child only when none is attached yet, so a container that already has its
        // FragmentFind does not stack a second copy.
        if (findChildFragment(FragmentFind.class) == null) {
            loadRootFragment(R.id.fl_index_container, FragmentFind.newInstance("发现"));
        }


    }


    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }
}
