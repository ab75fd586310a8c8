/*
 * Stand-in for the game's own server (page links, mail, chat, rank, survey and word lists), which can't be
 * reached here: it answers each request with what it was given for that key earlier, and keeps submitted rank rows.
 */
package gameserver.web;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameServer {
    private static final GameServer instance = new GameServer();
    private final HashMap<String, String> values = new HashMap<>();
    private final List<String> rank = new ArrayList<>();

    public static GameServer getInstance() {
        return instance;
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** Keeps the row and answers with all rows kept so far, as a JSON array. */
    public synchronized String submitRank(String row) {
        rank.add(row);
        return new JSONArray(rank).toString();
    }

    public synchronized void clear() {
        values.clear();
        rank.clear();
    }
}
