/*
 * Shows a company-information form, fills it in from the fragment arguments and hands the entered
 * values back to the previous screen. initView makes the form editable only when the overall auth
 * state is neither success nor waiting-check; in that case it wires throttled click, focus-loss
 * and touch handlers. Region and income come from pop-ups that report back through doMainCallBack
 * under command strings this class passes to them, updating Province/City/Dist and Salary. The
 * next button validates with doCheck, returns the values as result 101 under the same keys
 * initData reads, and goes back.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import com.pelnemex.loan.mvp.presenter.PersonInfoAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentPersonInfoAuth;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.AreaDialog1;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.PopupChooseList;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * @desprition 公司信息
 */

public class FragmentPersonInfoCompany extends BaseFragment implements IFragmentPersonInfoAuth, View.OnTouchListener {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_company_name)
    ClearableEditText edtCompanyName;
    @BindView(R.id.txt_company_city)
    TextView txtCompanyCity;
    @BindView(R.id.panel_city)
    RelativeLayout panelCity;
    @BindView(R.id.edt_company_address)
    EditText edtCompanyAddress;
    @BindView(R.id.edt_company_phone)
    ClearableEditText edtCompanyPhone;
    @BindView(R.id.edt_company_position)
    ClearableEditText edtCompanyPosition;
    @BindView(R.id.edt_salary)
    TextView edtSalary;
    @BindView(R.id.panel_salary)
    RelativeLayout panelSalary;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.panel_main)
    LinearLayout panelMain;
    @BindView(R.id.label_txt)
    TextView labelTxt;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_com)
    LinearLayout ll_com;
    /**
     * Region picker, created on first use and reused for later taps.
     */
    private AreaDialog1 dialog;
    private PersonInfoAuthPresenter presenter;
    /**
     * Holds the click subscriptions; focus-change subscriptions are kept separately in fousSub,
     * and both are cleared in onDestroyView.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private CompositeSubscription fousSub = new CompositeSubscription();
    /**
     * Chosen monthly income; empty means nothing has been chosen yet, which doCheck rejects.
     */
    private String Salary = "";
    /**
     * Income picker, created on first use and reused for later taps.
     */
    private PopupChooseList popupChooseList;
    /**
     * Province, City and Dist hold the parsed region. They are passed to the region picker as its
     * preselection, and they stay empty when the stored text could not be split into three parts.
     */
    private String Province = "";
    private String City = "";
    private String Dist = "";

    /**
     * Factory that attaches bundle as the fragment's arguments.
     */
    public static FragmentPersonInfoCompany newInstance(Bundle bundle) {
        FragmentPersonInfoCompany fragment = new FragmentPersonInfoCompany();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_person_info_company;
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this, root);
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("公司信息");
        // The form stays editable unless the overall auth state is Success or WaittingCheck. In
        // those two states the text fields are disabled, the next button is hidden and no click
        // handlers are attached, so the city and income panels do not open pickers.
        if (!Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success) &&
                !Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingCheck)) {
            panelMain.setOnTouchListener(this);
            scrollView.setOnTouchListener(this);
            ll_com.setOnTouchListener(this);
            edtCompanyName.setOnTouchListener(this);
            edtCompanyAddress.setOnTouchListener(this);
            edtCompanyPhone.setOnTouchListener(this);
            edtCompanyPosition.setOnTouchListener(this);
            doOnclickAction(panelSalary);
            doOnclickAction(btnNext);
            doOnclickAction(panelCity);
            // Each text field hides the soft keyboard when it loses focus; touching outside the
            // fields in onTouch removes their focusability, which drops focus and so triggers
            // this.
            onFocusExchange(edtCompanyAddress);
            onFocusExchange(edtCompanyName);
            onFocusExchange(edtCompanyPosition);
            onFocusExchange(edtCompanyPhone);
        } else {
            edtCompanyName.setEnabled(false);
            edtCompanyAddress.setEnabled(false);
            edtCompanyPhone.setEnabled(false);
            edtCompanyPosition.setEnabled(false);
            btnNext.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Subscribes to focus changes of v and hides the soft keyboard whenever v reports losing
     * focus; the four field ids are handled alike and any other view is ignored. throttleFirst
     * drops every event within 200 ms of the last one passed on, so a quick lose-then-regain pair
     * acts only on the first.
     */
    private void onFocusExchange(final View v) {
        fousSub.add(RxView.focusChanges(v).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                switch (v.getId()) {
                    case R.id.edt_company_name:
                        if (aBoolean == false) {
                            hideSoftInput();
                        }
                        break;
                    case R.id.edt_company_address:
                        if (aBoolean == false) {
                            hideSoftInput();
                        }
                        break;
                    case R.id.edt_company_phone:
                        if (aBoolean == false) {
                            hideSoftInput();
                        }
                        break;
                    case R.id.edt_company_position:
                        if (aBoolean == false) {
                            hideSoftInput();
                        }
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    public void initData() {
        presenter = new PersonInfoAuthPresenter(this);
        addLifeCircle(presenter);
        // Each argument is applied only when non-empty, so a missing key leaves the layout's
        // default text.
        if (!TextUtils.isEmpty(bundle.getString("CompanyName"))) {
            edtCompanyName.setText(bundle.getString("CompanyName"));
        }
        // CompanyPCD is shown as given but is also split on single spaces for the picker
        // preselection. "A B C" gives Province A, City B and Dist C, while "A B" or "A B C D"
        // leaves all three empty even though the label still shows the text.
        if (!TextUtils.isEmpty(bundle.getString("CompanyPCD"))) {
            txtCompanyCity.setText(bundle.getString("CompanyPCD"));
            try {
                String[] str = bundle.getString("CompanyPCD").split(" ");
                if (str.length == 3) {
                    Province = str[0];
                    City = str[1];
                    Dist = str[2];
                } else {
                    Province = "";
                    City = "";
                    Dist = "";
                }
            } catch (Exception e) {
                Province = "";
                City = "";
                Dist = "";
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(bundle.getString("CompanyAddress"))) {
            edtCompanyAddress.setText(bundle.getString("CompanyAddress"));
        }
        if (!TextUtils.isEmpty(bundle.getString("CompanyTel"))) {
            edtCompanyPhone.setText(bundle.getString("CompanyTel"));
        }
        if (!TextUtils.isEmpty(bundle.getString("CompanyJob"))) {
            edtCompanyPosition.setText(bundle.getString("CompanyJob"));
        }
        // Here the income is shown with the 月收入 label prefix, while doMainCallBack shows a picked
        // value without it; the Salary field itself holds the bare value in both cases.
        if (!TextUtils.isEmpty(bundle.getString("salary"))) {
            Salary = bundle.getString("salary");
            edtSalary.setText("月收入  " + Salary);
        }
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_salary_success))) {
            Salary = event.getContent().getString("content");
            edtSalary.setText(Salary);
        }
        // The chosen region arrives as one space-separated string. A missing part makes the
        // indexing throw, and the catch resets all three fields. So "A B" ends with empty
        // Province, City and Dist, and the label shows just two spaces, which trim turns empty so
        // doCheck reports no city. Parts beyond the third are dropped.
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_company_address_success))) {
            String string = event.getContent().getString("content");
            try {
                String[] ares = string.split(" ");
                Province = ares[0];
                City = ares[1];
                Dist = ares[2];
            } catch (Exception e) {
                Province = "";
                City = "";
                Dist = "";
                e.printStackTrace();
            }
            txtCompanyCity.setText(Province + " " + City + " " + Dist);
        }
    }

    /**
     * Left empty, so the form does not react to showResult.
     */
    @Override
    public void showResult(boolean flag, String msg) {

    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes the handlers but, unlike unsubscribe, leaves the composites usable,
        // so a later initView on a recreated view can add to them again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        if (fousSub != null && !fousSub.isUnsubscribed()) {
            fousSub.clear();
        }
        super.onDestroyView();
    }

    /**
     * Subscribes to clicks on v, throttled to at most one per 200 ms so a double tap opens one
     * picker or submits once, and hides the keyboard before any action.
     */
    private void doOnclickAction(final View v) {
        subscription.add(RxView.clicks(v).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideSoftInput();
                switch (v.getId()) {
                    case R.id.btn_next:
                        // On success the values go back as result 101 under the keys initData
                        // reads, so reopening the screen with that bundle restores them. The
                        // region text is passed untrimmed, and the activity then goes back.
                        if (doCheck()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("CompanyName", edtCompanyName.getText().toString().trim());
                            bundle.putString("CompanyPCD", txtCompanyCity.getText().toString());//所在地区
                            bundle.putString("CompanyAddress", edtCompanyAddress.getText().toString().trim());
                            bundle.putString("CompanyTel", edtCompanyPhone.getText().toString().trim());
                            bundle.putString("CompanyJob", edtCompanyPosition.getText().toString().trim());
                            bundle.putString("salary", Salary);
                            setFragmentResult(101, bundle);
                            ((BaseFragmentActivity) mContext).onBackPressed();
                        }
                        break;
                    case R.id.panel_city:
                        // The dialog is reused, but initView and setData run on every tap so it
                        // opens on the current Province/City/Dist. Its reply comes back to
                        // doMainCallBack under choose_company_address_success.
                        if (dialog == null) {
                            dialog = new AreaDialog1(mContext);
                        }
                        dialog.initView();
                        dialog.setData(Config.AreaInfo, Province, City, Dist, mContext.getResources().getString(R.string.choose_company_address_success));
                        dialog.setAnimationStyle(R.style.popwin_anim_style);
                        dialog.showAreaDialog(panelMain);
                        break;
                    case R.id.panel_salary:
                        // Same pattern for income: the current Salary is the preselection and
                        // choose_salary_success is the reply command.
                        if (popupChooseList == null) {
                            popupChooseList = new PopupChooseList(mContext);
                        }
                        popupChooseList.initView();
                        popupChooseList.setData("月收入  ", Config.SettingInfo.getData().getSalary(), Salary, mContext.getResources().getString(R.string.choose_salary_success));
                        popupChooseList.setAnimationStyle(R.style.popwin_anim_style);
                        popupChooseList.show(panelMain);
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it
     * and returning false; it returns true only when all checks pass. Name, region text and street
     * address must be non-blank after trimming, the landline must be non-blank and pass
     * VerifyUtil.isFixedPhone, and the position must be non-blank. Salary, the stored value rather
     * than its label, must be non-empty.
     */
    private boolean doCheck() {
        boolean result = false;
        if (TextUtils.isEmpty(edtCompanyName.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "公司名称为空，请重新填写");
        } else if (TextUtils.isEmpty(txtCompanyCity.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "公司所在城市未选择，请选择");
        } else if (TextUtils.isEmpty(edtCompanyAddress.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "公司所在地址为空，请重新填写");
        } else if (TextUtils.isEmpty(edtCompanyPhone.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "公司座机号码为空，请重新填写");
        } else if (!VerifyUtil.isFixedPhone(edtCompanyPhone.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "公司座机格式不正确，请重新填写");
        } else if (TextUtils.isEmpty(edtCompanyPosition.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "您在公司的职务为空，请重新填写");
        } else if (TextUtils.isEmpty(Salary)) {
            CommonUtils.ToastS(mContext, "月收入未选择，请选择");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Moves focus by switching focusability. A touch on the scroll view, the main panel or ll_com
     * makes all four fields unfocusable, which drops their focus and triggers the keyboard hiding
     * in onFocusExchange. A touch on one field makes the other three unfocusable and makes the
     * touched one focusable again before requesting focus. Null checks guard against fields that
     * are not bound.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.scrollView:
                if (edtCompanyName != null) {
                    edtCompanyName.setFocusable(false);
                }
                if (edtCompanyAddress != null) {
                    edtCompanyAddress.setFocusable(false);
                }
                if (edtCompanyPhone != null) {
                    edtCompanyPhone.setFocusable(false);
                }
                if (edtCompanyPosition != null) {
                    edtCompanyPosition.setFocusable(false);
                }
                break;
            case R.id.panel_main:
                if (edtCompanyName != null) {
                    edtCompanyName.setFocusable(false);
                }
                if (edtCompanyAddress != null) {
                    edtCompanyAddress.setFocusable(false);
                }
                if (edtCompanyPhone != null) {
                    edtCompanyPhone.setFocusable(false);
                }
                if (edtCompanyPosition != null) {
                    edtCompanyPosition.setFocusable(false);
                }
                break;
            case R.id.ll_com:
                if (edtCompanyName != null) {
                    edtCompanyName.setFocusable(false);
                }
                if (edtCompanyAddress != null) {
                    edtCompanyAddress.setFocusable(false);
                }
                if (edtCompanyPhone != null) {
                    edtCompanyPhone.setFocusable(false);
                }
                if (edtCompanyPosition != null) {
                    edtCompanyPosition.setFocusable(false);
                }
                break;
            case R.id.edt_company_name:
                if (edtCompanyAddress != null) {
                    edtCompanyAddress.setFocusable(false);
                }
                if (edtCompanyPhone != null) {
                    edtCompanyPhone.setFocusable(false);
                }
                if (edtCompanyPosition != null) {
                    edtCompanyPosition.setFocusable(false);
                }
                if (edtCompanyName != null) {
                    edtCompanyName.setFocusable(true);
                    edtCompanyName.setFocusableInTouchMode(true);
                    edtCompanyName.requestFocus();
                }
                break;
            case R.id.edt_company_address:
                if (edtCompanyName != null) {
                    edtCompanyName.setFocusable(false);
                }
                if (edtCompanyPhone != null) {
                    edtCompanyPhone.setFocusable(false);
                }
                if (edtCompanyPosition != null) {
                    edtCompanyPosition.setFocusable(false);
                }
                if (edtCompanyAddress != null) {
                    edtCompanyAddress.setFocusable(true);
                    edtCompanyAddress.setFocusableInTouchMode(true);
                    edtCompanyAddress.requestFocus();
                }
                break;
            case R.id.edt_company_phone:
                if (edtCompanyAddress != null) {
                    edtCompanyAddress.setFocusable(false);
                }
                if (edtCompanyName != null) {
                    edtCompanyName.setFocusable(false);
                }
                if (edtCompanyPosition != null) {
                    edtCompanyPosition.setFocusable(false);
                }
                if (edtCompanyPhone != null) {
                    edtCompanyPhone.setFocusable(true);
                    edtCompanyPhone.setFocusableInTouchMode(true);
                    edtCompanyPhone.requestFocus();
                }
                break;
            case R.id.edt_company_position:
                if (edtCompanyAddress != null) {
                    edtCompanyAddress.setFocusable(false);
                }
                if (edtCompanyPhone != null) {
                    edtCompanyPhone.setFocusable(false);
                }
                if (edtCompanyName != null) {
                    edtCompanyName.setFocusable(false);
                }
                if (edtCompanyPosition != null) {
                    edtCompanyPosition.setFocusable(true);
                    edtCompanyPosition.setFocusableInTouchMode(true);
                    edtCompanyPosition.requestFocus();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the views still handle it normally, for
        // example scrolling or placing the cursor.
        return false;
    }
}
