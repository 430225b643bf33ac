// Stand-in for the bus operator's REST server (not the real one): a small working replacement of the API the app
// declares in network/ApiServiceServer.kt, on a free loopback port (JDK HttpServer + Gson). State and rules live in
// Store, seeded from stubs/server/data.json. Tests and the start command run it in-process; the public methods
// below also stand for the operator's back office (confirming payments, exchanging tickets, switching ordering).
package stubserver;

import static stubserver.Store.EXPIRED_SESSION;
import static stubserver.Store.UNKNOWN_CUSTOMER;
import static stubserver.Store.b;
import static stubserver.Store.byId;
import static stubserver.Store.i;
import static stubserver.Store.obj;
import static stubserver.Store.refuse;
import static stubserver.Store.s;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Endpoint> endpoints = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<String> breaking = new ArrayList<>();

    /** Starts on 127.0.0.1 with a free port, seeded from stubs/server/data.json (relative to the working directory). */
    public static StubServer start() {
        try {
            return new StubServer(Paths.get("stubs/server/data.json"));
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    private StubServer(Path data) throws Exception {
        System.setProperty("java.awt.headless", "true");
        store = new Store(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        store.baseUrl = baseUrl();
        endpoints();
        http.start();
    }

    /** "http://127.0.0.1:<port>/": the API is under api/v1/, images under storage/, payment pages under payment/. */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server alone (for curl sessions): prints the base URL and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- operator calls (the back office)

    /** The operator received the money: PENDING (not expired) or WAITING_CONFIRMATION becomes PAID. */
    public void confirmPayment(int orderId) {
        synchronized (store) { store.markPaid(operatorOrder(orderId)); }
    }

    /** The passenger exchanged the e-ticket at the agent: PAID becomes EXCHANGED (and can be reviewed). */
    public void exchangeTicket(int orderId) {
        synchronized (store) {
            JsonObject o = operatorOrder(orderId);
            if (!store.statusOf(o).equals("PAID")) throw new IllegalStateException("order " + orderId + " is " + store.statusOf(o) + ", not PAID");
            o.addProperty("status", "EXCHANGED");
        }
    }

    /** customer/home's is_active_customer_order; while false, order_tiket is refused too. */
    public void setCustomerOrderActive(boolean active) {
        synchronized (store) { store.orderActive = active; }
    }

    /** A valid token for a seeded or registered customer (the same one while it lasts), so a test can start signed in. */
    public String tokenFor(String phone) {
        synchronized (store) {
            JsonObject c = store.customerByPhone(phone);
            if (c == null) throw new IllegalArgumentException("no customer with phone " + phone);
            return store.tokens.entrySet().stream().filter(e -> e.getValue() == i(c, "id")).map(Map.Entry::getKey)
                    .findFirst().orElseGet(() -> store.issueToken(c));
        }
    }

    /** Ends every session of a customer: their next request gets the expired-session answer. */
    public void expireSession(String phone) {
        synchronized (store) {
            JsonObject c = store.customerByPhone(phone);
            if (c != null) store.tokens.values().removeIf(id -> id == i(c, "id"));
        }
    }

    /** Moves the server's clock forward (payment deadlines, booking cut-offs). */
    public void advanceClock(Duration by) {
        synchronized (store) { store.clockOffset = store.clockOffset.plus(by); }
    }

    /** The next call to a path ending in `path` breaks off as a dropped connection leaves it: a compressed body cut short. */
    public void breakNext(String path) {
        synchronized (store) { breaking.add(path); }
    }

    /** The id of the newest order (0 when there is none). */
    public int lastOrderId() {
        synchronized (store) { return Store.nextId(store.orders) - 1; }
    }

    private JsonObject operatorOrder(int id) {
        JsonObject o = byId(store.orders, id);
        if (o == null) throw new IllegalArgumentException("no order " + id);
        return o;
    }

    // ---------------------------------------------------------------- the API

    private void endpoints() {
        // sign-in (no Authorization header)
        post("customer/registration", r -> {
            JsonObject c = store.register(r.json());
            return ok("Pendaftaran berhasil", "user", store.userView(c), "token", store.issueToken(c));
        });
        post("customer/login/email", r -> signIn(store.customerByEmail(s(r.json(), "email")), r.json(), "email"));
        post("customer/login/phone", r -> signIn(store.customerByPhone(s(r.json(), "phone")), r.json(), "telp"));
        post("checkUuid", r -> {
            JsonObject c = store.customerByPhone(s(r.json(), "phone"));
            String uuid = s(r.json(), "uuid");
            if (c == null || uuid.isBlank() || !uuid.equals(s(c, "uuid")))
                throw new Store.Refusal(401, true, "Perangkat belum terverifikasi, silakan verifikasi nomor telepon anda", "type_login", "uid");
            return signIn(c, r.json(), "uid");
        });

        // home and content
        post("customer/home", r -> {
            JsonObject c = r.viewer;
            if (c != null && !r.param("token").isBlank()) c.addProperty("fcm_token", r.param("token"));
            long unread = c == null ? 0 : store.notificationsOf(c).stream().filter(n -> !b(n, "is_seen")).count();
            return ok("Berhasil", "slider", pictured(store.sliders, "image"), "artikel", pictured(store.articles, "image"),
                    "testimonial", pictured(store.testimonials, "image"), "promo", store.promosFor(c, "", true),
                    "customer_menu", pictured(store.menus, "icon"), "membership", c == null ? null : store.membershipView(c),
                    "unread_notifs", unread, "is_active_customer_order", store.orderActive,
                    "time_limit_before_order", s(store.settings, "time_limit_before_order"), "app_version", s(store.settings, "app_version"));
        });
        get("customer/customer_menu", r -> ok("Berhasil", "customer_menus", pictured(store.menus, "icon")));
        get("slider_detail/(\\d+)", r -> ok("Berhasil", "slider", pictured(found(store.sliders, r.intArg(1)), "image")));
        get("article_detail/(\\d+)", r -> ok("Berhasil", "article", pictured(found(store.articles, r.intArg(1)), "image")));
        get("testimonial_detail/(\\d+)", r -> ok("Berhasil", "data", pictured(found(store.testimonials, r.intArg(1)), "image")));
        get("faq", r -> ok("Berhasil", "faqs", store.faqs));
        get("about_us", r -> ok("Berhasil", "about", pictured(store.pages.getAsJsonObject("about_us"), "image")));
        get("privacy_policy", r -> ok("Berhasil", "privacy_policy", store.pages.get("privacy_policy")));
        get("term_and_condition", r -> ok("Berhasil", "term_and_condition", store.pages.get("term_and_condition")));
        get("social_media", r -> ok("Berhasil", "social_medias", pictured(store.socialMedia, "icon")));
        get("customer/chats", r -> ok("Berhasil", "data", pictured(store.chats, "icon")));
        get("bank_account", r -> ok("Berhasil", "banks", store.banks.stream().map(k -> obj("id", s(k, "id"),
                "bank_name", s(k, "bank_name"), "account_name", s(k, "account_name"), "account_number", s(k, "account_number"),
                "image_url", store.storageUrl(s(k, "image")))).collect(Collectors.toList())));
        get("payment_types", r -> ok("Berhasil", "payment_types", store.paymentTypes.stream().map(p -> obj("id", i(p, "id"),
                "name", s(p, "name"), "description", s(p, "description"), "is_active", b(p, "is_active"), "selected", "false"))
                .collect(Collectors.toList())));

        // places, times and fleets
        get("provincies", r -> ok("Berhasil", "provincies", store.provinces.stream().map(p -> obj("id", i(p, "id"), "name", s(p, "name"),
                "created_at", "", "updated_at", "")).collect(Collectors.toList())));
        get("cities", r -> ok("Berhasil", "cities", store.cities.stream()
                .filter(c -> r.param("province_id").isEmpty() || i(c, "province_id") == r.intParam("province_id"))
                .map(store::kotaView).collect(Collectors.toList())));
        get("cities_all", r -> ok("Berhasil", "cities", store.cities.stream().map(store::kotaView).collect(Collectors.toList())));
        get("customer/agencies", r -> ok("Berhasil", "agencies", agenciesIn(r.intParam("city_id"))));
        get("agency_city", r -> {
            if (!r.param("agency_id").isEmpty()) return ok("Berhasil", "agencies_city", store.destinationsFrom(knownAgency(r.intParam("agency_id"))));
            return ok("Berhasil", "agencies_city", agenciesIn(r.intParam("city_id")));
        });
        get("time", r -> ok("Berhasil", "time", store.timeClasses.stream().map(t -> obj("time_classification_id", i(t, "id"),
                "time_name", s(t, "name"), "name", s(t, "name"), "departure_at", "")).collect(Collectors.toList())));
        get("time_on_agent", r -> ok("Berhasil", "time", store.departureTimes(knownAgency(r.intParam("agency_id")))));
        get("customer/fleet_class", r -> ok("Berhasil", "fleet_classes", store.fleetClasses.stream().map(cls -> store.fleetClassView(cls,
                store.fleets.stream().filter(f -> i(f, "fleet_class_id") == i(cls, "id")).count())).collect(Collectors.toList())));
        get("customer/fleet_lists", this::fleetLists);
        get("fleet_classes/available", r -> {
            List<JsonObject> trips = store.trips(r.intParam("agency_departure_id"), r.intParam("agency_id"),
                    r.optParam("time_classification_id"), null, store.parseDate(r.param("date")));
            return ok("Berhasil", "fleet_classes", store.fleetClasses.stream()
                    .map(cls -> store.fleetClassView(cls, trips.stream().filter(t -> i(store.fleetOf(t), "fleet_class_id") == i(cls, "id")).count()))
                    .filter(v -> i(v, "fleets_count") > 0).collect(Collectors.toList()));
        });
        get("customer/routes/available", r -> {
            int from = r.intParam("agency_departure_id"), to = r.intParam("agency_arrived_id");
            LocalDate date = store.parseDate(r.param("date"));
            return ok("Berhasil", "routes", store.trips(from, to, r.optParam("time_classification_id"), r.optParam("fleet_class_id"), date)
                    .stream().map(t -> store.armadaView(t, from, to, date)).collect(Collectors.toList()));
        });

        // booking
        get("layouts", r -> {
            JsonObject route = store.route(r.intParam("fleet_route_id"));
            JsonObject dep = Store.stop(route, "departures", r.intParam("departure_agency_id"));
            if (dep == null || Store.stop(route, "destinations", r.intParam("destination_agency_id")) == null)
                throw refuse("Agen keberangkatan atau tujuan tidak dilayani rute ini");
            LocalDate date = store.parseDate(r.param("date"));
            String problem = store.dateProblem(route, dep, date);
            if (problem != null) throw refuse(problem);
            return ok("Berhasil", "data", store.seatLayout(route, date, r.viewer));
        });
        post("check_id_member", r -> {
            JsonObject c = store.customerByMemberCode(r.param("code_member"));
            if (c == null || !s(c, "name").trim().equalsIgnoreCase(r.param("name").trim())) throw refuse("Nomor member dan nama tidak cocok");
            JsonObject m = store.membershipView(c);
            return ok("Member ditemukan", "membership", m, "data", m, "discount", i(store.settings, "member_discount"));
        });
        get("calculate_discount", r -> ok("Berhasil", store.preview(store.route(r.intParam("fleet_route_id")),
                r.intParam("agency_departure_id"), r.intParam("agency_destiny_id"), store.parseDate(r.param("date")),
                r.intParam("seat_count"), r.intParam("is_member") == 1)));
        get("promo", r -> ok("Berhasil", "promos", store.promosFor(r.viewer, r.param("code"), !r.param("is_public").equals("false"))));
        get("promo/([^/]+)", r -> {
            JsonObject p = byId(store.promos, Store.toInt(r.arg(1)));
            if (p == null) throw refuse("Promo tidak ditemukan");
            if (!store.promoUsable(p)) throw refuse("Promo sudah tidak berlaku");
            return ok("Berhasil", "promo", store.promoView(p, Store.toInt(r.param("price"))));
        });
        post("customer/order_tiket", r -> {
            JsonObject o = store.placeOrder(r.json(), r.viewer);
            return ok("Pesanan berhasil dibuat", "order", obj("id", i(o, "id"), "code_order", s(o, "code_order"), "list_id", List.of(s(o, "id"))));
        });
        endpoints.add(new Endpoint("POST", "customer/order_tiket/upload", false, r -> {   // the one call without X-API-KEY
            JsonObject o = store.order(r.intParam("order_id"));
            Part file = r.files.get("file");
            if (file == null || file.bytes.length == 0) throw refuse("Bukti transfer belum dipilih");
            store.uploadProof(o, "bukti_" + i(o, "id") + file.extension(), file.bytes);
            return ok("Bukti transfer berhasil dikirim, pembayaran anda sedang diverifikasi");
        }));
        post("customer/riwayat", r -> ok("Berhasil", "order", store.ordersFor(r.params("order_id[]"), r.viewer).stream()
                .map(store::orderView).collect(Collectors.toList())));
        get("customer/riwayat/(\\d+)", r -> {
            JsonObject o = store.order(r.intArg(1));
            return ok("Berhasil", "data_order", store.orderView(o), "payment", store.paymentLink(o));
        });

        // reviews
        post("customer/review", r -> {
            JsonObject o = store.order(r.intParam("order_id"));
            List<String> names = new ArrayList<>();
            List<Part> images = r.files.entrySet().stream().filter(e -> e.getKey().startsWith("images"))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
            for (Part p : images) names.add("ulasan_" + i(o, "id") + "_" + (names.size() + 1) + p.extension());
            JsonObject review = store.review(o, r.intParam("rating"), r.param("review"), names);
            for (int k = 0; k < names.size(); k++) store.uploads.put(names.get(k), images.get(k).bytes);
            return ok("Ulasan berhasil dikirim", "data", review);
        });
        post("customer/review_list", r -> ok("Berhasil", "data_review", store.ordersFor(r.params("order_id[]"), r.viewer).stream()
                .filter(o -> o.has("review")).map(store::reviewView).collect(Collectors.toList())));

        // account (signed in)
        get("customer/profile", r -> ok("Berhasil", "user", store.userView(customer(r))));
        post("customer/update", r -> {
            JsonObject c = customer(r);
            if (!r.isMultipart()) return ok("Profil berhasil diperbarui", "user", store.userView(store.updateProfile(c, r.json())));
            Part avatar = r.files.get("avatar");
            if (avatar == null || avatar.bytes.length == 0) throw refuse("Foto profil belum dipilih");
            String name = "avatar_" + i(c, "id") + "_" + (store.uploads.size() + 1) + avatar.extension();
            store.uploads.put(name, avatar.bytes);
            c.addProperty("avatar", name);
            return ok("Foto profil berhasil diperbarui", "user", store.userView(c));
        });
        get("notification", r -> {
            JsonObject c = customer(r);
            return ok("Berhasil", "notifications", store.notificationsOf(c), "setting", store.notificationSetting(c));
        });
        post("notification/read", r -> {
            JsonObject c = customer(r);
            JsonObject n = Store.find(store.notificationsOf(c), x -> i(x, "id") == r.intParam("id"));
            if (n == null) throw refuse("Notifikasi tidak ditemukan");
            n.addProperty("is_seen", true);
            return ok("Notifikasi sudah dibaca");
        });
        post("notification/read/all", r -> {
            store.notificationsOf(customer(r)).forEach(n -> n.addProperty("is_seen", true));
            return ok("Semua notifikasi sudah dibaca");
        });
        get("notification_setting", r -> ok("Berhasil", "setting", store.notificationSetting(customer(r))));
        post("notification_setting/update", r -> {
            JsonObject c = customer(r), body = r.json();
            store.notificationSetting(c);   // makes sure the stored setting exists
            for (String k : List.of("activity", "feature", "remember"))
                if (body.has(k)) c.getAsJsonObject("notification_setting").addProperty(k, b(body, k));
            return ok("Pengaturan notifikasi disimpan", "setting", store.notificationSetting(c));
        });

        // membership (signed in)
        get("customer/membership", r -> {
            JsonObject c = customer(r), m = store.membershipView(c);
            return ok("Berhasil", "membership", m, "data", m, "discount", i(store.settings, "member_discount"),
                    "list_souvenir", store.souvenirs.stream().map(store::souvenirView).collect(Collectors.toList()),
                    "redeem_history", store.redeemsOf(c).stream().map(store::redeemView).collect(Collectors.toList()));
        });
        get("customer/membership/pointhistory", r -> ok("Berhasil", "data", store.pointHistory(customer(r))));
        get("customer/souvenir", r -> {
            customer(r);
            return ok("Berhasil", "data", store.souvenirs.stream().map(store::souvenirView).collect(Collectors.toList()));
        });
        post("customer/souvenir/redeem", r -> {
            store.redeem(customer(r), r.intParam("souvenir_id"), r.intParam("quantity"), r.intParam("agency_id"));
            return ok("Penukaran poin berhasil, silakan ambil souvenir di agen yang dipilih");
        });
        get("customer/souvenir/redeem/(\\d+)/detail", r -> {
            JsonObject rd = Store.find(store.redeemsOf(customer(r)), x -> i(x, "id") == r.intArg(1));
            if (rd == null) throw refuse("Data penukaran tidak ditemukan");
            return ok("Berhasil", "data", store.redeemView(rd));
        });
    }

    private JsonObject signIn(JsonObject c, JsonObject body, String type) {
        if (c == null) throw new Store.Refusal(401, true, UNKNOWN_CUSTOMER, "type_login", type);
        if (!s(body, "uuid").isBlank()) c.addProperty("uuid", s(body, "uuid"));   // this device is now known
        return ok("Berhasil masuk", "user", store.userView(c), "token", store.issueToken(c), "type_login", type);
    }

    /** Buses (all, or of one class) and the detail of one bus of that class. */
    private JsonObject fleetLists(Request r) {
        if (r.param("fleet_class_id").isEmpty())
            return ok("Berhasil", "fleet", store.fleets.stream().map(store::busView).collect(Collectors.toList()));
        int id = r.intParam("fleet_class_id");   // a class id; a bus id (the bus list opens the detail with it) is read as that bus
        JsonObject bus = byId(store.fleets, id);
        if (bus == null && store.fleetClass(id) == null) throw refuse("Kelas armada tidak ditemukan");
        int cls = bus != null ? i(bus, "fleet_class_id") : id;
        List<JsonObject> ofClass = store.fleets.stream().filter(f -> i(f, "fleet_class_id") == cls).collect(Collectors.toList());
        JsonObject shown = bus != null ? bus : ofClass.isEmpty() ? null : ofClass.get(0);
        return ok("Berhasil", "fleet", ofClass.stream().map(store::busView).collect(Collectors.toList()),
                "fleet_detail", shown == null ? null : store.busDetail(shown));
    }

    /** The agencies of a city; every agency when no city is given. */
    private List<JsonObject> agenciesIn(int cityId) {
        if (cityId != 0 && store.city(cityId) == null) throw refuse("Kota tidak ditemukan");
        return store.agencies.stream().filter(a -> cityId == 0 || i(a, "city_id") == cityId).map(store::agencyView).collect(Collectors.toList());
    }

    private int knownAgency(int id) {
        if (store.agency(id) == null) throw refuse("Agen tidak ditemukan");
        return id;
    }

    private JsonObject found(List<JsonObject> list, int id) {
        JsonObject o = byId(list, id);
        if (o == null) throw refuse("Data tidak ditemukan");
        return o;
    }

    /** A copy with image names turned into storage URLs. */
    private JsonObject pictured(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        if (copy.has(key)) copy.addProperty(key, store.storageUrl(s(copy, key)));
        return copy;
    }

    private List<JsonObject> pictured(List<JsonObject> list, String key) {
        return list.stream().map(o -> pictured(o, key)).collect(Collectors.toList());
    }

    /** The signed-in customer; a guest gets the expired-session answer. */
    private static JsonObject customer(Request r) {
        if (r.viewer == null) throw refuse(EXPIRED_SESSION);
        return r.viewer;
    }

    static JsonObject ok(String message, Object... kv) {
        return obj(obj("code", 200, "success", true, "message", message), kv);
    }

    /** An ok answer carrying the fields of a computed object (calculate_discount). */
    private static JsonObject ok(String message, JsonObject fields) {
        JsonObject answer = ok(message);
        fields.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        return answer;
    }

    private void get(String path, Function<Request, JsonObject> handler) { endpoints.add(new Endpoint("GET", path, true, handler)); }

    private void post(String path, Function<Request, JsonObject> handler) { endpoints.add(new Endpoint("POST", path, true, handler)); }

    // ---------------------------------------------------------------- HTTP

    private static final class Endpoint {
        final String method;
        final Pattern path;
        final boolean needsApiKey;
        final Function<Request, JsonObject> handler;

        Endpoint(String method, String path, boolean needsApiKey, Function<Request, JsonObject> handler) {
            this.method = method;
            this.path = Pattern.compile("/api/v1/" + path);
            this.needsApiKey = needsApiKey;
            this.handler = handler;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            synchronized (store) {
                if (breaking.removeIf(r.path::endsWith)) {
                    ex.getResponseHeaders().set("Content-Encoding", "gzip");
                    send(ex, 200, "application/json", new byte[] {0x1f, (byte) 0x8b});
                } else if (r.path.startsWith("/storage/")) {
                    String name = r.path.substring("/storage/".length());
                    byte[] upload = store.uploads.get(name);
                    send(ex, 200, upload != null ? contentType(name) : "image/png", upload != null ? upload : picture(name));
                } else if (r.path.startsWith("/payment/")) {
                    send(ex, 200, "text/html; charset=utf-8", paymentPage(r).getBytes(StandardCharsets.UTF_8));
                } else {
                    api(ex, r);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("code", 500, "success", false, "message", "Terjadi kesalahan pada server: " + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Request r) throws IOException {
        List<Endpoint> onPath = endpoints.stream().filter(e -> e.path.matcher(r.path).matches()).collect(Collectors.toList());
        Endpoint e = onPath.stream().filter(x -> x.method.equals(r.method)).findFirst().orElse(null);
        if (e == null) {
            boolean known = !onPath.isEmpty();
            sendJson(ex, known ? 405 : 404, obj("code", known ? 405 : 404, "success", false, "message",
                    known ? "Metode tidak diizinkan" : "Alamat tidak ditemukan"));
            return;
        }
        if (e.needsApiKey && !s(store.settings, "api_key").equals(r.header("X-API-KEY"))) {
            sendJson(ex, 401, obj("code", 401, "success", false, "message", "API key tidak valid"));
            return;
        }
        JsonObject answer;
        try {
            r.match = e.path.matcher(r.path);
            r.match.matches();
            r.viewer = store.customerOf(r.header("Authorization"));   // a stale token is refused on every call
            answer = e.handler.apply(r);
        } catch (Store.Refusal refusal) {
            answer = refusal.body;
        }
        sendJson(ex, 200, answer);
    }

    private String paymentPage(Request r) {
        String code = r.path.substring("/payment/".length());
        JsonObject o = Store.find(store.orders, x -> s(x, "code_order").equals(code) && i(x, "payment_type_id") == 1);
        if (o == null) return "<html><body><h3>Tagihan tidak ditemukan</h3></body></html>";
        if (r.method.equals("POST") && store.statusOf(o).equals("PENDING")) store.markPaid(o);   // the payment gateway's "pay"
        String status = Map.of("PENDING", "Menunggu Pembayaran", "PAID", "Lunas", "EXPIRED", "Kedaluwarsa")
                .getOrDefault(store.statusOf(o), store.statusOf(o));
        String rupiah = String.format(Locale.forLanguageTag("id-ID"), "Rp%,d", i(o, "total_price"));
        return "<html><head><meta charset=\"utf-8\"><title>Pembayaran " + code + "</title></head><body>"
                + "<h3>Tagihan " + code + "</h3><p>Total: " + rupiah + "</p><p>Status: " + status + "</p>"
                + (store.statusOf(o).equals("PENDING") ? "<p>Bayar sebelum " + s(o, "expired_at") + "</p><form method=\"post\"><button>Bayar Sekarang</button></form>" : "")
                + "</body></html>";
    }

    /** A placeholder image: one solid shape whose colour and form come from the name; a card ("kartu...") is all dark, under white text. */
    private byte[] picture(String name) {
        return pictures.computeIfAbsent(name, n -> {
            int h = n.hashCode();
            BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            boolean card = n.startsWith("kartu");
            g.setColor(new Color(card ? 0x1F3A5F : 0xF2F4F8));
            g.fillRect(0, 0, 240, 160);
            if (!card) {
                g.setColor(Color.getHSBColor((h & 0xFF) / 255f, 0.6f, 0.8f));
                switch (Math.floorMod(h >> 8, 3)) {
                    case 0: g.fillOval(70, 30, 100, 100); break;
                    case 1: g.fillRoundRect(55, 35, 130, 90, 16, 16); break;
                    default: g.fillPolygon(new int[] {120, 180, 60}, new int[] {25, 135, 135}, 3); break;
                }
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".webp") ? "image/webp" : "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A multipart file part. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        String extension() {
            int dot = filename.lastIndexOf('.');
            String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase(Locale.ROOT);
            return ext.matches("\\.(png|jpe?g|webp)") ? ext : ".jpg";
        }
    }

    /** One request: query, url-encoded form and multipart text parts all land in params; files in files. */
    static final class Request {
        final String method, path, contentType;
        final HttpExchange ex;
        final byte[] body;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        Matcher match;
        JsonObject viewer;   // the signed-in customer, null for a guest

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            body = ex.getRequestBody().readAllBytes();
            contentType = header("Content-Type");
            decodeForm(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) decodeForm(new String(body, StandardCharsets.UTF_8));
            if (isMultipart()) decodeMultipart();
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        boolean isMultipart() { return contentType.startsWith("multipart/"); }

        JsonObject json() {
            try {
                JsonObject o = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                if (o != null) return o;
            } catch (RuntimeException e) {
                // falls through to the refusal
            }
            throw refuse("Data yang dikirim tidak valid");
        }

        List<String> params(String name) { return params.getOrDefault(name, List.of()); }

        String param(String name) {
            List<String> v = params(name);
            return v.isEmpty() ? "" : v.get(0);
        }

        int intParam(String name) { return Store.toInt(param(name)); }

        /** An id filter: null (any) when absent or 0. */
        Integer optParam(String name) {
            int v = intParam(name);
            return v == 0 ? null : v;
        }

        String arg(int group) { return match.group(group); }

        int intArg(int group) { return Store.toInt(arg(group)); }

        private void add(String name, String value) { params.computeIfAbsent(name, k -> new ArrayList<>()).add(value); }

        private void decodeForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void decodeMultipart() {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!m.find()) return;
            byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] next = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;   // closing delimiter
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int end = indexOf(body, next, headersEnd + 4);
                if (headersEnd < 0 || end < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
                Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (file.find()) files.put(name.group(1), new Part(file.group(1), content));
                    else add(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = end + 2;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int k = Math.max(from, 0); k <= data.length - pattern.length; k++) {
                for (int j = 0; j < pattern.length; j++) if (data[k + j] != pattern[j]) continue outer;
                return k;
            }
            return -1;
        }
    }
}
