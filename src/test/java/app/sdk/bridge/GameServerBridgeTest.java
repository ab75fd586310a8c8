/*
 * Drives the AdManager singleton's account, cash, invite, PVP, redeem-key and integral calls
 * against the in-process GameServer and SignInServer, and checks the replies it posts on the
 * default EventBus. Each test registers for EventMessage posts in setUp, makes bridge calls, and
 * reads the newest reply through last(), which checks its type and parses its JSON argument. The
 * account id lives in the shared singleton, so tearDown clears it to keep tests from seeing one
 * another's session.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import standin.gameserver.GameServer;
import standin.signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class GameServerBridgeTest {
    /**
     * Filled by the EventBus subscriber in posting order; last() reads only its final entry, so
     * each bridge call is expected to post its reply before the next assertion.
     */
    public final List<EventMessage> events = new ArrayList<>();
    /**
     * The same instance is shared by every test class, which is why tearDown resets its account.
     */
    private final AdManager bridge = AdManager.getInstance();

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
        // Without this a later test would start already signed in as this test's account.
        bridge.setAccountId(null);
    }

    /**
     * Registers the account on the sign-in server first and then selects it on the bridge, so
     * calls that look the account up find a registered user.
     */
    private void signIn(String account) {
        SignInServer.getInstance().register(account, "pw", "Name", "110105199003071239");
        bridge.setAccountId(account);
    }

    /**
     * Fails with an index error if nothing has been posted yet, and fails the type check if the
     * newest event belongs to a different call family.
     */
    private JSONObject last(int type) throws Exception {
        EventMessage m = events.get(events.size() - 1);
        assertEquals(type, m.getType());
        // Types 6 and 14 carry their JSON reply in argument 1 and all other types in argument 2;
        // the cast requires that argument to be a String.
        return new JSONObject((String) m.getArgs()[type == 6 || type == 14 ? 1 : 2]);
    }

    @Test
    public void netCashWithdrawNeedsABinding() throws Exception {
        bridge.netCashLogin();
        // With no account selected, the cash login replies with NOT_LOGGED_IN instead of a
        // balance.
        assertEquals(GameServer.NOT_LOGGED_IN, last(7).getInt("code"));
        signIn("cash-user");
        bridge.netCashLogin();
        assertEquals(0, last(7).getInt("coins"));
        // Worked balance: 0 after login, plus 300 awarded, gives the 300 read back by the coins
        // query.
        bridge.netCashAwardCoins(300);
        bridge.netCashGetCoins();
        assertEquals(300, last(7).getInt("coins"));
        assertEquals(5, events.get(events.size() - 1).getArgs()[0]);

        // Withdrawing needs a WeChat binding, so the first attempt is refused with NOT_BOUND
        // before the balance is looked at.
        bridge.netCashWithdraw("daily", 100, 0f);
        assertEquals(GameServer.NOT_BOUND, last(7).getInt("code"));
        bridge.netCashBindWX("wx-open-id", "", "", "");
        bridge.netCashWithdraw("daily", 500, 0f);
        // 500 exceeds the 300 balance, so the request fails with NOT_ENOUGH and the balance stays
        // at 300.
        assertEquals(GameServer.NOT_ENOUGH, last(7).getInt("code"));
        bridge.netCashWithdraw("daily", 100, 0f);
        // 300 minus the 100 withdrawn leaves 200.
        assertEquals(200, last(7).getInt("coins"));
        bridge.cashMoney(50, "wx", "", 0.5f, 0);
        // cashMoney replies with status 0 in argument 0 and the new balance in argument 1: 200
        // minus 50 is 150.
        assertEquals(0, events.get(events.size() - 1).getArgs()[0]);
        assertEquals(150, events.get(events.size() - 1).getArgs()[1]);
        bridge.netCashGetRecordRequire("daily");
        // Only the one successful daily withdrawal is recorded; the two refused attempts add no
        // record.
        assertEquals(1, last(7).getJSONArray("records").length());

        bridge.netCashQuickAward(1, "box", 40);
        bridge.netCashGetPiggly();
        // The quick award of 40 raises the balance from 150 to 190.
        assertEquals(190, last(7).getInt("coins"));

        bridge.setAccountId(null);
        bridge.netCashWXLogin("wx-open-id", "", "", "");
        // With the account cleared, a WeChat login with the open id bound earlier selects
        // cash-user again.
        assertEquals("cash-user", bridge.currentAccount());
    }

    @Test
    public void inviteReportsShowInInviteInfo() throws Exception {
        signIn("inviter");
        bridge.inviteLogin();
        // The invite code returned to the inviter is what the invitee later quotes when binding.
        String code = last(8).getString("inviteCode");
        bridge.inviteShare();
        bridge.inviteVisit();
        bridge.inviteVisit();
        bridge.inviteADReport(3);
        bridge.invitePassReport(7);
        bridge.inviteWithDraw(10, 1f);
        // Withdrawing from invite earnings also requires a WeChat binding and is refused without
        // one.
        assertEquals(GameServer.NOT_BOUND, last(8).getInt("code"));

        signIn("invitee");
        // Binding with the inviter's code links the invitee to the inviter, which shows up as one
        // invitee in the inviter's info.
        bridge.inviteBindWX("wx-invitee", "Friend", code, "");
        bridge.setAccountId("inviter");
        bridge.getInviteInfo();
        JSONObject info = last(8);
        assertEquals(1, info.getInt("shares"));
        // Each report adds to the inviter's totals: one share, two visits, and the ad and pass
        // counts as passed, 3 and 7.
        assertEquals(2, info.getInt("visits"));
        assertEquals(3, info.getInt("ads"));
        assertEquals(7, info.getInt("passes"));
        assertEquals(1, info.getInt("invitees"));
        bridge.getInviteDevoteList(1, 10);
        // The contribution list names invitees by the nickname given at binding.
        assertEquals("Friend", last(8).getJSONArray("list").getString(0));
    }

    @Test
    public void pvpTicketsAwardsAndWithdrawals() throws Exception {
        signIn("pvp-user");
        bridge.pvpLogin("", "", "");
        bridge.pvpGameStart("arena");
        assertEquals("arena", last(15).getString("scene"));
        bridge.pvpTicketReport(1, 20);
        // The reported ticket is stored with its money amount, 20 here.
        assertEquals(20, last(15).getJSONArray("tickets").getJSONObject(0).getInt("money"));
        bridge.pvpReceiveAward("{\"gold\":5}");
        // The award reply carries the draw id that the withdrawal calls refer to.
        String drawId = last(15).getString("drawId");
        bridge.pvpWithDraw(drawId);
        assertEquals(GameServer.NOT_BOUND, last(15).getInt("code"));
        bridge.pvpBindWX("wx-pvp", "", "");
        bridge.pvpWithDraw(drawId);
        // After binding, the same draw is paid; a second withdrawal of it is refused as USED.
        assertEquals("paid", last(15).getJSONObject("draw").getString("state"));
        bridge.pvpWithDraw(drawId);
        assertEquals(GameServer.USED, last(15).getInt("code"));
        bridge.pvpWithDrawList(1, 10);
        // Only one draw exists, so the list total is 1 however many withdrawal attempts were made.
        assertEquals(1, last(15).getInt("total"));
    }

    @Test
    public void cdKeyIsRedeemedOnce() throws Exception {
        signIn("key-user");
        // The key must be issued on the server before it can be redeemed.
        GameServer.getInstance().issueKey("KEY-1", "gems:10");
        assertTrue(bridge.CDKeyIsSupport());
        assertTrue(bridge.redeemEnable());
        bridge.useCDKey("KEY-1");
        // Each redemption posts one event, so events 0 and 1 belong to the first and second
        // redemption; argument 0 holds the status as a string.
        assertEquals("0", events.get(0).getArgs()[0]);
        assertEquals("gems:10", last(14).getString("reward"));
        bridge.useCDKey("KEY-1");
        assertEquals(String.valueOf(GameServer.USED), events.get(1).getArgs()[0]);
        bridge.useCDKey("KEY-2");
        // A key that was never issued answers UNKNOWN.
        assertEquals(GameServer.UNKNOWN, last(14).getInt("code"));
        bridge.getDhmInfo("");
        // Only the successful redemption is listed; the refused and unknown attempts add nothing.
        assertEquals(1, last(14).getJSONArray("keys").length());
        bridge.setAccountId(null);
        // Redeeming is reported as unavailable once no account is selected.
        assertFalse(bridge.redeemEnable());
    }

    @Test
    public void integralDataHandsBackWhatWasReported() throws Exception {
        signIn("integral-user");
        bridge.reportIntegral("level-3");
        bridge.reportBalance(120, 1);
        bridge.getIntegralData();
        JSONObject data = last(6);
        assertEquals("level-3", data.getJSONArray("integral").getString(0));
        // The integral data reply returns exactly what was reported: the integral strings and
        // balance entries with their money.
        assertEquals(120, data.getJSONArray("balance").getJSONObject(0).getInt("money"));

        GameServer.getInstance().putConfig("xyx.json", "{\"games\":2}");
        bridge.requestXyxConfig("xyx.json");
        // The config text requested by name is kept on the bridge and returned verbatim.
        assertEquals("{\"games\":2}", bridge.getXyxConfigString());
        GameServer.getInstance().putConfig("videoLimitOpenNum", "4");
        // The stored string "4" is read back as the integer 4.
        assertEquals(4, bridge.getVideoLimitOpenNum());
    }
}
