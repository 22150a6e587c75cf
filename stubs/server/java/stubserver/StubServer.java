/*
 * StubServer: the replacement of the award scheme's backend server for local runs and tests.
 * A small HTTP + JSON server (JDK com.sun.net.httpserver and Gson) that serves, at the root path, the
 * endpoints the app's Retrofit services call, over in-memory state loaded from stubs/server/seed.json.
 * Run from the repository root:  java -cp <classes>:<gson.jar> stubserver.StubServer 8080
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public final class StubServer {
  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(8);
  private final Store st;

  private StubServer(HttpServer http, Store st) {
    this.http = http;
    this.st = st;
  }

  /** Loads stubs/server/seed.json (relative to the working directory) and listens on 127.0.0.1; port 0 picks a free port. */
  public static StubServer start(int port) {
    try {
      String seed = Files.readString(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")));
      HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      StubServer s = new StubServer(h, new Store(seed));
      h.createContext("/", s::handle);
      h.setExecutor(s.pool);
      h.start();
      return s;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int getPort() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  public static void main(String[] args) {
    StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Stub server listening on http://127.0.0.1:" + s.getPort() + "/");
  }

  private void handle(HttpExchange x) throws IOException {
    int code = 200;
    byte[] out;
    String type = "application/json; charset=utf-8";
    try {
      Req r = new Req(x);
      Object res;
      synchronized (st) {
        res = new Api(st, r).run();
      }
      if (res instanceof Store.Blob b) {
        out = b.data();
        type = b.type();
        x.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + b.name() + "\"");
      } else out = new Gson().toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8);
      r.headers.forEach((k, v) -> x.getResponseHeaders().set(k, v));
    } catch (Api.ApiEx e) {
      code = e.status;
      out = e.body().getBytes(StandardCharsets.UTF_8);
    } catch (IllegalStateException | UnsupportedOperationException | ClassCastException | NumberFormatException e) {
      code = 400;
      out = new Api.ApiEx(400, "INVALID_REQUEST", "The request is not valid", String.valueOf(e)).body().getBytes(StandardCharsets.UTF_8);
    } catch (RuntimeException e) {
      e.printStackTrace();
      code = 500;
      out = new Api.ApiEx(500, "INTERNAL_ERROR", "Something went wrong on the server", String.valueOf(e)).body()
          .getBytes(StandardCharsets.UTF_8);
    }
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
    try (OutputStream os = x.getResponseBody()) {
      os.write(out);
    }
  }
}
