package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** One parsed request: method, path segments, query, headers and body, with a small route matcher. */
final class Req {
  final String method, path;
  final Headers h;
  final byte[] body;
  final Map<String, String> q = new HashMap<>(), headers = new HashMap<>();
  final List<String> cap = new ArrayList<>();
  final String base;
  private JsonElement json;

  Req(HttpExchange x) throws IOException {
    method = x.getRequestMethod().toUpperCase();
    h = x.getRequestHeaders();
    try (InputStream in = x.getRequestBody()) {
      body = in.readAllBytes();
    }
    URI u = x.getRequestURI();
    String p = u.getRawPath().replaceAll("^/+|/+$", "");
    p = p.replaceFirst("^api(/v\\d+)?(/|$)", "");
    path = URLDecoder.decode(p, StandardCharsets.UTF_8);
    if (u.getRawQuery() != null) for (String kv : u.getRawQuery().split("&")) {
      int i = kv.indexOf('=');
      if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
    }
    String host = h.getFirst("Host");
    base = "http://" + (host == null ? x.getLocalAddress().getHostString() + ":" + x.getLocalAddress().getPort() : host) + "/";
  }

  boolean is(String m, String pattern) {
    if (!method.equals(m)) return false;
    String[] a = pattern.split("/"), b = path.split("/");
    if (a.length != b.length) return false;
    List<String> c = new ArrayList<>();
    for (int i = 0; i < a.length; i++)
      if (a[i].equals("*")) c.add(b[i]);
      else if (!a[i].equals(b[i])) return false;
    cap.clear();
    cap.addAll(c);
    return true;
  }

  Long id(int i) {
    try {
      return Long.valueOf(cap.get(i));
    } catch (NumberFormatException e) {
      throw Api.err(404, "NOT_FOUND", "No item with id " + cap.get(i));
    }
  }

  String q(String k) {
    String v = q.get(k);
    return v == null || v.isEmpty() ? null : v;
  }

  Integer qi(String k) {
    try {
      return q(k) == null ? null : Integer.valueOf(q(k));
    } catch (NumberFormatException e) {
      throw Api.err(400, "INVALID_PARAMETER", "The parameter " + k + " must be a number");
    }
  }

  String header(String k) {
    return h.getFirst(k);
  }

  JsonElement json() {
    if (json == null) {
      try {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        json = s.isEmpty() ? new JsonObject() : new JsonParser().parse(s);
      } catch (JsonParseException e) {
        throw Api.err(400, "INVALID_JSON", "The request body is not valid JSON");
      }
    }
    return json;
  }

  JsonObject obj() {
    return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
  }

  /** The first part of a multipart/form-data body (or the raw body), as a blob. */
  Store.Blob part() {
    String ct = header("Content-Type");
    if (ct == null || !ct.toLowerCase().startsWith("multipart/")) return body.length == 0 ? null : new Store.Blob(body, ct == null ? "application/octet-stream" : ct, "upload");
    String bd = ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
    String s = new String(body, StandardCharsets.ISO_8859_1);
    int i = s.indexOf("--" + bd);
    if (i < 0) return null;
    int he = s.indexOf("\r\n\r\n", i);
    int end = s.indexOf("\r\n--" + bd, he + 4);
    if (he < 0 || end < 0) return null;
    String hs = s.substring(i, he);
    String name = hs.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
    if (name.equals(hs) || name.isBlank()) name = "upload";
    name = name.replaceAll(".*[/\\\\]", "");
    String type = hs.matches("(?is).*content-type:\\s*([^\\r\\n;]+).*") ? hs.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1").trim() : Store.mime(name);
    return new Store.Blob(Arrays.copyOfRange(body, he + 4, end), type, name);
  }
}
