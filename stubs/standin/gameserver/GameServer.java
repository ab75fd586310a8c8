/*
 * Stand-in for the game's server (cash rewards, wallet, invites, PvP, CD keys, integral, configs, app update): in
 * process, it keeps what it was told and answers each request from that state. Logins go through the accounts that
 * the sign-in stand-in keeps. Every answer is a JSON object with "code" (0 = done) and "msg", but the app update's:
 * the latest version it was given ({} when there is none).
 */
package standin.gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.signin.SignInServer;

public class GameServer {
    public static final int OK = 0;
    public static final int NOT_LOGGED_IN = 1;
    public static final int NOT_BOUND = 2;
    public static final int NOT_ENOUGH = 3;
    public static final int UNKNOWN = 4;
    public static final int USED = 5;

    private static final GameServer instance = new GameServer();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> configs = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, String> keyUsers = new HashMap<>();
    private final Map<Integer, Set<String>> groups = new HashMap<>();
    private final List<String> gameSystemLog = new ArrayList<>();
    private final List<String> rankRows = new ArrayList<>();
    private JSONObject update = new JSONObject();

    private static class User {
        final String account;
        int coins;
        int piggy;
        String wx;
        String alipay;
        String inviteWx;
        String pvpWx;
        String invitedBy;
        int shares;
        int visits;
        int adViews;
        int passes;
        int pvpAds;
        final List<JSONObject> withdrawals = new ArrayList<>();
        final List<JSONObject> inviteDraws = new ArrayList<>();
        final List<String> invitees = new ArrayList<>();
        final List<JSONObject> pvpGames = new ArrayList<>();
        final List<JSONObject> tickets = new ArrayList<>();
        final List<JSONObject> pvpDraws = new ArrayList<>();
        final JSONArray integral = new JSONArray();
        final JSONArray balance = new JSONArray();

        User(String account) {
            this.account = account;
        }

        String inviteCode() {
            return Integer.toString(account.hashCode() & 0x7fffffff, 36);
        }
    }

    public static GameServer getInstance() {
        return instance;
    }

    public synchronized void putConfig(String name, String value) {
        configs.put(name, value);
    }

    public synchronized String config(String name) {
        return configs.get(name);
    }

    /** A page's value: what it was given for that key earlier, or "". */
    public synchronized String get(String name) {
        String value = configs.get(name);
        return value == null ? "" : value;
    }

    /** Keeps the row and answers with all rows kept so far, as a JSON array. */
    public synchronized String submitRank(String row) {
        rankRows.add(row);
        return new org.json.JSONArray(rankRows).toString();
    }

    /** Holds the latest version of the app: its update type is 1 forced, 2 optional. */
    public synchronized void putUpdate(int versionCode, String versionName, int type, String desc, String url) {
        update = new JSONObject(Map.of("versionCode", versionCode, "versionName", versionName, "type", type,
                "desc", desc, "url", url));
    }

    public synchronized void clearUpdate() {
        update = new JSONObject();
    }

    public synchronized JSONObject update() {
        return update;
    }

    public synchronized void issueKey(String key, String reward) {
        keys.put(key, reward);
    }

    public synchronized boolean hasKeys() {
        return !keys.isEmpty();
    }

    public synchronized List<String> gameSystemLog() {
        return new ArrayList<>(gameSystemLog);
    }

    public synchronized void gameSystem(String url, Object... fields) {
        gameSystemLog.add(url + " " + Arrays.toString(fields));
    }

    private User user(String account) {
        if (!SignInServer.getInstance().isRegistered(account)) {
            return null;
        }
        User u = users.get(account);
        if (u == null) {
            u = new User(account);
            users.put(account, u);
        }
        return u;
    }

    private static JSONObject answer(int code, Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code).put("msg", message(code));
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static JSONObject put(JSONObject o, String name, Object value) {
        try {
            return o.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String message(int code) {
        switch (code) {
            case OK:
                return "ok";
            case NOT_LOGGED_IN:
                return "not logged in";
            case NOT_BOUND:
                return "account not bound";
            case NOT_ENOUGH:
                return "balance too low";
            case UNKNOWN:
                return "unknown";
            default:
                return "already used";
        }
    }

    private static JSONArray page(List<?> list, int page, int pageSize) {
        JSONArray a = new JSONArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < list.size() && i < from + pageSize; i++) {
            a.put(list.get(i));
        }
        return a;
    }

    private JSONObject wallet(User u) {
        return answer(OK, "coins", u.coins, "piggy", u.piggy, "wx", u.wx != null, "alipay", u.alipay != null,
                "withdrawals", new JSONArray(u.withdrawals));
    }

    // net cash

    public synchronized JSONObject login(String account) {
        User u = user(account);
        return u == null ? answer(NOT_LOGGED_IN) : wallet(u);
    }

    public synchronized JSONObject wxLogin(String account, String openId) {
        for (User u : users.values()) {
            if (openId.equals(u.wx)) {
                return put(wallet(u), "account", u.account);
            }
        }
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.wx = openId;
        return put(wallet(u), "account", u.account);
    }

    public synchronized JSONObject awardCoins(String account, int coins) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.coins += coins;
        return answer(OK, "coins", u.coins);
    }

    public synchronized JSONObject quickAward(String account, int pointId, String productInfo, int amount) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.piggy += amount;
        return answer(OK, "pointId", pointId, "product", productInfo, "piggy", u.piggy);
    }

    public synchronized JSONObject collectPiggy(String account) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.coins += u.piggy;
        u.piggy = 0;
        return answer(OK, "coins", u.coins, "piggy", 0);
    }

    public synchronized JSONObject wallet(String account) {
        User u = user(account);
        return u == null ? answer(NOT_LOGGED_IN) : wallet(u);
    }

    public synchronized JSONObject bindWX(String account, String openId) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.wx = openId;
        return answer(OK, "wx", openId);
    }

    public synchronized JSONObject bindAlipay(String account, String token) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.alipay = token;
        return answer(OK, "alipay", true);
    }

    /** A withdrawal needs a WeChat or Alipay binding and enough coins. */
    public synchronized JSONObject withdraw(String account, String scene, int money) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        if (u.wx == null && u.alipay == null) {
            return answer(NOT_BOUND);
        }
        if (money <= 0 || money > u.coins) {
            return answer(NOT_ENOUGH, "coins", u.coins);
        }
        u.coins -= money;
        JSONObject record = answer(OK, "scene", scene, "money", money, "to", u.wx != null ? "wx" : "alipay");
        u.withdrawals.add(record);
        return answer(OK, "coins", u.coins, "withdrawal", record);
    }

    public synchronized JSONObject records(String account, String scene) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        JSONArray a = new JSONArray();
        for (JSONObject w : u.withdrawals) {
            if (scene == null || scene.isEmpty() || scene.equals(w.optString("scene"))) {
                a.put(w);
            }
        }
        return answer(OK, "records", a);
    }

    // invites

    public synchronized JSONObject inviteInfo(String account) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        return answer(OK, "inviteCode", u.inviteCode(), "shares", u.shares, "visits", u.visits, "ads", u.adViews,
                "passes", u.passes, "invitees", u.invitees.size(), "wx", u.inviteWx != null, "invitedBy", u.invitedBy);
    }

    public synchronized JSONObject inviteReport(String account, String what, int amount) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        if (what.equals("share")) {
            u.shares += amount;
        } else if (what.equals("visit")) {
            u.visits += amount;
        } else if (what.equals("ad")) {
            u.adViews += amount;
        } else {
            u.passes = Math.max(u.passes, amount);
        }
        return inviteInfo(account);
    }

    public synchronized JSONObject inviteBindWX(String account, String name, String nickName, String inviteCode) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.inviteWx = name;
        if (u.invitedBy == null && inviteCode != null) {
            for (User inviter : users.values()) {
                if (inviter != u && inviter.inviteCode().equals(inviteCode)) {
                    u.invitedBy = inviteCode;
                    inviter.invitees.add(nickName);
                }
            }
        }
        return inviteInfo(account);
    }

    public synchronized JSONObject inviteRank() {
        List<User> list = new ArrayList<>(users.values());
        list.sort((a, b) -> b.invitees.size() - a.invitees.size());
        JSONArray a = new JSONArray();
        for (User u : list) {
            a.put(answer(OK, "inviteCode", u.inviteCode(), "invitees", u.invitees.size()));
        }
        return answer(OK, "rank", a);
    }

    public synchronized JSONObject inviteWithdraw(String account, int money, float vip) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        if (u.inviteWx == null) {
            return answer(NOT_BOUND);
        }
        if (money <= 0 || money > u.coins) {
            return answer(NOT_ENOUGH, "coins", u.coins);
        }
        u.coins -= money;
        JSONObject record = answer(OK, "money", money, "vip", (double) vip);
        u.inviteDraws.add(record);
        return answer(OK, "coins", u.coins, "withdrawal", record);
    }

    public synchronized JSONObject invitees(String account, int page, int pageSize) {
        User u = user(account);
        return u == null ? answer(NOT_LOGGED_IN) : answer(OK, "list", page(u.invitees, page, pageSize), "total", u.invitees.size());
    }

    public synchronized JSONObject inviteDraws(String account, int page, int pageSize) {
        User u = user(account);
        return u == null ? answer(NOT_LOGGED_IN) : answer(OK, "list", page(u.inviteDraws, page, pageSize), "total", u.inviteDraws.size());
    }

    public synchronized JSONObject joinGroup(String account, int group, String inviteCode) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        Set<String> members = groups.get(group);
        if (members == null) {
            members = new HashSet<>();
            groups.put(group, members);
        }
        members.add(account);
        return answer(OK, "group", group, "members", members.size(), "inviteCode", inviteCode);
    }

    // PvP

    public synchronized JSONObject pvpInfo(String account) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        return answer(OK, "games", u.pvpGames.size(), "tickets", new JSONArray(u.tickets), "ads", u.pvpAds,
                "wx", u.pvpWx != null, "draws", u.pvpDraws.size());
    }

    public synchronized JSONObject pvpBindWX(String account, String openId) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.pvpWx = openId;
        return pvpInfo(account);
    }

    public synchronized JSONObject pvpAd(String account, int type) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.pvpAds++;
        return answer(OK, "type", type, "ads", u.pvpAds);
    }

    public synchronized JSONObject pvpStart(String account, String scene) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        JSONObject game = answer(OK, "gameId", u.pvpGames.size() + 1, "scene", scene);
        u.pvpGames.add(game);
        return game;
    }

    public synchronized JSONObject pvpTicket(String account, int type, int money) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.tickets.add(answer(OK, "type", type, "money", money));
        return pvpInfo(account);
    }

    public synchronized JSONObject pvpAward(String account, String award) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        JSONObject draw = answer(OK, "drawId", u.account + "-" + (u.pvpDraws.size() + 1), "award", award, "state", "open");
        u.pvpDraws.add(draw);
        return draw;
    }

    public synchronized JSONObject pvpWithdraw(String account, String drawId) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        if (u.pvpWx == null) {
            return answer(NOT_BOUND);
        }
        for (JSONObject draw : u.pvpDraws) {
            if (draw.optString("drawId").equals(drawId)) {
                if (!draw.optString("state").equals("open")) {
                    return answer(USED);
                }
                return answer(OK, "draw", put(draw, "state", "paid"));
            }
        }
        return answer(UNKNOWN);
    }

    public synchronized JSONObject pvpDraws(String account, int page, int pageSize) {
        User u = user(account);
        return u == null ? answer(NOT_LOGGED_IN) : answer(OK, "list", page(u.pvpDraws, page, pageSize), "total", u.pvpDraws.size());
    }

    // CD keys

    public synchronized JSONObject useKey(String account, String key) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        if (!keys.containsKey(key)) {
            return answer(UNKNOWN);
        }
        if (keyUsers.containsKey(key)) {
            return answer(USED);
        }
        keyUsers.put(key, account);
        return answer(OK, "key", key, "reward", keys.get(key));
    }

    public synchronized JSONObject usedKeys(String account) {
        JSONArray a = new JSONArray();
        for (Map.Entry<String, String> e : keyUsers.entrySet()) {
            if (e.getValue().equals(account)) {
                a.put(answer(OK, "key", e.getKey(), "reward", keys.get(e.getKey())));
            }
        }
        return answer(user(account) == null ? NOT_LOGGED_IN : OK, "keys", a);
    }

    public synchronized String alipayName(String account) {
        User u = user(account);
        return u == null || u.alipay == null ? "" : u.alipay;
    }

    // integral and balance

    public synchronized JSONObject reportIntegral(String account, String tag) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.integral.put(tag);
        return integral(account);
    }

    public synchronized JSONObject reportBalance(String account, int money, int flag) {
        User u = user(account);
        if (u == null) {
            return answer(NOT_LOGGED_IN);
        }
        u.balance.put(answer(OK, "money", money, "flag", flag));
        return integral(account);
    }

    public synchronized JSONObject integral(String account) {
        User u = user(account);
        return u == null ? answer(NOT_LOGGED_IN) : answer(OK, "integral", u.integral, "balance", u.balance);
    }
}
