package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import server.AppServer.HttpError;

/**
 * Part of the server stand-in (see {@link AppServer}): the content read from the data file and the
 * state of every user, and each endpoint's reply computed from them. Replies use the JSON names of
 * the app's response models (data/response, data/entity).
 */
final class ServerState {
    private static final String[] GRADES = {"bronze", "silver", "gold"};
    private static final String[] PARTS = {"v", "g", "s", "l"};
    /** The app reads lesson history 15 to a page (LessonRepositoryImpl). */
    private static final int PAGE_SIZE = 15;

    /** One signed-up user. */
    static final class User {
        final String id;
        /** the sign-in account (from the ID token); email starts as it and can be changed */
        final String account;
        String email;
        String nickname;
        String realName;
        String session;
        final JsonObject level = new JsonObject();
        Integer currentTheme;
        Integer nextTheme;
        int round = 1;
        String refreshedAt;
        List<Integer> roundLessons;
        final Set<Integer> roundDone = new HashSet<>();
        final Set<String> solvedParts = new HashSet<>();
        /** lesson id → {lesson_id, score, medal, pass, inserted_at, updated_at, updated_ms} */
        final Map<Integer, JsonObject> history = new LinkedHashMap<>();
        final Set<Integer> checkedLessons = new HashSet<>();
        /** problem id → {answer_list, wrong_count, updated_at, updated_ms}; only problems once answered wrong */
        final Map<Integer, JsonObject> wrong = new LinkedHashMap<>();
        final List<JsonObject> bookmarks = new ArrayList<>();
        String bookmarksUpdatedAt;
        final Map<Integer, Set<Integer>> learned = new HashMap<>();
        final Map<Integer, String> learnedAt = new HashMap<>();
        final TreeMap<String, JsonObject> activeTimes = new TreeMap<>();
        final List<JsonObject> attendances = new ArrayList<>();
        final Map<String, int[]> board = new HashMap<>();
        JsonObject subscription;

        User(String id, String account, String nickname) {
            this.id = id;
            this.account = account;
            this.email = account;
            this.nickname = nickname;
            level.addProperty("init_test_count", 0);
            for (String part : PARTS) {
                level.add("level_" + part, JsonNull.INSTANCE);
                level.addProperty("point_" + part, 0);
            }
            level.addProperty("updated_at", AppServer.now());
        }
    }

    final JsonObject content;
    private final List<JsonObject> themes = new ArrayList<>();
    private final Map<Integer, JsonObject> patterns = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> lessons = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> problems = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subTopics = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> topicItems = new HashMap<>();
    private final Map<Integer, String> topicOfSubTopic = new HashMap<>();

    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersBySession = new HashMap<>();
    private final Map<Integer, List<Integer>> reports = new HashMap<>();
    private final List<JsonObject> certificates = new ArrayList<>();
    final Set<String> validPurchases = new HashSet<>();
    private int nextUserId = 1;
    private int nextBookmarkId = 1;

    ServerState(JsonObject content) {
        this.content = content;
        for (JsonElement e : content.getAsJsonArray("main_themes")) themes.add(e.getAsJsonObject());
        index(content.getAsJsonArray("patterns"), "pattern_id", patterns);
        index(content.getAsJsonArray("lessons"), "lesson_id", lessons);
        index(content.getAsJsonArray("problems"), "problem_id", problems);
        for (JsonElement t : content.getAsJsonArray("topics")) {
            for (JsonElement s : t.getAsJsonObject().getAsJsonArray("sub_topics")) {
                JsonObject sub = s.getAsJsonObject();
                subTopics.put(sub.get("id").getAsInt(), sub);
                topicOfSubTopic.put(sub.get("id").getAsInt(), t.getAsJsonObject().get("topic").getAsString());
                for (JsonElement i : sub.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    item.addProperty("sub_topic_id", sub.get("id").getAsInt());
                    topicItems.put(item.get("id").getAsInt(), item);
                }
            }
        }
    }

    private static void index(JsonArray array, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : array) into.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject());
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], json(keyValues[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return array((Collection<?>) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    private static List<Integer> ints(JsonObject body, String key) {
        List<Integer> out = new ArrayList<>();
        if (body.has(key)) for (JsonElement e : body.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject message(String message) {
        return obj("message", message);
    }

    // ---- users and sessions ----

    private JsonObject userJson(User u) {
        return obj("id", u.id, "nickname", u.nickname, "session_token", u.session, "email", u.email, "real_name", u.realName);
    }

    private void newSession(User u) {
        if (u.session != null) usersBySession.remove(u.session);
        u.session = UUID.randomUUID().toString();
        usersBySession.put(u.session, u);
    }

    private static String emailOf(String idToken) {
        String email = IdTokens.email(idToken);
        if (email == null) throw new HttpError(401, "invalid_id_token");
        return email;
    }

    JsonObject login(String idToken) {
        User u = usersByEmail.get(emailOf(idToken));
        if (u == null) throw new HttpError(401, "not_registered");
        newSession(u);
        return obj("user", userJson(u));
    }

    JsonObject signUp(String idToken, String nickname) {
        String email = emailOf(idToken);
        if (usersByEmail.containsKey(email)) throw new HttpError(422, "already_registered");
        User u = new User("u" + nextUserId++, email, nickname);
        usersByEmail.put(email, u);
        newSession(u);
        return obj("user", userJson(u));
    }

    /** The user that the session token belongs to; the "id" query must name the same user. */
    User session(String token, String userId) {
        User u = token == null ? null : usersBySession.get(token);
        if (u == null || !u.id.equals(userId)) throw new HttpError(401, "invalid_session");
        return u;
    }

    JsonObject updateUser(User u, JsonObject fields) {
        if (fields.has("email")) u.email = str(fields, "email");
        if (fields.has("real_name")) u.realName = str(fields, "real_name");
        return obj("user", userJson(u));
    }

    JsonObject logout(User u) {
        usersBySession.remove(u.session);
        u.session = null;
        return new JsonObject();
    }

    private static boolean entitled(User u) {
        return u.subscription != null && u.subscription.get("payment_state").getAsInt() == 1
                && u.subscription.get("end_timestamp_ms").getAsLong() > System.currentTimeMillis();
    }

    // ---- themes and patterns ----

    private JsonObject theme(int id) {
        for (JsonObject t : themes) if (t.get("id").getAsInt() == id) return t;
        throw new HttpError(404, "no main theme " + id);
    }

    private List<Integer> themePatterns(JsonObject theme) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement s : theme.getAsJsonArray("sub_themes")) {
            for (JsonElement p : s.getAsJsonObject().getAsJsonArray("patterns")) ids.add(p.getAsInt());
        }
        return new ArrayList<>(ids);
    }

    private Integer lessonOfPattern(int patternId) {
        for (JsonObject l : lessons.values()) if (l.get("pattern_id").getAsInt() == patternId) return l.get("lesson_id").getAsInt();
        return null;
    }

    private Integer themeOfLesson(int lessonId) {
        int patternId = lessons.get(lessonId).get("pattern_id").getAsInt();
        for (JsonObject t : themes) if (themePatterns(t).contains(patternId)) return t.get("id").getAsInt();
        return null;
    }

    private boolean passed(User u, Integer lessonId) {
        JsonObject h = lessonId == null ? null : u.history.get(lessonId);
        return h != null && h.get("pass").getAsBoolean();
    }

    private JsonObject mainTheme(User u, JsonObject t) {
        int completed = 0, medals = 0;
        long updated = 0;
        List<Integer> ids = themePatterns(t);
        for (int patternId : ids) {
            Integer lessonId = lessonOfPattern(patternId);
            JsonObject h = lessonId == null || u == null ? null : u.history.get(lessonId);
            if (h == null) continue;
            if (h.get("pass").getAsBoolean()) completed++;
            medals += h.get("medal").getAsInt();
            updated = Math.max(updated, h.get("updated_ms").getAsLong());
        }
        int id = t.get("id").getAsInt();
        boolean certified = false;
        for (JsonObject c : certificates) {
            certified |= u != null && c.get("user_id").getAsString().equals(u.id) && c.get("main_theme_id").getAsInt() == id;
        }
        return obj("id", id, "index", t.get("index"), "title", t.get("title"), "description", t.get("description"),
                "tags", t.get("tags"), "color", t.get("color"), "image", t.get("image"), "updated_at", updated,
                "certified", certified,
                "pattern_count", obj("total_pattern", ids.size(), "completed_pattern", completed, "total_medal", medals,
                        "previous_medal", null));
    }

    private JsonArray mainThemeList(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject t : themes) a.add(mainTheme(u, t));
        return a;
    }

    private JsonObject userThemeJson(User u) {
        return obj("current_theme_id", u.currentTheme, "next_theme_id", u.nextTheme);
    }

    JsonObject mainThemes(User u) {
        return obj("main_themes", mainThemeList(u), "user_theme", userThemeJson(u));
    }

    /** Themes for a learning purpose (0-5) and self-rated grade (A-C); a blank grade matches every grade. */
    JsonObject themesSimple(int purposeCode, String grade) {
        JsonArray a = new JsonArray();
        for (JsonObject t : themes) {
            if (t.getAsJsonArray("purpose_codes").contains(new JsonPrimitive(purposeCode))
                    && (grade.isBlank() || t.getAsJsonArray("grades").contains(new JsonPrimitive(grade)))) {
                a.add(mainTheme(null, t));
            }
        }
        return obj("main_themes", a);
    }

    JsonObject userTheme(User u) {
        return userThemeJson(u);
    }

    JsonObject setNextTheme(User u, int themeId) {
        theme(themeId);
        if (u.currentTheme == null) u.currentTheme = themeId;
        else if (u.currentTheme != themeId) u.nextTheme = themeId;
        return userThemeJson(u);
    }

    JsonObject cancelNextTheme(User u, int themeId) {
        if (u.nextTheme != null && u.nextTheme == themeId) u.nextTheme = null;
        return userThemeJson(u);
    }

    JsonObject subThemes(User u, int themeId) {
        JsonArray subs = new JsonArray();
        for (JsonElement e : theme(themeId).getAsJsonArray("sub_themes")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray simple = new JsonArray();
            for (JsonElement p : s.getAsJsonArray("patterns")) {
                JsonObject pattern = patterns.get(p.getAsInt());
                Integer lessonId = lessonOfPattern(p.getAsInt());
                JsonObject h = lessonId == null ? null : u.history.get(lessonId);
                simple.add(obj("id", p.getAsInt(), "display_string", pattern.get("display_string"),
                        "updated_at", h == null ? null : h.get("updated_at"), "user_lesson_id", lessonId,
                        "medal", h == null ? null : h.get("medal")));
            }
            subs.add(obj("id", s.get("id"), "index", s.get("index"), "title", s.get("title"),
                    "description", s.get("description"), "patterns", simple));
        }
        return obj("main_theme_id", themeId, "sub_themes", subs);
    }

    private JsonObject video(int videoId) {
        for (JsonElement e : content.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("video_id").getAsInt() == videoId) return e.getAsJsonObject();
        }
        throw new HttpError(404, "no video " + videoId);
    }

    private static String firstLine(JsonObject pattern, String key) {
        String line = pattern.getAsJsonArray(key).get(0).getAsString();
        return line.substring(line.indexOf(':') + 1).trim();
    }

    private JsonObject patternExample(int patternId) {
        return patternExample(patternId, null);
    }

    /** The pattern's example from its first dialogue line, or the content's [second] example of the pattern. */
    private JsonObject patternExample(int patternId, JsonObject second) {
        JsonObject p = patterns.get(patternId);
        JsonObject v = video(p.get("video_id").getAsInt());
        int exampleId = (second != null ? second : p).get("pattern_example_id").getAsInt();
        JsonObject videoJson = obj("video_id", v.get("video_id"), "orig_video_id", v.get("orig_video_id"), "title", v.get("title"),
                "publisher", v.get("publisher"), "creator_name", v.get("creator_name"), "author_thumbnail", null,
                "file_name", v.get("file_name"));
        return obj("pattern_example_id", exampleId, "video_id", v.get("video_id"), "video", videoJson, "caption_number", 1,
                "caption_time_second_start", 0, "caption_time_second_end", 2500, "sentence", second != null ? second.get("sentence") : firstLine(p, "dialogs"),
                "translated_pattern_example", obj("text", second != null ? second.get("translated_text") : firstLine(p, "translated_dialogs"), "pattern_example_id", exampleId, "lang", "ko"),
                "image", null);
    }

    private JsonObject patternInfo(int patternId) {
        JsonObject p = patterns.get(patternId);
        if (p == null) throw new HttpError(404, "no pattern " + patternId);
        return obj("pattern_id", patternId, "pattern_code", p.get("pattern_code"), "difficulty", p.get("difficulty"),
                "display_string", p.get("display_string"), "guide_example_markdown", p.get("guide_example_markdown"),
                "guide_example_image", null, "usage", p.get("usage"), "tags", p.get("tags"),
                "selected_pattern_examples", List.of(obj("markdown_text", p.get("display_string"),
                        "pattern_example_info", patternExample(patternId), "audio_file", null),
                        obj("markdown_text", p.getAsJsonObject("second_example").get("markdown_text"),
                        "pattern_example_info", patternExample(patternId, p.getAsJsonObject("second_example")), "audio_file", null)),
                "translated_pattern", p.get("translated_pattern"), "translated_dialogs", p.get("translated_dialogs"),
                "dialogs", p.get("dialogs"), "pattern_dialogs", p.get("pattern_dialogs"),
                "audio_file_guide_example_markdown", null);
    }

    private List<String> sampleSentences(int patternId) {
        List<String> out = new ArrayList<>();
        for (JsonObject pr : problems.values()) {
            String s = str(pr.getAsJsonObject("problem_data"), "sentence");
            if (pr.get("pattern_id").getAsInt() == patternId && s != null && !out.contains(s)) out.add(s);
        }
        return out;
    }

    private JsonArray samplePatternExamples(int patternId) {
        return array(List.of(obj("markdown_text", patterns.get(patternId).get("display_string"), "pattern_example", patternExample(patternId))));
    }

    JsonObject pattern(int patternId, String lang, boolean withSamples) {
        return obj("pattern", patternInfo(patternId), "sample_sentences", withSamples ? sampleSentences(patternId) : List.of(),
                "sample_pattern_examples", samplePatternExamples(patternId));
    }

    // ---- problems ----

    private JsonObject problem(int problemId) {
        JsonObject p = problems.get(problemId);
        if (p == null) throw new HttpError(404, "no problem " + problemId);
        return p;
    }

    private JsonObject problemInfo(int problemId) {
        JsonObject info = problem(problemId).deepCopy();
        // The problem's example is its own sentence (with the sentence's translation), from the pattern's video.
        JsonObject data = info.getAsJsonObject("problem_data");
        info.add("pattern_example_info", patternExample(info.get("pattern_id").getAsInt(), obj("pattern_example_id",
                patterns.get(info.get("pattern_id").getAsInt()).get("pattern_example_id"), "sentence", data.get("sentence"),
                "translated_text", data.get("translated_sentence"))));
        info.add("translated_manual_pattern_problem", JsonNull.INSTANCE);
        // The words a finished lesson's results list (ProblemInfo's toReviewWordListFrom*, read under their field names):
        // the problem's word, in the list of its kind (a B problem, an E problem, the vocabulary part, any other).
        String type = str(info, "type");
        if (data.has("word")) info.add(type.startsWith("B") ? "toReviewWordListFromBProblem" : type.startsWith("E") ? "toReviewWordListFromE"
                : "v".equals(str(info, "part")) ? "toReviewWordListFromPartV" : "toReviewWordListFromOthers", array(List.of(data.get("word"))));
        return info;
    }

    private JsonArray problemInfos(Collection<Integer> ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(problemInfo(id));
        return a;
    }

    private List<Integer> lessonProblems(int lessonId) {
        return ints(lessons.get(lessonId), "problems");
    }

    /** Records an answer: a wrong answer puts the problem on the user's wrong list; a right one is added to its record. */
    private void answer(User u, int problemId, boolean correct) {
        if (!problems.containsKey(problemId)) return;
        JsonObject w = u.wrong.get(problemId);
        if (w == null) {
            if (correct) return;
            w = obj("answer_list", new JsonArray(), "wrong_count", 0);
            u.wrong.put(problemId, w);
        }
        w.getAsJsonArray("answer_list").add(correct);
        if (!correct) w.addProperty("wrong_count", w.get("wrong_count").getAsInt() + 1);
        w.addProperty("updated_at", AppServer.now());
        w.addProperty("updated_ms", System.currentTimeMillis());
    }

    private static boolean stillWrong(JsonObject w) {
        JsonArray answers = w.getAsJsonArray("answer_list");
        return !answers.get(answers.size() - 1).getAsBoolean();
    }

    private void addPoints(User u, Collection<Integer> correctIds) {
        for (int id : correctIds) {
            JsonObject p = problems.get(id);
            if (p == null) continue;
            String key = "point_" + p.get("part").getAsString();
            u.level.addProperty(key, u.level.get(key).getAsInt() + 1);
        }
        u.level.addProperty("updated_at", AppServer.now());
    }

    JsonObject reportProblem(int problemId, int reason) {
        problem(problemId);
        reports.computeIfAbsent(problemId, k -> new ArrayList<>()).add(reason);
        return obj("problem_id", problemId, "report_count", reports.get(problemId).size());
    }

    JsonObject userProblems(User u) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : u.wrong.entrySet()) list.add(userProblemJson(e.getKey(), e.getValue()));
        return obj("user_problem_list", list);
    }

    private JsonObject userProblemJson(int problemId, JsonObject w) {
        JsonObject p = problem(problemId);
        return obj("wrong_count", w.get("wrong_count"), "answer_list", w.get("answer_list"), "updated_at", w.get("updated_at"),
                "simple_problem", obj("problem_id", problemId, "type", p.get("type"), "problem_data", p.get("problem_data"),
                        "answer_data", p.get("answer_data"), "difficulty", p.get("difficulty"), "part", p.get("part")));
    }

    JsonObject userProblem(User u, int problemId) {
        return obj("problem", problemInfo(problemId));
    }

    JsonObject answerUserProblem(User u, int problemId, boolean correct) {
        problem(problemId);
        answer(u, problemId, correct);
        JsonObject w = u.wrong.get(problemId);
        return obj("user_problem", w == null ? null : userProblemJson(problemId, w));
    }

    JsonObject solveProblems(User u, JsonObject body) {
        List<Integer> correct = ints(body, "correct_list"), wrong = ints(body, "wrong_list");
        for (int id : correct) answer(u, id, true);
        for (int id : wrong) answer(u, id, false);
        for (int id : correct) if (problems.containsKey(id)) u.solvedParts.add(problems.get(id).get("part").getAsString());
        addPoints(u, correct);
        return obj("correct_count", correct.size(), "wrong_count", wrong.size());
    }

    JsonObject practicePart(String part) {
        if (!List.of(PARTS).contains(part)) throw new HttpError(400, "no part " + part);
        List<Integer> ids = new ArrayList<>();
        for (JsonObject p : problems.values()) if (p.get("part").getAsString().equals(part)) ids.add(p.get("problem_id").getAsInt());
        return obj("problems", problemInfos(ids));
    }

    // ---- lessons ----

    /**
     * The lesson's pattern practice (P1): the lesson's own P1 of the content, else its first problem asked as a P1, so it
     * carries the sentence, word, word index and answer word the screen reads.
     */
    private JsonObject manualProblem(int lessonId, int patternId) {
        List<Integer> ids = lessonProblems(lessonId);
        int base = ids.stream().filter(this::isPatternPractice).findFirst().orElse(ids.get(0));
        int id = isPatternPractice(base) ? base : 5000 + lessonId;
        JsonObject info = problemInfo(base);
        info.addProperty("manual_pattern_problem_id", id);
        info.addProperty("type", "P1");
        info.add("translated_manual_pattern_problem", obj("lang", "ko", "text", info.getAsJsonObject("problem_data").get("translated_sentence"), "manual_pattern_problem_id", id));
        return info;
    }

    private boolean isPatternPractice(int problemId) {
        return problem(problemId).get("type").getAsString().equals("P1");
    }

    private JsonObject lessonInfo(User u, int lessonId) {
        JsonObject l = lessons.get(lessonId);
        int patternId = l.get("pattern_id").getAsInt();
        return obj("lesson_id", lessonId, "index", l.get("index"), "pattern_info", patternInfo(patternId),
                "problems", problemInfos(lessonProblems(lessonId).stream().filter(id -> !isPatternPractice(id)).toList()), "user_level", u.level,
                "manual_pattern_problems", List.of(manualProblem(lessonId, patternId)),
                "sample_sentences", sampleSentences(patternId), "sample_pattern_examples", samplePatternExamples(patternId));
    }

    JsonObject startLesson(User u, int lessonId, boolean revisit) {
        JsonObject l = lessons.get(lessonId);
        // A revisit serves a lesson the user studied or one of the current round (the home card reads its lesson so).
        boolean inRound = u.roundLessons != null && u.roundLessons.contains(lessonId);
        if (l == null || (revisit && !u.history.containsKey(lessonId) && !inRound)) return message("no_lesson");
        if (l.get("premium").getAsBoolean() && !entitled(u)) return message("go_premium_lesson");
        if (u.currentTheme == null) u.currentTheme = themeOfLesson(lessonId);
        JsonObject reply = obj("lesson_info", lessonInfo(u, lessonId));
        if (!revisit) reply.add("user_theme", userThemeJson(u));
        return reply;
    }

    JsonObject finishLesson(User u, JsonObject body) {
        int lessonId = body.get("lesson_id").getAsInt();
        if (!lessons.containsKey(lessonId)) return message("no_lesson");
        List<Integer> correct = ints(body, "correct_list"), wrong = ints(body, "wrong_list"), skipped = ints(body, "skipped_list");
        int total = correct.size() + wrong.size() + skipped.size();
        int score = total == 0 ? 0 : correct.size() * 100 / total;
        boolean pass = score >= 60;
        int medal = score >= 90 ? 3 : score >= 75 ? 2 : pass ? 1 : 0;

        String now = AppServer.now();
        JsonObject h = u.history.get(lessonId);
        if (h == null) {
            h = obj("lesson_id", lessonId, "inserted_at", now, "score", 0, "medal", 0, "pass", false);
            u.history.put(lessonId, h);
        }
        h.addProperty("score", Math.max(score, h.get("score").getAsInt()));
        h.addProperty("medal", Math.max(medal, h.get("medal").getAsInt()));
        h.addProperty("pass", pass || h.get("pass").getAsBoolean());
        h.addProperty("updated_at", now);
        h.addProperty("updated_ms", System.currentTimeMillis());
        if (u.roundLessons != null && u.roundLessons.contains(lessonId)) u.roundDone.add(lessonId);
        for (int id : correct) answer(u, id, true);
        for (int id : wrong) answer(u, id, false);
        addPoints(u, correct);
        if (u.currentTheme == null) u.currentTheme = themeOfLesson(lessonId);
        if (u.nextTheme != null && themeComplete(u, u.currentTheme)) {
            u.currentTheme = u.nextTheme;
            u.nextTheme = null;
        }
        JsonObject info = obj("user_level", u.level, "pass", pass, "score", score, "num_of_correct_answers", correct.size(),
                "problems", problemInfos(lessonProblems(lessonId)), "medal", medal);
        return obj("lesson_finish_info", info, "user_home_card", homeCard(u), "main_themes", mainThemeList(u));
    }

    JsonObject historyCounts(User u) {
        int[] medals = new int[4];
        for (JsonObject h : u.history.values()) medals[h.get("medal").getAsInt()]++;
        int total = u.history.size();
        return obj("total_count", total, "total_page", (total + PAGE_SIZE - 1) / PAGE_SIZE, "page_size", PAGE_SIZE,
                "medal_none", medals[0], "medal_bronze", medals[1], "medal_silver", medals[2], "medal_gold", medals[3]);
    }

    JsonObject lessonHistory(User u, int page) {
        List<JsonObject> all = new ArrayList<>(u.history.values());
        all.sort(Comparator.comparingLong((JsonObject h) -> h.get("updated_ms").getAsLong()).reversed());
        int from = Math.max(page, 1) * PAGE_SIZE - PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (JsonObject h : all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))) {
            int lessonId = h.get("lesson_id").getAsInt();
            JsonObject l = lessons.get(lessonId);
            out.add(obj("lesson_id", lessonId, "index", l.get("index"), "inserted_at", h.get("inserted_at"),
                    "updated_at", h.get("updated_at"), "pattern_info", patternInfo(l.get("pattern_id").getAsInt()), "medal", h.get("medal")));
        }
        return obj("lesson_histories", out, "history_counts", historyCounts(u));
    }

    JsonObject userLevel(User u) {
        return u.level;
    }

    JsonObject userLevelComment(User u) {
        List<String> parts = new ArrayList<>(List.of(PARTS));
        parts.sort(Comparator.comparingInt((String p) -> u.level.get("point_" + p).getAsInt()).reversed());
        int sum = 0;
        List<String> comments = new ArrayList<>();
        // "vgsl": each part's grade letter, in v, g, s, l order, from its points as the app grades them
        // (3000-4000 A, 2000 U, 1000 I, else B).
        StringBuilder vgsl = new StringBuilder();
        for (String p : PARTS) {
            int points = u.level.get("point_" + p).getAsInt();
            sum += points;
            vgsl.append(points < 1000 || points > 4000 ? 'B' : points >= 3000 ? 'A' : points >= 2000 ? 'U' : 'I');
            String grade = str(u.level, "level_" + p);
            comments.add(p + ": " + (grade == null ? "not tested" : grade) + ", " + points + " points");
        }
        return obj("vgsl", vgsl.toString(), "level", Math.min(10, 1 + sum / 10), "level_comment", comments,
                "point_v", u.level.get("point_v"), "point_g", u.level.get("point_g"), "point_s", u.level.get("point_s"),
                "point_l", u.level.get("point_l"), "comment", "Strongest part: " + Map.of("v", "Vocabulary", "g", "Grammar", "s", "Speaking", "l", "Listening").get(parts.get(0)));
    }

    // ---- home card ----

    /**
     * Lessons in study order: the current theme's patterns first, then the rest of the content; only those the user
     * may start (the app loads a card's first lesson through lesson/start, which refuses a premium one to a non-subscriber).
     */
    private List<Integer> lessonOrder(User u) {
        Set<Integer> order = new LinkedHashSet<>();
        if (u.currentTheme != null) {
            for (int patternId : themePatterns(theme(u.currentTheme))) {
                Integer lessonId = lessonOfPattern(patternId);
                if (lessonId != null) order.add(lessonId);
            }
        }
        order.addAll(lessons.keySet());
        order.removeIf(id -> lessons.get(id).get("premium").getAsBoolean() && !entitled(u));
        return new ArrayList<>(order);
    }

    private void pickRound(User u) {
        List<Integer> picked = new ArrayList<>();
        for (int id : lessonOrder(u)) if (picked.size() < 2 && !passed(u, id)) picked.add(id);
        for (int id : lessonOrder(u)) if (picked.size() < 2 && !picked.contains(id)) picked.add(id);
        // The app keeps its round while the card's first lesson is unchanged (RequestNewRoundAction): a lesson just
        // finished but not passed comes back second, not first.
        if (picked.size() > 1 && u.roundDone.contains(picked.get(0))) picked.add(picked.remove(0));
        u.roundLessons = picked;
        u.roundDone.clear();
        u.solvedParts.clear();
        u.refreshedAt = AppServer.now();
    }

    private List<Integer> pendingCheckup(User u) {
        List<Integer> out = new ArrayList<>();
        for (int id : u.history.keySet()) if (passed(u, id) && !u.checkedLessons.contains(id)) out.add(id);
        return out;
    }

    private JsonObject homeCard(User u) {
        if (u.roundLessons == null) pickRound(u);
        JsonArray statuses = new JsonArray();
        for (int lessonId : u.roundLessons) {
            JsonObject l = lessons.get(lessonId);
            JsonObject p = patterns.get(l.get("pattern_id").getAsInt());
            JsonObject h = u.history.get(lessonId);
            statuses.add(obj("lesson_id", lessonId, "index", l.get("index"), "pattern_id", p.get("pattern_id"),
                    "pattern_display_string", p.get("display_string"), "status", u.roundDone.contains(lessonId) ? "done" : "visible",
                    "dialogs", p.get("dialogs"), "pattern_dialogs", p.get("pattern_dialogs"),
                    "medal", h == null ? 0 : h.get("medal").getAsInt(), "inserted_at", h == null ? null : h.get("inserted_at")));
        }
        JsonArray practice = new JsonArray();
        for (String part : PARTS) practice.add(obj("part", part, "status", u.solvedParts.contains(part) ? "done" : "visible"));
        JsonArray wrong = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : u.wrong.entrySet()) {
            if (stillWrong(e.getValue())) wrong.add(obj("problem_id", e.getKey(), "part", problems.get(e.getKey()).get("part")));
        }
        return obj("user_id", u.id, "refreshed_at", u.refreshedAt, "round", u.round,
                "checkup_test_status", pendingCheckup(u).size() >= 2 ? "visible" : "invisible",
                "lesson_id_status_list", statuses, "practice_status_list", practice, "wrong_problem_info_list", wrong,
                "visited_wrong_problem_list", new JsonArray());
    }

    JsonObject homeCardInfo(User u, boolean refreshed) {
        return obj("refreshed", refreshed, "user_home_card", homeCard(u));
    }

    JsonObject newRound(User u) {
        homeCard(u);
        // The app studies and finishes the card's first lesson only (its lesson end empties the card), so that one ends the round.
        if (!u.roundDone.contains(u.roundLessons.get(0))) return message("not_finished");
        if (pendingCheckup(u).size() >= 2) return message("checkup_test");
        u.round++;
        pickRound(u);
        return homeCardInfo(u, true);
    }

    /** Swaps the round's unfinished lessons (or only lessonInfoId) for other lessons not yet passed. */
    JsonObject refreshLessons(User u, Integer lessonInfoId) {
        homeCard(u);
        List<Integer> spare = new ArrayList<>();
        for (int id : lessonOrder(u)) if (!passed(u, id) && !u.roundLessons.contains(id)) spare.add(id);
        boolean changed = false;
        for (int i = 0; i < u.roundLessons.size() && !spare.isEmpty(); i++) {
            int id = u.roundLessons.get(i);
            if (u.roundDone.contains(id) || (lessonInfoId != null && lessonInfoId != id)) continue;
            u.roundLessons.set(i, spare.remove(0));
            changed = true;
        }
        if (changed) u.refreshedAt = AppServer.now();
        return homeCardInfo(u, changed);
    }

    JsonObject countLatestActivity(User u, String lessonSince, String wrongSince) {
        long lessonTs = lessonSince == null ? 0 : Long.parseLong(lessonSince);
        long wrongTs = wrongSince == null ? 0 : Long.parseLong(wrongSince);
        int lessonCount = 0, wrongCount = 0;
        for (JsonObject h : u.history.values()) if (h.get("updated_ms").getAsLong() > lessonTs) lessonCount++;
        for (JsonObject w : u.wrong.values()) if (stillWrong(w) && w.get("updated_ms").getAsLong() > wrongTs) wrongCount++;
        return obj("lesson_history_count", lessonCount, "wrong_answer_count", wrongCount);
    }

    // ---- study board, active time, attendance ----

    JsonElement checkStudyBoard(User u, int percent) {
        int days = 0;
        for (int[] b : u.board.values()) if (b[2] > 0 && b[0] * 100 / b[2] >= percent) days++;
        return new JsonPrimitive(days);
    }

    JsonObject saveStudyBoard(User u, int complete, int added, int total) {
        u.board.put(AppServer.today(), new int[]{complete, added, total});
        return obj("date", AppServer.today(), "complete", complete, "added", added, "total", total);
    }

    JsonObject activeTimes(User u, String from, String to) {
        return obj("user_active_times", new ArrayList<>(u.activeTimes.subMap(from, true, to, true).values()));
    }

    JsonObject saveActiveTime(User u, String date, int dayOfWeek, int seconds) {
        JsonObject t = obj("date", date, "day_of_week", dayOfWeek, "seconds", seconds);
        u.activeTimes.put(date, t);
        return t;
    }

    JsonObject saveAttendance(User u, int status) {
        LocalDate today = LocalDate.parse(AppServer.today());
        u.attendances.removeIf(a -> a.get("date").getAsString().equals(today.toString()));
        Set<String> days = new HashSet<>();
        for (JsonObject a : u.attendances) days.add(a.get("date").getAsString());
        int streak = 1;
        while (days.contains(today.minusDays(streak).toString())) streak++;
        JsonObject a = obj("date", today.toString(), "day_of_week", today.getDayOfWeek().getValue(), "streak", streak, "status", status);
        u.attendances.add(a);
        return a;
    }

    // ---- bookmarks ----

    private static final Map<String, String> BOOKMARK_KEYS = Map.of("pattern", "pattern_id", "pattern_example", "pattern_example_id",
            "problem", "problem_id", "topic_item", "topic_item_id", "word", "word");

    JsonObject bookmarkInfo(User u) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject b : u.bookmarks) counts.merge(b.get("type").getAsString(), 1, Integer::sum);
        return obj("user_id", u.id, "pattern_count", counts.getOrDefault("pattern", 0),
                "pattern_example_count", counts.getOrDefault("pattern_example", 0), "problem_count", counts.getOrDefault("problem", 0),
                "topic_item_count", counts.getOrDefault("topic_item", 0), "word_count", counts.getOrDefault("word", 0),
                "updated_at", u.bookmarksUpdatedAt);
    }

    private JsonObject patternExampleById(int exampleId) {
        for (JsonObject p : patterns.values()) {
            if (p.get("pattern_example_id").getAsInt() == exampleId) return patternExample(p.get("pattern_id").getAsInt());
        }
        throw new HttpError(404, "no pattern example " + exampleId);
    }

    private JsonObject topicItem(int itemId) {
        JsonObject item = topicItems.get(itemId);
        if (item == null) throw new HttpError(404, "no topic item " + itemId);
        return item;
    }

    /** The list entry of a bookmark, as in bookmark_list and added_bookmark_items. */
    private JsonObject bookmarkItem(int bookmarkId, String insertedAt, String type, String key) {
        JsonObject item = obj("bookmark_id", bookmarkId, "inserted_at", insertedAt);
        switch (type) {
            case "pattern":
                item.addProperty("pattern_id", Integer.parseInt(key));
                item.add("pattern_display_string", patternInfo(Integer.parseInt(key)).get("display_string"));
                break;
            case "pattern_example":
                JsonObject ex = patternExampleById(Integer.parseInt(key));
                JsonObject v = ex.getAsJsonObject("video");
                item.add("pattern_example_id", ex.get("pattern_example_id"));
                item.add("sentence", ex.get("sentence"));
                item.add("video_id", v.get("video_id"));
                item.add("video_title", v.get("title"));
                item.add("video_orig_video_id", v.get("orig_video_id"));
                item.add("video_creator_name", v.get("creator_name"));
                break;
            case "problem":
                JsonObject p = problem(Integer.parseInt(key));
                item.add("problem_id", p.get("problem_id"));
                item.add("type", p.get("type"));
                item.add("problem_data", p.get("problem_data"));
                item.add("answer_data", p.get("answer_data"));
                break;
            case "topic_item":
                JsonObject t = topicItem(Integer.parseInt(key));
                int subTopicId = t.get("sub_topic_id").getAsInt();
                item.add("topic_item_id", t.get("id"));
                item.add("title", t.getAsJsonObject("instruction").get("title"));
                item.addProperty("topic_name", topicOfSubTopic.get(subTopicId));
                item.add("sub_topic", subTopics.get(subTopicId).get("sub_topic"));
                break;
            default:
                item.addProperty("word", key);
        }
        return item;
    }

    private JsonObject bookmarkLists(Collection<JsonObject> bookmarks) {
        JsonObject lists = new JsonObject();
        for (String type : List.of("pattern", "pattern_example", "problem", "topic_item", "word")) lists.add("bookmark_" + type + "s", new JsonArray());
        for (JsonObject b : bookmarks) lists.getAsJsonArray("bookmark_" + b.get("type").getAsString() + "s").add(b.get("item"));
        return lists;
    }

    JsonObject addBookmark(User u, String type, Map<String, String> query) {
        String keyName = BOOKMARK_KEYS.get(type);
        if (keyName == null || !query.containsKey(keyName)) throw new HttpError(400, "bad bookmark");
        String key = query.get(keyName);
        for (JsonObject b : u.bookmarks) {
            if (b.get("type").getAsString().equals(type) && b.get("key").getAsString().equals(key)) throw new HttpError(422, "already_bookmarked");
        }
        String now = AppServer.now();
        JsonObject b = obj("type", type, "key", key, "item", bookmarkItem(nextBookmarkId++, now, type, key));
        u.bookmarks.add(b);
        u.bookmarksUpdatedAt = now;
        return obj("added_bookmark_items", bookmarkLists(List.of(b)), "updated_user_bookmark", bookmarkInfo(u));
    }

    private JsonObject bookmark(User u, int bookmarkId) {
        for (JsonObject b : u.bookmarks) if (b.getAsJsonObject("item").get("bookmark_id").getAsInt() == bookmarkId) return b;
        throw new HttpError(404, "no bookmark " + bookmarkId);
    }

    JsonObject deleteBookmark(User u, int bookmarkId) {
        JsonObject b = bookmark(u, bookmarkId);
        u.bookmarks.remove(b);
        u.bookmarksUpdatedAt = AppServer.now();
        return obj("deleted_bookmark_item", obj("type", b.get("type"), "bookmark_id", bookmarkId), "updated_user_bookmark", bookmarkInfo(u));
    }

    JsonObject bookmarkList(User u, String type) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject b : u.bookmarks) if (type.equals("all") || b.get("type").getAsString().equals(type)) chosen.add(b);
        JsonObject list = bookmarkLists(chosen);
        list.addProperty("user_id", u.id);
        return obj("bookmark_list", list);
    }

    JsonObject bookmarkDetail(User u, int bookmarkId) {
        JsonObject b = bookmark(u, bookmarkId);
        String type = b.get("type").getAsString(), key = b.get("key").getAsString();
        JsonObject item = b.getAsJsonObject("item");
        JsonObject detail = obj("bookmark_id", bookmarkId, "inserted_at", item.get("inserted_at"));
        switch (type) {
            case "pattern": detail.add("pattern", patternInfo(Integer.parseInt(key))); break;
            case "pattern_example": detail.add("pattern_example", patternExampleById(Integer.parseInt(key))); break;
            case "problem": detail.add("problem", problemInfo(Integer.parseInt(key))); break;
            case "topic_item": detail.add("topic_item", topicItemJson(topicItem(Integer.parseInt(key)))); break;
            default: detail.addProperty("word", key);
        }
        return obj("bookmark_" + type + "_detail", detail);
    }

    // ---- topics ----

    private static JsonObject topicItemJson(JsonObject item) {
        return obj("id", item.get("id"), "instruction", item.get("instruction"), "problem", item.get("problem"));
    }

    private JsonObject userTopic(User u, int subTopicId) {
        Set<Integer> learned = u.learned.getOrDefault(subTopicId, Set.of());
        return obj("topic_id", subTopicId, "learned_count", learned.size(), "updated_at", u.learnedAt.get(subTopicId));
    }

    JsonObject topicList(User u) {
        JsonArray topics = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray subs = new JsonArray();
            int items = 0;
            for (JsonElement s : t.getAsJsonArray("sub_topics")) {
                JsonObject sub = s.getAsJsonObject();
                int count = sub.getAsJsonArray("items").size();
                items += count;
                subs.add(obj("id", sub.get("id"), "topic", t.get("topic"), "sub_topic", sub.get("sub_topic"),
                        "description", sub.get("description"), "item_count", count));
            }
            topics.add(obj("topic", t.get("topic"), "description", t.get("description"), "sub_topics", subs,
                    "sub_topic_count", subs.size(), "item_count", items));
        }
        JsonArray popular = new JsonArray();
        List<Integer> ids = new ArrayList<>(subTopics.keySet());
        Map<Integer, Integer> learners = new HashMap<>();
        for (User other : usersByEmail.values()) {
            for (Map.Entry<Integer, Set<Integer>> e : other.learned.entrySet()) if (!e.getValue().isEmpty()) learners.merge(e.getKey(), 1, Integer::sum);
        }
        ids.sort(Comparator.comparingInt((Integer id) -> learners.getOrDefault(id, 0)).reversed());
        for (int id : ids) if (learners.containsKey(id)) popular.add(obj("topic_id", id, "count", learners.get(id)));
        JsonArray userTopics = new JsonArray();
        for (int id : u.learned.keySet()) userTopics.add(userTopic(u, id));
        return obj("topics", topics, "popular_topics", popular, "user_topics", userTopics);
    }

    private JsonObject subTopic(int subTopicId) {
        JsonObject sub = subTopics.get(subTopicId);
        if (sub == null) throw new HttpError(404, "no topic " + subTopicId);
        return sub;
    }

    JsonObject startTopic(User u, int subTopicId) {
        JsonArray items = new JsonArray();
        for (JsonElement e : subTopic(subTopicId).getAsJsonArray("items")) items.add(topicItemJson(e.getAsJsonObject()));
        return obj("user_topic", userTopic(u, subTopicId), "topic_items", items);
    }

    JsonObject learnTopic(User u, int subTopicId, int itemId) {
        subTopic(subTopicId);
        if (topicItem(itemId).get("sub_topic_id").getAsInt() != subTopicId) throw new HttpError(400, "item not in topic");
        u.learned.computeIfAbsent(subTopicId, k -> new HashSet<>()).add(itemId);
        u.learnedAt.put(subTopicId, AppServer.now());
        return obj("user_topic", userTopic(u, subTopicId));
    }

    /** Forgets what was learned in one sub-topic, or in all of them when subTopicId is null. */
    JsonObject resetTopic(User u, Integer subTopicId) {
        if (subTopicId == null) {
            u.learned.clear();
            u.learnedAt.clear();
        } else {
            subTopic(subTopicId);
            u.learned.remove(subTopicId);
            u.learnedAt.remove(subTopicId);
        }
        return obj("reset", subTopicId == null ? "all" : subTopicId);
    }

    // ---- level test and check-up test ----

    /** The tested level's rank among the grades, or -1 for a level named otherwise (kept as sent). */
    private static int grade(String level) {
        return List.of(GRADES).indexOf(level);
    }

    JsonObject startLevelTest(User u, String level) {
        if (!entitled(u) && u.level.get("init_test_count").getAsInt() >= 1) return message("go_premium_init_test");
        List<Integer> ids = new ArrayList<>();
        int size = content.get("level_test_size").getAsInt();
        for (JsonObject p : problems.values()) if (ids.size() < size && level.equals(str(p, "level"))) ids.add(p.get("problem_id").getAsInt());
        for (int id : problems.keySet()) if (ids.size() < size && !ids.contains(id)) ids.add(id);
        return obj("level", level, "problems", problemInfos(ids));
    }

    /** Sets each part's level: the tested level where at least 60 % of the part's answers were right, else one grade lower. */
    JsonObject finishLevelTest(User u, String level, JsonObject body) {
        int g = grade(level);
        Map<String, int[]> byPart = new HashMap<>();
        List<Integer> correctIds = new ArrayList<>();
        for (String key : List.of("correct_problems", "wrong_problems")) {
            boolean correct = key.startsWith("correct");
            for (JsonElement e : JsonParser.parseString(body.get(key).getAsString()).getAsJsonArray()) {
                int id = e.getAsJsonObject().get("problem_id").getAsInt();
                String part = problems.containsKey(id) ? problems.get(id).get("part").getAsString() : "v";
                int[] counts = byPart.computeIfAbsent(part, k -> new int[2]);
                counts[correct ? 0 : 1]++;
                if (correct) correctIds.add(id);
            }
        }
        for (String part : PARTS) {
            int[] c = byPart.getOrDefault(part, new int[2]);
            boolean ok = c[0] + c[1] == 0 || c[0] * 100 / (c[0] + c[1]) >= 60;
            u.level.addProperty("level_" + part, g < 0 ? level : GRADES[ok ? g : Math.max(0, g - 1)]);
        }
        addPoints(u, correctIds);
        return levelTestDone(u);
    }

    JsonObject skipLevelTest(User u, String level) {
        for (String part : PARTS) u.level.addProperty("level_" + part, level);
        u.level.addProperty("updated_at", AppServer.now());
        return levelTestDone(u);
    }

    private JsonObject levelTestDone(User u) {
        u.level.addProperty("init_test_count", u.level.get("init_test_count").getAsInt() + 1);
        return obj("user_level", u.level, "user_home_card", homeCard(u));
    }

    JsonObject checkupReady(User u) {
        List<Integer> ids = pendingCheckup(u);
        JsonArray patternList = new JsonArray();
        for (int id : ids) patternList.add(patternInfo(lessons.get(id).get("pattern_id").getAsInt()));
        return obj("user_lesson_id_list", ids, "patterns", patternList);
    }

    JsonObject startCheckup(User u) {
        if (!entitled(u)) return message("go_premium_checkup_test");
        JsonObject ready = checkupReady(u);
        if (ready.getAsJsonArray("user_lesson_id_list").size() == 0) return message("no_checkup_test");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : ready.getAsJsonArray("user_lesson_id_list")) {
            List<Integer> lessonProblems = lessonProblems(e.getAsInt());
            ids.addAll(lessonProblems.subList(0, Math.min(2, lessonProblems.size())));
        }
        ready.add("problems", problemInfos(ids));
        return obj("checkup_test_info", ready);
    }

    JsonObject finishCheckup(User u, JsonObject body) {
        u.checkedLessons.addAll(ints(body, "user_lesson_id_list"));
        List<Integer> correct = ints(body, "correct_list");
        for (int id : correct) answer(u, id, true);
        for (int id : ints(body, "wrong_list")) answer(u, id, false);
        addPoints(u, correct);
        return obj("checkup_test_finish_info", obj("user_level", u.level), "user_home_card", homeCard(u));
    }

    // ---- certificates ----

    private boolean themeComplete(User u, int themeId) {
        for (int patternId : themePatterns(theme(themeId))) if (!passed(u, lessonOfPattern(patternId))) return false;
        return true;
    }

    private JsonObject certificate(User u, int themeId, boolean issued) {
        JsonObject t = theme(themeId);
        List<String> grammars = new ArrayList<>();
        for (int patternId : themePatterns(t)) grammars.add(patterns.get(patternId).get("display_string").getAsString());
        return obj("user_id", u.id, "real_name", u.realName != null ? u.realName : u.nickname, "main_theme_id", themeId,
                "main_theme_title", t.get("title"), "grammars", grammars, "cefr", t.get("cefr"), "abilities", t.get("abilities"),
                "issuance_date", issued ? AppServer.now() : null,
                "issuance_number", issued ? String.format("MG-%d-%05d", themeId, certificates.size() + 1) : null);
    }

    private JsonObject issued(User u, int themeId) {
        for (JsonObject c : certificates) {
            if (c.get("user_id").getAsString().equals(u.id) && c.get("main_theme_id").getAsInt() == themeId) return c;
        }
        return null;
    }

    JsonObject issueCertification(User u, int themeId) {
        JsonObject c = issued(u, themeId);
        if (c == null) {
            if (!themeComplete(u, themeId)) return message("not_completed");
            c = certificate(u, themeId, true);
            certificates.add(c);
        }
        return obj("user_certification", c);
    }

    JsonObject certification(User u, int themeId) {
        theme(themeId);
        JsonObject c = issued(u, themeId);
        return c == null ? message("not_issued") : obj("user_certification", c);
    }

    JsonObject sampleCertification(User u, int themeId) {
        return obj("user_certification", certificate(u, themeId, false));
    }

    JsonObject allCertifications() {
        return obj("user_certifications", certificates);
    }

    // ---- shop and subscription ----

    JsonObject products(String promoCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray codes = p.getAsJsonArray("promo_code_list");
            boolean promo = promoCode != null && codes.contains(new JsonPrimitive(promoCode));
            // A promo code adds its products to the plain plans (the plan list then shows the code's, the offer card prices the plain yearly one).
            if (codes.size() == 0 || promo) {
                JsonObject product = p.deepCopy();
                product.addProperty("original_json", AppServer.GSON.toJson(p));
                out.add(product);
            }
        }
        return obj("products", out);
    }

    private JsonObject product(String productId) {
        for (JsonElement e : content.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(productId)) return e.getAsJsonObject();
        }
        throw new HttpError(400, "no product " + productId);
    }

    JsonObject subscribe(User u) {
        if (u.subscription != null) return u.subscription;
        return obj("user_id", u.id, "type", null, "product_id", null, "end_timestamp_ms", 0, "payment_state", 0, "auto_renewing", false);
    }

    /** Pays only with a purchase token that a test's own call has made valid; otherwise the reply stays unpaid. */
    JsonObject buy(User u, String productId, String purchaseToken, String orderId) {
        product(productId);
        if (validPurchases.contains(purchaseToken)) {
            long days = productId.contains("yearly") ? 365 : 30;
            u.subscription = obj("user_id", u.id, "type", "subscription", "product_id", productId, "order_id", orderId,
                    "end_timestamp_ms", System.currentTimeMillis() + days * 24 * 3600 * 1000, "payment_state", 1, "auto_renewing", true);
        }
        return obj("user_subscribe", subscribe(u));
    }

    // ---- videos, captions, words, server info ----

    JsonObject videoInfo(int videoId) {
        return obj("videos", List.of(video(videoId)));
    }

    String caption(String fileName) {
        JsonElement text = content.getAsJsonObject("captions").get(fileName);
        if (text == null) throw new HttpError(404, "no caption " + fileName);
        return text.getAsString();
    }

    JsonObject word(String word, String lang) {
        for (JsonElement e : content.getAsJsonArray("words")) {
            if (e.getAsJsonObject().get("word").getAsString().equalsIgnoreCase(word)) return e.getAsJsonObject();
        }
        throw new HttpError(404, "no word " + word);
    }

    JsonObject serverInfo(String key) {
        JsonElement v = content.getAsJsonObject("server_info").get(key);
        if (v == null) throw new HttpError(404, "no server info " + key);
        return obj("key", key, "val_int", v.getAsInt(), "val_str", v.getAsString());
    }
}
