package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.lang.module.ModuleDescriptor.Version;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Properties;
import java.util.Scanner;

// Stand-in for the app's panel server, on loopback, answering from its data. Run: java stubs/panel/PanelServer.java PORT
public final class PanelServer {

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        data.load(new FileReader("stubs/panel/panel.properties"));
        start(Integer.parseInt(args[0]), data);
    }

    public static HttpServer start(int port, Properties data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A known device's user info
        server.createContext("/user", exchange -> {
            String[] device = data.getProperty("device." + query(exchange), "").split(",");
            reply(exchange, device.length < 2 ? "" : "{\"data\":{\"device_key\":" + device[0] + ",\"expiry_date\":\"" + device[1] + "\"}}");
        });
        // Whether the posted version is older than the latest
        server.createContext("/update", exchange -> {
            String posted = new Scanner(exchange.getRequestBody()).nextLine().replaceAll(".*\"version\":\"([^\"]*)\".*", "$1");
            String latest = data.getProperty("latest.version");
            reply(exchange, "{\"update\":" + (Version.parse(posted).compareTo(Version.parse(latest)) < 0)
                    + ",\"version\":\"" + latest + "\",\"url\":\"" + data.getProperty("latest.url") + "\"}");
        });
        // A payload of the asked size
        server.createContext("/speedtest", exchange -> reply(exchange, new String(new char[Integer.parseInt(query(exchange))])));
        server.start();
        return server;
    }

    private static String query(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        return query.substring(query.indexOf('=') + 1);
    }

    // An empty answer is refused
    private static void reply(HttpExchange exchange, String body) throws IOException {
        exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.length());
        exchange.getResponseBody().write(body.getBytes());
        exchange.close();
    }
}
