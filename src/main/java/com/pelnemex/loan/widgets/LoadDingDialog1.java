/*
 * Wraps a Dialog that shows the loading_dialog layout centred, with the default background dimming
 * turned off, and spins the view with id mouse while it is visible. The constructor builds the
 * dialog and three endless rotations, show attaches the main rotation after showing, and dismiss
 * resets the rotations and detaches them. isShowing reflects only the last show or dismiss call
 * made on this wrapper.
 */
package com.pelnemex.loan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.pelnemex.loan.R;

public class LoadDingDialog1 {

	Dialog mDialog;
	Animation operatingAnim, eye_left_Anim,eye_right_Anim;
	View mouse;
	String text;
	private boolean isShowing = false;
	private TextView tv_tag;
	private boolean callEnable = false;

	
	public LoadDingDialog1(Context activity) {
		// mDialog is always null at this point, so this block runs on every construction.
		if (mDialog == null) {
			mDialog = new Dialog(activity, R.style.cart_dialog);
			mDialog.setContentView(R.layout.loading_dialog);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.getWindow().setGravity(Gravity.CENTER);
			mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// The rotation goes from 360 to 0 degrees around the view's centre, which turns it
			// counterclockwise, one full turn every 2000 ms, repeating without end.
			operatingAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
	        operatingAnim.setRepeatCount(Animation.INFINITE);
	        operatingAnim.setDuration(2000);
	        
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
	        
	        // Looked up once after setContentView; the layout must contain a view with this id, or
	        // show and dismiss fail on null.
	        mouse = mDialog.getWindow().getDecorView().findViewById(R.id.mouse);
		}
	}
		

	/**
	 * A null or empty text leaves the label as the layout or an earlier call set it.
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
		// The animation is attached after show, once the dialog's views are in a window.
		mouse.setAnimation(operatingAnim);
	}

	public void dismiss() {
		isShowing = false;
		mDialog.dismiss();
		// Resetting first means the next show starts the rotation from its beginning.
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
