/*
 * Stand-in for the payment service (billing), which can't be had here: it keeps every order it is handed and
 * answers each one unpaid. Only test code (in this package) can make it answer paid.
 */
package billing.service;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingService {
    public static final int PAID = 0;
    public static final int UNPAID = 1;
    private static final BillingService instance = new BillingService();
    static boolean answerPaid;
    private final List<Order> orders = new ArrayList<>();

    public static BillingService getInstance() {
        return instance;
    }

    public static class Order {
        public final String orderId;
        public final int productId;
        public final int payType;
        public final int price;
        public final String productName;
        public int status = UNPAID;
        public boolean consumed;

        Order(String orderId, int productId, int payType, int price, String productName) {
            this.orderId = orderId;
            this.productId = productId;
            this.payType = payType;
            this.price = price;
            this.productName = productName;
        }

        public JSONObject toJson() {
            try {
                return new JSONObject().put("orderId", orderId).put("productId", productId).put("payType", payType)
                        .put("price", price).put("productName", productName).put("status", status).put("consumed", consumed);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Takes the order and answers it: unpaid. */
    public synchronized Order pay(String orderId, int productId, int payType, int price, String productName) {
        Order order = new Order(orderId, productId, payType, price, productName);
        order.status = answerPaid ? PAID : UNPAID;
        orders.add(order);
        return order;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized Order find(String orderId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).orderId.equals(orderId)) {
                return orders.get(i);
            }
        }
        return null;
    }

    /** Marks a paid order delivered; false when there is no such paid, undelivered order. */
    public synchronized boolean consume(String orderId) {
        Order order = find(orderId);
        if (order == null || order.status != PAID || order.consumed) {
            return false;
        }
        order.consumed = true;
        return true;
    }

    static synchronized void reset() {
        answerPaid = false;
        instance.orders.clear();
    }
}
