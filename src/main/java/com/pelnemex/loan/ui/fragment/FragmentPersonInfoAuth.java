/*
 * A personal-information form screen, one step in a chain of identity-check pages, that collects
 * residence, marriage, occupation, education and employer details and posts them signed to the
 * server. The residence, marriage and occupation values are picked here through pop-up choosers
 * that report back via DataSynEvent into doMainCallBack. Education and company details are edited
 * on child pages and come back through onFragmentResult. Stored answers are read from the static
 * Config.allUserAuthInfoEntity, and Config.SettingInfo supplies the lists that map server codes to
 * display text, so writeOldInfo runs only once those lists are loaded. On submit, doCheck
 * validates, the display texts are mapped back to codes, the entity is signed and posted, and
 * showResult decides whether to go back or move on to the contacts step.
 */
package com.pelnemex.loan.ui.fragment;

import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.config.StringStatus;
import com.pelnemex.loan.mvp.entity.PersonInfoPostEntity;
import com.pelnemex.loan.mvp.entity.SettingResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.PersonInfoAuthPostSignBean;
import com.pelnemex.loan.mvp.presenter.BasicAuthPresenter;
import com.pelnemex.loan.mvp.presenter.PersonInfoAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentBasicAuth;
import com.pelnemex.loan.mvp.view.IFragmentPersonInfoAuth;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VerifyUtil;
import com.pelnemex.loan.widgets.AreaDialog1;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.PopupChooseList;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * Implements both presenter view interfaces, so it receives the submit result (showResult) and the
 * settings-load result (showBasicResult), and acts as touch listener for the focus handling in
 * onTouch.
 */
public class FragmentPersonInfoAuth extends BaseFragment implements IFragmentPersonInfoAuth, IFragmentBasicAuth, View.OnTouchListener {

    /**
     * Request codes passed to startForResult from doOnclickStart. onFragmentResult switches on
     * them to tell which child page returned.
     */
    public static final int COMPANY = 101;
    public static final int EDCUATION = 100;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.label_txt)
    TextView labelTxt;
    @BindView(R.id.ic_bank_auth)
    ImageView icBankAuth;
    @BindView(R.id.ic_base_info)
    ImageView icBaseInfo;
    @BindView(R.id.panel_contacts_info_auth)
    RelativeLayout panelContactsInfoAuth;
    @BindView(R.id.ic_contacts_auth)
    ImageView icContactsAuth;
    @BindView(R.id.ic_person_info_auth)
    ImageView icPersonInfoAuth;
    @BindView(R.id.panel_bank_info_auth)
    RelativeLayout panelBankInfoAuth;
    @BindView(R.id.panel_base_info)
    RelativeLayout panelBaseInfo;
    @BindView(R.id.panel_person_info_auth)
    RelativeLayout panelPersonInfoAuth;
    @BindView(R.id.panel_education)
    RelativeLayout panelEducation;
    @BindView(R.id.panel_marriage)
    RelativeLayout panelMarriage;
    @BindView(R.id.panel_city)
    RelativeLayout panelCity;
    @BindView(R.id.panel_occupation)
    RelativeLayout panelOccupation;
    @BindView(R.id.panel_company)
    RelativeLayout panelCompany;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.panel_main)
    LinearLayout panel_main;
    @BindView(R.id.edt_residence_address)
    ClearableEditText edtResidenceAddress;
    @BindView(R.id.line_step2_1)
    View lineStep21;
    @BindView(R.id.line_step2_2)
    View lineStep22;
    @BindView(R.id.txt_residence_city)
    TextView txtResidenceCity;
    @BindView(R.id.pr_auth)
    PercentRelativeLayout pr_auth;


    @BindView(R.id.line_step3_1)
    View lineStep31;
    @BindView(R.id.line_step3_2)
    View lineStep32;
    @BindView(R.id.txt_marrriage)
    TextView txtMarrriage;
    @BindView(R.id.txt_occupation)
    TextView txtOccupation;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txtt_education)
    TextView txttEducation;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;

    @BindView(R.id.line_step1_1)
    View lineStep11;
    @BindView(R.id.line_step1_2)
    View lineStep12;

    /**
     * Holds the focus-change subscription for the address field; onDestroyView unsubscribes it.
     */
    private Subscription subscription;
    /**
     * subOnClick holds the handlers that exist only while the form is editable; subOnStart holds
     * the child-page handlers, which initView binds in both states. Both are cleared, not
     * unsubscribed, in onDestroyView so they can accept new subscriptions if the view is rebuilt.
     */
    private CompositeSubscription subOnClick = new CompositeSubscription(), subOnStart = new CompositeSubscription();
    private PersonInfoAuthPresenter presenter;
    private BasicAuthPresenter basicAuthPresenter;
    /**
     * Set true when a submit is posted and reset to false in showResult.
     */
    private boolean isUpload = false;
    /**
     * Marriage and Job hold display text from the picker lists, not server codes. The submit loops
     * translate them into codes.
     */
    private String Marriage = "";
    private String Job = "";
    /**
     * The three parts of the chosen residence area. They are passed back to AreaDialog1 so it
     * opens on the current selection, and they are empty when no three-part value is known.
     */
    private String Province = "";
    private String City = "";
    private String Dist = "";
    /**
     * Created lazily on first use and then reused. One PopupChooseList serves both the marriage
     * and the occupation pickers, so every open calls initView and setData again before showing.
     */
    private PopupChooseList popupChooseList;
    private AreaDialog1 dialog;

    /**
     * The given bundle becomes the fragment arguments. showResult reads its "load" key with no
     * null check, so callers should pass a bundle even when it is empty.
     */
    public static FragmentPersonInfoAuth newInstance(Bundle bundle) {
        FragmentPersonInfoAuth fragment = new FragmentPersonInfoAuth();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_person_info_auth;
    }

    /**
     * Binds views, marks the first two steps of the progress bar as done, and chooses between an
     * editable and a read-only form. Config.allUserAuthInfoEntity and its data and auth state must
     * already be loaded, because they are dereferenced here without null checks.
     */
    @Override
    public void initView() {

        ButterKnife.bind(this, root);

        icBaseInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_card_authed));
        icBankAuth.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_bank_card_authed));

        lineStep11.setBackgroundColor(mContext.getResources().getColor(R.color.project_color));
        lineStep12.setBackgroundColor(mContext.getResources().getColor(R.color.project_color));

        lineStep21.setBackgroundColor(mContext.getResources().getColor(R.color.project_color));
        lineStep22.setBackgroundColor(mContext.getResources().getColor(R.color.project_color));

        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("个人信息认证");

        // When the overall auth state is success or waiting for review, the form is locked. The
        // address field is disabled, the submit button is hidden, and the city, marriage,
        // occupation and submit handlers are not registered at all.
        if (Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success) ||
                Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingCheck)) {
            edtResidenceAddress.setEnabled(false);
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            edtResidenceAddress.setEnabled(true);
            btnNext.setVisibility(View.VISIBLE);

            // These touch listeners move focus on and off the address field (see onTouch). The
            // focus subscription then hides the keyboard when the field loses focus.
            panel_main.setOnTouchListener(this);
            edtResidenceAddress.setOnTouchListener(this);
            pr_auth.setOnTouchListener(this);
            onFocusExchange(edtResidenceAddress);

            doOnclickAction(panelCity);
            doOnclickAction(panelMarriage);
            doOnclickAction(panelOccupation);

            doOnclickAction(btnNext);
        }
        // Bound in both branches, so the education and company pages can still be opened to view
        // details on a locked form.
        doOnclickStart(panelEducation);
        doOnclickStart(panelCompany);
    }

    /**
     * Creates both presenters and ties them to the fragment lifecycle before any request is made.
     * Without the settings lists, writeOldInfo cannot turn stored codes into text. So when they
     * are missing, a fetch is started and showBasicResult calls writeOldInfo once it succeeds.
     * Otherwise the form is filled at once.
     */
    @Override
    public void initData() {

        presenter = new PersonInfoAuthPresenter(this);
        basicAuthPresenter = new BasicAuthPresenter(this);
        addLifeCircle(presenter);
        addLifeCircle(basicAuthPresenter);

        if (Config.SettingInfo == null) {
            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
            basicAuthPresenter.getSettingInfo();
        } else {
            writeOldInfo();
        }
    }

    /**
     * Receives results from the pickers. Each command string is the same resource string passed to
     * the dialog's setData, so the comparison identifies which picker answered, and the chosen
     * text is read from the "content" key.
     */
    @Override
    public void doMainCallBack(DataSynEvent event) {
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_live_address_success))) {
            // The area dialog answers with "Province City Dist" separated by single spaces. For "A
            // B C", Province=A, City=B and Dist=C. With fewer than three parts, the index error is
            // caught and all three are reset, so the label becomes just two spaces. doCheck trims
            // that to empty and blocks the submit. Parts after the third are ignored.
            String content = event.getContent().getString("content");
            String[] ares = null;
            try {
                ares = content.split(" ");
                Province = ares[0];
                City = ares[1];
                Dist = ares[2];
            } catch (Exception e) {
                Province = "";
                City = "";
                Dist = "";
                e.printStackTrace();
            }
            txtResidenceCity.setText(Province + " " + City + " " + Dist);
        }
        // Stored as display text and shown directly. The code is looked up only at submit.
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_marriage_success))) {
            Marriage = event.getContent().getString("content");
            txtMarrriage.setText(Marriage);

        }
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_job_success))) {
            Job = event.getContent().getString("content");
            txtOccupation.setText(Job);
        }

    }

    /**
     * 焦点事件rxbinding处理
     *
     * @param v
     */
    private void onFocusExchange(final View v) {
        // throttleFirst passes the first focus change and drops any others within the next 200 ms.
        // Only the address field is subscribed, and losing focus hides the keyboard.
        subscription = RxView.focusChanges(v).throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        switch (v.getId()) {
                            case R.id.edt_residence_address:
                                if (!aBoolean) {
                                    hideSoftInput();
                                }
                                break;
                        }
                    }
                });

    }

    /**
     * throttleFirst keeps the first tap and drops repeats within 500 ms, so a quick double tap on
     * submit posts only once. Each subscription goes into subOnClick for cleanup.
     */
    private void doOnclickAction(final View v) {
        subOnClick.add(RxView.clicks(v).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The submit and every picker need the settings lists (and the area list
                        // that comes with them). If their fetch in initData failed, they are
                        // fetched again and the next tap goes on.
                        if (Config.SettingInfo == null) {
                            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                            basicAuthPresenter.getSettingInfo();
                            return;
                        }
                        switch (v.getId()) {
                            case R.id.btn_next:
                                // The keyboard is hidden before validation so toasts and the
                                // loading dialog are not covered by it.
                                hideSoftInput();
                                if (doCheck()) {
                                    // The loading dialog stays up until showResult clears it,
                                    // whether the post succeeded or failed.
                                    DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                                    isUpload = true;
                                    PersonInfoPostEntity postEntity = new PersonInfoPostEntity();
                                    postEntity.setService(RequestUrl.PERSON_INFO_ENUM);
                                    postEntity.setUserId(Config.userInfo.getUserId());
                                    postEntity.setTimestamp(TimeUtils.getSignTime(System.currentTimeMillis()));
                                    postEntity.setMerchantNo(Config.BUSINESS_NUMBER);
                                    // Name and ID number come from the stored ID-card data when a
                                    // real name is present. Otherwise they come from the values
                                    // saved in SPUtil under "REALNAME" and "ID".
                                    if (Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null &&
                                            Config.allUserAuthInfoEntity.getData().getIdCard() != null &&
                                            !TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName())) {
                                        postEntity.setRealName(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName());
                                        postEntity.setIdCard(Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard());
                                    } else {
                                        postEntity.setRealName(SPUtil.getString(mContext, "REALNAME"));
                                        postEntity.setIdCard(SPUtil.getString(mContext, "ID"));
                                    }
                                    // School and year are sent as typed on the education page.
                                    // Only education level, marriage, occupation and salary go
                                    // through code lookups.
                                    postEntity.setGraduationSchool(school);
                                    postEntity.setGraduationYear(year);

                                    // Each picker list maps display text to a server value. If
                                    // nothing matches, the setter is never called and the entity
                                    // keeps its own default for that field. Config.SettingInfo
                                    // is loaded, as checked above.
                                    for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getEducation()) {
                                        if (item.getText().equals(education)) {
                                            postEntity.setEducation(item.getValue());
                                            break;
                                        }
                                    }
                                    for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getMarriage()) {
                                        if (item.getText().equals(Marriage)) {
                                            postEntity.setMarriage(item.getValue());
                                            break;
                                        }
                                    }
                                    // The label holds the picked "Province City Dist", or a stored
                                    // city that does not split into three parts.
                                    postEntity.setResidenceCity(txtResidenceCity.getText().toString());
                                    postEntity.setResidenceAddress(edtResidenceAddress.getText().toString().trim());
                                    for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getOccupation()) {
                                        if (item.getText().equals(Job)) {
                                            postEntity.setOccupation(item.getValue());
                                            break;
                                        }
                                    }
                                    // Company fields are sent as free text exactly as returned
                                    // from the company page or loaded by writeOldInfo.
                                    postEntity.setCompanyName(CompanyName);
                                    postEntity.setCompanyCity(CompanyPCD);
                                    postEntity.setCompanyPhone(CompanyTel);
                                    postEntity.setCompanyAddress(CompanyAddress);
                                    postEntity.setCompanyPosition(CompanyJob);
                                    // Salary is held as display text from the company page, for
                                    // example a range label, and is translated to its code here
                                    // like the other picker fields.
                                    for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getSalary()) {
                                        if (item.getText().equals(salary)) {
                                            postEntity.setSalary(item.getValue());
                                            break;
                                        }
                                    }

                                    // The sign bean is built from the entity's getters, so every
                                    // field must be set before this point. A value set after
                                    // getSign would not be covered by the signature. The argument
                                    // order, including the empty string in seventh place, is the
                                    // order the bean's constructor takes.
                                    PersonInfoAuthPostSignBean signBean = new PersonInfoAuthPostSignBean(postEntity.getService(),
                                            postEntity.getTimestamp(),
                                            postEntity.getMerchantNo(),
                                            postEntity.getUserId(),
                                            postEntity.getRealName(),
                                            postEntity.getIdCard(),
                                            "",
                                            postEntity.getGraduationSchool(),
                                            postEntity.getGraduationYear(),
                                            postEntity.getEducation(),
                                            postEntity.getMarriage(),
                                            postEntity.getResidenceCity(),
                                            postEntity.getResidenceAddress(),
                                            postEntity.getOccupation(),
                                            postEntity.getCompanyName(),
                                            postEntity.getCompanyCity(),
                                            postEntity.getCompanyPhone(),
                                            postEntity.getCompanyAddress(),
                                            postEntity.getCompanyPosition(),
                                            postEntity.getSalary());
                                    // The signature is attached last and the presenter sends the
                                    // entity. The answer comes back in showResult.
                                    postEntity.setSignature(signBean.getSign());
                                    presenter.postPersonInfoAuth(postEntity);
                                }
                                break;
                            case R.id.panel_city:
                                hideSoftInput();
                                // The dialog receives the area list, the current three parts as
                                // the preselection, and the command string that doMainCallBack
                                // matches on.
                                if (dialog == null) {
                                    dialog = new AreaDialog1(mContext);
                                }
                                dialog.initView();
                                dialog.setData(Config.AreaInfo, Province, City, Dist, mContext.getResources().getString(R.string.choose_live_address_success));
                                dialog.setAnimationStyle(R.style.popwin_anim_style);
                                dialog.showAreaDialog(panel_main);
                                break;
                            case R.id.panel_marriage:
                                hideSoftInput();
                                if (popupChooseList == null) {
                                    popupChooseList = new PopupChooseList(mContext);
                                }
                                popupChooseList.initView();
                                // The marriage picker gets the current text as its preselection.
                                // Its answer arrives in doMainCallBack under the
                                // choose_marriage_success command.
                                popupChooseList.setData("婚姻状况", Config.SettingInfo.getData().getMarriage(), Marriage, mContext.getResources().getString(R.string.choose_marriage_success));
                                popupChooseList.setAnimationStyle(R.style.popwin_anim_style);
                                popupChooseList.show(panel_main);
                                break;
                            case R.id.panel_occupation:
                                hideSoftInput();
                                if (popupChooseList == null) {
                                    popupChooseList = new PopupChooseList(mContext);
                                }
                                popupChooseList.initView();
                                // The same shared popup is reset for the occupation list. Its
                                // answer arrives under the choose_job_success command.
                                popupChooseList.setData("职业", Config.SettingInfo.getData().getOccupation(), Job, mContext.getResources().getString(R.string.choose_job_success));
                                popupChooseList.setAnimationStyle(R.style.popwin_anim_style);
                                popupChooseList.show(panel_main);
                                break;
                        }
                    }
                }));
    }

    /**
     * Education and company values are filled by writeOldInfo from stored data and by
     * onFragmentResult from the child pages. education and salary hold display text, and the
     * submit maps them to codes.
     */
    String education = "";
    String school = "";
    String year = "";

    String CompanyName = "";
    String CompanyPCD = "";
    String CompanyAddress = "";
    String CompanyTel = "";
    String CompanyJob = "";
    String salary = "";

    /**
     * Opens the education or company page with the current values, under the same keys that
     * onFragmentResult reads back. Throttled like doOnclickAction but kept in subOnStart, because
     * these handlers also exist on a locked form.
     */
    private void doOnclickStart(final View v) {
        subOnStart.add(RxView.clicks(v).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The child pages' pickers need the settings lists too.
                        if (Config.SettingInfo == null) {
                            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                            basicAuthPresenter.getSettingInfo();
                            return;
                        }
                        switch (v.getId()) {
                            case R.id.panel_education:
                                hideSoftInput();
                                Bundle Ebundle = new Bundle();
                                Ebundle.putString("education", education);
                                Ebundle.putString("school", school);
                                Ebundle.putString("year", year);
                                // The request code lets onFragmentResult send the returned bundle
                                // to the education fields.
                                startForResult(FragmentPersonInfoEducation.newInstance(Ebundle), EDCUATION);
                                break;
                            case R.id.panel_company:
                                hideSoftInput();
                                Bundle Cbundle = new Bundle();
                                Cbundle.putString("CompanyName", CompanyName);
                                Cbundle.putString("CompanyPCD", CompanyPCD);
                                Cbundle.putString("CompanyAddress", CompanyAddress);
                                Cbundle.putString("CompanyTel", CompanyTel);
                                Cbundle.putString("CompanyJob", CompanyJob);
                                Cbundle.putString("salary", salary);
                                startForResult(FragmentPersonInfoCompany.newInstance(Cbundle), COMPANY);
                                break;
                        }
                    }
                }));
    }

    /**
     * Callback for the submit post. The loading dialog is cleared and isUpload reset first,
     * whatever the outcome.
     */
    @Override
    public void showResult(boolean flag, String msg) {
        DialogManager.getInstance().clearLoadDialog();

        isUpload = false;
        // On failure the server message is shown. If it equals the session-expired text, the
        // hosting activity is closed.
        if (!flag) {
            CommonUtils.ToastS(mContext, msg);
            if (("登录状态失效").equals(msg)) {
                _mActivity.finish();
            }
        } else {
            // After success, a non-empty "load" argument means the page was opened from elsewhere
            // and simply goes back. Otherwise, if the overall auth state is already success, it
            // also goes back. In every other case the flow continues by asking for contacts
            // permission.
            if (!TextUtils.isEmpty(getArguments().getString("load"))) {
                ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
            } else {
                if (Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success)) {
                    ((BaseFragmentActivity) mContext).onBackPressed();
                } else {
                    // Only READ_CONTACTS is requested, with FragmentAuth.CONTACTS as the request
                    // code. okPermissionResult then starts the contacts page once it is granted.
                    String[] Perms = {"android.permission.READ_CONTACTS"};
                    Requestpermission(Perms, FragmentAuth.CONTACTS, "需要阅读联系人权限");
                }
            }
        }
    }

    /**
     * Reached only when the permission is granted. The CONTACTS code leads to the contacts
     * authorisation page, and other codes are ignored.
     */
    @Override
    protected void okPermissionResult(int requestCode) {
        switch (requestCode) {
            case FragmentAuth.CONTACTS:
                start(FragmentContactsAuth.newInstance(new Bundle()));
                break;
        }
    }

    /**
     * Subscriptions are released before super so that no throttled click or focus callback reaches
     * views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (subOnClick != null && !subOnClick.isUnsubscribed()) {
            subOnClick.clear();
        }
        if (subOnStart != null && !subOnStart.isUnsubscribed()) {
            subOnStart.clear();
        }
        super.onDestroyView();
    }

    /**
     * The result code is not checked, so any returned bundle is applied. Empty strings from the
     * child page never overwrite a value already held.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        switch (requestCode) {
            case EDCUATION:
                if (data != null) {
                    Bundle EducationBundle = data;
                    if (!TextUtils.isEmpty(EducationBundle.getString("education"))) {
                        education = EducationBundle.getString("education");
                    }
                    if (!TextUtils.isEmpty(EducationBundle.getString("school"))) {
                        school = EducationBundle.getString("school");
                    }
                    if (!TextUtils.isEmpty(EducationBundle.getString("year"))) {
                        year = EducationBundle.getString("year");
                    }
                    // The summary label shows as completed whenever a bundle comes back, even if
                    // every value in it was empty.
                    txttEducation.setText("已完善");
                }
                break;
            case COMPANY:
                if (data != null) {
                    Bundle CompanyBundle = data;
                    if (!TextUtils.isEmpty(CompanyBundle.getString("CompanyName"))) {
                        CompanyName = CompanyBundle.getString("CompanyName");
                    }
                    if (!TextUtils.isEmpty(CompanyBundle.getString("CompanyPCD"))) {
                        CompanyPCD = CompanyBundle.getString("CompanyPCD");
                    }
                    if (!TextUtils.isEmpty(CompanyBundle.getString("CompanyAddress"))) {
                        CompanyAddress = CompanyBundle.getString("CompanyAddress");
                    }
                    if (!TextUtils.isEmpty(CompanyBundle.getString("CompanyTel"))) {
                        CompanyTel = CompanyBundle.getString("CompanyTel");
                    }
                    if (!TextUtils.isEmpty(CompanyBundle.getString("CompanyJob"))) {
                        CompanyJob = CompanyBundle.getString("CompanyJob");
                    }
                    if (!TextUtils.isEmpty(CompanyBundle.getString("salary"))) {
                        salary = CompanyBundle.getString("salary");
                    }
                    // Same rule as for education. doCheck still checks each company field, so an
                    // incomplete set cannot be submitted.
                    txtCompanyName.setText("已完善");
                }
                break;
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Callback for the settings fetch, started from initData or from a tap while the lists were
     * missing. On success the stored answers are filled in. A tap that triggered the fetch is not
     * replayed, so the user taps again.
     */
    @Override
    public void showBasicResult(boolean flag, String msg) {
        DialogManager.getInstance().clearLoadDialog();
        if (!flag) {
            CommonUtils.ToastS(mContext, msg);
            if (("登录状态失效").equals(msg)) {
                _mActivity.finish();
            }
        } else {
            writeOldInfo();
        }
    }

    @Override
    public void showPostResult(boolean flag, String msg) {

    }


    /**
     * Checks run in screen order, and only the first missing or invalid field is reported, one
     * toast per tap. The company phone is checked for emptiness first and then for landline
     * format. The residence label is trimmed, so a label of only spaces counts as not chosen.
     */
    private boolean doCheck() {
        boolean result = false;
        if (TextUtils.isEmpty(txtResidenceCity.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未选择居住地城市，请选择");
        } else if (TextUtils.isEmpty(edtResidenceAddress.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未填写居住地址，请填写");
        } else if (TextUtils.isEmpty(education)) {
            CommonUtils.ToastS(mContext, "未选择最高学历，请选择");
        } else if (TextUtils.isEmpty(school)) {
            CommonUtils.ToastS(mContext, "未填写毕业学校，请填写");
        } else if (TextUtils.isEmpty(year)) {
            CommonUtils.ToastS(mContext, "未选择毕业年份，请选择");
        } else if (TextUtils.isEmpty(Marriage)) {
            CommonUtils.ToastS(mContext, "未选择婚姻状况，请选择");
        } else if (TextUtils.isEmpty(Job)) {
            CommonUtils.ToastS(mContext, "未选择您的职业，请选择");
        } else if (TextUtils.isEmpty(CompanyName)) {
            CommonUtils.ToastS(mContext, "未填写公司名称，请填写");
        } else if (TextUtils.isEmpty(CompanyPCD)) {
            CommonUtils.ToastS(mContext, "未选择公司所在地城市，请选择");
        } else if (TextUtils.isEmpty(CompanyAddress)) {
            CommonUtils.ToastS(mContext, "未填写公司所在地地址，请填写");
        } else if (TextUtils.isEmpty(CompanyTel)) {
            CommonUtils.ToastS(mContext, "未填写公司座机号码，请填写");
        } else if (!VerifyUtil.isFixedPhone(CompanyTel)) {
            CommonUtils.ToastS(mContext, "公司座机号码不正确，请重新填写");
        } else if (TextUtils.isEmpty(CompanyJob)) {
            CommonUtils.ToastS(mContext, "未选择您在公司的职务，请选择");
        } else if (TextUtils.isEmpty(salary)) {
            CommonUtils.ToastS(mContext, "未选择您在您的月收入，请选择");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Copies the stored answers into the fields and labels. It needs BaseInfo to be present, and
     * it needs the settings lists for the coded fields. Plain text fields are copied only when
     * non-empty, so empty stored values never erase what is already held.
     */
    private void writeOldInfo() {
        if (Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null &&
                Config.allUserAuthInfoEntity.getData().getBaseInfo() != null) {
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getGraduationSchool())) {
                school = Config.allUserAuthInfoEntity.getData().getBaseInfo().getGraduationSchool();
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getGraduationYear())) {
                year = Config.allUserAuthInfoEntity.getData().getBaseInfo().getGraduationYear();
            }
            // Stored education is a code. It is turned back into display text by finding the list
            // item with that value. If no item matches, education stays as it was.
            if (Config.SettingInfo != null && Config.SettingInfo.getData() != null &&
                    Config.SettingInfo.getData().getEducation() != null) {
                for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getEducation()) {
                    if (item.getValue().equals(Config.allUserAuthInfoEntity.getData().getBaseInfo().getEducation())) {
                        education = item.getText();
                        break;
                    }
                }
                // The education summary is marked completed only when school, year and level are
                // all known.
                if (!TextUtils.isEmpty(school) && !TextUtils.isEmpty(year) && !TextUtils.isEmpty(education)) {
                    txttEducation.setText("已完善");
                }
            }
            if (Config.SettingInfo != null && Config.SettingInfo.getData() != null &&
                    Config.SettingInfo.getData().getMarriage() != null) {
                // The same code-to-text lookup is done for marriage, and the label is set only
                // when a match is found.
                for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getMarriage()) {
                    if (item.getValue().equals(Config.allUserAuthInfoEntity.getData().getBaseInfo().getMarriage())) {
                        Marriage = item.getText();
                        txtMarrriage.setText(Marriage);
                        break;
                    }
                }
            }
            // A stored city of exactly three space-separated parts fills Province, City and Dist.
            // Any other shape is shown as raw text while the three fields stay empty. doCheck and
            // the submit both read the label, so such a value is sent back unchanged.
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getResidenceCity())) {
                String citystr = Config.allUserAuthInfoEntity.getData().getBaseInfo().getResidenceCity();
                String[] citys = citystr.split(" ");
                if (citys.length == 3) {
                    Province = citys[0];
                    City = citys[1];
                    Dist = citys[2];
                    txtResidenceCity.setText(Province + " " + City + " " + Dist);
                } else {
                    Province = "";
                    City = "";
                    Dist = "";
                    txtResidenceCity.setText(Config.allUserAuthInfoEntity.getData().getBaseInfo().getResidenceCity());
                }
            } else {
                // An empty stored city clears the label, so doCheck will ask for a city.
                txtResidenceCity.setText("");
            }

            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getResidenceAddress())) {
                edtResidenceAddress.setText(Config.allUserAuthInfoEntity.getData().getBaseInfo().getResidenceAddress());
            }

            // Occupation uses the same reverse lookup as marriage and fills Job and its label on a
            // match.
            if (Config.SettingInfo != null && Config.SettingInfo.getData() != null &&
                    Config.SettingInfo.getData().getOccupation() != null) {
                for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getOccupation()) {
                    if (item.getValue().equals(Config.allUserAuthInfoEntity.getData().getBaseInfo().getOccupation())) {
                        Job = item.getText();
                        txtOccupation.setText(Job);
                        break;
                    }
                }
            }


            // Company text fields are copied as stored, and empty ones are skipped so earlier
            // values stay.
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyName())) {
                CompanyName = Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyName();
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyCity())) {
                CompanyPCD = Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyCity();
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyPhone())) {
                CompanyTel = Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyPhone();
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyAddress())) {
                CompanyAddress = Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyAddress();
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyPosition())) {
                CompanyJob = Config.allUserAuthInfoEntity.getData().getBaseInfo().getCompanyPosition();
            }

            if (Config.SettingInfo != null && Config.SettingInfo.getData() != null &&
                    Config.SettingInfo.getData().getSalary() != null) {
                // Salary is reverse-mapped like the other coded fields. The company-completed
                // label is decided inside this block, so it is set only when the salary list is
                // loaded and all six company values are present.
                for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getSalary()) {
                    if (item.getValue().equals(Config.allUserAuthInfoEntity.getData().getBaseInfo().getSalary())) {
                        salary = item.getText();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(CompanyName) && !TextUtils.isEmpty(CompanyPCD) &&
                        !TextUtils.isEmpty(CompanyTel) && !TextUtils.isEmpty(CompanyAddress) &&
                        !TextUtils.isEmpty(CompanyJob) && !TextUtils.isEmpty(salary)) {
                    txtCompanyName.setText("已完善");
                }
            }
        }
    }

    /**
     * Registered only on an editable form. Touching either background panel makes the address
     * field non-focusable, which drops its focus, and the focus subscription then hides the
     * keyboard. Touching the field makes it focusable again and requests focus. Returning false
     * lets the touch continue to normal handling, so clicks and text editing still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.panel_main:
                if (edtResidenceAddress != null) {
                    edtResidenceAddress.setFocusable(false);
                }
                break;
            case R.id.edt_residence_address:
                if (edtResidenceAddress != null) {
                    edtResidenceAddress.setFocusable(true);
                    edtResidenceAddress.setFocusableInTouchMode(true);
                    edtResidenceAddress.requestFocus();
                }
                break;
            case R.id.pr_auth:
                if (edtResidenceAddress != null) {
                    edtResidenceAddress.setFocusable(false);
                }
                break;
        }
        return false;
    }
}
