/*
 * Shows a full-screen popup holding a close button, four image buttons and a main panel. initView
 * must run before show: it inflates the layout, binds the fields with ButterKnife and makes the
 * popup focusable and MATCH_PARENT. It also wires the outside area and the close button to dismiss
 * and gives the panel a no-op click handler. The four image buttons get no listener here.
 * show(view) centers the popup over the given view's window.
 */
package com.pelnemex.loan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;

public class PopupChooseUpgrade extends PopupWindow {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_delivery_goods)
    ImageView btnDeliveryGoods;
    @BindView(R.id.btn_sit_elevator)
    ImageView btnSitElevator;
    @BindView(R.id.btn_guess_parity)
    ImageView btnGuessParity;
    @BindView(R.id.btn_red_packet)
    ImageView btnRedPacket;
    @BindView(R.id.panel_main)
    RelativeLayout panelMain;
    @BindView(R.id.ll_outside)
    RelativeLayout llOutside;

    private Context mContext;
    private View mRootView;
    private DoAction doAction;

    public interface DoAction {
        void doCancel();

        void doConfirm(String content);
    }

    public PopupChooseUpgrade(Context context) {
        this(context, null);
    }

    public PopupChooseUpgrade(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupChooseUpgrade(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.bg_popup_choose_upgrade, null);
        setContentView(mRootView);
        ButterKnife.bind(this, mRootView);
        setTouchable(true);
        // The window ignores outside touches; llOutside, which spans the screen, performs the
        // dismiss instead.
        this.setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        this.setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        llOutside.setOnClickListener(dismissListener);
        panelMain.setOnClickListener(onClickListener);
        btnClose.setOnClickListener(dismissListener);
    }

    public void setInterface(DoAction doAction) {
        this.doAction = doAction;
    }

    public void initShow() {
    }

    public void show(View view) {
        initShow();
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Empty handler that makes panelMain clickable, so taps on it are consumed there and do not
     * dismiss.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Shared by llOutside and btnClose; both only dismiss.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
