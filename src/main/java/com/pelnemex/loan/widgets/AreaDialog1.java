/*
 * Shows a bottom popup with three linked wheels for picking a province, city and district, and on
 * confirm posts the three names, space-joined, through EventBus tagged with the caller's command.
 * Callers go through the constructor, then initView, then setData, then showAreaDialog. Province
 * names come from Config.AreaInfo in initView, while cities and districts are looked up in the
 * list handed to setData. readProvince, readCity and readDist refill the lists in that order, and
 * each wheel listener clears the names below it so the lower wheels fall back to their first
 * entry.
 */
package com.pelnemex.loan.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.widgets.wheel.OnWheelChangedListener;
import com.pelnemex.loan.widgets.wheel.WheelView;
import com.pelnemex.loan.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;

import org.greenrobot.eventbus.EventBus;

public class AreaDialog1 extends PopupWindow {

	/**
	 * The three public lists back the wheels; the read methods clear and refill them on every show
	 * and on every wheel change.
	 */
	public View mDialogContentView;
	public TextView mBtnCancel, mBtnClose;
	public WheelView mProListView, mCityListView, mDistListView;
	public ArrayList<String> mProList = new ArrayList<String>();
	public ArrayList<String> mCityList = new ArrayList<String>();
	public ArrayList<String> mDistList = new ArrayList<String>();
	
	private Context mContext;
	/**
	 * Current selection names, kept in step with the wheels by the listeners and joined by the
	 * confirm button; an empty city or district means "take the first one".
	 */
	private String mNameProvince = "";
	private String mNameCity = "";
	private String mNameDist = "";
	
	private String Commmand = ""; // 用于区分来源
	/**
	 * Indexes into the lists, set whenever a preset name is matched; with duplicate names the last
	 * match wins because no search loop breaks early.
	 */
	private int ProvincePosition = 0;
	private int CityPosition = 0;
	private int DistPosition = 0;

	/**
	 * Each map is keyed by province name; its value is a list of maps keyed by city name whose
	 * value is that city's district list.
	 */
	private ArrayList<Map<String, ArrayList<Map<String, ArrayList<String>>>>> data;
	/**
	 * Province names in the order they are found in Config.AreaInfo; readProvince copies them into
	 * mProList.
	 */
	private ArrayList<String> DataSource = new ArrayList<String>();
	
	public AreaDialog1(Context context) {
		mContext = context;
	}
	
	/**
	 * Must run before showAreaDialog, because setupArea looks up its views inside
	 * mDialogContentView.
	 */
	public void initView(){
		//填充视图
		mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.area_dialog1, null);
		this.setContentView(mDialogContentView);
		
		// Cleared first so calling initView again does not list each province twice.
		DataSource.clear();
		if(Config.AreaInfo != null){
			for(Map<String, ArrayList<Map<String, ArrayList<String>>>> map : Config.AreaInfo){
				for(String key: map.keySet()){
					DataSource.add(key);
				}
			}
			
		}
		
		this.setTouchable(true);
		this.setOutsideTouchable(false);
		//设置视图获得焦点，从而进行键盘相应事件
		this.getContentView().setFocusableInTouchMode(true);
		this.getContentView().setFocusable(true);
		this.setFocusable(true);
		//设置Dialog的高为外部定义
		this.setHeight((int) mContext.getResources().getDimension(
				R.dimen.area_dialog_height));
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * setData searches the lists as they stand when it runs; before the first show they are empty,
	 * so the positions stay 0.
	 */
	public void setData(ArrayList<Map<String, ArrayList<Map<String, ArrayList<String>>>>> data, String Province,
			String City, String Dist, String Command) {
		this.data = data;
		mNameProvince = Province;
		mNameCity = City;
		mNameDist = Dist;
		// Stored only to be copied into the event sent on confirm, so the receiver can tell which
		// caller the result is for.
		Commmand = Command;
	
		if(mProList != null && mProList.size()>0){
			for(int i=0;i<mProList.size();i++){
				if(mProList.get(i).equals(mNameProvince)) ProvincePosition = i;
			}
		}
		if(mCityList != null && mCityList.size()>0){
			for(int i=0;i<mCityList.size();i++){
				if(mCityList.get(i).equals(mNameCity)) CityPosition = i;
			}
		}
		if(mDistList != null && mDistList.size()>0){
			for(int i=0;i<mDistList.size();i++){
				if(mDistList.get(i).equals(mNameDist)) DistPosition = i;
			}
		}
	}

	public void showAreaDialog(View view) {
		setupArea();
		mProListView.addChangingListener(mProListener);
		mCityListView.addChangingListener(mCityListener);
		mDistListView.addChangingListener(mDistListener);
		// Listeners are added after setupArea, which first removes those of an earlier show, so the
		// setCurrentItem calls made while filling the wheels run before any listener is registered.
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * The views are looked up again on each show; the same listener objects are reused, which lets
	 * the remove calls below find them.
	 */
	private void setupArea() {
		mBtnCancel = (TextView) mDialogContentView.findViewById(R.id.txt_cancel);
		mBtnClose = (TextView) mDialogContentView.findViewById(R.id.txt_close);
		mProListView = (WheelView) mDialogContentView.findViewById(R.id.list_province);
		mCityListView = (WheelView) mDialogContentView.findViewById(R.id.list_city);
		mDistListView = (WheelView) mDialogContentView.findViewById(R.id.list_dist);
		// 再次显示时先摘掉上次加的监听，免得填充滚轮时触发、清掉预设的市和区
		mProListView.removeChangingListener(mProListener);
		mCityListView.removeChangingListener(mCityListener);
		mDistListView.removeChangingListener(mDistListener);
		// These adapters show the lists left from the last show, or one blank row on the first;
		// readProvince, readCity and readDist replace them below.
		mProListView
				.setViewAdapter(new ArrayWheelAdapter<String>(mContext, ListTpString(mProList)));
		mCityListView
				.setViewAdapter(new ArrayWheelAdapter<String>(mContext, ListTpString(mCityList)));
		mDistListView
				.setViewAdapter(new ArrayWheelAdapter<String>(mContext, ListTpString(mDistList)));
		mBtnCancel.setOnClickListener(CancelListener);
		mBtnClose.setOnClickListener(onClickListener);
		if(data != null){
			
		} 	
		// The order matters: the city list depends on the chosen province, and the district list
		// on the chosen city. An empty province, or one not in the data, falls back to the first
		// entry, and get(0) throws if that list is empty.
		readProvince();
		if(!mProList.contains(mNameProvince)) mNameProvince = mProList.get(0);
		readCity(mNameProvince);
		// readCity fills in an empty city the same way, so this only matters when readCity's check
		// sees the same empty value.
		if(mNameCity.equals("")) mNameCity = mCityList.get(0);
		readDist(mNameCity);
		
	}

	/**
	 * Clears all three lists, because the cities and districts belong to the province being
	 * replaced. The wheel moves only when the preset province is found; otherwise it keeps its
	 * current item.
	 */
	private void readProvince() {
		mProList.clear();
		mCityList.clear();
		mDistList.clear();
		
		mProList.addAll(DataSource);
		mProListView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, ListTpString(mProList)));
		if(mProList != null && mProList.size()>0){
			for(int i=0;i<mProList.size();i++){
				if(mProList.get(i).equals(mNameProvince))
				{
					ProvincePosition = i;
					mProListView.setCurrentItem(ProvincePosition);
				}
			}
		}
	}

	/**
	 * Looks up the province by name across every map in data; break leaves only the inner loop, so
	 * a later map holding the same key replaces the earlier match. If no key matches, tempmap
	 * stays null and the loop below throws NullPointerException.
	 */
	private void readCity(String Name) {
		mCityList.clear();
		mDistList.clear();
		ArrayList<Map<String, ArrayList<String>>> tempmap = null;
		for(Map<String, ArrayList<Map<String, ArrayList<String>>>> map : data){
			for (Entry<String, ArrayList<Map<String, ArrayList<String>>>> keys : map.entrySet()) {
				if (keys.getKey().toString().equals(Name)) {
					tempmap = keys.getValue();
					break;
				}
			}	
		}	
		// Every key of every city map is added in iteration order, so one map may hold several
		// cities.
		for(Map<String, ArrayList<String>> item: tempmap){
			for (Entry<String, ArrayList<String>> keys : item.entrySet()) {
				mCityList.add(keys.getKey());
			}
		}
		
		mCityListView.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				ListTpString(mCityList)));
		// Must be set before readDist, which finds the province through this field rather than a
		// parameter.
		mNameProvince = Name;
		// A preset city that is not in the list is kept as it is: the wheel does not move,
		// readDist finds no districts, and mNameDist becomes empty.
		if (TextUtils.isEmpty(mNameCity)) {
			mNameCity = mCityList.get(0);
		}
		if(mCityList != null && mCityList.size()>0){
			for(int i=0;i<mCityList.size();i++){
				if(mCityList.get(i).equals(mNameCity))
				{
					CityPosition = i;
					mCityListView.setCurrentItem(CityPosition);
				}
			}
		}
	
		// Always chains into readDist, so setupArea's own readDist call then runs a second time
		// for the same city.
		readDist(mNameCity);
	}

	private void readDist(String Name) {
		mDistList.clear();
		
		ArrayList<Map<String, ArrayList<String>>> tempmap = null;
		for(Map<String, ArrayList<Map<String, ArrayList<String>>>> map : data){
			for (Entry<String, ArrayList<Map<String, ArrayList<String>>>> keys : map.entrySet()) {
				if (keys.getKey().toString().equals(mNameProvince)) {
					tempmap = keys.getValue();
					break;
				}
			}	
		}	
		// District lists of every city map whose key equals Name are joined together, in the order
		// they are found.
		ArrayList<String> list = new ArrayList<String>();
		for(Map<String, ArrayList<String>> item: tempmap){
			for (Entry<String, ArrayList<String>> keys : item.entrySet()) {
				if(keys.getKey().equals(Name)){
					list.addAll(keys.getValue());
				}
			}
		}
				
		for(String temp :list){
			mDistList.add(temp);
		}
		
		mDistListView.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				ListTpString(mDistList)));
		// 设置当前默认显示哪一项
		mNameCity = Name;
		// For example, with districts [X, Y], an empty mNameDist becomes X and the wheel goes to
		// 0; a preset Y is found by the loop below at index 1; with no districts the name is reset
		// to empty.
		if(mDistList != null && mDistList.size()>0)
		{
			if(mNameDist.isEmpty())
			{
			    mNameDist = mDistList.get(0);
		        mDistListView.setCurrentItem(0);
			}
		}else
		{
			mNameDist = "";
		}
		
		if(!TextUtils.isEmpty(mNameDist)){
			if(mDistList != null && mDistList.size()>0){
				for(int i=0;i<mDistList.size();i++){
					if(mDistList.get(i).equals(mNameDist)){
						DistPosition = i;
						mDistListView.setCurrentItem(DistPosition);
					}
				}
			}
			
		}
	}

	/**
	 * Clears the city and district so that readCity and readDist pick the first entries of the new
	 * province.
	 */
	OnWheelChangedListener mProListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mNameProvince = mProList.get(newValue);
			mNameCity = "";
			mNameDist = "";
			readCity(mNameProvince);
		}
	};

	OnWheelChangedListener mCityListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mNameCity = mCityList.get(newValue);
			mNameDist = "";
			readDist(mNameCity);
		}
	};

	OnWheelChangedListener mDistListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Only the name changes here; nothing below the district wheel depends on it.
			mNameDist = mDistList.get(newValue);
		}
	};

	OnClickListener CancelListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// 取消
			dismiss();
		}
	};

	/**
	 * Sends the content under the key "content"; with an empty district it ends in a trailing
	 * space, as in "P C ".
	 */
	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			
			DataSynEvent event = new DataSynEvent();
			event.setCommand(Commmand);
			Bundle bundle = new Bundle();
			bundle.putString("content",  mNameProvince + " " + mNameCity + " "
					+ mNameDist);
			event.setContent(bundle);
			EventBus.getDefault().post(event);
			dismiss();
			
		}
	};

	public String getmNameProvince() {
		return mNameProvince;
	}

	public void setmNameProvince(String mNameProvince) {
		this.mNameProvince = mNameProvince;
	}

	public String getmNameCity() {
		return mNameCity;
	}

	public void setmNameCity(String mNameCity) {
		this.mNameCity = mNameCity;
	}

	public String getmNameDist() {
		return mNameDist;
	}

	public void setmNameDist(String mNameDist) {
		this.mNameDist = mNameDist;
	}
	
	/**
	 * Copies the list into an array for the adapter; an empty list gives [""], so the wheel shows
	 * one blank row rather than none, and [A, B] gives [A, B].
	 */
	public String[] ListTpString(ArrayList<String> list)
	{
		String[] ListString;
		int CountItem = list.size();
		if(CountItem == 0)
		{
			ListString = new String[]{""};
		}else
		{
			ListString = new String[CountItem];
			for(int i=0;i<list.size();i++)
			{
				ListString[i] = list.get(i);
			}
		}
		return ListString;	
	}

}
