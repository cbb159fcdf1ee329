package server;

/** Accounts: login, sign-up and SMS codes, admin sign-up, password reset, member search. */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
    }
}
