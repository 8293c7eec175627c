/*
 * Stand-in for the app's backend, its web portal and its billing page, which cannot be had here.
 * It answers the app's API (the calls of IApiMethods) on 127.0.0.1 from an in-memory store seeded from
 * stubs/backend/data.json: users, tokens, likes, bookmarks, reads and comments live in memory.
 * Billing answers unpaid; only a test's own recordPayment call makes a payment.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    public static final String DATA_FILE = "stubs/backend/data.json";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final HttpServer server;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> payments = new HashSet<>();
    private final Map<String, Integer> failing = new HashMap<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<Integer, Set<Integer>> bookmarks = new HashMap<>();
    private final Map<Integer, Set<Integer>> reads = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private int nextUserId = 1001;
    private int nextCommentId = 1;

    /** An error answer: its status and the ResponseObject error text. */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    /** What one request brings: method, path below the API root, query, body fields and caller. */
    class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        Map<String, String> fields;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawPath();
            path = raw.startsWith("/api/") ? raw.substring(5) : raw;
            query = decodeForm(exchange.getRequestURI().getRawQuery());
            body = exchange.getRequestBody().readAllBytes();
        }

        String field(String name) {
            if (fields == null) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                fields = type != null && type.startsWith("multipart/") ? decodeMultipart(type, body)
                        : decodeForm(new String(body, StandardCharsets.UTF_8));
            }
            String value = fields.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure(422, "Chýba pole " + name);
            }
            return value.trim();
        }

        int intQuery(String name, int otherwise) {
            String value = query.get(name);
            return value == null ? otherwise : Integer.parseInt(value);
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** The caller's user id, from the Bearer token. */
        int user() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            Integer id = header == null ? null : tokens.get(header.replaceFirst("^Bearer ", ""));
            if (id == null) {
                throw new Failure(401, "Neprihlásený používateľ");
            }
            return id;
        }

        String base() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host");
        }
    }

    public BackendServer() throws IOException {
        this(DATA_FILE);
    }

    public BackendServer(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement seed : data.getAsJsonArray("users")) {
            JsonObject user = seed.getAsJsonObject();
            JsonObject made = createUser(user.get("email").getAsString(), user.get("password").getAsString(),
                    user.get("first_name").getAsString(), user.get("last_name").getAsString());
            made.addProperty("user_login", user.get("user_login").getAsString());
            made.addProperty("created_at", user.get("created_at").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own way to have one address answer as a failing backend would: the status, result false. */
    public synchronized void fail(String path, int status) {
        failing.put(path, status);
    }

    /** The billing stand-in's only way to a payment: a test's own call. */
    public synchronized void recordPayment(String email) {
        payments.add(email);
    }

    private JsonObject user(String email) {
        return users.values().stream().filter(u -> u.get("email").getAsString().equals(email)).findFirst().orElse(null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(exchange);
            synchronized (this) {
                answer = route(call);
            }
            if (answer instanceof byte[]) {
                type = "application/zip";
            } else if (answer instanceof String) {
                type = "text/html; charset=utf-8";
            }
        } catch (Redirect redirect) {
            status = redirect.status;
            answer = "";
            exchange.getResponseHeaders().set("Location", redirect.location);
        } catch (Failure failure) {
            status = failure.status;
            answer = error(failure.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error("Chybná požiadavka: " + e);
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(Call c) {
        String p = c.path;
        String m = c.method;
        Matcher id;
        if (failing.containsKey(p)) throw new Failure(failing.get(p), "Chyba servera");
        if (m.equals("POST") && p.equals("auth/login")) return login(c);
        if (m.equals("POST") && p.equals("auth/register")) return register(c);
        if (m.equals("POST") && p.equals("auth/send-password")) return sendPassword(c);
        if (m.equals("GET") && p.equals("auth/me")) return users.get(c.user());
        if (m.equals("POST") && p.equals("auth/update")) return update(c);
        if (m.equals("PUT") && p.equals("user/change_email/")) return changeEmail(c);
        if (m.equals("PUT") && p.equals("user/change_username/")) return changeUsername(c);
        if (m.equals("POST") && p.equals("change-pass")) return changePassword(c);
        if (m.equals("PUT") && p.equals("user/firebase_token/")) return firebaseToken(c);
        if (m.equals("GET") && p.equals("auth/payment")) return payment(c);
        if (m.equals("GET") && p.equals("/payment/page")) return paymentPage(c);
        if (m.equals("POST") && p.equals("/wp-admin/admin-ajax.php")) return portal(c);
        if (m.equals("POST") && p.startsWith("/sluzby/")) return order(c);
        if (m.equals("GET") && p.equals("menu-items/news")) return result("items", data.getAsJsonArray("categories"));
        if (m.equals("GET") && p.equals("news/feed")) return result("news", page(c, posts(c.user(), null)));
        if (m.equals("GET") && p.startsWith("menu-items/news/")) return categoryFeed(c, p.substring(16));
        if (m.equals("GET") && p.equals("search")) return search(c);
        if (m.equals("GET") && p.equals("news/unread")) return unread(c);
        if (m.equals("GET") && (id = match("news/(\\d+)/similar", p)) != null) return similar(c, num(id));
        if (m.equals("GET") && (id = match("news/(\\d+)/id", p)) != null) return postJson(c.user(), post(num(id)));
        if (m.equals("GET") && (id = match("post/detail_from_slug/(.+)", p)) != null) return result("data", postJson(c.user(), postBySlug(id.group(1))));
        if (m.equals("GET") && (id = match("news/post/(.+)", p)) != null) return postBySlug(id.group(1)).get("body").getAsString();
        if (m.equals("POST") && p.equals("news/read")) return mark(reads, c, true);
        if (m.equals("POST") && p.equals("news/like")) return mark(likes(c), c);
        if (m.equals("POST") && p.equals("news/unlike")) return unmark(likes(c), c);
        if (m.equals("POST") && p.equals("news/bookmark")) return mark(bookmarks, c, true);
        if (m.equals("POST") && p.equals("news/unbookmark")) return mark(bookmarks, c, false);
        if (m.equals("GET") && p.equals("news/bookmarked/")) return bookmarked(c);
        if (m.equals("GET") && (id = match("news/download/(\\d+)", p)) != null) return download(c, num(id));
        if (m.equals("GET") && (id = match("news/(\\d+)/comments", p)) != null) return commentList(c, num(id));
        if (m.equals("POST") && p.equals("news/comment")) return addComment(c);
        if (m.equals("DELETE") && p.equals("news/comment")) return deleteComment(c);
        if (m.equals("GET") && p.equals("references")) return result("items", data.getAsJsonArray("references"));
        if (m.equals("GET") && (id = match("services/(\\d+)", p)) != null) return service(num(id));
        throw new Failure(404, "Neznáma adresa " + m + " " + p);
    }

    // Account

    private JsonObject createUser(String email, String password, String first, String last) {
        JsonObject user = new JsonObject();
        int id = nextUserId++;
        user.addProperty("id", id);
        user.addProperty("email", email);
        user.addProperty("user_login", email.split("@")[0]);
        user.addProperty("first_name", first);
        user.addProperty("last_name", last);
        user.addProperty("full_name", first + " " + last);
        user.addProperty("created_at", now());
        user.addProperty("is_premium", false);
        for (String number : Arrays.asList("age", "height", "weight", "gender", "bmr")) {
            user.addProperty(number, 0);
        }
        user.addProperty("fat", 0.0);
        user.addProperty("activeAthlete", false);
        for (String text : Arrays.asList("street", "zip", "city", "country")) {
            user.add(text, JsonNull.INSTANCE);
        }
        users.put(id, user);
        passwords.put(email, password);
        return user;
    }

    private Object login(Call c) {
        String email = c.field("email");
        if (!c.field("password").equals(passwords.get(email))) {
            throw new Failure(401, "Nesprávny e-mail alebo heslo");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user(email).get("id").getAsInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return answer;
    }

    private Object register(Call c) {
        String email = c.field("email");
        String password = c.field("password");
        String first = c.field("firstName");
        String last = c.field("lastName");
        if (!email.contains("@")) {
            throw new Failure(422, "Neplatný e-mail");
        }
        if (passwords.containsKey(email)) {
            throw new Failure(409, "Tento e-mail už je zaregistrovaný");
        }
        createUser(email, password, first, last);
        return message("Registrácia prebehla úspešne, môžeš sa prihlásiť");
    }

    private Object sendPassword(Call c) {
        if (!passwords.containsKey(c.field("email"))) {
            throw new Failure(404, "Používateľ s týmto e-mailom neexistuje");
        }
        return message("Nové heslo sme poslali na e-mail");
    }

    private Object update(Call c) {
        JsonObject user = users.get(c.user());
        JsonObject body = c.json();
        for (String text : Arrays.asList("first_name", "last_name", "street", "zip", "city", "country")) {
            if (body.has(text) && !body.get(text).isJsonNull() && !body.get(text).getAsString().isEmpty()) {
                user.add(text, body.get(text));
            }
        }
        user.addProperty("full_name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        if (body.has("weight") && body.get("weight").getAsInt() > 0) {
            for (String param : Arrays.asList("age", "height", "weight", "fat", "gender", "activeAthlete", "bmr")) {
                user.add(param, body.get(param));
            }
        }
        return message("Profil bol uložený");
    }

    private Object changeEmail(Call c) {
        JsonObject user = users.get(c.user());
        String email = c.field("user_email");
        if (!email.contains("@")) {
            throw new Failure(422, "Neplatný e-mail");
        }
        if (passwords.containsKey(email)) {
            throw new Failure(409, "Tento e-mail už je zaregistrovaný");
        }
        passwords.put(email, passwords.remove(user.get("email").getAsString()));
        user.addProperty("email", email);
        return user;
    }

    private Object changeUsername(Call c) {
        JsonObject user = users.get(c.user());
        user.addProperty("user_login", c.field("user_username"));
        return user;
    }

    private Object changePassword(Call c) {
        JsonObject user = users.get(c.user());
        JsonObject body = c.json();
        String email = user.get("email").getAsString();
        if (body.get("id_user").getAsInt() != user.get("id").getAsInt()) {
            throw new Failure(403, "Heslo môžeš zmeniť len sebe");
        }
        if (!body.get("password").getAsString().equals(passwords.get(email))) {
            throw new Failure(422, "Súčasné heslo nie je správne");
        }
        if (body.get("new_password").getAsString().length() < 6) {
            throw new Failure(422, "Nové heslo musí mať aspoň 6 znakov");
        }
        passwords.put(email, body.get("new_password").getAsString());
        return user;
    }

    private Object firebaseToken(Call c) {
        users.get(c.user()).addProperty("firebase_token", c.field("user_device_firebase_token"));
        return message("Token uložený");
    }

    // Billing and the web portal

    private Object payment(Call c) {
        String email = users.get(c.user()).get("email").getAsString();
        return result("data", c.base() + "/payment/page?email=" + encode(email));
    }

    /** The payment page sends the browser on to its result address. */
    private Object paymentPage(Call c) {
        String email = c.query.get("email");
        throw new Redirect(c.base() + "/payment/result?email=" + encode(email) + "&success=" + payments.contains(email));
    }

    static class Redirect extends Failure {
        final String location;

        Redirect(String location) {
            super(302, "");
            this.location = location;
        }
    }

    private Object portal(Call c) {
        String action = c.query.getOrDefault("action", "");
        String email = c.query.getOrDefault("email", "");
        if (!action.equals("fapi_premium_app_register")) {
            throw new Failure(400, "Neznáma akcia");
        }
        JsonObject user = user(email);
        if (user == null || !payments.contains(email)) {
            throw new Failure(402, "Platba nebola nájdená");
        }
        user.addProperty("is_premium", true);
        return "ok";
    }

    private Object order(Call c) {
        String slug = c.path.substring("/sluzby/".length());
        JsonObject product = null;
        for (JsonElement service : data.getAsJsonArray("services")) {
            for (JsonElement item : service.getAsJsonObject().getAsJsonArray("packages")) {
                if (item.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                    product = item.getAsJsonObject();
                }
            }
        }
        if (product == null) {
            throw new Failure(404, "Neznámy balík");
        }
        return c.base() + "/objednavka/" + slug + "?balik=" + encode(c.field("balik")) + "&cena=" + encode(c.field("cena"));
    }

    // News

    private JsonObject post(int id) {
        for (JsonElement post : data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("id").getAsInt() == id) {
                return post.getAsJsonObject();
            }
        }
        throw new Failure(404, "Článok neexistuje");
    }

    private JsonObject postBySlug(String slug) {
        for (JsonElement post : data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                return post.getAsJsonObject();
            }
        }
        throw new Failure(404, "Článok neexistuje");
    }

    private JsonObject category(String slug) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                return category.getAsJsonObject();
            }
        }
        throw new Failure(404, "Kategória neexistuje");
    }

    private boolean inCategory(JsonObject post, int categoryId) {
        for (JsonElement id : post.getAsJsonArray("categories")) {
            if (id.getAsInt() == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** The posts of a category (all for null), newest first, as the user sees them. */
    private List<JsonObject> posts(int user, String categorySlug) {
        Integer categoryId = categorySlug == null ? null : category(categorySlug).get("id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement post : data.getAsJsonArray("posts")) {
            if (categoryId == null || inCategory(post.getAsJsonObject(), categoryId)) {
                list.add(post.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject post) -> post.get("created_at").getAsString()).reversed());
        return list.stream().map(post -> postJson(user, post)).collect(Collectors.toList());
    }

    private JsonArray page(Call c, List<JsonObject> posts) {
        int offset = c.intQuery("offset", 0);
        int limit = c.intQuery("limit", 10);
        JsonArray page = new JsonArray();
        posts.stream().skip(offset).limit(limit).forEach(page::add);
        return page;
    }

    private JsonObject postJson(int user, JsonObject post) {
        int id = post.get("id").getAsInt();
        JsonObject json = new JsonObject();
        for (String key : Arrays.asList("id", "title", "short_content", "created_at", "slug", "is_premium")) {
            json.add(key, post.get(key));
        }
        json.add("image", JsonNull.INSTANCE);
        JsonArray categories = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (inCategory(post, category.getAsJsonObject().get("id").getAsInt())) {
                categories.add(category);
            }
        }
        json.add("categories", categories);
        json.addProperty("liked", likes.getOrDefault(id, new HashSet<>()).contains(user));
        json.addProperty("bookmarked", bookmarks.getOrDefault(user, new HashSet<>()).contains(id));
        json.addProperty("like_count", likes.getOrDefault(id, new HashSet<>()).size());
        json.addProperty("comment_count", comments.stream().filter(comment -> comment.get("post").getAsInt() == id).count());
        JsonObject author = new JsonObject();
        author.addProperty("full_name", post.get("author").getAsString());
        json.add("user", author);
        JsonObject media = new JsonObject();
        media.addProperty("media_file", "");
        json.add("media", media);
        return json;
    }

    private Object categoryFeed(Call c, String slug) {
        JsonObject news = new JsonObject();
        news.add("news", page(c, posts(c.user(), slug)));
        return result("news", news);
    }

    /** Folds case and accents, so that "ťah" matches "Tah". */
    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private Object search(Call c) {
        String category = c.query.getOrDefault("category_id", "feed");
        List<String> words = Arrays.stream(fold(c.query.getOrDefault("q", "")).split("\\W+"))
                .filter(word -> !word.isEmpty()).collect(Collectors.toList());
        List<JsonObject> found = posts(c.user(), category.equals("feed") ? null : category).stream()
                .filter(post -> {
                    String text = fold(post.get("title").getAsString() + " " + post.get("short_content").getAsString());
                    return !words.isEmpty() && words.stream().allMatch(text::contains);
                }).collect(Collectors.toList());
        return result("news", page(c, found));
    }

    private Object unread(Call c) {
        int user = c.user();
        Set<Integer> read = reads.getOrDefault(user, new HashSet<>());
        return result("news", page(c, posts(user, null).stream()
                .filter(post -> !read.contains(post.get("id").getAsInt())).collect(Collectors.toList())));
    }

    private Object similar(Call c, int id) {
        int user = c.user();
        JsonObject post = post(id);
        int category = post.getAsJsonArray("categories").get(0).getAsInt();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement other : data.getAsJsonArray("posts")) {
            if (other.getAsJsonObject().get("id").getAsInt() != id && inCategory(other.getAsJsonObject(), category)) {
                others.add(postJson(user, other.getAsJsonObject()));
            }
        }
        others.sort(Comparator.comparing((JsonObject other) -> other.get("created_at").getAsString()).reversed());
        return result("items", page(c, others));
    }

    private Set<Integer> likes(Call c) {
        return likes.computeIfAbsent(post(Integer.parseInt(c.field("id"))).get("id").getAsInt(), post -> new LinkedHashSet<>());
    }

    private Object mark(Set<Integer> set, Call c) {
        set.add(c.user());
        return new JsonObject();
    }

    private Object unmark(Set<Integer> set, Call c) {
        set.remove(c.user());
        return new JsonObject();
    }

    /** Adds or removes a post in one of the user's sets (reads, bookmarks). */
    private Object mark(Map<Integer, Set<Integer>> sets, Call c, boolean add) {
        int id = post(Integer.parseInt(c.field("id"))).get("id").getAsInt();
        Set<Integer> set = sets.computeIfAbsent(c.user(), user -> new LinkedHashSet<>());
        if (add) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return new JsonObject();
    }

    private Object bookmarked(Call c) {
        JsonArray ids = new JsonArray();
        bookmarks.getOrDefault(c.user(), new HashSet<>()).forEach(ids::add);
        return result("items", ids);
    }

    private Object download(Call c, int id) {
        c.user();
        JsonObject post = post(id);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(id + "/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(id + "/post.html"));
            zip.write(("<html><head><meta charset=\"utf-8\"></head><body><h1>" + post.get("title").getAsString() + "</h1>"
                    + post.get("body").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new Failure(500, e.toString());
        }
        return bytes.toByteArray();
    }

    // Comments

    private Object commentList(Call c, int postId) {
        c.user();
        post(postId);
        JsonArray items = new JsonArray();
        for (JsonObject comment : comments) {
            if (comment.get("post").getAsInt() == postId) {
                JsonObject json = comment.deepCopy();
                JsonObject author = users.get(comment.get("author").getAsInt());
                JsonObject user = new JsonObject();
                user.add("id", author.get("id"));
                user.add("full_name", author.get("full_name"));
                json.add("user", user);
                json.remove("post");
                json.remove("author");
                items.add(json);
            }
        }
        return result("items", items);
    }

    private Object addComment(Call c) {
        int user = c.user();
        JsonObject comment = new JsonObject();
        int id = nextCommentId++;
        comment.addProperty("id", id);
        comment.addProperty("comment_id", id);
        comment.addProperty("comment", "<p>" + c.field("comment").replace("<", "&lt;") + "</p>");
        comment.addProperty("created_at", now());
        comment.add("comment_authorWP", JsonNull.INSTANCE);
        comment.addProperty("post", post(Integer.parseInt(c.field("id"))).get("id").getAsInt());
        comment.addProperty("author", user);
        comments.add(comment);
        return result("items", new JsonArray());
    }

    private Object deleteComment(Call c) {
        int user = c.user();
        int id = Integer.parseInt(c.field("id"));
        JsonObject comment = comments.stream().filter(each -> each.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new Failure(404, "Komentár neexistuje"));
        if (comment.get("author").getAsInt() != user) {
            throw new Failure(403, "Zmazať môžeš len svoj komentár");
        }
        comments.remove(comment);
        return result("items", new JsonArray());
    }

    // Services

    private Object service(int id) {
        for (JsonElement each : data.getAsJsonArray("services")) {
            JsonObject service = each.getAsJsonObject();
            if (service.get("id").getAsInt() == id) {
                JsonObject json = service.deepCopy();
                JsonArray benefits = new JsonArray();
                for (JsonElement benefit : service.getAsJsonArray("benefits")) {
                    JsonObject item = new JsonObject();
                    item.add("benefit", benefit);
                    benefits.add(item);
                }
                json.add("benefits", benefits);
                JsonElement reference = JsonNull.INSTANCE;
                for (JsonElement each2 : data.getAsJsonArray("references")) {
                    if (!service.get("reference").isJsonNull()
                            && each2.getAsJsonObject().get("reference_id").getAsInt() == service.get("reference").getAsInt()) {
                        reference = each2;
                    }
                }
                json.add("reference", reference);
                return result("data", json);
            }
        }
        throw new Failure(404, "Služba neexistuje");
    }

    // Answers

    private JsonObject result(String key, Object value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("error", "");
        answer.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return answer;
    }

    private JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("message", text);
        return answer;
    }

    private JsonObject error(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("error", text);
        return answer;
    }

    private static Matcher match(String pattern, String path) {
        Matcher matcher = Pattern.compile(pattern).matcher(path);
        return matcher.matches() ? matcher : null;
    }

    private static int num(Matcher matcher) {
        return Integer.parseInt(matcher.group(1));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static Map<String, String> decodeForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static Map<String, String> decodeMultipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "");
        Map<String, String> fields = new HashMap<>();
        for (String part : new String(body, StandardCharsets.UTF_8).split(Pattern.quote(boundary))) {
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (name.find() && start >= 0) {
                fields.put(name.group(1), part.substring(start + 4).replaceFirst("\r\n$", ""));
            }
        }
        return fields;
    }
}
