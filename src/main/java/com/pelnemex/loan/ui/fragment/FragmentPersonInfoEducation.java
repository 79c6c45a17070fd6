/*
 * Lets the user pick a highest education level and a graduation year from popup lists and type a
 * graduation school, then sends the three values back to the previous screen. initData fills the
 * fields from the bundle. Unless overall authentication is already successful or awaiting review,
 * it also wires throttled clicks and touch-driven focus handling; otherwise it locks the form.
 * Popup choices arrive through doMainCallBack, which updates the Education and Year fields that
 * doCheck later validates. Confirm packs the values into a result bundle with code 100 and goes
 * back, and every click subscription is kept in one CompositeSubscription that onDestroyView
 * clears.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.StringStatus;
import com.pelnemex.loan.mvp.entity.SettingResultEntity;
import com.pelnemex.loan.mvp.presenter.PersonInfoAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentPersonInfoAuth;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.PopupChooseList;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

//个人信息-学历信息
public class FragmentPersonInfoEducation extends BaseFragment implements
        IFragmentPersonInfoAuth , View.OnTouchListener {

    /**
     * Created in initData and registered through addLifeCircle.
     */
    private PersonInfoAuthPresenter presenter;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.edt_education)
    TextView edtEducation;
    @BindView(R.id.panel_education)
    RelativeLayout panelEducation;
    @BindView(R.id.edt_graduation_school)
    ClearableEditText edtGraduationSchool;
    @BindView(R.id.edt_graduation_year)
    TextView edtGraduationYear;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.label_txt)
    TextView labelTxt;
    @BindView(R.id.panel_education_year)
    RelativeLayout panelEducationYear;
    @BindView(R.id.panel_main)
    LinearLayout panel_main;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_ed)
    LinearLayout ll_ed;

    /**
     * Created lazily and reused for both the education list and the year list. Each use resets it
     * through initView and setData before showing it.
     */
    private PopupChooseList popupChooseList;
    //弹窗 学历
    private String Education = "";
    /**
     * Year and Education hold the current choices. An empty string means nothing has been chosen
     * yet, and doCheck rejects that.
     */
    private String Year = "";

    /**
     * Collects every click subscription made by doOnclickAction so that onDestroyView can drop
     * them together.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Graduation-year choices, built once in initData with the newest year first.
     */
    private ArrayList<SettingResultEntity.SettingContent.ItemValue> Years = new ArrayList<>();

    /**
     * Stores the given bundle as the fragment's arguments; it may carry earlier education, school
     * and year values for initData to show.
     */
    public static FragmentPersonInfoEducation newInstance(Bundle bundle) {
        FragmentPersonInfoEducation fragment = new FragmentPersonInfoEducation();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_person_info_education;
    }

    @Override
    public void initView() {
        // Views must be bound to root before any listener or text is set on them.
        ButterKnife.bind(this, root);
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("学历信息");
    }

    @Override
    public void initData() {
        presenter = new PersonInfoAuthPresenter(this);
        addLifeCircle(presenter);
        //若学历信息状态已通过，不允许修改
        if (!Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success) &&
                !Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingCheck)
                ) {
            // Editing is allowed only when the overall state is neither Success nor WaittingCheck.
            // Touches on the containers and on the school field are routed to onTouch, which moves
            // focus.
            ll_ed.setOnTouchListener(this);
            scrollView.setOnTouchListener(this);
            panel_main.setOnTouchListener(this);
            edtGraduationSchool.setOnTouchListener(this);
            // In the locked branch these panels and the confirm button get no click handler, so
            // neither popup can be opened and nothing can be submitted.
            doOnclickAction(panelEducation);
            doOnclickAction(panelEducationYear);
            doOnclickAction(btnConfirm);
            edtGraduationSchool.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // This also fires when onTouch makes the field unfocusable, so tapping outside
                    // the field closes the keyboard.
                    if(!hasFocus){
                        hideSoftInput();
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            edtGraduationSchool.setEnabled(false);
            btnConfirm.setVisibility(View.INVISIBLE);
        }
        // settingResult and settingContent exist only as outer instances, which are needed to create
        // the inner ItemValue objects.
        SettingResultEntity settingResult = new SettingResultEntity();
        SettingResultEntity.SettingContent settingContent = settingResult.new SettingContent();
        // Builds 100 entries counting down from 2017: i = 0 gives 2017 and i = 99 gives 1918.
        for (int i = 0; i < 100; i++) {
            SettingResultEntity.SettingContent.ItemValue item = settingContent.new ItemValue();
            item.setText((2017 - i) + "");
            Years.add(item);
        }

        // Only non-empty bundle values replace the empty defaults. Education and year are also
        // copied into the fields that doCheck reads, while the school is kept only in the edit
        // text.
        if (!TextUtils.isEmpty(bundle.getString("education"))) {
            Education = bundle.getString("education");
            edtEducation.setText(Education);
        }

        if (!TextUtils.isEmpty(bundle.getString("school"))) {
            edtGraduationSchool.setText(bundle.getString("school"));
        }

        if (!TextUtils.isEmpty(bundle.getString("year"))) {
            Year = bundle.getString("year");
            edtGraduationYear.setText(Year);
        }
    }

    @Override
    public void showResult(boolean flag, String msg) {

    }

    @Override
    public void doMainCallBack(DataSynEvent event) {
        // The command is compared with the same resource string that was passed to
        // PopupChooseList.setData for that list. The chosen text is read from the "content" key of
        // the event bundle.
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_education_success))) {
            Education = event.getContent().getString("content");
            edtEducation.setText(Education);
        }

        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_year_success))) {
            Year = event.getContent().getString("content");
            edtGraduationYear.setText(Year);
        }
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes every click but leaves the CompositeSubscription usable, so a
        // recreated view can add new subscriptions.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        super.onDestroyView();
    }

    /**
     * 设置点击事件
     */
    private void doOnclickAction(View v) {

        // throttleFirst passes the first click and drops any others for 200 ms. A double tap at 0
        // ms and 150 ms therefore opens one popup or sends one result.
        subscription.add(RxView.clicks(v).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The keyboard is hidden before any popup opens or the screen closes.
                hideSoftInput();
                switch (v.getId()) {
                    case R.id.panel_education: {
                        if (popupChooseList == null)
                            popupChooseList = new PopupChooseList(mContext);
                        popupChooseList.initView();
                        // The current Education value is passed in as the preselected entry. The
                        // education options come from Config.SettingInfo, while the year popup
                        // uses the local Years list.
                        popupChooseList.setData("最高学历", Config.SettingInfo.getData().getEducation(), Education, mContext.getResources().getString(R.string.choose_education_success));
                        popupChooseList.setAnimationStyle(R.style.popwin_anim_style);
                        popupChooseList.show(panel_main);
                    }
                    break;

                    case R.id.panel_education_year: {
                        if (popupChooseList == null)
                            popupChooseList = new PopupChooseList(mContext);
                        popupChooseList.initView();
                        popupChooseList.setData("毕业年份", Years, Year, mContext.getResources().getString(R.string.choose_year_success));
                        popupChooseList.setAnimationStyle(R.style.popwin_anim_style);
                        popupChooseList.show(panel_main);
                    }
                    break;

                    case R.id.btn_confirm:
                            if (doCheck()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("education", Education);
                                bundle.putString("school", edtGraduationSchool.getText().toString().trim());
                                bundle.putString("year", Year);
                                // Result code 100 carries the trimmed school and both choices
                                // back. onBackPressed on the host, which must be a
                                // BaseFragmentActivity for the cast to work, then closes this
                                // screen.
                                setFragmentResult(100, bundle);
                                ((BaseFragmentActivity) mContext).onBackPressed();
                            }
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    //校验
    private boolean doCheck() {
        // Checks run in form order and stop at the first gap with a toast, so one tap shows at
        // most one message. A school made only of spaces counts as empty after trim.
        if (TextUtils.isEmpty(Education)) {
            CommonUtils.ToastS(mContext, "最高学历未选择，请选择");
            return false;
        }
        if (TextUtils.isEmpty( edtGraduationSchool.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "毕业学校未填写，请重新填写");
            return false;
        }
        if (TextUtils.isEmpty(Year)) {
            CommonUtils.ToastS(mContext, "毕业年份未选择，请选择");
            return false;
        }

        return true;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching any container makes the school field unfocusable, which clears its focus and so
        // triggers the hide-keyboard listener. Touching the field itself restores focusability and
        // requests focus again.
        switch (v.getId()) {
            case R.id.ll_ed:
                if(edtGraduationSchool != null){
                    edtGraduationSchool.setFocusable(false);
                }
                break;
            case R.id.edt_graduation_school:
                if(edtGraduationSchool != null){
                    edtGraduationSchool.setFocusable(true);
                    edtGraduationSchool.setFocusableInTouchMode(true);
                    edtGraduationSchool.requestFocus();
                }
                break;

            case R.id.panel_main:
                if(edtGraduationSchool != null){
                    edtGraduationSchool.setFocusable(false);
                }
                break;
            case R.id.scrollView:
                if(edtGraduationSchool != null){
                    edtGraduationSchool.setFocusable(false);
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so scrolling and normal text editing still
        // happen.
        return false;
    }
}
