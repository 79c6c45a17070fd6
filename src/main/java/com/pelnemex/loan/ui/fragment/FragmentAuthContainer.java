/*
 * Hosts the auth screen as a child fragment inside the container layout. initView loads
 * FragmentAuth into fl_index_container only when no FragmentAuth child exists yet, so rebuilding
 * the view does not stack a second copy. newInstance stores its string in the arguments bundle
 * under the key "arguments".
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.near.utils.LogUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseMainFragment;
import com.pelnemex.loan.base.DataSynEvent;

public class FragmentAuthContainer extends BaseMainFragment {
    public static FragmentAuthContainer newInstance(String arguments) {
        Bundle args = new Bundle();
        args.putString("arguments", arguments);
        FragmentAuthContainer fragment = new FragmentAuthContainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_index_container;
    }

    @Override
    public void initView() {
        // The check matters after state restoration, when the child fragment can already be
        // attached.
        if (findChildFragment(FragmentAuth.class) == null) {
            loadRootFragment(R.id.fl_index_container, FragmentAuth.newInstance("认证"));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.logD("FragmentAuthContainer onDestroyView");
    }
}
