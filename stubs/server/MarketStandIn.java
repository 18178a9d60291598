// Stand-in for the two Aliyun API-market services the app calls with "Authorization: APPCODE ...":
// - picture to PDF (pic2pdf host, mod_tools WatermarkServerAPI): POST /picToPDF?image=<url>
//   answers PicToPDFModel {code: 100 on success, value: PDF URL, msg};
// - document conversion (jmwjzhwjzh host, chat FileConvertAPI), form-encoded:
//   POST /file-convert/word2pdf (fileUrl: .txt .doc(x) .xls(x) .ppt(x)) and
//   POST /file-convert/pdf2word (fileUrl: .pdf, type: docx | xlsx | pptx) answer FileConvertResult
//   {code: 200, msg, taskNo, data: {convertTaskId}}; POST /file-convert/result (convertTaskId)
//   answers FileConvertTaskResult {code: "200" done | "202" failed, urls: [URL], convertTaskId, taskNo}.
// Conversion is real and finishes before the submit call answers: the input is fetched from its
// URL (e.g. OssStandIn), pictures go through img2pdf, documents through LibreOffice headless
// (PDF to xlsx through pdftotext's layout text). Results are served here under download/.
// A missing APPCODE gets HTTP 401 as from the API gateway. Runs on 127.0.0.1.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Every conversion runs to completion on the request thread: submit fetches the input, convert
 * calls the external tools into <dir>/<id>/out, and only then is the finished task JSON stored in
 * tasks under a fresh 32-hex id, so file-convert/result only ever answers "200" or "202". picToPdf
 * uses the same layout without a task entry and returns the URL directly. download serves only
 * files that match that layout inside dir, and stop() deletes dir, so URLs handed out earlier stop
 * working. Requests are recorded before the APPCODE check, so rejected calls also appear in
 * requests().
 */
public final class MarketStandIn {

    private static final String JSON = "application/json; charset=utf-8";
    private static final List<String> TO_PDF = Arrays.asList("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx");
    private static final List<String> FROM_PDF = Arrays.asList("docx", "xlsx", "pptx");

    private final HttpServer server;
    private final Path dir;
    private final Object officeLock = new Object();
    private final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    private final List<BackendStandIn.Request> requests = new CopyOnWriteArrayList<>();

    private MarketStandIn() throws IOException {
        dir = Files.createTempDirectory("market-stand-in");
        server = Tools.loopbackServer("market-stand-in", this::handle);
    }

    public static MarketStandIn start() throws IOException {
        MarketStandIn s = new MarketStandIn();
        s.server.start();
        return s;
    }

    /** Base URL (trailing slash) for both market hosts (pic2pdf and jmwjzhwjzh). */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() {
        server.stop(0);
        Tools.deleteTree(dir);
    }

    public List<BackendStandIn.Request> requests() { return new ArrayList<>(requests); }

    public void clearRequests() { requests.clear(); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            requests.add(new BackendStandIn.Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body));
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("download/")) {
                download(ex, path.substring(9));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Only the form of the header is checked: any non-blank value after "APPCODE " is
            // accepted, whereas the Aliyun gateway answers 401 to an AppCode it does not know.
            if (auth == null || !auth.startsWith("APPCODE ") || auth.substring(8).isBlank()) {
                ex.getResponseHeaders().set("X-Ca-Error-Message", "Invalid AppCode");
                ex.sendResponseHeaders(401, -1);
                return;
            }
            Map<String, String> form = BackendStandIn.parseQuery(body);
            switch (ex.getRequestMethod() + " " + path) {
                case "POST picToPDF":
                    picToPdf(ex, BackendStandIn.parseQuery(ex.getRequestURI().getRawQuery()).getOrDefault("image", ""));
                    return;
                case "POST file-convert/word2pdf":
                    submit(ex, form.getOrDefault("fileUrl", ""), "pdf");
                    return;
                case "POST file-convert/pdf2word":
                    submit(ex, form.getOrDefault("fileUrl", ""), form.getOrDefault("type", ""));
                    return;
                case "POST file-convert/result": {
                    String id = form.getOrDefault("convertTaskId", "");
                    JsonObject task = tasks.get(id);
                    if (task == null) {
                        task = new JsonObject();
                        task.addProperty("code", "202");
                        task.addProperty("convertTaskId", id);
                        task.addProperty("taskNo", "");
                    }
                    BackendStandIn.send(ex, 200, JSON, task.toString());
                    return;
                }
                default:
                    ex.getResponseHeaders().set("X-Ca-Error-Message", "Invalid Url");
                    ex.sendResponseHeaders(404, -1);
            }
        }
    }

    private void picToPdf(HttpExchange ex, String imageUrl) throws IOException {
        JsonObject r = new JsonObject();
        try {
            String id = newId();
            Path work = Files.createDirectories(dir.resolve(id));
            Path image = work.resolve("image");
            Files.write(image, fetch(imageUrl));
            flattenAlpha(image);
            String name = baseName(imageUrl) + ".pdf";
            Path out = Files.createDirectories(work.resolve("out"));
            Tools.run(Arrays.asList("img2pdf", image.toString(), "-o", out.resolve(name).toString()), null, null);
            r.addProperty("code", 100);
            r.addProperty("value", downloadUrl(id, name));
            r.addProperty("msg", "成功");
        } catch (IOException | IllegalArgumentException e) {
            r.addProperty("code", 400);
            r.addProperty("value", "");
            r.addProperty("msg", "转换失败：" + e.getMessage());
        }
        BackendStandIn.send(ex, 200, JSON, r.toString());
    }

    /** Takes the task, converts at once and keeps its outcome for file-convert/result. */
    private void submit(HttpExchange ex, String fileUrl, String target) throws IOException {
        JsonObject r = new JsonObject();
        String ext = extension(fileUrl);
        boolean ok = "pdf".equals(target) ? TO_PDF.contains(ext) : FROM_PDF.contains(target) && "pdf".equals(ext);
        if (fileUrl.isEmpty() || !ok) {
            r.addProperty("code", 400);
            r.addProperty("msg", fileUrl.isEmpty() ? "fileUrl不能为空" : "不支持的转换：" + ext + " → " + target);
            BackendStandIn.send(ex, 200, JSON, r.toString());
            return;
        }
        String id = newId();
        String taskNo = "T" + System.currentTimeMillis() + id.substring(0, 6);
        JsonObject task = new JsonObject();
        task.addProperty("convertTaskId", id);
        task.addProperty("taskNo", taskNo);
        try {
            Path work = Files.createDirectories(dir.resolve(id));
            Path in = work.resolve(baseName(fileUrl) + "." + ext);
            Files.write(in, fetch(fileUrl));
            Path out = convert(in, ext, target);
            JsonArray urls = new JsonArray();
            urls.add(downloadUrl(id, out.getFileName().toString()));
            task.addProperty("code", "200");
            task.add("urls", urls);
        } catch (IOException | IllegalArgumentException e) {
            task.addProperty("code", "202");
            task.addProperty("msg", e.getMessage());
        }
        tasks.put(id, task);
        JsonObject data = new JsonObject();
        data.addProperty("convertTaskId", id);
        r.addProperty("code", 200);
        r.addProperty("msg", "成功");
        r.addProperty("taskNo", taskNo);
        r.add("data", data);
        BackendStandIn.send(ex, 200, JSON, r.toString());
    }

    /** LibreOffice headless; PDF to xlsx goes through pdftotext -layout as tab-separated text. */
    private Path convert(Path in, String ext, String target) throws IOException {
        Path work = in.getParent();
        Path out = Files.createDirectories(work.resolve("out"));
        String name = in.getFileName().toString();
        String base = name.substring(0, name.length() - ext.length() - 1);
        List<String> cmd = new ArrayList<>(Arrays.asList("soffice", "--headless", "--norestore",
            "-env:UserInstallation=" + dir.resolve("lo-profile").toUri()));
        Path source = in;
        if ("txt".equals(ext)) {
            cmd.add("--infilter=Text (encoded):UTF8");
        } else if ("docx".equals(target)) {
            cmd.add("--infilter=writer_pdf_import");
        } else if ("pptx".equals(target)) {
            cmd.add("--infilter=impress_pdf_import");
        } else if ("xlsx".equals(target)) {
            String text = new String(Tools.run(Arrays.asList("pdftotext", "-layout", "-enc", "UTF-8", in.toString(), "-"), null, null), StandardCharsets.UTF_8);
            StringBuilder tsv = new StringBuilder();
            for (String line : text.replace("\f", "").split("\r?\n")) {
                // Runs of two or more spaces in the layout text become cell breaks, so "Name
                // Age" turns into the row "Name\tAge", while single spaces stay inside a cell.
                if (!line.isBlank()) tsv.append(String.join("\t", line.trim().split("\\s{2,}"))).append('\n');
            }
            source = work.resolve(base + ".csv");
            Files.writeString(source, tsv, StandardCharsets.UTF_8);
            cmd.add("--infilter=CSV:9,34,76,1");
        }
        cmd.addAll(Arrays.asList("--convert-to", target, "--outdir", out.toString(), source.toString()));
        // Every soffice run shares the one user profile under dir, so conversions are done one at
        // a time.
        synchronized (officeLock) {
            Tools.run(cmd, null, work.toFile());
        }
        Path result = out.resolve(base + "." + target);
        if (!Files.isRegularFile(result)) throw new IOException("LibreOffice made no " + target);
        return result;
    }

    /** download/<id>/<name>: a result kept in <dir>/<id>/out/. */
    private void download(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        Path file = parts.length == 2 && parts[0].matches("[0-9a-f]{32}") ? dir.resolve(parts[0]).resolve("out").resolve(parts[1]).normalize() : null;
        if (file == null || !file.startsWith(dir) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''" + encode(parts[1]));
        Tools.sendBytes(ex, 200, contentType(parts[1]), Files.readAllBytes(file));
    }

    private String downloadUrl(String id, String name) {
        return baseUrl() + "download/" + id + "/" + encode(name);
    }

    private static String contentType(String name) {
        switch (extension(name)) {
            case "pdf": return "application/pdf";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            default: return "application/octet-stream";
        }
    }

    /** Img2pdf refuses pictures with an alpha channel: those are drawn on white first. */
    private static void flattenAlpha(Path image) throws IOException {
        BufferedImage img = ImageIO.read(image.toFile());
        if (img == null || !img.getColorModel().hasAlpha()) return;
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(img, 0, 0, Color.WHITE, null);
        g.dispose();
        ImageIO.write(rgb, "png", image.toFile());
    }

    private static byte[] fetch(String url) throws IOException {
        if (url.isEmpty()) throw new IllegalArgumentException("未提供文件地址");
        try (InputStream in = URI.create(url).toURL().openStream()) {
            return in.readAllBytes();
        } catch (IOException | IllegalArgumentException e) {
            throw new IOException("文件下载失败：" + url, e);
        }
    }

    /** The last path segment of a URL or name, without its extension. */
    private static String baseName(String urlOrName) {
        String name = URI.create(urlOrName.replace(" ", "%20")).getPath();
        name = name == null ? urlOrName : name;
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        name = dot > 0 ? name.substring(0, dot) : name;
        return name.isEmpty() ? "file" : name;
    }

    private static String extension(String urlOrName) {
        String path = urlOrName.replaceFirst("[?#].*$", "");
        int slash = path.lastIndexOf('/'), dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String newId() { return UUID.randomUUID().toString().replace("-", ""); }
}
