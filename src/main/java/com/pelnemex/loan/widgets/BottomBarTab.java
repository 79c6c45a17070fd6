/*
 * Builds one bottom-bar tab as a vertical LinearLayout: an icon above an optional text label, both
 * swapped between a selected and an unselected look. Every constructor chains to the six-argument
 * one, which calls initS with the two drawable resources and the label text. setSelected switches
 * the icon resource and the label colour. setTabPosition(0) selects the tab, and setTextColor
 * replaces the colours read from resources and applies the one for the current state.
 */
package com.pelnemex.loan.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.loan.R;

public class BottomBarTab extends LinearLayout {
    private Context mContext;
    private ImageView mIcon;
    private TextView mTag;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    /**
     * The colours are colour ints and the images are drawable resource IDs; 0 means not yet set.
     */
    private int selectColor = 0;
    private int unSelectColor = 0;
    private int selectImg = 0;
    private int unSelectImg = 0;
    /**
     * Mirrors the last setSelected value so that setTextColor can pick the matching colour.
     */
    private boolean isSelect = false;

    /**
     * Vertical orientation is set before initS adds children, so the icon stacks above the label.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr,@DrawableRes int selectImg, @DrawableRes int unSelectImg, String name) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initS(context,selectImg,unSelectImg, name);
    }

    public BottomBarTab(Context context,@DrawableRes int selectImg, @DrawableRes int unSelectImg, String name) {
        // Passing null picks the five-argument constructor, which passes 0 as defStyleAttr to the
        // six-argument one.
        this(context, null, selectImg,unSelectImg, name);
    }

    public BottomBarTab(Context context, AttributeSet attrs,@DrawableRes int selectImg, @DrawableRes int unSelectImg, String name) {
        this(context, attrs, 0,selectImg, unSelectImg, name);
    }

 
    /**
     * Sets up an icon-only tab with a 27dp centred icon tinted with tab_unselect, using the same
     * borderless background as initS.
     */
    private void init(Context context,@DrawableRes int icon) {
    	mContext = context;
    	TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
    	Drawable drawable = ta.getDrawable(0);
    	setBackgroundDrawable(drawable);
    	ta.recycle();
       
        mIcon = new ImageView(context);
        int mIconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
        LayoutParams iconParams = new LayoutParams(mIconSize, mIconSize);
        iconParams.gravity = Gravity.CENTER;
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(iconParams);
        mIcon.setColorFilter(ContextCompat.getColor(context, R.color.tab_unselect));
        addView(mIcon);
        
    }
    
    private void initS(Context context, @DrawableRes int selectImg, @DrawableRes int unSelectImg, String name){
    	this.selectImg = selectImg;
    	this.unSelectImg = unSelectImg;
    	mContext = context;
    	// Reads the theme's borderless selectable background as the tab background; the TypedArray
    	// is recycled once the drawable has been read.
    	TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
    	Drawable drawable = ta.getDrawable(0);
    	setBackgroundDrawable(drawable);
    	ta.recycle();
       
        mIcon = new ImageView(context);
        // Converts 25dp to pixels for the current screen, for example 50 at density 2.0; the cast
        // truncates any fraction.
        int mIconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        LayoutParams iconParams = new LayoutParams(mIconSize, mIconSize);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        // setMargins takes pixels, so this 7 is not scaled by screen density.
        iconParams.setMargins(0,7, 0, 0); 
        mIcon.setImageResource(unSelectImg);
        mIcon.setLayoutParams(iconParams);
        addView(mIcon);
        
        // The label is created only for a non-empty name; otherwise mTag stays null and every
        // colour change below skips it.
        if(!TextUtils.isEmpty(name)){
        	unSelectColor = context.getResources().getColor(R.color.bottomBar_unSelect_text);
        	selectColor = context.getResources().getColor(R.color.bottomBar_select_text);
        	mTag = new TextView(context);
            LayoutParams iconParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams1.gravity = Gravity.CENTER_HORIZONTAL;
            iconParams1.setMargins(0, 0, 0, 7); 
            // A single-argument setTextSize is in sp, so this size follows the user's font scale.
            mTag.setTextSize(12);
            mTag.setText(name);
            mTag.setTextColor(unSelectColor);
            mTag.setLayoutParams(iconParams1);
            addView(mTag);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        isSelect = selected;
        if (selected) {
            mIcon.setImageResource(selectImg);
            if(mTag != null){
            	mTag.setTextColor(selectColor);
            }
        } else {
            mIcon.setImageResource(unSelectImg);
            if(mTag != null){
            	mTag.setTextColor(unSelectColor);
            }
        }
    }

    /**
     * Only position 0 selects the tab; no other position deselects it.
     */
    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
        	isSelect = true;
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
    
    /**
     * Takes colour ints, not resource IDs; without a label they are stored for later but shown
     * nowhere.
     */
    public void setTextColor(int selectColor, int unSelectColor){
    	this.selectColor = selectColor;
    	this.unSelectColor = unSelectColor;
    	 if(mTag != null){
         	if(isSelect){
         		mTag.setTextColor(selectColor);
         	}else{
         		mTag.setTextColor(unSelectColor);
         	}
         	
         }
    }
}
