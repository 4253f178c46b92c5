package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the catalogue API that APISyncWorker syncs from (the real server can't be had
 * here). Serves, on localhost:8091,
 *   GET /api/v1/timestamp/<app code> -> {"updateTime": n}
 *   GET /api/v1/radios/<app code>    -> {"updateTime": n, "radios": [...]}
 * from a catalogue file (default stubs/api/catalogue.json, re-read on every request) that holds
 * updateTime and the radios in the form of res/raw/data.json. A request whose Authentication
 * header ("nonce:base64 HMAC") does not verify gets 401. The signing values are the stand-in
 * values of stubs/radio/radio.c (the stand-in for the native library).
 *
 * Start from the project root: java stubs/api/ApiServer.java [catalogue-file]
 */
public class ApiServer {
    // Same values as stubs/radio/radio.c
    static final String PATTERN_REQUEST = "yyyy-MM-dd'T'HH:mm:ssZ";
    static final String PAYLOAD_FORMAT = "%s\n%s\n%s";
    static final String SIGN_ALGORITHM = "HmacSHA256";
    static final String PATTERN_PAYLOAD = "yyyyMMddHHmmss";
    static final String SIGN_KEY = "stand-in-sign-key";

    public static void main(String[] args) throws IOException {
        Path catalogue = Path.of(args.length > 0 ? args[0] : "stubs/api/catalogue.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8091), 0);
        server.createContext("/api/v1/", exchange -> {
            try (exchange) {
                handle(exchange, catalogue);
            }
        });
        server.start();
        System.out.println("ApiServer on http://localhost:8091 serving " + catalogue);
    }

    static void handle(HttpExchange exchange, Path catalogue) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean timestamp = path.matches("/api/v1/timestamp/[^/]+");
        if (!"GET".equals(exchange.getRequestMethod()) || !(timestamp || path.matches("/api/v1/radios/[^/]+"))) {
            send(exchange, 404, "{}");
            return;
        }
        if (!verifies(path, exchange.getRequestHeaders().getFirst("Authentication"),
                exchange.getRequestHeaders().getFirst("Date"))) {
            send(exchange, 401, "{}");
            return;
        }
        String body;
        try {
            String json = Files.readString(catalogue);
            body = timestamp ? "{\"updateTime\": " + updateTime(json) + "}" : json;
        } catch (Exception e) {
            send(exchange, 500, "{}");
            return;
        }
        send(exchange, 200, body);
    }

    // The payload date is the Date header's instant written with the payload pattern, in the
    // header's own zone offset (the app's time zone).
    static boolean verifies(String path, String authentication, String date) {
        if (authentication == null || date == null || !authentication.contains(":")) return false;
        try {
            String nonce = authentication.substring(0, authentication.indexOf(':'));
            byte[] signature = Base64.getDecoder().decode(authentication.substring(nonce.length() + 1));
            String payloadDate = OffsetDateTime.parse(date, DateTimeFormatter.ofPattern(PATTERN_REQUEST))
                    .format(DateTimeFormatter.ofPattern(PATTERN_PAYLOAD));
            Mac mac = Mac.getInstance(SIGN_ALGORITHM);
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), SIGN_ALGORITHM));
            byte[] expected = mac.doFinal(String.format(PAYLOAD_FORMAT, path, payloadDate, nonce)
                    .getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(expected, signature);
        } catch (Exception e) {
            return false;
        }
    }

    // Value of the top-level "updateTime" key of the catalogue.
    static long updateTime(String json) {
        int depth = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                int end = i + 1;
                while (json.charAt(end) != '"') end += json.charAt(end) == '\\' ? 2 : 1;
                if (depth == 1 && json.substring(i + 1, end).equals("updateTime")) {
                    String rest = json.substring(end + 1).replaceFirst("^\\s*:\\s*", "");
                    return Long.parseLong(rest.replaceFirst("^(-?\\d+)[\\s\\S]*", "$1"));
                }
                i = end;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            }
        }
        throw new IllegalArgumentException("catalogue has no updateTime");
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
