package stubserver;

import static stubserver.Store.*;

import com.google.gson.*;
import java.util.*;

/** The endpoints: routing, authentication, organization scope and the state transitions. Runs under the store's lock. */
final class Api {
  static final class ApiEx extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String code, user, dev;

    ApiEx(int status, String code, String user, String dev) {
      super(user);
      this.status = status;
      this.code = code;
      this.user = user;
      this.dev = dev;
    }

    String body() {
      return obj("errorCode", code, "userMessage", user, "developerMessage", dev, "httpStatus", status).toString();
    }
  }

  static ApiEx err(int status, String code, String msg) {
    return new ApiEx(status, code, msg, msg);
  }

  static final Map<String, String> TASKS = Map.of("tasks/award-registration-approval", "registration",
      "tasks/participants-unassigned", "unassigned", "tasks/section-approval", "approval", "tasks/section-signoff", "signoff",
      "tasks/aj-participant-event-signoff", "aj", "tasks/aj-preparation-and-training-signoff", "pt", "tasks/award-signoff", "award");
  static final String[][] ACTIONS = {{"awards", "award-leader-signoff-actions", "award", "award-leader-signoff"},
      {"residential-projects", "award-leader-signoff-actions", "rp", "award-leader-signoff"},
      {"residential-projects", "approval-actions", "rp", "approval"},
      {"aj-participant-events", "award-leader-signoff-actions", "ajpe", "award-leader-signoff"},
      {"aj-events", "approval-actions", "ajEvent", "approval"},
      {"activities", "assessment-actions", "activity", "assessment-requests"},
      {"activities", "award-leader-signoff-actions", "activity", "award-leader-signoff"},
      {"activities", "approval-actions", "activity", "approval"}};
  static final Map<String, String> COLL = Map.of("activities", "activities", "residential-projects", "rps", "aj-participant-events", "ajpes");
  static final List<String> DONE = List.of("COMPLETE", "LEADER_SIGNOFF", "ASSESSMENT", "OFFICE_SIGNOFF");

  final Store st;
  final Req r;
  JsonObject me;
  Set<Long> orgs;

  Api(Store st, Req r) {
    this.st = st;
    this.r = r;
  }

  Object run() {
    st.base = r.base;
    if (r.is("POST", "authenticate")) return login();
    if (r.is("POST", "tokens")) return refresh();
    if (r.is("POST", "logout")) return logout();
    if (r.is("POST", "passwords/reset-request")) {
      JsonObject b = r.obj();
      String v = Optional.ofNullable(s(b, "value")).orElse(s(b, "username"));
      if (v == null || v.isBlank()) throw err(400, "VALIDATION", "Enter your username or email address");
      st.resets.add(obj("value", v, "at", now()));
      return ok();
    }
    if (r.is("GET", "version")) return obj("version", "stub-1.0", "buildTime", now(), "environment", "stub");
    if (r.is("GET", "configuration-keys/*/value")) {
      String k = r.cap.get(0);
      if (!st.config.has(k)) throw err(404, "NOT_FOUND", "There is no configuration value " + k);
      return obj("name", k, "key", k, "value", st.url(s(st.config, k)), "organizationId", rl("organizationId"));
    }
    if (r.is("GET", "blobs/*") || r.is("GET", "blobs/*/*")) {
      Blob b = st.blobs.get(r.id(0));
      if (b == null) throw err(404, "NOT_FOUND", "The file does not exist");
      return b;
    }
    auth();
    return routes();
  }

  Object routes() {
    // ---- profile and account
    if (r.is("GET", "persons/profile")) return st.person(me);
    if (r.is("POST", "persons/*/password-change")) return changePassword(self(r.id(0)));
    if (r.is("POST", "persons/*/profilePhoto")) {
      JsonObject p = self(r.id(0));
      Blob b = r.part();
      if (b == null || b.data().length == 0) throw err(400, "NO_FILE", "Choose a photo to upload");
      p.addProperty("photoUrl", "blobs/" + store(b));
      return st.person(p);
    }
    if (r.is("DELETE", "persons/*/profilePhoto")) {
      JsonObject p = self(r.id(0));
      p.remove("photoUrl");
      return st.person(p);
    }
    if (r.is("PUT", "persons/*")) return updatePerson(self(r.id(0)));
    if (r.is("POST", "persons/*/email-confirmation")) {
      leader();
      JsonObject p = participant(r.id(0));
      Long aw = rl("awardId");
      if (aw != null && !l(p, "id").equals(l(award(aw), "_participant")))
        throw err(400, "VALIDATION", "The award does not belong to this participant");
      Boolean v = bo(r.obj(), "value");
      if (v == null) throw err(400, "VALIDATION", "The value (true or false) is required");
      p.addProperty("isEmailConfirmed", v);
      return ok();
    }
    if (r.is("POST", "fcm-registration-device")) {
      JsonObject b = r.obj();
      String t = Optional.ofNullable(s(b, "deviceToken")).orElse(Optional.ofNullable(s(b, "token")).orElse(s(b, "registrationToken")));
      if (t == null) throw err(400, "VALIDATION", "The device token is required");
      st.devices.removeIf(d -> t.equals(s(d, "token")));
      st.devices.add(obj("token", t, "user", l(me, "id")));
      return ok();
    }
    // ---- tasks
    if (r.is("GET", "tasks/overview")) return overview();
    if (r.method.equals("GET") && TASKS.containsKey(r.path)) {
      leader();
      return list(tasks(TASKS.get(r.path), r.q("ajEventCategory")), null);
    }
    // ---- awards
    if (r.is("GET", "awards")) {
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject a : st.all("awards")) if (orgs.contains(l(a, "_org")) && (isLeader(me) || own(a))) l.add(st.award(a, true));
      return list(l, null);
    }
    if (r.is("GET", "awards/*")) return st.award(award(r.id(0)), true);
    if (r.is("PUT", "awards/*")) return updateAward(award(r.id(0)));
    if (r.is("PUT", "awards/*/payments")) {
      leader();
      JsonObject a = award(r.id(0)), b = r.obj();
      JsonObject pay = obj("paymentDate", s(b, "paymentDate"), "transactionId", s(b, "transactionId"));
      if (s(b, "paymentDate") == null && s(b, "transactionId") == null)
        throw err(400, "VALIDATION", "Enter the payment date or the transaction id");
      a.add("_payment", pay);
      return pay.deepCopy();
    }
    if (r.is("POST", "awards/*/registration-approval")) return approveRegistration(award(r.id(0)));
    if (r.is("POST", "awards/*/assignment-leader")) return assignLeader(award(r.id(0)));
    if (r.is("POST", "awards/*/state-change")) return changeState(award(r.id(0)));
    if (r.is("GET", "awards/*/summary-report-generation")) return summary(award(r.id(0)));
    if (r.is("GET", "awards/*/award-files")) {
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject f : st.where("files", "_award", l(award(r.id(0)), "id"))) l.add(st.file(f));
      return list(l, "createdAt");
    }
    if (r.is("GET", "awards/*/aj-preparation-trainings")) return list(pts(award(r.id(0))), null);
    if (r.is("POST", "awards/*/aj-preparation-trainings")) return setupTrainings(award(r.id(0)));
    if (r.is("POST", "awards/*/aj-preparation-trainings/award-leader-signoff-requests")) {
      JsonObject a = award(r.id(0));
      need(a, "ajPreparationAndTrainingStateType", "IN_PROGRESS");
      if (pts(a).isEmpty()) throw err(400, "VALIDATION", "Add your preparation and training first");
      move(a, "ajPreparationAndTrainingStateType", "LEADER_SIGNOFF");
      request("pt", a, a, "award-leader-signoff-requests", note(), "ADVENTUROUS_JOURNEY", "Preparation and training");
      return js(pts(a));
    }
    if (r.is("POST", "awards/*/aj-preparation-trainings/award-leader-signoff")) {
      leader();
      JsonObject a = award(r.id(0));
      need(a, "ajPreparationAndTrainingStateType", "LEADER_SIGNOFF");
      boolean ok = approved();
      move(a, "ajPreparationAndTrainingStateType", ok ? "COMPLETE" : "IN_PROGRESS");
      decide("pt", a, a, "award-leader-signoff", ok, note(), "ADVENTUROUS_JOURNEY", "Preparation and training");
      return js(pts(a));
    }
    if (r.is("POST", "awards/*/award-leader-signoff")) return awardSignoff(award(r.id(0)));
    if (r.is("POST", "awards/*/award-leader-signoff-requests")) {
      JsonObject a = award(r.id(0));
      need(a, "awardState", "IN_PROGRESS");
      openSection(a);
      move(a, "awardState", "LEADER_SIGNOFF");
      JsonObject ac = request("award", a, a, "award-leader-signoff-requests", note(), null, "Award sign-off");
      ac.addProperty("discriminator", "AW_AL_SIGN_RQ");
      ac.addProperty("personalReflection", s(r.obj(), "personalReflection"));
      return st.award(a, true);
    }
    // ---- participants, organizations, reference data
    if (r.is("GET", "participants/*")) return st.person(participant(r.id(0)));
    if (r.is("DELETE", "participants/*")) return deleteParticipant(participant(r.id(0)));
    if (r.is("GET", "organizations/*")) return st.org(myOrg(r.id(0)));
    if (r.is("GET", "organizations/*/leaders")) {
      Long o = myOrg(r.id(0));
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject p : st.all("persons")) if (isLeader(p) && st.orgsOf(p).contains(o)) l.add(st.contact(l(p, "id")));
      return list(l, "person.lastName,person.firstName");
    }
    if (r.is("GET", "code-list") || r.is("GET", "registration/code-list")) return codeLists();
    if (r.is("GET", "countries")) return list(st.all("countries").stream().map(st::out).toList(), "name");
    if (r.is("GET", "transportation-mode/list")) return js(st.all("transport").stream().map(st::out).toList());
    if (r.is("GET", "activity-categories")) {
      String sec = r.q("activitySection");
      if (sec == null) throw err(400, "VALIDATION", "The activitySection is required");
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject p : st.all("categories"))
        if (l(p, "_parent") == null && sec.equals(s(p, "activitySection"))) {
          for (JsonObject c : st.where("categories", "_parent", l(p, "id"))) if (sec.equals(s(c, "activitySection"))) l.add(st.cat(l(c, "id")));
          l.add(obj("id", 0, "translatedName", "Other", "parent", st.cat(l(p, "id"))));
        }
      return js(l);
    }
    // ---- activities, residential projects, AJ participant events
    if (r.is("POST", "activities/*/setup")) return setupActivity(ent("activities", r.id(0)));
    if (r.is("POST", "activities/*/paper-assessor-reports")) return paperReport(ent("activities", r.id(0)));
    for (Map.Entry<String, String> c : COLL.entrySet()) {
      String p = c.getKey(), k = c.getValue();
      if (r.is("GET", p + "/*") && !k.equals("activities")) return render(k, ent(k, r.id(0)));
      if (r.is("POST", p + "/*/approval") && !k.equals("ajpes")) return approval(k, ent(k, r.id(0)));
      if (r.is("POST", p + "/*/award-leader-signoff")) return signoff(k, ent(k, r.id(0)));
      if (r.is("POST", p + "/*/assessment-requests")) return assessmentRequest(k, ent(k, r.id(0)));
      if (r.is("POST", p + "/*/award-leader-signoff-requests")) return signoffRequest(k, ent(k, r.id(0)));
      if (r.is("POST", p + "/*/completions") && !k.equals("activities")) return completion(k, ent(k, r.id(0)));
    }
    if (r.is("POST", "residential-projects/*/edit")) {
      JsonObject p = ent("rps", r.id(0));
      edit(p, "state", "goal", "startDate", "endDate", "locationDetail", "note", "assessorTitle", "assessorName", "assessorEmail",
          "assessorPhone", "supervisorEmail");
      return st.rp(p);
    }
    if (r.is("POST", "aj-participant-events/setup")) return setupAjpe();
    if (r.is("POST", "aj-participant-events/*/edit-aim")) {
      JsonObject pe = ent("ajpes", r.id(0));
      need(pe, "state", "SETUP", "APPROVAL", "IN_PROGRESS", "ASSESSMENT");
      String aim = s(r.obj(), "aim");
      if (aim == null || aim.isBlank()) throw err(400, "VALIDATION", "Enter the aim of the journey");
      pe.addProperty("aim", aim);
      return st.ajpe(pe, true, true);
    }
    // ---- AJ events
    if (r.is("GET", "aj-events")) {
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject e : st.all("ajEvents"))
        if (isLeader(me) ? orgs.contains(l(e, "_org")) : st.where("ajpes", "_event", l(e, "id")).stream().anyMatch(pe -> own(st.find("awards", l(pe, "_award")))))
          l.add(st.event(e, true));
      return list(l, "-startDate");
    }
    if (r.is("GET", "aj-events/*")) return st.event(event(r.id(0)), true);
    if (r.is("POST", "aj-events/*/edit")) {
      JsonObject e = event(r.id(0));
      edit(e, "approvalState", "title", "aim", "location", "note", "startDate", "endDate", "assessorTitle", "assessorName",
          "assessorEmail", "assessorPhone", "supervisorEmail");
      return st.event(e, true);
    }
    if (r.is("POST", "aj-events/*/approval")) return approveEvent(event(r.id(0)));
    // ---- assessors
    if (r.is("GET", "assessors/organizations/*/activity-category/*")) {
      Long o = myOrg(r.id(0)), c = r.id(1);
      JsonObject cat = st.find("categories", c);
      boolean pub = "true".equals(r.q("showOnlyPublic"));
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject a : st.where("assessors", "_org", o)) {
        JsonArray cs = a.getAsJsonArray("_cats");
        if ((cs.size() == 0 || cs.contains(new JsonPrimitive(c)) || cs.contains(js(l(cat, "_parent")))) && (!pub || t(a, "isPublic")))
          l.add(assessor(a));
      }
      return js(l);
    }
    if (r.is("POST", "assessors/email-availability")) {
      String em = s(r.obj(), "email");
      if (em == null || !em.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "VALIDATION", "Enter a valid email address");
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject a : st.all("assessors")) if (em.equalsIgnoreCase(s(a, "email"))) l.add(assessor(a));
      return obj("isAvailable", l.isEmpty(), "available", l.isEmpty(), "assessorList", l);
    }
    // ---- notifications
    if (r.is("GET", "notifications")) {
      JsonArray a = list(notifications(), "-creationDate");
      return obj("notifications", a, "items", a.deepCopy(), "totalCount", notifications().size());
    }
    if (r.is("GET", "notifications/count")) {
      String f = r.q("filter");
      long n = notifications().stream().filter(x -> f == null ? !t(x, "isRead") : matches(x, f)).count();
      return obj("count", n);
    }
    if (r.is("POST", "notifications/mark-as-read/bulk")) {
      JsonElement ids = r.json().isJsonArray() ? r.json() : Optional.ofNullable(r.obj().get("notificationIds")).orElse(r.obj().get("ids"));
      if (ids == null || !ids.isJsonArray()) throw err(400, "VALIDATION", "notificationIds is required");
      int n = 0;
      for (JsonElement x : ids.getAsJsonArray()) {
        JsonObject no = st.find("notifications", x.getAsLong());
        if (no != null && l(me, "id").equals(l(no, "_to"))) {
          no.addProperty("isRead", true);
          n++;
        }
      }
      return obj("result", "OK", "marked", n);
    }
    // ---- blobs, activity logs, workflow actions
    if (r.is("POST", "blobs")) {
      Blob b = r.part();
      if (b == null || b.data().length == 0) throw err(400, "NO_FILE", "The upload contains no file");
      return obj("url", st.url("blobs/" + store(b)));
    }
    if (r.is("GET", "activities/*/activity-logs")) {
      JsonObject ac = ent("activities", r.id(0));
      List<JsonObject> l = new ArrayList<>();
      for (JsonObject lg : st.where("logs", "_activity", l(ac, "id"))) l.add(log(ac, lg));
      return list(l, "date");
    }
    if (r.is("POST", "activities/*/activity-logs")) {
      JsonObject ac = ent("activities", r.id(0));
      return saveLog(ac, obj("id", st.next(), "_activity", l(ac, "id")));
    }
    if (r.is("PUT", "activity-logs/*")) {
      JsonObject lg = st.get("logs", r.id(0));
      return saveLog(ent("activities", l(lg, "_activity")), lg);
    }
    if (r.is("DELETE", "activity-logs/*")) {
      JsonObject lg = st.get("logs", r.id(0)), ac = ent("activities", l(lg, "_activity"));
      need(ac, "activityState", "IN_PROGRESS", "ASSESSMENT", "SETUP", "APPROVAL");
      st.db.get("logs").remove(l(lg, "id"));
      ac.addProperty("total", Math.max(0, l(ac, "total") - Optional.ofNullable(l(lg, "duration")).orElse(0L)));
      return ok();
    }
    if (r.is("GET", "award-badges/group")) {
      Integer id = Optional.ofNullable(r.qi("award.id")).orElse(r.qi("awardId"));
      if (id == null) throw err(400, "VALIDATION", "The award is required");
      return badgeGroup(award(id.longValue()));
    }
    for (String[] w : ACTIONS) if (r.is("GET", w[0] + "/*/" + w[1] + "/*")) return workflowAction(w[2], w[3]);
    throw err(404, "NOT_FOUND", "Unknown endpoint " + r.method + " /" + r.path);
  }

  // ---- session
  JsonObject login() {
    JsonObject b = r.obj();
    String u = s(b, "username");
    if (u == null) u = s(b, "login");
    if (u == null) u = s(b, "email");
    String pw = s(b, "password");
    if (u == null || pw == null || u.isBlank()) throw err(400, "VALIDATION", "Enter your username and password");
    for (JsonObject p : st.all("persons"))
      if (p.has("_pw") && (u.trim().equalsIgnoreCase(s(p, "_user")) || u.trim().equalsIgnoreCase(s(p, "email")))) {
        if (!pw.equals(s(p, "_pw"))) break;
        if ("INACTIVE".equals(s(p, "personState"))) throw err(401, "ACCOUNT_INACTIVE", "This account is no longer active");
        return session(p);
      }
    throw new ApiEx(401, "INVALID_CREDENTIALS", "Invalid username or password", "Authentication failed for user '" + u + "'");
  }

  JsonObject session(JsonObject p) {
    String at = UUID.randomUUID().toString(), rt = UUID.randomUUID().toString();
    JsonObject s = obj("access", at, "refresh", rt, "uid", l(p, "id"));
    st.sessions.put(at, s);
    st.sessions.put(rt, s);
    List<Long> ids = new ArrayList<>(st.orgsOf(p));
    JsonArray os = new JsonArray(), mem = new JsonArray();
    for (Long id : ids) os.add(st.org(id));
    JsonArray roles = p.has("_roles") ? p.getAsJsonArray("_roles").deepCopy() : new JsonArray();
    for (JsonElement ro : roles) mem.add(obj("userType", ro.getAsString(), "organizations", os.deepCopy()));
    return obj("accessToken", at, "refreshToken", rt, "tokenType", "Bearer", "expiresIn", 3600, "userId", l(p, "id"),
        "personId", l(p, "id"), "awardId", st.where("awards", "_participant", l(p, "id")).stream().map(x -> l(x, "id")).findFirst().orElse(null), "username", s(p, "_user"), "firstName", s(p, "firstName"), "lastName", s(p, "lastName"),
        "email", s(p, "email"), "roles", roles, "organizations", os, "userTypeOrganizationMemberships", mem, "unitIds", ids,
        "organizationId", ids.isEmpty() ? null : ids.get(0), "profilePicture", st.url(s(p, "photoUrl")), "locale", p.get("locale"));
  }

  JsonObject refresh() {
    JsonObject b = r.obj();
    String t = Optional.ofNullable(s(b, "refreshToken")).orElse(Optional.ofNullable(s(b, "token")).orElse(s(b, "value")));
    JsonObject s = t == null ? null : st.sessions.get(t);
    if (s == null || !t.equals(s(s, "refresh"))) throw err(401, "INVALID_REFRESH_TOKEN", "Your session has expired. Please log in again.");
    revoke(s);
    return session(st.get("persons", l(s, "uid")));
  }

  JsonObject logout() {
    JsonObject b = r.obj();
    for (String t : new String[] {s(b, "refreshToken"), s(b, "token"), s(b, "accessToken"), bearer()})
      if (t != null && st.sessions.containsKey(t)) revoke(st.sessions.get(t));
    String d = r.q("deviceToken");
    if (d != null) st.devices.removeIf(x -> d.equals(s(x, "token")));
    return ok();
  }

  void revoke(JsonObject s) {
    st.sessions.remove(s(s, "access"));
    st.sessions.remove(s(s, "refresh"));
  }

  String bearer() {
    String a = r.header("Authorization");
    return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
  }

  void auth() {
    String t = bearer();
    JsonObject s = t == null ? null : st.sessions.get(t);
    if (s == null || !t.equals(s(s, "access"))) throw err(401, "INVALID_TOKEN", "Your session has expired. Please log in again.");
    me = st.get("persons", l(s, "uid"));
    orgs = st.orgsOf(me);
    String h = r.header("X-Organization-Id");
    if (h != null && !h.isBlank()) orgs = Set.of(myOrg(Long.valueOf(h.trim())));
  }

  // ---- access helpers
  Long myOrg(Long id) {
    if (!st.orgsOf(me).contains(id)) throw err(403, "FORBIDDEN", "You are not a member of this organization");
    return id;
  }

  boolean own(JsonObject a) {
    return a != null && l(me, "id").equals(l(a, "_participant"));
  }

  JsonObject award(Long id) {
    JsonObject a = st.get("awards", id);
    if (!st.orgsOf(me).contains(l(a, "_org")) || !(isLeader(me) || own(a))) throw err(404, "NOT_FOUND", "The award does not exist");
    return a;
  }

  JsonObject ent(String c, Long id) {
    JsonObject e = st.get(c, id);
    award(l(e, "_award"));
    return e;
  }

  JsonObject event(Long id) {
    JsonObject e = st.get("ajEvents", id);
    if (!(isLeader(me) && st.orgsOf(me).contains(l(e, "_org")))
        && st.where("ajpes", "_event", id).stream().noneMatch(pe -> own(st.find("awards", l(pe, "_award")))))
      throw err(404, "NOT_FOUND", "The journey does not exist");
    return e;
  }

  JsonObject participant(Long id) {
    JsonObject p = st.get("persons", id);
    if (id.equals(l(me, "id"))) return p;
    for (JsonObject a : st.where("awards", "_participant", id)) if (isLeader(me) && st.orgsOf(me).contains(l(a, "_org"))) return p;
    throw err(404, "NOT_FOUND", "The participant does not exist");
  }

  JsonObject self(Long id) {
    if (!id.equals(l(me, "id"))) throw err(403, "FORBIDDEN", "You can change only your own profile");
    return me;
  }

  void leader() {
    if (!isLeader(me)) throw err(403, "FORBIDDEN", "Only an award leader can do this");
  }

  Long rl(String k) {
    try {
      return r.q(k) == null ? null : Long.valueOf(r.q(k));
    } catch (NumberFormatException e) {
      throw err(400, "INVALID_PARAMETER", "The parameter " + k + " must be a number");
    }
  }

  static JsonObject ok() {
    return obj("result", "OK");
  }

  long store(Blob b) {
    long id = st.next();
    st.blobs.put(id, b);
    return id;
  }

  JsonArray list(List<JsonObject> l, String defSort) {
    String f = r.q("filter"), so = Optional.ofNullable(r.q("sort")).orElse(defSort);
    if ("true".equals(r.q("getTotalRowCount"))) r.headers.put("X-Total-Count", "" + query(l, f, null, null, null).size());
    return (JsonArray) js(query(l, f, so, r.qi("firstRow"), r.qi("maxRows")));
  }

  boolean approved() {
    Boolean b = bo(r.obj(), "approved", "isApproved");
    if (b == null) throw err(400, "VALIDATION", "Say whether you approve (approved: true or false)");
    return b;
  }

  String note() {
    String n = s(r.obj(), "note");
    return n == null || n.isBlank() ? null : n;
  }

  void need(JsonObject e, String f, String... ok) {
    String v = s(e, f);
    if (!Arrays.asList(ok).contains(v))
      throw new ApiEx(409, "INVALID_STATE", "This cannot be done any more: the item is now in the state \"" + (v == null ? "not started" : st.tr(v)) + "\"",
          f + "=" + v + ", expected " + String.join("|", ok));
  }

  static void move(JsonObject e, String f, String v) {
    e.addProperty(f, v);
    e.addProperty("_at", now());
  }

  String catName(JsonObject e) {
    JsonObject c = st.find("categories", l(e, "_cat"));
    return c == null ? null : s(c, "name");
  }

  // ---- workflow records
  JsonObject action(String type, JsonObject e, String kind, Boolean ok, String note, boolean req) {
    long id = st.next();
    JsonObject a = obj("id", id, "_type", type, "_entity", l(e, "id"), "_kind", kind, "_req", req, "approved", ok, "note", note,
        "createdAt", now(), "createdBy", l(me, "id"), "_author", l(me, "id"));
    st.put("actions", a);
    e.addProperty("lastActionId", id);
    return a;
  }

  void notify(Long to, String title, String msg, String section, Boolean ok, String type, JsonObject e, JsonObject ac) {
    if (to == null || to.equals(l(me, "id"))) return;
    st.put("notifications", obj("id", st.next(), "_to", to, "_author", l(me, "id"), "author", st.person(me), "isSystem", false,
        "isPraise", false, "isApproved", ok, "isRead", false, "translationTitle", title,
        "translationMessage", "<p>" + msg.replace("&", "&amp;").replace("<", "&lt;") + "</p>", "creationDate", now(),
        "activitySection", section, "entityType", type, "entityId", l(e, "id"), "actionId", l(ac, "id")));
  }

  JsonObject decide(String type, JsonObject e, JsonObject aw, String kind, boolean ok, String note, String section, String what) {
    JsonObject ac = action(type, e, kind, ok, note, false);
    notify(l(aw, "_participant"), (ok ? "Approved: " : "Returned: ") + what,
        what + (ok ? " was approved by your award leader." : " was returned to you by your award leader.") + (note == null ? "" : " Note: " + note),
        section, ok, type, e, ac);
    return ac;
  }

  JsonObject request(String type, JsonObject e, JsonObject aw, String kind, String note, String section, String what) {
    JsonObject ac = action(type, e, kind, null, note, true);
    notify(l(aw, "_leader"), "Request: " + what, name(st.find("persons", l(aw, "_participant"))) + " sent " + what + " (" + kind.replace('-', ' ') + ")."
        + (note == null ? "" : " Note: " + note), section, null, type, e, ac);
    return ac;
  }

  String lastNote(String type, Long id) {
    List<JsonObject> l = new ArrayList<>(st.all("actions"));
    Collections.reverse(l);
    for (JsonObject a : l)
      if (type.equals(s(a, "_type")) && id.equals(l(a, "_entity")) && t(a, "_req"))
        return Optional.ofNullable(s(a, "personalReflection")).orElse(s(a, "note"));
    return null;
  }

  Object workflowAction(String type, String kind) {
    Long eid = r.id(0), aid = r.id(1);
    JsonObject a = st.find("actions", aid);
    if (a == null) {
      List<JsonObject> l = new ArrayList<>(st.all("actions"));
      Collections.reverse(l);
      a = l.stream().filter(x -> type.equals(s(x, "_type")) && eid.equals(l(x, "_entity")) && kind.equals(s(x, "_kind"))).findFirst()
          .orElseGet(() -> l.stream().filter(x -> type.equals(s(x, "_type")) && eid.equals(l(x, "_entity"))).findFirst().orElse(null));
    }
    if (a == null) throw err(404, "NOT_FOUND", "There is no such action");
    String t = s(a, "_type");
    Long e = l(a, "_entity");
    switch (t) {
      case "award", "pt" -> award(e);
      case "ajEvent" -> event(e);
      default -> ent(t.equals("activity") ? "activities" : t + "s", e);
    }
    return st.action(a);
  }

  // ---- tasks
  JsonObject task(int k, JsonObject e, JsonObject aw, String type, String desc, String tag, boolean blocked, String etype) {
    return obj("id", k * 100_000_000L + l(e, "id"), "type", type, "date", Optional.ofNullable(s(e, "_at")).orElse(s(aw, "_at")),
        "description", desc, "tag", tag, "note", lastNote(etype, l(e, "id")), "isBlocked", blocked,
        "awardLevel", st.tr(s(aw, "awardLevel")), "participantPerson", st.person(l(aw, "_participant")), "award", st.award(aw, false),
        "organization", st.org(l(aw, "_org")));
  }

  List<JsonObject> pending(JsonObject ev) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject pe : st.where("ajpes", "_event", l(ev, "id"))) if ("APPROVAL".equals(s(pe, "state"))) l.add(pe);
    return l;
  }

  List<JsonObject> tasks(String k, String cat) {
    List<JsonObject> out = new ArrayList<>();
    if (!isLeader(me)) return out;
    for (JsonObject a : st.all("awards")) {
      if (!orgs.contains(l(a, "_org"))) continue;
      String as = s(a, "awardState"), lv = s(a, "awardLevel");
      switch (k) {
        case "registration" -> {
          if ("REG_APPROVAL".equals(as)) out.add(task(1, a, a, "AWARD_REG_APPROVAL", st.tr(lv), lv, blocked(a), "award"));
        }
        case "unassigned" -> {
          if ("REG_ASSIGNMENT".equals(as)) out.add(task(2, a, a, "PARTICIPANT_UNASSIGNED", st.tr(lv), lv, false, "award"));
        }
        case "award" -> {
          if ("LEADER_SIGNOFF".equals(as)) out.add(task(10, a, a, "AWARD_SIGNOFF", st.tr(lv), lv, false, "award"));
        }
        case "pt" -> {
          if ("LEADER_SIGNOFF".equals(s(a, "ajPreparationAndTrainingStateType")))
            out.add(task(9, a, a, "AJ_PREP_AND_TRAINING_SIGNOFF", "Preparation and training", "ADVENTUROUS_JOURNEY", false, "pt"));
        }
        case "aj" -> {
          for (JsonObject pe : st.where("ajpes", "_award", l(a, "id"))) {
            JsonObject ev = st.find("ajEvents", l(pe, "_event"));
            String c = s(ev, "ajEventCategory");
            if (!"LEADER_SIGNOFF".equals(s(pe, "state")) || (cat != null && !cat.equalsIgnoreCase(c))) continue;
            JsonObject t = task(8, pe, a, "AJ_PART_EVENT_SIGNOFF", catName(ev), c, false, "ajpe");
            t.add("ajParticipantEvent", st.ajpe(pe, true, false));
            out.add(t);
          }
        }
        default -> {
          boolean so = k.equals("signoff");
          String want = so ? "LEADER_SIGNOFF" : "APPROVAL";
          for (JsonObject x : st.activities(a)) {
            if (!want.equals(s(x, "activityState"))) continue;
            String sec = s(x, "activitySection");
            JsonObject t = task(so ? 6 : 3, x, a, so ? "ACTIVITY_SIGNOFF" : "ACTIVITY_APPROVAL_" + (sec.equals("SKILL") ? "SKILLS" : sec),
                catName(x), sec, so && !t(x, "isAssessmentPositive"), "activity");
            t.add("activity", st.activity(x));
            out.add(t);
          }
          JsonObject p = st.rpOf(a);
          if (p != null && want.equals(s(p, "state"))) {
            JsonObject t = task(so ? 7 : 5, p, a, so ? "RP_SIGNOFF" : "RP_APPROVAL", catName(p), "RESIDENTIAL_PROJECT",
                so && !t(p, "isAssessmentPositive"), "rp");
            t.add("residentialProject", st.rp(p));
            out.add(t);
          }
        }
      }
    }
    if (k.equals("approval"))
      for (JsonObject ev : st.all("ajEvents")) {
        List<JsonObject> pe = pending(ev);
        if (!orgs.contains(l(ev, "_org")) || pe.isEmpty()) continue;
        JsonObject t = task(4, ev, st.get("awards", l(pe.get(0), "_award")), "AJ_EVENT_APPROVAL", catName(ev), s(ev, "ajEventCategory"), false, "ajEvent");
        t.add("ajEvent", st.event(ev, true));
        out.add(t);
      }
    out.sort(Comparator.comparing((JsonObject t) -> s(t, "date")).thenComparing(t -> l(t, "id")));
    return out;
  }

  boolean blocked(JsonObject a) {
    return !(t(st.get("persons", l(a, "_participant")), "isEmailConfirmed") && t(a, "isPaymentConfirmed"));
  }

  JsonArray overview() {
    leader();
    Long f = rl("filterForOrganizationId");
    if (f != null) orgs = Set.of(myOrg(f));
    List<JsonObject> aj = tasks("aj", null);
    aj.addAll(tasks("pt", null));
    JsonArray a = new JsonArray();
    group(a, "registration", "Registrations", tasks("registration", null), "AWARD_REG_APPROVAL");
    group(a, "unassigned_participants", "Unassigned participants", tasks("unassigned", null), "PARTICIPANT_UNASSIGNED");
    group(a, "section_approval", "Section approvals", tasks("approval", null), "ACTIVITY_APPROVAL_SKILLS", "ACTIVITY_APPROVAL_SERVICE",
        "ACTIVITY_APPROVAL_PHYSICAL_RECREATION", "AJ_EVENT_APPROVAL", "RP_APPROVAL");
    group(a, "section_signoff", "Section sign-offs", tasks("signoff", null), "ACTIVITY_SIGNOFF", "RP_SIGNOFF");
    group(a, "adventurous_journey", "Adventurous journeys", aj, "AJ_PART_EVENT_SIGNOFF", "AJ_PREP_AND_TRAINING_SIGNOFF");
    group(a, "award_signoff", "Award sign-offs", tasks("award", null), "AWARD_SIGNOFF");
    return a;
  }

  void group(JsonArray a, String id, String name, List<JsonObject> l, String... types) {
    a.add(obj("nameId", id, "name", name, "taskTypes", List.of(types), "count", l.size(), "blockedCount",
        l.stream().filter(x -> t(x, "isBlocked")).count()));
  }

  // ---- registration and awards
  JsonObject updateAward(JsonObject orig) {
    leader();
    JsonObject b = r.obj(), a = orig.deepCopy();
    String u = r.q("update");
    for (String k : (u == null ? "CONSENT_DELIVERY_CONFIRMATION,CONSENT_DELIVERY_TYPE,PAYMENT_STATE,PAYMENT_CONFIRMATION,AWARD_MODE" : u).split(",")) {
      switch (k.trim()) {
        case "CONSENT_DELIVERY_CONFIRMATION" -> setBool(a, b, "isConsentDeliveryConfirmed");
        case "PAYMENT_CONFIRMATION" -> setBool(a, b, "isPaymentConfirmed");
        case "CONSENT_DELIVERY_TYPE" -> setCode(a, b, "consentDeliveryType", "CL_CONSENT_DELIVERY_TYPES");
        case "PAYMENT_STATE" -> setCode(a, b, "paymentState", "CL_PARTICIPANT_PAYMENT_STATES");
        case "AWARD_MODE" -> setCode(a, b, "awardMode", "CL_AWARD_MODES");
        case "" -> {}
        default -> throw err(400, "INVALID_UPDATE", "The field " + k + " cannot be updated here");
      }
    }
    for (Map.Entry<String, JsonElement> e : a.entrySet()) orig.add(e.getKey(), e.getValue());
    return st.award(orig, true);
  }

  static void setBool(JsonObject a, JsonObject b, String f) {
    Boolean v = bo(b, f);
    if (v != null) a.addProperty(f, v);
  }

  void setCode(JsonObject a, JsonObject b, String f, String list) {
    String v = s(b, f);
    if (v == null) return;
    if (!st.codeLists.getAsJsonObject(list).getAsJsonObject("items").has(v)) throw err(400, "VALIDATION", "Unknown value " + v + " for " + f);
    a.addProperty(f, v);
  }

  JsonObject approveRegistration(JsonObject a) {
    leader();
    need(a, "awardState", "REG_APPROVAL");
    boolean ok = !Boolean.FALSE.equals(bo(r.obj(), "approved", "isApproved"));
    if (ok && blocked(a))
      throw new ApiEx(409, "REGISTRATION_INCOMPLETE", "Confirm the participant's email and the payment first", "email or payment not confirmed");
    move(a, "awardState", ok ? "SETUP" : "INACTIVE");
    decide("award", a, a, "registration-approval", ok, note(), null, "Your registration");
    return st.award(a, true);
  }

  JsonObject assignLeader(JsonObject a) {
    leader();
    need(a, "awardState", "REG_ASSIGNMENT");
    JsonObject b = r.obj();
    Long id = o(b, "awardLeader") != null ? l(o(b, "awardLeader"), "id") : Optional.ofNullable(l(b, "awardLeaderId")).orElse(l(b, "id"));
    JsonObject p = st.find("persons", id);
    if (p == null || !isLeader(p) || !st.orgsOf(p).contains(l(a, "_org")))
      throw err(400, "INVALID_LEADER", "Choose an award leader of the participant's organization");
    a.addProperty("_leader", id);
    move(a, "awardState", "REG_APPROVAL");
    decide("award", a, a, "assignment-leader", true, name(p) + " is your award leader", null, "Award leader assignment");
    return st.award(a, true);
  }

  JsonObject changeState(JsonObject a) {
    if (!"LEADER_SIGNOFF".equals(r.q("state"))) throw err(400, "INVALID_STATE_CHANGE", "Only the change to award leader sign-off is possible");
    need(a, "awardState", "IN_PROGRESS");
    String pin = s(r.obj(), "value");
    JsonObject org = st.get("orgs", l(a, "_org")), ld = st.find("persons", l(a, "_leader"));
    if (pin == null || !(pin.equals(s(org, "_pin")) || pin.equals(s(ld, "_pin")))) throw err(400, "INVALID_PIN", "The PIN is not correct");
    move(a, "awardState", "LEADER_SIGNOFF");
    request("award", a, a, "state-change", "Signed with the leader's PIN", null, "Award sign-off").addProperty("discriminator", "AW_AL_SIGN_RQ");
    return st.award(a, true);
  }

  JsonObject awardSignoff(JsonObject a) {
    leader();
    need(a, "awardState", "LEADER_SIGNOFF");
    boolean ok = approved();
    JsonElement se = r.obj().get("sectionsReturnedToInProgress");
    JsonArray secs = se != null && se.isJsonArray() ? se.getAsJsonArray() : new JsonArray();
    for (JsonElement x : secs)
      if (!SECTIONS.contains(x.getAsString()) && !List.of("ADVENTUROUS_JOURNEY", "RESIDENTIAL_PROJECT").contains(x.getAsString()))
        throw err(400, "VALIDATION", "Unknown section " + x.getAsString());
      else if (x.getAsString().equals("RESIDENTIAL_PROJECT") && st.rpOf(a) == null) throw err(400, "VALIDATION", "This award has no residential project");
    if (ok) move(a, "awardState", "OFFICE_SIGNOFF");
    else {
      for (JsonElement x : secs) {
        String sec = x.getAsString();
        if (sec.equals("ADVENTUROUS_JOURNEY")) {
          for (JsonObject pe : st.where("ajpes", "_award", l(a, "id"))) reopen(pe, "state");
          if (DONE.contains(s(a, "ajPreparationAndTrainingStateType"))) a.addProperty("ajPreparationAndTrainingStateType", "IN_PROGRESS");
        } else if (sec.equals("RESIDENTIAL_PROJECT")) reopen(st.rpOf(a), "state");
        else for (JsonObject ac : st.activities(a)) if (sec.equals(s(ac, "activitySection"))) reopen(ac, "activityState");
      }
      move(a, "awardState", "IN_PROGRESS");
    }
    decide("award", a, a, "award-leader-signoff", ok, note(), null, "Your award").add("sectionsReturnedToInProgress", secs.deepCopy());
    return st.award(a, true);
  }

  /** The award's sign-off waits until every section is complete: activities, journeys, their preparation and the project. */
  void openSection(JsonObject a) {
    List<String> open = new ArrayList<>();
    for (JsonObject ac : st.activities(a)) if (!"COMPLETE".equals(s(ac, "activityState"))) open.add(what("activities", ac));
    for (JsonObject pe : st.where("ajpes", "_award", l(a, "id"))) if (!"COMPLETE".equals(s(pe, "state"))) open.add(what("ajpes", pe));
    String pt = s(a, "ajPreparationAndTrainingStateType");
    if (pt != null && !pt.equals("COMPLETE")) open.add("Preparation and training");
    JsonObject rp = st.rpOf(a);
    if (rp != null && !"COMPLETE".equals(s(rp, "state"))) open.add(what("rps", rp));
    if (!open.isEmpty())
      throw err(409, "SECTIONS_OPEN", "Every section must be complete before the award's sign-off. Still open: " + String.join(", ", open));
  }

  static void reopen(JsonObject e, String f) {
    if (!DONE.contains(s(e, f))) return;
    move(e, f, "IN_PROGRESS");
    e.addProperty("returnedToParticipant", true);
  }

  JsonObject deleteParticipant(JsonObject p) {
    leader();
    String reason = r.q("reason");
    if (reason == null || !st.codeLists.getAsJsonObject("CL_PART_REASON_DELETION_TYPES").getAsJsonObject("items").has(reason))
      throw err(400, "INVALID_REASON", "Choose a reason for deleting the participant");
    List<JsonObject> aws = new ArrayList<>();
    for (JsonObject a : st.where("awards", "_participant", l(p, "id")))
      if (st.orgsOf(me).contains(l(a, "_org")) && List.of("REG_ASSIGNMENT", "REG_APPROVAL").contains(s(a, "awardState"))) aws.add(a);
    if (aws.isEmpty()) throw err(409, "INVALID_STATE", "Only a participant whose registration is still open can be deleted");
    for (JsonObject a : aws) {
      move(a, "awardState", "INACTIVE");
      action("award", a, "deletion", null, reason, false);
    }
    p.addProperty("personState", "INACTIVE");
    p.addProperty("_deletionReason", reason);
    return ok();
  }

  JsonObject summary(JsonObject a) {
    JsonObject p = st.find("persons", l(a, "_participant"));
    List<String> ln = new ArrayList<>(List.of("Award summary report", "", "Participant: " + name(p),
        "Organization: " + s(st.get("orgs", l(a, "_org")), "name"), "Level: " + st.tr(s(a, "awardLevel")),
        "State: " + st.tr(s(a, "awardState")), "Started: " + s(a, "startDate"), ""));
    for (JsonObject x : st.activities(a))
      ln.add(st.tr(s(x, "activitySection")) + ": " + catName(x) + " - " + st.tr(s(x, "activityState")) + ", " + l(x, "total") / 3600 + " h");
    for (JsonObject pe : st.where("ajpes", "_award", l(a, "id"))) {
      JsonObject ev = st.find("ajEvents", l(pe, "_event"));
      ln.add(st.tr(s(ev, "ajEventCategory")) + ": " + s(ev, "title") + " - " + st.tr(s(pe, "state")));
    }
    if (st.rpOf(a) != null) ln.add("Residential project: " + catName(st.rpOf(a)) + " - " + st.tr(s(st.rpOf(a), "state")));
    ln.add("Preparation and training: " + Optional.ofNullable(st.tr(s(a, "ajPreparationAndTrainingStateType"))).orElse("not started"));
    ln.add("");
    ln.add("Generated " + now());
    long id = store(new Blob(pdf(ln), "application/pdf", "award-summary-" + l(a, "id") + ".pdf"));
    return obj("url", st.url("blobs/" + id));
  }

  List<JsonObject> pts(JsonObject a) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject t : st.where("trainings", "_award", l(a, "id"))) l.add(st.training(t));
    return l;
  }

  JsonElement setupTrainings(JsonObject a) {
    String s0 = s(a, "ajPreparationAndTrainingStateType");
    if (s0 != null && !s0.equals("IN_PROGRESS")) need(a, "ajPreparationAndTrainingStateType", "IN_PROGRESS");
    JsonElement j = r.json();
    if (j.isJsonObject())
      for (String k : new String[] {"array", "items", "list", "ajPreparationAndTrainingList"}) if (j.isJsonObject() && j.getAsJsonObject().has(k)) j = j.getAsJsonObject().get(k);
    if (!j.isJsonArray()) throw err(400, "VALIDATION", "The list of preparation and training items is missing");
    Set<Long> keep = new HashSet<>();
    List<JsonObject> upd = new ArrayList<>();
    for (JsonElement e : j.getAsJsonArray()) {
      JsonObject it = e.getAsJsonObject(), t;
      Long id = l(it, "id");
      if (id != null) {
        t = st.get("trainings", id).deepCopy();
        if (!l(a, "id").equals(l(t, "_award"))) throw err(400, "VALIDATION", "Item " + id + " belongs to another award");
      } else t = obj("id", st.next(), "_award", l(a, "id"), "isAddedByUser", !Boolean.FALSE.equals(bo(it, "isAddedByUser")), "isCompleted", false);
      if (s(it, "name") == null || s(it, "name").isBlank()) throw err(400, "VALIDATION", "Every item needs a name");
      t.addProperty("name", s(it, "name"));
      if (it.has("date")) t.add("date", it.get("date"));
      if (bo(it, "isCompleted") != null) t.addProperty("isCompleted", bo(it, "isCompleted"));
      keep.add(l(t, "id"));
      upd.add(t);
    }
    for (JsonObject t : st.where("trainings", "_award", l(a, "id"))) if (!keep.contains(l(t, "id"))) st.db.get("trainings").remove(l(t, "id"));
    for (JsonObject t : upd) st.put("trainings", t);
    move(a, "ajPreparationAndTrainingStateType", "IN_PROGRESS");
    return js(pts(a));
  }

  // ---- sections: activities ("activities"), residential projects ("rps"), AJ participant events ("ajpes")
  static String sf(String c) {
    return c.equals("activities") ? "activityState" : "state";
  }

  static String type(String c) {
    return c.equals("activities") ? "activity" : c.substring(0, c.length() - 1);
  }

  String section(String c, JsonObject e) {
    return c.equals("activities") ? s(e, "activitySection") : c.equals("rps") ? "RESIDENTIAL_PROJECT" : "ADVENTUROUS_JOURNEY";
  }

  String what(String c, JsonObject e) {
    if (c.equals("activities")) return st.tr(s(e, "activitySection")) + ": " + catName(e);
    if (c.equals("rps")) return "Residential project: " + catName(e);
    JsonObject ev = st.find("ajEvents", l(e, "_event"));
    return st.tr(s(ev, "ajEventCategory")) + ": " + s(ev, "title");
  }

  JsonObject render(String c, JsonObject e) {
    return c.equals("activities") ? st.activity(e) : c.equals("rps") ? st.rp(e) : st.ajpe(e, true, true);
  }

  JsonObject approval(String c, JsonObject e) {
    leader();
    JsonObject aw = award(l(e, "_award"));
    need(e, sf(c), "APPROVAL");
    boolean ok = approved();
    move(e, sf(c), ok ? "IN_PROGRESS" : "SETUP");
    e.addProperty("returnedToParticipant", !ok);
    if (ok && "SETUP".equals(s(aw, "awardState"))) move(aw, "awardState", "IN_PROGRESS");
    decide(type(c), e, aw, "approval", ok, note(), section(c, e), what(c, e));
    return render(c, e);
  }

  JsonObject signoff(String c, JsonObject e) {
    leader();
    JsonObject aw = award(l(e, "_award"));
    need(e, sf(c), "LEADER_SIGNOFF");
    boolean ok = approved();
    move(e, sf(c), ok ? "COMPLETE" : "IN_PROGRESS");
    e.addProperty("returnedToParticipant", !ok);
    if (ok && c.equals("activities")) def(e, "completionDate", today());
    if (!ok && "true".equals(r.q("clearAssessment"))) {
      e.remove("isAssessmentPositive");
      for (JsonObject f : st.where("files", "_award", l(aw, "id")))
        if (t(f, "isAssessorReportFile") && section(c, e).equals(s(f, "section"))) st.db.get("files").remove(l(f, "id"));
    }
    decide(type(c), e, aw, "award-leader-signoff", ok, note(), section(c, e), what(c, e));
    return render(c, e);
  }

  JsonObject assessmentRequest(String c, JsonObject e) {
    JsonObject aw = award(l(e, "_award"));
    need(e, sf(c), "IN_PROGRESS");
    move(e, sf(c), "ASSESSMENT");
    request(type(c), e, aw, "assessment-requests", note(), section(c, e), what(c, e));
    return render(c, e);
  }

  JsonObject signoffRequest(String c, JsonObject e) {
    JsonObject aw = award(l(e, "_award"));
    need(e, sf(c), "IN_PROGRESS", "ASSESSMENT");
    List<String> photos = strings(r.obj(), "urlAssessorReportPhotos");
    if (!photos.isEmpty()) {
      reportFiles(aw, section(c, e), photos);
      e.addProperty("isAssessmentPositive", true);
    }
    move(e, sf(c), "LEADER_SIGNOFF");
    e.addProperty("returnedToParticipant", false);
    request(type(c), e, aw, "award-leader-signoff-requests", note(), section(c, e), what(c, e));
    return render(c, e);
  }

  JsonObject completion(String c, JsonObject e) {
    award(l(e, "_award"));
    need(e, sf(c), "IN_PROGRESS", "ASSESSMENT");
    JsonObject b = r.obj();
    String obs = Optional.ofNullable(s(b, "observations")).orElse(Optional.ofNullable(s(b, "description")).orElse(s(b, "note")));
    List<String> urls = strings(b, "fileUrls", "urls", "photos", "photoUrls");
    if ((obs == null || obs.isBlank()) && urls.isEmpty()) throw err(400, "VALIDATION", "Add a text or a photo");
    if (obs != null && !obs.isBlank()) e.addProperty("observations", s(e, "observations") == null ? obs : s(e, "observations") + "\n\n" + obs);
    if (!e.has("fileUrls")) e.add("fileUrls", new JsonArray());
    for (String u : urls) e.getAsJsonArray("fileUrls").add(rel(u));
    e.addProperty("_at", now());
    return render(c, e);
  }

  List<String> strings(JsonObject b, String... keys) {
    List<String> out = new ArrayList<>();
    for (Map.Entry<String, JsonElement> en : b.entrySet())
      if ((keys.length == 0 || Arrays.asList(keys).contains(en.getKey())) && en.getValue().isJsonArray())
        for (JsonElement x : en.getValue().getAsJsonArray())
          if (x.isJsonPrimitive()) out.add(x.getAsString());
          else if (x.isJsonObject() && Optional.ofNullable(s(x.getAsJsonObject(), "url")).orElse(s(x.getAsJsonObject(), "fileUrl")) != null)
            out.add(Optional.ofNullable(s(x.getAsJsonObject(), "url")).orElse(s(x.getAsJsonObject(), "fileUrl")));
    return out;
  }

  void reportFiles(JsonObject aw, String section, List<String> urls) {
    for (String u : urls) {
      String rl = rel(u);
      Blob b = rl.startsWith("blobs/") ? st.blobs.get(Long.valueOf(rl.replaceAll("blobs/(\\d+).*", "$1"))) : null;
      String ext = b != null && b.name().contains(".") ? b.name().substring(b.name().lastIndexOf('.')) : ".jpg";
      long id = st.next();
      st.put("files", obj("id", id, "_award", l(aw, "id"), "section", section, "isAssessorReportFile", true, "fileUrl", rl,
          "logicalFilename", "assessor-report-" + section.toLowerCase().replace('_', '-') + "-" + id + ext, "createdAt", now()));
    }
  }

  void edit(JsonObject e, String stateField, String... fields) {
    if ("COMPLETE".equals(s(e, stateField))) need(e, stateField, "SETUP", "APPROVAL", "IN_PROGRESS", "ASSESSMENT");
    JsonObject b = r.obj();
    for (String f : fields) if (b.has(f) && (b.get(f).isJsonPrimitive() || b.get(f).isJsonNull())) e.add(f, b.get(f));
  }

  JsonObject setupActivity(JsonObject ac) {
    JsonObject aw = award(l(ac, "_award")), b = r.obj(), cat = o(b, "activityCategory"), as = new JsonObject();
    need(ac, "activityState", "SETUP");
    Long cid = cat == null ? l(ac, "_cat") : l(cat, "id");
    String cn = cat == null ? null : Optional.ofNullable(s(cat, "name")).orElse(s(cat, "translatedName"));
    if (cid == null && cat == null) throw err(400, "VALIDATION", "Choose an activity");
    if ((cid == null || cid == 0) && (cn == null || cn.isBlank())) throw err(400, "VALIDATION", "Enter the name of your activity");
    if (cid != null && cid != 0 && st.find("categories", cid) == null) throw err(400, "VALIDATION", "Unknown activity category " + cid);
    String aim = s(b, "aim");
    if (aim == null || aim.isBlank()) throw err(400, "VALIDATION", "Enter the aim of your activity");
    Long aid = Optional.ofNullable(l(b, "assessorId")).orElse(l(o(b, "assessor"), "id"));
    JsonObject a = st.find("assessors", aid);
    if (aid != null && a == null) throw err(400, "VALIDATION", "Unknown assessor " + aid);
    for (String f : new String[] {"Title", "Name", "Email", "Phone", "RelevantExperience"})
      as.add("assessor" + f, js(a != null ? s(a, f.toLowerCase()) : s(b, "assessor" + f)));
    if (s(as, "assessorName") == null && s(as, "assessorEmail") == null) throw err(400, "VALIDATION", "Choose or enter an assessor");
    if (cid == null || cid == 0) st.put("categories", obj("id", cid = st.next(), "name", cn, "_parent", l(o(cat, "parent"), "id")));
    ac.addProperty("_cat", cid);
    ac.addProperty("aim", aim);
    if (bo(b, "isMajor") != null) ac.addProperty("isMajor", bo(b, "isMajor"));
    for (Map.Entry<String, JsonElement> e : as.entrySet()) ac.add(e.getKey(), e.getValue());
    move(ac, "activityState", "APPROVAL");
    ac.addProperty("returnedToParticipant", false);
    request("activity", ac, aw, "setup", note(), s(ac, "activitySection"), what("activities", ac));
    return st.activity(ac);
  }

  JsonObject log(JsonObject ac, JsonObject lg) {
    JsonObject o = st.out(lg);
    o.add("activity", st.activity(ac));
    return o;
  }

  JsonObject saveLog(JsonObject ac, JsonObject lg) {
    need(ac, "activityState", "IN_PROGRESS", "ASSESSMENT", "SETUP", "APPROVAL");
    JsonObject b = r.obj();
    Long d = l(b, "duration");
    if (s(b, "date") == null || d == null || d <= 0) throw err(400, "VALIDATION", "Enter the date and the duration");
    ac.addProperty("total", Math.max(0, l(ac, "total") + d - Optional.ofNullable(l(lg, "duration")).orElse(0L)));
    lg.addProperty("description", s(b, "description"));
    lg.addProperty("date", s(b, "date"));
    lg.addProperty("duration", d);
    lg.add("fileUrls", js(strings(b, "fileUrls").stream().map(Store::rel).toList()));
    st.put("logs", lg);
    return log(ac, lg);
  }

  /** The badges of the award's organization in level order, and those that the hours of the award's logs reach. */
  JsonObject badgeGroup(JsonObject a) {
    long seconds = 0;
    for (JsonObject ac : st.activities(a))
      for (JsonObject lg : st.where("logs", "_activity", l(ac, "id"))) seconds += Optional.ofNullable(l(lg, "duration")).orElse(0L);
    List<JsonObject> badges = st.where("badges", "_org", l(a, "_org"));
    badges.sort(Comparator.comparing(b -> l(b, "_hours")));
    List<Long> earned = new ArrayList<>();
    for (JsonObject b : badges) if (seconds >= l(b, "_hours") * 3600) earned.add(l(b, "id"));
    return obj("badges", badges.stream().map(st::out).toList(), "earnedBadgeIds", earned);
  }

  JsonObject paperReport(JsonObject ac) {
    JsonObject aw = award(l(ac, "_award"));
    need(ac, "activityState", "IN_PROGRESS", "ASSESSMENT", "LEADER_SIGNOFF");
    List<String> urls = strings(r.obj());
    if (urls.isEmpty()) throw err(400, "VALIDATION", "Add the pages of the assessor report");
    reportFiles(aw, s(ac, "activitySection"), urls);
    Boolean pos = bo(r.obj(), "isAssessmentPositive");
    ac.addProperty("isAssessmentPositive", pos == null || pos);
    ac.addProperty("canBeSentForAssessment", false);
    if (!"LEADER_SIGNOFF".equals(s(ac, "activityState"))) move(ac, "activityState", "LEADER_SIGNOFF");
    request("activity", ac, aw, "paper-assessor-reports", note(), s(ac, "activitySection"), what("activities", ac));
    return ok();
  }

  JsonObject setupAjpe() {
    JsonObject b = r.obj();
    Long id = l(b, "id");
    if (id == null) throw err(400, "VALIDATION", "The id of the journey is required");
    JsonObject pe = ent("ajpes", id), aw = award(l(pe, "_award")), evb = o(b, "ajEvent");
    need(pe, "state", "SETUP");
    if (evb != null && l(evb, "id") != null) pe.addProperty("_event", l(event(l(evb, "id")), "id"));
    if (s(b, "aim") != null) pe.addProperty("aim", s(b, "aim"));
    move(pe, "state", "APPROVAL");
    pe.addProperty("returnedToParticipant", false);
    JsonObject ev = st.get("ajEvents", l(pe, "_event"));
    move(ev, "approvalState", "PENDING");
    request("ajpe", pe, aw, "setup", note(), "ADVENTUROUS_JOURNEY", what("ajpes", pe));
    return st.ajpe(pe, true, true);
  }

  JsonObject approveEvent(JsonObject ev) {
    leader();
    List<JsonObject> pend = pending(ev);
    if (pend.isEmpty()) throw new ApiEx(409, "INVALID_STATE", "No participant is waiting for approval of this journey", "no participant event in APPROVAL");
    boolean ok = approved();
    String note = note();
    move(ev, "approvalState", ok ? "APPROVED" : "RETURNED");
    JsonObject ac = action("ajEvent", ev, "approval", ok, note, false);
    for (JsonObject pe : pend) {
      JsonObject aw = st.get("awards", l(pe, "_award"));
      move(pe, "state", ok ? "IN_PROGRESS" : "SETUP");
      pe.addProperty("returnedToParticipant", !ok);
      pe.addProperty("lastActionId", l(ac, "id"));
      if (ok && "SETUP".equals(s(aw, "awardState"))) move(aw, "awardState", "IN_PROGRESS");
      notify(l(aw, "_participant"), (ok ? "Approved: " : "Returned: ") + what("ajpes", pe),
          "Your journey " + s(ev, "title") + (ok ? " was approved." : " was returned to you.") + (note == null ? "" : " Note: " + note),
          "ADVENTUROUS_JOURNEY", ok, "ajEvent", ev, ac);
    }
    return st.event(ev, true);
  }

  // ---- misc
  JsonObject changePassword(JsonObject p) {
    JsonObject b = r.obj();
    String cur = s(b, "currentPassword"), nw = s(b, "newPassword");
    if (cur == null || !cur.equals(s(p, "_pw"))) throw err(400, "WRONG_PASSWORD", "The current password is not correct");
    if (nw == null || nw.length() < 8 || !nw.matches(".*\\d.*") || !nw.matches(".*[a-z].*") || !nw.matches(".*[A-Z].*"))
      throw err(400, "WEAK_PASSWORD", "The new password needs at least 8 characters, a digit, a lower case and an upper case letter");
    if (nw.equals(cur)) throw err(400, "WEAK_PASSWORD", "The new password must differ from the current one");
    p.addProperty("_pw", nw);
    return st.person(p);
  }

  JsonObject updatePerson(JsonObject orig) {
    JsonObject b = r.obj(), p = orig.deepCopy();
    String u = r.q("update");
    Map<String, String> f = Map.of("FIRST_NAME", "firstName", "LAST_NAME", "lastName", "PHONE", "phone");
    for (String k : (u == null ? "LOCALE,FIRST_NAME,LAST_NAME,PHONE" : u).split(",")) {
      k = k.trim().toUpperCase();
      if (k.equals("LOCALE")) {
        String c = o(b, "locale") != null ? s(o(b, "locale"), "code") : s(b, "locale");
        if (c != null && !c.isBlank()) p.add("locale", obj("code", c));
        else if (u != null) throw err(400, "VALIDATION", "Choose a language");
      } else if (f.containsKey(k)) {
        String v = s(b, f.get(k));
        if (v != null && !v.isBlank()) p.addProperty(f.get(k), v);
      } else if (!k.isEmpty()) throw err(400, "INVALID_UPDATE", "The field " + k + " cannot be updated here");
    }
    for (Map.Entry<String, JsonElement> e : p.entrySet()) orig.add(e.getKey(), e.getValue());
    return st.person(orig);
  }

  JsonObject codeLists() {
    JsonObject res = new JsonObject();
    String ls = r.q("lists");
    List<String> want = ls == null ? null : Arrays.asList(ls.trim().split("\\s*,\\s*"));
    for (Map.Entry<String, JsonElement> e : st.codeLists.entrySet()) {
      if (want != null && !want.contains(e.getKey())) continue;
      JsonArray a = new JsonArray();
      JsonObject cl = e.getValue().getAsJsonObject();
      for (Map.Entry<String, JsonElement> it : cl.getAsJsonObject("items").entrySet())
        a.add(obj("value", it.getKey(), "textTranslated", it.getValue().getAsString(), "translationText", it.getValue().getAsString()));
      res.add(s(cl, "key"), a);
      res.add(e.getKey(), a.deepCopy());
    }
    return res;
  }

  JsonObject assessor(JsonObject a) {
    JsonObject r = st.out(a);
    String n = s(a, "name");
    int i = n.lastIndexOf(' ');
    r.add("person", obj("firstName", i < 0 ? n : n.substring(0, i), "lastName", i < 0 ? "" : n.substring(i + 1), "email", s(a, "email"), "phone", s(a, "phone")));
    return r;
  }

  List<JsonObject> notifications() {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject n : st.where("notifications", "_to", l(me, "id"))) {
      JsonObject x = st.out(n);
      if (!x.has("author")) x.add("author", st.person(l(n, "_author")));
      l.add(x);
    }
    return l;
  }
}
