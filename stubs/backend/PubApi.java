// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Publishing: a new feed (text, uploaded images or a VOD video id) and temporary credentials for the VOD
 * stand-in's uploads.
 */
class PubApi {

    static final String PUB_REWARD = "发布动态奖励";

    static void register(Backend b) {
        // content, location, longitude, latitude, videoId, images (comma-joined URLs); answers {integral: [...]},
        // the day's first post earns 10 points.
        b.route("api/app/feed", req -> {
            State s = req.backend.state;
            String videoId = req.get("videoId");
            List<String> images = new ArrayList<>();
            for (String url : req.get("images").split(",")) if (!url.isEmpty()) images.add(url);
            if (req.get("content").trim().isEmpty() && images.isEmpty() && videoId.isEmpty()) {
                throw new Backend.ApiError(0, "发布内容不能为空");
            }
            State.Feed f = new State.Feed();
            if (!videoId.isEmpty()) {
                byte[] clip = req.backend.file("/vod/" + videoId + ".mp4");
                if (clip == null) throw new Backend.ApiError(0, "视频不存在");
                f.od_url = req.backend.url() + "vod/" + videoId + ".mp4";
                f.cover_url = req.backend.url() + "vod/" + videoId + ".jpg";
                int[] size = videoSize(clip);
                f.width = size[0];
                f.height = size[1];
            }
            f.id = s.nextId();
            f.user_id = req.user.user_id;
            f.content = req.get("content");
            f.location = req.get("location");
            f.longitude = req.get("longitude");
            f.latitude = req.get("latitude");
            f.images = images;
            f.created_at = State.now();
            s.feeds.add(f);
            List<Map<String, Object>> integral = new ArrayList<>();
            boolean rewarded = false;
            for (State.Integral i : s.integrals) {
                rewarded |= i.user_id.equals(f.user_id) && PUB_REWARD.equals(i.content) && i.created_at.startsWith(State.today());
            }
            if (!rewarded) integral.add(s.addIntegral(f.user_id, 10, PUB_REWARD));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("integral", integral);
            return data;
        });
        // Temporary credentials; the security token is what the VOD stand-in's PUTs must carry.
        b.route("api/app/feed/video/sts", req -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            req.backend.state.vodTokens.add(token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            data.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            data.put("securityToken", token);
            data.put("expiration", Instant.now().plusSeconds(3600).toString());
            data.put("assumedRoleId", String.valueOf(100000 + req.backend.state.random.nextInt(900000)));
            return data;
        });
    }

    /** Width and height of an mp4's first video track (its tkhd box; swapped when the matrix turns it by 90°), else 0. */
    static int[] videoSize(byte[] mp4) {
        for (int i = 4; i + 4 <= mp4.length; i++) {
            if (mp4[i] != 't' || mp4[i + 1] != 'k' || mp4[i + 2] != 'h' || mp4[i + 3] != 'd') continue;
            int end = i - 4 + ByteBuffer.wrap(mp4, i - 4, 4).getInt();
            if (end > mp4.length || end - i < 84) continue;
            ByteBuffer box = ByteBuffer.wrap(mp4);
            int w = box.getInt(end - 8) >>> 16, h = box.getInt(end - 4) >>> 16;
            if (w == 0 || h == 0) continue;
            return box.getInt(end - 44) == 0 ? new int[]{h, w} : new int[]{w, h};
        }
        return new int[]{0, 0};
    }
}
