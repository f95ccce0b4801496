/*
 * Stand-in for the exchange backend (can't be had here): the stand-in server itself. It serves the
 * app's REST calls under /api/mobile/v1|v2/... on 127.0.0.1 (JDK HttpServer) and the Pusher push
 * channel (PushServer) on a second port, both over the in-memory Store.
 *
 * Envelope: success HTTP 200 {"data": <payload>}; failure {"error": {"code": <int>, "message":
 * "<text>"}} with HTTP 200 for business errors, HTTP 401 for a missing/expired access token or a
 * bad refresh token, HTTP 404 for an unknown path. Requests: GET parameters in the query; POST
 * bodies as application/x-www-form-urlencoded, multipart/form-data or JSON (the query is read
 * too). "Authorization" carries the raw access token; tonce/app_key/signature are ignored.
 *
 * Routes are a table of "METHOD v1/path" -> Handler (see Routes).
 * Run: java -cp <classes>:fastjson.jar:Java-WebSocket.jar exchangeserver.ExchangeServer [httpPort [pushPort]]
 * (defaults 8080 and 8081; 0 = a free port).
 */
package exchangeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Dispatches each HTTP exchange by looking up "METHOD path-after-PREFIX" in the route table, after
 * building a Request from the Authorization and Accept-Language headers, then the query, then the
 * body, so query values come first in each parameter's list. The handler's result is wrapped as
 * {"data": ...}; an ApiError gives its own status and code, and any other RuntimeException gives
 * HTTP 500 with code 500. start() brings up the push server and registers it as the Store's
 * publisher before the HTTP server opens, so pushes from a request's Store changes go to the push
 * server's clients.
 */
public class ExchangeServer {

    public static final String PREFIX = "/api/mobile/";

    public interface Handler {
        /** Returns the payload for {"data": ...}; a null payload is sent as the JSON null. */
        Object handle(Request request) throws ApiError;
    }

    /** One call: its parameters (query + body, repeats kept), uploaded files and the caller. */
    public final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final String authorization;
        /** The app's Accept-Language header (its chosen language). */
        String acceptLanguage;

        Request(String method, String path, String authorization) {
            this.method = method;
            this.path = path;
            this.authorization = authorization;
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
        }

        /** The first value of a parameter; null when absent or empty. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
        }

        public String required(String name) throws ApiError {
            String value = param(name);
            if (value == null) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Missing parameter " + name);
            }
            return value;
        }

        public int intParam(String name, int fallback) throws ApiError {
            Long value = longParam(name);
            return value == null ? fallback : value.intValue();
        }

        /** A whole-number parameter; null when absent. */
        public Long longParam(String name) throws ApiError {
            String value = param(name);
            try {
                return value == null ? null : Long.valueOf(value);
            } catch (NumberFormatException e) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Parameter " + name + " is not a whole number");
            }
        }

        /** The logged-in member; HTTP 401 when the access token is missing or expired. */
        public Store.Member member() throws ApiError {
            return store.memberForToken(authorization);
        }
    }

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private PushServer push;
    private ExecutorService executor;

    public ExchangeServer() throws IOException {
        this(Store.fromDefaultSeed());
    }

    public ExchangeServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /** Adds a route; path is relative to /api/mobile/, e.g. route("GET", "v1/timestamp", ...). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public Store store() {
        return store;
    }

    /** Starts both servers on 127.0.0.1 (0 = a free port); returns {httpPort, pushPort}. */
    public synchronized int[] start(int httpPort, int pushPort) throws IOException, InterruptedException {
        push = new PushServer(store, pushPort);
        push.startAndWait();
        store.setPublisher(push);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "exchange-server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return new int[] {httpPort(), pushPort()};
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int pushPort() {
        return push.getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (push != null) {
            try {
                push.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            push = null;
        }
    }

    /** For tests: changes a market's last price, which pushes the ticker map (market-global/tickers). */
    public void setLastPrice(String marketId, String price) {
        store.setLastPrice(marketId, price);
    }

    // ---- HTTP plumbing --------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status;
        Object body;
        try {
            Request request = new Request(method, path, exchange.getRequestHeaders().getFirst("Authorization"));
            request.acceptLanguage = exchange.getRequestHeaders().getFirst("Accept-Language");
            parseQuery(request, exchange.getRequestURI().getRawQuery());
            parseBody(request, exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody().readAllBytes());
            Handler handler = path.startsWith(PREFIX) ? routes.get(method + " " + path.substring(PREFIX.length())) : null;
            if (handler == null) {
                throw new ApiError(404, ApiError.NOT_FOUND, "No such endpoint: " + method + " " + path);
            }
            Map<String, Object> ok = new LinkedHashMap<>();
            ok.put("data", handler.handle(request));
            status = 200;
            body = ok;
        } catch (ApiError e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            status = e.httpStatus;
            body = Collections.singletonMap("error", error);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", 500);
            error.put("message", String.valueOf(e));
            status = 500;
            body = Collections.singletonMap("error", error);
        }
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        System.out.println("exchange-server: " + method + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseQuery(Request request, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.add(name, value);
        }
    }

    private static void parseBody(Request request, String contentType, byte[] body) throws ApiError {
        if (body.length == 0 || contentType == null) {
            return;
        }
        String type = contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(request, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(request, contentType, body);
        } else if (type.startsWith("application/json")) {
            JSONObject json;
            try {
                json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Body is not a JSON object");
            }
            for (Map.Entry<String, Object> e : json.entrySet()) {
                if (e.getValue() instanceof JSONArray) {
                    for (Object v : (JSONArray) e.getValue()) {
                        request.add(e.getKey(), String.valueOf(v));
                    }
                } else {
                    request.add(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
                }
            }
        }
    }

    /** Parts with a filename become files (name -> bytes, the name also listed as a parameter). */
    private static void parseMultipart(Request request, String contentType, byte[] body) throws ApiError {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Multipart body without boundary");
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersStart = start + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerAttribute(headers, "name");
            String filename = headerAttribute(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    request.files.put(name, content);
                    request.add(name, filename);
                } else {
                    request.add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttribute(String headers, String attribute) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) {
                for (String part : line.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(attribute + "=")) {
                        return p.substring(attribute.length() + 1).replace("\"", "");
                    }
                }
            }
        }
        return null;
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

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int pushPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        ExchangeServer server = new ExchangeServer();
        int[] ports = server.start(httpPort, pushPort);
        System.out.println("exchange-server: REST on http://127.0.0.1:" + ports[0] + PREFIX
                + "  push (Pusher protocol) on ws://127.0.0.1:" + ports[1]);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
