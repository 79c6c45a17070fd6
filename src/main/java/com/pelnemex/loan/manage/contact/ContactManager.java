package com.pelnemex.loan.manage.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;

import com.pelnemex.loan.mvp.entity.ContactAuthPostItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录缓存：getAllContact 读出每个联系人的姓名和号码，读完给 handler 发 3，读不到发 -3；
 * 退出登录时 clearData 清空
 */
public class ContactManager {

    private static ContactManager instance;
    private final List<ContactAuthPostItemBean> persons = new ArrayList<>();

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public List<ContactAuthPostItemBean> getPersons() {
        return persons;
    }

    /**
     * 在后台线程调用：按号码逐条读取，一个联系人有几个号码就有几条
     */
    public void getAllContact(Context context, Handler handler) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                handler.sendEmptyMessage(-3);
                return;
            }
            List<ContactAuthPostItemBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                ContactAuthPostItemBean bean = new ContactAuthPostItemBean();
                bean.setNickName(cursor.getString(0));
                bean.setCellphone(cursor.getString(1));
                list.add(bean);
            }
            persons.clear();
            persons.addAll(list);
            handler.sendEmptyMessage(3);
        } catch (Exception e) {//没有通讯录权限
            e.printStackTrace();
            handler.sendEmptyMessage(-3);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void clearData() {
        persons.clear();
    }
}
