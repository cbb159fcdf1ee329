/*
 * A JUnit rule that gives each test a fresh app and server. Before each test it clears three
 * static singletons by reflection and starts a StubServer on the port of the server_host string
 * resource, retrying for up to two minutes while that port is taken. After the test it stops the
 * server. waitFor lets a test block until a condition holds, draining the Robolectric main looper
 * between checks and failing after ten seconds.
 */
package server;

import android.net.Uri;
import android.os.Looper;

import com.eltevio.dgc.util.DBManager;
import com.eltevio.dgc.util.session.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.concurrent.Callable;

import selnotia.coupon.R;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server replacement on the server-address setting's port for each test. */
public class ServerRule extends ExternalResource {

    /**
     * The field is null until a bind succeeds, and the start loop below depends on that.
     */
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // The app's singletons (and the screens EventBus holds) outlive a test: each test starts afresh.
        for (Field instance : new Field[]{UserSession.class.getDeclaredField("instance"), DBManager.class.getDeclaredField("instance"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            instance.setAccessible(true);
            // These are static fields, so the instance argument is null, and each singleton is
            // rebuilt the next time the app asks for it.
            instance.set(null, null);
        }
        Uri host = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_host));
        // Another build's tests may hold the port for a moment: wait for it.
        long end = System.currentTimeMillis() + 120000;
        while (server == null) {
            try {
                // start returns the server, so the field is set only once the port is bound.
                server = new StubServer().start(host.getPort());
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                // Any failure other than BindException is not caught and fails the test at once.
                Thread.sleep(200);
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    public State state() {
        // The state belongs to this test's server, so a record put here is seen by that server
        // only.
        return server.state;
    }

    /** Runs the main looper until the condition holds (answers arrive on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks queued on the main thread, such as callbacks that background threads
            // have posted.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
