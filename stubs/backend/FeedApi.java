// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of a feed's detail (comments, praises, likes, shares, reports, deletion) and of another user's home page.
 */
class FeedApi {
    static final int PAGE = 10;

    static void register(Backend b) {
        // feed_id; newest first, with the reply target's name and the caller's praise flag.
        b.route("api/app/feed/comment/list", req -> {
            State s = req.backend.state;
            State.Feed f = s.feed(req.get("feed_id"));
            List<Object> list = new ArrayList<>();
            for (int i = s.comments.size() - 1; i >= 0; i--) {
                State.Comment c = s.comments.get(i);
                if (c.feed_id != f.id) continue;
                State.User u = s.users.get(c.user_id);
                State.Comment target = comment(s, String.valueOf(c.target_comment_id));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("user_id", c.user_id);
                m.put("nick_name", u.nick_name);
                m.put("head_url", u.head_url);
                m.put("target_nick_name", target == null ? "" : s.users.get(target.user_id).nick_name);
                m.put("content", c.content);
                m.put("created_at", c.created_at);
                m.put("praised", s.praises.contains(c.id + ":" + req.user.user_id) ? 1 : 0);
                m.put("praise_count", s.count(s.praises, c.id + ":", true));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("item_count", list.size());
            data.put("list", list);
            return data;
        });
        // feed_id, content, target_comment_id (a reply); the feed's author gets an interaction notice.
        b.route("api/app/feed/comment/publish", req -> {
            State s = req.backend.state;
            State.Feed f = s.feed(req.get("feed_id"));
            if (req.get("content").trim().isEmpty()) throw new Backend.ApiError(0, "评论内容不能为空");
            State.Comment c = new State.Comment();
            if (!req.get("target_comment_id").isEmpty()) {
                State.Comment target = comment(s, req.get("target_comment_id"));
                if (target == null || target.feed_id != f.id) throw new Backend.ApiError(0, "评论不存在");
                c.target_comment_id = target.id;
            }
            c.id = s.nextId();
            c.feed_id = f.id;
            c.user_id = req.user.user_id;
            c.content = req.get("content");
            c.created_at = State.now();
            s.comments.add(c);
            s.notice(f.user_id, 2, req.user.user_id, req.user.nick_name + "评论了你的动态", c.content, String.valueOf(f.id));
            return null;
        });
        // comment_id, type=praise|cancel_praise; a praise notifies the comment's author.
        b.route("api/app/feed/comment/praise", req -> {
            State s = req.backend.state;
            State.Comment c = comment(s, req.get("comment_id"));
            if (c == null) throw new Backend.ApiError(0, "评论不存在");
            String key = c.id + ":" + req.user.user_id;
            if ("praise".equals(req.get("type"))) {
                if (s.praises.add(key)) {
                    s.notice(c.user_id, 2, req.user.user_id, req.user.nick_name + "赞了你的评论", c.content, String.valueOf(c.feed_id));
                }
            } else if ("cancel_praise".equals(req.get("type"))) {
                s.praises.remove(key);
            } else {
                throw new Backend.ApiError(0, "参数错误");
            }
            return null;
        });
        // feed_id, type=like|cancel_like; a like notifies the feed's author.
        b.route("api/app/feed/like", req -> {
            State s = req.backend.state;
            State.Feed f = s.feed(req.get("feed_id"));
            String key = f.id + ":" + req.user.user_id;
            if ("like".equals(req.get("type"))) {
                if (s.likes.add(key)) {
                    s.notice(f.user_id, 2, req.user.user_id, req.user.nick_name + "赞了你的动态", f.content, String.valueOf(f.id));
                }
            } else if ("cancel_like".equals(req.get("type"))) {
                s.likes.remove(key);
            } else {
                throw new Backend.ApiError(0, "参数错误");
            }
            return null;
        });
        // feed_id; counts one share.
        b.route("api/app/feed/share", req -> {
            State.Feed f = req.backend.state.feed(req.get("feed_id"));
            f.share_count++;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("share_count", f.share_count);
            return data;
        });
        // The report reasons: [{id, content}].
        b.route("api/app/feed/back/data/lists", req -> req.backend.state.seed.reasons);
        // object_id, reason, reason_id, reasonContent, type; kept in state.reports.
        b.route("api/app/feed/back/add", req -> {
            State s = req.backend.state;
            s.feed(req.get("object_id"));
            if (req.get("reasonContent").trim().isEmpty()) throw new Backend.ApiError(0, "举报原因不能为空");
            Map<String, String> report = new LinkedHashMap<>();
            for (String k : new String[]{"object_id", "reason", "reason_id", "reasonContent", "type"}) report.put(k, req.get(k));
            report.put("user_id", req.user.user_id);
            s.reports.add(report);
            return null;
        });
        // feed_id; only its author may delete it; its comments and likes go with it.
        b.route("api/app/feed/delete", req -> {
            State s = req.backend.state;
            State.Feed f = s.feed(req.get("feed_id"));
            if (!f.user_id.equals(req.user.user_id)) throw new Backend.ApiError(0, "只能删除自己的动态");
            s.feeds.remove(f);
            for (Iterator<State.Comment> it = s.comments.iterator(); it.hasNext(); ) {
                if (it.next().feed_id == f.id) it.remove();
            }
            s.likes.removeIf(k -> k.startsWith(f.id + ":"));
            return null;
        });
        // user_id; the profile as ItInfoBean reads it, age and star sign from the birth date.
        b.route("api/app/user/other/data", req -> {
            State s = req.backend.state;
            State.User u = s.user(req.get("user_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("head_url", u.head_url);
            m.put("nick_name", u.nick_name);
            m.put("label", "3000".equals(u.status) ? u.label : "");
            m.put("status", u.status);
            m.put("follow_count", s.followCount(u.user_id));
            m.put("fans_count", s.fansCount(u.user_id));
            m.put("sign", u.sign);
            m.put("city", u.city_name);
            m.put("ndustry", u.ndustry);
            m.put("age", "");
            m.put("signName", "");
            if (u.birth != null && u.birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
                String[] ymd = u.birth.split("\\D");
                int y = Integer.parseInt(ymd[0]), mon = Integer.parseInt(ymd[1]), d = Integer.parseInt(ymd[2]);
                Calendar now = Calendar.getInstance();
                int age = now.get(Calendar.YEAR) - y;
                if (now.get(Calendar.MONTH) + 1 < mon || now.get(Calendar.MONTH) + 1 == mon && now.get(Calendar.DAY_OF_MONTH) < d) age--;
                m.put("age", String.valueOf(age));
                m.put("signName", starSign(mon, d));
            }
            m.put("is_follow", s.follows(req.user.user_id, u.user_id) ? 1 : 0);
            return m;
        });
        // user_id, up, value: that user's feeds newest first; {up=1, value=<value>} gives the next page.
        b.route("api/app/user/other/feed", req -> {
            State s = req.backend.state;
            State.User u = s.user(req.get("user_id"));
            List<State.Feed> his = new ArrayList<>();
            for (State.Feed f : s.feeds) if (u.user_id.equals(f.user_id)) his.add(f);
            Map<String, Object> data = s.feedPage(his, req, PAGE);
            data.put("value", data.get("max"));
            return data;
        });
    }

    static State.Comment comment(State s, String id) {
        for (State.Comment c : s.comments) if (String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    /** The star sign of a birthday, e.g. 5-1 → 金牛座. */
    static String starSign(int month, int day) {
        int[] firstDayOfSecondSign = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int i = day < firstDayOfSecondSign[month - 1] ? month - 1 : month;
        return "摩羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手摩羯".substring(i * 2, i * 2 + 2) + "座";
    }
}
