/*
 * Stand-in for the outside account service (sign-in and real-name record) and its anti-addiction server: keeps the
 * accounts registered through it and answers logins, real-name and play-time requests from them, in process.
 */
package standin.signin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SignInServer {
    public static final int OK = 0;
    public static final int EXISTS = 1;
    public static final int NO_ACCOUNT = 2;
    public static final int WRONG_PASSWORD = 3;
    public static final int WRONG_ID = 4;
    /** The play time an adult or an account without a real name has: no limit. */
    public static final int NO_LIMIT = -1;
    /** A minor's play time a day, in seconds. */
    public static final int MINOR_SECONDS_A_DAY = 3600;

    private static final SignInServer instance = new SignInServer();
    private final Map<String, Account> accounts = new HashMap<>();

    private static class Account {
        String password;
        String name;
        String idCard;
        boolean certified;
        int playDay;
        long playStart;
    }

    public static SignInServer getInstance() {
        return instance;
    }

    public synchronized int register(String account, String password, String name, String idCard) {
        if (accounts.containsKey(account)) {
            return EXISTS;
        }
        Account a = new Account();
        a.password = password;
        a.name = name;
        a.idCard = idCard;
        a.certified = true;
        accounts.put(account, a);
        return OK;
    }

    public synchronized int login(String account, String password, String idCard) {
        Account a = accounts.get(account);
        if (a == null) {
            return NO_ACCOUNT;
        }
        if (!a.password.equals(password)) {
            return WRONG_PASSWORD;
        }
        return a.idCard.equals(idCard) ? OK : WRONG_ID;
    }

    public synchronized boolean isRegistered(String account) {
        return account != null && accounts.containsKey(account);
    }

    public synchronized int certify(String account, String name, String idCard) {
        Account a = accounts.get(account);
        if (a == null) {
            return NO_ACCOUNT;
        }
        a.name = name;
        a.idCard = idCard;
        a.certified = true;
        return OK;
    }

    public synchronized boolean isCertified(String account) {
        Account a = account == null ? null : accounts.get(account);
        return a != null && a.certified;
    }

    /** 0 not certified; else the age group of the certified ID's birth date: 1 under 8, 2 under 16, 3 under 18, 4 adult. */
    public synchronized int level(String account) {
        int age = age(account);
        return age < 0 ? 0 : age < 8 ? 1 : age < 16 ? 2 : age < 18 ? 3 : 4;
    }

    /** The age in years from the certified ID number's birth date, or -1 when not certified. */
    public synchronized int age(String account) {
        if (!isCertified(account)) {
            return -1;
        }
        String id = accounts.get(account).idCard;
        try {
            String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
            int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
            return monthDay < Integer.parseInt(birth.substring(4)) ? age - 1 : age;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * The anti-addiction answer: the seconds a minor may still play today (counted from the day's first request),
     * 0 when used up; NO_LIMIT for everyone else.
     */
    public synchronized int playTimeLeft(String account) {
        int age = age(account);
        if (age < 0 || age >= 18) {
            return NO_LIMIT;
        }
        Account a = accounts.get(account);
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        if (a.playDay != day) {
            a.playDay = day;
            a.playStart = now.getTimeInMillis();
        }
        long played = (now.getTimeInMillis() - a.playStart) / 1000;
        return (int) Math.max(0, MINOR_SECONDS_A_DAY - played);
    }

    public synchronized boolean close(String account) {
        return account != null && accounts.remove(account) != null;
    }

    public synchronized String userInfo(String account) {
        Account a = accounts.get(account);
        try {
            JSONObject o = new JSONObject().put("account", account).put("registered", a != null);
            if (a != null) {
                o.put("name", a.name).put("certified", a.certified).put("level", level(account));
            }
            return o.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String message(int code) {
        switch (code) {
            case OK:
                return "ok";
            case EXISTS:
                return "account exists";
            case NO_ACCOUNT:
                return "no such account";
            case WRONG_PASSWORD:
                return "wrong password";
            default:
                return "id number does not match";
        }
    }
}
