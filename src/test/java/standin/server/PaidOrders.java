package standin.server;

/**
 * Tests only: the payment that the stand-in server never takes. The order becomes PAID and its user gets the
 * product's features.
 */
public final class PaidOrders {

    private PaidOrders() {
    }

    public static void markPaid(String orderNo) {
        synchronized (StandInServer.class) {
            StandInServer.Order order = StandInServer.orders.get(orderNo);
            if (order == null) return;
            order.payStatus = "PAID";
            StandInServer.User user = StandInServer.users.get(order.userName);
            if (user != null) StandInServer.grant(user, order.productId);
        }
    }
}
