package server;

/** Registers every endpoint of the server replacement, area by area. */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        CommunityEndpoints.register(server);
        AccountEndpoints.register(server);
        CommunityPageEndpoints.register(server);
        DynamicEndpoints.register(server);
        ForumEndpoints.register(server);
        PayEndpoints.register(server);
    }
}
