// Stand-in for the bus operator's server (not the real one): the in-memory state seeded from
// stubs/server/data.json and the operator's rules: which trips run, seats taken by orders, prices and
// discounts, orders and their statuses, membership points, redeems, reviews and notifications. Every
// answer is built here from the state; StubServer only does HTTP.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final String EXPIRED_SESSION = "Oops sepertinya anda harus login ulang";
    static final String UNKNOWN_CUSTOMER = "Sepertinya akun anda belum terdaftar";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Statuses whose order holds its seats (PENDING only until expired_at). */
    static final Set<String> HOLDS_SEATS = Set.of("PENDING", "WAITING_CONFIRMATION", "PAID", "EXCHANGED", "FINISHED");

    /** An answer the app handles itself: HTTP 200 with code, success and message (and extra fields). */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject body;

        Refusal(int code, boolean success, String message, Object... extra) {
            super(message);
            body = obj("code", code, "success", success, "message", message);
            obj(body, extra);
        }
    }

    static Refusal refuse(String message) { return new Refusal(400, false, message); }

    final JsonObject settings, pages;
    final List<JsonObject> provinces, cities, agencies, timeClasses, fleetClasses, fleets, layouts, routes, promos,
            souvenirs, sliders, articles, testimonials, menus, faqs, socialMedia, banks, paymentTypes, chats,
            customers, orders, redeems, notifications;
    final Map<String, Integer> tokens = new HashMap<>();          // token -> customer id
    final Map<String, byte[]> uploads = new HashMap<>();          // storage name -> bytes
    final Map<Integer, List<JsonObject>> cells = new HashMap<>(); // layout id -> every grid cell
    boolean orderActive;
    Duration clockOffset = Duration.ZERO;
    String baseUrl = "";

    Store(Path dataFile) throws Exception {
        JsonObject d;
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(in, JsonObject.class);
        }
        settings = d.getAsJsonObject("settings");
        pages = d.getAsJsonObject("pages");
        provinces = list(d, "provinces");
        cities = list(d, "cities");
        agencies = list(d, "agencies");
        timeClasses = list(d, "time_classifications");
        fleetClasses = list(d, "fleet_classes");
        fleets = list(d, "fleets");
        layouts = list(d, "layouts");
        routes = list(d, "routes");
        promos = list(d, "promos");
        souvenirs = list(d, "souvenirs");
        sliders = list(d, "sliders");
        articles = list(d, "articles");
        testimonials = list(d, "testimonials");
        menus = list(d, "customer_menus");
        faqs = list(d, "faqs");
        socialMedia = list(d, "social_media");
        banks = list(d, "banks");
        paymentTypes = list(d, "payment_types");
        chats = list(d, "chats");
        customers = list(d, "customers");
        orders = list(d, "orders");
        redeems = list(d, "redeems");
        notifications = list(d, "notifications");
        orderActive = b(settings, "is_active_customer_order");
        for (JsonObject layout : layouts) cells.put(i(layout, "id"), parseLayout(layout));
        for (JsonObject o : orders) completeSeedOrder(o);
        for (JsonObject r : redeems)
            if (!r.has("point_used")) r.addProperty("point_used", i(byId(souvenirs, i(r, "souvenir_id")), "point") * i(r, "quantity"));
    }

    // ---------------------------------------------------------------- clock and dates

    LocalDateTime now() { return LocalDateTime.now().plus(clockOffset); }

    LocalDate today() { return now().toLocalDate(); }

    String stamp(LocalDateTime t) { return t.withNano(0).format(DATE_TIME); }

    static LocalDateTime parseStamp(String s) { return LocalDateTime.parse(s, DATE_TIME); }

    LocalDate parseDate(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DATE);
        } catch (RuntimeException e) {
            throw refuse("Tanggal keberangkatan tidak valid");
        }
    }

    /** "H:M" from the settings, in seconds; the app reads the same value from customer/home. */
    long timeLimitSeconds() {
        String[] hm = s(settings, "time_limit_before_order").split(":");
        return Long.parseLong(hm[0].trim()) * 3600 + Long.parseLong(hm[1].trim()) * 60;
    }

    // ---------------------------------------------------------------- customers and sessions

    static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.startsWith("0")) digits = "62" + digits.substring(1);
        if (digits.startsWith("8")) digits = "62" + digits;
        return digits;
    }

    JsonObject customerByPhone(String phone) {
        String key = phoneKey(phone);
        return key.isEmpty() ? null : find(customers, c -> phoneKey(s(c, "phone")).equals(key));
    }

    JsonObject customerByEmail(String email) {
        return email == null || email.isBlank() ? null : find(customers, c -> s(c, "email").equalsIgnoreCase(email.trim()));
    }

    JsonObject customerByMemberCode(String code) {
        return code == null || code.isBlank() ? null : find(customers, c -> s(c, "code_member").equals(code.trim()));
    }

    String issueToken(JsonObject customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(customer, "id"));
        return token;
    }

    /** The customer an Authorization header speaks for: null for a guest (no token), refused when the token is unknown. */
    JsonObject customerOf(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("(?i)^\\s*Bearer", "").trim();
        if (token.isEmpty() || token.equals("null")) return null;
        Integer id = tokens.get(token);
        if (id == null) throw refuse(EXPIRED_SESSION);
        return byId(customers, id);
    }

    JsonObject register(JsonObject user) {
        String name = s(user, "name").trim(), phone = s(user, "phone"), email = s(user, "email").trim();
        if (name.isEmpty() || phoneKey(phone).length() < 8 || email.isEmpty()) throw refuse("Nama, email dan nomor telepon wajib diisi");
        if (customerByPhone(phone) != null) throw refuse("Nomor telepon sudah terdaftar, silakan masuk");
        if (customerByEmail(email) != null) throw refuse("Email sudah terdaftar, silakan masuk");
        int id = nextId(customers);
        String code = String.valueOf(customers.stream().mapToLong(c -> Long.parseLong(s(c, "code_member"))).max().orElse(10000000) + 1);
        JsonObject c = obj("id", id, "name", name, "phone", "+" + phoneKey(phone), "email", email, "uuid", s(user, "uuid"),
                "address", s(user, "address"), "birth", s(user, "birth"), "birth_place", s(user, "birth_place"),
                "gender", s(user, "gender"), "code_member", code, "opening_points", 0, "created_at", stamp(now()));
        customers.add(c);
        if (user.has("order_id") && user.get("order_id").isJsonArray())   // orders made as a guest on this device
            for (JsonElement e : user.getAsJsonArray("order_id")) {
                JsonObject o = byId(orders, toInt(e.getAsString()));
                if (o != null && i(o, "customer_id") == 0) o.addProperty("customer_id", id);
            }
        return c;
    }

    JsonObject updateProfile(JsonObject c, JsonObject user) {
        String name = s(user, "name").trim();
        if (name.isEmpty()) throw refuse("Nama tidak boleh kosong");
        JsonObject byPhone = customerByPhone(s(user, "phone")), byEmail = customerByEmail(s(user, "email"));
        if (byPhone != null && byPhone != c) throw refuse("Nomor telepon sudah digunakan akun lain");
        if (byEmail != null && byEmail != c) throw refuse("Email sudah digunakan akun lain");
        c.addProperty("name", name);
        if (!s(user, "phone").isBlank()) c.addProperty("phone", "+" + phoneKey(s(user, "phone")));
        if (!s(user, "email").isBlank()) c.addProperty("email", s(user, "email").trim());
        for (String k : List.of("address", "birth", "birth_place", "gender"))
            if (user.has(k) && !user.get(k).isJsonNull()) c.addProperty(k, s(user, k).trim());
        return c;
    }

    JsonObject userView(JsonObject c) {
        String avatar = s(c, "avatar");
        return obj("id", String.valueOf(i(c, "id")), "name", s(c, "name"), "email", s(c, "email"), "phone", s(c, "phone"),
                "address", s(c, "address"), "birth", s(c, "birth"), "birth_place", s(c, "birth_place"),
                "gender", s(c, "gender"), "uuid", s(c, "uuid"), "type", "CUSTOMER",
                "avatar", avatar, "avatar_url", avatar.isEmpty() ? "" : storageUrl(avatar));
    }

    JsonObject notificationSetting(JsonObject c) {
        if (!c.has("notification_setting")) c.add("notification_setting", obj("activity", true, "feature", true, "remember", true));
        JsonObject s = c.getAsJsonObject("notification_setting");
        return obj("id", i(c, "id"), "user_id", i(c, "id"), "activity", b(s, "activity"), "feature", b(s, "feature"), "remember", b(s, "remember"));
    }

    void notify(int customerId, String type, int referenceId, String title, String body) {
        JsonObject c = byId(customers, customerId);
        if (c == null || !b(notificationSetting(c), "activity")) return;
        notifications.add(obj("id", nextId(notifications), "user_id", customerId, "reference_id", referenceId, "type", type,
                "title", title, "body", body, "is_seen", false, "created_at", stamp(now())));
    }

    List<JsonObject> notificationsOf(JsonObject c) {
        return notifications.stream().filter(n -> i(n, "user_id") == i(c, "id"))
                .sorted(Comparator.comparing((JsonObject n) -> s(n, "created_at")).reversed()).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- places and times

    String storageUrl(String name) { return baseUrl + "storage/" + (name.contains(".") ? name : name + ".png"); }

    JsonObject city(int id) { return byId(cities, id); }

    JsonObject agency(int id) { return byId(agencies, id); }

    JsonObject timeClass(int id) { return byId(timeClasses, id); }

    JsonObject kotaView(JsonObject city) {
        long count = agencies.stream().filter(a -> i(a, "city_id") == i(city, "id")).count();
        return obj("id", String.valueOf(i(city, "id")), "name", s(city, "name"), "agent_count", String.valueOf(count));
    }

    /** Departure times at an agency, derived from the routes that board there: (time classification, time). */
    List<JsonObject> departureTimes(int agencyId) {
        Map<String, JsonObject> byKey = new LinkedHashMap<>();
        for (JsonObject r : routes)
            for (JsonObject st : list(r, "departures"))
                if (i(st, "agency_id") == agencyId) {
                    JsonObject tc = timeClass(i(r, "time_classification_id"));
                    byKey.putIfAbsent(i(tc, "id") + s(st, "time"), obj("time_classification_id", i(tc, "id"),
                            "time_name", s(tc, "name"), "name", s(tc, "name"), "departure_at", s(st, "time")));
                }
        return byKey.values().stream().sorted(Comparator.comparing((JsonObject t) -> s(t, "departure_at"))).collect(Collectors.toList());
    }

    JsonObject agencyView(JsonObject a) {
        List<JsonObject> times = departureTimes(i(a, "id"));
        JsonArray waktu = new JsonArray();
        for (JsonObject t : times)
            waktu.add(obj("id", i(a, "id") * 100 + waktu.size() + 1, "agency_id", i(a, "id"), "departure_at", s(t, "departure_at"),
                    "time_classification_id", String.valueOf(i(t, "time_classification_id")), "time_name", s(t, "time_name"),
                    "created_at", "", "updated_at", ""));
        List<String> phones = strings(a, "phones");
        return obj("id", i(a, "id"), "city_id", i(a, "city_id"), "name", s(a, "name"), "agency_name", s(a, "name"),
                "agency_avatar", storageUrl("agen_" + i(a, "id")), "city_name", s(city(i(a, "city_id")), "name"),
                "agency_address", s(a, "address"), "agency_phone", phones.isEmpty() ? "" : phones.get(0),
                "agency_lat", s(a, "lat"), "agency_lng", s(a, "lng"),
                "morning_time", firstTimeOfSlot(times, "morning"), "night_time", firstTimeOfSlot(times, "night"),
                "phone", phones, "agency_departure_times", waktu);
    }

    private String firstTimeOfSlot(List<JsonObject> times, String slot) {
        return times.stream().filter(t -> s(timeClass(i(t, "time_classification_id")), "slot").equals(slot))
                .map(t -> s(t, "departure_at")).findFirst().orElse("");
    }

    /** The agencies reachable from an agency, as the destination list of the search form ("CITY-AGENCY" names). */
    List<JsonObject> destinationsFrom(int agencyId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject r : routes)
            if (stop(r, "departures", agencyId) != null)
                for (JsonObject st : list(r, "destinations")) ids.add(i(st, "agency_id"));
        return ids.stream().map(this::agency)
                .sorted(Comparator.comparing((JsonObject a) -> s(city(i(a, "city_id")), "name")).thenComparing(a -> s(a, "name")))
                .map(a -> {
                    JsonObject v = agencyView(a);
                    v.addProperty("name", s(city(i(a, "city_id")), "name").toUpperCase() + "-" + s(a, "name"));
                    return v;
                }).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- fleets, layouts and seats

    JsonObject fleet(int id) { return byId(fleets, id); }

    JsonObject fleetClass(int id) { return byId(fleetClasses, id); }

    JsonObject fleetOf(JsonObject route) { return fleet(i(route, "fleet_id")); }

    List<JsonObject> cellsOf(JsonObject route) { return cells.get(i(fleetOf(route), "layout_id")); }

    /** Every grid cell of a layout: seats (named, "*" = FIRST_CLASS), PINTU (door), TOILET, "_" (space). */
    private static List<JsonObject> parseLayout(JsonObject layout) {
        List<JsonObject> out = new ArrayList<>();
        int seatNo = 0, index = 0;   // indexes run on from the lower deck into the upper one
        for (String deck : List.of("grid", "upper_grid")) {
            if (!layout.has(deck)) continue;
            for (String row : strings(layout, deck))
                for (String token : row.trim().split("\\s+")) {
                    String kind = token.equals("_") ? "space" : token.equals("PINTU") ? "door" : token.equals("TOILET") ? "toilet" : "seat";
                    boolean seat = kind.equals("seat");
                    out.add(obj("deck", deck, "index", index++, "kind", kind,
                            "id", seat ? i(layout, "id") * 1000 + ++seatNo : 0, "name", seat ? token.replace("*", "") : "",
                            "seat_type", !seat ? "" : token.endsWith("*") ? "FIRST_CLASS" : "DEFAULT"));
                }
        }
        return out;
    }

    List<JsonObject> seatsOf(JsonObject route) {
        return cellsOf(route).stream().filter(c -> s(c, "kind").equals("seat")).collect(Collectors.toList());
    }

    int seatPrice(JsonObject route, JsonObject seat) {
        boolean first = s(seat, "seat_type").equals("FIRST_CLASS") && route.has("price_first_class");
        return i(route, first ? "price_first_class" : "price");
    }

    /** chair id -> the order holding it on that date. */
    Map<Integer, JsonObject> seatsTaken(int routeId, LocalDate date) {
        Map<Integer, JsonObject> taken = new HashMap<>();
        for (JsonObject o : orders)
            if (i(o, "route_id") == routeId && s(o, "date").equals(date.format(DATE)) && HOLDS_SEATS.contains(statusOf(o)))
                for (JsonElement e : o.getAsJsonArray("chairs")) taken.put(e.getAsInt(), o);
        return taken;
    }

    JsonObject seatLayout(JsonObject route, LocalDate date, JsonObject viewer) {
        JsonObject layout = byId(layouts, i(fleetOf(route), "layout_id"));
        Map<Integer, JsonObject> taken = seatsTaken(i(route, "id"), date);
        JsonArray lower = new JsonArray(), upper = new JsonArray(), doors = new JsonArray(), toilets = new JsonArray(), spaces = new JsonArray();
        for (JsonObject c : cellsOf(route)) {
            boolean lowerDeck = s(c, "deck").equals("grid"), seat = s(c, "kind").equals("seat");
            JsonObject holder = seat ? taken.get(i(c, "id")) : null;
            String status = holder == null ? "" : statusOf(holder);
            (lowerDeck ? lower : upper).add(obj("id", i(c, "id"), "index", i(c, "index"), "name", s(c, "name"),
                    "seat_type", s(c, "seat_type"), "price", seat ? seatPrice(route, c) : 0, "type", "", "selected", false,
                    "is_available", seat && holder == null, "is_unavailable", holder != null,
                    "is_unavailable_customer", false,
                    "is_unavailable_not_paid_customer", status.equals("PENDING"),
                    "is_unavailable_waiting_customer", status.equals("WAITING_CONFIRMATION"),
                    "is_mine", holder != null && viewer != null && i(holder, "customer_id") == i(viewer, "id"),
                    "is_booking", false, "is_blocked", false,
                    "is_door", s(c, "kind").equals("door"), "is_toilet", s(c, "kind").equals("toilet")));
            String idx = String.valueOf(i(c, "index"));
            switch (s(c, "kind")) {
                case "door": doors.add(idx); break;
                case "toilet": toilets.add(idx); break;
                case "space": spaces.add(idx); break;
                default: break;
            }
        }
        return obj("id", i(layout, "id"), "name", s(layout, "name"), "col", rowWidth(layout, "grid"),
                "upper_col", rowWidth(layout, "upper_grid"), "chairs", lower, "upper_chairs", upper,
                "door_indexes", doors, "toilet_indexes", toilets, "space_indexes", spaces);
    }

    private static int rowWidth(JsonObject layout, String deck) {
        return layout.has(deck) ? strings(layout, deck).get(0).trim().split("\\s+").length : 0;
    }

    // ---------------------------------------------------------------- routes and trips

    JsonObject route(int id) {
        JsonObject r = byId(routes, id);
        if (r == null) throw refuse("Rute tidak ditemukan");
        return r;
    }

    static JsonObject stop(JsonObject route, String side, int agencyId) {
        return find(list(route, side), st -> i(st, "agency_id") == agencyId);
    }

    /** Why a route cannot be booked from that stop on that date, or null when it can. */
    String dateProblem(JsonObject route, JsonObject departure, LocalDate date) {
        if (date.isBefore(today())) return "Tanggal keberangkatan sudah lewat";
        if (date.isAfter(today().plusDays(i(settings, "max_days_ahead"))))
            return "Pemesanan paling lambat " + i(settings, "max_days_ahead") + " hari sebelum keberangkatan";
        if (route.has("days") && !ints(route, "days").contains(date.getDayOfWeek().getValue()))
            return "Armada tidak beroperasi pada tanggal tersebut";
        LocalDateTime departs = date.atTime(LocalTime.parse(s(departure, "time")));
        if (now().isAfter(departs.minusSeconds(timeLimitSeconds())))
            return "Batas waktu pemesanan untuk keberangkatan ini sudah lewat";
        return null;
    }

    /** Routes bookable from one agency to another on a date, optionally for one time classification and class. */
    List<JsonObject> trips(int fromAgency, int toAgency, Integer timeClassId, Integer fleetClassId, LocalDate date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : routes) {
            JsonObject dep = stop(r, "departures", fromAgency), dest = stop(r, "destinations", toAgency);
            if (dep == null || dest == null || dateProblem(r, dep, date) != null) continue;
            if (timeClassId != null && i(r, "time_classification_id") != timeClassId) continue;
            if (fleetClassId != null && i(fleetOf(r), "fleet_class_id") != fleetClassId) continue;
            out.add(r);
        }
        out.sort(Comparator.comparing((JsonObject r) -> s(stop(r, "departures", fromAgency), "time")));
        return out;
    }

    JsonObject checkpoint(JsonObject stop) {
        JsonObject a = agency(i(stop, "agency_id"));
        List<String> phones = strings(a, "phones");
        return obj("agency_id", String.valueOf(i(a, "id")), "agency_name", s(a, "name"), "city_name", s(city(i(a, "city_id")), "name"),
                "agency_address", s(a, "address"), "agency_phone", phones.isEmpty() ? "" : phones.get(0),
                "agency_lat", s(a, "lat"), "agency_lng", s(a, "lng"), "arrived_at", s(stop, "time"));
    }

    JsonObject checkpoints(JsonObject route, int fromAgency, int toAgency) {
        List<JsonObject> ends = list(route, "destinations");
        return obj("start", checkpoint(stop(route, "departures", fromAgency)), "end", checkpoint(ends.get(ends.size() - 1)),
                "destination", checkpoint(stop(route, "destinations", toAgency)));
    }

    JsonObject armadaView(JsonObject r, int fromAgency, int toAgency, LocalDate date) {
        JsonObject fleet = fleetOf(r), tc = timeClass(i(r, "time_classification_id"));
        int free = seatsOf(r).size() - seatsTaken(i(r, "id"), date).size();
        return obj("id", i(r, "id"), "layout_id", i(fleet, "layout_id"), "time_classification_id", String.valueOf(i(tc, "id")),
                "time_classification_name", s(tc, "name"), "route_name", s(r, "name"), "fleet_name", s(fleet, "name"),
                "fleet_class", s(fleetClass(i(fleet, "fleet_class_id")), "name"),
                "departure_at", s(stop(r, "departures", fromAgency), "time"), "arrived_at", s(stop(r, "destinations", toAgency), "time"),
                "price", i(r, "price"), "chairs_available", free, "checkpoints", checkpoints(r, fromAgency, toAgency));
    }

    /** Hours from the first boarding stop to the last destination, crossing midnight when needed. */
    static String estimate(JsonObject route) {
        List<JsonObject> ends = list(route, "destinations");
        LocalTime from = LocalTime.parse(s(list(route, "departures").get(0), "time")), to = LocalTime.parse(s(ends.get(ends.size() - 1), "time"));
        long minutes = Duration.between(from, to).toMinutes();
        if (minutes < 0) minutes += 24 * 60;
        return minutes / 60 + " jam" + (minutes % 60 == 0 ? "" : " " + minutes % 60 + " menit");
    }

    JsonObject busView(JsonObject fleet) {
        String routeNames = routes.stream().filter(r -> i(r, "fleet_id") == i(fleet, "id")).map(r -> s(r, "name"))
                .distinct().collect(Collectors.joining(", "));
        long seats = cells.get(i(fleet, "layout_id")).stream().filter(c -> s(c, "kind").equals("seat")).count();
        return obj("id", i(fleet, "id"), "name", s(fleet, "name"), "fleet_class", s(fleetClass(i(fleet, "fleet_class_id")), "name"),
                "route", routeNames, "total_chair", String.valueOf(seats));
    }

    JsonObject busDetail(JsonObject fleet) {
        JsonObject cls = fleetClass(i(fleet, "fleet_class_id"));
        JsonObject route = find(routes, r -> i(r, "fleet_id") == i(fleet, "id"));
        JsonArray stops = new JsonArray();
        if (route != null)
            for (String side : List.of("departures", "destinations"))
                for (JsonObject st : list(route, side)) {
                    JsonObject a = agency(i(st, "agency_id"));
                    stops.add(obj("id", stops.size() + 1, "agency_id", i(a, "id"), "fleet_route_id", i(route, "id"),
                            "arrived_at", s(st, "time"), "name_city", s(city(i(a, "city_id")), "name"), "name_agent", s(a, "name")));
                }
        JsonArray facilities = new JsonArray();
        for (JsonObject f : list(cls, "facilities"))
            facilities.add(obj("id", i(f, "id"), "name", s(f, "name"), "image", storageUrl(s(f, "image"))));
        List<String> images = strings(fleet, "images").stream().map(this::storageUrl).collect(Collectors.toList());
        return obj("id", i(fleet, "id"), "total_chair", toInt(s(busView(fleet), "total_chair")), "name", s(fleet, "name"),
                "description", s(cls, "description") + " " + s(fleet, "description"), "image", images.isEmpty() ? "" : images.get(0),
                "fleet_class", s(cls, "name"), "estimate_time", route == null ? "" : estimate(route),
                "images", images, "facilities", facilities, "route", stops);
    }

    JsonObject fleetClassView(JsonObject cls, long count) {
        return obj("id", i(cls, "id"), "name", s(cls, "name"), "fleets_count", String.valueOf(count));
    }

    // ---------------------------------------------------------------- prices, promos and membership

    boolean promoUsable(JsonObject p) {
        String today = today().format(DATE);
        boolean inDates = s(p, "start_at").compareTo(today) <= 0 && s(p, "end_at").compareTo(today) >= 0;
        return inDates && (b(p, "is_quotaless") || promoUses(p) < i(p, "quota"));
    }

    long promoUses(JsonObject p) {
        return orders.stream().filter(o -> i(o, "promo_id") == i(p, "id") && !statusOf(o).equals("EXPIRED")).count();
    }

    static int promoDiscount(JsonObject p, long price) {
        return (int) Math.min(price * i(p, "percentage_discount") / 100, i(p, "maximum_discount"));
    }

    JsonObject promoView(JsonObject p, long price) {
        return obj("id", i(p, "id"), "name", s(p, "name"), "code", s(p, "code"), "description", s(p, "description"),
                "percentage_discount", String.valueOf(i(p, "percentage_discount")), "image", storageUrl(s(p, "image")),
                "maximum_discount", String.valueOf(i(p, "maximum_discount")), "start_at", s(p, "start_at"), "end_at", s(p, "end_at"),
                "quota", String.valueOf(i(p, "quota")), "route_id", "", "is_public", b(p, "is_public") ? "1" : "0",
                "is_quotaless", b(p, "is_quotaless") ? "1" : "0", "user_id", p.has("user_id") ? String.valueOf(i(p, "user_id")) : "",
                "promo_histories_count", String.valueOf(promoUses(p)), "created_at", s(p, "created_at"), "updated_at", s(p, "created_at"),
                "nominal_discount", promoDiscount(p, price));
    }

    List<JsonObject> promosFor(JsonObject viewer, String code, boolean publicOnes) {
        String wanted = code == null || code.equals("0") ? "" : code.trim();
        return promos.stream().filter(this::promoUsable)
                .filter(p -> (publicOnes && b(p, "is_public")) || s(p, "code").equalsIgnoreCase(wanted)
                        || (viewer != null && p.has("user_id") && i(p, "user_id") == i(viewer, "id")))
                .map(p -> promoView(p, 0)).collect(Collectors.toList());
    }

    /** Points: the opening balance, plus 1 per rupiah_per_point of every paid ticket, minus redeems. */
    List<JsonObject> pointHistory(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        int id = i(c, "id");
        if (i(c, "opening_points") > 0)
            out.add(obj("membership_id", id, "created_at", s(c, "created_at"), "value", i(c, "opening_points"), "status", 1,
                    "message", "Poin awal member"));
        for (JsonObject o : orders)
            if (i(o, "customer_id") == id && Set.of("PAID", "EXCHANGED", "FINISHED").contains(statusOf(o)) && i(o, "price") >= i(settings, "rupiah_per_point"))
                out.add(obj("membership_id", id, "created_at", s(o, o.has("paid_at") ? "paid_at" : "created_at"),
                        "value", i(o, "price") / i(settings, "rupiah_per_point"), "status", 1,
                        "message", "Poin dari pemesanan " + s(o, "code_order")));
        for (JsonObject r : redeems)
            if (i(r, "customer_id") == id && !s(r, "status").equals("DECLINE"))
                out.add(obj("membership_id", id, "created_at", s(r, "created_at"), "value", i(r, "point_used"), "status", 0,
                        "message", "Penukaran " + s(byId(souvenirs, i(r, "souvenir_id")), "name")));
        out.sort(Comparator.comparing((JsonObject p) -> s(p, "created_at")).reversed());
        for (int k = 0; k < out.size(); k++) out.get(k).addProperty("id", out.size() - k);
        return out;
    }

    int points(JsonObject c) {
        return pointHistory(c).stream().mapToInt(p -> i(p, "status") == 1 ? i(p, "value") : -i(p, "value")).sum();
    }

    JsonObject membershipView(JsonObject c) {
        String code = s(c, "code_member");
        return obj("id", i(c, "id"), "code_member", code, "code", code, "user_id", i(c, "id"), "agency_id", 0,
                "discount", i(settings, "member_discount"), "created_at", s(c, "created_at"), "name", s(c, "name"),
                "address", s(c, "address"), "phone", s(c, "phone"), "point", String.valueOf(points(c)),
                "code_member_stk", code.replaceAll("(\\d{4})(?=\\d)", "$1 "),
                "membership_background_card", storageUrl(s(settings, "membership_card")));
    }

    JsonObject souvenirView(JsonObject sv) {
        return obj("id", i(sv, "id"), "name", s(sv, "name"), "image_name", storageUrl(s(sv, "image")),
                "point", String.valueOf(i(sv, "point")), "quantity", String.valueOf(i(sv, "stock")), "description", s(sv, "description"));
    }

    JsonObject redeem(JsonObject c, int souvenirId, int quantity, int agencyId) {
        JsonObject sv = byId(souvenirs, souvenirId);
        if (sv == null) throw refuse("Souvenir tidak ditemukan");
        if (quantity < 1) throw refuse("Jumlah penukaran minimal 1");
        if (agency(agencyId) == null) throw refuse("Agen pengambilan tidak ditemukan");
        if (i(sv, "stock") < quantity) throw refuse("Stok souvenir tidak mencukupi");
        int cost = i(sv, "point") * quantity;
        if (points(c) < cost) throw refuse("Poin anda tidak mencukupi untuk penukaran ini");
        sv.addProperty("stock", i(sv, "stock") - quantity);
        JsonObject r = obj("id", nextId(redeems), "customer_id", i(c, "id"), "souvenir_id", souvenirId, "quantity", quantity,
                "agency_id", agencyId, "status", "WAITING", "point_used", cost, "created_at", stamp(now()));
        redeems.add(r);
        notify(i(c, "id"), "ACCOUNT", i(r, "id"), "Penukaran poin diterima",
                "Penukaran " + quantity + " " + s(sv, "name") + " sedang diproses, ambil di agen " + s(agency(agencyId), "name") + ".");
        return r;
    }

    JsonObject redeemView(JsonObject r) {
        JsonObject sv = byId(souvenirs, i(r, "souvenir_id"));
        return obj("id", i(r, "id"), "souvenir_id", i(sv, "id"), "membership_id", i(r, "customer_id"),
                "quantity", String.valueOf(i(r, "quantity")), "status", s(r, "status"), "point_used", String.valueOf(i(r, "point_used")),
                "created_at", s(r, "created_at"), "souvenir_name", s(sv, "name"), "souvenir", souvenirView(sv),
                "agency", agencyView(agency(i(r, "agency_id"))));
    }

    List<JsonObject> redeemsOf(JsonObject c) {
        return redeems.stream().filter(r -> i(r, "customer_id") == i(c, "id"))
                .sorted(Comparator.comparing((JsonObject r) -> s(r, "created_at")).reversed()).collect(Collectors.toList());
    }

    /** calculate_discount: the price of seat_count seats at the route price, the member discount and the admin fee. */
    JsonObject preview(JsonObject route, int from, int to, LocalDate date, int seatCount, boolean member) {
        JsonObject dep = stop(route, "departures", from);
        if (dep == null || stop(route, "destinations", to) == null) throw refuse("Agen keberangkatan atau tujuan tidak dilayani rute ini");
        String problem = dateProblem(route, dep, date);
        if (problem != null) throw refuse(problem);
        if (seatCount < 1) throw refuse("Pilih kursi terlebih dahulu");
        int price = i(route, "price"), ticket = price * seatCount;
        int memberTotal = member ? -i(settings, "member_discount") * seatCount : 0;   // a deduction, added by the app
        int fee = i(settings, "xendit_charge");
        return obj("price_ticket", price, "total_member", memberTotal, "total_travel", 0, "total_food", 0,
                "xendit_charge", fee, "total_price", Math.max(0, ticket + memberTotal) + fee);
    }

    // ---------------------------------------------------------------- orders

    /** The status as the app sees it: a PENDING order past expired_at reads EXPIRED. */
    String statusOf(JsonObject o) {
        String status = s(o, "status");
        return status.equals("PENDING") && now().isAfter(parseStamp(s(o, "expired_at"))) ? "EXPIRED" : status;
    }

    JsonObject order(int id) {
        JsonObject o = byId(orders, id);
        if (o == null) throw refuse("Pesanan tidak ditemukan");
        return o;
    }

    JsonObject placeOrder(JsonObject body, JsonObject customer) {
        if (!orderActive) throw refuse("Mohon maaf fitur order tiket sedang tidak aktif. Silahkan Coba beberapa saat lagi.");
        JsonObject route = route(i(body, "fleet_route_id"));
        LocalDate date = parseDate(s(body, "reserve_at"));
        int from = i(body, "departure_agency_id"), to = i(body, "destination_agency_id");
        JsonObject dep = stop(route, "departures", from);
        if (dep == null || stop(route, "destinations", to) == null) throw refuse("Agen keberangkatan atau tujuan tidak dilayani rute ini");
        String problem = dateProblem(route, dep, date);
        if (problem != null) throw refuse(problem);
        List<Integer> chairs = new ArrayList<>(new LinkedHashSet<>(ints(body, "layout_chair_id")));
        if (chairs.isEmpty()) throw refuse("Pilih kursi terlebih dahulu");
        Map<Integer, JsonObject> seats = seatsOf(route).stream().collect(Collectors.toMap(c -> i(c, "id"), c -> c));
        if (!seats.keySet().containsAll(chairs)) throw refuse("Kursi tidak ditemukan pada armada ini");
        Map<Integer, JsonObject> taken = seatsTaken(i(route, "id"), date);
        String clash = chairs.stream().filter(taken::containsKey).map(id -> s(seats.get(id), "name")).collect(Collectors.joining(", "));
        if (!clash.isEmpty()) throw refuse("Kursi " + clash + " sudah dipesan, silakan pilih kursi lain");
        if (s(body, "name").isBlank() || phoneKey(s(body, "phone")).length() < 8) throw refuse("Nama dan nomor telepon pemesan wajib diisi");
        JsonObject type = byId(paymentTypes, i(body, "payment_type_id"));
        if (type == null || !b(type, "is_active")) throw refuse("Metode pembayaran tidak tersedia");
        JsonObject o = obj("id", nextId(orders), "customer_id", customer == null ? 0 : i(customer, "id"), "route_id", i(route, "id"),
                "date", date.format(DATE), "departure_agency_id", from, "destination_agency_id", to, "chairs", chairs,
                "name", s(body, "name").trim(), "phone", s(body, "phone").trim(), "email", s(body, "email").trim(),
                "is_feed", !body.has("is_feed") || b(body, "is_feed"), "is_travel", b(body, "is_travel"),
                "payment_type_id", i(type, "id"), "status", "PENDING", "created_at", stamp(now()));
        if (b(body, "is_member")) {
            JsonObject member = customerByMemberCode(s(body, "id_member"));
            if (member == null) throw refuse("ID member tidak ditemukan");
            o.addProperty("id_member", s(member, "code_member"));
        }
        if (i(body, "promo_id") > 0) {
            JsonObject promo = byId(promos, i(body, "promo_id"));
            if (promo == null || !promoUsable(promo)) throw refuse("Promo tidak dapat digunakan");
            o.addProperty("promo_id", i(promo, "id"));
        }
        price(o);
        orders.add(o);
        notify(i(o, "customer_id"), "PAYMENT", i(o, "id"), "Menunggu Pembayaran",
                "Selesaikan pembayaran pesanan " + s(o, "code_order") + " sebelum " + s(o, "expired_at") + ".");
        return o;
    }

    /** Fills the amounts, code and deadline of an order from its route, seats, member code, promo and payment type. */
    private void price(JsonObject o) {
        JsonObject route = route(i(o, "route_id"));
        Map<Integer, JsonObject> seats = seatsOf(route).stream().collect(Collectors.toMap(c -> i(c, "id"), c -> c));
        List<Integer> chairs = ints(o, "chairs");
        int price = chairs.stream().mapToInt(id -> seatPrice(route, seats.get(id))).sum();
        int member = s(o, "id_member").isEmpty() ? 0 : i(settings, "member_discount") * chairs.size();
        JsonObject promo = byId(promos, i(o, "promo_id"));
        int promoCut = promo == null ? 0 : promoDiscount(promo, price);
        int fee = b(byId(paymentTypes, i(o, "payment_type_id")), "waives_fee") ? 0 : i(settings, "xendit_charge");
        LocalDateTime created = parseStamp(s(o, "created_at"));
        o.addProperty("price", price);
        o.addProperty("price_member", member);
        o.addProperty("nominal_discount", promoCut);
        o.addProperty("payment_charge", fee);
        o.addProperty("total_price", Math.max(0, price - member - promoCut) + fee);
        o.addProperty("code_order", String.format("NS%s%04d", created.format(DateTimeFormatter.ofPattern("yyMMdd")), i(o, "id")));
        o.addProperty("expired_at", stamp(created.plusSeconds(timeLimitSeconds())));
    }

    private void completeSeedOrder(JsonObject o) {
        for (String k : List.of("date", "created_at")) {
            String v = s(o, k);
            if (v.matches("[+-]\\d+")) {
                LocalDate d = today().plusDays(Integer.parseInt(v));
                o.addProperty(k, k.equals("date") ? d.format(DATE) : stamp(d.atTime(now().toLocalTime())));
            }
        }
        JsonObject route = route(i(o, "route_id"));
        List<String> names = strings(o, "seats");
        o.add("chairs", el(seatsOf(route).stream().filter(c -> names.contains(s(c, "name"))).map(c -> i(c, "id")).collect(Collectors.toList())));
        price(o);
    }

    String paymentLink(JsonObject o) {
        return i(o, "payment_type_id") == 1 ? baseUrl + "payment/" + s(o, "code_order") : "";
    }

    void uploadProof(JsonObject o, String name, byte[] bytes) {
        if (!statusOf(o).equals("PENDING")) throw refuse("Pesanan ini tidak sedang menunggu pembayaran");
        uploads.put(name, bytes);
        o.addProperty("proof", name);
        o.addProperty("status", "WAITING_CONFIRMATION");
    }

    void markPaid(JsonObject o) {
        String status = statusOf(o);
        if (!status.equals("PENDING") && !status.equals("WAITING_CONFIRMATION"))
            throw new IllegalStateException("order " + i(o, "id") + " is " + status + ", not awaiting payment");
        o.addProperty("status", "PAID");
        o.addProperty("paid_at", stamp(now()));
        notify(i(o, "customer_id"), "PAYMENT", i(o, "id"), "Pembayaran Berhasil",
                "Pembayaran pesanan " + s(o, "code_order") + " sudah kami terima. Selamat jalan!");
    }

    JsonObject orderView(JsonObject o) {
        JsonObject route = route(i(o, "route_id")), fleet = fleetOf(route), tc = timeClass(i(route, "time_classification_id"));
        int from = i(o, "departure_agency_id"), to = i(o, "destination_agency_id");
        Map<Integer, JsonObject> seats = seatsOf(route).stream().collect(Collectors.toMap(c -> i(c, "id"), c -> c));
        List<Integer> chairs = ints(o, "chairs");
        List<String> seatNames = chairs.stream().map(id -> s(seats.get(id), "name")).collect(Collectors.toList());
        JsonObject type = byId(paymentTypes, i(o, "payment_type_id")), promo = byId(promos, i(o, "promo_id"));
        JsonObject member = customerByMemberCode(s(o, "id_member"));
        String departs = s(stop(route, "departures", from), "time");
        JsonArray details = new JsonArray();
        for (int k = 0; k < chairs.size(); k++)
            details.add(obj("id", i(o, "id") * 100 + k + 1, "order_id", i(o, "id"), "layout_chair_id", chairs.get(k),
                    "code_ticket", s(o, "code_order") + "-" + (k + 1), "name", s(o, "name"), "phone", s(o, "phone"), "email", s(o, "email"),
                    "is_feed", String.valueOf(b(o, "is_feed")), "is_travel", String.valueOf(b(o, "is_travel")),
                    "is_member", String.valueOf(member != null), "created_at", s(o, "created_at")));
        JsonObject cps = checkpoints(route, from, to);
        return obj("id", i(o, "id"), "code_order", s(o, "code_order"), "status", statusOf(o),
                "name_fleet", s(fleet, "name"), "fleet_class", s(fleetClass(i(fleet, "fleet_class_id")), "name"),
                "fleet_route_id", i(route, "id"), "time_classification_id", i(tc, "id"), "time_classification", s(tc, "name"),
                "departure_agency_id", from, "destination_agency_id", to,
                "payment_type_id", i(type, "id"), "payment_type", s(type, "name"), "payment_charge", i(o, "payment_charge"),
                "reserve_at", s(o, "date") + " " + departs, "departure_at", departs, "arrived_at", s(stop(route, "destinations", to), "time"),
                "layout_chair_id", chairs, "name", s(o, "name"), "phone", s(o, "phone"), "email", s(o, "email"),
                "name_passenger", s(o, "name"), "phone_passenger", s(o, "phone"), "seat_passenger", seatNames,
                "total_passenger", chairs.size(), "id_member", s(o, "id_member"), "price_member", String.valueOf(i(o, "price_member")),
                "is_member", member != null, "is_feed", b(o, "is_feed"), "is_travel", b(o, "is_travel"),
                "promo_id", i(o, "promo_id"), "promo", promo == null ? new JsonObject() : promoView(promo, i(o, "price")),
                "nominal_discount", String.valueOf(i(o, "nominal_discount")), "price", i(o, "price"), "total_price", i(o, "total_price"),
                "created_at", s(o, "created_at"), "expired_at", s(o, "expired_at"),
                "checkpoints", cps, "checkpoint_destination", cps.get("destination"), "order_detail", details,
                "membership", member == null ? new JsonObject() : membershipView(member),
                "review", o.has("review") ? reviewView(o) : null);
    }

    /** Orders by the ids the device keeps, plus every order of the signed-in customer, newest first. */
    List<JsonObject> ordersFor(List<String> ids, JsonObject viewer) {
        Set<Integer> wanted = ids.stream().map(Store::toInt).collect(Collectors.toSet());
        return orders.stream().filter(o -> wanted.contains(i(o, "id")) || (viewer != null && i(o, "customer_id") == i(viewer, "id")))
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "created_at")).reversed()).collect(Collectors.toList());
    }

    JsonObject review(JsonObject o, int rating, String text, List<String> imageNames) {
        String status = statusOf(o);
        if (!status.equals("EXCHANGED") && !status.equals("FINISHED")) throw refuse("Pesanan hanya dapat diulas setelah tiket ditukarkan");
        if (o.has("review")) throw refuse("Pesanan ini sudah diulas");
        if (rating < 1 || rating > 5) throw refuse("Beri nilai 1 sampai 5 bintang");
        o.add("review", obj("rating", rating, "review", text, "images", imageNames, "created_at", stamp(now())));
        return reviewView(o);
    }

    JsonObject reviewView(JsonObject o) {
        JsonObject rv = o.getAsJsonObject("review"), route = route(i(o, "route_id")), fleet = fleetOf(route);
        JsonObject a = agency(i(o, "departure_agency_id"));
        JsonArray images = new JsonArray();   // relative: the app puts its base URL in front
        for (String name : strings(rv, "images")) images.add(obj("image", "storage/" + name));
        return obj("id", i(o, "id"), "order_id", i(o, "id"), "rating", i(rv, "rating"), "review", s(rv, "review"),
                "name_agent", s(a, "name"), "avatar_agent", storageUrl("agen_" + i(a, "id")), "name_fleet", s(fleet, "name"),
                "class_fleet", s(fleetClass(i(fleet, "fleet_class_id")), "name"), "created_at", s(rv, "created_at"),
                "review_images", images);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject find(List<JsonObject> list, Predicate<JsonObject> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    static JsonObject byId(List<JsonObject> list, int id) { return find(list, o -> i(o, "id") == id); }

    static int nextId(List<JsonObject> list) { return list.stream().mapToInt(o -> i(o, "id")).max().orElse(0) + 1; }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsJsonObject());
        return out;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static List<Integer> ints(JsonObject o, String k) {
        return strings(o, k).stream().map(Store::toInt).collect(Collectors.toList());
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int i(JsonObject o, String k) { return toInt(s(o, k)); }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static int toInt(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A JSON object from key/value pairs: strings, numbers, booleans, JSON, collections; null becomes JSON null. */
    static JsonObject obj(Object... kv) { return obj(new JsonObject(), kv); }

    static JsonObject obj(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }
}
