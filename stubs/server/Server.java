// Stand-in for the app's backend at server.example and banner-config.example, which can't be had here.
// Run: java stubs/server/Server.java PORT [DIR]. It listens on this machine only and answers the app's
// requests, sent to it as proxy requests, for both host names from the files in DIR (default stubs/server):
// index.php?con=CC&num=5 answers game.html when CC is listed in games.txt, else page.html;
// index.php?con=CC&num=N answers page.html with {con} and {num} filled in; any other path answers that file.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class Server {
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = dir.resolve(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = "not found".getBytes();
            int status = 200;
            if (path.endsWith("/index.php")) {
                Map<String, String> query = new HashMap<>();
                for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                    query.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
                }
                String con = query.getOrDefault("con", ""), num = query.getOrDefault("num", "");
                boolean game = num.equals("5") && Files.readAllLines(dir.resolve("games.txt")).contains(con);
                body = Files.readString(dir.resolve(game ? "game.html" : "page.html"))
                        .replace("{con}", con).replace("{num}", num).getBytes();
            } else if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + dir + " on 127.0.0.1:" + args[0]);
    }
}
