// 支付网关的替身（JDK com.sun.net.httpserver，只监听 127.0.0.1），应答支付 SDK token 签约流程的交易：
// signinit（9000，校验订单并发放 token）与 signapply（9001，凭 token 完成签约、发协议号）。
// 用自己的 RSA 密钥对解开 busi_encryption_area；请求带的公钥不是本网关的，就按 SDK 的换钥约定回
// ret_code 4444 和 pub_key，SDK 重发并存进 store。校验 SDK 的 MD5 签名。
// 状态：签约会话（token → 订单）与签约协议（卡号 → 签约结果）。
package com.zenbevio.secure.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class PayGateway {
    /** SDK 正式环境的加签密钥 */
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    private static final String[] ORDER_FIELDS = {"oid_partner", "user_id", "card_no", "acct_name", "id_no", "bind_mob"};
    private static PayGateway instance;

    private final HttpServer server;
    private final KeyPair keyPair;
    private final String pubKey;
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> agreements = new ConcurrentHashMap<>();
    private final AtomicLong agreeSeq = new AtomicLong();

    /** 每个类加载器只启动一个，并把系统属性 pay.server 指向自己 */
    public static synchronized PayGateway start() throws Exception {
        if (instance == null) {
            instance = new PayGateway();
            System.setProperty("pay.server", instance.url());
        }
        return instance;
    }

    private PayGateway() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        pubKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** 该卡号的签约结果，未签约为 null */
    public JSONObject agreement(String cardNo) {
        return agreements.get(cardNo);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(exchange.getRequestURI().getPath(), form(read(exchange.getRequestBody()))).toString();
        } catch (Exception e) {
            reply = "{\"ret_code\":\"999999\",\"ret_msg\":\"系统错误\"}";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> form) throws Exception {
        if (!pubKey.equals(form.get("pub_key"))) {
            return result("4444", "公钥已更新").put("pub_key", pubKey).put("ver_pub_key", "1.0");
        }
        JSONObject req = new JSONObject(decrypt(form.get("busi_encryption_area")));
        if (!sign(req).equals(req.optString("sign"))) {
            return result("1001", "签名验证失败");
        }
        if (path.endsWith("/signinit")) {
            return signInit(req);
        }
        if (path.endsWith("/signapply")) {
            return signApply(req);
        }
        return result("1005", "不支持的交易");
    }

    private JSONObject signInit(JSONObject req) throws JSONException {
        for (String field : ORDER_FIELDS) {
            if (req.optString(field).isEmpty()) {
                return result("1002", "缺少参数 " + field);
            }
        }
        JSONObject signed = agreements.get(req.getString("card_no"));
        if (signed != null && !(signed.getString("oid_partner").equals(req.getString("oid_partner"))
                && signed.getString("user_id").equals(req.getString("user_id")))) {
            return result("1004", "该银行卡已被其他用户签约");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, req);
        return result("0000", "交易成功").put("token", token);
    }

    private JSONObject signApply(JSONObject req) throws JSONException {
        JSONObject order = sessions.remove(req.optString("token"));
        if (order == null) {
            return result("1003", "token 无效或已使用");
        }
        JSONObject notify = result("0000", "签约成功")
                .put("no_agree", String.format("%012d", agreeSeq.incrementAndGet()));
        for (String field : ORDER_FIELDS) {
            notify.put(field, order.getString(field));
        }
        agreements.put(order.getString("card_no"), notify);
        return result("0000", "交易成功").put("sign_notify", notify);
    }

    private static JSONObject result(String code, String msg) throws JSONException {
        return new JSONObject().put("ret_code", code).put("ret_msg", msg);
    }

    /** 除 sign 外的非空参数按名排序，k=v&...&key=密钥 的 MD5 */
    private static String sign(JSONObject req) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = req.keys(); keys.hasNext(); ) {
            String name = keys.next();
            String value = req.optString(name, "");
            if (!"sign".equals(name) && !value.isEmpty()) {
                sorted.put(name, value);
            }
        }
        StringBuilder content = new StringBuilder();
        sorted.forEach((name, value) -> content.append(name).append('=').append(value).append('&'));
        content.append("key=").append(SIGN_KEY);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private String decrypt(String area) throws Exception {
        byte[] data = Base64.getDecoder().decode(area);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += 256) {
            out.write(cipher.doFinal(data, i, Math.min(256, data.length - i)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
