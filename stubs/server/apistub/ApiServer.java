package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own API server at http://api.example, which cannot be had here. It
 * answers GetSetting and GetMoreApps for the AppIds in its data file (a properties file holding,
 * per AppId, the "settings" object and the "apps" array as JSON) and serves the logos in the data
 * file's folder. The app reaches it through the JVM's http.proxyHost and http.proxyPort.
 * Run it alone with: java stubs/server/apistub/ApiServer.java [port] [data file]
 */
public class ApiServer {

    private static final Pattern APP_ID = Pattern.compile("\"AppId\"\\s*:\\s*\"([^\"]*)\"");

    public static HttpServer start(int port, Path dataFile) throws IOException {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        Path folder = dataFile.toAbsolutePath().getParent();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/Api/Master/GetSetting")) {
                reply(exchange, 200, "application/json", answer(data, exchange, "settings"));
            } else if (path.equals("/Api/Master/GetMoreApps")) {
                reply(exchange, 200, "application/json", answer(data, exchange, "apps"));
            } else {
                Path file = folder.resolve(path.substring(1)).normalize();
                if (file.startsWith(folder) && Files.isRegularFile(file)) {
                    reply(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    private static byte[] answer(Properties data, HttpExchange exchange, String kind) throws IOException {
        String json = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("Json")) {
                json = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        String reply;
        Matcher appId = json == null ? null : APP_ID.matcher(json);
        if (json == null) {
            reply = "{\"Status\":\"0\",\"Message\":\"The request has no Json field\"}";
        } else if (!appId.find() || data.getProperty(appId.group(1) + "." + kind) == null) {
            reply = "{\"Status\":\"0\",\"Message\":\"Unknown AppId\"}";
        } else {
            reply = "{\"Status\":\"1\",\"Message\":\"Success\",\"Response\":"
                    + data.getProperty(appId.group(1) + "." + kind) + "}";
        }
        return reply.getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.properties");
        HttpServer server = start(port, dataFile);
        System.out.println("API stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }
}
