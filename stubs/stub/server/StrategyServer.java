// Stand-in for the strategy server that the library talks to (app.launch.LaunchApi and
// ad.tracking.AdEventReporter): a small HTTP server on loopback, on the JDK's com.sun.net.httpserver.
// POST /auth issues a token; POST /api/v1/sdk_launch answers the launch document it was started with, for a token
// it issued, else code 10000003; POST /api/v1/report records each event and prints it as one line.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class StrategyServer {
    private final HttpServer server;
    private final String launch;
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());

    /**
     * Starts on the loopback port given (0 takes a free one) and serves launch, a launch document.
     */
    public static StrategyServer start(int port, String launch) throws IOException {
        return new StrategyServer(port, launch);
    }

    private StrategyServer(int port, String launch) throws IOException {
        this.launch = launch;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/auth", exchange -> {
            read(exchange);
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            answer(exchange, "{\"code\":0,\"data\":{\"token\":\"" + token + "\"}}");
        });
        server.createContext("/api/v1/sdk_launch", exchange -> {
            read(exchange);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                answer(exchange, "{\"code\":10000003,\"msg\":\"token invalid\"}");
                return;
            }
            try {
                answer(exchange, new JSONObject().put("code", 0)
                        .put("data", new JSONObject().put("launch", this.launch)).toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.createContext("/api/v1/report", exchange -> {
            String body = read(exchange);
            try {
                reports.add(new JSONObject(body));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            System.out.println("[server] report " + body);
            answer(exchange, "{\"code\":0}");
        });
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /**
     * The events received so far, in the order they came.
     */
    public List<JSONObject> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
