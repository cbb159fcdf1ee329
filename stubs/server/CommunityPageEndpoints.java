package server;

/** Community pages: info, editing, QR, command and invite code, V verification, member price, settings, invites. */
final class CommunityPageEndpoints {

    private CommunityPageEndpoints() {
    }

    static void register(StubServer server) {
    }
}
