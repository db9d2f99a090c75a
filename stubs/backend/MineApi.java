// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mine screens: my posts and the posts I liked, the users I follow, my fans and my points history.
 */
class MineApi {
    static final int PAGE = 10;

    static void register(Backend b) {
        // {up=1, value=<max of the last page>} for the next page; nothing for the first.
        b.route("api/app/user/my/feed", req -> feedPage(req, false));
        b.route("api/app/user/my/like/feed", req -> feedPage(req, true));
        b.route("api/app/user/follow/lists", req -> {
            State s = req.backend.state;
            List<Object> list = new ArrayList<>();
            for (State.User u : s.users.values()) {
                if (s.follows(req.user.user_id, u.user_id)) list.add(s.userRow(u, req.user.user_id));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        // newList: fans with an unread fan notice (they followed since the notices were last read); list: all fans.
        b.route("api/app/user/fans/lists", req -> {
            State s = req.backend.state;
            String me = req.user.user_id;
            List<Object> list = new ArrayList<>(), newList = new ArrayList<>();
            for (State.User u : s.users.values()) {
                if (!s.follows(u.user_id, me)) continue;
                list.add(s.userRow(u, me));
                for (State.Notice n : s.notices) {
                    if (n.msg_type == 3 && !n.read && me.equals(n.user_id) && u.user_id.equals(n.from_user_id)) {
                        newList.add(s.userRow(u, me));
                        break;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("newList", newList);
            data.put("list", list);
            return data;
        });
        b.route("api/app/user/integral/lists", req -> {
            List<Object> list = new ArrayList<>();
            List<State.Integral> all = req.backend.state.integrals;
            for (int i = all.size() - 1; i >= 0; i--) {
                State.Integral it = all.get(i);
                if (!it.user_id.equals(req.user.user_id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", it.content);
                m.put("amount", it.amount);
                m.put("created_at", it.created_at);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
    }

    /** The caller's feeds, or the feeds the caller liked, a page at a time. */
    static Object feedPage(Backend.Req req, boolean liked) {
        State s = req.backend.state;
        String me = req.user.user_id;
        List<State.Feed> mine = new ArrayList<>();
        for (State.Feed f : s.feeds) {
            if (liked ? s.likes.contains(f.id + ":" + me) : me.equals(f.user_id)) mine.add(f);
        }
        return s.feedPage(mine, req, PAGE);
    }
}
