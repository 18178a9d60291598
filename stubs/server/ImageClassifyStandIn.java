// Stand-in for Baidu image classification (aip.baidubce.com rest/2.0/image-classify/v1/ plant,
// animal, classify/ingredient, car; POST ?access_token=..., form image (base64), top_num,
// baike_num) as mod_tools ApiService calls it: answers {log_id, result:[{name, score,
// baike_info:{baike_url, image_url, description}}]}. No recogniser here: the picture is decoded
// (PNG/JPEG) and each result names one of its colours, most common first, e.g. "红色植物 #C83228",
// score = that colour's share of the pixels; baike_info (for the first baike_num results) points
// at a page and a colour swatch served here. Errors as Baidu's {error_code, error_msg, log_id}: 110
// for a token BackendStandIn did not hand out via api/third/baiduAccessKey, 216201 for an image
// that does not decode. Runs on 127.0.0.1.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

/**
 * Serves classification answers built from colour counting: handle checks the method, the path
 * suffix and the access_token, reads the form, decodes the Base64 picture, and shades() groups
 * sampled pixels into named colour buckets that become the ranked results. The same server also
 * answers the baike pages and swatch PNGs that those results link to, so root() must be an address
 * that clients can reach. Every request, including page and swatch fetches, is recorded before
 * routing and stays in requests() until clearRequests().
 */
public final class ImageClassifyStandIn {

    /** One colour of a picture: its name, mean RGB and share of the pixels. */
    public static final class Shade {
        public final String name;
        public final int rgb;
        public final double share;

        Shade(String name, int rgb, double share) { this.name = name; this.rgb = rgb; this.share = share; }

        public String hex() { return String.format("%06X", rgb); }
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final String PREFIX = "rest/2.0/image-classify/v1/";
    private static final Map<String, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("plant", "植物");
        KINDS.put("animal", "动物");
        KINDS.put("classify/ingredient", "食材");
        KINDS.put("car", "汽车");
    }

    private final HttpServer server;
    private final BackendStandIn backend;
    private final List<BackendStandIn.Request> requests = new CopyOnWriteArrayList<>();

    private ImageClassifyStandIn(BackendStandIn backend) throws IOException {
        this.backend = backend;
        server = Tools.loopbackServer("image-classify-stand-in", this::handle);
    }

    /** Starts on a free port of 127.0.0.1; tokens are checked against this backend's baiduAccessKey answers. */
    public static ImageClassifyStandIn start(BackendStandIn backend) throws IOException {
        ImageClassifyStandIn s = new ImageClassifyStandIn(backend);
        s.server.start();
        return s;
    }

    /** What RequestClient.instanceOcr's base URL becomes (trailing slash). */
    public String baseUrl() { return root() + PREFIX; }

    private String root() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public List<BackendStandIn.Request> requests() { return new ArrayList<>(requests); }

    public void clearRequests() { requests.clear(); }

    /** The colours of a picture, most common first: what the results name, in that order. */
    public static List<Shade> shades(BufferedImage img) {
        Map<String, long[]> acc = new LinkedHashMap<>(); // name -> {count, r, g, b}
        // Samples on a grid so that about 40000 pixels are read at most: a 2000×2000 picture gives
        // step sqrt(4,000,000 / 40000) = 10, and any picture under 160000 pixels in area gives
        // step 1, so every pixel counts.
        int step = Math.max(1, (int) Math.sqrt((double) img.getWidth() * img.getHeight() / 40000));
        long total = 0;
        float[] hsv = new float[3];
        for (int y = 0; y < img.getHeight(); y += step) {
            for (int x = 0; x < img.getWidth(); x += step) {
                int p = img.getRGB(x, y);
                int r = p >> 16 & 0xff, g = p >> 8 & 0xff, b = p & 0xff;
                Color.RGBtoHSB(r, g, b, hsv);
                long[] a = acc.computeIfAbsent(colourName(hsv[0] * 360, hsv[1], hsv[2]), k -> new long[4]);
                a[0]++;
                a[1] += r;
                a[2] += g;
                a[3] += b;
                total++;
            }
        }
        List<Shade> out = new ArrayList<>();
        for (Map.Entry<String, long[]> e : acc.entrySet()) {
            long[] a = e.getValue();
            int rgb = (int) (a[1] / a[0]) << 16 | (int) (a[2] / a[0]) << 8 | (int) (a[3] / a[0]);
            out.add(new Shade(e.getKey(), rgb, (double) a[0] / total));
        }
        out.sort((s, t) -> Double.compare(t.share, s.share));
        return out;
    }

    private static String colourName(float hue, float sat, float val) {
        if (val < 0.2f) return "黑";
        if (sat < 0.15f) return val > 0.85f ? "白" : "灰";
        if (hue < 15 || hue >= 345) return "红";
        if (hue < 45) return val < 0.6f ? "棕" : "橙";
        if (hue < 70) return "黄";
        if (hue < 170) return "绿";
        if (hue < 200) return "青";
        if (hue < 260) return "蓝";
        if (hue < 300) return "紫";
        return "粉";
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            requests.add(new BackendStandIn.Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body));
            if ("GET".equals(ex.getRequestMethod()) && path.matches("swatch/[0-9A-F]{6}\\.png")) {
                swatch(ex, Integer.parseInt(path.substring(7, 13), 16));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("baike/")) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>百科</title></head><body><h1>"
                    + path.substring(6).replace("&", "&amp;").replace("<", "&lt;") + "</h1></body></html>";
                BackendStandIn.send(ex, 200, "text/html; charset=utf-8", page);
                return;
            }
            String kind = path.startsWith(PREFIX) ? KINDS.get(path.substring(PREFIX.length())) : null;
            if (!"POST".equals(ex.getRequestMethod()) || kind == null) {
                error(ex, 3, "Unsupported openapi method");
                return;
            }
            if (!backend.accessKeys().contains(BackendStandIn.parseQuery(ex.getRequestURI().getRawQuery()).getOrDefault("access_token", ""))) {
                error(ex, 110, "Access token invalid or no longer valid");
                return;
            }
            Map<String, String> form = BackendStandIn.parseQuery(body);
            int topNum, baikeNum;
            try {
                topNum = Integer.parseInt(form.getOrDefault("top_num", "5"));
                baikeNum = Integer.parseInt(form.getOrDefault("baike_num", "0"));
            } catch (NumberFormatException e) {
                error(ex, 216100, "invalid param");
                return;
            }
            BufferedImage img;
            try {
                img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(form.getOrDefault("image", ""))));
            } catch (IllegalArgumentException | IOException e) {
                img = null;
            }
            if (img == null) {
                error(ex, 216201, "image format error");
                return;
            }
            List<Shade> shades = shades(img);
            JsonArray result = new JsonArray();
            for (int i = 0; i < Math.min(topNum, shades.size()); i++) {
                Shade s = shades.get(i);
                String name = s.name + "色" + kind + " #" + s.hex();
                JsonObject item = new JsonObject();
                item.addProperty("score", Math.round(s.share * 10000) / 10000.0);
                item.addProperty("name", name);
                if (i < baikeNum) {
                    JsonObject baike = new JsonObject();
                    baike.addProperty("baike_url", root() + "baike/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
                    baike.addProperty("image_url", root() + "swatch/" + s.hex() + ".png");
                    baike.addProperty("description", String.format(Locale.US, "图片（%d×%d 像素）中%s色（#%s）约占 %d%%。",
                        img.getWidth(), img.getHeight(), s.name, s.hex(), Math.round(s.share * 100)));
                    item.add("baike_info", baike);
                }
                result.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("log_id", logId());
            o.add("result", result);
            BackendStandIn.send(ex, 200, JSON, o.toString());
        }
    }

    /** A 64×64 PNG of one colour. */
    private static void swatch(HttpExchange ex, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Tools.sendBytes(ex, 200, "image/png", out.toByteArray());
    }

    private static long logId() { return ThreadLocalRandom.current().nextLong(1_000_000_000_000_000L, 9_000_000_000_000_000L); }

    private static void error(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        o.addProperty("log_id", logId());
        BackendStandIn.send(ex, 200, JSON, o.toString());
    }
}
