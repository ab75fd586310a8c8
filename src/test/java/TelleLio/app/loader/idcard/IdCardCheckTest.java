/*
 * Checks ID card validation and account certification through the AdManager bridge, collecting
 * every EventMessage posted on the default EventBus. The test subscribes before each test, then
 * unsubscribes and clears the account id after it, so the singleton does not carry the account
 * into other tests. Both 18- and 15-digit numbers are expected to pass. Certifying with no account
 * answers NO_ACCOUNT. Certifying a registered account answers status 0, posts the account level
 * event and moves authState from 0 to 1.
 */
package TelleLio.app.loader.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;
import standin.signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class IdCardCheckTest {
    public final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AdManager.getInstance().setAccountId(null);
    }

    @Test
    public void validNumbersPassAndCertifyTheAccount() throws Exception {
        // Both validateIdCard results are compared with this single value.
        String pass = HexDecryptUtils.decrypt(new byte[]{}, 65);
        assertEquals(pass, HttpResponse.validateIdCard("110105199003071239"));
        assertEquals(pass, HttpResponse.validateIdCard("110105900307123"));
        assertTrue(AdManager.getInstance().identityCardVerification("110105199003071239"));

        AdManager.getInstance().certification("Name", "110105201503071235");
        assertEquals(SignInServer.NO_ACCOUNT, new JSONObject((String) events.get(0).getArgs()[0]).getInt("status"));
        assertEquals(0, AdManager.getInstance().authState());

        SignInServer.getInstance().register("idcard-child", "pw", "Old", "110105199003071239");
        AdManager.getInstance().setAccountId("idcard-child");
        AdManager.getInstance().certification("Name", "110105201503071235");
        // Events are indexed by arrival: 0 comes from the certification without an account, 1 from
        // this one and 2 from getAccountLevel.
        EventMessage result = events.get(1);
        assertEquals(24, result.getType());
        assertEquals(0, new JSONObject((String) result.getArgs()[0]).getInt("status"));
        AdManager.getInstance().getAccountLevel();
        assertEquals(28, events.get(2).getType());
        assertEquals("2", events.get(2).getArgs()[0]);
        assertEquals(1, AdManager.getInstance().authState());
    }
}
