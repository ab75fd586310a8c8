/*
 * Checks the bridge's payment calls against BillingService: age-based spending limits, order
 * status events, unshipped and consumed order tracking, fee lookups and dialogs. playerAged stores
 * an age in preferences and hands the bridge an activity, and most payment calls post a type 11
 * EventMessage carrying status, product id, product name and order id. BillingTestAccess.reset
 * clears billing orders and makes billing answer unpaid until answerPaid(true) switches it.
 * Billing keeps its state statically, so setUp and tearDown both reset it.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.service.BillingService;
import billing.service.BillingTestAccess;

@RunWith(RobolectricTestRunner.class)
public class PayBridgeTest {
    /**
     * Collects every EventMessage in posting order; tests index into it directly, so the number of
     * posts per call matters.
     */
    private final List<EventMessage> posted = new ArrayList<>();
    private final AdManager bridge = AdManager.getInstance();

    @Subscribe
    public void onMessage(EventMessage message) {
        posted.add(message);
    }

    @Before
    public void setUp() {
        // Reset before registering so no orders from an earlier test class are visible.
        BillingTestAccess.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BillingTestAccess.reset();
        // Dropping the activity keeps a destroyed test activity from leaking into later tests
        // through the singleton.
        bridge.initContext(null);
    }

    private void playerAged(String age) {
        Application app = RuntimeEnvironment.getApplication();
        // The age is written to the app's default preferences file before the bridge receives a
        // context.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString("", age).commit();
        bridge.initContext(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Compares argument 0 (status string), 1 (product id) and 3 (order id) together; argument 2,
     * the product name, is checked separately where needed.
     */
    private void assertPayResult(EventMessage message, String status, int productId, String orderId) {
        assertEquals(11, message.getType());
        assertEquals(Arrays.asList(status, productId, orderId),
                Arrays.asList(message.getArgs()[0], message.getArgs()[1], message.getArgs()[3]));
    }

    @Test
    public void orderWithinLimitReachesBillingWhichAnswersUnpaid() {
        playerAged("20");
        assertTrue(bridge.isPayReady());
        // An order of 600 is within the limit for age 20, so it reaches billing, which answers
        // unpaid because answerPaid was reset to false.
        bridge.orderPay(7, 1, "gems", "100 gems", 600, "o-1", "u", "x");
        assertEquals(1, BillingService.getInstance().orders().size());
        assertPayResult(posted.get(0), String.valueOf(BillingService.UNPAID), 7, "o-1");
        assertEquals("gems", posted.get(0).getArgs()[2]);
        assertEquals(BillingService.UNPAID, bridge.getChargeStatus());
        // Unpaid orders are never listed as unshipped.
        assertEquals("[]", bridge.getUnshippedOrderList());
        bridge.showPayFailDialog();
        // The dialog is shown through the main looper, so it must be idled before the dialog can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView text = ShadowDialog.getLatestDialog().findViewById(com.tz.qqdzz.mig.R.id.tv_content);
        assertEquals("Payment failed", text.getText().toString());
        bridge.orderPay("not json");
        // Text that is not JSON still produces a pay result event, with product id -1 and an empty
        // order id.
        assertPayResult(posted.get(1), String.valueOf(BillingService.UNPAID), -1, "");
    }

    @Test
    public void paidOrdersCountTowardsTheLimit() {
        playerAged("15");
        BillingTestAccess.answerPaid(true);
        // Worked limit: four paid 5000 orders all reach billing; the fifth, of only 1, is not
        // passed to billing and is reported unpaid, as the four-order count and event 4 show.
        bridge.orderPay(1, 1, 5000, "");
        bridge.orderPay(1, 1, 5000, "");
        bridge.orderPay(1, 1, 5000, "");
        bridge.orderPay(1, 1, 5000, "");
        bridge.orderPay(1, 1, 1, "");
        assertEquals(4, BillingService.getInstance().orders().size());
        assertEquals(String.valueOf(BillingService.PAID), posted.get(3).getArgs()[0]);
        assertEquals(String.valueOf(BillingService.UNPAID), posted.get(4).getArgs()[0]);
    }

    @Test
    public void orderAndProductQueriesAnswerFromTheOrdersBillingHasSeen() throws Exception {
        playerAged("30");
        // Placed before answerPaid(true), so this order stays unpaid while the next two are paid.
        bridge.orderPay(5, 2, "coins", "", 300, "unpaid-1", "u", "");
        BillingTestAccess.answerPaid(true);
        bridge.orderPay(6, 2, "skin", "", 800, "paid-1", "u", "");
        bridge.orderPay(6, 1, "skin", "", 800, "paid-2", "u", "");

        JSONArray unshipped = new JSONArray(bridge.getUnshippedOrderList());
        assertEquals(2, unshipped.length());
        assertEquals("paid-1", unshipped.getJSONObject(0).getString("orderId"));
        // A paid order can be consumed once; a second consume and any consume of an unpaid order
        // answer "false".
        assertEquals("true", bridge.consumePayOrder("paid-1"));
        assertEquals("false", bridge.consumePayOrder("paid-1"));
        assertEquals("false", bridge.consumePayOrder("unpaid-1"));
        bridge.updateOrderState("{\"orderId\":\"paid-2\"}");
        // Marking paid-2 as shipped removes it, and paid-1 was consumed, so nothing is left
        // unshipped.
        assertEquals("[]", bridge.getUnshippedOrderList());

        assertTrue(bridge.isBillingPointExist("6"));
        assertFalse(bridge.isBillingPointExist("9"));
        assertEquals(800, new org.json.JSONObject(bridge.getFeeItemByTypeAndId(2, 6)).getInt("price"));
        // Product 5 was ordered only under type 2, so asking under type 1 yields an empty string.
        assertEquals("", bridge.getFeeItemByTypeAndId(1, 5));
        bridge.setPayZfbFirst();
        assertEquals(2, new JSONArray(bridge.getDefaultFeeInfo()).length());
        assertEquals(1, bridge.getGiftCtrlFlagUse(6));
        assertEquals(0, bridge.getGiftCtrlFlagUse(5));

        posted.clear();
        bridge.checkOrderId("paid-1");
        bridge.checkOrderId("unpaid-1");
        bridge.getOrderData("cb");
        // checkOrderId posts one pay result per order with its current billing status.
        assertPayResult(posted.get(0), String.valueOf(BillingService.PAID), 6, "paid-1");
        assertPayResult(posted.get(1), String.valueOf(BillingService.UNPAID), 5, "unpaid-1");
        assertEquals(26, posted.get(2).getType());
        assertEquals("cb", posted.get(2).getArgs()[0]);
        // getOrderData posts type 26 with the callback name and a JSON array of all three orders
        // billing has seen.
        assertEquals(3, new JSONArray((String) posted.get(2).getArgs()[1]).length());
        bridge.setPayWxFirst();
    }

    @Test
    public void replenishmentResendsPaidUndeliveredOrders() {
        playerAged("30");
        BillingTestAccess.answerPaid(true);
        bridge.orderPay(8, 1, 100, "");
        bridge.orderPay(9, 1, 100, "");
        // Consumes the order of product 9, taking its id from the second pay result event.
        bridge.consumePayOrder((String) posted.get(1).getArgs()[3]);
        posted.clear();
        bridge.replenishmentPayOrder();
        // Only the paid order for product 8, which was never consumed, is sent again.
        assertEquals(1, posted.size());
        assertPayResult(posted.get(0), String.valueOf(BillingService.PAID), 8, (String) posted.get(0).getArgs()[3]);
    }
}
