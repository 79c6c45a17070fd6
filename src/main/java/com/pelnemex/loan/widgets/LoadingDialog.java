/*
 * Wraps a Dialog that shows the loading_dalog layout centred, keeping the window's default
 * dimming, and spins the view with id mouse while it is visible. The constructor builds the dialog
 * and three endless rotations, show attaches the 2000 ms rotation, and dismiss resets all three
 * and detaches them. The isShowing flag changes only through show and dismiss.
 */
package com.pelnemex.loan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.pelnemex.loan.R;

public class LoadingDialog {

	Dialog mDialog;
	Animation operatingAnim, eye_left_Anim,eye_right_Anim;
	View mouse;
	String text;
	private boolean isShowing = false;
	private TextView tv_tag;
	private boolean callEnable = false;

	
	public LoadingDialog(Context activity) {
		// mDialog has no value yet inside the constructor, so every instance gets its own dialog.
		if (mDialog == null) {
			mDialog = new Dialog(activity, R.style.cart_dialog);
			mDialog.setContentView(R.layout.loading_dalog);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.getWindow().setGravity(Gravity.CENTER);
			operatingAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
	        operatingAnim.setRepeatCount(Animation.INFINITE);
	        operatingAnim.setDuration(2000);
	        
	        // Both eye rotations turn once every 1500 ms, but show attaches only operatingAnim.
	        eye_left_Anim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
	        eye_left_Anim.setRepeatCount(Animation.INFINITE);
	        eye_left_Anim.setDuration(1500);
	        
	        eye_right_Anim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
	        eye_right_Anim.setRepeatCount(Animation.INFINITE);
	        eye_right_Anim.setDuration(1500);
	        
	        LinearInterpolator lin = new LinearInterpolator();
	        operatingAnim.setInterpolator(lin);
	        eye_left_Anim.setInterpolator(lin);
	        eye_right_Anim.setInterpolator(lin);
	        
	        // The layout must contain a view with this id; if it does not, mouse is null and show
	        // throws.
	        mouse = mDialog.getWindow().getDecorView().findViewById(R.id.mouse);
		}
	}
		

	/**
	 * Text is applied only when non-empty; the tv_tag label is made visible just then.
	 */
	public void setText(String content){
		text = content;
		if (!TextUtils.isEmpty(text)) {
			tv_tag = (TextView) mDialog.getWindow().getDecorView().findViewById(R.id.tv_tag);
			tv_tag.setText(text);
			tv_tag.setVisibility(View.VISIBLE);
		}
	}
	
	
	public void show() {
		isShowing = true;
		mDialog.show();
		// Attached after show so the rotation starts on a view that is already on screen.
		mouse.setAnimation(operatingAnim);
	}

	public void dismiss() {
		isShowing = false;
		mDialog.dismiss();
		// Rewinds every rotation so the next show starts from the beginning.
		operatingAnim.reset();
		eye_left_Anim.reset();
		eye_right_Anim.reset();
		mouse.clearAnimation();
		System.gc();
	}
	

	public boolean isShowing() {
		return isShowing;
	}

}
