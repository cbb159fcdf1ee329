package server;

/** Registers every endpoint of the server replacement, area by area. */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
    }
}
