package server;

/** Forum posts: details, replies, flags, collects, praise, rewards, editing, profiles and chat. */
final class ForumEndpoints {

    private ForumEndpoints() {
    }

    static void register(StubServer server) {
    }
}
