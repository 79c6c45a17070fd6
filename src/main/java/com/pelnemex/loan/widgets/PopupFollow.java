/*
 * Shows a PopupWindow that covers the screen, with content inflated from a layout. A caller
 * constructs it, calls initView once to inflate, bind and size the window, may register a DoAction
 * through setInterface, and then calls show. show runs the initShow hook before displaying
 * centered on the given anchor. initView sets the content view that show displays, so it has to
 * come first.
 */
package com.pelnemex.loan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.pelnemex.loan.R;

public class PopupFollow extends PopupWindow {

    private Context mContext;

    private View mRootView;

    /**
     * Listener stored by setInterface; it stays null until that is called.
     */
    private DoAction doAction;

    public interface DoAction {
        void doConfirm(String tag);

        void doCancel();
    }

    public PopupFollow(Context context) {
        this(context, null);
    }

    public PopupFollow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors funnel here; the context is kept for inflating the layout in
     * initView.
     */
    public PopupFollow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.null_layout, null);
        setContentView(mRootView);
        // Binding happens after setContentView so annotated fields resolve against the inflated
        // root.
        ButterKnife.bind(this, mRootView);

        setTouchable(true);
        setOutsideTouchable(false);

        // Giving focus to both the window and its content view lets the popup take key input while
        // shown.
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        setFocusable(true);
        // MATCH_PARENT in both directions makes the popup fill the window area, so the zero
        // offsets in show do not leave a small box.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public void setInterface(DoAction doAction) {
        this.doAction = doAction;
    }

    public void show(View view) {
        initShow();
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs before each display in show; its body is empty, so show only displays the window.
     */
    public void initShow() {
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Attaching this listener to a view makes that view close the popup.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
