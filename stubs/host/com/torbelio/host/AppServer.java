// Stand-in for the app's own server (the base URL AppSession.getBaseUrl() points at): a small HTTP
// server on 127.0.0.1 for the sapi/ and index.php endpoints of com.torbelio.network.api.ApiService.
// Accounts, tokens, verification codes, web resources, visits, version records, feature lists,
// messages, feedback tickets and device bindings are kept in memory; every answer is read from them.
//
// Envelope (common.models.ResultBean): {"code", "msg", "data"}; 200 = success with msg "success"
// (MessageViewModel tests msg), 601 = token unknown or logged out (ResultObserver clears the session),
// 602 = wrong password or code, 600 = missing field, 604 = body is not JSON, 606 = no token
// (ErrorMessages). Codes outside 600-606 (404 not found, 409 already taken) reach the user with msg
// as sent. Update checks use common.models.UpdateBean instead: {"status": 0, "msg", "result"}.
// Request bodies are the JSON of common.bean.BaseTokenBean {token}, BaseDataRequestBean {data} and
// BaseTokenDataBean {token, data} (plus BaseRequestBean's appkey/sign/ver, not checked: the key is a
// placeholder). JSON keys of answers follow the bean fields (@SerializedName where the bean has one);
// for beans missing from the tree the key is the getter's name without "get", lower-camel:
// SignInRespBean {token, portrait, userName, gender}, GetUserNameBean {username}, GetUserGenderBean
// {gender}, EmailVerificationRespBean / ModifyBindingEmailRespBean {email}, ModifyBindingMobileRespBean
// {mobile}, RefreshWebResourceRespBean {resourcelist: [{type, url}]}, VisitInformationRespBean
// {status}, GetDeviceDetailRespBean / BindingDeviceItemBean {deviceId, deviceName, deviceSn},
// MessageBean {userMessageResponseBeanList: [{message, messageBody}]} (+ id, read, createtime, which
// DetailsBean carries too). Request keys likewise: account, password, mobile, email, verification,
// username, device_code, device_sn, device_id, deviceType, deviceCode, id.
// It is also the avatar bucket (BaiduBceStorage's endpoint setting, storageEndpoint()): a PUT under
// storage/ keeps the object and answers its MD5 as the ETag; a GET hands it back.
package com.torbelio.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer implements AutoCloseable {
    public static final int OK = 200, PARAM_NULL = 600, UNAUTHED = 601, AUTH_FAILED = 602,
            JSON_ERROR = 604, TOKEN_NULL = 606, NOT_FOUND = 404, TAKEN = 409;

    /** An account as the server keeps it; tests read it through the getters. */
    public static final class Account {
        private final int id;
        private final String account;
        private String salt, hash, userName, email = "", mobile = "", portrait = "", membership = "";
        private int gender, channel, ugrade;
        private long memberStart, memberEnd;

        Account(int id, String account) {
            this.id = id;
            this.account = account;
            this.userName = account;
        }

        public int getId() { return id; }
        public String getAccount() { return account; }
        public String getUserName() { return userName; }
        public String getEmail() { return email; }
        public String getMobile() { return mobile; }
        public String getPortrait() { return portrait; }
        public int getGender() { return gender; }
        public boolean checkPassword(String password) { return hash != null && hash.equals(hash(salt, password)); }
    }

    private static final class Device {
        String id, sn, name;
        int code;
        Account owner;
    }

    private static final class Message {
        int id;
        String deviceCode, title, body;
        boolean read;
        long time;
    }

    private static final class Ticket {
        int workOrderId, status;
        String submitter, reply = "";
        JsonObject params;
        long time;
    }

    /** Refusal carried to the envelope. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** token -> account; a null account is a guest token from createToken. */
    private final Map<String, Account> tokens = new HashMap<>();
    /** e-mail address or mobile number -> the code last sent to it. */
    private final Map<String, String> codes = new HashMap<>();
    /** addresses that passed verifybyemail and may reset the password once. */
    private final Set<String> verifiedEmails = new HashSet<>();
    private final Map<String, String> webResources = new LinkedHashMap<>();
    private final List<JsonObject> visits = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** path under storage/ -> object put there */
    private final Map<String, byte[]> objects = new HashMap<>();
    private JsonObject appVersion;
    private final Map<Integer, JsonObject> firmware = new HashMap<>();
    private final Map<Integer, JsonArray> features = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, String> deviceModels = new HashMap<>();
    private int nextId = 10001;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        for (String type : new String[]{"agreement", "privacy", "faq", "mall"}) {
            webResources.put(type, baseUrl() + "web/" + type);
        }
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    /** The object storage endpoint of the avatar supplier ("baidubce" in modifyportrait's answer). */
    public String storageEndpoint() {
        return baseUrl() + "storage/baidubce";
    }

    /** The object a storage URL names, or null. */
    public synchronized byte[] storedObject(String url) {
        return objects.get(url.substring(baseUrl().length() - 1));
    }

    /** "http://127.0.0.1:PORT/", the form Retrofit's baseUrl takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    //region state for tests
    public synchronized Account createAccount(String account, String password) {
        Account a = newAccount(account);
        setPassword(a, password);
        return a;
    }

    public synchronized Account account(String account) {
        return accounts.get(account);
    }

    public synchronized boolean isTokenValid(String token) {
        return tokens.containsKey(token);
    }

    /** The code last sent to this e-mail address or mobile number and not yet used, or null. */
    public synchronized String verificationCode(String address) {
        return codes.get(address.trim().toLowerCase());
    }

    public synchronized void setMembership(String account, String name, long startSeconds, long endSeconds) {
        Account a = accounts.get(account);
        a.membership = name;
        a.memberStart = startSeconds;
        a.memberEnd = endSeconds;
    }

    public synchronized void setWebResource(String type, String url) {
        webResources.put(type, url);
    }

    public synchronized List<JsonObject> visits() {
        return new ArrayList<>(visits);
    }

    /** The version the app update check answers with; the APK bytes are served from files/. */
    public synchronized void setAppVersion(String version, String info, byte[] apk, boolean mustUpdate) {
        String name = "app-" + version + ".apk";
        files.put(name, apk);
        appVersion = new JsonObject();
        appVersion.addProperty("version", version);
        appVersion.addProperty("info", info);
        appVersion.addProperty("file", baseUrl() + "files/" + name);
        appVersion.addProperty("sign", md5(apk));
        appVersion.addProperty("mustUpdate", mustUpdate);
    }

    /** The firmware for one device type; minAppVersion (or null) is the app version it needs. */
    public synchronized void setFirmware(int type, String version, String info, byte[] ota, String minAppVersion) {
        String name = "firmware-" + type + "-" + version + ".ota";
        files.put(name, ota);
        JsonObject f = new JsonObject();
        f.addProperty("firmwareVersion", version);
        f.addProperty("info", info);
        f.addProperty("file", baseUrl() + "files/" + name);
        f.addProperty("sign", md5(ota));
        f.addProperty("appVersion", minAppVersion);
        firmware.put(type, f);
    }

    /** One entry of DeviceFeatureConfig.featureList.features for a device type. */
    public synchronized void addFeature(int deviceType, String appVersion, String firmwareVersion, boolean autoGain, boolean autoPro) {
        JsonObject flags = new JsonObject();
        flags.addProperty("autoGain", autoGain);
        flags.addProperty("autoPro", autoPro);
        JsonObject entry = new JsonObject();
        entry.addProperty("appVersion", appVersion);
        entry.addProperty("firmwareVersion", firmwareVersion);
        entry.addProperty("updateTime", now());
        entry.add("feature", flags);
        features.computeIfAbsent(deviceType, k -> new JsonArray()).add(entry);
    }

    /** A message for one phone (deviceCode = DeviceUtils.getDeviceUniqueId) or, with null, for all. */
    public synchronized int addMessage(String deviceCode, String title, String body) {
        Message m = new Message();
        m.id = nextId++;
        m.deviceCode = deviceCode;
        m.title = title;
        m.body = body;
        m.time = now();
        messages.add(m);
        return m.id;
    }

    public synchronized boolean isMessageRead(int id) {
        return message(id).read;
    }

    /** Tickets as the history endpoint lists them, each with the parameters it was submitted with. */
    public synchronized List<JsonObject> tickets() {
        List<JsonObject> list = new ArrayList<>();
        for (Ticket t : tickets) {
            JsonObject o = ticketJson(t);
            o.add("params", t.params.deepCopy());
            list.add(o);
        }
        return list;
    }

    public synchronized void replyTicket(int workOrderId, String reply) {
        for (Ticket t : tickets) {
            if (t.workOrderId == workOrderId) {
                t.reply = reply;
                t.status = 1;
            }
        }
    }

    /** The model name binddevice records for a device code (BindDeviceBean.device_code). */
    public synchronized void setDeviceModel(int code, String name) {
        deviceModels.put(code, name);
    }

    /** Serial numbers bound to the account. */
    public synchronized List<String> boundDevices(String account) {
        List<String> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner.account.equals(account)) list.add(d.sn);
        }
        return list;
    }
    //endregion

    //region HTTP
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        synchronized (this) {
            if (path.startsWith("/storage/") && ex.getRequestMethod().equals("PUT")) {
                objects.put(path, body);
                ex.getResponseHeaders().set("ETag", md5(body));
                out = new byte[0];
            } else if (objects.containsKey(path)) {
                out = objects.get(path);
                type = "application/octet-stream";
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
            } else if (path.startsWith("/web/") && webResources.containsKey(path.substring(5))) {
                out = ("<html><body><h1>" + path.substring(5) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                JsonElement answer;
                try {
                    answer = route(path, query(ex.getRequestURI().getRawQuery()), body);
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    status = 500;
                    answer = envelope(500, String.valueOf(e), null);
                }
                if (answer == null) {
                    status = 404;
                    answer = envelope(NOT_FOUND, "no such endpoint: " + path, null);
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(String path, JsonObject query, byte[] raw) {
        JsonObject body = parse(raw);
        JsonObject data = obj(body, "data");
        switch (path) {
            // account sign
            case "/sapi/sign/createToken": return ok(json("token", issueToken(null)));
            case "/sapi/sign/register": return ok(register(data));
            case "/sapi/sign/login": return ok(login(data));
            case "/sapi/sign/logout": logout(body); return ok(null);
            case "/index.php": return indexPhp(query, body);
            // verification codes
            case "/sapi/verify/smsverification": {
                String mobile = need(data, "mobile");
                return ok(sendCode(mobile, byMobile(mobile) != null));
            }
            case "/sapi/verify/emailverification":
                // Sends a code; with a code in the request it checks it instead, as verifybyemail
                // (BindEmailFragment2 posts its check to this method's name).
                if (!str(data, "verification").isEmpty()) return ok(verifyEmail(data));
                return ok(sendCode(need(data, "email"), byEmail(need(data, "email")) != null));
            case "/sapi/verify/resetpswemailverify": {
                String email = need(data, "email");
                if (byEmail(email) == null) throw new Fail(NOT_FOUND, "no account is bound to this e-mail");
                return ok(sendCode(email, true));
            }
            case "/sapi/member/verifybyemail": return ok(verifyEmail(data));
            case "/sapi/member/modifyuserloginpswbyemail": return ok(resetPassword(data));
            // member
            case "/sapi/member/bindingemail": return ok(bindAddress(user(body), data, "email"));
            case "/sapi/member/bindingmobile": return ok(bindAddress(user(body), data, "mobile"));
            case "/sapi/member/modifyuserloginpsw": {
                Account a = user(body);
                setPassword(a, need(data, "password"));
                return ok(json("sabineid", String.valueOf(a.id), "username", a.userName));
            }
            case "/sapi/member/modifyusername": {
                Account a = user(body);
                a.userName = need(data, "username");
                return ok(json("username", a.userName));
            }
            case "/sapi/member/modifyportrait": return ok(modifyPortrait(user(body), data));
            case "/sapi/member/userinfo": return ok(json("user", userJson(user(body))));
            case "/sapi/member/accountsecurity": {
                Account a = user(body);
                return ok(json("user", json("sabineid", String.valueOf(a.id), "username", a.userName,
                        "mobile", a.mobile, "email", a.email, "bindingdevice", devicesOf(a).size())));
            }
            case "/sapi/member/usercenter": return ok(userCenter(user(body)));
            case "/sapi/member/membership": {
                Account a = user(body);
                return ok(json("user", json("sabineid", a.id, "username", a.userName, "ugrade", a.ugrade),
                        "membership", json("membership", a.membership, "start_time", a.memberStart, "end_time", a.memberEnd)));
            }
            // web resources, visits
            case "/sapi/webresource/resourcelist": return ok(resources(str(data, "type")));
            case "/sapi/log/saveUserVisitInfo": user(body); return ok(visit(data));
            case "/sapi/visit/visitinfo": return ok(visit(data));
            // updates and features
            case "/sapi/app/appUpdateNew": return update(appUpdate(query));
            case "/sapi/firmware/checkUpdate": return update(firmwareUpdate(query));
            case "/sapi/feature/getFeatureList": {
                int deviceType = integer(data, "deviceType");
                JsonArray list = features.getOrDefault(deviceType, new JsonArray());
                return ok(json("featureList", json("deviceType", deviceType, "features", list.deepCopy())));
            }
            // messages
            case "/sapi/usermessage/getUserMessageList": return ok(messageList(str(body, "deviceCode")));
            case "/sapi/usermessage/getUserMessageById": {
                Message m = message(integer(body, "id"));
                m.read = true;
                return ok(messageJson(m));
            }
            // feedback
            case "/sapi/customerservice/savecustomerservicequestioninfo":
                return ok(json("WorkOrderId", submit(body).workOrderId));
            case "/sapi/Question/question": return submitQuestion(body);
            case "/sapi/customerservice/getQuestionHistoryInfo": return ok(history(body));
            // devices
            case "/sapi/device/binddevice": return ok(bindDevice(user(body), data));
            case "/sapi/device/bindingdevices": {
                JsonArray list = new JsonArray();
                for (Device d : devicesOf(user(body))) list.add(deviceJson(d));
                return ok(json("devicelist", list));
            }
            case "/sapi/device/deviceinfo": return ok(deviceJson(ownDevice(user(body), data)));
            case "/sapi/device/releasebindingdevice": {
                Device d = ownDevice(user(body), data);
                devices.remove(d.id);
                return ok(deviceJson(d));
            }
            default: return null;
        }
    }
    //endregion

    //region account sign
    private JsonObject register(JsonObject data) {
        String account = need(data, "account");
        String password = need(data, "password");
        if (accounts.containsKey(account)) throw new Fail(TAKEN, "account already exists");
        Account a = newAccount(account);
        setPassword(a, password);
        return signAnswer(a, issueToken(a));
    }

    /**
     * Account and password (LoginFragment, AccountPasswordSignBean) answer AccountPasswordSignRespBean;
     * a third-party profile without password (LoginModel / UserCenterModel, login.beans.UserInfoBean
     * {account, userName, portrait, gender, registerChannels}) answers SignInRespBean and creates the
     * account on first sign-in through that channel.
     */
    private JsonObject login(JsonObject data) {
        String account = need(data, "account");
        Account a = accounts.get(account);
        if (data.has("password")) {
            if (a == null || !a.checkPassword(str(data, "password"))) {
                throw new Fail(AUTH_FAILED, "wrong account or password");
            }
            return signAnswer(a, issueToken(a));
        }
        int channel = integer(data, "registerChannels");
        if (a == null) {
            a = newAccount(account);
            a.channel = channel;
            if (!str(data, "userName").isEmpty()) a.userName = str(data, "userName");
            a.portrait = str(data, "portrait");
            a.gender = integer(data, "gender");
        } else if (a.hash != null || a.channel != channel) {
            throw new Fail(AUTH_FAILED, "account belongs to another sign-in channel");
        }
        return json("token", issueToken(a), "portrait", a.portrait, "userName", a.userName, "gender", a.gender);
    }

    private void logout(JsonObject body) {
        checkToken(body);
        tokens.remove(str(body, "token"));
    }

    /** index.php alone checks the token (NetworkApi.verifyToken*); app=member&act=member_gender sets the gender. */
    private JsonElement indexPhp(JsonObject query, JsonObject body) {
        String app = str(query, "app");
        if (app.isEmpty()) {
            checkToken(body);
            return ok(new JsonArray());
        }
        if (app.equals("member") && str(query, "act").equals("member_gender")) {
            Account a = user(body);
            a.gender = integer(body, "gender");
            return ok(json("gender", a.gender));
        }
        return null;
    }

    private JsonObject signAnswer(Account a, String token) {
        return json("token", token, "username", a.userName, "sabineid", String.valueOf(a.id),
                "membership", a.membership, "portrait", a.portrait);
    }

    private Account newAccount(String account) {
        if (accounts.containsKey(account)) throw new IllegalStateException("account exists: " + account);
        Account a = new Account(nextId++, account);
        accounts.put(account, a);
        return a;
    }

    private void setPassword(Account a, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        a.salt = hex(salt);
        a.hash = hash(a.salt, password);
    }

    private String issueToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = hex(b);
        tokens.put(token, a);
        return token;
    }

    private void checkToken(JsonObject body) {
        String token = str(body, "token");
        if (token.isEmpty()) throw new Fail(TOKEN_NULL, "token is null");
        if (!tokens.containsKey(token)) throw new Fail(UNAUTHED, "token is invalid or logged out");
    }

    /** The account behind the request's token. */
    private Account user(JsonObject body) {
        checkToken(body);
        Account a = tokens.get(str(body, "token"));
        if (a == null) throw new Fail(UNAUTHED, "guest token has no account");
        return a;
    }
    //endregion

    //region verification codes, e-mail and mobile
    private JsonObject sendCode(String address, boolean userExists) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(address.toLowerCase(), code);
        // the code reaches only the inbox or phone (verificationCode); the app sends back what the user types
        return json("userexist", userExists ? 1 : 0);
    }

    private void useCode(String address, String code) {
        if (!code.equals(codes.get(address.toLowerCase()))) throw new Fail(AUTH_FAILED, "wrong verification code");
        codes.remove(address.toLowerCase());
    }

    private JsonObject verifyEmail(JsonObject data) {
        String email = need(data, "email");
        useCode(email, need(data, "verification"));
        verifiedEmails.add(email.toLowerCase());
        return json("email", email);
    }

    /** Needs a code checked by verifybyemail before, or one sent along. */
    private JsonObject resetPassword(JsonObject data) {
        String email = need(data, "email");
        String password = need(data, "password");
        Account a = byEmail(email);
        if (a == null) throw new Fail(NOT_FOUND, "no account is bound to this e-mail");
        if (data.has("verification")) {
            useCode(email, str(data, "verification"));
        } else if (!verifiedEmails.remove(email.toLowerCase())) {
            throw new Fail(AUTH_FAILED, "e-mail is not verified");
        }
        setPassword(a, password);
        return json("sabineid", String.valueOf(a.id), "username", a.userName);
    }

    private JsonObject bindAddress(Account a, JsonObject data, String key) {
        String address = need(data, key);
        useCode(address, need(data, "verification"));
        Account holder = key.equals("email") ? byEmail(address) : byMobile(address);
        if (holder != null && holder != a) throw new Fail(TAKEN, key + " is bound to another account");
        if (key.equals("email")) a.email = address; else a.mobile = address;
        return json(key, address);
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) if (a.mobile.equals(mobile)) return a;
        return null;
    }
    //endregion

    //region member
    /** The avatar URL names where AvatarFragment uploaded the picture (supplier, bucket, file). */
    private JsonObject modifyPortrait(Account a, JsonObject data) {
        String file = need(data, "filename");
        a.portrait = baseUrl() + "storage/" + str(data, "cloudsupplier") + "/" + str(data, "bucketname") + "/" + file;
        return json("user", userJson(a));
    }

    private JsonObject userJson(Account a) {
        return json("sabineid", String.valueOf(a.id), "username", a.userName, "mobile", a.mobile, "email", a.email,
                "membership", a.membership, "ugrade", a.ugrade, "gender", a.gender, "portrait", a.portrait);
    }

    /** No shop is kept here, so balance and ubean stay 0; message = unread messages for every phone. */
    private JsonObject userCenter(Account a) {
        JsonObject user = userJson(a);
        int unread = 0;
        for (Message m : messages) if (m.deviceCode == null && !m.read) unread++;
        user.addProperty("message", unread);
        return json("user", user, "assets", json("balance", 0, "ubean", 0, "binding_devices", devicesOf(a).size()));
    }
    //endregion

    //region web resources, visits, updates
    /** type "*" or empty lists all (WebResourceService asks for "*"). */
    private JsonObject resources(String type) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : webResources.entrySet()) {
            if (type.isEmpty() || type.equals("*") || type.equalsIgnoreCase(e.getKey())) {
                list.add(json("type", e.getKey(), "url", e.getValue()));
            }
        }
        return json("resourcelist", list);
    }

    private JsonObject visit(JsonObject data) {
        JsonObject v = data.deepCopy();
        v.addProperty("time", now());
        visits.add(v);
        return json("status", "ok");
    }

    private JsonObject appUpdate(JsonObject query) {
        if (appVersion == null) return null;
        JsonObject r = appVersion.deepCopy();
        r.addProperty("hasUpdate", newer(str(r, "version"), str(query, "version")));
        return r;
    }

    private JsonObject firmwareUpdate(JsonObject query) {
        JsonObject f = firmware.get(integer(query, "type"));
        if (f == null) return null;
        JsonObject r = f.deepCopy();
        r.addProperty("hasUpdate", newer(str(r, "firmwareVersion"), str(query, "firmwareVersion")));
        r.addProperty("appNeedUpdate", !str(r, "appVersion").isEmpty() && newer(str(r, "appVersion"), str(query, "appVersion")));
        return r;
    }

    /** FirmwareUpgrader.isUpdateNeeded's rule: dotted numbers, a missing part counts as 0. */
    static boolean newer(String remote, String current) {
        if (current.isEmpty()) return true;
        if (remote.isEmpty()) return false;
        String[] c = current.split("\\."), r = remote.split("\\.");
        for (int i = 0; i < Math.max(c.length, r.length); i++) {
            int cv = i < c.length ? number(c[i]) : 0, rv = i < r.length ? number(r[i]) : 0;
            if (cv != rv) return rv > cv;
        }
        return false;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
    //endregion

    //region messages, feedback
    private JsonObject messageList(String deviceCode) {
        JsonArray list = new JsonArray();
        for (Message m : messages) {
            if (m.deviceCode == null || m.deviceCode.equals(deviceCode)) list.add(messageJson(m));
        }
        return json("userMessageResponseBeanList", list);
    }

    private Message message(int id) {
        for (Message m : messages) if (m.id == id) return m;
        throw new Fail(NOT_FOUND, "no such message");
    }

    private JsonObject messageJson(Message m) {
        return json("id", m.id, "message", m.title, "messageBody", m.body, "read", m.read, "createtime", m.time);
    }

    /**
     * No present caller builds the feedback parameters; the keys read are those of the history item
     * (content, questionType) plus the phone's deviceCode. A ticket belongs to the account of a valid
     * token in the parameters, else to the deviceCode; the history lists the tickets of the same owner.
     */
    private Ticket submit(JsonObject params) {
        Ticket t = new Ticket();
        t.workOrderId = nextId++;
        t.submitter = submitter(params);
        t.params = params.deepCopy();
        t.time = now();
        tickets.add(t);
        return t;
    }

    /** Answers models.resp.SubmitBean itself (no envelope), echoing what was submitted. */
    private JsonObject submitQuestion(JsonObject params) {
        Ticket t = submit(params);
        JsonObject r = json("id", t.workOrderId, "fbid", String.valueOf(t.workOrderId));
        for (String key : new String[]{"file", "app_version", "pack_name", "device_name", "firmware_version",
                "model", "system", "system_version"}) {
            r.addProperty(key, str(params, key));
        }
        return r;
    }

    private JsonObject history(JsonObject params) {
        String owner = submitter(params);
        JsonArray list = new JsonArray();
        for (Ticket t : tickets) if (t.submitter.equals(owner)) list.add(ticketJson(t));
        return json("questionResponseBeans", list);
    }

    private String submitter(JsonObject params) {
        Account a = tokens.get(str(params, "token"));
        return a != null ? "account:" + a.id : "device:" + str(params, "deviceCode");
    }

    private JsonObject ticketJson(Ticket t) {
        return json("id", t.workOrderId, "workOrderId", String.valueOf(t.workOrderId), "content", str(t.params, "content"),
                "questionType", integer(t.params, "questionType"), "createtime", t.time, "messageReply", t.reply,
                "status", t.status);
    }
    //endregion

    //region devices
    private JsonObject bindDevice(Account a, JsonObject data) {
        String sn = need(data, "device_sn");
        for (Device d : devices.values()) {
            if (d.sn.equals(sn)) {
                if (d.owner != a) throw new Fail(TAKEN, "device is bound to another account");
                return deviceJson(d);
            }
        }
        Device d = new Device();
        d.id = String.valueOf(nextId++);
        d.sn = sn;
        d.code = integer(data, "device_code");
        d.name = deviceModels.getOrDefault(d.code, String.valueOf(d.code));
        d.owner = a;
        devices.put(d.id, d);
        return deviceJson(d);
    }

    private Device ownDevice(Account a, JsonObject data) {
        Device d = devices.get(need(data, "device_id"));
        if (d == null || d.owner != a) throw new Fail(NOT_FOUND, "no such bound device");
        return d;
    }

    private List<Device> devicesOf(Account a) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) if (d.owner == a) list.add(d);
        return list;
    }

    private JsonObject deviceJson(Device d) {
        return json("deviceId", d.id, "deviceName", d.name, "deviceSn", d.sn, "deviceCode", d.code);
    }
    //endregion

    //region JSON helpers
    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(OK, "success", data);
    }

    /** UpdateBean envelope; no record gives a null result, which the checkers ignore. */
    private static JsonObject update(JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", result == null ? "no update record" : "success");
        o.add("result", result);
        return o;
    }

    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v == null ? null : v.toString());
        }
        return o;
    }

    private static JsonObject parse(byte[] raw) {
        String s = new String(raw, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(JSON_ERROR, "body is not a JSON object");
        }
    }

    private static JsonObject query(String raw) {
        JsonObject o = new JsonObject();
        if (raw == null) return o;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            o.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static String need(JsonObject o, String key) {
        String s = str(o, key);
        if (s.isEmpty()) throw new Fail(PARAM_NULL, key + " is empty");
        return s;
    }

    private static int integer(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex MD5, the sign FirmwareUpgrader compares with the downloaded file's MD5. */
    private static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
    //endregion
}
