/*
 * Unlike Umeng's game agent, which uploads payments, items and level progress, this stub sends
 * nothing and only appends each call to the public records list, timing levels in memory.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Umeng game analytics agent: keeps what it is given (pays, items, levels with their durations). */
public class UMGameAgent {
    public static final class Record {
        public final String kind;
        public final String name;
        public final double cash;
        public final double amount;
        public final int count;
        public final int source;

        Record(String kind, String name, double cash, double amount, int count, int source) {
            this.kind = kind;
            this.name = name;
            this.cash = cash;
            this.amount = amount;
            this.count = count;
            this.source = source;
        }
    }

    public static Context context;
    public static final List<Record> records = new ArrayList<>();
    public static final Map<String, Long> levelDurations = new HashMap<>();
    private static final Map<String, Long> levelStarts = new HashMap<>();

    public static void init(Context ctx) {
        context = ctx;
    }

    public static synchronized void pay(double cash, double coin, int source) {
        records.add(new Record("pay", null, cash, coin, 0, source));
    }

    public static synchronized void pay(double cash, String item, int count, double price, int source) {
        records.add(new Record("pay", item, cash, price, count, source));
    }

    public static synchronized void buy(String item, int count, double price) {
        records.add(new Record("buy", item, 0, price, count, 0));
    }

    public static synchronized void use(String item, int count, double price) {
        records.add(new Record("use", item, 0, price, count, 0));
    }

    public static synchronized void bonus(double coin, int trigger) {
        records.add(new Record("bonus", null, 0, coin, 0, trigger));
    }

    public static synchronized void bonus(String item, int count, double price, int trigger) {
        records.add(new Record("bonus", item, 0, price, count, trigger));
    }

    public static synchronized void startLevel(String level) {
        records.add(new Record("startLevel", level, 0, 0, 0, 0));
        levelStarts.put(level, SystemClock.elapsedRealtime());
    }

    public static synchronized void finishLevel(String level) {
        endLevel("finishLevel", level);
    }

    public static synchronized void failLevel(String level) {
        endLevel("failLevel", level);
    }

    private static void endLevel(String kind, String level) {
        records.add(new Record(kind, level, 0, 0, 0, 0));
        Long start = levelStarts.remove(level);
        if (start != null) {
            levelDurations.put(level, SystemClock.elapsedRealtime() - start);
        }
    }
}
