// Stand-in for Aliyun OSS object storage as AliyunManager drives it through oss-android-sdk 2.9.21:
// PutObject, GetObject, HeadObject, CopyObject (PUT with x-oss-copy-source: /bucket/key) and
// DeleteObject, answering with ETag and x-oss-request-id headers, errors as OSS's XML <Error>.
// The SDK addresses an IP endpoint such as http://127.0.0.1:PORT path-style (/bucket/key); a Host
// of the form bucket.host (virtual-host style) is understood too. Objects live in memory;
// signatures are not checked, so a plain GET of url(bucket, key) downloads. Runs on 127.0.0.1.
package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class OssStandIn {

    private static final class StoredObject {
        final byte[] data;
        final String contentType;
        final String etag;
        final Date lastModified = new Date();

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.etag = "\"" + md5(data) + "\"";
        }
    }

    private final HttpServer server;
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>(); // "bucket/key"
    private final List<BackendStandIn.Request> requests = new CopyOnWriteArrayList<>();

    private OssStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oss-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
    }

    public static OssStandIn start() throws IOException {
        OssStandIn s = new OssStandIn();
        s.server.start();
        return s;
    }

    /** The endpoint for the STS answer (BackendStandIn.setOssEndpoint): http:// and an IP, so the SDK goes path-style. */
    public String endpoint() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    // ---- test hooks ----

    /** Requests as received; a body is given as "(n bytes)". */
    public List<BackendStandIn.Request> requests() { return new ArrayList<>(requests); }

    public void clearRequests() { requests.clear(); }

    /** Path-style URL of an object; a plain GET of it downloads the object. */
    public String url(String bucket, String key) {
        return endpoint() + "/" + bucket + "/" + URLEncoder.encode(key, StandardCharsets.UTF_8).replace("+", "%20").replace("%2F", "/");
    }

    /** The stored bytes, or null. */
    public byte[] object(String bucket, String key) {
        StoredObject o = objects.get(bucket + "/" + key);
        return o == null ? null : o.data.clone();
    }

    public void putObject(String bucket, String key, byte[] data, String contentType) {
        objects.put(bucket + "/" + key, new StoredObject(data.clone(), contentType));
    }

    /** Keys stored in a bucket, sorted. */
    public List<String> keys(String bucket) {
        TreeSet<String> keys = new TreeSet<>();
        for (String k : objects.keySet()) if (k.startsWith(bucket + "/")) keys.add(k.substring(bucket.length() + 1));
        return new ArrayList<>(keys);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String rawPath = ex.getRequestURI().getRawPath();
            requests.add(new BackendStandIn.Request(method, rawPath.replaceFirst("^/+", ""), ex.getRequestURI().getRawQuery(), "(" + body.length + " bytes)"));
            String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
            ex.getResponseHeaders().set("x-oss-request-id", requestId);
            ex.getResponseHeaders().set("Server", "AliyunOSS");

            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            String bucket, key;
            if (host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+|localhost|") || !host.contains(".")) {
                int slash = path.indexOf('/');
                bucket = slash < 0 ? path : path.substring(0, slash);
                key = slash < 0 ? "" : path.substring(slash + 1);
            } else {
                bucket = host.substring(0, host.indexOf('.'));
                key = path;
            }
            if (bucket.isEmpty() || key.isEmpty()) {
                error(ex, 501, "NotImplemented", "Only object operations are served here.", requestId, method);
                return;
            }
            String id = bucket + "/" + key;
            switch (method) {
                case "PUT": {
                    String source = ex.getRequestHeaders().getFirst("x-oss-copy-source");
                    if (source == null) {
                        StoredObject o = new StoredObject(body, ex.getRequestHeaders().getFirst("Content-Type"));
                        objects.put(id, o);
                        ex.getResponseHeaders().set("ETag", o.etag);
                        ex.sendResponseHeaders(200, -1);
                        return;
                    }
                    String src = URLDecoder.decode(source.replace("+", "%2B"), StandardCharsets.UTF_8).replaceFirst("^/", "");
                    StoredObject from = objects.get(src);
                    if (from == null) {
                        error(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId, method);
                        return;
                    }
                    StoredObject copy = new StoredObject(from.data, from.contentType);
                    objects.put(id, copy);
                    SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                    xml(ex, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CopyObjectResult>\n  <ETag>" + copy.etag
                        + "</ETag>\n  <LastModified>" + iso.format(copy.lastModified) + "</LastModified>\n</CopyObjectResult>\n");
                    return;
                }
                case "GET":
                case "HEAD": {
                    StoredObject o = objects.get(id);
                    if (o == null) {
                        error(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId, method);
                        return;
                    }
                    Headers h = ex.getResponseHeaders();
                    h.set("Content-Type", o.contentType);
                    h.set("ETag", o.etag);
                    SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                    http.setTimeZone(TimeZone.getTimeZone("GMT"));
                    h.set("Last-Modified", http.format(o.lastModified));
                    h.set("x-oss-object-type", "Normal");
                    if ("HEAD".equals(method)) {
                        h.set("Content-Length", String.valueOf(o.data.length));
                        ex.sendResponseHeaders(200, -1);
                        return;
                    }
                    ex.sendResponseHeaders(200, o.data.length == 0 ? -1 : o.data.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(o.data);
                    }
                    return;
                }
                case "DELETE":
                    objects.remove(id);
                    ex.sendResponseHeaders(204, -1);
                    return;
                default:
                    error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId, method);
            }
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message, String requestId, String method) throws IOException {
        if ("HEAD".equals(method)) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        xml(ex, status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
            + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n");
    }

    private static void xml(HttpExchange ex, int status, String text) throws IOException {
        Tools.sendBytes(ex, status, "application/xml", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
