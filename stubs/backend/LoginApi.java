// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in: SMS codes (kept in the SMS outbox and printed), phone login, and WeChat login with phone binding.
 */
class LoginApi {
    /** Answer code when a third-party account has no phone bound yet. */
    static final String NEED_MOBILE = "1002";
    private static final String FIRST_LOGIN = "首次登录奖励";

    static void register(Backend b) {
        b.openRoute("api/app/login/code", req -> {
            String mobile = req.get("mobile");
            if (!mobile.matches("1[3-9]\\d{9}")) throw new Backend.ApiError(0, "请输入正确的手机号");
            String code = String.format("%06d", req.backend.state.random.nextInt(1000000));
            req.backend.state.sms.put(mobile, code);
            System.out.println("[SMS] " + mobile + ": 验证码 " + code);
            return null;
        });
        b.openRoute("api/app/login", req -> {
            checkCode(req, req.get("mobile"));
            return login(req.backend.state, userByMobile(req.backend.state, req.get("mobile")));
        });
        b.openRoute("api/app/login/third", req -> {
            State s = req.backend.state;
            String thirdId = req.get("third_id");
            if (thirdId.isEmpty()) throw new Backend.ApiError(0, "授权信息缺失");
            if (req.params.containsKey("mobile")) {
                checkCode(req, req.get("mobile"));
                int known = s.users.size();
                State.User u = userByMobile(s, req.get("mobile"));
                u.wx_uid = thirdId;
                if (u.head_url == null || u.head_url.isEmpty()) u.head_url = req.get("head_url");
                if (s.users.size() > known && !req.get("nick_name").isEmpty()) u.nick_name = req.get("nick_name");
                return login(s, u);
            }
            for (State.User u : s.users.values()) {
                if (thirdId.equals(u.wx_uid)) return login(s, u);
            }
            throw new Backend.ApiError(NEED_MOBILE, "请绑定手机号");
        });
    }

    /** The code sent to this number; it is used up by a successful check. */
    private static void checkCode(Backend.Req req, String mobile) throws Backend.ApiError {
        String sent = req.backend.state.sms.get(mobile);
        if (sent == null || !sent.equals(req.get("code"))) throw new Backend.ApiError(0, "验证码错误或已过期");
        req.backend.state.sms.remove(mobile);
    }

    /** The user with this number, or null for a first login. */
    private static State.User userByMobile(State s, String mobile) {
        for (State.User u : s.users.values()) {
            if (mobile.equals(u.mobile_phone)) return u;
        }
        State.User u = new State.User();
        u.user_id = String.valueOf(10001 + s.users.size());
        u.mobile_phone = mobile;
        u.nick_name = "用户" + mobile.substring(7);
        u.head_url = "";
        s.users.put(u.user_id, u);
        return u;
    }

    /** The login answer: the user, a new secret and, on the first login, its reward. */
    private static Map<String, Object> login(State s, State.User u) {
        List<Map<String, Object>> integral = new ArrayList<>();
        boolean first = !s.seed.users.contains(u);
        for (State.Integral i : s.integrals) {
            if (i.user_id.equals(u.user_id) && FIRST_LOGIN.equals(i.content)) first = false;
        }
        if (first) {
            integral.add(s.addIntegral(u.user_id, 20, FIRST_LOGIN));
            s.notice(u.user_id, 1, "", "欢迎加入", "完成认证即可发布动态", "");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", u.user_id);
        user.put("nick_name", u.nick_name);
        user.put("head_url", u.head_url);
        user.put("mobile_phone", u.mobile_phone);
        user.put("status", u.status);
        user.put("auth_status", u.auth_status);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user", user);
        answer.put("scret", s.newSecret(u));
        answer.put("integral", integral);
        return answer;
    }
}
