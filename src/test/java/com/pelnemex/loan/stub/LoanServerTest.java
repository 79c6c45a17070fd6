package com.pelnemex.loan.stub;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.GetCodePostEntity;
import com.pelnemex.loan.mvp.entity.LoginPostBean;
import com.pelnemex.loan.mvp.entity.LoginResultEntity;
import com.pelnemex.loan.mvp.entity.RegisterPostContentEntity;
import com.pelnemex.loan.mvp.entity.signbean.GetCodePostSignBean;
import com.pelnemex.loan.mvp.entity.signbean.LoginSignBean;
import com.pelnemex.loan.mvp.entity.signbean.RegisterPostSignBean;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Sign up with the SMS code, sign in, and a wrong password refused, posted through VolleyUtil to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoanServerTest {

    private RequestQueue queue;

    @Test
    public void signUpThenSignInAndWrongPasswordRefused() {
        LoanServer.start();
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        String phone = "13912345678", t = TimeUtils.getSignTime(System.currentTimeMillis());
        String no = com.pelnemex.loan.config.Config.BUSINESS_NUMBER;

        GetCodePostEntity code = new GetCodePostEntity();
        code.setCellphone(phone);
        code.setType("Register");
        code.setMerchantNo(no);
        code.setService(RequestUrl.CODE_ENUM);
        code.setTimestamp(t);
        code.setSignature(new GetCodePostSignBean(RequestUrl.CODE_ENUM, t, no, "Register", phone).getSign());
        assertNull(post(RequestUrl.ACTION_CODE, code)[1]);
        String sms = LoanServer.smsCode(phone, "Register");
        assertNotNull(sms);

        RegisterPostContentEntity reg = new RegisterPostContentEntity();
        reg.setCellphone(phone);
        reg.setVercode(sms);
        reg.setPassword("secret1");
        reg.setRefcode("");
        reg.setMerchantNo(no);
        reg.setService(RequestUrl.REGISTER_ENUM);
        reg.setTimestamp(t);
        reg.setDeviceType("Android");
        reg.setSignature(new RegisterPostSignBean(RequestUrl.REGISTER_ENUM, t, no, phone, sms, "secret1", "", "Android").getSign());
        assertNull(post(RequestUrl.ACTION_REGISTER, reg)[1]);

        String[] in = post(RequestUrl.ACTION_LOGIN, login(phone, "secret1"));
        LoginResultEntity user = new Gson().fromJson(in[0], LoginResultEntity.class);
        assertNotNull(user.getUserId());
        assertNotNull(user.getToken());

        assertEquals("密码错误", post(RequestUrl.ACTION_LOGIN, login(phone, "secret2"))[1]);
    }

    private static LoginPostBean login(String phone, String psw) {
        String t = TimeUtils.getSignTime(System.currentTimeMillis());
        LoginPostBean entity = new LoginPostBean();
        entity.setService(RequestUrl.LOGIN_ENUM);
        entity.setMerchantNo(com.pelnemex.loan.config.Config.BUSINESS_NUMBER);
        entity.setTimestamp(t);
        entity.setCellphone(phone);
        entity.setPassword(psw);
        entity.setSignature(new LoginSignBean(RequestUrl.LOGIN_ENUM, t, com.pelnemex.loan.config.Config.BUSINESS_NUMBER, phone, psw).getSign());
        return entity;
    }

    /** Posts through VolleyUtil.getCommonPost; returns {success content, failure message}. */
    private String[] post(String action, final Object entity) {
        final String[] r = new String[2];
        final boolean[] done = new boolean[1];
        VolleyUtil.getCommonPost(RuntimeEnvironment.getApplication(), "test",
                com.pelnemex.loan.config.Config.getUrl() + action, new VolleyUtil.VolleyResponse() {
                    public void onSuccess(String content) {
                        r[0] = content;
                        done[0] = true;
                    }

                    public void onFailure(String msg) {
                        r[1] = msg;
                        done[0] = true;
                    }

                    public void onTimeOut(String msg) {
                        onFailure(msg);
                    }

                    public Map<String, String> setHead() {
                        return HeaderUtil.makeNoSignHeader();
                    }

                    public String setJsonParams() {
                        return new Gson().toJson(entity);
                    }

                    public void setStringParams(Map<String, String> params) {
                    }
                }, queue);
        Screens.waitFor(() -> done[0]);
        return r;
    }
}
