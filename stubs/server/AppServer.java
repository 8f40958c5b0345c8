package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server: the REST API at api.example:4001/api/ (AllApiService), the
 * caption files at cdn.example/markups/ (VttService) and the word look-up at
 * words.example:4567/api/word/ (WordApi). One HTTP server on 127.0.0.1 serves all three under their
 * paths (/api/, /markups/, /api/word/); the app reaches it through the System property
 * "mangolingo.server" (read in rest/ApiKt.kt getRetrofit). Users, sessions, progress, bookmarks and
 * the rest live in memory ({@link ServerState}); the content (themes, patterns, lessons, problems,
 * topics, words, videos, captions, products) comes from stubs/server/content.json, read at start.
 * Sign-in: login and sign-up take the ID token that {@link IdTokens} issues; any other token is
 * refused with HTTP 401. Purchases are unpaid unless a test's own call has made the token valid
 * ({@link #acceptPurchase}).
 *
 * Start: {@code AppServer.startForApp()} from a test, or
 * {@code java -cp target/classes:<libs> server.AppServer [port]} as the start command does.
 */
public final class AppServer {
    public static final String PROPERTY = "mangolingo.server";
    /** Writes nulls too: the app's parsers read some keys as present-but-null. */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    final ServerState state;

    private AppServer(int port, JsonObject content) throws IOException {
        state = new ServerState(content);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = a free one) with the content file. */
    public static AppServer start(int port) throws IOException {
        String file = System.getProperty("mangolingo.content", "stubs/server/content.json");
        JsonObject content = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
        return new AppServer(port, content);
    }

    private static AppServer running;

    /**
     * Starts the server once per JVM and points the app at it by setting {@link #PROPERTY}; later
     * calls (also from another Robolectric sandbox, where this class is loaded again) reuse the
     * server that the property names.
     */
    public static synchronized String startForApp() throws IOException {
        String url = System.getProperty(PROPERTY);
        if (url != null) return url;
        running = start(0);
        System.setProperty(PROPERTY, running.url());
        return running.url();
    }

    /** The server that {@link #startForApp()} started in this class loader, if any. */
    public static AppServer running() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A test's own call: makes the Play purchase token valid, so shop/buy pays with it. */
    public void acceptPurchase(String purchaseToken) {
        synchronized (state) {
            state.validPurchases.add(purchaseToken);
        }
    }

    /** A test's own call: sets a server_info value, e.g. cardy_min_version (the lowest app version the server takes). */
    public void setServerInfo(String key, int value) {
        synchronized (state) {
            state.content.getAsJsonObject("server_info").addProperty(key, value);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    // ---- HTTP ----

    /** One request as the handlers see it. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String sessionToken;
        final String authorization;
        final byte[] body;
        final String contentType;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq < 0) continue;
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            sessionToken = ex.getRequestHeaders().getFirst("session_token");
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String q(String name) {
            String v = query.get(name);
            if (v == null) throw new HttpError(400, "missing " + name);
            return v;
        }

        int qi(String name) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad " + name);
            }
        }

        JsonObject json() {
            if (body.length == 0) throw new HttpError(400, "no body");
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** The text of a multipart form part (sign-up sends the nickname this way). */
        String part(String name) {
            String text = new String(body, StandardCharsets.UTF_8);
            int at = text.indexOf("name=\"" + name + "\"");
            if (at < 0) throw new HttpError(400, "missing part " + name);
            int start = text.indexOf("\r\n\r\n", at) + 4;
            int end = text.indexOf("\r\n--", start);
            return text.substring(start, end);
        }
    }

    /** Ends a request with an HTTP error status. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String out;
        try {
            Request r = new Request(ex);
            Object reply;
            synchronized (state) {
                reply = route(r);
            }
            if (reply instanceof String) {
                type = "text/vtt; charset=utf-8";
                out = (String) reply;
            } else {
                out = GSON.toJson((JsonElement) reply);
            }
        } catch (HttpError e) {
            status = e.status;
            out = GSON.toJson(ServerState.obj("message", e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(ServerState.obj("message", String.valueOf(e)));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Dispatches by host path: /markups/ captions, /api/word/ look-ups, /api/ the REST endpoints. */
    private Object route(Request r) {
        String p = r.path;
        if (p.startsWith("/markups/")) return state.caption(decode(p.substring("/markups/".length())));
        if (p.startsWith("/api/word/")) return state.word(decode(p.substring("/api/word/".length())), r.q("lang"));
        if (!p.startsWith("/api/")) throw new HttpError(404, "no such path");
        String[] seg = p.substring("/api/".length()).split("/");
        String key = r.method + " " + p.substring("/api/".length());
        ServerState s = state;

        // Calls that carry no session.
        switch (key) {
            case "GET login": return s.login(r.authorization);
            case "POST users": return s.signUp(r.authorization, r.part("nickname"));
            case "GET main_theme_simple": return s.themesSimple(r.qi("purpose_code"), r.q("grade"));
            case "GET lesson/report_problem": return s.reportProblem(r.qi("problem_id"), r.qi("reason"));
            case "GET video_info": return s.videoInfo(r.qi("id"));
            case "GET server_info": return s.serverInfo(r.q("key"));
            case "GET certification/list": return s.allCertifications();
            default: break;
        }

        ServerState.User u = s.session(r.sessionToken, r.query.get("id"));
        if (seg.length == 3 && seg[0].equals("main_theme") && seg[2].equals("sub_theme")) {
            return s.subThemes(u, Integer.parseInt(seg[1]));
        }
        if (seg.length == 2 && seg[0].equals("pattern")) {
            return s.pattern(Integer.parseInt(seg[1]), r.q("lang"), Boolean.parseBoolean(r.query.get("request_sample_sentences")));
        }
        if (seg.length == 2 && seg[0].equals("user_problem")) {
            int problemId = Integer.parseInt(seg[1]);
            return r.method.equals("GET") ? s.userProblem(u, problemId) : s.answerUserProblem(u, problemId, Boolean.parseBoolean(r.q("answer")));
        }
        switch (key) {
            case "PUT users": return s.updateUser(u, r.json().getAsJsonObject("user"));
            case "GET logout": return s.logout(u);
            case "GET main_theme": return s.mainThemes(u);
            case "GET user_theme": return s.userTheme(u);
            case "POST user_theme": return s.setNextTheme(u, r.qi("main_theme_id"));
            case "DELETE user_theme": return s.cancelNextTheme(u, r.qi("main_theme_id"));
            case "POST certification": return s.issueCertification(u, r.qi("main_theme_id"));
            case "GET certification/info": return s.certification(u, r.qi("main_theme_id"));
            case "GET certification/sample": return s.sampleCertification(u, r.qi("main_theme_id"));
            case "GET user_bookmark/info": return ServerState.obj("user_bookmark_info", s.bookmarkInfo(u));
            case "GET user_bookmark/detail": return s.bookmarkDetail(u, r.qi("bookmark_id"));
            case "GET user_bookmark/list": return s.bookmarkList(u, r.q("type"));
            case "POST user_bookmark": return s.addBookmark(u, r.q("type"), r.query);
            case "DELETE user_bookmark": return s.deleteBookmark(u, r.qi("bookmark_id"));
            case "GET user_home_card/info": return s.homeCardInfo(u, false);
            case "GET user_home_card/new_round": return s.newRound(u);
            case "GET user_home_card/refresh_lesson":
                return s.refreshLessons(u, r.query.containsKey("lesson_info_id") ? r.qi("lesson_info_id") : null);
            case "GET my_page/count_latest_activity":
                return s.countLatestActivity(u, r.query.get("lesson_history_timestamp"), r.query.get("wrong_answer_timestamp"));
            case "GET study_board/check": return s.checkStudyBoard(u, r.qi("percent"));
            case "POST study_board/save": return s.saveStudyBoard(u, r.qi("complete"), r.qi("added"), r.qi("total"));
            case "GET active_time/list": return s.activeTimes(u, r.q("from_date"), r.q("to_date"));
            case "POST active_time/save": return s.saveActiveTime(u, r.q("date"), r.qi("day_of_week"), r.qi("seconds"));
            case "POST attendance/save": return s.saveAttendance(u, r.qi("status"));
            case "GET attendance/list": return ServerState.obj("user_attendances", ServerState.array(u.attendances));
            case "GET user_problem": return s.userProblems(u);
            case "POST lesson/problem_solve": return s.solveProblems(u, r.json());
            case "GET lesson/start": return s.startLesson(u, r.qi("lesson_id"), false);
            case "GET lesson/revisit": return s.startLesson(u, r.qi("lesson_id"), true);
            case "GET lesson/history_count": return ServerState.obj("history_counts", s.historyCounts(u));
            case "GET lesson/history": return s.lessonHistory(u, r.qi("page"));
            case "POST lesson/finish": return s.finishLesson(u, r.json());
            case "GET lesson/user_level": return s.userLevel(u);
            case "GET lesson/user_level/comment": return s.userLevelComment(u);
            case "GET practice_part": return s.practicePart(r.q("part"));
            case "GET topic/topic_list": return s.topicList(u);
            case "GET topic/start": return s.startTopic(u, r.qi("topic_id"));
            case "GET topic/reset": return s.resetTopic(u, r.qi("topic_id"));
            case "POST topic/learn": return s.learnTopic(u, r.qi("topic_id"), r.qi("topic_item_id"));
            case "GET topic/reset_all": return s.resetTopic(u, null);
            case "GET init_test/start": return s.startLevelTest(u, r.q("level"));
            case "POST init_test/finish": return s.finishLevelTest(u, r.q("level"), r.json());
            case "GET init_test/skip": return s.skipLevelTest(u, r.q("level"));
            case "GET checkup_test/ready": return ServerState.obj("checkup_test_ready_info", s.checkupReady(u));
            case "GET checkup_test/start": return s.startCheckup(u);
            case "POST checkup_test/finish": return s.finishCheckup(u, r.json());
            case "GET shop/products": return s.products(r.query.get("promo_code"));
            case "POST shop/buy": return s.buy(u, r.q("product_id"), r.q("purchase_token"), r.q("order_id"));
            case "GET user_subscribe/info": return ServerState.obj("user_subscribe", s.subscribe(u));
            case "GET user_subscribe/test/reset":
                u.subscription = null;
                return ServerState.obj("user_subscribe", s.subscribe(u));
            default: throw new HttpError(404, "no endpoint " + key);
        }
    }

    /** The time now as the server writes its dates (the app's UTC_SERVER_DATE_FORMAT: milliseconds, always three digits). */
    static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }
}
