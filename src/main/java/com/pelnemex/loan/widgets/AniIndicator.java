/*
 * A horizontal layout whose first child serves as a sliding bar. On each measure pass, the width
 * is split into mCount equal slots, and the child is sized to one slot minus both paddings at the
 * full measured height, then colored and offset by the left padding. move animates the child's
 * translationX to the start of a slot. The layout needs at least one child.
 */
package com.pelnemex.loan.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnemex.loan.R;

public class AniIndicator extends LinearLayout {

	private int mCount = 1;
	private View mIndex;
	private int mWidth;
	private int mHeight;
	private int mPaddingLeft = 0;
	private int mPaddingRight = 0;
	private int mColor;
	private int mTotalWidth;
	private Context mContext;

	public AniIndicator(Context context) {
		super(context);
		this.mContext = context;
		mColor = context.getResources().getColor(R.color.blue);
	}

	public AniIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		mColor = context.getResources().getColor(R.color.blue);
	}

	/**
	 * mCount has to be set to a positive value before the first layout, because onMeasure divides
	 * by it; zero would throw.
	 */
	public void setInit(int mCount) {
		this.mCount = mCount;
		mColor = mContext.getResources().getColor(R.color.blue);
		mPaddingLeft = mContext.getResources().getDimensionPixelSize(
				R.dimen.common_padding_left_small);
		mPaddingRight = mContext.getResources().getDimensionPixelSize(
				R.dimen.common_padding_right_small);
	}

	public void setInit(int mCount, int mColor, int mPaddingLeft,
			int mPaddingRight) {
		this.mCount = mCount;
		this.mColor = mColor;
		this.mPaddingLeft = mPaddingLeft;
		this.mPaddingRight = mPaddingRight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mIndex = this.getChildAt(0);
		mTotalWidth = MeasureSpec.getSize(widthMeasureSpec);
		// For a width of 1080, mCount 3 and paddings of 20 and 20, each slot is 360 and the bar is
		// 320 wide.
		mWidth = mTotalWidth / mCount - mPaddingLeft - mPaddingRight;
		mHeight = MeasureSpec.getSize(heightMeasureSpec);

		setIndex();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setIndex() {
		LayoutParams params = new LayoutParams(mWidth, mHeight);
		mIndex.setBackgroundColor(mColor);
		params.leftMargin = mPaddingLeft;
		mIndex.setLayoutParams(params);
	}

	public void move(int position) {
		// The offset is a whole number of slots, so with a 1080 width and mCount 3, move(2) slides
		// the bar to 720 over 300 ms.
		ObjectAnimator.ofFloat(mIndex, "translationX",
				(mTotalWidth / mCount) * position).setDuration(300).start();
	}

	/**
	 * The color is only stored here; setIndex applies it on the next measure pass.
	 */
	public void setColor(int mColor) {
		this.mColor = mColor;

	}
}
