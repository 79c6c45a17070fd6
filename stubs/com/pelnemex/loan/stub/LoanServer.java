// 借款服务器的小型替身（本机 127.0.0.1、临时端口，JDK 自带 com.sun.net.httpserver）。
// 应答 POST {base}/api/v1/service/do?name=<方法名>（RequestUrl 中各界面会调用的方法），数据全部来自内存状态；
// 按 BaseSignBean / BaseAuthSignBean 的算法校验 signature；另外提供它自己的帮助、协议页面和支付页。
// LoanServer.start() 启动并把系统属性 loan.server 指向自己（Config.getUrl()/getWebUrl() 读它）。
package com.pelnemex.loan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelnemex.loan.config.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LoanServer {

    /** 每个方法签名的字段（service、timestamp、merchantNo 之外）；以 @ 开头的方法用 BaseAuthSignBean（含 userId，密钥为 用户key.商户key）。 */
    private static final Map<String, String> SIGNED = new HashMap<>();

    static {
        String[] t = {
                "smsauth", "type,cellphone", "signup", "cellphone,vercode,password,refcode,deviceType",
                "signin", "cellphone,password", "restpassword", "cellphone,password,vercode",
                "@changepassword", "oldPassword,newPassword", "@userinfo.allinfo.get", "", "@userinfo.config.get", "",
                "@userinfo.idcard.auth", "realName,idCard",
                "@userinfo.bank.auth", "bankCode,bankName,bankAccountNo,bankRealName,bankIdCard,bankCellPhone,deviceType",
                "@userinfo.bank.auth.confirm", "",
                "@userinfo.base.auth", "realName,idCard,cellphone,graduationSchool,graduationYear,education,marriage,residenceCity,"
                        + "residenceAddress,occupation,companyName,companyCity,companyPhone,companyAddress,companyPosition,salary",
                "@userinfo.contact.auth", "realName1,relationship1,cellPhone1,realName2,relationship2,cellPhone2",
                "userinfo.addressbook.upload", "contacts", "@userinfo.extra.auth", "cellphoneOperatorSecret,weChat,qq",
                "@credit.balance", "", "product.list", "page,pageSize", "paymenttype.list", "",
                "@order.add", "productId", "@order.add.confirm", "orderId,deviceType,deviceNo",
                "@order.list", "page,pageSize", "@order.details", "orderId",
                "@order.repay", "orderId,payTypeId,callback", "@order.continue", "orderId,payTypeId,callback",
                "@message.list", "page,pageSize", "complainttype.list", "", "@complaint.add", "complaintTypeId",
                "@feedbak.add", "", "appsettings", "", "merchant.info.get", "", "@loanagreement.info.get", "orderId"};
        for (int i = 0; i < t.length; i += 2) SIGNED.put(t[i], t[i + 1]);
    }

    private static HttpServer server;
    private static String base;
    private static long seq = 1000;
    private static final SecureRandom RND = new SecureRandom();

    /** 手机号 -> 用户；短信验证码 类型:手机号 -> 验证码。 */
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> sms = new HashMap<>();
    private static final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    private static final Map<String, JSONObject> pays = new HashMap<>();
    private static final JSONArray products = new JSONArray();
    private static final JSONObject choices = new JSONObject();
    private static final JSONArray complaintTypes = new JSONArray();
    private static final JSONArray payTypes = new JSONArray();
    /** 收到的投诉与意见反馈（请求体原样），供测试读取。 */
    public static final List<JSONObject> complaints = new ArrayList<>();
    public static final List<JSONObject> feedbacks = new ArrayList<>();
    public static String merchantName = "快借商户", merchantPhone = "400-000-1234";

    static class User {
        String id, phone, password, token, oldToken;
        float credit = 2000;
        Map<String, String> state = new HashMap<>();
        JSONObject idCard = new JSONObject(), baseInfo = new JSONObject(), bank = new JSONObject(),
                contact = new JSONObject(), extra = new JSONObject(), pendingBank;
        String idCardFailedReason = "", allInfoFailedReason = "";
        JSONArray addressBook = new JSONArray(), messages = new JSONArray();
        Map<String, byte[]> images = new HashMap<>();
    }

    /** 在 127.0.0.1 的临时端口启动（已启动则直接返回端口），并设置系统属性 loan.server。 */
    public static synchronized int start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            server.createContext("/", LoanServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            seed();
        }
        System.setProperty("loan.server", base);
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** 开一个新账户（注册成功时的状态）；测试与启动也用它准备已注册的用户。 */
    public static synchronized void addUser(String phone, String password) {
        User p = new User();
        p.id = String.valueOf(++seq);
        p.phone = phone;
        p.password = password;
        p.baseInfo = new JSONObject(java.util.Collections.singletonMap("cellphone", phone));
        for (String k : new String[]{"idCard", "bank", "baseInfo", "contact", "allInfo"}) p.state.put(k, "WaittingSubmit");
        users.put(phone, p);
        message(p, "注册成功", "欢迎注册" + merchantName);
    }

    /** 最近一次发给该手机号的验证码（type 为 Register 或 Reset），没有则为 null。 */
    public static synchronized String smsCode(String phone, String type) {
        return sms.get(type + ":" + phone);
    }

    /** 该用户某项认证的状态（idCard、bank、baseInfo、contact、allInfo），用户不存在为 null。 */
    public static synchronized String authState(String phone, String item) {
        User u = users.get(phone);
        return u == null ? null : u.state.get(item);
    }

    /** 认证已全部通过的用户（省去逐个认证界面）：各项状态为 Success，授信额度为 credit。 */
    public static synchronized void completeAuth(String phone, float credit) {
        User u = users.get(phone);
        for (String k : u.state.keySet()) u.state.put(k, "Success");
        u.credit = credit;
    }

    /** 该用户已提交的资料：contact（紧急联系人）、extra（拓展认证）或 addressBook（通讯录）的 JSON 文本，用户不存在为 null。 */
    public static synchronized String saved(String phone, String part) {
        User u = users.get(phone);
        return u == null ? null : String.valueOf("contact".equals(part) ? u.contact : "extra".equals(part) ? u.extra : u.addressBook);
    }

    /** 后台审核已提交（待审核）的基础认证：通过为 Success，否则为 Failed 并记下原因。 */
    public static synchronized void reviewAuth(String phone, boolean pass, String reason) {
        User u = users.get(phone);
        if (!"WaittingCheck".equals(u.state.get("allInfo"))) throw new IllegalStateException("基础认证未处于待审核：" + u.state.get("allInfo"));
        u.state.put("allInfo", pass ? "Success" : "Failed");
        u.allInfoFailedReason = pass ? "" : reason;
        message(u, "认证审核结果", pass ? "您的基础认证已通过审核" : "您的基础认证未通过审核：" + reason);
    }

    /** 后台审核待审核的订单：通过即放款（待还款，还款日 = 今天 + 借款天数），否则审核失败。 */
    public static synchronized void reviewOrder(long orderId, boolean pass) {
        JSONObject o = orders.get(orderId);
        try {
            if (!"WaittingCheck".equals(o.getString("state"))) throw new IllegalStateException("订单未处于待审核：" + o.getString("state"));
            if (!pass) {
                o.put("state", "CheckFailed");
            } else {
                long now = System.currentTimeMillis();
                o.put("state", "WaittingRepay").put("payDate", time(now))
                        .put("repayDate", time(now + o.getJSONObject("loanProduct").getLong("loanDays") * 86400000L));
            }
            message(byId(o.getString("ownerId")), "借款审核结果", pass ? "您的借款已放款，请按时还款" : "您的借款申请未通过审核");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 后台给该用户发一条站内消息（message.list 里可见）。 */
    public static synchronized void notice(String phone, String title, String content) {
        message(users.get(phone), title, content);
    }

    /** 准备数据：给该用户直接开一笔第 product 个产品的订单（已提交待审核，同 order.add + order.add.confirm），返回订单号；放款用 reviewOrder。 */
    public static synchronized long addOrder(String phone, int product) {
        try {
            return newOrder(users.get(phone), products.getJSONObject(product - 1), "WaittingCheck");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 准备数据：该用户已签约的银行卡（同 userinfo.bank.auth.confirm 成功后）。 */
    public static synchronized void bindCard(String phone, String bankName, String bankAccountNo) {
        User u = users.get(phone);
        try {
            u.bank = new JSONObject().put("bankName", bankName).put("bankAccountNo", bankAccountNo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        u.state.put("bank", "Success");
    }

    /** 准备数据：该用户的身份证认证已通过（同 userinfo.idcard.auth 成功后，无照片）。 */
    public static synchronized void passIdCard(String phone, String realName, String idCard) {
        User u = users.get(phone);
        try {
            u.idCard.put("realName", realName).put("idCard", idCard);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        u.state.put("idCard", "Success");
    }

    private static long newOrder(User u, JSONObject pr, String state) throws Exception {
        long id = ++seq;
        orders.put(id, new JSONObject().put("id", id).put("merchantId", 1).put("ownerId", Long.parseLong(u.id)).put("loanProduct", pr)
                .put("loanAmount", pr.getDouble("loanAmount")).put("actualPayAmount", pr.getDouble("auctualAmount"))
                .put("actualRepayAmount", 0).put("state", state).put("createTime", time(System.currentTimeMillis()))
                .put("continuationList", new JSONArray()).put("repaymentList", new JSONArray()).put("overdueList", new JSONArray()));
        return id;
    }

    /** 某订单当前的 JSON（与 order.details 的 data 相同），不存在为 null。 */
    public static synchronized JSONObject order(long orderId) {
        return orders.get(orderId);
    }

    private static void seed() {
        try {
            long id = 1;
            for (int amount : new int[]{500, 1000, 1500, 2000})
                for (int days : new int[]{7, 14}) {
                    products.put(new JSONObject().put("id", id++).put("type", "Normal").put("productName", amount + "元" + days + "天")
                            .put("loanAmount", amount).put("auctualAmount", amount * 0.9).put("loanDays", days)
                            .put("interestRate", 0.0005).put("creditQueryFeeRate", 0.03).put("managementFeeRate", 0.07)
                            .put("overdueFeeRate", 0.01).put("extraOverdueFeeRate", 0.02).put("extraOverdueFeeDays", 15)
                            .put("continuationFee", amount * 0.1).put("createTime", time(System.currentTimeMillis())));
                }
            String[][] c = {{"firstRelationship", "父母", "配偶", "子女"}, {"secondRelationship", "朋友", "同事", "同学"},
                    {"education", "高中及以下", "大专", "本科", "硕士及以上"}, {"marriage", "未婚", "已婚", "离异"},
                    {"occupation", "上班族", "个体户", "学生", "自由职业"}, {"salary", "3000以下", "3000-5000", "5000-10000", "10000以上"},
                    {"bank", "工商银行", "农业银行", "中国银行", "建设银行", "招商银行"}};
            String[] bankCodes = {"ICBC", "ABC", "BOC", "CCB", "CMB"};
            for (String[] list : c) {
                JSONArray a = new JSONArray();
                for (int i = 1; i < list.length; i++)
                    a.put(new JSONObject().put("text", list[i]).put("value", list[0].equals("bank") ? bankCodes[i - 1] : String.valueOf(i)));
                choices.put(list[0], a);
            }
            choices.put("area", new JSONArray("[{\"广东省\":[{\"深圳市\":[\"南山区\",\"福田区\"]},{\"广州市\":[\"天河区\",\"越秀区\"]}]},"
                    + "{\"北京市\":[{\"北京市\":[\"朝阳区\",\"海淀区\"]}]}]"));
            String[] types = {"催收问题", "放款问题", "还款问题", "其他"};
            for (int i = 0; i < types.length; i++) complaintTypes.put(new JSONObject().put("id", i + 1).put("name", types[i]));
            payTypes.put(new JSONObject().put("id", 1).put("displayName", "银行卡支付"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] out;
            String type = "text/html; charset=utf-8";
            synchronized (LoanServer.class) {
                if (path.endsWith("/v1/service/do")) {
                    String raw = read(ex.getRequestBody());
                    JSONObject body = new JSONObject(raw);
                    // 通讯录签名里的 contacts 是联系人列表发送时的 JSON 文本（App 用 Gson 写出），不按 org.json 重写的文本
                    if (body.opt("contacts") instanceof JSONArray)
                        body.put("contacts", new Gson().toJson(JsonParser.parseString(raw).getAsJsonObject().get("contacts")));
                    out = call(q.get("name"), body).toString().getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (path.equals("/pay/finish") && pays.containsKey(q.get("no"))) {
                    ex.getResponseHeaders().add("Location", finishPay(pays.get(q.get("no"))));
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                    return;
                } else if (path.equals("/img") && byId(q.get("u")) != null && byId(q.get("u")).images.containsKey(q.get("k"))) {
                    out = byId(q.get("u")).images.get(q.get("k"));
                    type = "image/jpeg";
                } else {
                    out = page(path, q);
                }
            }
            ex.getResponseHeaders().add("Content-Type", type);
            ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            if (out != null) ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        }
        ex.close();
    }

    private static JSONObject call(String name, JSONObject b) throws Exception {
        boolean auth = SIGNED.containsKey("@" + name);
        if (!auth && !SIGNED.containsKey(name)) return result("404", "未知的服务：" + name);
        User u = auth ? byId(b.optString("userId")) : null;
        if (auth && (u == null || u.token == null)) return result("401", "请先登录");
        if (!b.optString("signature").equals(sign(b, SIGNED.get(auth ? "@" + name : name), u == null ? null : u.token))) {
            if (u != null && u.oldToken != null && b.optString("signature").equals(sign(b, SIGNED.get("@" + name), u.oldToken)))
                return result("1002", "登录状态失效");
            return result("1001", "签名错误");
        }
        String phone = b.optString("cellphone");
        User p = users.get(phone);
        switch (name) {
            case "smsauth": {
                String type = b.optString("type");
                if ("Register".equals(type) && p != null) return result("1", "该手机号已注册");
                if ("Reset".equals(type) && p == null) return result("1", "该手机号未注册");
                sms.put(type + ":" + phone, String.format("%06d", RND.nextInt(1000000)));
                return ok("验证码已发送");
            }
            case "signup": {
                if (p != null) return result("1", "该手机号已注册");
                if (!useCode("Register", phone, b.optString("vercode"))) return result("1", "验证码错误");
                if (b.optString("password").length() < 6) return result("1", "密码至少6位");
                addUser(phone, b.optString("password"));
                return ok("注册成功");
            }
            case "signin": {
                if (p == null) return result("1", "该手机号未注册");
                if (!p.password.equals(b.optString("password"))) return result("1", "密码错误");
                p.oldToken = p.token;
                p.token = Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
                return ok("登录成功").put("userId", p.id).put("token", p.token).put("cellphone", p.phone);
            }
            case "restpassword": {
                if (p == null) return result("1", "该手机号未注册");
                if (!useCode("Reset", phone, b.optString("vercode"))) return result("1", "验证码错误");
                p.password = b.optString("password");
                return ok("密码已重置");
            }
            case "changepassword":
                if (!u.password.equals(b.optString("oldPassword"))) return result("1", "原密码错误");
                u.password = b.optString("newPassword");
                return ok("密码修改成功");
            case "userinfo.allinfo.get":
                return ok("").put("data", new JSONObject().put("idCard", u.idCard).put("baseInfo", u.baseInfo).put("bank", u.bank)
                        .put("contact", u.contact).put("extraInfo", u.extra).put("authState", new JSONObject(u.state)
                                .put("idCardFailedReason", u.idCardFailedReason).put("allInfoFailedReason", u.allInfoFailedReason)));
            case "userinfo.config.get":
                return ok("").put("data", choices);
            case "userinfo.idcard.auth": {
                copy(b, u.idCard, "realName,idCard");
                for (String k : new String[]{"frontImage", "reverseImage", "handImage"}) {
                    if (b.optString(k).isEmpty()) continue;
                    u.images.put(k, decode(b.optString(k)));
                    u.idCard.put(k, base + "/img?u=" + u.id + "&k=" + k);
                }
                boolean valid = idCardValid(b.optString("idCard"));
                u.state.put("idCard", valid ? "Success" : "Failed");
                u.idCardFailedReason = valid ? "" : "身份证号码有误";
                allInfo(u);
                return valid ? ok("身份认证成功") : result("1", "身份证号码有误");
            }
            case "userinfo.bank.auth": {
                u.pendingBank = copy(b, new JSONObject(), "bankCode,bankName,bankAccountNo,bankRealName,bankIdCard,bankCellPhone");
                String no = "T" + (++seq);
                u.pendingBank.put("signNo", no);
                JSONObject req = new JSONObject().put("user_id", u.id).put("no_order", no).put("oid_partner", Config.BUSINESS_NUMBER)
                        .put("card_no", b.optString("bankAccountNo")).put("acct_name", b.optString("bankRealName"))
                        .put("id_no", b.optString("bankIdCard")).put("bind_mob", b.optString("bankCellPhone"));
                return ok("").put("clientCheckReq", req.toString());
            }
            case "userinfo.bank.auth.confirm": {
                JSONObject resp = new JSONObject(b.optString("clientCheckResp", "{}"));
                if (u.pendingBank == null || !"0000".equals(resp.optString("ret_code")) || !u.id.equals(resp.optString("user_id"))
                        || !u.pendingBank.optString("bankAccountNo").equals(resp.optString("card_no"))) return result("1", "银行卡签约未完成");
                u.bank = u.pendingBank;
                u.pendingBank = null;
                u.state.put("bank", "Success");
                allInfo(u);
                return ok("银行卡认证成功");
            }
            case "userinfo.base.auth":
                copy(b, u.baseInfo, SIGNED.get("@userinfo.base.auth"));
                if (u.baseInfo.optString("cellphone").isEmpty()) u.baseInfo.put("cellphone", u.phone);
                u.state.put("baseInfo", "Success");
                allInfo(u);
                return copy(u.baseInfo, ok("个人信息已提交"), SIGNED.get("@userinfo.base.auth"));
            case "userinfo.contact.auth":
                copy(b, u.contact, SIGNED.get("@userinfo.contact.auth"));
                u.state.put("contact", "Success");
                allInfo(u);
                return ok("联系人已提交");
            case "userinfo.addressbook.upload": {
                User owner = byId(b.optString("userId"));
                if (owner == null) return result("1", "用户不存在");
                owner.addressBook = new JSONArray(b.optString("contacts", "[]"));
                return ok("通讯录已上传");
            }
            case "userinfo.extra.auth":
                copy(b, u.extra, "weChat,qq");
                if (!b.optString("cellphoneOperatorSecret").isEmpty()) u.extra.put("cellphoneOperatorSecretSaved", true);
                return ok("提交成功");
            case "credit.balance":
                return ok("").put("total", u.credit).put("used", used(u));
            case "product.list":
                return page(products, b).put("data", slice(products, b));
            case "paymenttype.list":
                return ok("").put("data", payTypes);
            case "order.add": {
                if (!"Success".equals(u.state.get("allInfo"))) return result("1", "请先完成基础认证");
                JSONObject pr = null;
                for (int i = 0; i < products.length(); i++)
                    if (products.getJSONObject(i).optString("id").equals(b.optString("productId"))) pr = products.getJSONObject(i);
                if (pr == null) return result("1", "产品不存在");
                if (pr.getDouble("loanAmount") > u.credit - used(u)) return result("1", "可用额度不足");
                return ok("订单已创建").put("orderId", String.valueOf(newOrder(u, pr, "Prepare")));
            }
            case "order.add.confirm": {
                JSONObject o = own(u, b);
                if (o == null || !"Prepare".equals(o.getString("state"))) return result("1", "订单不存在或已确认");
                o.put("state", "WaittingCheck").put("deviceType", b.optString("deviceType"));
                message(u, "借款申请已提交", "您申请的 " + o.get("loanAmount") + " 元借款正在审核");
                return ok("确认成功");
            }
            case "order.list": {
                JSONArray mine = new JSONArray();
                List<JSONObject> all = new ArrayList<>(orders.values());
                for (int i = all.size() - 1; i >= 0; i--)
                    if (all.get(i).getString("ownerId").equals(u.id))
                        mine.put(overdue(all.get(i)));
                return page(mine, b).put("data", slice(mine, b));
            }
            case "order.details": {
                JSONObject o = own(u, b);
                return o == null ? result("1", "订单不存在") : ok("").put("data", overdue(o));
            }
            case "order.repay":
            case "order.continue": {
                JSONObject o = own(u, b);
                if (o == null || !(overdue(o).getString("state").matches("WaittingRepay|BadDebt"))) return result("1", "该订单当前不能还款或续期");
                boolean renew = name.equals("order.continue");
                double fee = 0;
                JSONArray od = o.getJSONArray("overdueList");
                for (int i = 0; i < od.length(); i++) fee += od.getJSONObject(i).getDouble("overdueFee") + od.getJSONObject(i).getDouble("extraOverdueFee");
                double amount = (renew ? o.getJSONObject("loanProduct").getDouble("continuationFee") : o.getDouble("loanAmount")) + fee;
                String no = (renew ? "C" : "R") + (++seq);
                String html = "<html><body><h3>" + (renew ? "续期" : "还款") + "支付</h3><p>订单 " + o.get("id") + "，应付 " + amount
                        + " 元</p><a href=\"" + base + "/pay/finish?no=" + no + "\">确认支付</a></body></html>";
                JSONObject pay = new JSONObject().put("id", seq).put("no", no).put("orderId", o.get("id")).put("renew", renew)
                        .put("payAmount", amount).put("overdueFee", fee).put("extraOverdueFee", 0)
                        .put("continuationFee", renew ? amount - fee : 0).put("callback", b.optString("callback")).put("html", html);
                pays.put(no, pay);
                return ok("").put("data", new JSONObject().put("id", seq).put("loanOrderId", o.get("id")).put("payAmount", amount)
                        .put(renew ? "continuationOrderNo" : "repaymentOrderNo", no).put("state", "WaittingPay")
                        .put("paymentInfo", new JSONObject().put("content", html)));
            }
            case "message.list":
                return page(u.messages, b).put("data", slice(u.messages, b));
            case "complainttype.list":
                return ok("").put("data", complaintTypes);
            case "complaint.add":
                complaints.add(b);
                return ok("投诉已提交");
            case "feedbak.add":
                if (b.optString("content").isEmpty()) return result("1", "反馈内容不能为空");
                feedbacks.add(b);
                return ok("反馈已提交");
            case "appsettings":
                return ok("").put("data", new JSONObject().put("USER_AGREEMENT_URL", base + "/page/agreement")
                        .put("USER_HELPCENTER_URL", base + "/page/help").put("USER_LOAN_AGREEMENT_URL", base + "/page/loan")
                        .put("TELECOMMUNICATION_AGREEMENT_URL", base + "/page/telecom"));
            case "merchant.info.get":
                return ok("").put("merchantNo", Config.BUSINESS_NUMBER).put("name", merchantName).put("telephone", merchantPhone);
            default:
                return result("404", "未知的服务：" + name);
        }
    }

    /** 支付页的“确认支付”：记下还款或续期，返回要跳转的回调地址（请求里带来的 Config.PayCallBackUrl）。 */
    private static String finishPay(JSONObject pay) throws Exception {
        JSONObject o = orders.get(pay.getLong("orderId"));
        if (!pay.optBoolean("done") && o.getString("state").matches("WaittingRepay|BadDebt")) {
            pay.put("done", true);
            String now = time(System.currentTimeMillis());
            JSONObject rec = new JSONObject().put("id", pay.get("id")).put("loanOrderId", o.get("id")).put("paymentTypeId", 1)
                    .put("payAmount", pay.get("payAmount")).put("overdueFee", pay.get("overdueFee")).put("extraOverdueFee", 0)
                    .put("state", "Success").put("createTime", now);
            User u = byId(o.getString("ownerId"));
            if (pay.getBoolean("renew")) {
                long due = Math.max(parse(o.getString("repayDate")), System.currentTimeMillis());
                o.getJSONArray("continuationList").put(rec.put("continuationOrderNo", pay.get("no")).put("continuationFee", pay.get("continuationFee")));
                o.put("state", "WaittingRepay").put("overdueList", new JSONArray())
                        .put("repayDate", time(due + o.getJSONObject("loanProduct").getLong("loanDays") * 86400000L));
                message(u, "续期成功", "订单 " + o.get("id") + " 已续期，新的还款日 " + o.getString("repayDate"));
            } else {
                o.getJSONArray("repaymentList").put(rec.put("repaymentOrderNo", pay.get("no")));
                o.put("state", "Repaid").put("actualRepayAmount", pay.get("payAmount")).put("repaidDate", now);
                message(u, "还款成功", "订单 " + o.get("id") + " 已还清");
            }
        }
        return pay.getString("callback");
    }

    /** 服务器自己的网页：帮助中心、用户协议、借款协议（带订单时校验签名并列出该订单）、运营商授权协议、支付页。 */
    private static byte[] page(String path, Map<String, String> q) throws Exception {
        String body;
        switch (path) {
            case "/page/help":
                body = "<h3>帮助中心</h3><p>" + merchantName + " 客服电话：" + merchantPhone + "</p><p>借款额度：" + products.getJSONObject(0).get("loanAmount")
                        + " 至 " + products.getJSONObject(products.length() - 1).get("loanAmount") + " 元</p>";
                break;
            case "/page/agreement":
                body = "<h3>用户注册协议</h3><p>" + merchantName + "（商户号 " + Config.BUSINESS_NUMBER + "）与用户之间的注册协议。</p>";
                break;
            case "/page/telecom":
                body = "<h3>运营商授权协议</h3><p>用户授权" + merchantName + "查询其运营商数据。</p>";
                break;
            case "/page/loan": {
                body = "<h3>借款协议</h3>";
                JSONObject o = q.containsKey("orderId") ? orders.get(Long.valueOf(q.get("orderId"))) : null;
                if (o != null) {
                    User u = byId(q.get("userId"));
                    JSONObject b = new JSONObject(q).put("service", "loanagreement.info.get");
                    if (u == null || u.token == null || !o.getString("ownerId").equals(u.id)
                            || !q.getOrDefault("signature", "").equals(sign(b, SIGNED.get("@loanagreement.info.get"), u.token)))
                        body += "<p>签名错误</p>";
                    else
                        body += "<p>借款人：" + u.idCard.optString("realName") + "（" + u.phone + "）</p><p>借款金额：" + o.get("loanAmount")
                                + " 元，到账金额：" + o.get("actualPayAmount") + " 元，借款期限：" + o.getJSONObject("loanProduct").get("loanDays") + " 天</p>";
                }
                break;
            }
            case "/pay":
                if (!pays.containsKey(q.get("no"))) return null;
                return pays.get(q.get("no")).getString("html").getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** 与 BaseSignBean/BaseAuthSignBean 相同：按键名排序的非空 键=值&，末尾 key=商户key（登录后为 用户key.商户key），MD5 后大小写互换（即大写十六进制）。 */
    private static String sign(JSONObject b, String fields, String userKey) throws Exception {
        Map<String, String> m = new TreeMap<>();
        List<String> keys = new ArrayList<>(java.util.Arrays.asList("service", "timestamp", "merchantNo"));
        if (userKey != null) keys.add("userId");
        if (!fields.isEmpty()) keys.addAll(java.util.Arrays.asList(fields.split(",")));
        for (String k : keys) if (!b.optString(k).isEmpty()) m.put(k, b.optString(k));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        s.append("key=").append(userKey == null ? "" : userKey + ".").append(Config.BUSINESS_KEY);
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", x));
        return hex.toString().toUpperCase();
    }

    private static JSONObject result(String code, String msg) throws Exception {
        return new JSONObject().put("resultCode", code).put("resultMessage", msg);
    }

    private static JSONObject ok(String msg) throws Exception {
        return result("0", msg);
    }

    private static User byId(String id) {
        for (User u : users.values()) if (u.id.equals(id)) return u;
        return null;
    }

    private static JSONObject own(User u, JSONObject b) throws Exception {
        JSONObject o = b.optString("orderId").matches("\\d+") ? orders.get(Long.valueOf(b.optString("orderId"))) : null;
        return o != null && o.getString("ownerId").equals(u.id) ? o : null;
    }

    private static boolean useCode(String type, String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(type + ":" + phone))) return false;
        sms.remove(type + ":" + phone);
        return true;
    }

    /** 四项基础认证都已提交（且身份证通过）后，总状态进入待审核。 */
    private static void allInfo(User u) {
        boolean done = true;
        for (String k : new String[]{"idCard", "bank", "baseInfo", "contact"}) done &= "Success".equals(u.state.get(k));
        if (done && u.state.get("allInfo").matches("WaittingSubmit|Failed")) u.state.put("allInfo", "WaittingCheck");
    }

    private static double used(User u) throws Exception {
        double used = 0;
        for (JSONObject o : orders.values())
            if (o.getString("ownerId").equals(u.id) && o.getString("state").matches("WaittingCheck|WaittingPay|Paid|WaittingRepay|BadDebt"))
                used += o.getDouble("loanAmount");
        return used;
    }

    /** 过了还款日的待还订单成为逾期（BadDebt），逾期费按天数和产品费率计算。 */
    private static JSONObject overdue(JSONObject o) throws Exception {
        if (!o.getString("state").matches("WaittingRepay|BadDebt")) return o;
        long days = (System.currentTimeMillis() - parse(o.getString("repayDate"))) / 86400000L;
        if (days <= 0) return o;
        JSONObject p = o.getJSONObject("loanProduct");
        double amount = o.getDouble("loanAmount");
        long extraDays = Math.max(0, days - p.getLong("extraOverdueFeeDays"));
        o.put("state", "BadDebt").put("overdueList", new JSONArray().put(new JSONObject().put("id", o.get("id")).put("overdueDays", days)
                .put("overdueFee", amount * p.getDouble("overdueFeeRate") * days)
                .put("extraOverdueFee", amount * p.getDouble("extraOverdueFeeRate") * extraDays).put("createTime", time(System.currentTimeMillis()))));
        return o;
    }

    private static void message(User u, String title, String content) {
        try {
            u.messages.put(new JSONObject().put("id", ++seq).put("title", title).put("content", content).put("createTime", time(System.currentTimeMillis())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject page(JSONArray all, JSONObject b) throws Exception {
        int size = Math.max(1, b.optInt("pageSize", 10));
        return ok("").put("page", Math.max(1, b.optInt("page", 1))).put("pageSize", size).put("total", all.length())
                .put("totalPage", (all.length() + size - 1) / size);
    }

    private static JSONArray slice(JSONArray all, JSONObject b) throws Exception {
        int size = Math.max(1, b.optInt("pageSize", 10)), from = (Math.max(1, b.optInt("page", 1)) - 1) * size;
        JSONArray a = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) a.put(all.get(i));
        return a;
    }

    private static JSONObject copy(JSONObject from, JSONObject to, String fields) throws Exception {
        for (String k : fields.split(",")) if (from.has(k)) to.put(k, from.optString(k));
        return to;
    }

    /** 18 位身份证号的校验码。 */
    private static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static byte[] decode(String s) {
        try {
            return java.util.Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return s.getBytes(StandardCharsets.UTF_8);
        }
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static long parse(String s) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        String s = b.toString("UTF-8").trim();
        return s.isEmpty() ? "{}" : s;
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
