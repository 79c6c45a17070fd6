package com.pelnemex.loan.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.AuthActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pelnemex.loan.Screens.type;
import static org.robolectric.Shadows.shadowOf;

/** 认证页（额度、步骤顺序）、身份认证（拍照）、个人信息认证（学历、公司子页，地区和列表选择）。 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    private static final String NAME = "张三", ID = "11010519491231002X";

    /** 登录并切到“认证”页，等它取到额度和认证信息。 */
    private static Activity authTab(String phone) throws Exception {
        Config.allUserAuthInfoEntity = null;
        Activity main = Screens.signedIn(phone, "abc123");
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        TextView status = main.findViewById(R.id.txt_status);
        Screens.waitFor(() -> Config.allUserAuthInfoEntity != null && status.getText().length() > 0);
        return main;
    }

    /** 点认证页的一项，返回它打开的 AuthActivity 的 type。 */
    private static String tap(Activity main, int id) {
        Screens.click(main, id);
        Intent next = shadowOf(main).peekNextStartedActivity();
        return next == null ? null : next.getStringExtra("type");
    }

    /** 点一张证件照，在弹框选“拍照”，相机把一张图写进 App 给的文件后返回。 */
    private static void photo(Activity auth, int id, int color) throws Exception {
        // FileProvider 把各目录缓存在静态表里，而每个测试的文件目录不同
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Screens.click(auth, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(auth.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(auth).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Screens.idle(100);
    }

    /** 从认证页点“身份认证”，填姓名、身份证号，拍三张照片后提交。 */
    private static Activity idCard(Activity main, String name, String id) throws Exception {
        assertEquals("basic", tap(main, R.id.ll_card));
        Activity auth = Screens.next(main);
        Screens.waitFor(() -> auth.findViewById(R.id.btn_next) != null && Config.SettingInfo != null);
        Screens.type(auth, R.id.edt_name, name);
        Screens.type(auth, R.id.edt_id_number, id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photo(auth, R.id.ic_id_front, 0xFF3D91CD);
        photo(auth, R.id.ic_id_back, 0xFF5BB85B);
        photo(auth, R.id.ic_id_hand, 0xFFE0A03D);
        Screens.click(auth, R.id.btn_next);
        return auth;
    }

    /** 切走再切回认证页（它重新取认证信息）。 */
    private static void reshow(Activity main) {
        Object before = Config.allUserAuthInfoEntity;
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0).performClick();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        Screens.waitFor(() -> Config.allUserAuthInfoEntity != before);
    }

    private static void click(Activity a, int id) throws Exception {
        Thread.sleep(600); // 各按钮用 RxView throttleFirst 挡连点
        Screens.click(a, id);
        Screens.idle(300);
    }

    /** 点选择框，弹出的选择窗里直接确认（选第一项）。 */
    private static void choose(Activity a, int panel, int confirm) throws Exception {
        click(a, panel);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(confirm).performClick();
        Screens.idle(100);
    }

    @Test
    public void authTabShowsCreditAndSendsToFirstStep() throws Exception {
        Activity main = authTab("13910000001");
        assertEquals("2000", ((TextView) main.findViewById(R.id.tv_loan_limit)).getText().toString());
        assertEquals("(必填，完成所有基础认证后才能激活额度)", ((TextView) main.findViewById(R.id.txt_status)).getText().toString());
        Screens.shoot(main, "auth_tab");
        // 未完成身份认证时，后面的步骤都先去身份认证
        assertEquals("basic", tap(main, R.id.ll_contacts));
        assertEquals("basic", tap(main, R.id.ll_personal));
    }

    @Test
    public void idCardAuthIsSubmittedWithPhotos() throws Exception {
        String phone = "13910000002";
        Activity main = authTab(phone);
        Activity auth = idCard(main, NAME, ID);
        Screens.waitFor(() -> "Success".equals(LoanServer.authState(phone, "idCard")));
        Screens.idle(500);
        Screens.shoot(auth, "auth_idcard_next");
        // 认证页重新取到身份信息后，“银行卡认证”不再被送回身份认证
        reshow(main);
        assertEquals(NAME, Config.allUserAuthInfoEntity.getData().getIdCard().getRealName());
        assertTrue(Config.allUserAuthInfoEntity.getData().getIdCard().getHandImage().length() > 0);
        assertEquals("bank", tap(main, R.id.ll_bank));
    }

    @Test
    public void idCardAuthRefusesEmptyNameAndBadNumber() throws Exception {
        String phone = "13910000003";
        Activity main = authTab(phone);
        Activity auth = idCard(main, "", ID);
        assertEquals("真实姓名未填写，请填写", ShadowToast.getTextOfLatestToast());
        Screens.type(auth, R.id.edt_name, NAME);
        Screens.type(auth, R.id.edt_id_number, "110105194912310021");
        Thread.sleep(1100);
        Screens.idle(1100);
        Screens.click(auth, R.id.btn_next);
        assertEquals("身份证号格式错误，请重新填写", ShadowToast.getTextOfLatestToast());
        Screens.idle(1000);
        assertEquals("WaittingSubmit", LoanServer.authState(phone, "idCard"));
    }

    @Test
    public void personInfoIsSubmittedWithEducationAndCompany() throws Exception {
        String phone = "13910000004";
        Activity main = authTab(phone);
        idCard(main, NAME, ID);
        Screens.waitFor(() -> "Success".equals(LoanServer.authState(phone, "idCard")));
        reshow(main);
        Activity auth = Screens.start(new Intent(main, AuthActivity.class).putExtra("type", "personinfo"));
        choose(auth, R.id.panel_city, R.id.txt_close);
        type(auth, R.id.edt_residence_address, "科技园1号");
        choose(auth, R.id.panel_marriage, R.id.btn_confirm);
        choose(auth, R.id.panel_occupation, R.id.btn_confirm);
        // 学历子页
        click(auth, R.id.panel_education);
        choose(auth, R.id.panel_education, R.id.btn_confirm);
        choose(auth, R.id.panel_education_year, R.id.btn_confirm);
        type(auth, R.id.edt_graduation_school, "深圳大学");
        click(auth, R.id.btn_confirm);
        // 公司子页
        click(auth, R.id.panel_company);
        type(auth, R.id.edt_company_name, "某某科技");
        choose(auth, R.id.panel_city, R.id.txt_close);
        type(auth, R.id.edt_company_address, "南山大道2号");
        type(auth, R.id.edt_company_phone, "0755-12345678");
        type(auth, R.id.edt_company_position, "工程师");
        choose(auth, R.id.panel_salary, R.id.btn_confirm);
        click(auth, R.id.btn_next);
        Screens.shoot(auth, "auth_personinfo");
        click(auth, R.id.btn_next);
        Screens.waitFor(() -> "Success".equals(LoanServer.authState(phone, "baseInfo")));
        reshow(main);
        JSONObject sent = new JSONObject(new com.google.gson.Gson().toJson(Config.allUserAuthInfoEntity.getData().getBaseInfo()));
        assertEquals("广东省 深圳市 南山区", sent.getString("residenceCity"));
        assertEquals("某某科技", sent.getString("companyName"));
        assertEquals(NAME, sent.getString("realName"));
        assertEquals("1", sent.getString("education"));
    }

    @Test
    public void personInfoPickerFetchesSettingsAgainAfterFailedStart() throws Exception {
        Activity main = authTab("13910000005");
        String server = System.getProperty("loan.server");
        System.setProperty("loan.server", "http://127.0.0.1:1"); // 设置请求失败
        Config.SettingInfo = null;
        int toasts = ShadowToast.shownToastCount();
        Activity auth = Screens.start(new Intent(main, AuthActivity.class).putExtra("type", "personinfo"));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("loan.server", server);
        click(auth, R.id.panel_marriage);
        Screens.waitFor(() -> Config.SettingInfo != null);
        choose(auth, R.id.panel_marriage, R.id.btn_confirm);
        assertEquals("未婚", ((TextView) auth.findViewById(R.id.txt_marrriage)).getText().toString());
    }

    @Test
    public void photoWithoutStorageIsRefused() throws Exception {
        Activity main = authTab("13910000006");
        assertEquals("basic", tap(main, R.id.ll_card));
        Activity auth = Screens.next(main);
        Screens.waitFor(() -> auth.findViewById(R.id.btn_next) != null && Config.SettingInfo != null);
        File pictures = auth.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.delete() && pictures.createNewFile()); // 存储不可用：图片目录建不成
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.click(auth, R.id.ic_id_front);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("操作错误", ShadowToast.getTextOfLatestToast());
    }
}
