package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
 * that answers "coupon?action=…" (and the other paths ApiService / ForumService name) from state
 * kept in memory, built from what the app sends. Tests start it in-process; start.sh (see the
 * README) starts it as a process on the given port.
 */
public class StubServer {

    /** One endpoint: computes its answer (serialised as JSON; bytes are sent as they are, text starting with "<" as an HTML page) from the request and the state. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    public static final int DEFAULT_PORT = 8089;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        CommunityEndpoints.register(this);
        AccountEndpoints.register(this);
        CommunityPageEndpoints.register(this);
        DynamicEndpoints.register(this);
        ForumEndpoints.register(this);
        PayEndpoints.register(this);
    }

    /** Registers an endpoint under its action ("c/login_app_comm2") or its path ("pay/query_order"). */
    public void on(String action, Endpoint endpoint) {
        endpoints.put(action, endpoint);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = HttpURLConnection.HTTP_OK;
        String type = "application/json; charset=utf-8";
        try {
            Request request = Request.read(exchange, readAll(exchange.getRequestBody()));
            Endpoint endpoint = endpoints.get(request.action);
            if (endpoint == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                body = GSON.toJson(State.fail("unknown action " + request.action)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (state) {
                    answer = endpoint.answer(request);
                }
                if (answer instanceof String && ((String) answer).startsWith("<")) {
                    type = "text/html; charset=utf-8";
                }
                body = answer instanceof byte[] ? (byte[]) answer
                        : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = GSON.toJson(State.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer().start(port);
        System.out.println("server replacement listening on 127.0.0.1:" + port);
    }
}
