package backendstub;

/**
 * Test code only: stands for the payment notice WeChat's server would send, which the pay stand-in
 * never does, so that what lies behind a payment can be tried. The user's orders become paid.
 */
public final class Payments {

    private Payments() {
    }

    public static void payOrders(String userCode) {
        synchronized (BackendStub.store) {
            for (Store.Order o : BackendStub.store.orders) {
                if (o.user.equals(userCode)) {
                    o.paid = true;
                }
            }
        }
    }
}
