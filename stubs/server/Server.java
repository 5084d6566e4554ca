// Stand-in for the config server and the gallery server that Splash and MainActivity call.
// Run from the project's root: java stubs/server/Server.java PORT [DATA_DIR]. The app reaches it as its
// HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so no URL of the app changes.
// It answers each URL from the data file that its path's key parameter names, and 404 for any other.
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class Server {
    // The parameter that picks the data file, for each path the app calls.
    static final Map<String, String> KEYS = Map.of("/core/apps/fm_json.php", "fm", "/apps/json_music_category.php", "cid");

    public static void main(String[] args) throws Exception {
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Path file = dataFile(dataDir, exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
            byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Stand-in server listening on port " + server.getAddress().getPort());
    }

    static Path dataFile(Path dataDir, String path, String query) {
        String key = KEYS.get(path);
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue[0].equals(key) && nameValue.length == 2) {
                return dataDir.resolve(key + "-" + nameValue[1] + ".json");
            }
        }
        return null;
    }
}
