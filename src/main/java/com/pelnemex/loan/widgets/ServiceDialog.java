/*
 * Shows a full-screen, title-less dialog with up to three text rows and a cancel area, and reports
 * the choice through a TwoButtonCallBack. onCreate inflates the layout and fills or hides each row
 * depending on whether its text is empty. It also wires the clickable areas to onClick and sizes
 * the window to the display. A row tap passes that row's text to onComfirm. A background tap, a
 * bottom-bar tap or the back key calls onCancel with an empty string, and each of these then
 * dismisses. show(listener) stores the callback before showing.
 */
package com.pelnemex.loan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.loan.R;

public class ServiceDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private LinearLayout ll_dialog;
	private RelativeLayout rl_main;
	private TextView tv_dtitle;
	private LinearLayout ll_content,ll_content1,ll_content2;
	private TextView tv_content,tv_content1, tv_content2;
	private TextView tv_cancel;
	private RelativeLayout bottom_layout;

	private TwoButtonCallBack twoButtonCallBack;
	private String title="";
	private String content="";
	private String conten1="";
	private String content2="";
	private String cancel="";

  /**
   * Leaves every text at its empty default, so all three rows end up hidden and the title and
   * cancel keep the layout's own text.
   */
  public ServiceDialog(Context context) {
    super(context);
  }

  public ServiceDialog(Context context,  String title,
			String content,String conten1,String content2, String cancel) {
	    super(context);
	    this.context = context;
	    this.title = title;
	    this.content = content;
      this.conten1 = conten1;
      this.content2 = content2;
	    this.cancel = cancel;
	  }
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature must run before setContentView; requesting a feature after content
	    // is added throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.diaog_service);
	    setCancelable(true);
	    // Outside touches do not cancel. The window is sized to the display, so background taps
	    // land on rl_main and are handled in onClick instead.
	    setCanceledOnTouchOutside(false);

	    rl_main = (RelativeLayout) findViewById(R.id.rl_main);
	    ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);
		tv_dtitle = (TextView) findViewById(R.id.tv_dtitle);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		tv_content = (TextView) findViewById(R.id.tv_content);
		ll_content1 = (LinearLayout) findViewById(R.id.ll_content1);
		tv_content1 = (TextView) findViewById(R.id.tv_content1);
		ll_content2 = (LinearLayout) findViewById(R.id.ll_content2);
		tv_content2 = (TextView) findViewById(R.id.tv_content2);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);

	    // An empty title or cancel label keeps the layout's text, while an empty row text hides
	    // that whole row. For example, content "A", conten1 "" and content2 "C" show only rows A
	    // and C.
	    if (!TextUtils.isEmpty(title)) {
	    	tv_dtitle.setText(title);
	    }
		if (!TextUtils.isEmpty(content)) {
			tv_content.setText(content);
		} else{
			ll_content.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(conten1)) {
			tv_content1.setText(conten1);
		}else{
			ll_content1.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(content2)) {
			tv_content2.setText(content2);
		}else{
			ll_content2.setVisibility(View.GONE);
		}

	    if (!TextUtils.isEmpty(cancel)) {
	    	tv_cancel.setText(cancel);
	    }

		rl_main.setOnClickListener(this);
		// ll_dialog gets this listener but falls to the default case, so taps on the panel are
		// consumed there instead of reaching rl_main behind it and cancelling.
		ll_dialog.setOnClickListener(this);
		bottom_layout.setOnClickListener(this);
		ll_content.setOnClickListener(this);
		ll_content1.setOnClickListener(this);
		ll_content2.setOnClickListener(this);
	    windowDeploy();
	  }

	  /**
	   * Makes the window background transparent and sizes the window to the default display's full
	   * width and height, centered. Only the layout's own panel then shows over a see-through
	   * backdrop.
	   */
	  public void windowDeploy() {
	    Window window = ServiceDialog.this.getWindow(); // 得到对话框的窗口
	    window.setBackgroundDrawableResource(R.color.transparent); // 设置窗口背景
	    WindowManager.LayoutParams wl = window.getAttributes();
	    wl.gravity = Gravity.CENTER;

	     WindowManager m = window.getWindowManager();
	     Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
	     wl.width = d.getWidth(); // 宽度设置为屏幕
	     wl.height = d.getHeight();// 高度设置为屏幕
	    window.setAttributes(wl);
	  }
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is intercepted so it reports onCancel("") before dismissing, and returning true
	    // stops the default back handling. Other keys return false and get normal handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if (twoButtonCallBack != null ) {
				twoButtonCallBack.onCancel("");
			}
		  ServiceDialog.this.dismiss();
	      return true;
	    }
	    return false;
	  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The background and the bottom bar act as cancel. Each row confirms with its own text;
		// tapping the second row, for instance, passes conten1.
		case R.id.rl_main:
			if (twoButtonCallBack != null ) {
				twoButtonCallBack.onCancel("");
			}
			ServiceDialog.this.dismiss();
			break;
		case R.id.ll_content:
			if (twoButtonCallBack != null ) {
				twoButtonCallBack.onComfirm(content);
			}
			ServiceDialog.this.dismiss();
			break;
		case R.id.ll_content1:
			if (twoButtonCallBack != null ) {
				twoButtonCallBack.onComfirm(conten1);
			}
			ServiceDialog.this.dismiss();
			break;
		case R.id.ll_content2:
			if (twoButtonCallBack != null ) {
				twoButtonCallBack.onComfirm(content2);
			}
			ServiceDialog.this.dismiss();
			break;
		case R.id.bottom_layout:
			if (twoButtonCallBack != null ) {
				twoButtonCallBack.onCancel("");
			}
			ServiceDialog.this.dismiss();
			break;
		default:
			break;
		}
	}
      /**
       * The callback is set only here. A plain show() keeps whatever callback was set before, and
       * with none the taps still dismiss but report nothing.
       */
      public void show(TwoButtonCallBack orderListener) {
    	  twoButtonCallBack = orderListener;
          show();
      }

	/**
	 * These getters expose the second and third row containers, which stay null until onCreate has
	 * run on first show.
	 */
	public LinearLayout getLl_content1() {
		return ll_content1;
	}

	public LinearLayout getLl_content2() {
		return ll_content2;
	}

	/**
      * 点击按钮事件回调
      */
     public interface TwoButtonCallBack {
		 public void onComfirm(String string);//成功
		 public void onCancel(String string);//取消
     }
}
