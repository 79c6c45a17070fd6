package com.pelnemex.loan.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelnemex.loan.R;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.mvp.entity.ContactAuthPostItemBean;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.AuthActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.pelnemex.loan.Screens.click;
import static com.pelnemex.loan.Screens.signedIn;
import static com.pelnemex.loan.Screens.start;
import static com.pelnemex.loan.Screens.type;
import static com.pelnemex.loan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 4-5: emergency contacts with the address book, and phone / QQ / WeChat auth. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAuthTest {

    /** The phone book: rows of the contacts provider's phone table (name, number). */
    public static class PhoneBook extends ContentProvider {
        static final String[][] ROWS = {{"张三", "139 1090 0011"}, {"李四", "021-62345678"},
                {"王五", "12345"}, {"Tom & Jerry's", "13910900012"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] row : ROWS) c.addRow(row);
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsPickedFromAddressBookAreSubmittedAndBookUploaded() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        String phone = "13910900001";
        Activity main = signedIn(phone, "pw123456");
        authTab(main);
        Activity auth = start(new Intent(main, AuthActivity.class).putExtra("type", "contacts"));
        waitFor(() -> Config.SettingInfo != null);
        click(auth, R.id.panel_person1_relatinship);
        confirmPopup();  // 父母
        click(auth, R.id.panel_person2_relatinship);
        confirmPopup();  // 朋友
        pick(auth, R.id.btn_go_to_contact1, "张三");
        pick(auth, R.id.btn_go_to_contact2, "李四");

        type(auth, R.id.edt_person1_name, "");
        click(auth, R.id.btn_next);
        assertEquals("未填写第一联系人姓名，请填写", ShadowToast.getTextOfLatestToast());
        assertEquals("WaittingSubmit", LoanServer.authState(phone, "contact"));

        type(auth, R.id.edt_person1_name, "张三");
        Thread.sleep(600);  // the button drops taps within 500 ms
        click(auth, R.id.btn_next);
        waitFor(auth::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject c = new JSONObject(LoanServer.saved(phone, "contact"));
        assertEquals("张三/1/13910900011/李四/1/02162345678", c.getString("realName1") + "/" + c.getString("relationship1") + "/"
                + c.getString("cellPhone1") + "/" + c.getString("realName2") + "/" + c.getString("relationship2") + "/" + c.getString("cellPhone2"));
        assertEquals("Success", LoanServer.authState(phone, "contact"));
        JSONArray book = new JSONArray(LoanServer.saved(phone, "addressBook"));
        assertEquals(4, book.length());
        assertTrue(book.toString().contains("Tom & Jerry's"));
    }

    @Test
    public void phoneQqAndWechatFromAuthTab() throws Exception {
        String phone = "13910900002";
        Activity main = signedIn(phone, "pw123456");
        authTab(main);
        Activity a = tile(main, R.id.ll_phone_auth);
        type(a, R.id.edt_psw, "886622");
        click(a, R.id.chb_agreement);
        click(a, R.id.btn_comfirm);
        waitFor(a::isFinishing);
        Activity q = tile(main, R.id.ll_qq);
        type(q, R.id.edt_qq, "123456789");
        click(q, R.id.btn_comfirm);
        waitFor(q::isFinishing);
        Activity w = tile(main, R.id.ll_wechat);
        type(w, R.id.edt_wechat, "wx_zhang3");
        click(w, R.id.btn_comfirm);
        waitFor(w::isFinishing);

        JSONObject extra = new JSONObject(LoanServer.saved(phone, "extra"));
        assertTrue(extra.getBoolean("cellphoneOperatorSecretSaved"));
        assertEquals("123456789", extra.getString("qq"));
        assertEquals("wx_zhang3", extra.getString("weChat"));
        // back on the auth tab, reloaded from the server, the three tiles show as done
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0).performClick();
        authTab(main);
        waitFor(() -> background(main, R.id.iv_wechat) == R.drawable.ic_wechat_press);
        assertEquals(R.drawable.ic_phone_auth, background(main, R.id.iv_phone_auth));
        assertEquals(R.drawable.ic_qq_press, background(main, R.id.iv_qq));
        assertEquals(R.drawable.ic_wechat_press, background(main, R.id.iv_wechat));
    }

    /** Opens the 认证 tab and waits for the auth info it loads. */
    private static void authTab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        waitFor(() -> Config.allUserAuthInfoEntity != null);
    }

    private static Activity tile(Activity main, int id) {
        click(main, id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static int background(Activity a, int id) {
        View v = a.findViewById(id);
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static void confirmPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> !popup.isShowing());
    }

    /** Opens the contact picker, taps the named contact and hands its answer back to the form. */
    private static void pick(Activity auth, int button, String name) {
        click(auth, button);
        Intent request = shadowOf(auth).getNextStartedActivity();
        Activity picker = start(request);
        ListView list = picker.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        int at = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String n = ((ContactAuthPostItemBean) adapter.getItem(i)).getNickName();
            assertTrue("a number VerifyUtil rejects is not offered", !"王五".equals(n));
            if (n.equals(name)) at = i;
        }
        assertEquals(3, adapter.getCount());
        list.performItemClick(null, at, at);
        assertTrue(picker.isFinishing());
        shadowOf(auth).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
