/*
 * Checks how the bridge's login, user info, game-system login and account closing follow the
 * session held by the AdManager singleton. Without a context the calls answer false at once; with
 * an activity, getUserInfo starts LoginActivity and answers only when the static login listener
 * reports success. Each ResultCallback answer is stored as "<isSuccess> <msg>", and the JSON part
 * is read by cutting the leading "true ".
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.login.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.gameserver.GameServer;
import standin.signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensBridgeTest {
    private final List<String> results = new ArrayList<>();
    /**
     * Records each answer as one string, so a failure with an empty message appears as "false ".
     */
    private final AdManager.ResultCallback callback = new AdManager.ResultCallback() {
        @Override
        public void onResult(boolean isSuccess, String msg) {
            results.add(isSuccess + " " + msg);
        }
    };

    @After
    public void tearDown() {
        AdManager.getInstance().setAccountId(null);
        AdManager.getInstance().initContext(null);
    }

    @Test
    public void loginAndUserInfoFollowTheSession() throws Exception {
        AdManager bridge = AdManager.getInstance();
        bridge.initContext(null);
        bridge.login(0, callback);
        bridge.getUserInfo(0, callback);
        // Both calls fail immediately because no context is set, each with an empty message.
        assertEquals("[false , false ]", results.toString());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        bridge.initContext(game);
        results.clear();
        bridge.getUserInfo(1, callback);
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The callback is held back until the login screen reports a result.
        assertTrue(results.isEmpty());
        app.sdk.core.base.AdError.loginListener.onLoginSuccess("bridge-user");
        // substring(5) drops the five characters of "true " to leave the JSON user info.
        assertEquals("bridge-user", new JSONObject(results.get(0).substring(5)).getString("account"));

        SignInServer.getInstance().register("bridge-user", "pw", "Name", "110105199003071239");
        results.clear();
        bridge.loginAndGetUserInfo(0, callback);
        JSONObject info = new JSONObject(results.get(0).substring(5));
        // After the account is registered with the identity number, the info reports level 4 and
        // certified.
        assertEquals(4, info.getInt("level"));
        assertTrue(info.getBoolean("certified"));

        bridge.setGameSystemUrl("local-game-system", "");
        bridge.gameSystemLogin(1001, "", "app", "open-1", "", 0, 1, 2, 3, new java.util.HashMap<String, String>(), "", "", "");
        // The game-system log line starts with the configured URL followed by the login arguments
        // in call order.
        assertTrue(GameServer.getInstance().gameSystemLog().get(0).startsWith("local-game-system [1001, , app, open-1"));

        bridge.closeAccount();
        assertEquals(null, bridge.currentAccount());
        assertEquals(0, bridge.authState());
        // Closing the account clears the session, resets the auth state to 0 and removes the
        // registration.
        assertTrue(!SignInServer.getInstance().isRegistered("bridge-user"));
    }
}
