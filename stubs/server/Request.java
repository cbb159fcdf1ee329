// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request to the server replacement: its action, query and form fields, and uploaded files. */
public class Request {

    public final String action;
    private final Map<String, List<String>> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    private Request(String action) {
        this.action = action;
    }

    static Request read(HttpExchange exchange, byte[] body) throws Exception {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, List<String>> query = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        Request request = new Request(path.equals("coupon") && query.containsKey("action") ? query.get("action").get(0) : path);
        request.fields.putAll(query);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            request.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, List<String>> into) throws Exception {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = between(headers, "name=\"");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                files.put(name, bytes);
            } else if (name != null) {
                fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf('"', from + start.length()));
    }

    /** The field's value, or null. */
    public String get(String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public int getInt(String name, int fallback) {
        String value = get(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Every value sent under the name (Retrofit sends a list field as repeated fields). */
    public List<String> getAll(String name) {
        List<String> values = fields.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    /** The one file uploaded, or null. */
    public byte[] file() {
        return files.isEmpty() ? null : files.values().iterator().next();
    }

    /** The JSON text field's value, or "" without one. */
    static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** The JSON that com.eltevio.jni.SMSCodeJni encoded (Base64 of its UTF-8 text) into the field. */
    public JsonObject decoded(String name) {
        String value = get(name);
        return value == null ? new JsonObject()
                : JsonParser.parseString(new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
