package server;

/** Dynamics: the feed, publishing, a dynamic's detail, replies, sub-replies and praise. */
final class DynamicEndpoints {

    private DynamicEndpoints() {
    }

    static void register(StubServer server) {
    }
}
