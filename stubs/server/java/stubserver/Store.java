package stubserver;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Pattern;

/** In-memory state of the stub server, its JSON rendering and the list query helpers. Callers synchronize on it. */
final class Store {
  static final String[] COLLS = {"orgs", "persons", "awards", "categories", "activities", "ajEvents", "ajpes", "trainings",
      "rps", "files", "assessors", "notifications", "actions", "logs", "transport", "countries",
      "badges"};
  static final Set<String> CODES = Set.of("personState", "awardLevel", "awardState", "consentDeliveryType", "paymentState",
      "awardMode", "activitySection", "activityState", "ajEventCategory", "state", "hierarchyLevelType", "organizationMode",
      "ajPreparationAndTrainingStateType", "section", "approvalState", "modeOfTransportType");
  static final Map<String, String> LISTS = Map.of("consentDeliveryType", "CL_CONSENT_DELIVERY_TYPES", "paymentState",
      "CL_PARTICIPANT_PAYMENT_STATES", "awardMode", "CL_AWARD_MODES");
  static final List<String> SECTIONS = List.of("PHYSICAL_RECREATION", "SERVICE", "SKILL");

  record Blob(byte[] data, String type, String name) {}

  final Map<String, Map<Long, JsonObject>> db = new HashMap<>();
  final Map<Long, Blob> blobs = new HashMap<>();
  final Map<String, JsonObject> sessions = new HashMap<>();
  final JsonObject texts, codeLists, config;
  final List<JsonObject> resets = new ArrayList<>(), devices = new ArrayList<>();
  long seq = 100000;
  String base = "http://127.0.0.1/";

  Store(String seed) {
    JsonObject s = new JsonParser().parse(seed).getAsJsonObject();
    texts = s.getAsJsonObject("texts");
    codeLists = s.getAsJsonObject("codeLists");
    config = s.getAsJsonObject("config");
    for (String c : COLLS) {
      Map<Long, JsonObject> m = new LinkedHashMap<>();
      db.put(c, m);
      if (s.has(c)) for (JsonElement e : s.getAsJsonArray(c)) put(c, e.getAsJsonObject());
    }
    for (JsonElement e : s.getAsJsonArray("blobs")) {
      JsonObject b = e.getAsJsonObject();
      String n = s(b, "name");
      byte[] d = b.has("pdf") ? pdf(Arrays.asList(s(b, "pdf").split("\n")))
          : b.has("b64") ? Base64.getDecoder().decode(s(b, "b64")) : s(b, "text").getBytes(StandardCharsets.UTF_8);
      blobs.put(l(b, "id"), new Blob(d, mime(n), n));
      seq = Math.max(seq, l(b, "id") + 1);
    }
    for (String c : COLLS)
      for (JsonObject o : all(c)) {
        String at = s(o, "_at");
        if (at != null && at.length() == 10) o.addProperty("_at", at + "T09:00:00.000Z");
      }
    for (JsonObject a : all("awards")) {
      def(a, "consentDeliveryType", "ONLINE");
      def(a, "isConsentDeliveryConfirmed", true);
      def(a, "paymentState", "PAID");
      def(a, "isPaymentConfirmed", true);
      def(a, "awardMode", "ONLINE");
      def(a, "_at", now());
      String st = s(a, "awardState");
      for (String sec : SECTIONS) {
        if (activities(a).stream().anyMatch(x -> sec.equals(s(x, "activitySection")))) continue;
        String as = Set.of("LEADER_SIGNOFF", "OFFICE_SIGNOFF", "CEREMONY", "COMPLETE").contains(st) ? "COMPLETE"
            : "IN_PROGRESS".equals(st) ? "IN_PROGRESS" : "SETUP";
        JsonObject x = obj("id", next(), "_award", l(a, "id"), "activitySection", sec,
            "_cat", sec.equals("SKILL") ? 403L : sec.equals("SERVICE") ? 413L : 424L, "activityState", as,
            "aim", as.equals("SETUP") ? null : "Keep it up every week", "_at", s(a, "_at"));
        if (as.equals("COMPLETE")) x.addProperty("total", cap(a, x) * 3600L);
        put("activities", x);
      }
    }
    for (JsonObject x : all("activities")) {
      def(x, "isMajor", false);
      def(x, "total", 0L);
      def(x, "returnedToParticipant", false);
      def(x, "_at", now());
    }
  }

  // ---- generic helpers
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], js(kv[i + 1]));
    return o;
  }

  static JsonElement js(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement e) return e;
    if (v instanceof String x) return new JsonPrimitive(x);
    if (v instanceof Number x) return new JsonPrimitive(x);
    if (v instanceof Boolean x) return new JsonPrimitive(x);
    if (v instanceof Collection<?> c) {
      JsonArray a = new JsonArray();
      for (Object x : c) a.add(js(x));
      return a;
    }
    throw new IllegalArgumentException(String.valueOf(v));
  }

  static String s(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    if (e == null || e.isJsonNull()) return null;
    if (e.isJsonObject()) return s(e.getAsJsonObject(), "value");
    return e.isJsonPrimitive() ? e.getAsString() : null;
  }

  static Long l(JsonObject o, String k) {
    try {
      String v = s(o, k);
      return v == null || v.isEmpty() ? null : Long.valueOf(v.replaceAll("\\.0+$", ""));
    } catch (NumberFormatException e) {
      throw Api.err(400, "INVALID_VALUE", "The value of " + k + " is not a number");
    }
  }

  static Boolean bo(JsonObject o, String... ks) {
    for (String k : ks) {
      String v = s(o, k);
      if (v != null) return Boolean.parseBoolean(v);
    }
    return null;
  }

  static boolean t(JsonObject o, String k) {
    return Boolean.TRUE.equals(bo(o, k));
  }

  static JsonObject o(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
  }

  static void def(JsonObject o, String k, Object v) {
    if (!o.has(k) || o.get(k).isJsonNull()) o.add(k, js(v));
  }

  static String now() {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(new Date());
  }

  static String today() {
    return now().substring(0, 10);
  }

  static String mime(String n) {
    String x = n == null ? "" : n.toLowerCase();
    return x.endsWith(".pdf") ? "application/pdf" : x.endsWith(".png") ? "image/png"
        : x.endsWith(".jpg") || x.endsWith(".jpeg") ? "image/jpeg" : x.endsWith(".html") ? "text/html; charset=utf-8"
        : x.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
  }

  long next() {
    return seq++;
  }

  void put(String c, JsonObject o) {
    db.get(c).put(l(o, "id"), o);
    seq = Math.max(seq, l(o, "id") + 1);
  }

  Collection<JsonObject> all(String c) {
    return new ArrayList<>(db.get(c).values());
  }

  JsonObject find(String c, Long id) {
    return id == null ? null : db.get(c).get(id);
  }

  JsonObject get(String c, Long id) {
    JsonObject o = find(c, id);
    if (o == null) throw Api.err(404, "NOT_FOUND", "The requested item does not exist (" + c + " " + id + ")");
    return o;
  }

  List<JsonObject> where(String c, String k, Long v) {
    List<JsonObject> r = new ArrayList<>();
    for (JsonObject o : db.get(c).values()) if (v != null && v.equals(l(o, k))) r.add(o);
    return r;
  }

  List<JsonObject> activities(JsonObject aw) {
    List<JsonObject> r = where("activities", "_award", l(aw, "id"));
    r.sort(Comparator.comparing(x -> SECTIONS.indexOf(s(x, "activitySection"))));
    return r;
  }

  JsonObject rpOf(JsonObject aw) {
    List<JsonObject> r = where("rps", "_award", l(aw, "id"));
    return r.isEmpty() ? null : r.get(0);
  }

  String tr(String v) {
    if (v == null) return null;
    if (texts.has(v)) return s(texts, v);
    String t = v.replace('_', ' ').toLowerCase();
    return t.isEmpty() ? t : Character.toUpperCase(t.charAt(0)) + t.substring(1);
  }

  JsonElement ct(String v) {
    return ct(v, null);
  }

  JsonElement ct(String v, String field) {
    JsonObject it = field != null && LISTS.containsKey(field) ? codeLists.getAsJsonObject(LISTS.get(field)).getAsJsonObject("items") : null;
    return v == null ? JsonNull.INSTANCE : obj("value", v, "translationText", it != null && it.has(v) ? s(it, v) : tr(v));
  }

  String url(String rel) {
    return rel == null || rel.matches("^[a-z]+:.*") ? rel : base + rel;
  }

  static String rel(String url) {
    int i = url == null ? -1 : url.indexOf("/blobs/");
    return i < 0 ? url : url.substring(i + 1);
  }

  Set<Long> orgsOf(JsonObject p) {
    Set<Long> r = new LinkedHashSet<>();
    if (p.has("_orgs")) for (JsonElement e : p.getAsJsonArray("_orgs")) r.add(e.getAsLong());
    for (JsonObject a : where("awards", "_participant", l(p, "id"))) r.add(l(a, "_org"));
    return r;
  }

  static boolean isLeader(JsonObject p) {
    return p.has("_roles") && p.getAsJsonArray("_roles").contains(new JsonPrimitive("AWARD_LEADER"));
  }

  // ---- rendering
  JsonObject out(JsonObject o) {
    JsonObject r = new JsonObject();
    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
      String k = e.getKey();
      JsonElement v = e.getValue();
      if (k.startsWith("_")) continue;
      if (CODES.contains(k) && v.isJsonPrimitive()) v = ct(v.getAsString(), k);
      else if ((k.equals("fileUrl") || k.equals("photoUrl")) && v.isJsonPrimitive()) v = js(url(v.getAsString()));
      else if (k.equals("fileUrls") && v.isJsonArray()) {
        JsonArray a = new JsonArray();
        for (JsonElement x : v.getAsJsonArray()) a.add(url(x.getAsString()));
        v = a;
      } else v = v.deepCopy();
      r.add(k, v);
    }
    return r;
  }

  static String name(JsonObject p) {
    return p == null ? null : s(p, "firstName") + " " + s(p, "lastName");
  }

  JsonObject person(JsonObject p) {
    if (p == null) return null;
    JsonObject r = out(p);
    r.addProperty("name", name(p));
    r.addProperty("fullName", name(p));
    def(r, "personState", ct("ACTIVE"));
    def(r, "isEmailConfirmed", false);
    r.add("participantDetail", obj("previousCompletedAwardLevel", ct(s(p, "_prev"))));
    if (p.has("_roles")) r.add("roles", p.get("_roles").deepCopy());
    return r;
  }

  JsonObject person(Long id) {
    return person(find("persons", id));
  }

  JsonObject org(Long id) {
    JsonObject o = find("orgs", id);
    return o == null ? null : out(o);
  }

  JsonObject contact(Long personId) {
    JsonObject p = find("persons", personId);
    return p == null ? null : obj("id", personId, "name", name(p), "email", s(p, "email"), "phone", s(p, "phone"), "person", person(p));
  }

  JsonObject cat(Long id) {
    JsonObject c = find("categories", id);
    return c == null ? null : obj("id", id, "name", s(c, "name"), "translatedName", s(c, "name"), "parent", cat(l(c, "_parent")));
  }

  long cap(JsonObject aw, JsonObject act) {
    int i = List.of("BRONZE", "SILVER", "GOLD").indexOf(s(aw, "awardLevel")) + 1;
    return t(act, "isMajor") ? 26L * i : 13L * i;
  }

  JsonObject activity(JsonObject a) {
    JsonObject r = out(a), aw = find("awards", l(a, "_award"));
    r.add("activityCategory", cat(l(a, "_cat")));
    r.add("award", obj("id", l(a, "_award")));
    def(r, "isAssessmentPositive", false);
    def(r, "canBeSentForAssessment", "IN_PROGRESS".equals(s(a, "activityState")));
    double pc = Math.min(100.0, l(a, "total") * 100.0 / (cap(aw, a) * 3600.0));
    r.addProperty("completedPercentage", Math.round(pc * 10) / 10.0);
    return r;
  }

  JsonObject rp(JsonObject p) {
    if (p == null) return null;
    JsonObject r = out(p);
    r.add("activityCategory", cat(l(p, "_cat")));
    r.add("award", obj("id", l(p, "_award")));
    def(r, "isAssessmentPositive", false);
    def(r, "returnedToParticipant", false);
    def(r, "fileUrls", new JsonArray());
    return r;
  }

  JsonObject training(JsonObject t) {
    JsonObject r = out(t);
    r.add("award", obj("id", l(t, "_award")));
    return r;
  }

  JsonObject event(JsonObject e, boolean full) {
    JsonObject r = out(e);
    r.add("activityCategory", cat(l(e, "_cat")));
    r.add("organization", org(l(e, "_org")));
    r.add("createdByPerson", person(l(e, "_by")));
    JsonArray m = new JsonArray();
    if (e.has("_modes")) for (JsonElement x : e.getAsJsonArray("_modes")) {
      JsonObject tm = all("transport").stream().filter(z -> x.getAsString().equals(s(z, "modeOfTransportType"))).findFirst().orElse(null);
      m.add(obj("id", tm == null ? null : l(tm, "id"), "modeOfTransportType", ct(x.getAsString())));
    }
    r.add("transportationModes", m);
    if (full) {
      JsonArray a = new JsonArray();
      for (JsonObject pe : where("ajpes", "_event", l(e, "id"))) a.add(ajpe(pe, false, true));
      r.add("ajParticipantEvents", a);
    }
    return r;
  }

  JsonObject ajpe(JsonObject pe, boolean withEvent, boolean withAward) {
    JsonObject r = out(pe), ev = find("ajEvents", l(pe, "_event"));
    r.addProperty("ajEventCategoryType", s(ev, "ajEventCategory"));
    def(r, "isAssessmentPositive", false);
    def(r, "returnedToParticipant", false);
    def(r, "fileUrls", new JsonArray());
    if (withEvent) r.add("ajEvent", event(ev, false));
    else r.add("ajEvent", obj("id", l(ev, "id")));
    r.add("award", withAward ? award(find("awards", l(pe, "_award")), false) : obj("id", l(pe, "_award")));
    return r;
  }

  JsonObject award(JsonObject a, boolean full) {
    if (a == null) return null;
    JsonObject r = out(a);
    r.add("participant", person(l(a, "_participant")));
    r.add("organization", org(l(a, "_org")));
    r.add("awardLeader", contact(l(a, "_leader")));
    JsonObject pay = o(a, "_payment");
    r.add("participantRegistration", obj("awardPayment", pay != null ? pay.deepCopy() : obj("paymentDate", null, "transactionId", null)));
    List<JsonObject> pes = where("ajpes", "_award", l(a, "id"));
    r.addProperty("ajProgress", pes.stream().filter(x -> "COMPLETE".equals(s(x, "state"))).count() + "/" + Math.max(2, pes.size()));
    if (!full) return r;
    JsonArray acts = new JsonArray(), ajs = new JsonArray(), pts = new JsonArray();
    for (JsonObject x : activities(a)) acts.add(activity(x));
    for (JsonObject x : pes) ajs.add(ajpe(x, true, false));
    for (JsonObject x : where("trainings", "_award", l(a, "id"))) pts.add(training(x));
    r.add("activities", acts);
    r.add("adventurousJourneys", ajs);
    r.add("ajPreparationAndTrainingList", pts);
    r.add("residentialProject", rp(rpOf(a)));
    return r;
  }

  JsonObject file(JsonObject f) {
    JsonObject r = out(f);
    r.add("award", obj("id", l(f, "_award")));
    return r;
  }

  JsonObject action(JsonObject a) {
    JsonObject r = out(a), p = person(l(a, "_author"));
    r.add("author", p);
    r.add("createdByPerson", p);
    r.add("person", p);
    return r;
  }

  // ---- list queries: filter (0.3 grammar), sort, paging
  static final Pattern TERM = Pattern.compile("\\s*(or\\()?\\s*[A-Za-z_][\\w.]*\\s*(=|!=| ic )");

  static List<JsonObject> query(List<JsonObject> in, String filter, String sort, Integer first, Integer max) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject o : in) if (matches(o, filter)) l.add(o);
    if (sort != null && !sort.isBlank()) {
      Comparator<JsonObject> c = null;
      for (String k : sort.split(",")) {
        k = k.trim();
        boolean desc = k.startsWith("-") || k.toLowerCase().endsWith(" desc");
        String path = k.replaceAll("^[-+]|\\s+(?i)(asc|desc)$", "").trim();
        Comparator<JsonObject> one = (a, b) -> cmp(first(a, path), first(b, path));
        if (desc) one = one.reversed();
        c = c == null ? one : c.thenComparing(one);
      }
      l.sort(c);
    }
    int f = first == null ? 0 : Math.max(0, first);
    int t = max == null ? l.size() : Math.min(l.size(), f + Math.max(0, max));
    return f >= t ? new ArrayList<>() : new ArrayList<>(l.subList(f, t));
  }

  static int cmp(String a, String b) {
    if (a == null) return b == null ? 0 : 1;
    if (b == null) return -1;
    try {
      return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
    } catch (NumberFormatException e) {
      return a.compareToIgnoreCase(b);
    }
  }

  static String first(JsonObject o, String path) {
    List<String> v = new ArrayList<>();
    vals(o, path.split("\\."), 0, v);
    return v.isEmpty() ? null : v.get(0);
  }

  static void vals(JsonElement e, String[] p, int i, List<String> out) {
    if (e == null || e.isJsonNull()) return;
    if (e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) vals(x, p, i, out);
    } else if (i == p.length) {
      if (e.isJsonPrimitive()) out.add(e.getAsString());
      else if (e.isJsonObject() && e.getAsJsonObject().has("value")) vals(e.getAsJsonObject().get("value"), p, i, out);
    } else if (e.isJsonObject()) vals(e.getAsJsonObject().get(p[i]), p, i + 1, out);
  }

  static boolean matches(JsonObject o, String f) {
    if (f == null || f.isBlank()) return true;
    List<String> p = new ArrayList<>();
    int st = 0;
    for (int i = 0; i < f.length(); i++)
      if (f.charAt(i) == ',' && TERM.matcher(f).region(i + 1, f.length()).lookingAt()) {
        p.add(f.substring(st, i));
        st = i + 1;
      }
    p.add(f.substring(st));
    for (int i = 0; i < p.size(); i++) {
      String t = p.get(i).trim();
      if (!t.startsWith("or(")) {
        if (!cond(o, t)) return false;
        continue;
      }
      String piece = t.substring(3);
      int d = 1;
      boolean any = false;
      while (true) {
        d += piece.chars().filter(c -> c == '(').count() - piece.chars().filter(c -> c == ')').count();
        boolean end = d <= 0 || i + 1 >= p.size();
        if (end && piece.trim().endsWith(")")) piece = piece.substring(0, piece.lastIndexOf(')'));
        any |= cond(o, piece);
        if (end) break;
        piece = p.get(++i);
      }
      if (!any) return false;
    }
    return true;
  }

  static boolean cond(JsonObject o, String c) {
    c = c.trim();
    if (c.isEmpty()) return true;
    int k = c.indexOf(" ic "), e = c.indexOf('=');
    boolean ic = k > 0 && (e < 0 || k < e), ne = !ic && e > 0 && c.charAt(e - 1) == '!';
    if (!ic && e <= 0) return true;
    String path = (ic ? c.substring(0, k) : c.substring(0, ne ? e - 1 : e)).trim();
    String v = (ic ? c.substring(k + 4) : c.substring(e + 1)).trim().toLowerCase();
    List<String> vs = new ArrayList<>();
    vals(o, path.split("\\."), 0, vs);
    boolean hit = vs.stream().anyMatch(x -> ic ? x.toLowerCase().contains(v) : x.equalsIgnoreCase(v));
    return ne != hit;
  }

  // ---- a one-page text PDF for documents and generated reports
  static byte[] pdf(List<String> lines) {
    StringBuilder c = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
    for (String ln : lines) {
      String x = ln.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
      do {
        c.append('(').append(x, 0, Math.min(90, x.length())).append(") '\n");
        x = x.length() > 90 ? x.substring(90) : "";
      } while (!x.isEmpty());
    }
    c.append("ET");
    String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
        "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
        "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + c.length() + ">>stream\n" + c + "\nendstream"};
    StringBuilder p = new StringBuilder("%PDF-1.4\n");
    int[] off = new int[objs.length];
    for (int i = 0; i < objs.length; i++) {
      off[i] = p.length();
      p.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
    }
    int x = p.length();
    p.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
    for (int o : off) p.append(String.format("%010d 00000 n \n", o));
    p.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(x).append("\n%%EOF\n");
    return p.toString().getBytes(StandardCharsets.ISO_8859_1);
  }
}
