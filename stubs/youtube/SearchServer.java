// Stand-in for YouTube's search server (YouTube Data API v3), which can't be reached here: a small
// HTTP server on 127.0.0.1 that answers GET /youtube/v3/search from catalogue.tsv beside this file
// (a video id and a title a line) and serves the thumbnail that its results point at.
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SearchServer {

    private static final Path DIR = Paths.get("stubs", "youtube");
    private static final String PORT = "youtube.search.port";

    /**
     * Starts the server, once a JVM, and routes the https URLs of www.googleapis.com to it.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty(PORT) != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/search", SearchServer::search);
        server.createContext("/thumbnail.png", exchange ->
                reply(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("thumbnail.png"))));
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        // The factory outlives the Robolectric sandbox that sets it, so it reads the port on each call.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().equals("www.googleapis.com")) {
                    throw new IOException("No route to " + url.getHost());
                }
                return new URL("http://127.0.0.1:" + System.getProperty(PORT) + url.getFile()).openConnection();
            }
        });
    }

    private static void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
        }
        // Only a missing or empty key is refused here, while the real API also rejects keys it
        // does not recognise.
        if (params.getOrDefault("key", "").isEmpty()) {
            reply(exchange, 400, "application/json",
                    "{\"error\":{\"code\":400,\"message\":\"The request is missing a valid API key.\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] words = params.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
        int left = Integer.parseInt(params.getOrDefault("maxResults", "5"));
        // All results share this one thumbnail URL, while the real API gives each video its own.
        String thumbnail = "http://127.0.0.1:" + System.getProperty(PORT) + "/thumbnail.png";
        StringBuilder items = new StringBuilder();
        for (String line : Files.readAllLines(DIR.resolve("catalogue.tsv"), StandardCharsets.UTF_8)) {
            String[] video = line.split("\t", 2);
            boolean matches = true;
            for (String word : words) {
                matches &= video[1].toLowerCase().contains(word);
            }
            // A result needs every word of q in its title and keeps catalogue order, unlike the
            // real search's relevance ranking.
            if (matches && left-- > 0) {
                items.append(items.length() == 0 ? "" : ",")
                        .append("{\"id\":{\"kind\":\"youtube#video\",\"videoId\":").append(JSONObject.quote(video[0]))
                        .append("},\"snippet\":{\"title\":").append(JSONObject.quote(video[1]))
                        .append(",\"thumbnails\":{\"medium\":{\"url\":").append(JSONObject.quote(thumbnail)).append("}}}}");
            }
        }
        // The body holds only kind and items, without the etag and pageInfo that a real response
        // carries.
        reply(exchange, 200, "application/json",
                ("{\"kind\":\"youtube#searchListResponse\",\"items\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
