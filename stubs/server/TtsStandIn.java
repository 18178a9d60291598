// Stand-in for Baidu short-text speech synthesis (tsn.baidu.com POST text2audio, form tex (URL-
// encoded twice by the caller), tok, cuid, ctp, lan, per, aue) as TtsMain calls it: espeak-ng
// speaks tex in Mandarin (pitch chosen by per, so the roles' voices differ) and ffmpeg makes the
// MP3 that aue=3 asks for, answered as audio/mp3. Errors come back as JSON {err_no, err_msg, sn,
// idx} like Baidu's, which TtsMain tells apart by the missing "audio/" content type. A token that
// BackendStandIn did not hand out via api/third/baiduAccessKey gets err_no 502. Runs on 127.0.0.1.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class TtsStandIn {

    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final BackendStandIn backend;
    private final List<BackendStandIn.Request> requests = new CopyOnWriteArrayList<>();
    private final List<String> spoken = new CopyOnWriteArrayList<>();

    private TtsStandIn(BackendStandIn backend) throws IOException {
        this.backend = backend;
        server = Tools.loopbackServer("tts-stand-in", this::handle);
    }

    /** Starts on a free port of 127.0.0.1; tokens are checked against this backend's baiduAccessKey answers. */
    public static TtsStandIn start(BackendStandIn backend) throws IOException {
        TtsStandIn s = new TtsStandIn(backend);
        s.server.start();
        return s;
    }

    /** Base URL (trailing slash); TtsMain's TTS_URL becomes baseUrl() + "text2audio". */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public List<BackendStandIn.Request> requests() { return new ArrayList<>(requests); }

    public void clearRequests() { requests.clear(); }

    /** The texts synthesised so far, decoded, in order. */
    public List<String> spokenTexts() { return new ArrayList<>(spoken); }

    /** MP3 of text spoken by espeak-ng's Mandarin voice at a pitch derived from per. */
    public static byte[] synthesize(String text, int per) throws IOException {
        String pitch = String.valueOf(20 + Math.floorMod(per, 7) * 10);
        byte[] wav = Tools.run(Arrays.asList("espeak-ng", "-v", "zh", "-p", pitch, "--stdin", "--stdout"),
            text.getBytes(StandardCharsets.UTF_8), null);
        return Tools.run(Arrays.asList("ffmpeg", "-hide_banner", "-loglevel", "error", "-i", "-",
            "-codec:a", "libmp3lame", "-q:a", "5", "-f", "mp3", "-"), wav, null);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            requests.add(new BackendStandIn.Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body));
            if (!"POST".equals(ex.getRequestMethod()) || !"text2audio".equals(path)) {
                error(ex, 404, "not found");
                return;
            }
            Map<String, String> form = BackendStandIn.parseQuery(body);
            if (!backend.accessKeys().contains(form.getOrDefault("tok", ""))) {
                error(ex, 502, "access token invalid or no longer valid");
                return;
            }
            String text;
            int per;
            try {
                // The form decoding undid one of the caller's two encodings.
                text = URLDecoder.decode(form.getOrDefault("tex", ""), StandardCharsets.UTF_8);
                per = Integer.parseInt(form.getOrDefault("per", "0"));
            } catch (IllegalArgumentException e) {
                error(ex, 501, "input param error");
                return;
            }
            if (text.isBlank() || !"1".equals(form.get("ctp")) || form.getOrDefault("cuid", "").isEmpty() || !"3".equals(form.getOrDefault("aue", "3"))) {
                error(ex, 501, "input param error");
                return;
            }
            byte[] mp3 = synthesize(text, per);
            spoken.add(text);
            Tools.sendBytes(ex, 200, "audio/mp3", mp3);
        }
    }

    private static void error(HttpExchange ex, int errNo, String errMsg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", errNo);
        o.addProperty("err_msg", errMsg);
        o.addProperty("sn", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("idx", 1);
        BackendStandIn.send(ex, 200, JSON, o.toString());
    }
}
