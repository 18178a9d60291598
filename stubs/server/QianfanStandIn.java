// Stand-in for the Qianfan v2 chat-completions API (POST v2/chat/completions) that BdAIChat
// (plain JSON, reads choices[0].message.content) and BdAIStreamChat ("data: {json}" lines, reads
// choices[0].delta.content, stops at "data: [DONE]") call. No language model here: the answer is
// built from the request. Both callers refresh their token and retry on failure/401, so a Bearer
// token that BackendStandIn did not hand out via api/third/baiduAIToken gets 401. Runs on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class QianfanStandIn {

    private static final Gson GSON = new Gson();
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final BackendStandIn backend;
    private final List<BackendStandIn.Request> requests = new CopyOnWriteArrayList<>();

    private QianfanStandIn(BackendStandIn backend) throws IOException {
        this.backend = backend;
        server = Tools.loopbackServer("qianfan-stand-in", this::handle);
    }

    /** Starts on a free port of 127.0.0.1; tokens are checked against this backend's baiduAIToken answers. */
    public static QianfanStandIn start(BackendStandIn backend) throws IOException {
        QianfanStandIn s = new QianfanStandIn(backend);
        s.server.start();
        return s;
    }

    /** Base URL (trailing slash); the chat endpoint is baseUrl() + "v2/chat/completions". */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public List<BackendStandIn.Request> requests() { return new ArrayList<>(requests); }

    public void clearRequests() { requests.clear(); }

    /** The answer this stand-in gives to a request whose messages are as given. */
    public static String answerFor(JsonArray messages) {
        String last = null;
        int turns = 0;
        for (JsonElement m : messages) {
            JsonObject o = m.getAsJsonObject();
            if ("user".equals(o.get("role").getAsString())) {
                turns++;
                last = o.get("content").getAsString();
            }
        }
        if (last == null) return null;
        String firstLine = last.split("\r?\n", 2)[0];
        return "收到：" + firstLine + "（共" + last.codePointCount(0, last.length()) + "字，第" + turns + "轮）";
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            requests.add(new BackendStandIn.Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body));
            if (!"POST".equals(ex.getRequestMethod()) || !"v2/chat/completions".equals(path)) {
                BackendStandIn.send(ex, 404, JSON, error("not_found", "no such endpoint"));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            if (!backend.isValidAiToken(token)) {
                BackendStandIn.send(ex, 401, JSON, error("invalid_iam_token", "IAM Certification failed"));
                return;
            }
            JsonObject req;
            String answer;
            try {
                req = JsonParser.parseString(body).getAsJsonObject();
                answer = answerFor(req.getAsJsonArray("messages"));
            } catch (RuntimeException e) {
                req = null;
                answer = null;
            }
            if (answer == null) {
                BackendStandIn.send(ex, 400, JSON, error("invalid_argument", "messages must hold a user message"));
                return;
            }
            // The model name is echoed without being checked, whereas Qianfan rejects a model it
            // does not serve; other parameters such as temperature have no effect here.
            String model = req.has("model") ? req.get("model").getAsString() : "";
            String id = "as-" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            long created = System.currentTimeMillis() / 1000;
            boolean stream = req.has("stream") && req.get("stream").getAsBoolean();
            if (stream) {
                stream(ex, id, created, model, answer);
            } else {
                JsonObject message = new JsonObject();
                message.addProperty("role", "assistant");
                message.addProperty("content", answer);
                JsonObject choice = new JsonObject();
                choice.addProperty("index", 0);
                choice.add("message", message);
                choice.addProperty("finish_reason", "stop");
                // No usage field with token counts is added, here or in the streamed chunks,
                // unlike Qianfan's answers, which carry one.
                JsonObject r = head(id, "chat.completion", created, model);
                r.add("choices", one(choice));
                BackendStandIn.send(ex, 200, JSON, GSON.toJson(r));
            }
        }
    }

    /** Server-sent events: the answer in a few delta chunks, then [DONE]. */
    private static void stream(HttpExchange ex, String id, long created, String model, String answer) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        int[] cps = answer.codePoints().toArray();
        int parts = Math.min(4, cps.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < parts; i++) {
                int from = cps.length * i / parts, to = cps.length * (i + 1) / parts;
                JsonObject delta = new JsonObject();
                delta.addProperty("content", new String(cps, from, to - from));
                JsonObject choice = new JsonObject();
                choice.addProperty("index", 0);
                choice.add("delta", delta);
                if (i == parts - 1) choice.addProperty("finish_reason", "stop");
                JsonObject chunk = head(id, "chat.completion.chunk", created, model);
                chunk.add("choices", one(choice));
                out.write(("data: " + GSON.toJson(chunk) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject head(String id, String object, long created, String model) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("object", object);
        r.addProperty("created", created);
        r.addProperty("model", model);
        return r;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String error(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.addProperty("type", "invalid_request_error");
        JsonObject r = new JsonObject();
        r.add("error", e);
        return GSON.toJson(r);
    }
}
