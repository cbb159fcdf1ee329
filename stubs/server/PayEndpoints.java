package server;

/** Payments: unified orders, wallets and pay passwords, VIP, red packets. */
final class PayEndpoints {

    private PayEndpoints() {
    }

    static void register(StubServer server) {
    }
}
