/*
 * Shows the help-center screen. It binds the header and help views, sets the title, routes the
 * back area to ExitClickListener and creates a HelpPresenter with this fragment as its view.
 * Results reported through showResult are ignored.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.presenter.HelpPresenter;
import com.pelnemex.loan.mvp.view.IFragmentHelp;

/*
 帮助中心
 */
public class FragmentHelp extends BaseFragment implements IFragmentHelp {
    @BindView(R.id.panel_head)
    RelativeLayout panelHead;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close_icon)
    TextView tvCloseIcon;
    @BindView(R.id.tv_close_tx)
    TextView tvCloseTx;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    /**
     * Created in initData rather than initView and handed to addLifeCircle there.
     */
    private HelpPresenter presenter;

    /**
     * Creates the fragment with args as its arguments bundle.
     */
    public static FragmentHelp newInstance(Bundle args) {
        FragmentHelp fragment = new FragmentHelp();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_help;
    }

    @Override
    public void initView() {
        // Binding has to precede the listener and title setup below, which dereference the bound
        // views.
        ButterKnife.bind(this, root);
        // The back area uses the shared ExitClickListener rather than a handler of its own.
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("帮助中心");

    }

    @Override
    public void initData() {
        presenter=new HelpPresenter(this);
        addLifeCircle(presenter);

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * Callback from HelpPresenter. It has no body, so neither the outcome nor the message changes
     * the screen.
     */
    @Override
    public void showResult(boolean flag, String msg) {

    }
}
