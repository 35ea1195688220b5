// Stand-in for the app's backend server (and, beside it, its chat server), which can't be had
// here: a small HTTP server on 127.0.0.1 keeping its data in memory and doing the real work of
// each endpoint the app calls (shared/jobs.md §9). Start it with `main` (prints its base URL) or
// in-process from tests with `start(0)`. The app finds it through the system property
// "choli.api.url" (api.ApiClient.BASE_URL); the Socket.IO chat server listens on the next port.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One endpoint's handler: returns the whole reply body (JSON, or a raw string). */
    public interface Handler {
        Object handle(Http h) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Http h) {
            if (!method.equals(h.method)) {
                return false;
            }
            String[] p = h.path.split("/");
            if (p.length != parts.length) {
                return false;
            }
            for (int i = 0; i < p.length; i++) {
                if (!parts[i].startsWith("{") && !parts[i].equals(p[i])) {
                    return false;
                }
            }
            for (int i = 0; i < p.length; i++) {
                if (parts[i].startsWith("{")) {
                    h.pathParams.put(parts[i].substring(1, parts[i].length() - 1), p[i]);
                }
            }
            return true;
        }
    }

    public final Data data = new Data();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    public final AccountRoutes account;
    public final Catalog catalog;
    public final HomeRoutes home;
    public final ProductDetailRoutes productDetail;
    public final ChatRoutes chat;
    public final RewardRoutes rewards;
    public final AdminRoutes admin;
    public final ListingRoutes listing;
    public final ProfileRoutes profile;

    public StandInServer() {
        account = new AccountRoutes(this);
        catalog = new Catalog(this);
        home = new HomeRoutes(this);
        productDetail = new ProductDetailRoutes(this);
        chat = new ChatRoutes(this);
        rewards = new RewardRoutes(this);
        admin = new AdminRoutes(this);
        listing = new ListingRoutes(this);
        profile = new ProfileRoutes(this);
        route("GET", "uploads/{name}", h -> {
            byte[] bytes = data.uploads.get(h.pathParams.get("name"));
            if (bytes == null) {
                throw new Http.Status(404, "Not found");
            }
            return bytes;
        });
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /**
     * Starts on the given port of 127.0.0.1 (0: a free one), the chat server on the next port (with
     * port 0, the first free pair is taken).
     */
    public StandInServer start(int port) throws IOException {
        for (int attempt = 0; ; attempt++) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            int chatPort = port() + 1;
            chat.socket = new ChatServer(data, chat, chatPort);
            try {
                chat.socket.start();
                break;
            } catch (Exception e) { // a bind failure (thrown unchecked by netty)
                chat.socket.stop();
                http.stop(0);
                if (port != 0 || attempt == 20) {
                    throw new IOException("chat server port " + chatPort + " is taken", e);
                }
            }
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        data.baseUrl = baseUrl();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for "choli.api.url". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (chat.socket != null) {
            chat.socket.stop();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Http h = new Http(exchange);
            Object out;
            int code = 200;
            synchronized (data) {
                Route match = null;
                for (Route r : routes) {
                    if (r.matches(h)) {
                        match = r;
                        break;
                    }
                }
                if (match == null) {
                    code = 404;
                    out = Data.error("No route for " + h.method + " /" + h.path);
                } else {
                    try {
                        out = match.handler.handle(h);
                    } catch (Http.Status s) {
                        code = s.code;
                        out = Data.error(s.getMessage());
                    }
                }
            }
            if (out instanceof byte[]) {
                Http.send(exchange, code, "image/jpeg", (byte[]) out);
            } else if (out instanceof JsonElement) {
                Http.send(exchange, code, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Http.send(exchange, code, "application/json; charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            Http.send(exchange, 500, "application/json", Data.error(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static StandInServer shared;

    /**
     * The one server of this process, started on a free port on first use; "choli.api.url" is
     * pointed at it unless already set.
     */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = new StandInServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (System.getProperty("choli.api.url") == null) {
                System.setProperty("choli.api.url", shared.baseUrl());
            }
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = new StandInServer().start(port);
        System.out.println("stand-in backend: " + server.baseUrl() + ", chat server on port " + (server.port() + 1));
    }
}
