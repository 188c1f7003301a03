/*
 * Replacement of the app's backend (the server at ApiUrls.baseUrl, which can't be had), for the
 * tests and the start. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that
 * answers every path api/ApiUrls.java builds, GET and POST (form or multipart), in the envelope of
 * bean/MolyoResult ({"head":{"stat","result"},"body"}), doing the work on its own in-memory state
 * (Backend.java) read at start from the seed file stubs/server/seed.json (or -Dmolyo.seed=PATH).
 * Nothing is fetched or sent: an SMS code is printed to stdout and kept for lastSmsCode(mobile).
 * Uploaded images are kept in memory and served back under /upload/; seed images under /img/ are
 * a 1x1 placeholder PNG.
 *
 * Seed test user: id "u1", nickname 测试用户, mobile 13800000001, e-mail test@molyo.example,
 * password 123456 (stored as the app sends it, PasswordEncoder's MD5 hex
 * e10adc3949ba59abbe56e057f20f883e); a ready access token "test-token-u1". Users u2-u4 (mobiles
 * 13800000002-4) have the same password. Cities: 310100 上海市, 110100 北京市, 330100 杭州市
 * (enabled), 320100 南京市 (disabled).
 *
 * Use: BackendServer server = new BackendServer(); int port = server.start(0);
 *      ApiUrls.baseUrl = "http://127.0.0.1:" + port + "/"; ... server.stop();
 * Start: java -cp <test classes>:gson.jar molyo.stub.BackendServer [port]   (default 8080)
 */
package molyo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

    private final String seedPath;
    private HttpServer http;
    private ExecutorService pool;
    private Backend backend;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public BackendServer() {
        this(System.getProperty("molyo.seed", "stubs/server/seed.json"));
    }

    public BackendServer(String seedPath) {
        this.seedPath = seedPath;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh state from the seed; returns the port. */
    public synchronized int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            int p = http.getAddress().getPort();
            backend = new Backend(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8),
                    "http://127.0.0.1:" + p);
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "molyo-stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", this::serve);
            http.start();
            System.out.println("[stub] backend on http://127.0.0.1:" + p + "/");
            return p;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** The last SMS code the server "sent" to this mobile (register, reset password), or null. */
    public String lastSmsCode(String mobile) {
        return backend.sms(mobile);
    }

    /** The payment provider's notice that the product order is paid: stock taken, coupon used, vouchers made. */
    public void payOrder(String tradeId) {
        backend.payOrder(tradeId);
    }

    /** The merchant redeemed the voucher with this code. */
    public void consumeVoucher(String code) {
        backend.consumeVoucher(code);
    }

    /** A product order as the server keeps it (JSON), or null. */
    public String order(String tradeId) {
        Object o = backend.order(tradeId);
        return o == null ? null : o.toString();
    }

    /** Paths asked so far (duplicate slashes removed), in order. */
    public List<String> requests() {
        return requests;
    }

    public static void main(String[] args) {
        new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // a request target "//mIndex/..." (base ends in '/', paths start with '/') parses as an authority
            URI u = ex.getRequestURI();
            String path = ((u.getScheme() == null && u.getRawAuthority() != null ? "/" + u.getRawAuthority() : "")
                    + u.getRawPath()).replaceAll("/{2,}", "/");
            String query = u.getRawQuery();
            requests.add(path);
            System.out.println("[stub] " + ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            if (path.startsWith("/img/")) {
                reply(ex, 200, "image/png", PNG);
                return;
            }
            if (path.startsWith("/upload/")) {
                byte[] b = backend.upload(path.substring(8));
                reply(ex, b == null ? 404 : 200, "image/jpeg", b == null ? new byte[0] : b);
                return;
            }
            if (path.equals("/mPage/payFaq")) { // CardApi.getFaqUrl(), a page for a WebView
                reply(ex, 200, "text/html;charset=UTF-8", "<html><body><h3>常见疑问</h3><p>支付未成功时款项不会扣除；如有疑问请联系客服。</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            Backend.Req q = new Backend.Req();
            form(query, q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher m = BOUNDARY.matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/") && m.find()) {
                multipart(body, m.group(1), q);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), q);
            }
            String json = backend.handle(path, q);
            reply(ex, json == null ? 404 : 200, "application/json;charset=UTF-8",
                    (json == null ? "{\"head\":{\"stat\":\"01\",\"result\":\"no such path\"}}" : json)
                            .getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void form(String s, Backend.Req q) {
        if (s == null) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Text parts become params; parts with a filename or a non-text content type are files, in order. */
    private static void multipart(byte[] body, String boundary, Backend.Req q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) {
                continue;
            }
            String head = part.substring(0, h).toLowerCase();
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=") || (head.contains("content-type:") && !head.contains("content-type: text/"))) {
                q.files.add(raw);
            } else {
                q.p.put(m.group(1), new String(raw, StandardCharsets.UTF_8));
            }
        }
    }
}
