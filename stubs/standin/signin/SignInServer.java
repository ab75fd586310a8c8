/*
 * Stand-in for the outside account service (sign-in and real-name record): keeps the accounts
 * registered through it and answers logins and real-name requests from them, in process.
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

    private static final SignInServer instance = new SignInServer();
    private final Map<String, Account> accounts = new HashMap<>();

    private static class Account {
        String password;
        String name;
        String idCard;
        boolean certified;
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

    /** 0 not certified; else the age group of the certified ID's birth year: 1 under 8, 2 under 16, 3 under 18, 4 adult. */
    public synchronized int level(String account) {
        if (!isCertified(account)) {
            return 0;
        }
        String id = accounts.get(account).idCard;
        int age;
        try {
            int year = Integer.parseInt(id.length() == 15 ? "19" + id.substring(6, 8) : id.substring(6, 10));
            age = Calendar.getInstance().get(Calendar.YEAR) - year;
        } catch (RuntimeException e) {
            return 0;
        }
        return age < 8 ? 1 : age < 16 ? 2 : age < 18 ? 3 : 4;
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
