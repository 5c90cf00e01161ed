// Stand-in for the ad-id server that Splash asks (stubs/): serves api/video_subcategory.php on
// localhost and answers each ?a=<package> from the records of a tab-separated data file, whose
// first line names the fields and each further line is one package's record.
// Start: java stubs/server/adidserver/AdIdServer.java <port> <data file>
package adidserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdIdServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("ad-id server on http://localhost:" + args[0] + "/");
    }

    /**
     * Reads the records and serves them until the returned server is stopped.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        List<String> lines = Files.readAllLines(data);
        String[] fields = lines.get(0).split("\t");
        Map<String, String[]> records = new HashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] record = line.split("\t");
            records.put(record[0], record);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/video_subcategory.php", exchange -> {
            String packageName = parameter(exchange.getRequestURI().getRawQuery(), "a");
            String[] record = records.get(packageName);
            StringBuilder json = new StringBuilder();
            if (record == null) {
                json.append("{\"success\":\"0\",\"video\":")
                        .append(quote("No ad ids for " + packageName)).append('}');
            } else {
                json.append("{\"success\":\"1\",\"body\":[{");
                for (int i = 1; i < fields.length; i++) {
                    json.append(i > 1 ? "," : "").append(quote(fields[i])).append(':').append(quote(record[i]));
                }
                json.append("}]}");
            }
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
