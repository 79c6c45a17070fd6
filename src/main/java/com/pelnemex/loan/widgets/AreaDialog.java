/*
 * A bottom popup with three cascading pickers for province, city and district. initView inflates
 * the layout and collects province names from Config.AreaInfo. setData stores the nested area
 * data, a preset city and a command string. showAreaDialog wires the pickers and fills them in
 * order through readProvince, readCity and readDist, and each pick refills the lists below it. The
 * confirm button posts a DataSynEvent with the command and the chosen names through EventBus. The
 * calls must come in the order initView, setData, showAreaDialog.
 */
package com.pelnemex.loan.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AreaDialog extends PopupWindow {
    public View mDialogContentView;
    private Context mContext;
    public TextView mBtnCancel;
    public TextView mBtnClose;
    public PickerView mProListView;
    public PickerView mCityListView;
    public PickerView mDistListView;
    public ArrayList<String> mProList = new ArrayList<String>();
    public ArrayList<String> mCityList = new ArrayList<String>();
    public ArrayList<String> mDistList = new ArrayList<String>();
    private String mNameProvince = "";
    private String mNameCity = "";
    private String mNameDist = "";
    /**
     * This is copied into each posted DataSynEvent, so subscribers can tell which field the pick
     * belongs to.
     */
    private String Commmand = "";

    /**
     * These hold the index of the current name in its list; readCity and readDist use them to move
     * the pickers to the chosen entries.
     */
    private int ProvincePosition = 0;
    private int CityPosition = 0;
    private int DistPosition = 0;

    /**
     * Each list element maps a province to a list of maps from city to district names. readCity
     * and readDist search this structure, while the province list comes from Config.AreaInfo, so
     * the two sources need the same province keys.
     */
    private ArrayList<Map<String, ArrayList<Map<String, ArrayList<String>>>>> data;
    private ArrayList<String> DataSource = new ArrayList<>();

    public AreaDialog(Context context) {
        this.mContext = context;
    }

    public void initView() {
        mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.area_dialog, null);
        setContentView(mDialogContentView);
        // The province names are rebuilt on each call, so a repeated initView does not add
        // duplicates.
        DataSource.clear();
        if (Config.AreaInfo != null) {
            for (Map<String, ArrayList<Map<String, ArrayList<String>>>> map : Config.AreaInfo) {
                for (String province : map.keySet()) {
                    DataSource.add(province);
                }
            }
        }
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        this.setFocusable(true);

        this.setHeight((int) mContext.getResources().getDimension(R.dimen.area_dialog_height));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The province and district are reset to empty, so setupArea starts from the preset city's
     * province, or from the first province when the city is empty.
     */
    public void setData(ArrayList<Map<String, ArrayList<Map<String, ArrayList<String>>>>> data, String city, String command) {
        this.data = data;
        this.mNameProvince = "";
        this.mNameCity = city;
        this.mNameDist = "";
        this.Commmand = command;

        // These lookups run on the lists left by an earlier show; on a first call all lists are
        // empty and the positions stay 0.
        if (mProList != null && mProList.size() > 0) {
            for (int i = 0; i < mProList.size(); i++) {
                if (mProList.get(i).equals(mNameProvince)) {
                    ProvincePosition = i;
                }
            }
        }
        if (mCityList != null && mCityList.size() > 0) {
            for (int i = 0; i < mCityList.size(); i++) {
                if (mCityList.get(i).equals(mNameCity)) {
                    CityPosition = i;
                }
            }
        }
        if (mDistList != null && mDistList.size() > 0) {
            for (int i = 0; i < mDistList.size(); i++) {
                if (mDistList.get(i).equals(mNameDist)) {
                    DistPosition = i;
                }
            }
        }


    }

    View.OnClickListener CancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    /**
     * The posted content joins the three names with single spaces, for example "P C D", or "P C "
     * when the city has no districts.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DataSynEvent dataSynEvent = new DataSynEvent();
            dataSynEvent.setCommand(Commmand);
            Bundle bundle = new Bundle();
            bundle.putString("content", mNameProvince + " " + mNameCity + " " + mNameDist);
            dataSynEvent.setContent(bundle);
            EventBus.getDefault().post(dataSynEvent);
            dismiss();
        }
    };

    public void showAreaDialog(View v) {
        setupArea();
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * The order matters. readProvince fills mProList before readCity selects a row in it, and
     * readCity sets mNameProvince, which readDist uses to find the district list. An empty
     * province list or a province with no cities makes the get(0) calls throw.
     */
    private void setupArea() {
        mBtnCancel = (TextView) mDialogContentView.findViewById(R.id.txt_cancel);
        mBtnClose = (TextView) mDialogContentView.findViewById(R.id.txt_close);
        mProListView = (PickerView) mDialogContentView.findViewById(R.id.list_province);
        mCityListView = (PickerView) mDialogContentView
                .findViewById(R.id.list_city);
        mDistListView = (PickerView) mDialogContentView
                .findViewById(R.id.list_dist);

        mProListView.setData(mProList);
        mCityListView.setData(mCityList);
        mDistListView.setData(mDistList);

        mBtnCancel.setOnClickListener(CancelListener);
        mBtnClose.setOnClickListener(onClickListener);

        if (data != null) {

        }
        readProvince();

        if (mNameProvince.equals("")) {
            mNameProvince = mProList.get(0);
        }
        readCity(mNameProvince);
        if (TextUtils.isEmpty(mNameCity)) {
            mNameCity = mCityList.get(0);
        }
        readDist(mNameCity);
        // A new province clears the city and district, so readCity searches by province name and
        // readDist falls back to the first city and its first district.
        mProListView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                mNameProvince = text;
                mNameCity = "";
                mNameDist = "";
                readCity(mNameProvince);
                readDist(mCityList.get(0));

                for (int i = 0; i < mProList.size(); i++) {
                    if (mProList.get(i).equals(text)) {
                        ProvincePosition = i;
                    }
                }
            }
        });

        // mNameDist is cleared first so that readDist picks the first district of the new city
        // instead of keeping the old one.
        mCityListView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                mNameCity = text;
                mNameDist = "";
                readDist(mNameCity);
                for (int i = 0; i < mCityList.size(); i++) {
                    if (mCityList.get(i).equals(text)) {
                        CityPosition = i;
                    }
                }
            }
        });

        mDistListView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                mNameDist = text;
                for (int i = 0; i < mDistList.size(); i++) {
                    if (mDistList.get(i).equals(text)) {
                        DistPosition = i;
                    }
                }

            }
        });

    }

    /**
     * Clearing the city and district lists here makes sure they are refilled only by readCity and
     * readDist for the current province.
     */
    private void readProvince() {
        mProList.clear();
        mCityList.clear();
        mDistList.clear();
        mProList.addAll(DataSource);

        mProListView.setData(mProList);
    }

    /**
     * The argument is only a default. When mNameCity is set, the province that contains that city
     * replaces it. For example, readCity("P1") with mNameCity "C" listed under P2 fills the cities
     * of P2 and sets mNameProvince to P2.
     */
    private void readCity(String Name) {
        mCityList.clear();
        mDistList.clear();
        ArrayList<Map<String, ArrayList<String>>> tempmap = null;
        for (Map<String, ArrayList<Map<String, ArrayList<String>>>> map : data) {
            for (Map.Entry<String, ArrayList<Map<String, ArrayList<String>>>> entry : map.entrySet()) {
                // The break below leaves only the innermost loop, so scanning goes on; if a city
                // name occurs under several provinces, the last match wins.
                if (!TextUtils.isEmpty(mNameCity)) {
                    // a city is already chosen: use the province that contains it
                    for (Map<String, ArrayList<String>> keyList : entry.getValue()) {
                        for (Map.Entry<String, ArrayList<String>> keys : keyList.entrySet()) {
                            if (keys.getKey().equals(mNameCity)) {
                                Name = entry.getKey();
                                tempmap = entry.getValue();
                                break;
                            }
                        }
                    }

                } else {
                    if (entry.getKey().toString().equals(Name)) {
                        tempmap = entry.getValue();
                        break;
                    }
                }
            }
        }
        // A city that is not in data (e.g. a stale saved value) is dropped and the lookup runs
        // again by the province Name; that province must exist in data.
        if (tempmap == null && !TextUtils.isEmpty(mNameCity)) {
            mNameCity = "";
            readCity(Name);
            return;
        }
        // tempmap is null when the province is not found, so data must contain the requested
        // province.
        for (Map<String, ArrayList<String>> keys : tempmap) {
            for (Map.Entry<String, ArrayList<String>> keyList : keys.entrySet()) {
                mCityList.add(keyList.getKey());
            }
        }

        mCityListView.setData(mCityList);
        // The province that was actually used is stored and selected in its picker, which keeps
        // the picker in step when a preset city chose it.
        mNameProvince = Name;

        if (mProList != null && mProList.size() > 0) {
            for (int i = 0; i < mProList.size(); i++) {
                if (mProList.get(i).equals(mNameProvince)) {
                    ProvincePosition = i;
                    mProListView.setSelected(ProvincePosition);
                }
            }
        }
    }

    /**
     * The district list is found through mNameProvince rather than an argument, so readCity must
     * have run for the same province first; an unknown province leaves tempmap null and the loop
     * below throws.
     */
    private void readDist(String Name) {
        mDistList.clear();
        ArrayList<Map<String, ArrayList<String>>> tempmap = null;
        for (Map<String, ArrayList<Map<String, ArrayList<String>>>> map : data) {
            for (Map.Entry<String, ArrayList<Map<String, ArrayList<String>>>> entry : map.entrySet()) {
                if (entry.getKey().toString().equals(mNameProvince)) {
                    tempmap = entry.getValue();
                    break;
                }
            }
        }
        ArrayList<String> list = new ArrayList<>();


        for (Map<String, ArrayList<String>> keys : tempmap) {
            for (Map.Entry<String, ArrayList<String>> keyList : keys.entrySet()) {
                if (keyList.getKey().equals(Name)) {
                    list.addAll(keyList.getValue());
                }
            }
        }


        for (String area : list) {
            this.mDistList.add(area);
        }
        // The city argument becomes the current city. A non-empty mNameDist is kept as it is, so
        // callers clear it when the city changes, and an empty one takes the first district.
        mNameCity = Name;
        if (mDistList == null || mDistList.size() <= 0) {
            mNameDist = "";
        } else {
            if (mNameDist.isEmpty()) {
                mNameDist = mDistList.get(0);
            }
        }

        mDistListView.setData(mDistList);
        if (mCityList != null && mCityList.size() > 0) {
            for (int i = 0; i < mCityList.size(); i++) {
                if (mCityList.get(i).equals(mNameCity)) {
                    CityPosition = i;
                    mCityListView.setSelected(CityPosition);
                }
            }
        }
    }

    /**
     * These accessors read and write the current names; a value written before showAreaDialog is
     * what setupArea starts from.
     */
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
}
