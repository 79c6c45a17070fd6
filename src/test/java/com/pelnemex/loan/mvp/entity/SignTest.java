package com.pelnemex.loan.mvp.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.signbean.GetMessageSignBean;
import com.pelnemex.loan.mvp.entity.signbean.RegisterPostSignBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

/**
 * The JSON body a post bean sends carries the signature the server recomputes from that body:
 * fields sorted by name, empty ones left out, then "key=" and the key, MD5, hex in upper case.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @After
    public void tearDown() {
        // USER_KEY is static. Clearing it keeps later tests in the same JVM from signing with the
        // token.
        Config.USER_KEY = "";
    }

    /** What the server checks: the signature over the body's own fields. */
    private static String serverSign(JsonObject body, String key) throws Exception {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            // The signature is never part of its own input.
            if (!"signature".equals(e.getKey())) {
                // TreeMap sorts names by String order, which is case-sensitive, so "pageSize"
                // comes after "page".
                fields.put(e.getKey(), e.getValue().getAsString());
            }
        }
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Empty values are skipped, but "key=" is always appended. {page:"2", userId:"42"}
            // gives "page=2&userId=42&key=K".
            if (!e.getValue().isEmpty()) {
                s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        s.append("key=").append(key);
        // The MD5 input is the UTF-8 bytes of the joined string.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes("UTF-8"));
        // %032x keeps leading zeros, so the result is always 32 hex digits. The 1 makes the digest
        // read as positive.
        return String.format("%032x", new BigInteger(1, md5)).toUpperCase();
    }

    @Test
    public void loggedInPageBodyIsSignedWithTokenAndBusinessKey() throws Exception {
        Config.USER_KEY = "tok123";
        // The sign bean must get the same values the post bean sends, or the server's
        // recomputation differs. page and pageSize go in as ints, but the body carries "2" and
        // "10".
        GetMessageSignBean sign = new GetMessageSignBean(RequestUrl.MESSAGE_LIST_ENUM, "20240101120000", Config.BUSINESS_NUMBER, "42", 2, 10);
        GetMessagePostBean entity = new GetMessagePostBean();
        entity.setUserId("42");
        entity.setSignature(sign.getSign());
        entity.setTimestamp("20240101120000");
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setService(RequestUrl.MESSAGE_LIST_ENUM);
        entity.setPage("2");
        entity.setPageSize("10");

        JsonObject body = new JsonParser().parse(new Gson().toJson(entity)).getAsJsonObject();
        assertEquals("message.list", body.get("service").getAsString());
        assertEquals("42", body.get("userId").getAsString());
        assertEquals("2", body.get("page").getAsString());
        assertEquals("10", body.get("pageSize").getAsString());
        // A logged-in call is signed with the token, ".", then the business key.
        assertEquals(serverSign(body, "tok123." + Config.BUSINESS_KEY), body.get("signature").getAsString());
    }

    @Test
    public void emptyValueIsSentButLeftOutOfTheSign() throws Exception {
        RegisterPostSignBean sign = new RegisterPostSignBean(RequestUrl.REGISTER_ENUM, "20240101120000", Config.BUSINESS_NUMBER,
                "13800138000", "123456", "secret", "", "Android");
        RegisterPostContentEntity entity = new RegisterPostContentEntity();
        entity.setCellphone("13800138000");
        entity.setVercode("123456");
        entity.setPassword("secret");
        entity.setRefcode("");
        entity.setMerchantNo(Config.BUSINESS_NUMBER);
        entity.setService(RequestUrl.REGISTER_ENUM);
        entity.setTimestamp("20240101120000");
        entity.setSignature(sign.getSign());
        entity.setDeviceType("Android");

        JsonObject body = new JsonParser().parse(new Gson().toJson(entity)).getAsJsonObject();
        assertEquals("", body.get("refcode").getAsString());
        // Nine fields, counting the empty refcode and the signature: refcode is sent but not
        // signed.
        assertEquals(9, body.size());
        assertEquals(serverSign(body, Config.BUSINESS_KEY), body.get("signature").getAsString());
    }
}
