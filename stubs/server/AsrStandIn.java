// Stand-in for Baidu short speech recognition (vop.baidu.com POST server_api, JSON body {format,
// rate, channel, cuid, token, len, speech: base64}) as AsrMain calls it: answers {err_no, err_msg,
// result:[text], corpus_no, sn}. No recogniser here: ffmpeg decodes the audio (pcm = raw 16 kHz
// 16-bit mono, else wav/amr/m4a) and the text says its duration and loudness, e.g.
// "语音 2.3 秒，音量 41 dB". Silence gets err_no 3301 (speech quality error) as Baidu answers it;
// AsrMain.parseResult throws on any err_no other than 0. A token that BackendStandIn did not hand
// out via api/third/baiduAccessKey gets 3302. Runs on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

public final class AsrStandIn {

    private static final Gson GSON = new Gson();
    private static final String JSON = "application/json; charset=utf-8";
    private static final List<String> FORMATS = Arrays.asList("pcm", "wav", "amr", "m4a");
    /** Peak amplitude (of 32767) at or below which the audio counts as silence. */
    private static final int SILENCE_PEAK = 100;

    private final HttpServer server;
    private final BackendStandIn backend;
    private final List<BackendStandIn.Request> requests = new CopyOnWriteArrayList<>();

    private AsrStandIn(BackendStandIn backend) throws IOException {
        this.backend = backend;
        server = Tools.loopbackServer("asr-stand-in", this::handle);
    }

    /** Starts on a free port of 127.0.0.1; tokens are checked against this backend's baiduAccessKey answers. */
    public static AsrStandIn start(BackendStandIn backend) throws IOException {
        AsrStandIn s = new AsrStandIn(backend);
        s.server.start();
        return s;
    }

    /** Base URL (trailing slash); AsrMain's URL becomes baseUrl() + "server_api". */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public List<BackendStandIn.Request> requests() { return new ArrayList<>(requests); }

    public void clearRequests() { requests.clear(); }

    /** The text this stand-in answers for 16 kHz 16-bit mono samples, or null for silence. */
    public static String textFor(short[] samples) {
        int peak = 0;
        double sum = 0;
        for (short s : samples) {
            peak = Math.max(peak, Math.abs(s));
            sum += (double) s * s;
        }
        if (peak <= SILENCE_PEAK) return null;
        double rms = Math.sqrt(sum / samples.length);
        return String.format(Locale.US, "语音 %.1f 秒，音量 %d dB", samples.length / 16000.0, Math.round(20 * Math.log10(rms)));
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            requests.add(new BackendStandIn.Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body));
            if (!"POST".equals(ex.getRequestMethod()) || !"server_api".equals(path)) {
                BackendStandIn.send(ex, 404, JSON, "{\"err_no\":404,\"err_msg\":\"not found\"}");
                return;
            }
            JsonObject req;
            byte[] speech;
            try {
                req = JsonParser.parseString(body).getAsJsonObject();
                speech = Base64.getDecoder().decode(req.get("speech").getAsString());
                if (speech.length == 0 || speech.length != req.get("len").getAsInt()) throw new IllegalArgumentException("len");
            } catch (RuntimeException e) {
                answer(ex, 3300, "param len error.", null);
                return;
            }
            if (!req.has("token") || !backend.accessKeys().contains(req.get("token").getAsString())) {
                answer(ex, 3302, "authentication failed.", null);
                return;
            }
            String format = req.has("format") ? req.get("format").getAsString() : "";
            if (!FORMATS.contains(format)) {
                answer(ex, 3312, "param format error.", null);
                return;
            }
            short[] samples;
            try {
                samples = decode(format, speech);
            } catch (IOException e) {
                answer(ex, 3309, "wav data error.", null);
                return;
            }
            if (samples.length > 60 * 16000) {
                answer(ex, 3308, "speech too long.", null);
                return;
            }
            String text = samples.length == 0 ? null : textFor(samples);
            if (text == null) {
                answer(ex, 3301, "speech quality error.", null);
            } else {
                answer(ex, 0, "success.", text);
            }
        }
    }

    /** ffmpeg to 16 kHz 16-bit little-endian mono. */
    private static short[] decode(String format, byte[] speech) throws IOException {
        Path in = Files.createTempFile("asr", "." + format);
        try {
            Files.write(in, speech);
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-loglevel", "error", "-nostdin"));
            if ("pcm".equals(format)) cmd.addAll(Arrays.asList("-f", "s16le", "-ar", "16000", "-ac", "1"));
            cmd.addAll(Arrays.asList("-i", in.toString(), "-f", "s16le", "-ar", "16000", "-ac", "1", "-"));
            byte[] pcm = Tools.run(cmd, null, null);
            short[] samples = new short[pcm.length / 2];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            }
            return samples;
        } finally {
            Files.deleteIfExists(in);
        }
    }

    private static void answer(HttpExchange ex, int errNo, String errMsg, String text) throws IOException {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        JsonObject o = new JsonObject();
        if (text != null) {
            o.addProperty("corpus_no", String.valueOf(6_000_000_000_000_000_000L + r.nextLong(1_000_000_000_000_000_000L)));
        }
        o.addProperty("err_msg", errMsg);
        o.addProperty("err_no", errNo);
        if (text != null) {
            JsonArray result = new JsonArray();
            result.add(text);
            o.add("result", result);
        }
        o.addProperty("sn", String.format("%012d%d", r.nextLong(1_000_000_000_000L), System.currentTimeMillis() / 1000));
        // Baidu answers errors with HTTP 200 too; ConnUtil throws on any other status.
        BackendStandIn.send(ex, 200, JSON, GSON.toJson(o));
    }
}
