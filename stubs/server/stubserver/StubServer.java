// Server stand-in: serves the /yg-api paths the app calls (accounts, unpaid billing, OCR and image work) and /files/.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves JSON over the JDK HttpServer on four threads: each /yg-api reply carries code, message
 * and optional data, while /files/ returns a file held directly in dir. handle tries a file first,
 * then route, turning a thrown exception into a code-500 body and a null route result into HTTP
 * 404. route reads the whole body before dispatching: multipart uploads go to upload and Work,
 * translate goes to Translate, and the rest go to account under the server's lock, since users,
 * tokens, orders and prices are plain collections shared by the pool threads. Accounts, tokens and
 * orders live only in memory.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String FILES = "/files/";
    static final Set<String> UPLOADS = Set.of("feedback/addFeedback", "baidu/ocr/picture/woedToPdf", "baidu/ocr/picture/imageToWord",
            "baidu/ocr/picture/imageToExcel", "baidu/ocr/picture", "picture/turnText", "baidu/picture/portrait",
            "baidu/picture/removeHandwriting", "baidu/picture/paperRepair");

    static class User {
        long userId, userNumber;
        String nickName, avator = "1", loginChannel;
        transient String code, createTime;
        transient long inviter;
    }

    static class Part {
        String name, filename;
        byte[] data;
    }

    final Path dir;
    final int port;
    final Map<Long, User> users = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>(), feedback = new ArrayList<>(), prices = new ArrayList<>();
    final AtomicLong seq = new AtomicLong();

    StubServer(int port, Path dir) {
        this.port = port;
        this.dir = dir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8801;
        Path dir = Paths.get(args.length > 1 ? args[1] : "target/stub-server-files");
        Files.createDirectories(dir);
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        StubServer server = new StubServer(port, dir);
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("stub server on port " + port + ", files in " + dir.toAbsolutePath());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + path);
        int status = 200;
        JsonObject out;
        try {
            if (path.startsWith(FILES) && serveFile(ex, path.substring(FILES.length()))) return;
            out = route(ex, path);
        } catch (Exception e) {
            System.err.println("  " + path + ": " + e);
            out = reply(500, e.getMessage() == null ? e.toString() : e.getMessage(), null);
        }
        if (out == null) {
            status = 404;
            out = reply(404, "not found: " + path, null);
        }
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    JsonObject route(HttpExchange ex, String path) throws Exception {
        if (!path.startsWith("/yg-api/")) return null;
        String token = Optional.ofNullable(ex.getRequestHeaders().getFirst("token")).orElse("");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (UPLOADS.contains(path.substring(8)))
            return upload(path.substring(8), host(ex), type.startsWith("multipart/form-data") ? multipart(body, type) : List.of());
        JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        JsonObject in = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        if (path.equals("/yg-api/picture/translate")) return translate(in);
        synchronized (this) {
            return account(path.substring(8), token, in);
        }
    }

    JsonObject account(String path, String token, JsonObject in) {
        User me = users.get(tokens.get(token));
        switch (path) {
            case "wechatApp/visitorLogin": {
                User u = newUser("YK", in);
                u.nickName = "游客" + u.userNumber;
                return login(u);
            }
            case "wechatApp/getAccessToken": {
                String code = str(in, "code");
                if (code.isEmpty()) return reply(500, "缺少code", null);
                User u = users.values().stream().filter(x -> code.equals(x.code)).findFirst().orElse(null);
                if (u == null && !str(in, "userId").isEmpty()) u = users.get(Long.parseLong(str(in, "userId")));
                if (u == null) u = newUser("WX", in);
                u.code = code;
                u.loginChannel = "WX";
                u.nickName = "微信用户" + code;
                return login(u);
            }
            case "wechatApp/userLogin":
                return token.isEmpty() || me != null ? reply(200, "success", null) : reply(401, "登录已过期，请重新登录", null);
            case "wechatApp/userLogout":
                tokens.remove(token);
                return reply(200, "success", null);
            case "wechatApp/deleteUser":
                if (me == null) return reply(401, "登录已过期，请重新登录", null);
                users.remove(me.userId);
                tokens.values().removeIf(id -> id == me.userId);
                return reply(200, "success", null);
            case "wechatApp/getInviteList": {
                if (me == null) return reply(401, "登录已过期，请重新登录", null);
                JsonArray list = new JsonArray();
                for (User u : users.values()) {
                    if (u.inviter != me.userId) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("nickName", u.nickName);
                    o.addProperty("avator", u.avator);
                    o.addProperty("createTime", u.createTime);
                    list.add(o);
                }
                return reply(200, "success", list);
            }
            case "pay/getUserVipStatus": {
                JsonObject o = new JsonObject();
                o.addProperty("status", 0);
                o.add("endTime", JsonNull.INSTANCE);
                return reply(200, "success", o);
            }
            case "pay/getProductList": {
                JsonArray list = new JsonArray();
                String[][] products = {{"月度会员", "19.9", "39.9"}, {"年度会员", "68", "128"}, {"终身会员", "98", "198"}};
                for (int i = 0; i < products.length; i++) list.add(product(i + 1, products[i]));
                return reply(200, "success", list);
            }
            case "pay/placeOrderByWx":
            case "pay/placeOrderByAli":
                return order(path.endsWith("Wx"), me, in);
            case "ad/uploadPrice":
                prices.add(in);
                return reply(200, "success", null);
            default:
                return null;
        }
    }

    User newUser(String channel, JsonObject in) {
        User u = new User();
        u.userId = seq.incrementAndGet();
        u.userNumber = 100000 + u.userId;
        u.loginChannel = channel;
        u.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        long inviter = str(in, "inviteUserNumber").isEmpty() ? 0 : Long.parseLong(str(in, "inviteUserNumber")) - 100000;
        if (users.containsKey(inviter)) u.inviter = inviter;
        users.put(u.userId, u);
        return u;
    }

    JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.add("user", GSON.toJsonTree(u));
        return reply(200, "success", data);
    }

    JsonObject product(long id, String[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("productName", p[0]);
        o.addProperty("productPrice", p[1]);
        o.addProperty("productVrPrice", p[2]);
        o.addProperty("check", false);
        return o;
    }

    // Orders are recorded as unpaid; nothing ever marks them paid.
    JsonObject order(boolean wx, User me, JsonObject in) {
        if (me == null) return reply(401, "请先登录", null);
        String productId = str(in, "productId");
        if (!productId.matches("[123]")) return reply(500, "商品不存在", null);
        String no = "S" + System.currentTimeMillis() + seq.incrementAndGet();
        JsonObject order = new JsonObject(), data = new JsonObject();
        order.addProperty("orderNo", no);
        order.addProperty("userId", me.userId);
        order.addProperty("productId", productId);
        order.addProperty("state", "NOTPAY");
        orders.add(order);
        if (!wx) {
            data.addProperty("body", "app_id=stub&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + no
                    + "\",\"product_id\":\"" + productId + "\"}");
            return reply(200, "success", data);
        }
        String[][] f = {{"appid", "wxstub"}, {"partnerid", "stub"}, {"prepayid", "wx" + no},
                {"noncestr", UUID.randomUUID().toString().substring(0, 16)}, {"package", "Sign=WXPay"},
                {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}};
        StringBuilder sign = new StringBuilder();
        for (String[] kv : f) {
            data.addProperty(kv[0], kv[1]);
            sign.append(kv[0]).append('=').append(kv[1]).append('&');
        }
        data.addProperty("sign", Integer.toHexString(sign.toString().hashCode()).toUpperCase());
        return reply(200, "success", data);
    }

    JsonObject translate(JsonObject in) {
        String to = str(in, "to");
        JsonArray texts = in.has("textParam") && in.get("textParam").isJsonArray() ? in.getAsJsonArray("textParam") : new JsonArray();
        if (to.isEmpty() || texts.isEmpty()) return reply(500, "缺少翻译内容或目标语言", null);
        JsonArray list = new JsonArray();
        for (JsonElement text : texts) {
            JsonObject item = new JsonObject();
            item.addProperty("src", text.getAsString());
            item.addProperty("translation", Translate.translate(text.getAsString(), to));
            list.add(item);
        }
        return reply(200, "success", list);
    }

    JsonObject upload(String path, String host, List<Part> parts) throws Exception {
        List<byte[]> files = new ArrayList<>();
        Map<String, String> fields = new HashMap<>();
        for (Part part : parts) {
            if (part.filename != null && part.data.length > 0) files.add(part.data);
            else if (part.filename == null) fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
        }
        if (path.equals("feedback/addFeedback")) {
            if (fields.getOrDefault("content", "").isBlank()) return reply(500, "反馈内容不能为空", null);
            JsonObject entry = GSON.toJsonTree(fields).getAsJsonObject();
            JsonArray names = new JsonArray();
            for (byte[] file : files) names.add(save(file, file[0] == (byte) 0x89 ? ".png" : ".jpg"));
            entry.add("files", names);
            synchronized (this) {
                feedback.add(entry);
            }
            return reply(200, "success", null);
        }
        if (files.isEmpty()) return reply(500, "请上传图片", null);
        switch (path) {
            case "baidu/ocr/picture":
            case "picture/turnText":
                return reply(200, "success", GSON.toJsonTree(Work.ocr(files.get(0))));
            case "baidu/ocr/picture/woedToPdf":
                return url(host, Work.pdf(files), ".pdf");
            case "baidu/ocr/picture/imageToWord":
                return url(host, Work.docx(files), ".docx");
            case "baidu/ocr/picture/imageToExcel":
                return url(host, Work.xlsx(files), ".xlsx");
            case "baidu/picture/portrait":
                return url(host, Work.portrait(files.get(0)), ".png");
            default:
                return url(host, Work.erase(files.get(0), path.endsWith("paperRepair") ? 1 : 0), ".png");
        }
    }

    JsonObject url(String host, byte[] data, String ext) throws IOException {
        return reply(200, "http://" + host + FILES + save(data, ext), null);
    }

    String save(byte[] data, String ext) throws IOException {
        String name = System.currentTimeMillis() + "-" + seq.incrementAndGet() + ext;
        Files.write(dir.resolve(name), data);
        return name;
    }

    boolean serveFile(HttpExchange ex, String name) throws IOException {
        Path file = dir.resolve(name).normalize();
        if (name.isEmpty() || !file.getParent().equals(dir.normalize()) || !Files.isRegularFile(file)) return false;
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = Map.of("pdf", "application/pdf", "png", "image/png", "jpg", "image/jpeg",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet").getOrDefault(ext, "application/octet-stream");
        send(ex, 200, type, Files.readAllBytes(file));
        return true;
    }

    String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? "127.0.0.1:" + port : host;
    }

    static List<Part> multipart(byte[] body, String type) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = head.replaceAll("(?is).*?\\bname=\"([^\"]*)\".*", "$1");
            part.filename = head.matches("(?is).*filename=\".*") ? head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1") : null;
            part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            parts.add(part);
            at = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        if (data != null) json.add("data", data);
        return json;
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
