/*
 * Shows a full-screen wheel picker built from ItemValue texts and reports the chosen text on the
 * EventBus as a DataSynEvent. That event carries the caller's command and a Bundle entry
 * "content". The call order is initView, then setData, then show(view): initView inflates the
 * layout and binds the fields, and setData needs those bound views. setData builds the wheel,
 * marks the item matching name as selected and sets NowValue. Wheel changes then move the selected
 * flag and NowValue together. Cancel and the outside area only dismiss.
 */
package com.pelnemex.loan.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.loan.R;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.entity.SettingResultEntity.SettingContent.ItemValue;
import com.pelnemex.loan.widgets.wheel.OnWheelChangedListener;
import com.pelnemex.loan.widgets.wheel.WheelView;
import com.pelnemex.loan.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PopupChooseList extends PopupWindow {
    @BindView(R.id.list_main)
    WheelView listMain;
    @BindView(R.id.panel_main)
    LinearLayout panelMain;
    @BindView(R.id.ll_outside)
    RelativeLayout llOutside;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    private Context mContext;
    private View mRootView;
    /**
     * Display strings kept parallel to DataList, so a wheel position indexes both lists.
     */
    private ArrayList<String> templist = new ArrayList<String>();
    private ArrayList<ItemValue> DataList = new ArrayList<ItemValue>();
    private DoAction doAction;
    private String title = "";
    private String name = "";
    private String command = "";
    /**
     * The text that confirm will post; while it is empty, confirm only dismisses.
     */
    private String NowValue = "";

    public interface DoAction {
        void doCancel();

        void doConfirm(String content);
    }

    public PopupChooseList(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public PopupChooseList(Context context) {
        this(context, null);
    }

    public PopupChooseList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.bg_popup_choose_list, null);
        setContentView(mRootView);
        ButterKnife.bind(this, mRootView);
        setTouchable(true);
        // The window ignores outside touches; because the content is MATCH_PARENT, llOutside
        // covers the rest of the screen and dismisses on click.
        this.setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        this.setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        llOutside.setOnClickListener(dismissListener);
        // The no-op listener makes panelMain clickable, so taps on it are consumed there and are
        // not treated as outside taps.
        panelMain.setOnClickListener(onClickListener);
    }

    public void setInterface(DoAction doAction) {
        this.doAction = doAction;
    }

    public void initShow() {
    }

    public void show(View view) {
        initShow();
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Copies list into DataList, so later changes to the caller's list do not affect the wheel;
     * command is captured by the confirm listener.
     */
    public void setData(String title, ArrayList<ItemValue> list, String name, final String command) {
        NowValue = "";
        DataList.clear();
        DataList.addAll(list);
        this.title = title;
        this.name = name;
        this.command = command;
        templist.clear();
        int select = 0;
        for (ItemValue mItemValue : DataList) {
            templist.add(mItemValue.getText());
        }
        // ListTpString pads an empty list with one "" row, so the adapter is never given an empty
        // array.
        listMain.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
                ListTpString(templist)));
        txtTitle.setText(title);
        for (int i = 0; i < DataList.size(); i++) {
            if (DataList.get(i).getText().equals(name)) {
                DataList.get(i).setSelected(true);
                select = i;
            } else {
                DataList.get(i).setSelected(false);
            }
        }
        // Example: texts ["A","B","C"] with name "B" give select 1 and NowValue "B". With no
        // match, select stays 0 and NowValue is "A", without moving the wheel. An empty list
        // leaves NowValue "", so confirm posts nothing.
        if (select != 0) {
            if (DataList.size() < select)
                select = 0;
            listMain.setCurrentItem(select);
            NowValue = DataList.get(select).getText();
        } else if (!DataList.isEmpty()) {
            NowValue = DataList.get(0).getText();
        }
        // newValue is a wheel position, which indexes DataList because the adapter was built from
        // the same order.
        listMain.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                for (ItemValue mItemValue : DataList) {
                    mItemValue.setSelected(false);
                }
                DataList.get(newValue).setSelected(true);
                NowValue = DataList.get(newValue).getText();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty NowValue (for example, an empty list) skips the post, but the popup
                // still dismisses.
                if (!TextUtils.isEmpty(NowValue)) {
                    DataSynEvent event = new DataSynEvent();
                    event.setCommand(command);
                    Bundle bundle = new Bundle();
                    // Subscribers read the chosen text under "content" and tell pickers apart by
                    // the event command.
                    bundle.putString("content", NowValue);
                    event.setContent(bundle);
                    EventBus.getDefault().post(event);
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * Copies the list into an array; ["A","B"] gives {"A","B"}, and an empty list gives {""}
     * rather than a zero-length array.
     */
    public String[] ListTpString(ArrayList<String> Data) {
        String[] Result;
        int tempSize;
        tempSize = Data.size();
        if (tempSize == 0) {
            Result = new String[1];
            Result[0] = "";
        } else {
            Result = new String[tempSize];
            for (int i = 0; i < Data.size(); i++) {
                Result[i] = Data.get(i);
            }
        }
        return Result;
    }

    /**
     * Empty handler that only makes the panel consume its own taps.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Used by llOutside so that a tap outside the panel closes the popup without posting.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
