package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in: one HTTP server on loopback. Requests go by the first path segment (the service),
 * then by method and the rest of the path ("setup/version/{type}"). Each service area registers its routes
 * in the constructor.
 */
public class StubServer {

    public interface Handler {
        /** Returns the data of a successful reply, a {@link Reply}, or {@link Raw} bytes; may throw {@link ApiError}. */
        Object handle(Req req) throws Exception;
    }

    /** The BaseResponse body. */
    public static class Reply {
        public final int code;
        public final String msg;
        public final Object data;

        public Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One part of a multipart/form-data body. */
    public static class Part {
        public String name, fileName, contentType;
        public byte[] bytes;
    }

    public static class Req {
        public final String method, path, token, body, contentType;
        /** The body as it came, byte for byte; {@link #body} is the same read as UTF-8 text. */
        public final byte[] bytes;
        /** Path template values, query parameters and url-encoded form fields. */
        public final Map<String, String> params = new HashMap<>();
        public final Store store;

        Req(String method, String path, String token, byte[] bytes, String contentType, Store store) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.contentType = contentType;
            this.store = store;
        }

        /** The parts of a multipart/form-data body: each part's headers, then its bytes up to the next boundary. */
        public List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
            if (!b.find()) return parts;
            byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(bytes, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(bytes, delimiter, start);
                int headersEnd = indexOf(bytes, blank, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) break;
                String headers = new String(bytes, start, headersEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                p.name = header(headers, "name=\"([^\"]*)\"");
                p.fileName = header(headers, "filename=\"([^\"]*)\"");
                p.contentType = header(headers, "(?i)Content-Type: *([^\r\n]+)");
                p.bytes = Arrays.copyOfRange(bytes, headersEnd + blank.length, next - 2);
                parts.add(p);
                at = next;
            }
            return parts;
        }

        private static String header(String headers, String pattern) {
            Matcher m = Pattern.compile(pattern).matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /** The logged-in user; code 700 when the token does not resolve. */
        public Store.User user() {
            Store.User u = store.userByToken(token);
            if (u == null) throw new ApiError(700, "请先登录");
            return u;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.parts = split(template);
            this.handler = handler;
        }

        boolean match(String method, String[] rest, Map<String, String> params) {
            if (!this.method.equals(method) || parts.length != rest.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) found.put(parts[i].substring(1, parts[i].length() - 1), rest[i]);
                else if (!parts[i].equals(rest[i])) return false;
            }
            params.putAll(found);
            return true;
        }
    }

    static final Gson GSON = new Gson();

    public final Store store;
    private final HttpServer http;
    private final Map<String, List<Route>> routes = new HashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        MainApi.register(this);
        FilesApi.register(this);
        UserApi.register(this);
        EstateApi.register(this);
        NewsApi.register(this);
        VideoApi.register(this);
        HongbaoApi.register(this);
        MallApi.register(this);
    }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(http, Store.load());
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers METHOD /service/template. */
    public void route(String method, String service, String template, Handler handler) {
        routes.computeIfAbsent(service, k -> new ArrayList<>()).add(new Route(method, template, handler));
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** ListRes paging of a whole list (pageNum 1-based). */
    public static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        res.put("totalPage", pageSize <= 0 ? 0 : (all.size() + pageSize - 1) / pageSize);
        res.put("count", all.size());
        res.put("pageNum", pageNum);
        res.put("pageSize", pageSize);
        return res;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String[] segs = split(path);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Req req = new Req(method, path, ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestBody().readAllBytes(), type, store);
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        if (type != null && type.contains("x-www-form-urlencoded")) parseForm(req.body, req.params);

        Route route = null;
        if (segs.length > 0) {
            String[] rest = Arrays.copyOfRange(segs, 1, segs.length);
            for (Route r : routes.getOrDefault(segs[0], List.of())) {
                if (r.match(method, rest, req.params)) {
                    route = r;
                    break;
                }
            }
        }
        Object result;
        int status = 200;
        if (route == null) {
            System.out.println("[stub] no route: " + method + " " + path);
            result = fail(404, "no route: " + method + " " + path);
            status = 404;
        } else {
            try {
                synchronized (store) {
                    result = route.handler.handle(req);
                }
            } catch (ApiError e) {
                result = fail(e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                result = fail(500, String.valueOf(e));
            }
        }
        byte[] out;
        String contentType;
        int code = status;
        if (result instanceof Raw) {
            out = ((Raw) result).bytes;
            contentType = ((Raw) result).type;
        } else {
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(200, "成功", result);
            code = reply.code;
            status = code == 404 ? 404 : status;
            out = GSON.toJson(absolute(GSON.toJsonTree(reply))).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json;charset=utf-8";
        }
        System.out.println("[stub] " + method + " " + path + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Expands the stand-in's own relative file paths ("/files/...") to absolute URLs. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) en.setValue(absolute(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = (JsonArray) e;
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && ((JsonPrimitive) e).isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        return e;
    }

    private static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
