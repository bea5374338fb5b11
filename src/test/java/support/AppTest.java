/*
 * Before each test it starts a fresh MockWebServer and points the static ApiClient.baseUrl at it;
 * after the test it clears the URL and shuts the server down. Tests queue responses with reply,
 * read requests back with request and wait for UI results with until.
 */
package support;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import network.ApiClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;

/** The shared test base: the app's server is a MockWebServer, and replies reach the main looper through until(). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        // baseUrl is static, so clearing it keeps a later run from aiming at this closed server.
        ApiClient.baseUrl = null;
        server.shutdown();
    }

    protected void reply(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    protected RecordedRequest request() throws InterruptedException {
        // Takes requests one per call in arrival order, waiting up to 5 s.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no request reached the server", request != null);
        return request;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 250 × 20 ms = 5 s of real time; idleMainLooper runs only tasks already due and
        // never moves the clock.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }
}
