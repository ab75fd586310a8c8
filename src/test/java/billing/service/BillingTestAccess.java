package billing.service;

/** Test-only access to the billing stand-in's answer. */
public final class BillingTestAccess {

    public static void answerPaid(boolean paid) {
        BillingService.answerPaid = paid;
    }

    public static void reset() {
        BillingService.reset();
    }
}
