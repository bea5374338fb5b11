// Stands in for the app's company server, for local runs: every endpoint of PublicAPIs, state in memory.
// Run from the repo root: java stubs/server/Server.java PORT
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
    static class Fail extends RuntimeException { int code; Fail(int c, String m) { super(m); code = c; } }
    static class Trip {
        int id, code, tm, status, price, score; String from, to, day; long at; List<String> log = new ArrayList<>();
        Trip(int id, String from, String to) { this.id = id; code = 5000 + id; tm = 9000 + id; this.from = from; this.to = to; }
    }
    static class Driver {
        int id = nextDriver++, state, balance; double km; double[] last; Map<Integer, Trip> trips = new LinkedHashMap<>();
        List<String> tx = new ArrayList<>(); Deque<String> notices = new ArrayDeque<>(); Set<String> queues = new HashSet<>();
        Driver() { for (Trip t : List.of(new Trip(id * 100 + 1, "Azadi Sq", "Tajrish"), new Trip(id * 100 + 2, "Railway Station", "Vanak Sq"),
                new Trip(id * 100 + 3, "Milad Tower", "Enghelab Sq"))) trips.put(t.id, t); }
    }
    static List<String[]> blocked = new ArrayList<>();
    static Map<String, String> keys = new HashMap<>(), codes = new HashMap<>(), mobiles = new HashMap<>();
    static Map<String, Driver> drivers = new HashMap<>(), tokens = new HashMap<>();
    static String[] REASONS = {"No passenger", "Wrong address", "Vehicle problem"};
    static List<String> LOW = List.of("Late", "Rude", "Wrong address"), HIGH = List.of("Polite", "On time", "Helpful");
    static List<String> QUEUES = List.of("atMe", "atCarDown", "atHome");
    static int nextDriver = 1, nextMeter = 1;

    public static void main(String[] a) throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/server/blocked.txt")))
            if (!line.isBlank() && !line.startsWith("#")) blocked.add(line.trim().split("\\s+", 2));
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a[0])), 0);
        s.createContext("/", Server::handle);
        s.start();
        System.out.println("Server on port " + a[0]);
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        int code = 200;
        String out;
        try {
            Object r = route(x, x.getRequestMethod() + " " + x.getRequestURI().getPath().substring(1), params(x));
            out = r instanceof List ? val(r) : "" + r;
        } catch (RuntimeException e) {
            code = e instanceof Fail f ? f.code : 400;
            out = "" + obj("message", "" + e.getMessage());
        }
        byte[] b = out.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", (out.startsWith("<") ? "text/html" : "[{".contains(out.substring(0, 1)) ? "application/json" : "text/plain") + ";charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static Object route(HttpExchange x, String path, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        String h = x.getRequestHeaders().getFirst("Authorization"), m = p.get("mobile"), k = p.get("verifyKey");
        switch (path) {
        case "GET app/check":
            num(p, "version");
            for (String[] b : blocked) list.add(obj("packageName", b[0], "appName", b[b.length - 1]));
            return list;
        case "POST auth/login": case "POST auth/sms-code":
            if (m == null || !m.matches("09\\d{9}")) throw new Fail(400, "Bad mobile");
            k = keys.computeIfAbsent(m, z -> UUID.randomUUID().toString());
            codes.put(k, "" + (1000 + new Random().nextInt(99000)));
            mobiles.put(k, m);
            // The code goes only to this console and is never sent by SMS, so a local login reads
            // it from here.
            System.out.println("SMS to " + m + ": code " + codes.get(k));
            return obj("verifyRequired", true, "verifyKey", k, "resendSeconds", 60);
        case "POST auth/verify":
            need(p, "deviceId");
            if (k == null || !need(p, "code").equals(codes.get(k))) throw new Fail(400, "Wrong code");
            codes.remove(k);
            tokens.put(h = UUID.randomUUID().toString(), drivers.computeIfAbsent(mobiles.get(k), z -> new Driver()));
            return obj("token", h, "driverId", "" + tokens.get(h).id);
        case "GET page/guide": case "GET page/policy":
            return "<html>The local server's " + path.substring(9) + " page.</html>";
        }
        Driver d = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7)) : null;
        if (d == null) throw new Fail(401, "Unauthorized");
        long now = System.currentTimeMillis();
        Trip t = p.containsKey("tripId") ? d.trips.get(num(p, "tripId")) : null;
        switch (path) {
        case "GET driver/basic-info":
            num(p, "version");
            need(p, "deviceId");
            return obj("serviceId", 1 + d.id % 3, "incomeShare", 0.85, "currency", "تومان");
        case "GET trips":
            for (Trip v : d.trips.values()) if (v.status < 4) list.add(obj("id", v.id, "tripCode", v.code, "taxiMeterCode", v.tm,
                    "useTaxiMeter", v.id % 2, "status", v.status, "origin", v.from, "destination", v.to));
            return list;
        case "POST trip/accept": case "POST trip/arrived": case "POST trip/start":
            int from = path.endsWith("accept") ? 0 : path.endsWith("arrived") ? 1 : 2;
            m = "Trip " + new String[]{"accepted", "arrived", "started"}[from];
            if (t == null || t.status != from) throw new Fail(409, m + ": out of order");
            t.status = from + 1;
            t.at = now;
            return log(t, m);
        case "POST trip/cancel":
            m = REASONS[range(p, "reasonId", 1, REASONS.length) - 1];
            if (t == null || t.status >= 3) return obj("status", 0, "message", t == null ? "No such trip" : "Trip " + t.code + " has started");
            t.status = 5;
            d.notices.add(m = "Trip " + t.code + " cancelled: " + m);
            t.log.add(m);
            return obj("status", 1, "message", m);
        case "POST taximeter/start":
            int c = num(p, "tripCode"), pos = num(p, "position");
            num(p, "serviceId");
            num(p, "status");
            t = d.trips.values().stream().filter(v -> v.code == c).findFirst().orElseThrow(() -> new Fail(404, "No such trip"));
            log(t, "Meter started, seat " + pos);
            return obj("id", nextMeter++, "tripCode", c, "tmCode", t.tm, "price", 20000, "startTime", now, "endTime", 0, "chairPosition", pos);
        case "POST wallet/card2card":
            for (String f : new String[]{"cardDigits", "bankName", "trackingNumber", "amount"})
                if (need(p, f).isBlank()) throw new Fail(400, "Missing " + f);
            int amount = range(p, "amount", 1, Integer.MAX_VALUE);
            d.tx.add("Deposit " + amount + ", " + p.get("bankName") + ", tracking " + p.get("trackingNumber") + " " + need(p, "description"));
            d.balance += amount;
            d.notices.add(m = "Deposit " + amount + " recorded");
            return obj("message", m);
        case "GET wallet/card-info":
            return obj("description", "Pay to card 6037-0000-0000-" + (1000 + d.id) + ". Balance: " + d.balance);
        case "POST location/sync": case "POST station/enter":
            double[] at = {Double.parseDouble(need(p, "lat")), Double.parseDouble(need(p, "lng"))};
            d.km += d.last == null ? 0 : 111.2 * Math.hypot(at[0] - d.last[0], at[1] - d.last[1]);
            d.last = at;
            if (path.endsWith("enter")) return "At the station: " + at[0] + ", " + at[1];
            int active = d.trips.values().stream().anyMatch(v -> v.status == 3) ? 1 : 0;
            m = d.notices.poll();
            return obj("activeTrip", active, "hasNotice", m == null ? 0 : 1, "notice", m == null ? "" : m, "interval", 30 - 20 * active);
        case "POST driver/status":
            d.state = range(p, "state", 0, 1);
            return obj("state", d.state);
        case "GET driver/history":
            for (Trip v : d.trips.values()) if (v.status >= 4)
                list.add("Trip " + v.code + ": " + v.from + " -> " + v.to + (v.status == 4 ? ", finished, " + v.price : ", cancelled"));
            return list;
        case "GET driver/financial":
            for (String q : QUEUES) list.add(d.queues.contains(q) ? 0 : 1);
            return obj("transactions", d.tx, "balance", d.balance, "queueAtMe", list.get(0), "queueAtCarDown", list.get(1), "queueAtHome", list.get(2));
        case "POST driver/queue":
            if (!QUEUES.contains(need(p, "type"))) throw new Fail(400, "Bad queue");
            if (!d.queues.add(p.get("type"))) throw new Fail(409, "Already queued");
            return obj("message", "Joined " + p.get("type"));
        case "GET driver/report":
            int income = 0;
            for (Trip v : d.trips.values()) if (v.status == 4) {
                list.add(v.day + ": trip " + v.code + ", " + v.price);
                income += v.price;
            }
            return obj("dailyReports", list, "workMinutes", (income - 20000 * list.size()) / 2000,
                    "distance", Math.round(d.km * 10) / 10.0, "tripCount", list.size(), "income", income);
        case "GET pages/guide": case "GET pages/policy":
            return "http://" + x.getRequestHeaders().getFirst("Host") + "/page/" + path.substring(10);
        case "GET driver/accessibility-owners":
            for (String[] b : blocked) list.add(b[b.length - 1]);
            return obj("owners", list, "message", list.size() + " blocked apps");
        }
        if (path.startsWith("GET contact/")) return "Sent " + path.substring(12) + " to support for driver " + d.id;
        if (t == null) throw new Fail(404, "No such trip or path");
        switch (path) {
        case "GET trip/cancel-reasons":
            for (int i = 0; i < REASONS.length; i++) list.add(obj("id", i + 1, "title", REASONS[i]));
            return obj("title", "Cancel trip " + t.code, "description", t.from + " -> " + t.to, "reasons", list);
        case "POST task/confirm": return log(t, "Task confirmed");
        case "GET records": return t.log;
        case "GET trip/bill":
            if (t.status == 3) {
                t.price = 20000 + 2000 * (int) Math.max(1, (now - t.at) / 60000);
                t.status = 4;
                t.day = "" + java.time.LocalDate.now();
                log(t, "Finished, " + t.price);
            } else if (t.status != 4) throw new Fail(409, "Trip not started");
            return obj("totalPrice", "" + t.price, "unit", "تومان", "priceDescription", "20000 entry + 2000 a minute", "details", List.of(
                    obj("title", "Trip", "value", "" + t.code), obj("title", "Minutes", "value", "" + (t.price - 20000) / 2000)));
        case "POST trip/score":
            t.score = range(p, "score", 1, 5);
            return log(t, "Scored " + t.score);
        case "GET trip/score-reasons": return t.score <= 3 ? LOW : HIGH;
        case "POST trip/score-reason":
            if (!(t.score <= 3 ? LOW : HIGH).contains(need(p, "reason"))) throw new Fail(400, "Unknown reason");
            return log(t, "Reason: " + p.get("reason"));
        }
        throw new Fail(404, "No such endpoint: " + path);
    }

    static StringJoiner log(Trip t, String m) {
        t.log.add(m);
        return obj("message", m);
    }

    static String need(Map<String, String> p, String k) {
        if (p.get(k) == null) throw new Fail(400, "Missing " + k);
        return p.get(k);
    }

    static int num(Map<String, String> p, String k) {
        return Integer.parseInt(need(p, k));
    }

    static int range(Map<String, String> p, String k, int min, int max) {
        int v = num(p, k);
        if (v < min || v > max) throw new Fail(400, k + " out of range");
        return v;
    }

    static Map<String, String> params(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String s : (x.getRequestURI().getRawQuery() + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
            int i = s.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(s.substring(0, i), UTF_8), URLDecoder.decode(s.substring(i + 1), UTF_8));
        }
        return p;
    }

    static StringJoiner obj(Object... kv) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2) j.add(val(kv[i]) + ":" + val(kv[i + 1]));
        return j;
    }

    static String val(Object v) {
        if (v instanceof String s) return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        if (!(v instanceof List<?> l)) return "" + v;
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (Object o : l) j.add(val(o));
        return j.toString();
    }
}
