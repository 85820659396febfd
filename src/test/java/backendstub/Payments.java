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

    /** A user's order codes, oldest first. */
    public static java.util.List<String> orderCodes(String userCode) {
        synchronized (BackendStub.store) {
            return BackendStub.store.orders.stream().filter(o -> o.user.equals(userCode)).map(o -> o.code).collect(java.util.stream.Collectors.toList());
        }
    }

    /** Marks one order paid, as a real payment would. */
    public static void markPaid(String orderCode) {
        synchronized (BackendStub.store) {
            BackendStub.store.orders.stream().filter(o -> o.code.equals(orderCode)).forEach(o -> o.paid = true);
        }
    }
}
