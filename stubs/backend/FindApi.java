// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Discover tab: the activity banners and the link of the activity list page.
 */
class FindApi {

    static void register(Backend b) {
        // BannerResult: data.activity_h5 (list page) and data.list of {img, activity_detail_h5, slider_h5}.
        b.route("api/app/activity/slider", req -> {
            State s = req.backend.state;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("activity_h5", s.seed.activity_h5);
            data.put("list", s.seed.banners);
            return data;
        });
    }
}
