// Stand-in for the app's own backend (the server behind MMKV "baseUrl" / "funcBaseUrl"): serves
// the paths the code calls through BaseServerAPI, the chat and mod_tools ServerAPI/ApiService,
// the aliyun ServerAPI, the two policy pages and the online-service page, answering in the shapes the app's beans parse
// (ResultBean {code,data,msg}, ResultResBean {code,res,msg} for login). Runs on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Codes, user ids, device ids, tokens, feedback and config are all held in fields of one instance
 * and are lost when it stops. adData and funcData rebuild their JSON on every request, so each
 * answer reflects what the setters last changed.
 */
public final class BackendStandIn {

    /** One request as received. */
    public static final class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method; this.path = path; this.query = query; this.body = body;
        }

        /** The decoded query parameters. */
        public Map<String, String> params() { return parseQuery(query); }

        @Override public String toString() { return method + " " + path + (query == null ? "" : "?" + query) + " " + body; }
    }

    /** One ad scene, serialised with the field names of com.fentetix.common.model.AdItem. */
    public static final class AdItem {
        public String ad_code_id = "";
        public int ad_type;
        public boolean status;
        public String scene_alias = "";
        public String scene_name = "";
        public String ad_space_name = "";
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> userIds = new ConcurrentHashMap<>();
    private final Map<String, String> deviceIds = new ConcurrentHashMap<>();
    private final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    private final List<String> sensitiveWords = new CopyOnWriteArrayList<>(Arrays.asList("赌博", "毒品", "诈骗"));
    private final Map<String, Long> aiTokens = new ConcurrentHashMap<>();
    private final List<String> accessKeys = new CopyOnWriteArrayList<>();
    private int nextUserId = 10001;
    private int nextErrorId = 1;

    // Start-up config the app caches in MMKV (see InitConfig / PreConfigFactory's callers).
    private final Map<String, AdItem> scenes = new LinkedHashMap<>();
    private final Map<String, Integer> funcStatus = new LinkedHashMap<>();
    private volatile String adAppId = "5000001";
    private volatile String adAppName = "测试应用";
    private volatile String icpNum = "京ICP备00000000号-1";
    private volatile int appStatus = 0;
    private volatile boolean showAllAd = true;
    private volatile boolean initAd = true;
    private volatile int black = 0;
    private volatile String servicePhone = "400-000-0000";
    private volatile String ossEndpoint = "oss-cn-hangzhou.aliyuncs.com";

    private BackendStandIn() throws IOException {
        String[][] defaults = {
            {"splashFirst", "1", "首次开屏"}, {"splashSecond", "1", "二次开屏"},
            {"exitSplashFirst", "1", "退出开屏一"}, {"exitSplashSecond", "1", "退出开屏二"},
            {"mainInsert", "2", "首页插屏"}, {"mainInsertSecond", "2", "首页插屏二"},
            {"tabSwitch", "2", "切换标签插屏"}, {"detailOpenInsert", "2", "详情进入插屏"},
            {"detailBackInsert", "2", "详情返回插屏"}, {"reward", "5", "激励视频"},
            {"wordReward", "5", "报告激励视频"},
        };
        // Ad code ids are made-up consecutive numbers, from splashFirst 100000001 to wordReward
        // 100000011, and no ad network issued them.
        int code = 100000001;
        for (String[] d : defaults) {
            AdItem item = new AdItem();
            item.ad_code_id = String.valueOf(code++);
            item.ad_type = Integer.parseInt(d[1]);
            item.status = true;
            item.scene_alias = d[0];
            item.scene_name = d[2];
            item.ad_space_name = d[2];
            scenes.put(d[0], item);
        }
        funcStatus.put("isOpenUmeng", 1);

        server = Tools.loopbackServer("backend-stand-in", this::handle);
    }

    /** Starts a stand-in on a free port of 127.0.0.1. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn s = new BackendStandIn();
        s.server.start();
        return s;
    }

    /** Base URL with the trailing slash Retrofit and Constant's policy URLs need. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    // ---- test hooks ----

    public List<Request> requests() { return new ArrayList<>(requests); }

    public void clearRequests() { requests.clear(); }

    /** The code the last sendCode "SMS" carried to this phone, or null. */
    public String smsCode(String phone) { return smsCodes.get(phone); }

    /** Stored feedback bodies (pkg_name, channel, oaid, mobile, content). */
    public List<JsonObject> feedbacks() { return new ArrayList<>(feedbacks); }

    /** The live word list api/sensitive/check matches against; tests may add or remove words. */
    public List<String> sensitiveWords() { return sensitiveWords; }

    /** True if api/third/baiduAIToken handed out this token and it has not expired. */
    public boolean isValidAiToken(String token) {
        Long expires = token == null ? null : aiTokens.get(token);
        return expires != null && expires > System.currentTimeMillis();
    }

    /** Tokens handed out by api/third/baiduAccessKey (for the image-classify service). */
    public List<String> accessKeys() { return new ArrayList<>(accessKeys); }

    public void setShowAllAd(boolean on) { showAllAd = on; }

    public void setInitAd(boolean on) { initAd = on; }

    public void setBlack(int isBlack) { black = isBlack; }

    /** 1 = under review: the app turns all ads off. */
    public void setAppStatus(int status) { appStatus = status; }

    /** appId must be numeric: AdData.app_info.csj_app_id is an Int. */
    public void setAdApp(String appId, String appName) { adAppId = appId; adAppName = appName; }

    public synchronized void setSceneStatus(String sceneAlias, boolean status) { scene(sceneAlias).status = status; }

    /** Replaces (or adds) a scene's ad item. */
    public synchronized void setScene(String sceneAlias, String adCodeId, int adType, boolean status) {
        AdItem item = scene(sceneAlias);
        item.ad_code_id = adCodeId;
        item.ad_type = adType;
        item.status = status;
    }

    public synchronized void setFuncStatus(String sceneAlias, int status) { funcStatus.put(sceneAlias, status); }

    public void setServicePhone(String phone) { servicePhone = phone; }

    /** Endpoint the STS answer names (host or http://host:port of an object-storage stand-in). */
    public void setOssEndpoint(String endpoint) { ossEndpoint = endpoint; }

    private AdItem scene(String alias) {
        return scenes.computeIfAbsent(alias, a -> {
            AdItem item = new AdItem();
            item.scene_alias = a;
            item.scene_name = a;
            item.ad_space_name = a;
            return item;
        });
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new Request(method, path, query, body));
            Map<String, String> q = parseQuery(query);
            JsonObject in = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();

            switch (path) {
                case "privacy-policy/app-client":
                    html(ex, "隐私政策", q);
                    return;
                case "privacy-agreement/app-client":
                    html(ex, "用户协议", q);
                    return;
                case "feedback/index":
                    // The online-service page (QiyuConfig's feedback URL, MMKV "serviceUrl").
                    html(ex, "在线客服", q);
                    return;
                case "api/app/preInitApp":
                case "api/app/analyzeInfo":
                    json(ex, ok(JsonNull.INSTANCE));
                    return;
                case "api/app/info":
                    json(ex, ok(appInfo()));
                    return;
                case "api/config/getAdConfig/v2":
                    json(ex, ok(adData()));
                    return;
                case "api/config/getFuncConfig":
                    json(ex, ok(funcData()));
                    return;
                case "api/config/getFeedbackConfig": {
                    JsonObject d = new JsonObject();
                    d.addProperty("service_phone", servicePhone);
                    json(ex, ok(d));
                    return;
                }
                case "api/app/deviceData":
                    json(ex, ok(device(in)));
                    return;
                case "api/adEvent/submitEvent":
                    // startEvent (StartEventLog, carries api_version) reads a device id back;
                    // submitEvent (EventLog) reads a String.
                    json(ex, ok(in.has("api_version") ? device(in) : JsonNull.INSTANCE));
                    return;
                case "api/log/uploadAdError": {
                    JsonObject d = new JsonObject();
                    synchronized (this) { d.addProperty("id", nextErrorId++); }
                    json(ex, ok(d));
                    return;
                }
                case "api/login/sendCode":
                    sendCode(ex, in);
                    return;
                case "api/login/submit":
                    login(ex, in);
                    return;
                case "api/feedback/submit":
                    if (str(in, "content").isEmpty()) {
                        json(ex, result(400, JsonNull.INSTANCE, "反馈内容不能为空"));
                    } else {
                        feedbacks.add(in);
                        json(ex, ok(JsonNull.INSTANCE));
                    }
                    return;
                case "api/oss/sts":
                    json(ex, ok(sts(in)));
                    return;
                case "api/third/baiduAIToken": {
                    // The token is random and no Baidu service accepts it; only isValidAiToken
                    // recognizes it, for 24 hours. expire_time is formatted in this JVM's default
                    // zone, so BaiduToken reads the right instant only when the device uses the
                    // same zone.
                    String token = "24." + hex(16) + "." + (System.currentTimeMillis() / 1000);
                    long expires = System.currentTimeMillis() + 24L * 3600 * 1000;
                    aiTokens.put(token, expires);
                    JsonObject d = new JsonObject();
                    d.addProperty("access_token", token);
                    // BaiduToken parses this with "yyyy-MM-dd HH:mm:ss" in the device's zone.
                    d.addProperty("expire_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(expires)));
                    json(ex, ok(d));
                    return;
                }
                case "api/third/baiduAccessKey": {
                    // These keys never expire. They are only kept in a list, which AsrStandIn
                    // checks its token against.
                    String token = "24." + hex(16) + ".ak";
                    accessKeys.add(token);
                    JsonObject d = new JsonObject();
                    d.addProperty("access_token", token);
                    json(ex, ok(d));
                    return;
                }
                case "api/sensitive/check":
                    json(ex, ok(sensitive(q.getOrDefault("text", ""))));
                    return;
                default:
                    send(ex, 404, "application/json; charset=utf-8", GSON.toJson(result(404, JsonNull.INSTANCE, "not found")));
            }
        } catch (RuntimeException e) {
            // Any RuntimeException, for example a body that starts with { but is not valid JSON,
            // becomes HTTP 500 with the exception text in msg.
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(result(500, JsonNull.INSTANCE, String.valueOf(e))));
        }
    }

    private JsonObject appInfo() {
        JsonObject d = new JsonObject();
        d.addProperty("app_icp_num", icpNum);
        d.addProperty("app_name", adAppName);
        d.addProperty("csj_app_id", adAppId);
        d.addProperty("product_id", "1");
        d.addProperty("app_status", appStatus);
        return d;
    }

    /** The shape of com.fentetix.common.model.AdData. */
    private synchronized JsonObject adData() {
        JsonObject info = new JsonObject();
        info.addProperty("csj_app_id", Integer.parseInt(adAppId));
        info.addProperty("app_icp_num", icpNum);
        info.addProperty("app_name", adAppName);
        JsonObject d = new JsonObject();
        d.add("app_info", info);
        d.add("ad_list", GSON.toJsonTree(new ArrayList<>(scenes.values())));
        d.addProperty("ad_all_status", showAllAd);
        d.addProperty("version", "1");
        d.addProperty("is_black", black);
        d.addProperty("is_init_ad", initAd);
        return d;
    }

    /** The shape of com.fentetix.common.model.FuncData. */
    private synchronized JsonObject funcData() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : funcStatus.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("scene_alias", e.getKey());
            item.addProperty("scene_name", e.getKey());
            item.addProperty("scene_uuid", UUID.nameUUIDFromBytes(e.getKey().getBytes(StandardCharsets.UTF_8)).toString());
            item.addProperty("status", e.getValue());
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("version", "1");
        return d;
    }

    /** AppDevices: one id per device (android_id, else oaid), kept across calls. */
    private JsonObject device(JsonObject in) {
        String key = str(in, "android_id");
        if (key.isEmpty()) key = str(in, "oaid");
        // A device with neither android_id nor oaid gets the empty key, so all such devices share
        // one id. The first key seen gets D100000.
        String id = deviceIds.computeIfAbsent(key, k -> "D" + (100000 + deviceIds.size()));
        JsonObject d = new JsonObject();
        d.addProperty("device_id", id);
        return d;
    }

    private void sendCode(HttpExchange ex, JsonObject in) throws IOException {
        String phone = str(in, "phone");
        if (!phone.matches("1\\d{10}")) {
            json(ex, result(400, JsonNull.INSTANCE, "手机号格式错误"));
            return;
        }
        // LoginActivity only submits codes of exactly 6 digits.
        smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        json(ex, result(200, JsonNull.INSTANCE, "验证码已发送"));
    }

    private void login(HttpExchange ex, JsonObject in) throws IOException {
        String phone = str(in, "phone");
        String code = str(in, "code");
        // remove(phone, code) lets each code succeed only once. A wrong code leaves the stored one
        // in place, and attempts are not limited.
        if (code.isEmpty() || !smsCodes.remove(phone, code)) {
            JsonObject r = new JsonObject();
            r.addProperty("code", 1);
            r.add("res", JsonNull.INSTANCE);
            r.addProperty("msg", "验证码错误");
            json(ex, r);
            return;
        }
        int userId;
        // User ids come from a counter that restarts with each instance. The first phone to log in
        // gets 10001, the next gets 10002, and a phone keeps its id on later logins.
        synchronized (this) { userId = userIds.computeIfAbsent(phone, p -> nextUserId++); }
        JsonObject res = new JsonObject();
        res.addProperty("is_verify", false);
        res.addProperty("user_id", userId);
        res.addProperty("is_vip", false);
        res.addProperty("start_date", "");
        res.addProperty("expire_date", "");
        res.addProperty("token_id", hex(16));
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.add("res", res);
        r.addProperty("msg", "登录成功");
        json(ex, r);
    }

    /** STSModel: temporary keys for the requested bucket. */
    private JsonObject sts(JsonObject in) {
        int duration = in.has("duration") ? in.get("duration").getAsInt() : 3600;
        String bucket = str(in, "bucket").isEmpty() ? "fxwa-app" : str(in, "bucket");
        String pkg = str(in, "pkg_name").isEmpty() ? "app" : str(in, "pkg_name");
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject d = new JsonObject();
        // The keys and the security token are random hex that no STS service signed. expiration is
        // now plus duration seconds (3600 by default), in UTC.
        d.addProperty("accessKeyId", "STS." + hex(8));
        d.addProperty("accessKeySecret", hex(16));
        d.addProperty("bucket", bucket);
        d.addProperty("endpoint", ossEndpoint);
        d.addProperty("expiration", utc.format(new Date(System.currentTimeMillis() + duration * 1000L)));
        d.addProperty("regionId", "cn-hangzhou");
        d.addProperty("securityToken", hex(32));
        // AliyunManager appends the file name with no separator.
        d.addProperty("objectKey", pkg + "/");
        d.addProperty("stsEndpoint", "sts.cn-hangzhou.aliyuncs.com");
        return d;
    }

    /** SensitiveCheckData: is_sensitive plus [start, end) of each listed word found. */
    private JsonObject sensitive(String text) {
        JsonArray words = new JsonArray();
        for (String w : sensitiveWords) {
            if (w.isEmpty()) continue;
            // Plain substring search over the word list. Resuming at i + 1 also finds repeated and
            // overlapping hits, so 赌博赌博 gives [0,2] and [2,4].
            for (int i = text.indexOf(w); i >= 0; i = text.indexOf(w, i + 1)) {
                JsonArray span = new JsonArray();
                span.add(i);
                span.add(i + w.length());
                words.add(span);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_sensitive", words.size() > 0);
        d.add("words", words);
        return d;
    }

    /**
     * Every page gets the same short placeholder body, naming only the title and the escaped
     * pkg_name and channel query values, with no real policy or service text.
     */
    private static void html(HttpExchange ex, String title, Map<String, String> q) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
            + "<h1>" + title + "</h1><p>应用：" + esc(q.getOrDefault("pkg_name", "")) + "，渠道：" + esc(q.getOrDefault("channel", ""))
            + "</p><p>本页为" + title + "正文。</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", page);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject ok(JsonElement data) { return result(200, data, "success"); }

    private static JsonObject result(int code, JsonElement data, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.add("data", data);
        r.addProperty("msg", msg);
        return r;
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o));
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
