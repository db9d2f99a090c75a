// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's notices: msg_type 1 system, 2 interaction, 3 fans. msg/new gives the unread ones per type with their
 * counts; msg/all gives every notice of a type and marks them read.
 */
class MsgApi {

    static void register(Backend b) {
        b.route("api/app/msg/new", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String[] names = {"system", "interaction", "fans"};
            for (int type = 1; type <= 3; type++) {
                List<Map<String, Object>> unread = list(req, type, true);
                data.put(names[type - 1], unread);
                data.put(names[type - 1] + "_count", unread.size());
            }
            return data;
        });
        // msg_type, already_read ("1": mark them read), action, data_id
        b.route("api/app/msg/all", req -> {
            int type;
            try {
                type = Integer.parseInt(req.get("msg_type"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError(0, "参数错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list(req, type, false));
            if ("1".equals(req.get("already_read"))) {
                for (State.Notice n : req.backend.state.notices) {
                    if (n.user_id.equals(req.user.user_id) && n.msg_type == type) n.read = true;
                }
            }
            return data;
        });
    }

    /** The caller's notices of one type, newest first, as MessageBean rows (sender's id, avatar and name). */
    static List<Map<String, Object>> list(Backend.Req req, int type, boolean unreadOnly) {
        State s = req.backend.state;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = s.notices.size() - 1; i >= 0; i--) {
            State.Notice n = s.notices.get(i);
            if (!n.user_id.equals(req.user.user_id) || n.msg_type != type || (unreadOnly && n.read)) continue;
            State.User from = n.from_user_id == null ? null : s.users.get(n.from_user_id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("title", n.title);
            m.put("content", n.content);
            m.put("created_at", n.created_at);
            m.put("data_id", n.data_id);
            m.put("user_id", from == null ? "" : from.user_id);
            m.put("head_url", from == null ? "" : from.head_url);
            m.put("nick_name", from == null ? "" : from.nick_name);
            rows.add(m);
        }
        return rows;
    }
}
