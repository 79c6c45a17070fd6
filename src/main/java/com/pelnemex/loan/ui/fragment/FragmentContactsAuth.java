package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.pelnemex.loan.R;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.config.StringStatus;
import com.pelnemex.loan.manage.contact.ContactManager;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.ContactAuthPostBean;
import com.pelnemex.loan.mvp.entity.ContactAuthPostItemBean;
import com.pelnemex.loan.mvp.entity.ContactEntity;
import com.pelnemex.loan.mvp.entity.ContactsAuthPostBean;
import com.pelnemex.loan.mvp.entity.SettingResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.ContactsAuthSignBean;
import com.pelnemex.loan.mvp.entity.signbean.UploadContactPostSignBean;
import com.pelnemex.loan.mvp.presenter.BasicAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentBasicAuth;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;
import com.pelnemex.loan.widgets.ClearableEditText;
import com.pelnemex.loan.widgets.PopupChooseList;
import com.pelnemex.loan.widgets.quickindexview.QuickIndexViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 紧急联系人认证（认证流程最后一步）：两位联系人从通讯录选择，提交 userinfo.contact.auth，
 * 成功后上传通讯录（userinfo.addressbook.upload）并关闭认证页。
 */
public class FragmentContactsAuth extends BaseFragment implements IFragmentBasicAuth {

    /** 选择联系人的请求码，QuickIndexViewActivity 以结果码 20 返回 name 和 phone */
    public static final int CONTACT1 = 201;
    public static final int CONTACT2 = 202;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.line_step1_1)
    View lineStep11;
    @BindView(R.id.line_step1_2)
    View lineStep12;
    @BindView(R.id.line_step2_1)
    View lineStep21;
    @BindView(R.id.line_step2_2)
    View lineStep22;
    @BindView(R.id.line_step3_1)
    View lineStep31;
    @BindView(R.id.line_step3_2)
    View lineStep32;
    @BindView(R.id.ic_base_info)
    ImageView icBaseInfo;
    @BindView(R.id.panel_base_info)
    RelativeLayout panelBaseInfo;
    @BindView(R.id.ic_person_info_auth)
    ImageView icPersonInfoAuth;
    @BindView(R.id.panel_person_info_auth)
    RelativeLayout panelPersonInfoAuth;
    @BindView(R.id.ic_bank_auth)
    ImageView icBankAuth;
    @BindView(R.id.panel_bank_info_auth)
    RelativeLayout panelBankInfoAuth;
    @BindView(R.id.ic_contacts_auth)
    ImageView icContactsAuth;
    @BindView(R.id.panel_contacts_info_auth)
    RelativeLayout panelContactsInfoAuth;
    @BindView(R.id.edt_person1_relationship)
    TextView edtPerson1Relationship;
    @BindView(R.id.edt_person1_name)
    ClearableEditText edtPerson1Name;
    @BindView(R.id.edt_person1_phone)
    TextView edtPerson1Phone;
    @BindView(R.id.edt_person2_relationship)
    TextView edtPerson2Relationship;
    @BindView(R.id.edt_person2_name)
    ClearableEditText edtPerson2Name;
    @BindView(R.id.edt_person2_phone)
    TextView edtPerson2Phone;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.label_txt)
    TextView labelTxt;
    @BindView(R.id.panel_person1_relatinship)
    RelativeLayout panel_person1_relatinship;
    @BindView(R.id.panel_person2_relatinship)
    RelativeLayout panel_person2_relatinship;
    @BindView(R.id.panel_main)
    LinearLayout panel_main;
    @BindView(R.id.pr_auth)
    PercentRelativeLayout pr_auth;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.btn_go_to_contact1)
    ImageView btn_go_to_contact1;
    @BindView(R.id.btn_go_to_contact2)
    ImageView btn_go_to_contact2;

    private List<Subscription> subscriptions = new ArrayList<>();
    private BasicAuthPresenter basicAuthPresenter;
    private PopupChooseList popupChooseList;
    private boolean isUpload = false;
    /** 当前选中的关系（显示文字），提交时按设置列表换成服务端的值 */
    private String Relationship1 = "";
    private String Relationship2 = "";

    public static FragmentContactsAuth newInstance(Bundle bundle) {
        FragmentContactsAuth fragment = new FragmentContactsAuth();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_contacts_auth;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        // 前三步已完成
        icBaseInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_card_authed));
        icBankAuth.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_bank_card_authed));
        for (View line : new View[]{lineStep11, lineStep12, lineStep21, lineStep22, lineStep31, lineStep32}) {
            line.setBackgroundColor(mContext.getResources().getColor(R.color.project_color));
        }
        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("紧急联系人认证");

        // 资料已通过或审核中时只读
        if (Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success) ||
                Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingCheck)) {
            edtPerson1Name.setEnabled(false);
            edtPerson2Name.setEnabled(false);
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
            doOnclickAction(panel_person1_relatinship);
            doOnclickAction(panel_person2_relatinship);
            doOnclickAction(btn_go_to_contact1);
            doOnclickAction(btn_go_to_contact2);
            doOnclickAction(btnNext);
        }
    }

    @Override
    public void initData() {
        basicAuthPresenter = new BasicAuthPresenter(this);
        addLifeCircle(basicAuthPresenter);
        // 关系列表来自设置信息，未缓存时先取设置，取到后在 showBasicResult 中回填
        if (Config.SettingInfo == null) {
            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
            basicAuthPresenter.getSettingInfo();
        } else {
            writeOldInfo();
        }
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_first_relationship_success))) {
            Relationship1 = event.getContent().getString("content");
            edtPerson1Relationship.setText(Relationship1);
        }
        if (event.getCommand().equals(mContext.getResources().getString(R.string.choose_second_relationship_success))) {
            Relationship2 = event.getContent().getString("content");
            edtPerson2Relationship.setText(Relationship2);
        }
    }

    private void doOnclickAction(final View v) {
        subscriptions.add(RxView.clicks(v).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideSoftInput();
                        switch (v.getId()) {
                            case R.id.panel_person1_relatinship:
                                showRelationship("与第一联系人关系", Config.SettingInfo.getData().getFirstRelationship(), Relationship1,
                                        mContext.getResources().getString(R.string.choose_first_relationship_success));
                                break;
                            case R.id.panel_person2_relatinship:
                                showRelationship("与第二联系人关系", Config.SettingInfo.getData().getSecondRelationship(), Relationship2,
                                        mContext.getResources().getString(R.string.choose_second_relationship_success));
                                break;
                            case R.id.btn_go_to_contact1:
                                startActivityForResult(new Intent(_mActivity, QuickIndexViewActivity.class), CONTACT1);
                                break;
                            case R.id.btn_go_to_contact2:
                                startActivityForResult(new Intent(_mActivity, QuickIndexViewActivity.class), CONTACT2);
                                break;
                            case R.id.btn_next:
                                if (isUpload) {
                                    CommonUtils.ToastS(_mActivity, "正在上传数据...");
                                } else if (doCheck()) {
                                    isUpload = true;
                                    DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
                                    postContactsAuth();
                                }
                                break;
                        }
                    }
                }));
    }

    private void showRelationship(String title, ArrayList<SettingResultEntity.SettingContent.ItemValue> list, String name, String command) {
        if (popupChooseList == null) {
            popupChooseList = new PopupChooseList(mContext);
        }
        popupChooseList.initView();
        popupChooseList.setData(title, list, name, command);
        popupChooseList.setAnimationStyle(R.style.popwin_anim_style);
        popupChooseList.show(panel_main);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 20 && data != null) {
            if (requestCode == CONTACT1) {
                edtPerson1Name.setText(data.getStringExtra("name"));
                edtPerson1Phone.setText(data.getStringExtra("phone"));
            } else if (requestCode == CONTACT2) {
                edtPerson2Name.setText(data.getStringExtra("name"));
                edtPerson2Phone.setText(data.getStringExtra("phone"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean doCheck() {
        boolean result = false;
        if (TextUtils.isEmpty(Relationship1)) {
            CommonUtils.ToastS(mContext, "未选择与第一联系人关系，请选择");
        } else if (TextUtils.isEmpty(edtPerson1Name.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未填写第一联系人姓名，请填写");
        } else if (TextUtils.isEmpty(edtPerson1Phone.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未选择第一联系人，请从通讯录选择");
        } else if (TextUtils.isEmpty(Relationship2)) {
            CommonUtils.ToastS(mContext, "未选择与第二联系人关系，请选择");
        } else if (TextUtils.isEmpty(edtPerson2Name.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未填写第二联系人姓名，请填写");
        } else if (TextUtils.isEmpty(edtPerson2Phone.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "未选择第二联系人，请从通讯录选择");
        } else {
            result = true;
        }
        return result;
    }

    private void postContactsAuth() {
        final ContactsAuthPostBean entity = new ContactsAuthPostBean();
        entity.setService(RequestUrl.CONTACTS_INFO_ENUM);
        entity.setTimestamp(TimeUtils.getSignTime(System.currentTimeMillis()));
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setUserId(Config.userInfo.getUserId());
        for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getFirstRelationship()) {
            if (item.getText().equals(Relationship1)) {
                entity.setRelationship1(item.getValue());
                break;
            }
        }
        for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getSecondRelationship()) {
            if (item.getText().equals(Relationship2)) {
                entity.setRelationship2(item.getValue());
                break;
            }
        }
        entity.setRealName1(edtPerson1Name.getText().toString().trim());
        entity.setCellPhone1(edtPerson1Phone.getText().toString().trim());
        entity.setRealName2(edtPerson2Name.getText().toString().trim());
        entity.setCellPhone2(edtPerson2Phone.getText().toString().trim());
        // 签名在所有字段设置完之后计算
        ContactsAuthSignBean signBean = new ContactsAuthSignBean(entity.getService(), entity.getTimestamp(),
                entity.getMerchantNo(), entity.getUserId(), entity.getRealName1(), entity.getRelationship1(),
                entity.getCellPhone1(), entity.getRealName2(), entity.getRelationship2(), entity.getCellPhone2());
        entity.setSignature(signBean.getSign());
        post("postContactsAuth", Config.getUrl() + RequestUrl.ACTION_CONTACTS_INFO_ENUM, new Gson().toJson(entity), new Action1<String>() {
            @Override
            public void call(String msg) {
                if (msg != null) {
                    showResult(false, msg);
                    return;
                }
                // 本地缓存同步为刚提交的联系人，认证页据此显示
                ContactEntity contact = new ContactEntity();
                contact.setRealName1(entity.getRealName1());
                contact.setRelationship1(entity.getRelationship1());
                contact.setCellPhone1(entity.getCellPhone1());
                contact.setRealName2(entity.getRealName2());
                contact.setRelationship2(entity.getRelationship2());
                contact.setCellPhone2(entity.getCellPhone2());
                Config.allUserAuthInfoEntity.getData().setContact(contact);
                uploadAddressBook();
            }
        });
    }

    /**
     * 通讯录未读取过时先在后台读取（ContactManager 读完发消息 1 或 3，失败为负数），再上传。
     */
    private void uploadAddressBook() {
        if (ContactManager.getInstance().getPersons().size() > 0) {
            postAddressBook();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    ContactManager.getInstance().getAllContact(mContext, contactHandler);
                    return null;
                }
            }.execute();
        }
    }

    private Handler contactHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what > 0) {
                postAddressBook();
            } else {
                showResult(false, "读取通讯录失败");
            }
        }
    };

    private void postAddressBook() {
        List<ContactAuthPostItemBean> contacts = new ArrayList<>(ContactManager.getInstance().getPersons());
        ContactAuthPostBean entity = new ContactAuthPostBean();
        entity.setService(RequestUrl.UPLOAD_CONTACT_ENUM);
        entity.setTimestamp(TimeUtils.getSignTime(System.currentTimeMillis()));
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setUserId(Config.userInfo.getUserId());
        entity.setContacts(contacts);
        // 通讯录签名中的 contacts 为联系人列表的 JSON 文本
        UploadContactPostSignBean signBean = new UploadContactPostSignBean(entity.getService(),
                entity.getTimestamp(), entity.getMerchantNo(), new Gson().toJson(contacts));
        entity.setSignature(signBean.getSign());
        post("uploadAddressBook", Config.getUrl() + RequestUrl.ACTION_UPLOAD_CONTACT, new Gson().toJson(entity), new Action1<String>() {
            @Override
            public void call(String msg) {
                showResult(msg == null, msg);
            }
        });
    }

    /**
     * 签名的 JSON POST；回调参数为 null 表示成功，否则为错误信息。
     */
    private void post(String tag, String url, final String json, final Action1<String> done) {
        VolleyUtil.getCommonPost(mContext, tag, url, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    BaseResultBean bean = new Gson().fromJson(content, BaseResultBean.class);
                    done.call(bean.getResultCode().equals("0") ? null : bean.getResultMessage());
                } catch (Exception e) {
                    done.call("提交失败");
                }
            }

            @Override
            public void onFailure(String content) {
                done.call(content);
            }

            @Override
            public void onTimeOut(String content) {
                done.call("请求超时");
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }

            @Override
            public String setJsonParams() {
                return json;
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }
        }, BaseApplication.getInstance().getQueue());
    }

    private void showResult(boolean flag, String msg) {
        // 页面已关闭时丢弃迟到的回复
        if (!isAdded()) {
            return;
        }
        DialogManager.getInstance().clearLoadDialog();
        isUpload = false;
        if (!flag) {
            CommonUtils.ToastS(mContext, msg);
            if (("登录状态失效").equals(msg)) {
                _mActivity.finish();
            }
        } else {
            // 最后一步完成，回到认证页
            CommonUtils.ToastS(mContext, "提交成功");
            _mActivity.finish();
        }
    }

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
     * 用已保存的联系人回填，关系由服务端的值换回显示文字。
     */
    private void writeOldInfo() {
        if (Config.allUserAuthInfoEntity == null || Config.allUserAuthInfoEntity.getData() == null ||
                Config.allUserAuthInfoEntity.getData().getContact() == null) {
            return;
        }
        ContactEntity contact = Config.allUserAuthInfoEntity.getData().getContact();
        if (Config.SettingInfo != null && Config.SettingInfo.getData() != null) {
            if (Config.SettingInfo.getData().getFirstRelationship() != null) {
                for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getFirstRelationship()) {
                    if (item.getValue().equals(contact.getRelationship1())) {
                        Relationship1 = item.getText();
                        edtPerson1Relationship.setText(Relationship1);
                        break;
                    }
                }
            }
            if (Config.SettingInfo.getData().getSecondRelationship() != null) {
                for (SettingResultEntity.SettingContent.ItemValue item : Config.SettingInfo.getData().getSecondRelationship()) {
                    if (item.getValue().equals(contact.getRelationship2())) {
                        Relationship2 = item.getText();
                        edtPerson2Relationship.setText(Relationship2);
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(contact.getRealName1())) {
            edtPerson1Name.setText(contact.getRealName1());
        }
        if (!TextUtils.isEmpty(contact.getCellPhone1())) {
            edtPerson1Phone.setText(contact.getCellPhone1());
        }
        if (!TextUtils.isEmpty(contact.getRealName2())) {
            edtPerson2Name.setText(contact.getRealName2());
        }
        if (!TextUtils.isEmpty(contact.getCellPhone2())) {
            edtPerson2Phone.setText(contact.getCellPhone2());
        }
    }

    @Override
    public void onDestroyView() {
        for (Subscription s : subscriptions) {
            if (!s.isUnsubscribed()) {
                s.unsubscribe();
            }
        }
        super.onDestroyView();
    }
}
