/*
 * Shows a loan amount and day count in a full-screen dialog and routes taps to an OrderListener
 * given through show(OrderListener). The constructors only store the values. onCreate inflates the
 * layout, finds the views, fills in the two counts, wires the clicks and the checkbox, and then
 * stretches the window to the display size. Close paths (back key, the rl_main area, rl_close)
 * call onCancel and dismiss. The agreement text calls onAgree and leaves the dialog open. Each
 * callback is skipped while the listener is null.
 */
package com.pelnemex.loan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.mvp.entity.LoanProductEntity;
import com.pelnemex.loan.util.CommonUtils;

/**
 * Full-screen loan confirmation dialog showing a product's amount and days. Confirming reports
 * onOk only while the agreement flag is set. Built without a product, it reports product id 0.
 */
public class LoanDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for the toast shown when confirm is pressed without agreement.
     */
    private Context context;
    private TextView tv_dtitle;
    private LinearLayout ll_dialog;
    private RelativeLayout rl_main, rl_close;
    private String title = "";
    private TextView tv_agreement;
    private CheckBox chb_agreement;
    /**
     * money and day are floats so CommonUtils.getStringFromFloat can format them; with the
     * context-only constructor both stay 0 and are displayed as formatted zeros.
     */
    private float money = 0f;
    private float day = 0f;
    private TextView tv_money_count;
    private TextView tv_day_count;
    private Button btn_comfirm;
    /**
     * Starts true, so confirm goes through until the checkbox listener reports it unchecked;
     * nothing else writes this flag.
     */
    private boolean isAgree = true;
    private OrderListener orderListener;
    /**
     * Null for the context-only and the int-values constructors; onClick substitutes 0 for the id
     * in that case.
     */
    private LoanProductEntity entity;

    public LoanDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoanDialog(Context context, LoanProductEntity productEntity) {
        super(context);
        this.context = context;
        this.entity = productEntity;
        // productEntity is dereferenced here, so it must not be null; amount and days are read
        // once, at construction.
        this.money = productEntity.getLoanAmount();
        this.day = productEntity.getLoanDays();
    }

    public LoanDialog(Context context, int money, int day, int moneyLimit, int dayLimit, int highMoney, int highDay, int lowMoney, int lowDay) {
        super(context);
        this.context = context;
        // The int values widen to float; entity stays null.
        this.money = money;
        this.day = day;
    }

    /**
     * onAgree fires for the agreement text, onOk for an accepted confirm, and onCancel for every
     * close path.
     */
    public interface OrderListener {
        void onAgree(long productId);

        void onOk(long productId);

        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_loan);
        this.setCancelable(true);
        // The window itself ignores outside touches; the full-screen rl_main view handles them
        // instead, so onCancel still fires.
        this.setCanceledOnTouchOutside(false);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);
        tv_dtitle = (TextView) findViewById(R.id.tv_dtitle);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        tv_money_count = (TextView) findViewById(R.id.tv_money_count);
        tv_day_count = (TextView) findViewById(R.id.tv_day_count);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        chb_agreement = (CheckBox) findViewById(R.id.chb_agreement);
        btn_comfirm = (Button) findViewById(R.id.btn_comfirm);
        tv_money_count.setText(String.valueOf(CommonUtils.getStringFromFloat(money)));
        tv_day_count.setText(String.valueOf(CommonUtils.getStringFromFloat(day)));
        rl_main.setOnClickListener(this);
        // ll_dialog and the two count views fall to the default case, so taps on the dialog body
        // are taken by these clickable views instead of closing the dialog.
        ll_dialog.setOnClickListener(this);
        rl_close.setOnClickListener(this);
        tv_money_count.setOnClickListener(this);
        tv_day_count.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        btn_comfirm.setOnClickListener(this);
        // 设置是否同意借款协议
        chb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Mirrors the checkbox into isAgree, which btn_comfirm reads.
                if (isChecked) {
                    isAgree = true;
                } else {
                    isAgree = false;
                }
            }
        });
        // Runs after setContentView so the size and gravity apply to the window that now holds the
        // layout.
        windowDeploy();
    }

    // 设置窗口显示
    public void windowDeploy() {
        Window window = this.getWindow(); // 得到对话框窗口
        // A transparent background plus a window as large as the display makes rl_main cover the
        // whole screen and act as the outside area.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        wl.width = d.getWidth();
        wl.height = d.getHeight();
        window.setAttributes(wl);
    }

    // 按下键盘按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true) after onCancel and dismiss; every other key returns false
        // without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderListener != null)
                orderListener.onCancel();
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // rl_main and rl_close take the same path: notify, then close.
            case R.id.rl_main: // 点击主体外部也关闭界面
                if (orderListener != null)
                    orderListener.onCancel();
                dismiss();
                break;
            case R.id.rl_close: // 关闭界面
                if (orderListener != null)
                    orderListener.onCancel();
                dismiss();
                break;
            // Only notifies; the dialog stays open, so the user can return and confirm.
            case R.id.tv_agreement: // 显示借款协议
                if (orderListener != null)
                    orderListener.onAgree(entity == null ? 0 : entity.getId());

                break;
            case R.id.btn_comfirm: // 点击确认借款
                if (isAgree) {// 同意协议
                    if (orderListener != null)
                        orderListener.onOk(entity == null ? 0 : entity.getId());
                    dismiss();
                } else {
                    // The dialog stays open and no callback fires.
                    CommonUtils.ToastS(context, "请阅读并同意借款协议");
                }
                break;
            default:
                break;
        }

    }

    /**
     * The listener is stored before showing; calling the inherited show() instead leaves it null,
     * so every callback is skipped.
     */
    public void show(OrderListener orderListener) {
        this.orderListener = orderListener;
        this.show();
    }

}
