/*
 * Stand-in backend for the app's server, which cannot be had: one JDK HttpServer on 127.0.0.1
 * answering every address the app builds from its base-URL setting (Hprose remote methods,
 * images, upload, terms page, SMS gateway, weather, news).
 */
package com.sollelin.carlife.store.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import hprose.io.HproseMode;
import hprose.server.HproseService;
import hprose.server.ServiceContext;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Paths (a doubled slash anywhere is read as one):
 * <pre>
 * POST /hprose                          Hprose: the remote methods of CarLifeService
 * GET  /carsay_app/head/ID.png, /carsay_app/active/ID.png, /app/head/ID.png   uploaded images
 * POST /carsay_app/common/servlet       multipart upload, part "active" or "head"
 * GET  /carsay_web/WebRoot/store_tos.html
 * POST /sms/templateSMS                 SMS gateway (templateSMS request)
 * GET  /telematics/v3/weather?location=LON,LAT&output=json
 * GET  /weather/ICON.png, /news/ID.png  small generated pictures
 * GET  /app.api.autohome.com.cn/autov5.3.0/news/newslist-pm2-c0-nt0-p1-s30-l0-sd.json
 * GET  /cont.app.autohome.com.cn/autov5.3.0/content/news/newscontent-pm2-nID-t0.json
 * </pre>
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8080;
    static final Path DATA_DIR = Paths.get("stubs", "server", "data");
    static final Path SMS_LOG_FILE = Paths.get("target", "sms.log");

    static final String NEWS_LIST = "/app.api.autohome.com.cn/autov5.3.0/news/newslist-pm2-c0-nt0-p1-s30-l0-sd.json";
    static final Pattern NEWS_CONTENT = Pattern.compile(
            "/cont\\.app\\.autohome\\.com\\.cn/autov5\\.3\\.0/content/news/newscontent-pm2-n(\\d+)-t0\\.json");
    static final Pattern IMAGE = Pattern.compile("/(?:carsay_app/(head|active)|app/(head))/([^/]+\\.png)");
    static final Pattern PICTURE = Pattern.compile("/(weather|news)/([^/]+)\\.png");

    private static final String[] INDEX_TITLES = {"穿衣", "洗车", "旅游", "感冒", "运动", "紫外线强度"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final HproseEndpoint hprose = new HproseEndpoint();
    private final CarLifeService service;
    private final List<JsonObject> cities;
    private final List<JsonObject> news;
    private final byte[] tos;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final List<String> smsLog = new ArrayList<String>();

    private StandInServer(int port) throws IOException {
        service = new CarLifeService(DATA_DIR);
        cities = CarLifeService.load(DATA_DIR.resolve("weather.json"), new TypeToken<List<JsonObject>>() {}.getType());
        news = CarLifeService.load(DATA_DIR.resolve("news.json"), new TypeToken<List<JsonObject>>() {}.getType());
        tos = Files.readAllBytes(DATA_DIR.resolve("tos.html"));
        // Entities cross by field (they are Serializable BaseVOs, not all with getter/setter
        // pairs); the client must use HproseMode.FieldMode as well.
        hprose.setMode(HproseMode.FieldMode);
        for (Method m : CarLifeService.class.getMethods()) {
            if (Arrays.asList(CarLifeService.REMOTE_METHODS).contains(m.getName())) {
                hprose.add(m, service);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), data read from stubs/server/data. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /** Runs the server until the process is killed: {@code [--port N]}, default 8080. */
    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            }
        }
        StandInServer server = start(port);
        System.out.println("Stand-in server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:PORT", the value for the app's server base-URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The object behind the remote methods (its state is what the app's calls changed). */
    public CarLifeService service() {
        return service;
    }

    /** Every SMS accepted so far, e.g. "to 13800138000: 您的验证码是1234". */
    public synchronized List<String> smsLog() {
        return new ArrayList<String>(smsLog);
    }

    /** A stored image, key "head/NAME" or "active/NAME"; null when none. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Stores an image as an upload would, e.g. a driver avatar "head/D1.png". */
    public synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        boolean get = "GET".equals(ex.getRequestMethod());
        boolean post = "POST".equals(ex.getRequestMethod());
        Matcher m;
        try {
            if (post && path.equals("/hprose")) {
                send(ex, 200, "text/plain", hprose.call(ex.getRequestBody().readAllBytes()));
            } else if (post && path.equals("/carsay_app/common/servlet")) {
                upload(ex);
            } else if (post && path.equals("/sms/templateSMS")) {
                sms(ex);
            } else if (get && path.equals("/telematics/v3/weather")) {
                weather(ex);
            } else if (get && path.equals(NEWS_LIST)) {
                newsList(ex);
            } else if (get && (m = NEWS_CONTENT.matcher(path)).matches()) {
                newsContent(ex, m.group(1));
            } else if (get && path.equals("/carsay_web/WebRoot/store_tos.html")) {
                send(ex, 200, "text/html; charset=utf-8", tos);
            } else if (get && (m = IMAGE.matcher(path)).matches()) {
                byte[] data = file((m.group(1) != null ? m.group(1) : m.group(2)) + "/" + m.group(3));
                if (data == null) {
                    notFound(ex);
                } else {
                    send(ex, 200, "image/png", data);
                }
            } else if (get && (m = PICTURE.matcher(path)).matches()) {
                send(ex, 200, "image/png", png(m.group(2).hashCode()));
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---- Hprose ----

    /** Hprose over HTTP: POST body in, HproseService.handle, bytes out. */
    private static final class HproseEndpoint extends HproseService {
        byte[] call(byte[] request) throws Exception {
            ByteBuffer response = handle(ByteBuffer.wrap(request), new ServiceContext(this) {}).toFuture().get();
            byte[] out = new byte[response.remaining()];
            response.get(out);
            return out;
        }
    }

    // ---- upload ----

    private static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** Parts "active" and "head" are stored as active/FILENAME and head/FILENAME. */
    private void upload(HttpExchange ex) throws IOException {
        List<Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
        JsonObject answer = new JsonObject();
        if (parts == null) {
            answer.addProperty("result", "error");
            send(ex, 400, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray stored = new JsonArray();
        for (Part p : parts) {
            if (("active".equals(p.name) || "head".equals(p.name)) && p.filename != null && !p.filename.isEmpty()) {
                String key = p.name + "/" + p.filename.substring(Math.max(p.filename.lastIndexOf('/'), p.filename.lastIndexOf('\\')) + 1);
                putFile(key, p.data);
                stored.add(key);
            }
        }
        answer.addProperty("result", "success");
        answer.add("files", stored);
        sendJson(ex, answer);
    }

    /** The parts of a multipart/form-data body; null when the content type has no boundary. */
    static List<Part> multipart(String contentType, byte[] body) {
        String boundary = null;
        for (String param : (contentType == null ? "" : contentType).split(";")) {
            param = param.trim();
            if (param.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = unquote(param.substring("boundary=".length()));
            }
        }
        if (boundary == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            return null;
        }
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<Part>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return parts;
        }
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersStart = pos + 2; // the CRLF after the delimiter
            int headersEnd = indexOf(body, blank, headersStart);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + blank.length);
            if (end < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    for (String param : line.substring(line.indexOf(':') + 1).split(";")) {
                        param = param.trim();
                        if (param.startsWith("name=")) {
                            part.name = unquote(param.substring(5));
                        } else if (param.startsWith("filename=")) {
                            part.filename = unquote(param.substring(9));
                        }
                    }
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + blank.length, end);
            parts.add(part);
            pos = end + next.length;
        }
        return parts;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- SMS gateway ----

    /** Checks a templateSMS request and records the text it would send; answers with HTTP 200. */
    private void sms(HttpExchange ex) throws IOException {
        JsonObject req = null;
        try {
            req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("templateSMS");
        } catch (RuntimeException e) {
            // not JSON, or not {"templateSMS":{...}}
        }
        String to = text(req, "to");
        String param = text(req, "param");
        String code;
        if (req == null || isEmpty(text(req, "appId")) || isEmpty(text(req, "templateId"))) {
            code = "105100";
        } else if (to == null || !to.matches("1[3-9]\\d{9}")) {
            code = "105111";
        } else if (param == null || !param.matches("\\d{4}")) {
            code = "105112";
        } else {
            code = "000000";
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("respCode", code);
        if ("000000".equals(code)) {
            Date now = new Date();
            JsonObject sent = new JsonObject();
            sent.addProperty("createDate", new SimpleDateFormat("yyyyMMddHHmmss").format(now));
            sent.addProperty("smsId", UUID.randomUUID().toString().replace("-", ""));
            resp.add("templateSMS", sent);
            // The wording is fixed whatever templateId names, whereas a template SMS gateway fills
            // param into the text registered under that template id.
            String text = "to " + to + ": 您的验证码是" + param;
            synchronized (this) {
                smsLog.add(text);
                Files.createDirectories(SMS_LOG_FILE.getParent());
                Files.write(SMS_LOG_FILE,
                        (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + " " + text + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("resp", resp);
        sendJson(ex, answer);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- weather and news ----

    /** The weather of the data-file city nearest to location=LON,LAT. */
    private void weather(HttpExchange ex) throws IOException {
        // Only location is read: output and any other parameter are ignored, so the answer is
        // always JSON.
        String location = query(ex).get("location");
        double lon, lat;
        try {
            String[] ll = location.split(",");
            lon = Double.parseDouble(ll[0].trim());
            lat = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", -3);
            error.addProperty("status", "location error");
            sendJson(ex, error);
            return;
        }
        JsonObject city = null;
        double best = Double.MAX_VALUE;
        for (JsonObject c : cities) {
            double dx = c.get("lon").getAsDouble() - lon;
            double dy = c.get("lat").getAsDouble() - lat;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                city = c;
            }
        }
        JsonArray index = new JsonArray();
        JsonArray zs = city.getAsJsonArray("index");
        for (int i = 0; i < zs.size() && i < INDEX_TITLES.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", INDEX_TITLES[i]);
            item.addProperty("zs", zs.get(i).getAsString());
            item.addProperty("tipt", INDEX_TITLES[i] + "指数");
            index.add(item);
        }
        Date now = new Date();
        JsonObject day = new JsonObject();
        day.addProperty("date", new SimpleDateFormat("EEE MM月dd日", Locale.CHINA).format(now));
        day.addProperty("dayPictureUrl", baseUrl() + "/weather/" + city.get("icon").getAsString() + ".png");
        day.addProperty("nightPictureUrl", baseUrl() + "/weather/" + city.get("icon").getAsString() + ".png");
        day.addProperty("weather", city.get("weather").getAsString());
        day.addProperty("wind", city.get("wind").getAsString());
        day.addProperty("temperature", city.get("temperature").getAsString());
        // Only today is returned, and both picture URLs use the same icon, whereas the public v3
        // weather service lists several days, each with its own day and night picture.
        JsonArray days = new JsonArray();
        days.add(day);
        JsonObject result = new JsonObject();
        result.addProperty("currentCity", city.get("city").getAsString());
        result.addProperty("pm25", city.get("pm25").getAsString());
        result.add("index", index);
        result.add("weather_data", days);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 0);
        answer.addProperty("status", "success");
        answer.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(now));
        answer.add("results", results);
        sendJson(ex, answer);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void newsList(HttpExchange ex) throws IOException {
        JsonArray focus = new JsonArray();
        for (JsonObject n : news) {
            JsonObject item = new JsonObject();
            item.addProperty("id", n.get("id").getAsString());
            item.addProperty("title", n.get("title").getAsString());
            item.addProperty("imgurl", baseUrl() + "/news/" + n.get("id").getAsString() + ".png");
            focus.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("focusimg", focus);
        JsonObject answer = new JsonObject();
        answer.addProperty("returncode", 0);
        answer.add("result", result);
        sendJson(ex, answer);
    }

    private void newsContent(HttpExchange ex, String id) throws IOException {
        for (JsonObject n : news) {
            if (n.get("id").getAsString().equals(id)) {
                String title = html(n.get("title").getAsString());
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h3>" + title + "</h3><p>" + html(n.get("text").getAsString()) + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        notFound(ex);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small one-colour PNG (16x10, RGB); the colour comes from seed. */
    static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(16, 10, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, seed & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
