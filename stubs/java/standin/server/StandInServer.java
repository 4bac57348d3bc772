/**
 * Stand-in for the maker's backend server (sign-in, configs, scenic spots, products, orders, ad config) and for
 * Baidu's two web services the app calls (world place suggestion, street-view id lookup). Not the real services:
 * a small localhost server with in-memory users, tokens and orders, and lists read from /stubdata/*.json.
 * Sign-in and billing are plain: orders always stay PENDING; only the tests mark one paid. Every /img/ path
 * answers the one placeholder poster, /stubdata/poster.png.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;

    private static boolean started;
    private static int port;
    private static JsonArray products, spots, places;
    private static byte[] poster;

    // In-memory state, seeded empty.
    static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>(); // token -> user name
    static final Map<String, Order> orders = new HashMap<>();
    private static int orderSeq;

    static class User {
        String name, password;
        JsonArray features = new JsonArray();
    }

    static class Order {
        String orderNo, productId, userName, payStatus = "PENDING";
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
        port = Integer.getInteger("stub.port", 18080);
        products = load("products.json");
        spots = load("scenicspots.json");
        places = load("places.json");
        poster = read("poster.png");
        listen(port);
        listen(Integer.getInteger("stub.svport", 80));
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StandInServer on port " + port);
        Thread.sleep(Long.MAX_VALUE);
    }

    private static void listen(int p) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(p), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        } catch (IOException e) {
            // port in use (or not allowed): skipped
        }
    }

    private static JsonArray load(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/stubdata/" + name);
        if (in == null) return new JsonArray();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException e) {
            return new JsonArray();
        }
    }

    private static byte[] read(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/stubdata/" + name)) {
            return readAll(in);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            reply(ex, 200, "image/png", poster);
            return;
        }
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        int status = 200;
        JsonElement out;
        synchronized (StandInServer.class) {
            if ("qsdata".equals(query.get("qt"))) {
                out = streetId(query);
            } else if (path.endsWith("/place_abroad/v1/suggestion")) {
                out = suggestion(query.get("query"));
            } else if (path.equals("/api/ad/config")) {
                out = adConfig();
            } else if (path.startsWith("/api/")) {
                out = api(path.substring("/api/".length()), readBody(ex), ex.getRequestHeaders().getFirst("token"));
            } else {
                status = 404;
                out = fail(404, "not found");
            }
        }
        reply(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- backend API: every answer is {success, code, msg, data}

    private static JsonObject api(String name, JsonObject body, String token) {
        switch (name) {
            case "user/login": {
                User user = users.get(str(body, "userName"));
                if (user == null || !user.password.equals(str(body, "password"))) return fail(1, "用户名或密码错误");
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, user.name);
                return ok(loginVO(user, newToken));
            }
            case "user/register": {
                String userName = str(body, "userName");
                if (users.containsKey(userName)) return fail(1, "用户名已存在");
                User user = new User();
                user.name = userName;
                user.password = str(body, "password");
                users.put(userName, user);
                return ok(null);
            }
            case "common/configs":
                return ok(configs());
            case "scenicspot/search":
                return ok(search(body));
            case "product/list":
                return ok(products);
            case "order/status": {
                Order order = orders.get(str(body, "orderNo"));
                if (order == null) return fail(1, "订单不存在");
                return ok(orderVO(order));
            }
        }
        // The rest act for the token's user.
        User user = token == null ? null : users.get(tokens.get(token));
        if (user == null) return fail(401, "token 已失效");
        switch (name) {
            case "user/info":
                return ok(loginVO(user, token));
            case "user/features":
                return ok(user.features);
            case "user/delete": {
                if (!user.password.equals(str(body, "password"))) return fail(1, "密码错误");
                users.remove(user.name);
                tokens.values().removeIf(user.name::equals);
                return ok(null);
            }
            case "user/mergeFeatureFromOrder": {
                Order order = orders.get(str(body, "orderNo"));
                if (order == null || !"PAID".equals(order.payStatus)) return fail(1, "订单未支付");
                grant(user, order.productId);
                return ok(null);
            }
            case "order/create": {
                Order order = new Order();
                order.orderNo = "SO" + System.currentTimeMillis() + (++orderSeq);
                order.productId = str(body, "productId");
                order.userName = user.name;
                orders.put(order.orderNo, order);
                JsonObject payParams = new JsonObject();
                if ("ALIPAY_APP".equals(str(body, "payType"))) {
                    payParams.addProperty("orderInfo", "out_trade_no=" + order.orderNo + "&product_id=" + order.productId);
                }
                JsonObject data = orderVO(order);
                data.add("payParams", payParams);
                return ok(data);
            }
        }
        return fail(404, "not found");
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject loginVO(User user, String token) {
        JsonObject configs = new JsonObject();
        configs.addProperty("wxappId", "");
        configs.addProperty("app_download_url", "");
        configs.addProperty("disableAlipay", "false");
        JsonObject vo = new JsonObject();
        vo.addProperty("token", token);
        vo.addProperty("userName", user.name);
        vo.add("configs", configs);
        vo.add("userFeatures", user.features);
        return vo;
    }

    private static JsonObject orderVO(Order order) {
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", order.orderNo);
        vo.addProperty("payStatus", order.payStatus);
        return vo;
    }

    private static JsonObject configs() {
        JsonObject c = new JsonObject();
        c.addProperty("mapvr_image_url_prefix", "http://localhost:" + port + "/img/");
        c.addProperty("mapvr_baidu_key", "");
        c.addProperty("need_pay", "true");
        c.addProperty("mapvr_streetview_server", "");
        c.addProperty("mapvr_earch_server", "");
        c.addProperty("mapvr_earch_domain", "");
        return c;
    }

    /**
     * Gives the user each feature of the product as a UserFeatureVO, replacing one of the same name.
     */
    static void grant(User user, String productId) {
        for (JsonElement p : products) {
            if (!p.getAsJsonObject().get("id").getAsString().equals(productId)) continue;
            for (JsonElement f : p.getAsJsonObject().getAsJsonArray("productFeatures")) {
                JsonObject pf = f.getAsJsonObject();
                long days = 0;
                if (pf.get("limitExpireTime").getAsBoolean()) {
                    String unit = str(pf, "expireUnit");
                    days = pf.get("expireLength").getAsLong() * ("YEAR".equals(unit) ? 365 : "MONTH".equals(unit) ? 30 : 1);
                }
                JsonObject uf = new JsonObject();
                uf.addProperty("feature", str(pf, "feature"));
                uf.add("limitAmount", pf.get("limitAmount"));
                uf.add("amount", pf.get("amount"));
                uf.add("limitExpireTime", pf.get("limitExpireTime"));
                uf.addProperty("expireTime", days == 0 ? 0 : System.currentTimeMillis() + days * 24 * 3600 * 1000);
                for (Iterator<JsonElement> it = user.features.iterator(); it.hasNext(); ) {
                    if (str(it.next().getAsJsonObject(), "feature").equals(str(uf, "feature"))) it.remove();
                }
                user.features.add(uf);
            }
        }
    }

    /**
     * SearchScenicSpotDto filters: source ("" = any), overseas (absent = any), hometown only when true,
     * keyword in title/name/address. Pages are 0-based, 10 a page.
     */
    private static JsonObject search(JsonObject dto) {
        String source = str(dto, "source");
        String keyword = str(dto, "keyword");
        JsonElement overseas = dto.get("overseas");
        boolean hometown = dto.has("hometown") && dto.get("hometown").getAsBoolean();
        int page = dto.has("page") ? dto.get("page").getAsInt() : 0;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : spots) {
            JsonObject s = e.getAsJsonObject();
            if (!source.isEmpty() && !source.equals(str(s, "source"))) continue;
            if (overseas != null && !overseas.isJsonNull() && overseas.getAsBoolean() != s.get("overseas").getAsBoolean()) continue;
            if (hometown && !s.get("hometown").getAsBoolean()) continue;
            if (!keyword.isEmpty() && !(str(s, "title") + "\n" + str(s, "name") + "\n" + str(s, "address")).contains(keyword)) continue;
            hits.add(s);
        }
        JsonArray content = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < hits.size() && i < (page + 1) * PAGE_SIZE; i++) {
            content.add(hits.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.add("content", content);
        paged.addProperty("page", page);
        paged.addProperty("size", PAGE_SIZE);
        paged.addProperty("totalElements", hits.size());
        paged.addProperty("totalPages", (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return paged;
    }

    private static JsonObject adConfig() {
        JsonObject bean = new JsonObject();
        bean.addProperty("searchbaiduworld", "http://localhost:" + port + "/place_abroad/v1/suggestion?query=%s&output=json");
        bean.addProperty("searchbaidudomestic", "");
        bean.addProperty("mar3dserver", "");
        bean.addProperty("mar3ddomain", "");
        bean.addProperty("googlestreetip", "http://localhost:" + port + "/streetview");
        JsonArray containers = new JsonArray();
        containers.add("tiles.example");
        JsonObject o = new JsonObject();
        o.addProperty("isShowKP", false);
        o.addProperty("isShowMapNO", true);
        o.addProperty("mapNo", "审图号：GS(2024)0000号");
        o.add("containers", containers);
        o.add("publicConfigBean", bean);
        return o;
    }

    // ---- Baidu web services, from places.json

    /**
     * place_abroad/v1/suggestion: world places whose name, address or city contains the query.
     */
    private static JsonObject suggestion(String q) {
        // Baidu's hosted suggestion service needs an ak key. This local one takes none and reads
        // only the query parameter.
        String needle = q == null ? "" : q.trim().toLowerCase();
        JsonArray result = new JsonArray();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("world").getAsBoolean()) continue;
            String text = (str(p, "name") + "\n" + str(p, "address") + "\n" + str(p, "city")).toLowerCase();
            if (needle.isEmpty() || !text.contains(needle)) continue;
            JsonObject location = new JsonObject();
            location.add("lat", p.get("lat"));
            location.add("lng", p.get("lng"));
            JsonObject r = new JsonObject();
            r.addProperty("name", str(p, "name"));
            r.addProperty("address", str(p, "address"));
            r.addProperty("city", str(p, "city"));
            r.add("location", location);
            result.add(r);
        }
        JsonObject o = new JsonObject();
        // Status 0 is Baidu's success code. This stub always sends it, even when a blank or
        // missing query leaves the result list empty.
        o.addProperty("status", 0);
        o.addProperty("message", "ok");
        o.add("result", result);
        return o;
    }

    /**
     * sv.map.baidu.com/?qt=qsdata&x=&y=: x/y are Baidu Mercator. Answers the panoId of the nearest place
     * within 500 m, as {"content":[{"ID":...}]}, else {"content":[]}.
     */
    private static JsonObject streetId(Map<String, String> query) {
        JsonArray content = new JsonArray();
        try {
            double x = Double.parseDouble(query.get("x"));
            double y = Double.parseDouble(query.get("y"));
            String best = null;
            double bestDistance = 500;
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "panoId").isEmpty()) continue;
                double lat = p.get("lat").getAsDouble();
                double[] mc = ll2mc(p.get("lng").getAsDouble(), lat);
                // Mercator units stretch by 1/cos(lat); scale back to metres on the ground.
                double d = Math.hypot(mc[0] - x, mc[1] - y) * Math.cos(Math.toRadians(lat));
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = str(p, "panoId");
                }
            }
            if (best != null) {
                JsonObject id = new JsonObject();
                id.addProperty("ID", best);
                content.add(id);
            }
        } catch (RuntimeException e) {
            // missing or bad x/y: no content
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        return o;
    }

    // Baidu's public BD09LL -> BD09MC polynomial (latitude bands 75/60/45/30/15/0).
    private static final double[] LL_BAND = {75, 60, 45, 30, 15, 0};
    private static final double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0, -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}};

    static double[] ll2mc(double lng, double lat) {
        lat = Math.max(-74, Math.min(74, lat));
        double[] f = LL2MC[LL2MC.length - 1];
        for (int i = 0; i < LL_BAND.length; i++) {
            if (Math.abs(lat) >= LL_BAND[i]) {
                f = LL2MC[i];
                break;
            }
        }
        double x = f[0] + f[1] * Math.abs(lng);
        double c = Math.abs(lat) / f[9];
        double y = f[2] + f[3] * c + f[4] * c * c + f[5] * Math.pow(c, 3) + f[6] * Math.pow(c, 4)
                + f[7] * Math.pow(c, 5) + f[8] * Math.pow(c, 6);
        return new double[]{x * Math.signum(lng), y * (lat < 0 ? -1 : 1)};
    }

    // ---- helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }
}
