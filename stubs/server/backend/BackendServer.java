/*
 * STAND-IN for the app's backend (the calls of remote.OnboardingApi and remote.CoversApi) and for Google
 * Directions (maps/api/directions/json), for the tests and the start command. Not part of the app.
 * Members, covers, benefits, visits, providers and links come from a small JSON file (system property
 * "backend.data", default stubs/server/backend-data.json); each start loads it afresh and keeps changes
 * (sign-ups, PINs, OTPs, links) in memory. The code an SMS would carry is printed as
 * "[backend] OTP for <phone>: <code>" and returned by lastOtp(phone). Each request is logged.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

public final class BackendServer {
    private static final Map<Integer, BackendServer> RUNNING = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long OTP_TTL_MS = 3 * 60_000L, VERIFIED_TTL_MS = 15 * 60_000L;
    private static final double DRIVING_M_PER_S = 30 / 3.6; // 30 km/h average in town
    private static final DateTimeFormatter LINK_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern BENEFICIARY_PATH = Pattern.compile("/api/v1/beneficiaries/(-?\\d+)/(balances|family|links)");
    private static final Object NOT_FOUND = new Object();

    // ---- the data file's shapes (kept in memory, changed by the calls) ----
    static final class Data {
        List<Member> members; List<JsonObject> payers, plans; List<Category> categories; List<Beneficiary> beneficiaries;
        List<Benefit> benefits; List<Visit> visits; List<Provider> providers; List<Link> links;
    }
    static final class Member {
        long id; String phoneNumber, pin, name, memberNo, email, dob, gender, identificationType, kycId, registrationDate, status,
                passwordLastResetDate;
    }
    static final class Policy { long id, planId; String policyNumber, startDate, endDate; }
    static final class Category { long id; String name, description, status; List<Long> payerIds; Policy policy; }
    static final class Beneficiary {
        long id, categoryId; Long principalId; boolean processed;
        String beneficiaryType, name, dob, gender, email, phoneNumber, memberNumber, nhifNumber, processedTime;
    }
    static final class Benefit { long benefitId, categoryId, payerId; Long parentId, catalogId; String name; double limit, suspensionThreshold; }
    static final class Line { long id; String description, lineType, lineCategory, claimRef; BigDecimal quantity, unitPrice, lineTotal; }
    static final class Invoice { long id; String number; List<Line> lines; }
    static final class Visit { long visitId, beneficiaryId, benefitId, providerId; String txnDate; List<Invoice> invoices; }
    static final class Provider { long providerId; String providerName, regionName, createdOn; double latitude, longitude; }
    static final class Link { int linkId; long beneficiaryId; String phoneNumber, linkedOn, updatedOn; boolean status; }
    private record Otp(String code, long expiresAt) { }
    private static final class BadRequest extends RuntimeException { BadRequest(String m) { super(m); } }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Data data;
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastSent = new HashMap<>();
    private final Map<String, Long> verifiedAt = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        Path file = Path.of(System.getProperty("backend.data", "stubs/server/backend-data.json"));
        try (Reader r = Files.newBufferedReader(file)) { data = GSON.fromJson(r, Data.class); }
        if (data.members == null) data.members = new ArrayList<>();
        if (data.links == null) data.links = new ArrayList<>();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-http"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("[backend] listening on http://localhost:" + port() + "/ (data " + file + ")");
    }

    /** Starts the stand-in on port (0: any free port), or returns the one already running there. */
    public static synchronized BackendServer start(int port) {
        BackendServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            BackendServer s = new BackendServer(port);
            RUNNING.put(s.port(), s);
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public synchronized void stop() {
        RUNNING.remove(port(), this);
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The last code sent by SMS to the phone number (any running server), or null. */
    public static String lastOtp(String phoneNumber) {
        String phone = normalize(phoneNumber);
        for (BackendServer s : RUNNING.values()) synchronized (s) { String code = s.lastSent.get(phone); if (code != null) return code; }
        return null;
    }

    public static void main(String[] args) { start(args.length > 0 ? Integer.parseInt(args[0]) : 8089); }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        System.out.println("[backend] " + method + " " + uri);
        int status = 200;
        Object body;
        try {
            Map<String, String> q = query(uri.getRawQuery());
            JsonObject in = null;
            if ("POST".equals(method)) {
                JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (!e.isJsonObject()) throw new BadRequest("The request body must be a JSON object");
                in = e.getAsJsonObject();
            }
            synchronized (this) { body = route(method, uri.getPath(), q, in); }
            if (body == NOT_FOUND) { status = 404; body = fail("No such endpoint: " + method + " " + uri.getPath()); }
        } catch (BadRequest | JsonParseException | NumberFormatException | IllegalStateException e) {
            status = 400; body = fail("Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500; body = fail("Server error: " + e);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object route(String method, String path, Map<String, String> q, JsonObject in) {
        if ("POST".equals(method)) switch (path) {
            case "/api/v1/auth/validate-phone": return validatePhone(str(in, "phoneNumber"));
            case "/api/v1/otp/send": return sendOtp(str(in, "phoneNumber"));
            case "/api/v1/otp/verify": return verifyOtp(str(in, "phone"), str(in, "otp"));
            case "/api/v1/auth/sign-up": return signUp(in);
            case "/api/v1/auth/sign-in": return signIn(str(in, "phoneNumber"), str(in, "pin"), false);
            case "/api/v1/auth/authenticate": return signIn(str(in, "phoneNumber"), str(in, "pin"), true);
            case "/api/v1/auth/reset-pin": return resetPin(str(in, "phoneNumber"), str(in, "newPin"), str(in, "confirmPin"));
            case "/api/v1/users/update": return updateUser(in);
            case "/api/v1/links": return link(num(in, "beneficiaryId"), in.has("link") && in.get("link").getAsBoolean(), str(in, "phoneNumber"));
            default: return NOT_FOUND;
        }
        if (!"GET".equals(method)) return NOT_FOUND;
        switch (path) {
            case "/api/v1/covers": return covers(req(q, "phoneNumber"), intQ(q, "page"), intQ(q, "perpage"));
            case "/api/v1/transactions":
                return transactions(Long.parseLong(req(q, "beneficiaryId")), Long.parseLong(req(q, "mainBenefitId")), intQ(q, "page"), intQ(q, "size"));
            case "/api/v1/providers/nearby":
                return nearby(Double.parseDouble(req(q, "latitude")), Double.parseDouble(req(q, "longitude")),
                        Double.parseDouble(q.getOrDefault("radius", "100")), intQ(q, "page"), intQ(q, "size"));
            case "/maps/api/directions/json": return directions(req(q, "origin"), req(q, "destination"), q.get("waypoints"));
        }
        Matcher m = BENEFICIARY_PATH.matcher(path);
        if (!m.matches()) return NOT_FOUND;
        long id = Long.parseLong(m.group(1));
        switch (m.group(2)) {
            case "balances": return balances(id);
            case "family": return family(id);
            default: return linkedNumbers(id);
        }
    }

    // ---- onboarding ----
    private Object validatePhone(String number) {
        String phone = normalize(number);
        if (phone == null) return fail("Enter a valid phone number");
        return member(phone) != null ? result("REGISTERED", "The phone number is registered", true)
                : result("NOT_REGISTERED", "The phone number is not registered", true);
    }

    private Object sendOtp(String number) {
        String phone = normalize(number);
        if (phone == null) return fail("Enter a valid phone number");
        String code = String.format("%04d", random.nextInt(10_000));
        otps.put(phone, new Otp(code, System.currentTimeMillis() + OTP_TTL_MS));
        lastSent.put(phone, code);
        System.out.println("[backend] OTP for " + phone + ": " + code);
        return result(null, "A verification code was sent to +" + phone, true);
    }

    private Object verifyOtp(String number, String code) {
        String phone = normalize(number);
        Otp otp = phone == null ? null : otps.get(phone);
        boolean ok = otp != null && code != null && otp.code().equals(code.trim()) && System.currentTimeMillis() <= otp.expiresAt();
        if (ok) { otps.remove(phone); verifiedAt.put(phone, System.currentTimeMillis()); }
        System.out.println("[backend] OTP check for " + phone + ": " + (ok ? "confirmed" : otp == null ? "no code sent"
                : System.currentTimeMillis() > otp.expiresAt() ? "expired" : "wrong code"));
        return ok;
    }

    private boolean recentlyVerified(String phone) {
        Long at = verifiedAt.get(phone);
        return at != null && System.currentTimeMillis() - at <= VERIFIED_TTL_MS;
    }

    private Object signUp(JsonObject in) {
        String phone = normalize(str(in, "phoneNumber")), name = str(in, "name"), pin = str(in, "pin");
        if (phone == null) return fail("Enter a valid phone number");
        if (member(phone) != null) return fail("This phone number is already registered. Please sign in.");
        if (!recentlyVerified(phone)) return fail("Please confirm your phone number with the code sent to it first");
        if (name == null || name.isBlank()) return fail("Your name is required");
        String pinError = pinError(pin, pin);
        if (pinError != null) return fail(pinError);
        Member m = new Member();
        m.id = data.members.stream().mapToLong(x -> x.id).max().orElse(1000) + 1;
        m.memberNo = String.format("CAL-%06d", data.members.stream()
                .mapToLong(x -> Long.parseLong("0" + x.memberNo.replaceAll("\\D", ""))).max().orElse(100) + 1);
        m.phoneNumber = phone; m.pin = pin; m.name = name.trim();
        m.dob = str(in, "dob"); m.email = str(in, "email"); m.gender = str(in, "gender");
        m.identificationType = str(in, "identificationType"); m.kycId = str(in, "kycId");
        m.registrationDate = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); m.status = "ACTIVE";
        data.members.add(m);
        verifiedAt.remove(phone);
        return result(clientInfo(m), "Your account was created. Sign in with your PIN.", true);
    }

    private Object signIn(String number, String pin, boolean reAuthentication) {
        String phone = normalize(number);
        Member m = phone == null ? null : member(phone);
        if (m == null) return fail("This phone number is not registered. Please create an account.");
        if (pin == null || !pin.equals(m.pin)) return fail("Incorrect PIN. Please try again.");
        if (!reAuthentication) return result(clientInfo(m), "Signed in", true);
        return result(obj("email", m.email, "id", m.id, "memberNo", m.memberNo, "fullname", m.name, "nationalId", m.kycId, "otp", null,
                "password", null, "phoneNumber", m.phoneNumber, "respCode", 200, "respMessage", "Authenticated"), "Authenticated", true);
    }

    private Object resetPin(String number, String newPin, String confirmPin) {
        String phone = normalize(number);
        Member m = phone == null ? null : member(phone);
        if (m == null) return fail("This phone number is not registered");
        String pinError = pinError(newPin, confirmPin);
        if (pinError != null) return fail(pinError);
        if (!recentlyVerified(phone)) return fail("Please confirm your phone number with the code sent to it first");
        m.pin = newPin; m.passwordLastResetDate = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        verifiedAt.remove(phone);
        return result(null, "Your PIN was changed. Sign in with your new PIN.", true);
    }

    private static String pinError(String pin, String confirm) {
        if (pin == null || !pin.matches("\\d{4,6}")) return "The PIN must be 4 to 6 digits";
        return pin.equals(confirm) ? null : "The PINs do not match";
    }

    private Object updateUser(JsonObject user) {
        String phone = normalize(str(user, "phoneNumber"));
        Member m = phone == null ? null : member(phone);
        if (m == null) return fail("User not found");
        String email = str(user, "email"), name = str(user, "fullname");
        if (email != null && !email.isBlank()) m.email = email;
        if (name != null && !name.isBlank()) m.name = name;
        return result(null, "User updated", true);
    }

    private Map<String, Object> clientInfo(Member m) {
        List<Object> linked = new ArrayList<>();
        for (Beneficiary b : coversOf(m.phoneNumber)) {
            Category c = category(b.categoryId);
            linked.add(obj("client", c.payerIds.isEmpty() ? "" : payer(c.payerIds.get(0)).get("name").getAsString(), "coverId", b.id,
                    "endDate", c.policy.endDate, "memberNumber", b.memberNumber, "scheme", plan(c.policy.planId).get("name").getAsString(),
                    "startDate", c.policy.startDate));
        }
        return obj("clientId", m.id, "memberNo", m.memberNo, "dob", m.dob, "email", m.email, "gender", m.gender,
                "identificationType", m.identificationType, "kycId", nn(m.kycId), "linkedCovers", linked, "name", m.name,
                "passwordLastResetDate", m.passwordLastResetDate, "phoneNumber", m.phoneNumber, "pin", null,
                "registrationDate", m.registrationDate, "status", m.status);
    }

    // ---- covers, family, links ----
    /** The covers a phone number sees: those it is the member's number on, and the dependants' cards linked to it. */
    private List<Beneficiary> coversOf(String phone) {
        Set<Long> linked = data.links.stream().filter(l -> l.status && phone.equals(l.phoneNumber)).map(l -> l.beneficiaryId).collect(Collectors.toSet());
        return data.beneficiaries.stream().filter(b -> phone.equals(normalize(b.phoneNumber)) || linked.contains(b.id))
                .sorted(Comparator.comparingLong(b -> b.id)).collect(Collectors.toList());
    }

    private Object covers(String number, int page, int perPage) {
        String phone = normalize(number);
        if (phone == null) return fail("Enter a valid phone number");
        List<Object> out = new ArrayList<>();
        for (Beneficiary b : page(coversOf(phone), page, perPage)) {
            Map<String, Object> r = obj("beneficiaryId", b.id);
            r.putAll(beneficiaryJson(b, false));
            r.remove("id");
            r.put("payer", category(b.categoryId).payerIds.stream().map(this::payer).collect(Collectors.toList()));
            r.put("principal", b.principalId == null ? null : beneficiaryJson(beneficiary(b.principalId), false));
            out.add(r);
        }
        return result(out, out.isEmpty() ? "No covers found" : "OK", true);
    }

    private Object family(long id) {
        Beneficiary b = beneficiary(id);
        if (b == null) return fail("No members found");
        long root = b.principalId != null ? b.principalId : b.id;
        return result(data.beneficiaries.stream().filter(x -> x.id == root || Objects.equals(x.principalId, root))
                .map(x -> beneficiaryJson(x, true)).collect(Collectors.toList()), "OK", true);
    }

    /** A beneficiary in the BeneficiariesResponseItem / Principal shape; withPrincipal: its principal (itself for a principal). */
    private Map<String, Object> beneficiaryJson(Beneficiary b, boolean withPrincipal) {
        Category c = category(b.categoryId);
        Object policy = obj("endDate", c.policy.endDate, "id", c.policy.id, "plan", plan(c.policy.planId),
                "policyNumber", c.policy.policyNumber, "startDate", c.policy.startDate);
        return obj("beneficiaryType", b.beneficiaryType,
                "category", obj("description", c.description, "id", c.id, "name", c.name, "policy", policy, "status", c.status),
                "dob", b.dob, "email", nn(b.email), "gender", b.gender, "id", b.id, "memberNumber", b.memberNumber, "name", b.name,
                "nhifNumber", nn(b.nhifNumber), "phoneNumber", nn(b.phoneNumber),
                "principal", withPrincipal ? beneficiaryJson(b.principalId == null ? b : beneficiary(b.principalId), false) : null,
                "processed", b.processed, "processedTime", b.processedTime);
    }

    private Object linkedNumbers(long beneficiaryId) {
        if (beneficiary(beneficiaryId) == null) return fail("No links found");
        return result(data.links.stream().filter(l -> l.status && l.beneficiaryId == beneficiaryId).map(BackendServer::linkJson).collect(Collectors.toList()), "OK", true);
    }

    /** A link as the app reads it (LinkResponse): the number in the "+" + country code form the app sends and compares. */
    private static Map<String, Object> linkJson(Link l) {
        return obj("linkId", l.linkId, "linkedOn", l.linkedOn, "phoneNumber", "+" + l.phoneNumber, "status", l.status, "updatedOn", l.updatedOn);
    }

    private Object link(long beneficiaryId, boolean link, String number) {
        Beneficiary b = beneficiary(beneficiaryId);
        String phone = normalize(number);
        if (b == null) return fail("No such member");
        if (phone == null) return fail("Enter a valid phone number");
        Link existing = data.links.stream().filter(l -> l.status && l.beneficiaryId == beneficiaryId && l.phoneNumber.equals(phone)).findFirst().orElse(null);
        String now = LocalDateTime.now().format(LINK_TIME);
        if (!link) {
            if (existing == null) return fail("+" + phone + " is not linked to this card");
            existing.status = false; existing.updatedOn = now;
            return result(linkJson(existing), "+" + phone + " was unlinked from " + b.name + "'s card", true);
        }
        if (b.principalId == null) return fail("A principal member's card cannot be linked");
        if (existing != null) return fail("+" + phone + " is already linked to this card");
        Link l = new Link();
        l.linkId = data.links.stream().mapToInt(x -> x.linkId).max().orElse(0) + 1;
        l.beneficiaryId = beneficiaryId; l.phoneNumber = phone; l.linkedOn = now; l.updatedOn = now; l.status = true;
        data.links.add(l);
        return result(linkJson(l), "+" + phone + " was linked to " + b.name + "'s card", true);
    }

    // ---- benefits, balances, visits ----
    /** What a beneficiary spent on a benefit: its visits charged to it or to one of its child benefits. */
    private List<Visit> visitsOf(long beneficiaryId, long benefitId) {
        return data.visits.stream().filter(v -> v.beneficiaryId == beneficiaryId
                && (v.benefitId == benefitId || Objects.equals(benefit(v.benefitId).parentId, benefitId))).collect(Collectors.toList());
    }

    private Object balances(long beneficiaryId) {
        Beneficiary b = beneficiary(beneficiaryId);
        if (b == null) return fail("No benefits found");
        List<Object> out = data.benefits.stream().filter(x -> x.categoryId == b.categoryId).map(x -> benefitJson(b, x))
                .collect(Collectors.toList());
        return result(out, out.isEmpty() ? "No benefits found" : "OK", !out.isEmpty());
    }

    private Map<String, Object> benefitJson(Beneficiary b, Benefit x) {
        Policy p = category(b.categoryId).policy;
        double spent = visitsOf(b.id, x.benefitId).stream().map(this::total).reduce(BigDecimal.ZERO, BigDecimal::add).doubleValue();
        double balance = x.limit - spent;
        return obj("aggregateId", "AGG-" + b.id + "-" + x.benefitId, "balance", balance, "beneficiaryId", b.id, "benefitId", x.benefitId,
                "benefitName", x.name, "catalogId", x.catalogId, "categoryId", x.categoryId, "endDate", p.endDate, "gender", b.gender,
                "id", b.id * 100 + x.benefitId, "initialLimit", x.limit, "memberName", b.name, "memberNumber", b.memberNumber,
                "memberType", b.beneficiaryType, "parent", x.parentId == null ? null : benefitJson(b, benefit(x.parentId)),
                "payerId", x.payerId, "startDate", p.startDate,
                "status", LocalDate.parse(p.endDate).isBefore(LocalDate.now()) ? "EXPIRED" : balance <= x.suspensionThreshold ? "SUSPENDED" : "ACTIVE",
                "suspensionThreshold", x.suspensionThreshold, "utilization", spent);
    }

    private Object transactions(long beneficiaryId, long mainBenefitId, int page, int size) {
        Beneficiary b = beneficiary(beneficiaryId);
        if (b == null) return fail("No transactions found");
        List<Visit> visits = visitsOf(beneficiaryId, mainBenefitId);
        visits.sort(Comparator.comparing((Visit v) -> v.txnDate).reversed());
        List<Object> out = new ArrayList<>();
        for (Visit v : page(visits, page, size)) {
            List<Object> invoices = new ArrayList<>();
            for (Invoice i : v.invoices) {
                List<Object> lines = new ArrayList<>();
                for (Line l : i.lines) lines.add(obj("claimRef", l.claimRef, "description", l.description, "id", l.id, "invoiceNumber", i.number,
                        "lineCategory", l.lineCategory, "lineTotal", lineTotal(l), "lineType", l.lineType, "quantity", l.quantity,
                        "unitPrice", l.unitPrice));
                invoices.add(obj("amount", amount(i), "id", i.id, "invoiceLines", lines, "number", i.number));
            }
            Provider p = data.providers.stream().filter(x -> x.providerId == v.providerId).findFirst().orElse(null);
            out.add(obj("beneficiaryName", b.name, "benefitName", benefit(v.benefitId).name, "hospitalProviderId", v.providerId,
                    "invoiceNumber", v.invoices.isEmpty() ? null : v.invoices.get(0).number, "invoices", invoices,
                    "memberNumber", b.memberNumber, "providerName", p == null ? null : p.providerName, "totalAmount", total(v),
                    "txnDate", v.txnDate, "visitId", v.visitId));
        }
        return result(out, "OK", true);
    }

    private static BigDecimal lineTotal(Line l) {
        return l.lineTotal != null ? l.lineTotal : l.quantity == null || l.unitPrice == null ? BigDecimal.ZERO : l.quantity.multiply(l.unitPrice);
    }
    private static BigDecimal amount(Invoice i) { return i.lines.stream().map(BackendServer::lineTotal).reduce(BigDecimal.ZERO, BigDecimal::add); }
    private BigDecimal total(Visit v) { return v.invoices.stream().map(BackendServer::amount).reduce(BigDecimal.ZERO, BigDecimal::add); }

    // ---- providers and directions ----
    private Object nearby(double lat, double lng, double radiusKm, int page, int size) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Provider p : data.providers) {
            double km = haversineM(lat, lng, p.latitude, p.longitude) / 1000;
            if (km > radiusKm) continue;
            found.add(obj("createdOn", p.createdOn, "distanceInKm", Math.round(km * 100) / 100.0, "latitude", p.latitude,
                    "longitude", p.longitude, "providerId", p.providerId, "providerName", p.providerName, "regionName", p.regionName));
        }
        found.sort(Comparator.comparingDouble(r -> (Double) r.get("distanceInKm")));
        List<Map<String, Object>> out = page(found, page, size);
        return result(out, out.isEmpty() ? "No providers found within " + radiusKm + " km" : "OK", true);
    }

    /** A driving route (Google Directions JSON shape): straight segments origin -> waypoints -> destination, ~10 points each. */
    private Object directions(String origin, String destination, String waypoints) {
        // No key parameter is read or checked here, whereas Google Directions refuses requests
        // that lack a valid key.
        List<double[]> stops = new ArrayList<>();
        double[] from = latLng(origin), to = latLng(destination);
        // Only "lat,lng" text is accepted, and a place name gives INVALID_REQUEST. Google
        // Directions geocodes addresses and place names.
        if (from == null || to == null) return obj("routes", List.of(), "status", "INVALID_REQUEST");
        stops.add(from);
        if (waypoints != null) for (String w : waypoints.split("\\|")) {
            double[] p = latLng(w.replaceFirst("^via:", ""));
            if (p != null) stops.add(p); // anything else (e.g. a key) is not a waypoint
        }
        stops.add(to);
        List<Object> steps = new ArrayList<>();
        double meters = 0;
        for (int s = 0; s + 1 < stops.size(); s++) {
            double[] a = stops.get(s), b = stops.get(s + 1);
            List<double[]> pts = new ArrayList<>();
            for (int i = 0; i <= 10; i++) pts.add(new double[]{a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10});
            double m = pathMeters(pts);
            steps.add(obj("distance", distance(m), "duration", duration(m), "polyline", obj("points", encodePolyline(pts))));
            meters += m;
        }
        // All waypoints end up in one leg, with one step per segment. Google Directions returns a
        // separate leg for each stopover waypoint and keeps only via: points inside a leg.
        Object leg = obj("distance", distance(meters), "duration", duration(meters), "start_address", address(from),
                "end_address", address(to), "start_location", location(from), "end_location", location(to), "steps", steps);
        // The route holds only legs, without the overview_polyline, bounds, summary or
        // geocoded_waypoints that Google Directions includes.
        return obj("routes", List.of(obj("legs", List.of(leg))), "status", "OK");
    }

    private static double[] latLng(String s) {
        String[] p = s.trim().split("\\s*,\\s*");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) { return null; }
    }
    /**
     * lat and lng are JSON strings here, while Google Directions sends them as numbers.
     */
    private static Map<String, Object> location(double[] p) { return obj("lat", String.valueOf(p[0]), "lng", String.valueOf(p[1])); }
    private String address(double[] p) {
        for (Provider x : data.providers) if (haversineM(p[0], p[1], x.latitude, x.longitude) < 100) return x.providerName + ", " + x.regionName;
        // Gives a provider's name within 100 m or the bare coordinates, where Google Directions
        // gives a formatted street address.
        return String.format(Locale.ROOT, "%.5f,%.5f", p[0], p[1]);
    }
    private static double pathMeters(List<double[]> pts) {
        double m = 0;
        for (int i = 1; i < pts.size(); i++) m += haversineM(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        return m;
    }
    private static Map<String, Object> distance(double m) {
        return obj("value", (int) Math.round(m), "text", m < 1000 ? Math.round(m) + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000));
    }
    private static Map<String, Object> duration(double m) {
        int s = (int) Math.round(m / DRIVING_M_PER_S), min = Math.max(1, Math.round(s / 60f)), h = min / 60;
        String mins = (min % 60) + ((min % 60) == 1 ? " min" : " mins");
        return obj("value", s, "text", h == 0 ? mins : h + (h == 1 ? " hour " : " hours ") + mins);
    }

    static double haversineM(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    /** Google's encoded polyline format (1e-5 degrees, zig-zag deltas in 5-bit chunks + 63). */
    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb); encodeValue(lng - lastLng, sb);
            lastLat = lat; lastLng = lng;
        }
        return sb.toString();
    }
    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
        sb.append((char) (v + 63));
    }

    // ---- helpers ----
    /** Digits only, Kenyan local forms (07.., 7.., 2540..) made international (2547..); null when not a phone number. */
    static String normalize(String number) {
        if (number == null) return null;
        String d = number.replaceAll("\\D", "");
        if (d.startsWith("2540")) d = "254" + d.substring(4);
        else if (d.length() == 10 && d.startsWith("0")) d = "254" + d.substring(1);
        else if (d.length() == 9 && (d.startsWith("7") || d.startsWith("1"))) d = "254" + d;
        return d.length() >= 10 && d.length() <= 15 ? d : null;
    }

    /** The APIResult shape the app reads. */
    private static Map<String, Object> result(Object data, String msg, boolean success) { return obj("data", data, "msg", msg, "success", success); }
    private static Map<String, Object> fail(String msg) { return result(null, msg, false); }

    /** A JSON object: key, value, key, value... in order. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) throw new BadRequest("page (from 1) and size must be positive");
        long from = (long) (page - 1) * size;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private Member member(String phone) { return data.members.stream().filter(m -> phone.equals(normalize(m.phoneNumber))).findFirst().orElse(null); }
    private Beneficiary beneficiary(long id) { return data.beneficiaries.stream().filter(b -> b.id == id).findFirst().orElse(null); }
    private Category category(long id) { return data.categories.stream().filter(c -> c.id == id).findFirst().orElseThrow(); }
    private Benefit benefit(long id) { return data.benefits.stream().filter(b -> b.benefitId == id).findFirst().orElseThrow(); }
    private JsonObject payer(long id) { return data.payers.stream().filter(p -> p.get("id").getAsLong() == id).findFirst().orElseThrow(); }
    private JsonObject plan(long id) { return data.plans.stream().filter(p -> p.get("id").getAsLong() == id).findFirst().orElseThrow(); }
    private static String nn(String s) { return s == null ? "" : s; }

    private static String str(JsonObject o, String key) {
        if (o == null) throw new BadRequest("a JSON body is required");
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
    private static long num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) throw new BadRequest(key + " is required");
        return Long.parseLong(s);
    }
    private static String req(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new BadRequest("query parameter " + key + " is required");
        return v;
    }
    private static int intQ(Map<String, String> q, String key) { return Integer.parseInt(req(q, key)); }
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
