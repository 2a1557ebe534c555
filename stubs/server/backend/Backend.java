/*
 * Serves a JSON API, payment pages and generated PNGs from a JDK HttpServer bound to 127.0.0.1.
 * The handle method routes each request, and api matches /api/ paths exactly. Users are
 * deep-copied from the seed.json resource at construction, while OTPs, bearer tokens, orders,
 * payments and sign-ups live in this instance's maps and lists. Errors inside api travel as a
 * thrown Reply carrying a status and English and Arabic messages. Any other RuntimeException,
 * including a Reply thrown outside api and payPage, becomes a 500.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the food bank's REST backend and its payment page, on 127.0.0.1 only. Products,
 * volunteering fields, statuses and users come from seed.json; OTPs, tokens, orders, wallets,
 * sign-ups and payments are kept in memory and every answer is computed from them. A payment stays
 * unpaid unless a test posts to /test/pay/{id}.
 */
public final class Backend {
    public static final int PAGE_SIZE = 4;
    public final JsonObject seed;
    public final Map<String, JsonObject> users = new HashMap<>();
    public final Map<String, String> otps = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, JsonObject> payments = new HashMap<>();
    public final List<JsonObject> volunteers = new ArrayList<>();
    public final List<JsonObject> savingGraceRequests = new ArrayList<>();
    public final SecureRandom random = new SecureRandom();
    public final HttpServer server;
    public final String base;
    public int nextId = 100;

    public Backend(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("mobile").getAsString(), user.getAsJsonObject().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : "8089") + "/api/");
    }

    public void stop() {
        server.stop(0);
    }

    /** An answer: HTTP status, JSON body. */
    public static final class Reply extends RuntimeException {
        public final int status;
        public final JsonObject body;

        public Reply(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    public static JsonObject messages(String en, String ar) {
        JsonObject messages = new JsonObject();
        messages.addProperty("en", en);
        messages.addProperty("ar", ar);
        JsonObject body = new JsonObject();
        body.add("messages", messages);
        return body;
    }

    public static Reply fail(int status, String en, String ar) {
        return new Reply(status, messages(en, ar));
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path.startsWith("/files/") || path.startsWith("/api/files/")) {
                send(exchange, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/pay/")) {
                payPage(exchange, path.substring(5));
            } else if (path.startsWith("/test/pay/")) {
                payment(path.substring(10)).addProperty("paid", true);
                send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                JsonObject request = new JsonObject();
                byte[] body = exchange.getRequestBody().readAllBytes();
                if (body.length > 0) {
                    request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                }
                Map<String, String> query = new HashMap<>();
                if (uri.getQuery() != null) {
                    for (String pair : uri.getQuery().split("&")) {
                        String[] kv = pair.split("=", 2);
                        query.put(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
                JsonObject reply;
                try {
                    reply = api(path.substring(5), request, query, exchange);
                    send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
                } catch (Reply r) {
                    send(exchange, r.status, "application/json", r.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", messages("Server error: " + e, "خطأ في الخادم").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public JsonObject api(String path, JsonObject request, Map<String, String> query, HttpExchange exchange) {
        switch (path) {
            case "AboutUs/AboutUs/index": {
                JsonObject data = page(1);
                for (String key : new String[]{"aboutAr", "aboutEn", "phone", "twitter", "instagram", "facebook", "whatsapp"}) {
                    data.add(key, seed.get(key));
                }
                data.add("volunteeringFields", seed.get("volunteeringFields"));
                return data(data);
            }
            case "Products/Products/index":
                return data(page(Integer.parseInt(query.getOrDefault("page", "1"))));
            case "Beneficiaries/Beneficiaries/login": {
                JsonObject user = users.get(required(request, "mobile"));
                if (user == null || !user.has("sid")) {
                    throw fail(404, "This mobile is not registered", "رقم الهاتف غير مسجل");
                }
                return issueOtp(user);
            }
            case "Beneficiaries/Beneficiaries/register": {
                String mobile = required(request, "mobile");
                JsonObject existing = users.get(mobile);
                if (existing != null && existing.has("sid")) {
                    throw fail(409, "This mobile is already registered", "رقم الهاتف مسجل مسبقا");
                }
                JsonObject user = new JsonObject();
                for (String key : new String[]{"name", "civilID", "mobile", "email"}) {
                    user.addProperty(key, required(request, key));
                }
                user.add("wallets", new JsonArray());
                user.add("orders", new JsonArray());
                users.put(mobile, user);
                return issueOtp(user);
            }
            case "Beneficiaries/Beneficiaries/resendOtp": {
                JsonObject user = users.get(required(request, "mobile"));
                if (user == null) {
                    throw fail(404, "This mobile is not registered", "رقم الهاتف غير مسجل");
                }
                return issueOtp(user);
            }
            case "Beneficiaries/Beneficiaries/checkOtp": {
                String mobile = required(request, "mobile");
                JsonObject user = users.get(mobile);
                if (user == null || !required(request, "otp").equals(otps.get(mobile))) {
                    throw fail(422, "The OTP is not correct", "رمز التحقق غير صحيح");
                }
                otps.remove(mobile);
                if (!user.has("sid")) {
                    user.addProperty("sid", "u" + nextId++);
                }
                String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                tokens.put(token, mobile);
                JsonObject data = new JsonObject();
                for (String key : new String[]{"sid", "name", "civilID", "mobile", "email"}) {
                    data.add(key, user.get(key));
                }
                data.addProperty("deviceID", "");
                data.addProperty("deviceToken", "");
                data.add("created_at", date(now()));
                data.add("updated_at", date(now()));
                data.addProperty("token", token);
                return data(data);
            }
            case "Volunteers/Volunteers/create": {
                required(request, "name");
                required(request, "mobile");
                if (find(seed.getAsJsonArray("volunteeringFields"), required(request, "volunteeringField")) == null) {
                    throw fail(422, "Unknown volunteering field", "مجال تطوع غير معروف");
                }
                volunteers.add(request);
                return messages("Thank you, we will contact you soon", "شكرا لك، سنتواصل معك قريبا");
            }
            case "SavingGrace/SavingGraceRequests/create": {
                for (String key : new String[]{"name", "mobile", "address", "date", "time"}) {
                    required(request, key);
                }
                savingGraceRequests.add(request);
                return messages("Your request was received", "تم استلام طلبك");
            }
            case "Donors/DonorOrders/create": {
                long total = total(request.getAsJsonArray("products"), "donorProducts");
                String id = "p" + nextId++;
                JsonObject payment = request.deepCopy();
                payment.addProperty("total", total);
                payment.addProperty("paid", false);
                payments.put(id, payment);
                JsonObject data = new JsonObject();
                data.addProperty("payment_url", base + "pay/" + id);
                data.addProperty("cancel_url", base + "pay/" + id + "/cancel");
                return data(data);
            }
            case "Beneficiaries/Wallets/index": {
                JsonObject user = authorized(exchange);
                JsonObject data = new JsonObject();
                data.addProperty("walletsBalance", balance(user));
                JsonArray wallets = new JsonArray();
                for (JsonElement credit : user.getAsJsonArray("wallets")) {
                    JsonObject entry = new JsonObject();
                    entry.add("amount", credit.getAsJsonObject().get("amount"));
                    entry.add("created_at", date(credit.getAsJsonObject().get("date").getAsString()));
                    wallets.add(entry);
                }
                JsonArray debits = new JsonArray();
                for (JsonElement order : walletOrders(user)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("total", orderTotal(order.getAsJsonObject()));
                    entry.add("created_at", date(order.getAsJsonObject().get("date").getAsString()));
                    debits.add(entry);
                }
                data.add("wallets", wallets);
                data.add("beneficiaryOrders", debits);
                return data(data);
            }
            case "Beneficiaries/BeneficiaryOrders/create": {
                JsonObject user = authorized(exchange);
                long total = total(request.getAsJsonArray("products"), "beneficiaryProducts");
                if (total > balance(user)) {
                    throw fail(422, "Insufficient wallet balance", "رصيد المحفظة غير كاف");
                }
                JsonObject order = new JsonObject();
                order.addProperty("sid", "o" + nextId++);
                order.addProperty("date", now());
                JsonArray items = new JsonArray();
                for (JsonElement item : request.getAsJsonArray("products")) {
                    JsonObject line = new JsonObject();
                    line.add("product", item.getAsJsonObject().get("product"));
                    line.add("quantity", item.getAsJsonObject().get("quantity"));
                    items.add(line);
                }
                order.add("items", items);
                JsonArray log = new JsonArray();
                JsonArray first = new JsonArray();
                first.add("st1");
                first.add(now());
                log.add(first);
                order.add("log", log);
                user.getAsJsonArray("orders").add(order);
                JsonObject reply = messages("Your order was placed", "تم تقديم طلبك");
                reply.add("data", orderJson(order));
                return reply;
            }
            case "Beneficiaries/BeneficiaryOrders/index": {
                JsonArray orders = new JsonArray();
                for (JsonElement order : authorized(exchange).getAsJsonArray("orders")) {
                    orders.add(orderJson(order.getAsJsonObject()));
                }
                JsonObject reply = new JsonObject();
                reply.add("data", orders);
                return reply;
            }
            case "Beneficiaries/BeneficiaryOrders/logStatus": {
                String sid = query.getOrDefault("order", "");
                for (JsonObject user : users.values()) {
                    for (JsonElement order : user.getAsJsonArray("orders")) {
                        if (order.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                            JsonObject reply = new JsonObject();
                            reply.add("data", orderJson(order.getAsJsonObject()).get("logStatus"));
                            return reply;
                        }
                    }
                }
                throw fail(404, "Unknown order", "طلب غير معروف");
            }
            default:
                throw fail(404, "Unknown path " + path, "مسار غير معروف");
        }
    }

    public static JsonObject data(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    public static String required(JsonObject request, String key) {
        String value = request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString().trim() : "";
        if (value.isEmpty()) {
            throw fail(422, "The " + key + " field is required", "الحقل " + key + " مطلوب");
        }
        return value;
    }

    public JsonObject issueOtp(JsonObject user) {
        String mobile = user.get("mobile").getAsString();
        String otp = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        return messages("We sent a code to " + mobile, "أرسلنا رمزا إلى " + mobile);
    }

    public JsonObject authorized(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String mobile = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        JsonObject user = mobile == null ? null : users.get(mobile);
        if (user == null || !user.get("sid").getAsString().equals(exchange.getRequestHeaders().getFirst("user"))) {
            throw fail(401, "Please log in again", "يرجى تسجيل الدخول مرة أخرى");
        }
        return user;
    }

    /** Page n (from 1) of both product lists; a page past the end repeats the last one. */
    public JsonObject page(int n) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"donorProducts", "beneficiaryProducts"}) {
            JsonArray all = seed.getAsJsonArray(key);
            int last = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int from = (Math.min(Math.max(n, 1), last) - 1) * PAGE_SIZE;
            JsonArray slice = new JsonArray();
            for (int i = from; i < Math.min(from + PAGE_SIZE, all.size()); i++) {
                slice.add(productJson(all.get(i).getAsJsonObject()));
            }
            data.add(key, slice);
        }
        return data;
    }

    public JsonObject productJson(JsonObject seedProduct) {
        JsonObject product = seedProduct.deepCopy();
        String sid = product.get("sid").getAsString();
        JsonArray photos = new JsonArray();
        for (int i = 0; i < product.get("photos").getAsInt(); i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("sid", sid + "-" + i);
            photo.addProperty("product", sid);
            photo.addProperty("file", sid + "-" + i + ".png");
            photo.addProperty("full_path", base + "files/" + sid + "-" + i + ".png");
            photos.add(photo);
        }
        product.add("photos", photos);
        product.add("created_at", date("2026-01-01 08:00:00"));
        product.add("updated_at", date("2026-01-01 08:00:00"));
        return product;
    }

    public static JsonObject find(JsonArray array, String sid) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sum of price times quantity, by the server's own prices; unknown products are refused. */
    public long total(JsonArray items, String catalogue) {
        if (items == null || items.size() == 0) {
            throw fail(422, "The order has no products", "الطلب لا يحتوي على منتجات");
        }
        long total = 0;
        for (JsonElement item : items) {
            JsonObject product = find(seed.getAsJsonArray(catalogue), item.getAsJsonObject().get("product").getAsString());
            int quantity = item.getAsJsonObject().get("quantity").getAsInt();
            if (product == null || quantity < 1 || quantity > product.get("maxQuantity").getAsInt()) {
                throw fail(422, "The order has a product that can't be ordered", "الطلب يحتوي على منتج غير متاح");
            }
            total += product.get("price").getAsLong() * quantity;
        }
        return total;
    }

    public long orderTotal(JsonObject order) {
        return total(order.getAsJsonArray("items"), "beneficiaryProducts");
    }

    public List<JsonElement> walletOrders(JsonObject user) {
        List<JsonElement> paid = new ArrayList<>();
        for (JsonElement order : user.getAsJsonArray("orders")) {
            if (!order.getAsJsonObject().has("fromWallet") || order.getAsJsonObject().get("fromWallet").getAsBoolean()) {
                paid.add(order);
            }
        }
        return paid;
    }

    public long balance(JsonObject user) {
        long balance = 0;
        for (JsonElement credit : user.getAsJsonArray("wallets")) {
            balance += credit.getAsJsonObject().get("amount").getAsLong();
        }
        for (JsonElement order : walletOrders(user)) {
            balance -= orderTotal(order.getAsJsonObject());
        }
        return balance;
    }

    public JsonObject orderJson(JsonObject order) {
        JsonObject json = new JsonObject();
        json.add("sid", order.get("sid"));
        json.addProperty("total", orderTotal(order));
        json.add("created_at", date(order.get("date").getAsString()));
        json.add("updated_at", date(order.get("date").getAsString()));
        JsonArray products = new JsonArray();
        for (JsonElement item : order.getAsJsonArray("items")) {
            JsonObject product = productJson(find(seed.getAsJsonArray("beneficiaryProducts"), item.getAsJsonObject().get("product").getAsString()));
            JsonObject line = new JsonObject();
            line.add("product", product);
            line.addProperty("quantity", item.getAsJsonObject().get("quantity").getAsInt());
            line.addProperty("amount", product.get("price").getAsLong() * item.getAsJsonObject().get("quantity").getAsInt());
            products.add(line);
        }
        json.add("products", products);
        JsonArray log = new JsonArray();
        for (JsonElement step : order.getAsJsonArray("log")) {
            JsonObject entry = new JsonObject();
            entry.add("status", find(seed.getAsJsonArray("statuses"), step.getAsJsonArray().get(0).getAsString()));
            entry.add("created_at", date(step.getAsJsonArray().get(1).getAsString()));
            entry.add("updated_at", date(step.getAsJsonArray().get(1).getAsString()));
            log.add(entry);
        }
        json.add("logStatus", log);
        return json;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** A date as the backend framework writes it, with microseconds: {"date": "yyyy-MM-dd HH:mm:ss.000000"}. */
    public static JsonObject date(String dateTime) {
        JsonObject date = new JsonObject();
        date.addProperty("date", dateTime.contains(".") ? dateTime : dateTime + ".000000");
        return date;
    }

    public JsonObject payment(String id) {
        JsonObject payment = payments.get(id);
        if (payment == null) {
            throw fail(404, "Unknown payment", "دفعة غير معروفة");
        }
        return payment;
    }

    /** The payment page: unpaid shows the amount and a cancel link; paid goes on to .../paid. */
    public void payPage(HttpExchange exchange, String rest) throws IOException {
        String id = rest.split("/")[0];
        JsonObject payment;
        try {
            payment = payment(id);
        } catch (Reply r) {
            send(exchange, 404, "text/html", "<p>Unknown payment</p>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean paid = payment.get("paid").getAsBoolean();
        String html;
        if (rest.endsWith("/cancel")) {
            html = "<p>Payment cancelled</p>";
        } else if (rest.endsWith("/paid")) {
            html = paid ? "<p>Payment received</p>" : "<p>Not paid</p>";
        } else if (paid) {
            exchange.getResponseHeaders().add("Location", base + "pay/" + id + "/paid");
            send(exchange, 302, "text/html", new byte[0]);
            return;
        } else {
            html = String.format(Locale.ENGLISH, "<p>Amount due: %.3f OMR</p><p>Unpaid</p><a href=\"%spay/%s/cancel\">Cancel</a>",
                    payment.get("total").getAsLong() / 1000.0, base, id);
        }
        send(exchange, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 image of one colour taken from the seed value, as PNG bytes. */
    public static byte[] png(int seedValue) throws IOException {
        int size = 16;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (size * 3 + 1) + 1 + x * 3;
                raw[at] = (byte) (seedValue >> 16);
                raw[at + 1] = (byte) (seedValue >> 8);
                raw[at + 2] = (byte) seedValue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array();
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    public static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
