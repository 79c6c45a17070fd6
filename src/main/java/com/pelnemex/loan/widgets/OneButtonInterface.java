package com.pelnemex.loan.widgets;

/**
 * 单按钮对话框的确定按钮回调
 */
public interface OneButtonInterface {
    /**
     * Called when the single button of the dialog is tapped.
     */
    void onCenterButtonClicked();
}
