// Part of the stand-in for the app's backend server (see Backend).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Identity verification and invitations. A verified user (status "3000") owns 20 invitation codes of 6 digits:
 * the first 4 digits of his invite_code followed by 00..19. The stand-in's reviewer approves every submission
 * at once: status "3000", auth_status "2001" (the value the app stores from the approval header), and the
 * next response to that user carries HTTP-USER-AuthorizationSTS: 2001.
 */
class AuthApi {
    private static final String[] AUTH_KEYS = {"real_name", "gender", "birthday", "eid_name", "eid_num", "img_front", "label"};

    static void register(Backend b) {
        b.route("api/app/label/lists", req -> req.backend.state.seed.labels);

        // The seven AUTH_KEYS; stored as pending ("1000"), then approved.
        b.route("api/app/user/auth/modify", req -> {
            State s = req.backend.state;
            State.User u = req.user;
            Map<String, String> auth = new LinkedHashMap<>();
            for (String key : AUTH_KEYS) {
                if (req.get(key).isEmpty()) throw new Backend.ApiError("0", "请完善认证信息");
                auth.put(key, req.get(key));
            }
            u.auth = auth;
            u.auth_status = "1000";
            // the reviewer
            u.status = "3000";
            u.auth_status = "2001";
            u.label = auth.get("label");
            u.gender = auth.get("gender");
            u.birth = auth.get("birthday");
            codes(s, u);
            u.pendingAuthHeader = "2001";
            s.notice(u.user_id, 1, "0", "认证审核通过", "恭喜您通过身份认证，获赠20个邀请码，快去邀请好友吧", "");
            return null;
        });

        // code: an unused code of another verified user; else code "1001".
        b.route("api/app/user/invite/add", req -> {
            State s = req.backend.state;
            String code = req.get("code");
            if (!"2000".equals(req.user.status)) throw new Backend.ApiError("0", "无需重复填写邀请码");
            State.User inviter = owner(s, code);
            if (inviter == null || inviter == req.user || s.usedCodes.contains(code)) {
                throw new Backend.ApiError("1001", "邀请码有误");
            }
            s.usedCodes.add(code);
            req.user.status = "2001";
            req.user.invited_by = inviter.user_id;
            s.addIntegral(inviter.user_id, 100, "邀请好友奖励");
            return null;
        });

        // {code: the first unused code (the base code when all are used), count: users invited}.
        b.route("api/app/user/my/invite", req -> {
            State s = req.backend.state;
            if (!"3000".equals(req.user.status)) throw new Backend.ApiError(0, "认证通过后才能获得邀请码");
            String code = req.user.invite_code;
            for (String c : codes(s, req.user)) {
                if (!s.usedCodes.contains(c)) {
                    code = c;
                    break;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", code);
            data.put("count", invited(s, req.user).size());
            return data;
        });

        b.route("api/app/user/my/invite/lists", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User u : invited(req.backend.state, req.user)) list.add(req.backend.state.userRow(u, req.user.user_id));
            return list;
        });
    }

    /** The user's 20 codes; a user without invite_code gets one with a 4-digit prefix no one else has. */
    static List<String> codes(State s, State.User u) {
        while (u.invite_code == null) {
            String prefix = String.valueOf(1000 + s.random.nextInt(9000));
            boolean taken = false;
            for (State.User o : s.users.values()) taken |= o.invite_code != null && o.invite_code.startsWith(prefix);
            if (!taken) u.invite_code = prefix + "00";
        }
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < 20; i++) codes.add(u.invite_code.substring(0, 4) + String.format("%02d", i));
        return codes;
    }

    /** The verified user owning this code, or null. */
    static State.User owner(State s, String code) {
        if (!code.matches("\\d{6}")) return null;
        for (State.User u : s.users.values()) {
            if ("3000".equals(u.status) && u.invite_code != null && codes(s, u).contains(code)) return u;
        }
        return null;
    }

    static List<State.User> invited(State s, State.User inviter) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : s.users.values()) if (inviter.user_id.equals(u.invited_by)) list.add(u);
        return list;
    }
}
