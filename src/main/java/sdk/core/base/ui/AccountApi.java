/*
 * Singleton that registers an account through SignInServer. It then passes the result code, the
 * message for that code and the account's level to a callback.
 */
package sdk.core.base.ui;

import standin.signin.SignInServer;

public class AccountApi {
    private static final AccountApi api = new AccountApi();

    public interface RegisterCallback {
        void onResult(int code, String message, int state);
    }

    public static AccountApi getApi() {
        return api;
    }

    public void register(String account, String password, String name, String idCard, RegisterCallback callback) {
        int code = SignInServer.getInstance().register(account, password, name, idCard);
        // The callback runs on the caller's thread before register returns, and the level is
        // looked up whatever the code is.
        callback.onResult(code, SignInServer.message(code), SignInServer.getInstance().level(account));
    }
}
