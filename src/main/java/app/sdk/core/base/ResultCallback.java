/*
 * Holds one shared instance that runs a login on SignInServer synchronously. It then passes the
 * result code, the message for that code and the account's level to the listener on the calling
 * thread.
 */
package app.sdk.core.base;

import standin.signin.SignInServer;

public class ResultCallback {
    private static final ResultCallback instance = new ResultCallback();

    public interface ResultListener {
        void onResult(int code, String message, int extra);
    }

    public static ResultCallback getInstance() {
        return instance;
    }

    public void login(String account, String password, String idCard, ResultListener listener) {
        int code = SignInServer.getInstance().login(account, password, idCard);
        // The level is read after login returns, so it can reflect any change that this login
        // made.
        listener.onResult(code, SignInServer.message(code), SignInServer.getInstance().level(account));
    }
}
