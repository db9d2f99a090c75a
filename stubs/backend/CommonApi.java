// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes several screens share: following a user and asking for upload URLs.
 */
class CommonApi {

    static void register(Backend b) {
        // action=follow|unfollow, target_user_id; a new follower gets the target a fan notice.
        b.route("api/app/user/relation/follow", req -> {
            State s = req.backend.state;
            State.User target = s.user(req.get("target_user_id"));
            if (target.user_id.equals(req.user.user_id)) throw new Backend.ApiError(0, "不能关注自己");
            String key = req.user.user_id + ">" + target.user_id;
            if ("follow".equals(req.get("action"))) {
                if (s.follows.add(key)) {
                    s.notice(target.user_id, 3, req.user.user_id, req.user.nick_name + "关注了你", "", req.user.user_id);
                }
            } else if ("unfollow".equals(req.get("action"))) {
                s.follows.remove(key);
            } else {
                throw new Backend.ApiError(0, "参数错误");
            }
            return null;
        });
        // suffix: comma-joined file extensions; one signed PUT URL per file, and the host the app puts before /upload/...
        b.route("api/app/upload", req -> {
            List<String> urls = new ArrayList<>();
            for (String suffix : req.get("suffix").split(",")) {
                if (!suffix.isEmpty()) urls.add(req.backend.state.uploadUrl(suffix));
            }
            if (urls.isEmpty()) throw new Backend.ApiError(0, "请选择文件");
            Map<String, Object> data = new HashMap<>();
            data.put("url", urls);
            String base = req.backend.url();
            data.put("prefix", base.substring(0, base.length() - 1));
            return data;
        });
    }
}
