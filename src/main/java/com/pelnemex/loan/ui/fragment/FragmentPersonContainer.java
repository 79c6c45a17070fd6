/*
 * Hosts the account screen. Its layout provides the fl_person_container slot, and initView loads a
 * FragmentPersonCenter there as the root child, passing the string "我的" as its argument.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseMainFragment;
import com.pelnemex.loan.base.DataSynEvent;

public class FragmentPersonContainer extends BaseMainFragment {
    public static FragmentPersonContainer newInstance(String arguments) {
        Bundle args = new Bundle();
        args.putString("arguments", arguments);
        FragmentPersonContainer fragment = new FragmentPersonContainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_person_container;
    }

    @Override
    public void initView() {
        // Loads the child only when none of that class is already attached. This keeps a rebuilt
        // view from stacking a second FragmentPersonCenter over one that is still there.
        if (findChildFragment(FragmentPersonCenter.class) == null) {
            loadRootFragment(R.id.fl_person_container, FragmentPersonCenter.newInstance("我的"));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent mDataSynEvent) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }
}
