/*
 * Tests ConfigCenter and AdContext against an in-process HttpServer on the loopback address. Each
 * test sets the reply, triggers an update and waits for the fetch thread. It then reads the merged
 * config, sometimes through a new ConfigCenter given another host, so only its cache can answer.
 * The server records every request URI, so counts and paths show which updates were throttled.
 * Test mode means the app info's debuggable flag is set.
 */
package com.config.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.ads.mediation.AdContext;
import com.brarofen.led.flash.light.ad.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** The config center against a config server on this machine (127.0.0.1, a free port). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.center") // its clock follows the main looper's
public class ConfigCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server thread writes this list and the test thread reads it, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Volatile because the handler runs on the server's thread and reads these fields on each
     * request.
     */
    private volatile int status = 200;
    private volatile byte[] body = new byte[0];

    @Before
    public void serve() throws Exception {
        // Port 0 binds any free port; host() reads the bound one back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // An empty body sends -1, which HttpServer takes as no body; otherwise the exact
            // length is announced.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            // Half the bytes, a flush and a 100 ms pause before the rest make the client read a
            // body that arrives in two parts.
            exchange.getResponseBody().write(body, 0, body.length / 2); // two chunks, as networks send
            exchange.getResponseBody().flush();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write(body, body.length / 2, body.length - body.length / 2);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The server answers json as the protocol carries it: each byte less the key the client adds back. */
    private void reply(int code, String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        // Byte subtraction wraps modulo 256, so values below the key wrap round without error.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] -= 43;
        }
        status = code;
        body = bytes;
    }

    private void testMode() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** Runs the request and waits (bounded) for the fetch thread it started. */
    private boolean fetch(Callable<Boolean> request) throws Exception {
        // Threads alive before the call are noted, so only those it started are joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        boolean started = request.call();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                // Each new thread gets up to 5 s; one still running after that is left, and the
                // asserts may see an unfinished fetch.
                thread.join(5000);
            }
        }
        return started;
    }

    @Test
    public void adContextFetchesTheAppConfigAndCachesIt() throws Exception {
        testMode();
        String defaults = AdConfig.buildAdConfigJson();
        reply(200, "{\"ad\":{\"view\":{\"type\":\"google\",\"id\":\"served\"}}}");
        AdContext.getInstance().init(app, host(), defaults, Collections.emptyList());
        fetch(() -> {
            AdContext.getInstance().init(app);
            return true;
        });
        // In test mode the request goes to the config_test path and names the app's package.
        assertTrue(requests.get(0), requests.get(0).startsWith(
                "/cgi-bin/config_test/useslog?id=com.brarofen.led.flash.light&v="));
        ConfigCenter restarted = new ConfigCenter(app, defaults, "adserver.example");
        assertEquals("served", restarted.getConfig("ad").getJSONObject("view").getString("id"));
    }

    @Test
    public void throttleHoldsOutsideTestMode() throws Exception {
        // 5 h of looper time first, since ConfigCenter's clock follows the main looper here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        app.getSharedPreferences("cc_logs", 0).edit().clear().commit(); // first start, 5 h on the clock
        ConfigCenter cc = new ConfigCenter(app, "{}", host());
        // Right after first start a request is refused; a minute later one goes out; the next is
        // refused until 4 h have passed, so 4 h less 1 s is still too early.
        assertFalse(fetch(() -> cc.requestUpdate(app)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(fetch(() -> cc.requestUpdate(app)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4).minusSeconds(1));
        assertFalse(fetch(() -> cc.requestUpdate(app)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fetch(() -> cc.requestUpdate(app)));
        // Refused calls reach no server, so only two requests are recorded, on the non-test path.
        assertEquals(2, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/cgi-bin/android/useslog?"));
    }

    @Test
    public void replyMergesOverDefaultsAndCacheReadsBack() throws Exception {
        testMode();
        ConfigCenter cc = new ConfigCenter(app, "{\"a\":{\"v\":1},\"b\":{\"v\":1}}", host());
        reply(200, "{\"b\":{\"v\":2},\"c\":{\"v\":3}}");
        assertTrue(fetch(() -> cc.requestUpdate(app)));
        // a keeps its default, the reply replaces b, and c is added.
        assertEquals("{\"v\":1}{\"v\":2}{\"v\":3}", "" + cc.getConfig("a") + cc.getConfig("b") + cc.getConfig("c"));
        assertEquals("{\"v\":1}", "" + cc.getDefaultConfig("b"));
        reply(200, "{\"c\":{\"v\":4}}"); // each reply goes over the defaults, not over the last reply
        fetch(() -> cc.requestUpdate(app));
        assertEquals("{\"v\":1}{\"v\":1}{\"v\":4}", "" + cc.getConfig("a") + cc.getConfig("b") + cc.getConfig("c"));
        // With new defaults and another host, a comes from the new defaults, b is in neither and
        // reads null, and c comes from the cache.
        ConfigCenter restarted = new ConfigCenter(app, "{\"a\":{\"v\":9}}", "adserver.example");
        assertEquals("{\"v\":9}null{\"v\":4}", "" + restarted.getConfig("a") + restarted.getConfig("b")
                + restarted.getConfig("c"));
    }

    @Test
    public void badRepliesKeepTheConfig() throws Exception {
        testMode();
        ConfigCenter cc = new ConfigCenter(app, "{\"a\":{\"v\":1}}", host());
        reply(200, "{\"a\":{\"v\":2}}");
        fetch(() -> cc.requestUpdate(app));
        reply(500, "{\"a\":{\"v\":3}}");
        fetch(() -> cc.requestUpdate(app));
        reply(200, "");
        fetch(() -> cc.requestUpdate(app));
        // Neither a 500 nor an empty 200 body changes the cached value of 2.
        assertEquals(2, new ConfigCenter(app, "{}", "adserver.example").getConfig("a").getInt("v"));
        body = "{\"a\":{\"v\":4}}".getBytes(StandardCharsets.UTF_8); // not encoded: decodes to no JSON
        fetch(() -> cc.requestUpdate(app));
        reply(200, "{\"retcode\":0,\"a\":{\"v\":5}}"); // no update
        fetch(() -> cc.requestUpdate(app));
        assertEquals(2, cc.getConfig("a").getInt("v"));
        // All five updates reached the server, so none was throttled in test mode.
        assertEquals(5, requests.size());
    }
}
