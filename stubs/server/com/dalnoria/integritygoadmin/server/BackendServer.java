// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * In-memory replacement of the app's HTTP backend on 127.0.0.1 at a free port. Every area of
 * endpoints is one class with a static {@code register(BackendServer)} that adds its routes.
 */
public class BackendServer {

    /** Who may call a route: a signed form (t, s), a logged-in admin (id, tocken), anybody. */
    public enum Auth { SIGN, TOKEN, NONE }

    /** One endpoint; answers a Map/bean (sent as JSON) or a {@link Raw}. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** Bytes sent as they are, with their content type. */
    public static class Raw {
        final byte[] data;
        final String type;

        public Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public String name;
        public String type;
        public byte[] data;
    }

    /** A parsed request: form fields (url-encoded or multipart, plus the query) and uploaded files. */
    public static class Request {
        public String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();

        /** The field's value, or "" when it was not sent. */
        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        public boolean has(String name) {
            return fields.containsKey(name);
        }

        /** The field as a page number; 1 when it was not sent. */
        public int num(String name) {
            return get(name).isEmpty() ? 1 : Integer.parseInt(get(name));
        }

        /** Stores the named fields, as sent, into the record. */
        public void copy(Map<String, Object> to, String... names) {
            for (String f : names) {
                to.put(f, get(f));
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    /** While set, every answer waits until it opens, so a test can act while a call is on its way. */
    public volatile CountDownLatch hold;
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Map<String, Raw> uploads = new HashMap<>();
    private HttpServer http;

    public BackendServer() {
        store = Store.load();
        StartApi.register(this);
        HomeApi.register(this);
        VisitApi.register(this);
        RecordsApi.register(this);
        MeApi.register(this);
        LiveApi.register(this);
    }

    /** Adds a route; the path is given as ApiService writes it, with or without the leading '/'. */
    public void route(String path, Auth auth, Handler handler) {
        routes.put(normalize(path), new Object[]{auth, handler});
    }

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** Base URL with a trailing '/', as Retrofit wants it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Keeps a file and answers the URL this server serves it at. */
    public String putFile(String fileName, byte[] data, String type) {
        String name = (uploads.size() + 1) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, new Raw(data, type == null ? "application/octet-stream" : type));
        return url() + "uploads/" + name;
    }

    /** Answers an uploaded file's URL, or refuses with the message when none came. */
    public Object upload(Upload file, String missing) {
        return file == null || file.data.length == 0 ? fail(missing) : ok("image", putFile(file.name, file.data, file.type));
    }

    /** A map of the given key/value pairs, in order. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** A success answer: Status "1", Msg, then the given key/value pairs (a "Msg" among them replaces it). */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = map("Status", "1", "Msg", "成功");
        m.putAll(map(keyValues));
        return m;
    }

    /** A refusal: Status "0" with the message the app shows. */
    public static Map<String, Object> fail(String msg) {
        return map("Status", "0", "Msg", msg);
    }

    /** The page (from 1; below 1 is the first) of the rows, size rows a page. */
    public static <T> List<T> page(List<T> rows, int number, int size) {
        int from = Math.min(rows.size(), Math.max(0, (number - 1) * size));
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The image as PNG bytes. */
    public static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Lower-case hex SHA-1 of the text. */
    public static String sha1(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The shared keys the app signs with (UrlUtil's and those written in the calls, placeholder keys
     * among them). The key is not sent: a signed form is (t, s), s being the SHA-1 of key + t + key
     * for one of these.
     */
    static final List<String> SIGN_KEYS = List.of("*getsum^#/[*", "*sum8*s^#/[*", "78$5^e", "@!actionRecruit$#!",
            "@!editSchedule$#!", "@!getApplicantList$#!", "@!getClockInStatistics$#!", "@!getQrCode$#!",
            "@!getScheduleDetail$#!", "@!getScheduleList$#!", "@!settingLateTime$#!", "ADD_API_KEY_PLACEHOLDER",
            "EDIT_API_KEY_PLACEHOLDER", "FILTER_API_KEY_PLACEHOLDER", "Topent#&[*", "VMa#4d6&[*", "YOUR_KTS_KEY",
            "YOUR_SCAN_CHECK_KEY", "YOUR_SUMMARY_KEY", "YOUR_TEL_CHECK_KEY", "a#c23f/[*", "ac2s4^#/[*", "ap2s4^#/[*",
            "api/admin/V1/clock/getLateTime.php", "customer#4d6&[*", "e*v7#/[*", "editc2s4^#/[*", "editc2s2^a/[*",
            "editp2s4^#/[*", "g#etv^#/[*", "get2s4^#/[*", "gfgD@#[*", "gtbm2s4^#/[*", "gtp2s4^#/[*", "hld#Rd646s",
            "jo7d^#/[*", "sear4#5^[*", "vidsLis#4d6&[*", "mup8f&[*", "Vide8f&[*", "UPLOAD_KEY_PLACEHOLDER",
            "@#TlUt$%34", "LOece89^#/[*", "QEgvf[%&#", "Pws4^#6[*", "n88*s2s4^#/[*", "78*&#re", "acinew4^#/[*",
            "aceditw4^#/[*");

    /** null when the request may pass, else the refusal. */
    private Object check(Auth auth, Request r) throws Exception {
        if (auth == Auth.SIGN) {
            boolean signed = false;
            for (String key : SIGN_KEYS) {
                signed |= r.get("s").equals(sha1(key + r.get("t") + key));
            }
            if (!r.has("t") || !signed) {
                return fail("簽名校驗失敗");
            }
        } else if (auth == Auth.TOKEN) {
            Map<String, Object> admin = store.find("admins", "id", r.get("id"));
            if (admin == null || r.get("tocken").isEmpty() || !r.get("tocken").equals(admin.get("tocken"))) {
                return fail("登錄已失效，請重新登錄");
            }
        }
        return null;
    }

    private static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object result;
        try {
            CountDownLatch wait = hold;
            if (wait != null) {
                wait.await();
            }
            Request r = parse(ex);
            Object[] route = routes.get(r.path);
            if (r.path.startsWith("uploads/") && uploads.containsKey(r.path.substring(8))) {
                result = uploads.get(r.path.substring(8));
            } else if (route == null) {
                code = 404;
                result = fail("找不到 " + r.path);
            } else {
                result = check((Auth) route[0], r);
                if (result == null) {
                    result = ((Handler) route[1]).handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            result = fail(String.valueOf(e));
        }
        Raw raw = result instanceof Raw ? (Raw) result
                : new Raw(GSON.toJson(result).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(code, raw.data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.data);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.path = normalize(ex.getRequestURI().getPath());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        parseForm(r, ex.getRequestURI().getRawQuery());
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void parseForm(Request r, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Request r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headEnd + 4, next - 2 - (headEnd + 4));
            String name = header(head, "name");
            String fileName = header(head, "filename");
            if (fileName == null) {
                r.fields.put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.name = fileName;
                u.data = data.toByteArray();
                u.type = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                u.type = u.type.equals(head) ? null : u.type;
                r.files.put(name, u);
            }
            pos = next;
        }
    }

    private static String header(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
