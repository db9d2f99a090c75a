package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory state of the backend stand-in, loaded from seed.json; "{base}" in the seed's strings becomes the
 * server's URL. Routes read and change it under the Backend's lock.
 */
public class State {

    public static class User {
        public String user_id, mobile_phone, nick_name, head_url, sign, label, gender, birth, ndustry, email;
        public String city_id, city_name, wx_uid, invite_code, invited_by, last_sign_day;
        /** "2000" no invitation code, "2001" invited, "3000" verified. */
        public String status = "2000";
        /** "0" not verified, "1000" pending, "1001" refused. */
        public String auth_status = "0";
        public List<Map<String, String>> cityIds = new ArrayList<>();
        public Map<String, String> auth;
        public transient String sec_code, timestamp, pendingAuthHeader;
    }

    public static class Feed {
        public int id, width, height, share_count;
        public String user_id, content, location, longitude, latitude, od_url, cover_url, created_at;
        public List<String> images = new ArrayList<>();
    }

    public static class Comment {
        public int id, feed_id, target_comment_id;
        public String user_id, content, created_at;
    }

    public static class Notice {
        public int id, msg_type;
        public String user_id, from_user_id, title, content, data_id, created_at;
        public boolean read;
    }

    public static class Integral {
        public String user_id, content, created_at;
        public int amount;
    }

    /** The seed file's shape. */
    static class Seed {
        Map<String, Object> config;
        List<User> users;
        List<Feed> feeds;
        List<Comment> comments;
        List<String> follows, likes;
        List<Map<String, Object>> labels, reasons, banners, countries, cities;
        String activity_h5;
    }

    public final String baseUrl;
    public Seed seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Feed> feeds = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** "feedId:userId". */
    public final Set<String> likes = new HashSet<>();
    /** "fromUserId>toUserId". */
    public final Set<String> follows = new HashSet<>();
    /** "commentId:userId". */
    public final Set<String> praises = new HashSet<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Integral> integrals = new ArrayList<>();
    /** The SMS outbox: the last code sent to each number. */
    public final Map<String, String> sms = new HashMap<>();
    public final Set<String> vodTokens = new HashSet<>();
    /** Invitation codes already taken. */
    public final Set<String> usedCodes = new HashSet<>();
    /** Reports of feeds: object_id, reason, reason_id, reasonContent, user_id. */
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final Random random = new Random();
    private int nextId = 1000;

    private State(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static State load(String baseUrl) {
        State s = new State(baseUrl);
        try {
            String json = new String(Backend.resource("backend/seed.json"), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            s.seed = new Gson().fromJson(json, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (User u : s.seed.users) s.users.put(u.user_id, u);
        s.feeds.addAll(s.seed.feeds);
        s.comments.addAll(s.seed.comments);
        s.follows.addAll(s.seed.follows);
        s.likes.addAll(s.seed.likes);
        return s;
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public User user(String userId) throws Backend.ApiError {
        User u = users.get(userId);
        if (u == null) throw new Backend.ApiError(0, "用户不存在");
        return u;
    }

    public Feed feed(String feedId) throws Backend.ApiError {
        for (Feed f : feeds) if (String.valueOf(f.id).equals(feedId)) return f;
        throw new Backend.ApiError(0, "动态不存在");
    }

    /** Gives the user a new login secret; the app builds its authorization from user_id + sec_code + timestamp. */
    public Map<String, String> newSecret(User u) {
        u.sec_code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        u.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> scret = new HashMap<>();
        scret.put("sec_code", u.sec_code);
        scret.put("timestamp", u.timestamp);
        return scret;
    }

    /** The user whose authorization header (TokenUtil.getUserToken) matches the secret handed out at login. */
    User userByToken(String header) {
        if (header == null || header.indexOf('-') < 0) return null;
        String userId = header.substring(0, header.lastIndexOf('-'));
        User u = users.get(userId);
        if (u == null || u.sec_code == null) return null;
        String expected = userId + "-" + Backend.md5(userId + userId + u.sec_code + u.timestamp);
        return expected.equals(header) ? u : null;
    }

    /** A signed upload URL under /upload/ (PUT), and the prefix the app puts before the path. */
    public String uploadUrl(String suffix) {
        String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + "." + suffix;
        return baseUrl.substring(0, baseUrl.length() - 1) + path + "?sig=" + Backend.md5(path + Backend.APP_KEY);
    }

    boolean checkUploadSignature(String path, String sig) {
        return sig != null && sig.equals(Backend.md5(path + Backend.APP_KEY));
    }

    boolean checkVodToken(String token) {
        return token != null && vodTokens.contains(token);
    }

    public boolean follows(String from, String to) {
        return follows.contains(from + ">" + to);
    }

    public int count(Set<String> set, String suffixOrPrefix, boolean prefix) {
        int n = 0;
        for (String s : set) if (prefix ? s.startsWith(suffixOrPrefix) : s.endsWith(suffixOrPrefix)) n++;
        return n;
    }

    public int followCount(String userId) {
        return count(follows, userId + ">", true);
    }

    public int fansCount(String userId) {
        return count(follows, ">" + userId, false);
    }

    public int points(String userId) {
        int n = 0;
        for (Integral i : integrals) if (i.user_id.equals(userId)) n += i.amount;
        return n;
    }

    /** Adds points and answers the record as the app reads it (content, amount, created_at). */
    public Map<String, Object> addIntegral(String userId, int amount, String content) {
        Integral i = new Integral();
        i.user_id = userId;
        i.amount = amount;
        i.content = content;
        i.created_at = now();
        integrals.add(i);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("amount", amount);
        m.put("created_at", i.created_at);
        return m;
    }

    /** A notice for userId: msg_type 1 system, 2 interaction, 3 fans. */
    public void notice(String userId, int msgType, String fromUserId, String title, String content, String dataId) {
        if (userId.equals(fromUserId)) return;
        Notice n = new Notice();
        n.id = nextId();
        n.user_id = userId;
        n.msg_type = msgType;
        n.from_user_id = fromUserId;
        n.title = title;
        n.content = content;
        n.data_id = dataId;
        n.created_at = now();
        notices.add(n);
    }

    /** A feed as the app's FollowItem reads it, seen by viewerId. */
    public Map<String, Object> feedItem(Feed f, String viewerId) {
        User a = users.get(f.user_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("user_id", f.user_id);
        m.put("nick_name", a.nick_name);
        m.put("head_url", a.head_url);
        m.put("label", "3000".equals(a.status) ? a.label : "");
        m.put("content", f.content);
        m.put("location", f.location);
        m.put("created_at", f.created_at);
        m.put("images", f.images);
        m.put("od_url", f.od_url);
        m.put("mp4_p720_url", f.od_url);
        m.put("cover_url", f.cover_url);
        m.put("width", f.width);
        m.put("height", f.height);
        int comments = 0;
        for (Comment c : this.comments) if (c.feed_id == f.id) comments++;
        m.put("comment_count", comments);
        m.put("like_count", count(likes, f.id + ":", true));
        m.put("share_count", f.share_count);
        m.put("liked", likes.contains(f.id + ":" + viewerId) ? 1 : 0);
        m.put("isFollowed", follows(viewerId, f.user_id) ? 1 : 0);
        return m;
    }

    /**
     * A page of feeds for the caller, newest first (highest id); with up=1 only feeds below the id in value (0: from
     * the top). max is the last id sent, the screens' load-more cursor; null for an empty page.
     */
    public Map<String, Object> feedPage(List<Feed> feeds, Backend.Req req, int size) {
        feeds.sort((x, y) -> y.id - x.id);
        int before = "1".equals(req.get("up")) && req.get("value").matches("[1-9]\\d*") ? Integer.parseInt(req.get("value")) : Integer.MAX_VALUE;
        List<Object> list = new ArrayList<>();
        String max = null;
        for (Feed f : feeds) {
            if (f.id >= before) continue;
            if (list.size() == size) break;
            list.add(feedItem(f, req.user.user_id));
            max = String.valueOf(f.id);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("max", max);
        return data;
    }

    /** A user row as ItUser, FansBean and the invite list read it. */
    public Map<String, Object> userRow(User u, String viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.user_id);
        m.put("head_url", u.head_url);
        m.put("nick_name", u.nick_name);
        m.put("label", u.label);
        m.put("status", u.status);
        m.put("isFollowed", follows(viewerId, u.user_id) ? 1 : 0);
        m.put("isFans", follows(u.user_id, viewerId) ? 1 : 0);
        return m;
    }
}
