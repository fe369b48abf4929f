// Stand-in for the app's own backend (not to be had): answers the two switches from its own
// settings, serves plain agreement/privacy pages and keeps the feedback it receives. Loopback only.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AppServer {
    public static final int PORT = 8790;
    /** Status of the ad switch (/switch/review) and of the review switch (/switch/normal). */
    public static String reviewStatus = System.getProperty("server.review", "0");
    public static String normalStatus = System.getProperty("server.normal", "1");
    /** When set, answered instead of the status body (a malformed answer). */
    public static String rawBody;
    public static final List<String> feedback = new ArrayList<>();
    public static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/switch/review", exchange -> answerSwitch(exchange, reviewStatus));
        server.createContext("/switch/normal", exchange -> answerSwitch(exchange, normalStatus));
        server.createContext("/page/agreement", exchange -> answer(exchange, "text/html", page("用户协议")));
        server.createContext("/page/privacy", exchange -> answer(exchange, "text/html", page("隐私政策")));
        server.createContext("/feedback", exchange -> {
            synchronized (feedback) {
                feedback.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            answer(exchange, "application/json", "{\"code\":0}");
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void answerSwitch(HttpExchange exchange, String status) throws IOException {
        String body = rawBody != null ? rawBody : "{\"data\":{\"status\":\"" + status + "\"}}";
        answer(exchange, "application/json", body);
    }

    static String page(String title) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
    }

    static void answer(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
