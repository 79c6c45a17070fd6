/*
 * A pull-to-refresh header that starts collapsed at zero height. Its owner grows or shrinks it
 * through setVisiableHeight and moves it between three states with setState. Entering the
 * refreshing state hides the waiting image, shows the loading image and starts a looping two-frame
 * animation on it. Any other state shows the waiting image again.
 */
package com.pelnemex.loan.widgets.XList;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.util.ResourceIDUtil;

/**
 * 下拉刷新header
 */
public class XListViewHeader extends LinearLayout {
	/**
	 * Inflated from xlistview_header and added with height 0; the header's visible size is changed
	 * through this child's layout params, not the outer layout's.
	 */
	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private ImageView mImgRefreshWaiting,mImgRefreshLoading;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	/**
	 * Starts at STATE_NORMAL, so a first setState(STATE_NORMAL) returns early without touching the
	 * images.
	 */
	private int mState = STATE_NORMAL;
	private Context context;
	
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;
	private final int ROTATE_ANIM_DURATION = 180;
	
	public final static int STATE_NORMAL = 0; //正常
	public final static int STATE_READY = 1;  //准备刷新
	public final static int STATE_REFRESHING = 2;  //正在刷新

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;

		// 初始情况，设置下拉刷新view高度为0
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(mContainer, lp);
		// Keeps the container pinned to the bottom of the header while its height grows from zero.
		setGravity(Gravity.BOTTOM);
		mArrowImageView = (ImageView)findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		mProgressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);

		// Both rotations pivot on the view's centre (0.5, 0.5) and take 180 ms; setFillAfter keeps
		// the end angle once the animation stops.
		mRotateUpAnim = new RotateAnimation( 0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(  -180.0f,0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);

		mImgRefreshWaiting= (ImageView)findViewById(R.id.img_loading_waiting);
		mImgRefreshLoading= (ImageView)findViewById(R.id.img_loading);

	}

	/**
	 * A repeated state is ignored, so calling REFRESHING twice does not rebuild and restart the
	 * frame animation. For example, READY then REFRESHING swaps the images and starts the
	 * animation, and a second REFRESHING returns at once.
	 */
	public void setState(int state) {
		if (state == mState) return ;
		
		if (state == STATE_REFRESHING) {	
			mImgRefreshWaiting.setVisibility(View.INVISIBLE);
			mImgRefreshLoading.setVisibility(View.VISIBLE);
			showRotateAnimation();
		} else {
			mImgRefreshWaiting.setVisibility(View.VISIBLE);
			mImgRefreshLoading.setVisibility(View.INVISIBLE);
		}
		
		switch(state){
		case STATE_READY:
			if (mState != STATE_READY) {
			}
			break;
		default:
		}
		
		mState = state;
	}
	
	/**
	 * Negative input is clamped to 0, e.g. -15 becomes 0. Without the clamp, -1 or -2 would be
	 * read as the MATCH_PARENT or WRAP_CONTENT constants.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}
	
	/**
	 * Reports the laid-out height, so it can lag a value just passed to setVisiableHeight until
	 * the next layout pass.
	 */
	public int getVisiableHeight() {
		return mContainer.getHeight();
	}
	/**
	 * Builds a fresh AnimationDrawable on each call from the drawables named ic_refreshingloading1
	 * and ic_refreshingloading2, looked up by name. Each frame shows for 100 ms and the loop
	 * repeats, so one cycle lasts 200 ms.
	 */
	public void showRotateAnimation() {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		int resId = 0;
		for(int i=1;i<=2;i++){
			resId = ResourceIDUtil.getDrawableId(context, "ic_refreshingloading"+i);
			Drawable drawable = context.getResources().getDrawable(resId);
			animationDrawable.addFrame( drawable, 100);//加载每一帧，时间(ms) 
		}
		animationDrawable.setOneShot(false);//是否只顯示一次动画  
		mImgRefreshLoading.setImageDrawable(animationDrawable);		  
		animationDrawable.start();
	}
}
