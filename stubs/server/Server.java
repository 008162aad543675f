/*
 * Stand-in for the app's servers, which can't be had: one small HTTP server on 127.0.0.1 that answers the
 * endpoints the app's jobs call, from the seed data files beside it and from the requests. Start it with
 * Server.start(port) (0 picks a free port) and point the app at it with the system property app.server.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request: its method, path parts, query and form fields, and the address it came in on. */
    public static class Request {
        public String method;
        public List<String> path = new ArrayList<String>();
        public Map<String, String> params = new HashMap<String, String>();
        /** The files of a multipart form, by field name. */
        public Map<String, byte[]> files = new HashMap<String, byte[]>();
        public String base;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String at(int i) {
            return i < path.size() ? path.get(i) : "";
        }
    }

    /** A reply that is not JSON: bytes with their content type. */
    public static class Page {
        final byte[] body;
        final String type;

        public Page(String text, String charset) {
            this(text.getBytes(Charset.forName(charset)), "text/html; charset=" + charset);
        }

        public Page(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** Answers the requests under one path prefix; null means not found (no such endpoint or item). */
    public interface Module {
        Object answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Module> modules = new HashMap<String, Module>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        BookServer books = new BookServer(new File(dataDir(), "book.json"));
        modules.put("novel", books);
        modules.put("novel_backend", books);
        modules.put("site", books);
        GuideServer guide = new GuideServer(new File(dataDir(), "guide.json"));
        for (String prefix : new String[] {"gisguide", "api", "gis", "AppGisImg", "back", "gisdh", "gisapp"}) {
            modules.put(prefix, guide);
        }
        GreenRoadServer greenroad = new GreenRoadServer(new File(dataDir(), "greenroad.json"), guide);
        for (String prefix : new String[] {"back", "api", "vendor.base.gateway.service", "vendor.base.common.service", "address", "weixin-mini-consumer", "guestbookExt_list.jspx", "ERS_Web", "html", "et", "footprint", "guestbook", "avatar", "wap"}) {
            modules.put(prefix, greenroad);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** The folder of the seed files: stubs/server under the project, or the property server.data. */
    static File dataDir() {
        String dir = System.getProperty("server.data");
        return new File(dir != null ? dir : "stubs/server");
    }

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        for (String part : exchange.getRequestURI().getRawPath().split("/")) {
            if (!part.isEmpty() && !part.equals("index.php")) {
                request.path.add(URLDecoder.decode(part, "UTF-8"));
            }
        }
        readFields(exchange.getRequestURI().getRawQuery(), request.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            readFields(new String(body, "UTF-8"), request.params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            readParts(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
        } else if (contentType != null && contentType.startsWith("application/json") && body.length > 0) {
            // greenroad posts its fields as one JSON object
            for (Map.Entry<String, JsonElement> field : new JsonParser().parse(new String(body, "UTF-8")).getAsJsonObject().entrySet()) {
                request.params.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
            }
        }
        Object reply;
        int status = 200;
        try {
            Module module = modules.get(request.at(0));
            reply = module == null ? null : module.answer(request);
            if (reply == null) {
                status = 404;
                reply = error("not found: " + exchange.getRequestURI().getPath());
                System.err.println("server stand-in: no answer for " + request.method + " " + exchange.getRequestURI());
            }
        } catch (Exception e) {
            status = 500;
            reply = error(String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (reply instanceof Page) {
            bytes = ((Page) reply).body;
            type = ((Page) reply).type;
        } else {
            bytes = GSON.toJson(reply).getBytes("UTF-8");
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A failed reply: code 1, result "fail" and the message. */
    static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("result", "fail");
        reply.addProperty("msg", message);
        return reply;
    }

    private static void readFields(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The fields and files of a multipart form; read as ISO-8859-1, whose chars are its bytes one for one. */
    private static void readParts(byte[] body, String boundary, Request into) throws UnsupportedEncodingException {
        Charset bytes = Charset.forName("ISO-8859-1");
        for (String part : new String(body, bytes).split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(bytes);
            if (part.substring(0, head).contains("filename=")) {
                into.files.put(field, content);
            } else {
                into.params.put(field, new String(content, "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server on the port given (8089 by default) and keeps it running. */
    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("server stand-in at " + server.address() + " " + Arrays.asList(server.modules.keySet().toArray()));
    }
}
