/*
 * Lets a user file a collection complaint: they choose a complaint type from a tag list and enter
 * up to 160 characters of text. Complaint types come from the shared Config.complaintTypeEntities
 * cache or, when it is empty, from GetBaseInfoPresenter, whose showComlaintType callback triggers
 * the same handler message that builds the tag list. The confirm click builds a signed
 * CompaintPostBean and sends it through PostComplaintPresenter, and showResult ends the
 * submission. The isCreate flag, set by a delayed handler message, makes onSupportVisible refresh
 * the types only once the view has been set up, and isComp blocks a second submission while one is
 * in flight.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.CompaintPostBean;
import com.pelnemex.loan.mvp.entity.ComplaintTypeEntity;
import com.pelnemex.loan.mvp.entity.signbean.CompiantSignBean;
import com.pelnemex.loan.mvp.presenter.GetBaseInfoPresenter;
import com.pelnemex.loan.mvp.presenter.PostComplaintPresenter;
import com.pelnemex.loan.mvp.view.IBaseInfo;
import com.pelnemex.loan.mvp.view.IFragmentPostComplaint;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FragmentPostComplaint extends BaseFragment implements IFragmentPostComplaint,IBaseInfo,View.OnTouchListener {
    private PostComplaintPresenter presenter;
    private GetBaseInfoPresenter baseInfoPresenter;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_count)
    TextView txtCount;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.tv_complaint_content)
    TextView tv_complaint_content;
    @BindView(R.id.tv_complaint)
    TextView tv_complaint;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.ll_complaint)
    LinearLayout ll_complaint;
    private CompositeSubscription subscription = new CompositeSubscription();
    private Subscription fouceSub;
    /**
     * Type names in the same order as Config.complaintTypeEntities, so a tag position indexes both
     * lists alike.
     */
    private ArrayList<String> DataList = new ArrayList<>();
    private String title = "", content = "";
    /**
     * Id of the selected complaint type; 0 means none, and the confirm click rejects any value
     * that is not positive.
     */
    private long comId = 0;
    /**
     * isCreate turns true 200 ms after initView, so onSupportVisible skips the first visibility;
     * isComp is true from sending a complaint until showResult.
     */
    private boolean isCreate=false,isComp=false;

    public static FragmentPostComplaint newInstance(Bundle b) {
        FragmentPostComplaint f = new FragmentPostComplaint();
        f.setArguments(b);
        return f;
    }
    @Override
    public void onSupportVisible() {
        // Refreshes the tag list each time the fragment becomes visible again, using the cache
        // when present and otherwise asking the presenter, which answers through showComlaintType.
        if(isCreate){
            if (Config.complaintTypeEntities != null) {
                handler.sendEmptyMessage(1);
            } else {
                baseInfoPresenter.getComplaintType("ignore");
            }
        }
        super.onSupportVisible();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_post_complaint;
    }

    /**
     * Message 1 rebuilds the tag list from the cache, and message 5 marks the view as created;
     * both run on the thread that created the handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (Config.complaintTypeEntities != null) {
                        // Emptied first so repeated rebuilds do not append duplicate names.
                        DataList.clear();
                        Observable.from(Config.complaintTypeEntities).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComplaintTypeEntity>() {
                            @Override
                            public void onCompleted() {
                                tv_complaint.setVisibility(View.VISIBLE);
                                idFlowlayout.setVisibility(View.VISIBLE);
                                // The first type becomes the default choice, so a user who never
                                // taps a tag still submits a valid comId; an empty list leaves
                                // comId at 0, which blocks submission.
                                if (Config.complaintTypeEntities.size() > 0) {
                                    tv_complaint_content.setText(DataList.get(0));
                                    comId = Config.complaintTypeEntities.get(0).getId();
                                } else {
                                    tv_complaint_content.setVisibility(View.GONE);
                                    comId = 0;
                                }
                                // A new adapter is set on each rebuild, inflating one
                                // list_item_complaint TextView per name in DataList.
                                idFlowlayout.setAdapter(new TagAdapter<String>(DataList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.list_item_complaint, null);
                                        tv.setText(s);
                                        return tv;
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                tv_complaint.setVisibility(View.GONE);
                                idFlowlayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNext(ComplaintTypeEntity complaintTypeEntity) {
                                // Runs once per entity before onCompleted, which then reads
                                // DataList.get(0).
                                DataList.add(complaintTypeEntity.getName());
                            }
                        });
                    }
                    break;
                case 5:
                    isCreate=true;
                    break;
            }
        }
    };
    @Override
    public void initView() {
        ButterKnife.bind(this, root);
        rlBack.setOnClickListener(ExitClickListener);
        presenter = new PostComplaintPresenter(this);
        txtTitle.setText("催收投诉");
        // Both presenters are registered with addLifeCircle right after they are created.
        addLifeCircle(presenter);
        baseInfoPresenter = new GetBaseInfoPresenter(_mActivity, this);
        addLifeCircle(baseInfoPresenter);
        onFocousChang(edtContent);
        ll_complaint.setOnTouchListener(this);
        edtContent.setOnTouchListener(this);
        onClick(rlBack);
        onClick(btn_confirm);
        // Tapping a tag hides the keyboard and selects that type; the index is checked against
        // both lists so a stale adapter cannot read past the cache.
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(_mActivity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
                if (DataList.size() > position) {
                    if (Config.complaintTypeEntities != null && Config.complaintTypeEntities.size() > position) {
                        comId = Config.complaintTypeEntities.get(position).getId();
                        tv_complaint_content.setText(DataList.get(position));
                    }
                }
                // Returning true consumes the tag click.
                return true;
            }
        });
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the text at 160 characters at most: pasting 170 characters calls setText
                // with the first 160, which fires this callback again and sets the counter to
                // "160/160".
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().length() <= 160)
                        txtCount.setText(s.toString().length() + "/160");
                    else
                        edtContent.setText(s.toString().substring(0, 160));
                } else
                    txtCount.setText("0/160");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The loading dialog is shown only when the types must be fetched; showComlaintType closes
        // it.
        if (Config.complaintTypeEntities != null) {
            handler.sendEmptyMessage(1);
        } else {
            DialogManager.getInstance().showLoadingDialog(_mActivity, "");
            baseInfoPresenter.getComplaintType("ignore");
        }
        // Delayed by 200 ms so that isCreate is still false during the first onSupportVisible.
        handler.sendEmptyMessageDelayed(5, 200);
    }
    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // Releases the click and focus subscriptions and closes any loading dialog left open by a
        // pending request.
        subscription.clear();unsubscribe(fouceSub);
        DialogManager.getInstance().clearLoadDialog();
        super.onDestroyView();
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    private void onClick(final View view) {
        // Called twice in initView; subscription holds both click subscriptions.
        // throttleFirst drops clicks within 500 ms of an accepted one.
        subscription.add(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (view.getId()) {
                    case R.id.btn_confirm:
                        // Without a logged-in user the complaint is not built and the login screen
                        // is opened in its place.
                        if (Config.userInfo != null) {
                            // While isComp is true, later taps only show a toast, which guards
                            // against sending the same complaint twice before showResult.
                            if(!isComp){
                                content = edtContent.getText().toString().trim();
                                if (comId > 0 ) {
                                    if (!TextUtils.isEmpty(content)){
                                        isComp=true;
                                        DialogManager.getInstance().showLoadingDialog(_mActivity, "");
                                        // The same timestamp t goes into both the signature bean
                                        // and the posted entity, so the signed fields match the
                                        // sent ones.
                                        String t=TimeUtils.getSignTime(System.currentTimeMillis());
                                        // The signature is built from the service, timestamp,
                                        // merchant number, user id and type id; the content text
                                        // is not passed to it.
                                        CompiantSignBean bean=new CompiantSignBean(RequestUrl.COMPLAINT_ENUM, t, Config.BUSINESS_NUMBER,Config.userInfo.getUserId(), String.valueOf(comId));
                                        CompaintPostBean entity=new CompaintPostBean();
                                        entity.setService(RequestUrl.COMPLAINT_ENUM);
                                        entity.setUserId(Config.userInfo.getUserId());
                                        entity.setTimestamp(t);
                                        entity.setMerchantNo(Config.BUSINESS_NUMBER);
                                        entity.setContent(content);
                                        entity.setComplaintTypeId(comId);
                                        entity.setSignature(bean.getSign());
                                        presenter.doCopaint(entity, "doCopaint");
                                    }
                                    else
                                        CommonUtils.ToastS(_mActivity, "投诉内容不能为空");
                                }
                                else
                                    CommonUtils.ToastS(_mActivity, "投诉类型不能为空");
                            }else
                                CommonUtils.ToastS(_mActivity,"正在提交...");
                        } else {
                            Intent intent = new Intent(_mActivity, LoanLoginActivity.class);
                            intent.putExtra("type", "login");
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            _mActivity.startActivity(intent);
                        }
                        break;
                    case R.id.rl_back:
                        ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
                        break;
                }
            }
        }));
    }
    private void onFocousChang(final View view) {
        // Hides the keyboard when the content field loses focus; focus changes within 200 ms of an
        // accepted one are dropped.
        fouceSub = RxView.focusChanges(view).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                switch (view.getId()) {
                    case R.id.edt_content:
                        if (!aBoolean) {
                            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(_mActivity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showResult(boolean flag, String msg) {
        // Cleared on both outcomes so that a failed submission can be retried.
        isComp=false;
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            CommonUtils.ToastS(_mActivity, "提交成功，我们会为您尽快处理！");
            ((BaseFragmentActivity) _mActivity).onBackPressedSupport();
        } else
            CommonUtils.ToastS(_mActivity, msg);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same focus handling as the phone auth screen: touching ll_complaint takes focus off the
        // content field, and touching the field gives it back; returning false keeps normal touch
        // handling.
        switch (v.getId()) {
            case R.id.ll_complaint:
                if (edtContent != null)
                    edtContent.setFocusable(false);
                break;
            case R.id.edt_content:
                if (edtContent != null) {
                    edtContent.setFocusable(true);
                    edtContent.setFocusableInTouchMode(true);
                    edtContent.requestFocus();
                }
                break;
        }
        return false;
    }

    @Override
    public void showUserInfo(boolean flag, String result) {

    }

    @Override
    public void showComlaintType(boolean flag) {
        // Closes the dialog that initView opened before fetching; on failure the type section
        // stays hidden and comId stays 0, so no complaint can be sent.
        DialogManager.getInstance().clearLoadDialog();
        if (flag) {
            handler.sendEmptyMessage(1);
        } else {
            tv_complaint.setVisibility(View.GONE);
            idFlowlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetPayListResult(boolean flag) {

    }

    @Override
    public void showSetting(boolean flag) {

    }
}
