/*
 * Stand-in radio stream server (not the radio stations' servers): a small local server for trying
 * and testing the app's playback on this machine, on http://localhost:8092 .
 *   GET /<name>.pls     a PLS playlist listing http://localhost:8092/stream/<name>
 *   GET /<name>.m3u     an M3U playlist listing http://localhost:8092/stream/<name>
 *   GET /stream/<name>  an endless MP3 stream (audio/mpeg, silent 128 kbit/s frames sent in real
 *                       time); asked with "Icy-MetaData: 1" it carries ICY metadata (icy-metaint)
 *                       whose StreamTitle moves to the next line of the titles file every 10 s
 *   anything else       404
 * Start from the project root: java stubs/stream/StreamServer.java [titles file, default
 * stubs/stream/titles.txt]
 */
package stubs.stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreamServer {
  static final String BASE = "http://localhost:8092";
  static final int META_INT = 8192;
  static final long TITLE_MILLIS = 10_000;
  // One MPEG-1 Layer III frame, 128 kbit/s, 44.1 kHz, mono, no padding: 417 bytes; the zero side
  // info and body decode to silence. 1152 samples each.
  static final byte[] FRAME = new byte[417];
  static final Pattern STREAM = Pattern.compile("/stream/([^/]+)");
  static final Pattern PLAYLIST = Pattern.compile("/([^/]+)\\.(pls|m3u)");

  static List<String> titles;
  static final long started = System.currentTimeMillis();

  public static void main(String[] args) throws IOException {
    FRAME[0] = (byte) 0xFF;
    FRAME[1] = (byte) 0xFB;
    FRAME[2] = (byte) 0x90;
    FRAME[3] = (byte) 0xC0;
    titles = Files.readAllLines(Path.of(args.length > 0 ? args[0] : "stubs/stream/titles.txt"))
        .stream().map(String::trim).filter(line -> !line.isEmpty()).toList();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8092), 0);
    server.createContext("/", StreamServer::handle);
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
    System.out.println("StreamServer on " + BASE);
  }

  static void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      String path = exchange.getRequestURI().getPath();
      Matcher stream = STREAM.matcher(path);
      Matcher playlist = PLAYLIST.matcher(path);
      if (stream.matches()) {
        stream(exchange, "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData")));
      } else if (playlist.matches()) {
        String url = BASE + "/stream/" + playlist.group(1);
        boolean pls = playlist.group(2).equals("pls");
        String body = pls
            ? "[playlist]\nNumberOfEntries=1\nFile1=" + url + "\nTitle1=" + playlist.group(1) + "\nLength1=-1\nVersion=2\n"
            : "#EXTM3U\n" + url + "\n";
        send(exchange, 200, pls ? "audio/x-scpls" : "audio/x-mpegurl", body);
      } else {
        send(exchange, 404, "text/plain", "Not found\n");
      }
    }
  }

  static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(code, bytes.length);
    exchange.getResponseBody().write(bytes);
  }

  /** Sends frames at the audio's own pace (after a one-second head start) until the client leaves. */
  static void stream(HttpExchange exchange, boolean icy) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
    if (icy) {
      exchange.getResponseHeaders().set("icy-metaint", String.valueOf(META_INT));
    }
    // A length of 0 makes the JDK server send chunked transfer encoding to HTTP/1.1 clients,
    // unlike Icecast or SHOUTcast servers, which send the raw bytes until the connection closes.
    exchange.sendResponseHeaders(200, 0);
    OutputStream out = exchange.getResponseBody();
    long start = System.currentTimeMillis();
    int untilMeta = META_INT;
    try {
      for (long frame = 0; ; frame++) {
        long wait = start + (frame - 38) * 1152 * 1000 / 44100 - System.currentTimeMillis();
        if (wait > 0) {
          Thread.sleep(wait);
        }
        int offset = 0;
        while (offset < FRAME.length) {
          int length = icy ? Math.min(FRAME.length - offset, untilMeta) : FRAME.length - offset;
          out.write(FRAME, offset, length);
          offset += length;
          untilMeta -= length;
          if (icy && untilMeta == 0) {
            out.write(metadata());
            untilMeta = META_INT;
          }
        }
        out.flush();
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** One ICY metadata block: a length byte n, then n * 16 bytes holding StreamTitle='...'; padded with zeros. */
  static byte[] metadata() {
    String title = titles.get((int) ((System.currentTimeMillis() - started) / TITLE_MILLIS % titles.size()));
    byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
    int blocks = Math.min((text.length + 15) / 16, 255);
    byte[] block = new byte[1 + blocks * 16];
    block[0] = (byte) blocks;
    System.arraycopy(text, 0, block, 1, Math.min(text.length, blocks * 16));
    return block;
  }
}
