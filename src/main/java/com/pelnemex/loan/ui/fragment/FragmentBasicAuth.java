/*
 * Collects a real name, an ID number and three ID-card photos (front, back and handheld), then
 * signs them and posts them through BasicAuthPresenter, moving on to FragmentBankInfoAuth when the
 * post succeeds. initView reads the overall auth state in Config.allUserAuthInfoEntity to make the
 * form either read-only or editable, and in the editable case it wires throttled RxBinding click
 * and focus streams. Tapping a photo slot records PicType and asks for camera permission.
 * okPermissionResult then launches the camera, and onActivityResult loads a downsized bitmap into
 * the matching field and posts a code to the main-thread handler. The handler also restores saved
 * data (code 5) and releases the upload lock after a failed encode (code 6). Submitting runs
 * doCheck, encodes the bitmaps on a new thread and hands a signed bean to the presenter, whose
 * reply arrives in showPostResult.
 */
package com.pelnemex.loan.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.loan.picselector.MultiImageSelector;
import com.near.utils.CommonUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.config.StringStatus;
import com.pelnemex.loan.mvp.entity.IdPostBean;
import com.pelnemex.loan.mvp.entity.signbean.IdPostSignBean;
import com.pelnemex.loan.mvp.presenter.BasicAuthPresenter;
import com.pelnemex.loan.mvp.view.IFragmentBasicAuth;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.CheckUtils;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.widgets.ClearableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 身份证信息
 */

public class FragmentBasicAuth extends BaseFragment implements IFragmentBasicAuth, View.OnTouchListener {

    @BindView(R.id.panel_base_info)
    RelativeLayout panelBaseInfo;
    @BindView(R.id.panel_person_info_auth)
    RelativeLayout panelPersonInfoAuth;
    @BindView(R.id.panel_contacts_info_auth)
    RelativeLayout panelContactsInfoAuth;
    @BindView(R.id.panel_bank_info_auth)
    RelativeLayout panelBankInfoAuth;
    @BindView(R.id.ic_base_info)
    ImageView icBaseInfo;
    @BindView(R.id.ic_person_info_auth)
    ImageView icPersonInfoAuth;
    @BindView(R.id.ic_contacts_auth)
    ImageView icContactsAuth;
    @BindView(R.id.ic_bank_auth)
    ImageView icBankAuth;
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
    /**
     * These are the three photo slots. A tap opens the source dialog, and handler codes 1, 2 and 3
     * put the loaded bitmap into the matching slot.
     */
    @BindView(R.id.ic_id_front)
    ImageView icIdFront;
    @BindView(R.id.ic_id_back)
    ImageView icIdBack;
    @BindView(R.id.ic_id_hand)
    ImageView ic_id_hand;
    /**
     * The two fields are editable only when the auth state is neither Success nor WaittingCheck.
     * onTouch switches their focusability so that only the touched field can hold focus.
     */
    @BindView(R.id.edt_name)
    ClearableEditText edtName;
    @BindView(R.id.edt_id_number)
    ClearableEditText edtIdNumber;
    @BindView(R.id.label_txt)
    TextView labelTxt;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.pr_auth)
    PercentRelativeLayout pr_auth;
    @BindView(R.id.ll_auth)
    LinearLayout ll_auth;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Each onClickAction call adds its subscription here, so onDestroyView releases all of them.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Holds the focus-change subscriptions from onFocusChange. It is kept apart from the click
     * subscriptions, and onDestroyView clears both.
     */
    private CompositeSubscription subOnFocus = new CompositeSubscription();

    /**
     * Guards against a double submission. It is set to true just before the encoding starts, and
     * it is reset by handler code 6 (encode failure or onError) and by showPostResult (server
     * reply). While it is true, tapping next only shows a wait toast.
     */
    private boolean isUpload = false;

    /**
     * Request codes for startActivityForResult and MultiImageSelector. onActivityResult and
     * onCaptureCompleted dispatch on the same values.
     */
    public static int REQUEST_PICK_PICTURE = 1;
    public static int CAPTURE_IMAGE = 2;
    private BasicAuthPresenter presenter;

    /**
     * Permission request codes. okPermissionResult maps CAMERA to a camera capture and ALBUM to
     * the gallery picker.
     */
    private static int CAMERA = 100;
    private static int ALBUM = 99;//权限申请
    private static int PIC_SIZE = 3;

    /**
     * Selects the slot that the current capture or pick fills. It is set when a photo view is
     * tapped and read again when the result returns, so it must not change during the camera round
     * trip. The starting value 0 matches none of the three types, so a result that arrives with 0
     * does nothing.
     */
    private int PicType = 0;
    private int FrontType = 11;//身份证正面
    private int BackType = 12;//身份证背面
    private int HandType = 13;//手持身份证

    /**
     * Passed to MultiImageSelector as the preselected list. Each list is cleared just before the
     * picker opens, so the picker starts with nothing selected.
     */
    private ArrayList<String> mFrontPics = new ArrayList<>();
    private ArrayList<String> mBackPics = new ArrayList<>();
    private ArrayList<String> mHandPics = new ArrayList<>();

    /**
     * doCheck requires these bitmaps and the upload encodes them. They are filled either from a
     * new photo, downsized by makeSmallPic, or by Glide from the saved image URLs in writeOldInfo.
     */
    private Bitmap mFrontImg;//身份证正面照
    private Bitmap mBackImg;//身份证背面照
    private Bitmap mHandImg;//手持身份证

    /**
     * Output file path for each slot, recorded before the camera starts. The camera writes to the
     * EXTRA_OUTPUT file, and onCaptureCompleted reads the image back from this path, not from the
     * result intent.
     */
    private String mFrontImgPath;
    private Uri mFrontUri;
    private String mBackImgPath;
    private Uri mBackUri;
    private String mHandImgPath;
    private Uri mHandUri;

    /**
     * Encoded forms of the three bitmaps. The worker-thread filter writes them and onNext reads
     * them. An empty value means encoding failed, and the post is then skipped.
     */
    private String frontImageData = "";
    private String backImageData = "";
    private String handImageData = "";

    /**
     * Trimmed form values, copied on the main thread before the thread hop so that the background
     * work never reads the views.
     */
    private String name = "";
    private String card = "";


    /**
     * Attaches the given bundle as the fragment's arguments. showPostResult builds the next step
     * in the same way.
     */
    public static FragmentBasicAuth newInstance(Bundle bundle) {
        FragmentBasicAuth fragment = new FragmentBasicAuth();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_basic_auth;
    }

    @Override
    public void initView() {
        // Binding must come first, because every statement below reads bound views.
        ButterKnife.bind(this, root);
        presenter = new BasicAuthPresenter(this);
        addLifeCircle(presenter);

        rlBack.setOnClickListener(ExitClickListener);
        txtTitle.setText("身份认证");

        // Success or WaittingCheck makes the form read-only: both fields are disabled, next is
        // hidden, and no click, touch or focus listeners are attached, so photos cannot be
        // retaken. Any other state takes the editable branch.
        if (Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.Success) || Config.allUserAuthInfoEntity.getData().getAuthState().getAllInfo().equals(StringStatus.WaittingCheck)) {
            edtName.setEnabled(false);
            edtIdNumber.setEnabled(false);
            btn_next.setVisibility(View.INVISIBLE);
        } else {
            edtName.setEnabled(true);
            edtIdNumber.setEnabled(true);
            btn_next.setVisibility(View.VISIBLE);
            // Touching a container clears focusability on both fields. Touching a field gives
            // focus to that field alone. See onTouch.
            ll_main.setOnTouchListener(this);
            ll_auth.setOnTouchListener(this);
            pr_auth.setOnTouchListener(this);
            scrollView.setOnTouchListener(this);
            edtName.setOnTouchListener(this);
            edtIdNumber.setOnTouchListener(this);

            onFocusChange(edtName);
            onFocusChange(edtIdNumber);
            onClickAction(icIdFront);
            onClickAction(icIdBack);
            onClickAction(ic_id_hand);
            onClickAction(btn_next);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. The worker thread and the Glide callbacks route UI work through it. Codes 1 to
     * 3 show the matching bitmap, 5 fills the form from saved data, and 6 unlocks after a failed
     * encode and closes the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    icIdFront.setImageBitmap(mFrontImg);
                    break;
                case 2:
                    icIdBack.setImageBitmap(mBackImg);
                    break;
                case 3:
                    ic_id_hand.setImageBitmap(mHandImg);
                    break;
                case 5:
                    writeOldInfo();
                    break;
                case 6:
                    isUpload = false;
                    DialogManager.getInstance().clearLoadDialog();
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // Without loaded settings, this shows the loading dialog and fetches them; showBasicResult
        // then schedules code 5 after 300 ms on success. With settings already present, the saved
        // info is restored at once.
        if (Config.SettingInfo == null) {
            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");
            presenter.getSettingInfo();
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    /**
     * throttleFirst drops taps that come within 1000 ms of one that was accepted, so a fast double
     * tap cannot open two dialogs or send two posts. The keyboard is hidden first, using the
     * content view's window token when nothing has focus.
     */
    private void onClickAction(final View v) {
        subscription.add(RxView.clicks(v)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (_mActivity.getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(_mActivity.getCurrentFocus().getWindowToken(), 0);
                        } else {
                            imm.hideSoftInputFromWindow(_mActivity.findViewById(android.R.id.content).getWindowToken(), 0);
                        }

                        // One subscriber serves all four views, so it branches on the view id.
                        switch (v.getId()) {
                            case R.id.ic_id_front:
                                // PicType is set before the dialog so that it is already in place
                                // when the camera result comes back. Item 0 requests camera
                                // permission. Item 1 matches no case and only dismisses the
                                // dialog.
                                PicType = FrontType;
                                new AlertDialog.Builder(mContext)
                                        .setTitle("请选择图片来源")
                                        .setItems(new String[]{"拍照", "取消"}, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0:
                                                        Requestpermission(Manifest.permission.CAMERA, CAMERA, "需要相机权限才能使用");
                                                        break;
                                                }
                                            }
                                        })
                                        .show();
                                break;
                            case R.id.ic_id_back:
                                // Same flow as the front slot, but the result fills the back
                                // image.
                                PicType = BackType;
                                new AlertDialog.Builder(mContext)
                                        .setTitle("请选择图片来源")
                                        .setItems(new String[]{"拍照", "取消"}, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0:
                                                        Requestpermission(Manifest.permission.CAMERA, CAMERA, "需要相机权限才能使用");
                                                        break;
                                                }
                                            }
                                        })
                                        .show();
                                break;
                            case R.id.ic_id_hand:
                                // Same flow again, filling the handheld image.
                                PicType = HandType;
                                new AlertDialog.Builder(mContext)
                                        .setTitle("请选择图片来源")
                                        .setItems(new String[]{"拍照", "取消"}, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0:
                                                        Requestpermission(Manifest.permission.CAMERA, CAMERA, "需要相机权限才能使用");
                                                        break;
                                                }
                                            }
                                        })
                                        .show();
                                break;
                            case R.id.btn_next:

                                hideSoftInput();
                                // With no logged-in user, this opens the login activity with
                                // REORDER_TO_FRONT and type "login" instead of submitting.
                                if (Config.userInfo != null) {
                                    if (!isUpload) {
                                        // doCheck shows its own toast for the first rule that
                                        // fails, so a false result needs no further handling here.
                                        if (doCheck()) {
                                            name = edtName.getText().toString().trim();
                                            card = edtIdNumber.getText().toString().trim();

                                            // The lock and the loading dialog are set before the
                                            // thread hop. Every exit must clear them: code 6 on
                                            // encode failure or onError, and showPostResult once
                                            // the server replies.
                                            isUpload = true;
                                            DialogManager.getInstance().showLoadingDialog(mContext, "加载中......");

                                            // just(1) is a single trigger item.
                                            // observeOn(newThread) moves the filter and the
                                            // subscriber off the UI thread so that encoding three
                                            // bitmaps does not block it. All three are encoded
                                            // first, then checked in order. For example, if front
                                            // encodes but back comes back empty, the filter
                                            // toasts, sends 6 and returns false, and onNext never
                                            // runs.
                                            Observable.just(1)
                                                    .observeOn(Schedulers.newThread())//执行在子线程
                                                    .filter(new Func1<Integer, Boolean>() {
                                                        @Override
                                                        public Boolean call(Integer integer) {
                                                            frontImageData = CommonUtils.Bitmap2String(mFrontImg);
                                                            backImageData = CommonUtils.Bitmap2String(mBackImg);
                                                            handImageData = CommonUtils.Bitmap2String(mHandImg);

                                                            if (TextUtils.isEmpty(frontImageData)) {
                                                                CommonUtils.ToastS(_mActivity, "上传失败");
                                                                handler.sendEmptyMessage(6);

                                                                return false;
                                                            } else {
                                                                if (TextUtils.isEmpty(backImageData)) {
                                                                    CommonUtils.ToastS(_mActivity, "上传失败");
                                                                    handler.sendEmptyMessage(6);

                                                                    return false;
                                                                } else {
                                                                    if (TextUtils.isEmpty(handImageData)) {
                                                                        CommonUtils.ToastS(_mActivity, "上传失败");
                                                                        handler.sendEmptyMessage(6);

                                                                        return false;
                                                                    } else {
                                                                        return true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    })
                                                    .subscribe(new Observer<Integer>() {

                                                        // Runs only for the item the filter let through, so
                                                        // the post is skipped when an image is empty. The
                                                        // signature is computed from the bean's own
                                                        // getters. Service, timestamp, merchant, user, name
                                                        // and card must therefore all be set before
                                                        // IdPostSignBean is built.
                                                        @Override
                                                        public void onNext(Integer integer) {
                                                            //调用身份证信息接口
                                                            String t = TimeUtils.getSignTime(System.currentTimeMillis());

                                                            IdPostBean idPostBean = new IdPostBean();
                                                            idPostBean.setService(RequestUrl.ID_INFO_ENUM);
                                                            idPostBean.setUserId(Config.userInfo.getUserId());
                                                            idPostBean.setMerchantNo(Config.BUSINESS_NUMBER);
                                                            idPostBean.setTimestamp(t);
                                                            idPostBean.setRealName(name);
                                                            idPostBean.setIdCard(card);
                                                            // Only the six text fields feed the signature. The
                                                            // three images are set on the bean after the
                                                            // signature is taken, so they are not among its
                                                            // inputs.
                                                            IdPostSignBean signBean = new IdPostSignBean(idPostBean.getService(), idPostBean.getTimestamp(), idPostBean.getMerchantNo(), idPostBean.getUserId(),
                                                                    idPostBean.getRealName(), idPostBean.getIdCard());

                                                            idPostBean.setSignature(signBean.getSign());
                                                            idPostBean.setFrontImage(frontImageData);
                                                            idPostBean.setReverseImage(backImageData);
                                                            idPostBean.setHandImage(handImageData);

                                                            // Called from the worker thread. The result comes
                                                            // back through showPostResult, which also clears
                                                            // isUpload.
                                                            presenter.postIdInfo(idPostBean);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            // Any exception in the chain lands here. Code 6
                                                            // releases the lock, so the user can try again.
                                                            CommonUtils.ToastS(_mActivity, "上传失败");
                                                            e.printStackTrace();

                                                            handler.sendEmptyMessage(6);
                                                        }

                                                        @Override
                                                        public void onCompleted() {
                                                        }
                                                    });

                                        }
                                    } else {
                                        // Shown when next is tapped while an earlier submission
                                        // still holds the lock.
                                        CommonUtils.ToastS(_mActivity, "正在上传，请稍等...");
                                    }
                                } else {
                                    Intent login = new Intent(mContext, LoanLoginActivity.class);
                                    login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    login.putExtra("type", "login");
                                    mContext.startActivity(login);
                                }
                                break;
                        }
                    }
                }));
    }


    @Override
    protected void okPermissionResult(int requestCode) {
        // Runs once the requested permission is granted, and picks the action from the request
        // code that was passed to Requestpermission.
        if (requestCode == CAMERA) {
            capturePicture(CAPTURE_IMAGE);
        } else if (requestCode == ALBUM) {
            capturePicture(REQUEST_PICK_PICTURE);
        }
    }


    /**
     * type chooses between the camera (CAPTURE_IMAGE) and the gallery picker
     * (REQUEST_PICK_PICTURE). Both read PicType to decide which slot they fill.
     */
    private void capturePicture(int type) {

        if (type == CAPTURE_IMAGE) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if ("http://203.0.113.10:8310" == null) {
                CommonUtils.ToastS(mContext, "操作错误");
                return;
            }
            File photo = null;
            try {
                // The file name joins the getTimeCurrentTimeMins value with a random int from 0 to
                // 999, so two photos taken close together are unlikely to share a name.
                photo = CommonUtil.createImageFile(mContext, CommonUtils.getTimeCurrentTimeMins() + (int) (Math.random() * 1000), ".jpg");

            } catch (Exception e) {
                // Without a file (e.g. storage unavailable) the camera has nowhere to write.
                e.printStackTrace();
                CommonUtils.ToastS(mContext, "操作错误");
                return;
            }

            // The path is stored for the slot now so that onCaptureCompleted can decode the file
            // the camera writes.
            if (PicType == FrontType) {
                mFrontImgPath = photo.getAbsolutePath();
            } else if (PicType == BackType) {
                mBackImgPath = photo.getAbsolutePath();
            } else if (PicType == HandType) {
                mHandImgPath = photo.getAbsolutePath();
            }

            // Add the URI so the camera can store the image
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri imageUriFromCamera = FileProvider.getUriForFile(mContext, "com.pelnemex.loan.fileprovider", photo);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
                startActivityForResult(intent, CAPTURE_IMAGE);
            } else {
                if (PicType == FrontType) {
                    mFrontUri = Uri.fromFile(photo);
                } else if (PicType == BackType) {
                    mBackUri = Uri.fromFile(photo);
                } else if (PicType == HandType) {
                    mHandUri = Uri.fromFile(photo);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                startActivityForResult(intent, CAPTURE_IMAGE);
            }

        } else if (type == REQUEST_PICK_PICTURE) {

            // count(1) with multi() lets one image be chosen. onCaptureCompleted reads only the
            // first entry of "select_result".
            if (PicType == FrontType) {
                mFrontPics.clear();
                MultiImageSelector.create(_mActivity)
                        .showCamera(true)
                        .count(1)
                        .multi()
                        .origin(mFrontPics)
                        .start(this, REQUEST_PICK_PICTURE);
            } else if (PicType == BackType) {
                mBackPics.clear();
                MultiImageSelector.create(_mActivity)
                        .showCamera(true)
                        .count(1)
                        .multi()
                        .origin(mBackPics)
                        .start(this, REQUEST_PICK_PICTURE);
            } else if (PicType == HandType) {
                mHandPics.clear();
                MultiImageSelector.create(_mActivity)
                        .showCamera(true)
                        .count(1)
                        .multi()
                        .origin(mHandPics)
                        .start(this, REQUEST_PICK_PICTURE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelling keeps the slot's previous bitmap. Camera
        // results skip the null check on data because the image is read from the stored path.
        // Picker results need the intent's extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE) {
                onCaptureCompleted(data, CAPTURE_IMAGE);
            } else if (requestCode == REQUEST_PICK_PICTURE) {
                if (data != null) {
                    onCaptureCompleted(data, REQUEST_PICK_PICTURE);
                }
            }
        }
        // The result is always passed on to super, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both branches decode a downsized bitmap into the field for PicType, then post 1, 2 or 3 so
     * that the handler updates the slot on the main thread.
     */
    public void onCaptureCompleted(Intent intent, int type) {
        if (type == CAPTURE_IMAGE) {
            if (PicType == FrontType) {
                mFrontImg = CommonUtil.makeSmallPic(mFrontImgPath, mContext);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (PicType == BackType) {
                mBackImg = CommonUtil.makeSmallPic(mBackImgPath, mContext);
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            } else if (PicType == HandType) {
                mHandImg = CommonUtil.makeSmallPic(mHandImgPath, mContext);
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        } else if (type == REQUEST_PICK_PICTURE) {

            if (PicType == FrontType) {
                // The picker returns the selected paths under "select_result". Because count is 1,
                // only index 0 is used.
                ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                mFrontImg = CommonUtil.makeSmallPic(paths.get(0), mContext);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (PicType == BackType) {
                ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                mBackImg = CommonUtil.makeSmallPic(paths.get(0), mContext);
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            } else if (PicType == HandType) {
                ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                mHandImg = CommonUtil.makeSmallPic(paths.get(0), mContext);
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Losing focus on either field hides the keyboard. Focus changes that come within 200 ms of an
     * accepted one are dropped.
     */
    private void onFocusChange(final View v) {
        subOnFocus.add(RxView.focusChanges(v)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean aBoolean) {
                        switch (v.getId()) {
                            case R.id.edt_name:

                                if (aBoolean == false) {
                                    hideSoftInput();
                                }
                                break;
                            case R.id.edt_id_number:
                                if (aBoolean == false) {
                                    hideSoftInput();
                                }
                                break;
                        }
                    }
                }));
    }

    @Override
    public void showBasicResult(boolean flag, String msg) {
        DialogManager.getInstance().clearLoadDialog();
        if (!flag) {
            CommonUtils.ToastS(mContext, msg);
            if ("登录状态失效".equals(msg)) {
                _mActivity.finish();
            }
        } else {
            handler.sendEmptyMessageDelayed(5, 300);
        }
    }

    @Override
    public void showPostResult(boolean flag, String msg) {
        DialogManager.getInstance().clearLoadDialog();
        isUpload = false;
        if (!flag) {
            CommonUtils.ToastS(mContext, msg);
            if ("登录状态失效".equals(msg)) {
                _mActivity.finish();
            }
        } else {
            start(FragmentBankInfoAuth.newInstance(new Bundle()));
        }
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        if (subOnFocus != null && !subOnFocus.isUnsubscribed()) {
            subOnFocus.clear();
        }
        super.onDestroyView();
    }

    /**
     * Rules are checked in order and the first failure wins. For example, with a name entered but
     * an ID that fails isRealIDCard, only the format toast appears and the photos are not checked.
     */
    private boolean doCheck() {
        boolean flag = false;

        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "真实姓名未填写，请填写");
        } else if (TextUtils.isEmpty(edtIdNumber.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "身份证号码未填写，请填写");
        } else if (!CheckUtils.isRealIDCard(edtIdNumber.getText().toString().trim())) {
            CommonUtils.ToastS(mContext, "身份证号格式错误，请重新填写");
        } else if (mFrontImg == null) {
            CommonUtils.ToastS(mContext, "身份证正面照未拍，请拍");
        } else if (mBackImg == null) {
            CommonUtils.ToastS(mContext, "身份证反面照未拍，请拍");
        } else if (mHandImg == null) {
            CommonUtils.ToastS(mContext, "手持身份证照未拍，请拍");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Each saved value is applied only when it is non-empty, so blank saved data never overwrites
     * the form. Saved images load as bitmaps into the same fields a new photo uses, so they
     * satisfy doCheck and are uploaded again without a retake.
     */
    private void writeOldInfo() {
        if (Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null
                && Config.allUserAuthInfoEntity.getData().getIdCard() != null) {
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName())) {
                edtName.setText(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName());
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard())) {
                edtIdNumber.setText(Config.allUserAuthInfoEntity.getData().getIdCard().getIdCard());
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getFrontImage())) {
                Glide.with(mContext)
                        .load(Config.allUserAuthInfoEntity.getData().getIdCard().getFrontImage())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mFrontImg = resource;
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        });
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getReverseImage())) {
                Glide.with(mContext)
                        .load(Config.allUserAuthInfoEntity.getData().getIdCard().getReverseImage())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mBackImg = resource;
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        });
            }
            if (!TextUtils.isEmpty(Config.allUserAuthInfoEntity.getData().getIdCard().getHandImage())) {
                Glide.with(mContext)
                        .load(Config.allUserAuthInfoEntity.getData().getIdCard().getHandImage())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mHandImg = resource;
                                Message msg = new Message();
                                msg.what = 3;
                                handler.sendMessage(msg);
                            }
                        });
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.pr_auth:
                if (edtName != null)
                    edtName.setFocusable(false);
                if (edtIdNumber != null)
                    edtIdNumber.setFocusable(false);
                break;
            case R.id.ll_main:
                if (edtName != null)
                    edtName.setFocusable(false);
                if (edtIdNumber != null)
                    edtIdNumber.setFocusable(false);
                break;
            case R.id.ll_auth:
                if (edtName != null)
                    edtName.setFocusable(false);
                if (edtIdNumber != null)
                    edtIdNumber.setFocusable(false);
                break;
            case R.id.scrollView:
                if (edtName != null)
                    edtName.setFocusable(false);
                if (edtIdNumber != null)
                    edtIdNumber.setFocusable(false);
                break;
            case R.id.edt_name:
                if (edtIdNumber != null)
                    edtIdNumber.setFocusable(false);

                if (edtName != null) {
                    edtName.setFocusable(true);
                    edtName.setFocusableInTouchMode(true);
                    edtName.requestFocus();
                }
                break;
            case R.id.edt_id_number:
                if (edtName != null)
                    edtName.setFocusable(false);
                if (edtIdNumber != null) {
                    edtIdNumber.setFocusable(true);
                    edtIdNumber.setFocusableInTouchMode(true);
                    edtIdNumber.requestFocus();
                }
                break;
        }
        return false;
    }
}
