package panel;

import com.sun.net.httpserver.*;

import java.io.*;
import java.lang.module.ModuleDescriptor.Version;
import java.net.*;
import java.util.*;

// Stand-in for the app's panel server, on loopback
public final class PanelServer {

    public static HttpServer server;

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        data.load(new FileReader("stubs/panel/panel.properties"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/user", exchange -> reply(exchange, data.getProperty("device." + exchange.getRequestURI().getQuery().replaceAll(".*=", ""), "")));
        server.createContext("/update", exchange -> {
            String posted = new Scanner(exchange.getRequestBody()).nextLine().replaceAll(".*\"version\":\"(.*?)\".*", "$1");
            String latest = data.getProperty("latest.version");
            reply(exchange, "{\"update\":" + (Version.parse(posted).compareTo(Version.parse(latest)) < 0)
                    + ",\"version\":\"" + latest + "\",\"url\":\"" + data.getProperty("latest.url") + "\"}");
        });
        server.createContext("/speedtest", exchange -> reply(exchange, new String(new char[Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*=", ""))])));
        server.start();
    }

    // An unknown device's empty answer is refused
    private static void reply(HttpExchange exchange, String body) throws IOException {
        exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.length());
        exchange.getResponseBody().write(body.getBytes());
        exchange.close();
    }
}
