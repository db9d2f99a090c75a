// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mine tab and profile: my profile summary, daily sign-in, editing the profile, changing the phone
 * number, and the country and city lists of the city picker.
 */
class ProfileApi {
    static final int SIGN_POINTS = 5;
    static final int PERFECT_POINTS = 10;

    static void register(Backend b) {
        b.route("api/app/user/my/user", req -> {
            State s = req.backend.state;
            State.User u = req.user;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", u.status);
            m.put("auth_status", u.auth_status);
            m.put("head_url", u.head_url);
            m.put("nick_name", u.nick_name);
            m.put("sign", u.sign);
            m.put("label", u.label);
            // 0: not signed in today.
            m.put("integralStatus", State.today().equals(u.last_sign_day) ? 1 : 0);
            m.put("integral", s.points(u.user_id));
            m.put("follow_count", s.followCount(u.user_id));
            m.put("fans_count", s.fansCount(u.user_id));
            m.put("gender", u.gender);
            m.put("birth", u.birth);
            m.put("ndustry", u.ndustry);
            m.put("email", u.email);
            m.put("mobile_phone", u.mobile_phone);
            m.put("city_id", u.city_id);
            m.put("city_name", u.city_name);
            m.put("cityIds", u.cityIds);
            return m;
        });
        // Once a day; the answer is the list of points records it gave.
        b.route("api/app/user/sign/in", req -> {
            State.User u = req.user;
            if (State.today().equals(u.last_sign_day)) throw new Backend.ApiError(0, "今日已签到");
            u.last_sign_day = State.today();
            List<Object> list = new ArrayList<>();
            list.add(req.backend.state.addIntegral(u.user_id, SIGN_POINTS, "每日签到"));
            return list;
        });
        // Stores each field given; the update that first makes the profile complete earns points (data.integral).
        b.route("api/app/user/perfect/information", req -> {
            State s = req.backend.state;
            State.User u = req.user;
            boolean wasComplete = complete(u);
            // Unknown city ids refuse the whole update, before anything is stored.
            String cityName = req.get("city_id").isEmpty() ? null : cityName(s, req.get("city_id"));
            List<Map<String, String>> cities = new ArrayList<>();
            for (String id : req.get("cityIds").split(",")) {
                if (id.isEmpty()) continue;
                Map<String, String> c = new LinkedHashMap<>();
                c.put("id", id);
                c.put("name", cityName(s, id));
                cities.add(c);
            }
            if (cityName != null) {
                u.city_id = req.get("city_id");
                u.city_name = cityName;
            }
            if (!cities.isEmpty()) u.cityIds = cities;
            if (req.params.containsKey("head_url")) u.head_url = req.get("head_url");
            if (req.params.containsKey("nick_name")) u.nick_name = req.get("nick_name");
            if (req.params.containsKey("gender")) u.gender = req.get("gender");
            if (req.params.containsKey("ndustry")) u.ndustry = req.get("ndustry");
            if (req.params.containsKey("sign")) u.sign = req.get("sign");
            if (req.params.containsKey("birth")) u.birth = req.get("birth");
            if (req.params.containsKey("email")) u.email = req.get("email");
            List<Object> integral = new ArrayList<>();
            if (!wasComplete && complete(u)) integral.add(s.addIntegral(u.user_id, PERFECT_POINTS, "完善个人资料"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("integral", integral);
            return data;
        });
        // The code must be the one last sent to the new number.
        b.route("api/app/user/change-mobile", req -> {
            State s = req.backend.state;
            State.User u = req.user;
            String mobile = req.get("new_mobile");
            if (!req.get("old_mobile").equals(u.mobile_phone)) throw new Backend.ApiError(0, "原手机号不正确");
            if (req.get("code").isEmpty() || !req.get("code").equals(s.sms.get(mobile))) throw new Backend.ApiError(0, "验证码错误");
            for (State.User other : s.users.values()) {
                if (mobile.equals(other.mobile_phone) && other != u) throw new Backend.ApiError(0, "该手机号已被使用");
            }
            s.sms.remove(mobile);
            u.mobile_phone = mobile;
            return null;
        });
        // Served from BASE_URL_COUNTRY without a user (HttpUtil2 signs with no _userId).
        b.openRoute("api/flight/app/region/country", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : req.backend.state.seed.countries) list.add(area(c));
            return list;
        });
        b.openRoute("api/flight/app/region/city", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : req.backend.state.seed.cities) {
                if (req.get("country_id").equals(c.get("country_id"))) list.add(area(c));
            }
            return list;
        });
    }

    /** The fields of the edit-profile form all filled. */
    static boolean complete(State.User u) {
        for (String v : new String[]{u.head_url, u.nick_name, u.gender, u.birth, u.ndustry, u.city_id, u.sign}) {
            if (v == null || v.isEmpty()) return false;
        }
        return true;
    }

    static String cityName(State s, String id) throws Backend.ApiError {
        for (Map<String, Object> c : s.seed.cities) if (id.equals(c.get("id"))) return (String) c.get("name");
        throw new Backend.ApiError(0, "城市不存在");
    }

    static Map<String, Object> area(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id"));
        m.put("name", c.get("name"));
        return m;
    }
}
