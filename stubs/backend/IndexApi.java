// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Routes of the home tab: the recommended video feed and the feed of followed users.
 */
class IndexApi {
    static final int PAGE = 10;

    static void register(Backend b) {
        // Feeds with a video (the caller's own too), newest first; {up=1, value=<id>} continues after that feed,
        // the app sends value=0 (from the top) and shows one full page per feed.
        b.route("api/app/feed/recommend", req -> {
            State s = req.backend.state;
            List<State.Feed> list = new ArrayList<>();
            for (State.Feed f : s.feeds) if (f.od_url != null && !f.od_url.isEmpty()) list.add(f);
            return s.feedPage(list, req, Integer.MAX_VALUE);
        });
        // Feeds of the users the caller follows, newest first, PAGE at a time; max = the last id sent (the app's
        // load-more cursor). A caller who follows nobody also gets the verified users to follow in "user".
        b.route("api/app/feed/follow", req -> {
            State s = req.backend.state;
            String me = req.user.user_id;
            List<State.Feed> list = new ArrayList<>();
            for (State.Feed f : s.feeds) if (s.follows(me, f.user_id)) list.add(f);
            Map<String, Object> data = s.feedPage(list, req, PAGE);
            if (s.followCount(me) == 0) {
                List<Object> users = new ArrayList<>();
                for (State.User u : s.users.values()) {
                    if ("3000".equals(u.status) && !u.user_id.equals(me)) users.add(s.userRow(u, me));
                }
                data.put("user", users);
            }
            return data;
        });
    }
}
