/*
 * Provides a fragment that inflates fragment_sort and binds it, with no data loading and no event
 * handling. newInstance stores its string under the "argument" key, which nothing in this class
 * reads.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;

public class FragmentSort extends BaseFragment {


    public static FragmentSort newInstance(String arg){
        Bundle bundle = new Bundle();
        bundle.putString("argument",arg);
        FragmentSort fragment = new FragmentSort();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_sort;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,root);
    }

    @Override
    public void initData() {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }
}
