// Stand-in for Aliyun OSS object storage as AliyunManager drives it through oss-android-sdk 2.9.21:
// PutObject, GetObject, HeadObject, CopyObject (PUT with x-oss-copy-source: /bucket/key) and
// DeleteObject, answering with ETag and x-oss-request-id headers, errors as OSS's XML <Error>.
// The SDK addresses an IP endpoint such as http://127.0.0.1:PORT path-style (/bucket/key); a Host
// of the form bucket.host (virtual-host style) is understood too. Objects live in memory;
// signatures are not checked, so a plain GET of url(bucket, key) downloads. Runs on 127.0.0.1.
// Plain sockets rather than the JDK HttpServer: that one rewrites header names ("Etag",
// "X-oss-request-id") and the SDK looks them up case-sensitively. One request per connection.
package stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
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

    /** One answer: status, headers in the case they are sent, body (null for none; never sent for HEAD). */
    private static final class Answer {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body;

        Answer(int status) { this.status = status; }
    }

    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "oss-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>(); // "bucket/key"
    private final List<BackendStandIn.Request> requests = new CopyOnWriteArrayList<>();

    private OssStandIn() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public static OssStandIn start() throws IOException {
        OssStandIn s = new OssStandIn();
        s.pool.execute(s::acceptLoop);
        return s;
    }

    /** The endpoint for the STS answer (BackendStandIn.setOssEndpoint): http:// and an IP, so the SDK goes path-style. */
    public String endpoint() { return "http://127.0.0.1:" + server.getLocalPort(); }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
    }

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

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads one request (Content-Length or chunked body), answers it and closes the connection. */
    private void serve(Socket socket) {
        try (socket; InputStream in = new BufferedInputStream(socket.getInputStream()); OutputStream out = socket.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            if (line.length != 3) return;
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                    b.write(in.readNBytes(n));
                    readLine(in);
                }
                while (!readLine(in).isEmpty()) { /* trailers */ }
                body = b.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            }
            URI uri = URI.create(line[1]);
            requests.add(new BackendStandIn.Request(line[0], uri.getRawPath().replaceFirst("^/+", ""), uri.getRawQuery(), "(" + body.length + " bytes)"));
            // Only the method and path decide the answer: the query string is logged but ignored,
            // so subresource requests such as ?acl or upload parts are treated as plain object
            // operations, unlike OSS, which routes them by their query.
            Answer a = answer(line[0], uri.getPath(), headers, body);
            StringBuilder head = new StringBuilder("HTTP/1.1 " + a.status + " " + reason(a.status) + "\r\n");
            for (Map.Entry<String, String> h : a.headers.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            if (!a.headers.containsKey("Content-Length")) head.append("Content-Length: ").append(a.body == null ? 0 : a.body.length).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (a.body != null && !"HEAD".equals(line[0])) out.write(a.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a broken request or a client gone away: the connection is closed
        }
    }

    private Answer answer(String method, String path, Map<String, String> headers, byte[] body) {
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
        String host = headers.getOrDefault("Host", "").replaceFirst(":\\d+$", "");
        path = path.replaceFirst("^/", "");
        String bucket, key;
        if (host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+|localhost|") || !host.contains(".")) {
            int slash = path.indexOf('/');
            bucket = slash < 0 ? path : path.substring(0, slash);
            key = slash < 0 ? "" : path.substring(slash + 1);
        } else {
            bucket = host.substring(0, host.indexOf('.'));
            key = path;
        }
        Answer a;
        // Any bucket name is accepted and buckets need not exist, whereas OSS answers NoSuchBucket
        // for an unknown bucket; bucket-level requests such as listing get 501 here, though OSS
        // serves them.
        if (bucket.isEmpty() || key.isEmpty()) {
            a = error(501, "NotImplemented", "Only object operations are served here.", requestId);
        } else {
            a = objectOperation(method, bucket + "/" + key, headers, body, requestId);
        }
        // No Date header is added, though OSS sends one with its answers.
        a.headers.put("Server", "AliyunOSS");
        a.headers.put("x-oss-request-id", requestId);
        return a;
    }

    private Answer objectOperation(String method, String id, Map<String, String> headers, byte[] body, String requestId) {
        switch (method) {
            case "PUT": {
                String source = headers.get("x-oss-copy-source");
                if (source == null) {
                    // A Content-MD5 header is not checked here, unlike OSS, which rejects a body
                    // that does not match it.
                    StoredObject o = new StoredObject(body, headers.get("Content-Type"));
                    objects.put(id, o);
                    Answer a = new Answer(200);
                    a.headers.put("ETag", o.etag);
                    return a;
                }
                String src = URLDecoder.decode(source.replace("+", "%2B"), StandardCharsets.UTF_8).replaceFirst("^/", "");
                StoredObject from = objects.get(src);
                if (from == null) return error(404, "NoSuchKey", "The specified key does not exist.", requestId);
                StoredObject copy = new StoredObject(from.data, from.contentType);
                objects.put(id, copy);
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                return xml(200, "<CopyObjectResult>\n  <ETag>" + copy.etag + "</ETag>\n  <LastModified>"
                    + iso.format(copy.lastModified) + "</LastModified>\n</CopyObjectResult>\n");
            }
            case "GET":
            case "HEAD": {
                // Range and conditional headers such as If-None-Match are ignored: the whole
                // object comes back with 200, where OSS answers 206 or 304.
                StoredObject o = objects.get(id);
                if (o == null) return error(404, "NoSuchKey", "The specified key does not exist.", requestId);
                SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                http.setTimeZone(TimeZone.getTimeZone("GMT"));
                Answer a = new Answer(200);
                a.headers.put("Content-Type", o.contentType);
                a.headers.put("ETag", o.etag);
                a.headers.put("Last-Modified", http.format(o.lastModified));
                a.headers.put("x-oss-object-type", "Normal");
                a.body = o.data;
                return a;
            }
            case "DELETE":
                objects.remove(id);
                return new Answer(204);
            // POST, which OSS uses for appends and multipart uploads, falls through to 405 here.
            default:
                return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
        }
    }

    private static Answer error(int status, String code, String message, String requestId) {
        return xml(status, "<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message + "</Message>\n  <RequestId>"
            + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n");
    }

    private static Answer xml(int status, String text) {
        Answer a = new Answer(status);
        a.headers.put("Content-Type", "application/xml");
        a.body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + text).getBytes(StandardCharsets.UTF_8);
        return a;
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return "Not Implemented";
        }
    }

    /** One CRLF-terminated line in ISO-8859-1, without the line end; throws at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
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
