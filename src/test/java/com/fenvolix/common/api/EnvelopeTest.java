/*
 * Tests how ApiService, RxUtil and BaseObserver handle the response envelope, using a JDK
 * HttpServer on the loopback address whose port is passed through a system property that
 * ApiService reads. Each request goes through a Probe that records data, error and completion,
 * while idleUntil pumps the main looper until the Probe reports done. The class restores the
 * property afterwards so later test classes see their own setting.
 */
package com.fenvolix.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolix.common.base.BaseApplication;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The envelope rules through ApiService, RxUtil and BaseObserver, against a server on 127.0.0.1:
 * status "1" gives data, another status an error carrying msg, a refused connection an error.
 * instrumentedPackages gives this class its own sandbox, so ApiService loads here, after the
 * server setting is made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, instrumentedPackages = "com.fenvolix.common.api")
public class EnvelopeTest {

    interface TestApi {
        @GET("envelope/{name}")
        Observable<HttpResult<List<String>>> envelope(@Path("name") String name);

        @GET
        Observable<HttpResult<List<String>>> at(@Url String url);
    }

    private static HttpServer server;
    private static String previousServer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Any path under the envelope prefix ending in "/ok" gets status "1" with two strings, and
        // any other name gets status "0" with a message and null data.
        server.createContext("/chinese_service/envelope/", ex -> {
            String body = ex.getRequestURI().getPath().endsWith("/ok")
                    ? "{\"status\":\"1\",\"msg\":\"成功\",\"data\":[\"a\",\"b\"]}"
                    : "{\"status\":\"0\",\"msg\":\"余额不足\",\"data\":null}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the byte count, not the character count, because the message's
            // characters take several bytes each in UTF-8.
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        previousServer = System.getProperty("abroadstudent.server");
        // The base ends with a slash so that the relative "envelope/{name}" is appended after the
        // service path.
        System.setProperty("abroadstudent.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/chinese_service/");
    }

    @AfterClass
    public static void stopServer() {
        // The server is null when startServer failed before creating it.
        if (server != null)
            server.stop(0);
        // Other test classes read the setting after this one.
        if (previousServer == null)
            System.clearProperty("abroadstudent.server");
        else
            System.setProperty("abroadstudent.server", previousServer);
    }

    /** Collects what a BaseObserver is given. */
    static class Probe extends BaseObserver<List<String>> {
        List<String> data;
        ExceptionHandle.ResponeThrowable error;
        /**
         * Set by onError or onComplete, whichever ends the stream, so tests wait on this flag
         * alone.
         */
        boolean done;

        Probe() {
            super(RuntimeEnvironment.getApplication(), false);
        }

        @Override
        public void receiveResult(List<String> list) {
            data = list;
        }

        @Override
        public void onError(ExceptionHandle.ResponeThrowable e) {
            // The base handling runs before the error is recorded.
            super.onError(e);
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            done = true;
        }
    }

    private static TestApi api() {
        // The API is built by ApiService with its configured base address, taken from the property
        // set in startServer.
        return ApiService.getInstance().getApi(TestApi.class);
    }

    @SuppressWarnings("unchecked")
    private static Probe call(String name, BehaviorSubject<RxUtil.LifeEvent> life) {
        Probe probe = new Probe();
        // io_main ties the request to the given life subject, so a DESTROY sent on it ends the
        // request.
        api().envelope(name).compose(RxUtil.io_main(life)).subscribe(probe);
        return probe;
    }

    private static void idleUntil(BooleanSupplier done) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.nanoTime() + 10_000_000_000L;
        main.idle();
        while (!done.getAsBoolean()) {
            // nanoTime does not jump with the wall clock; the remaining time is turned into
            // milliseconds for poll.
            long left = (deadline - System.nanoTime()) / 1_000_000L;
            if (left <= 0)
                throw new AssertionError("timed out");
            main.poll(left);
            main.idle();
        }
    }

    @Test
    public void statusOneGivesDataAndOtherStatusGivesErrorWithMsg() {
        BehaviorSubject<RxUtil.LifeEvent> life = BehaviorSubject.create();
        Probe ok = call("ok", life);
        Probe refused = call("fail", life);
        // Both requests are in flight together, and the wait ends only when both Probes are done.
        idleUntil(() -> ok.done && refused.done);

        assertNull(ok.error);
        assertEquals(List.of("a", "b"), ok.data);

        assertNull(refused.data);
        // A status other than "1" arrives as a SERVER error whose message is the envelope's msg.
        assertEquals(ExceptionHandle.SERVER, refused.error.code);
        assertEquals("余额不足", refused.error.message);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedConnectionGivesError() throws Exception {
        // A port that was free a moment ago: nothing listens there.
        int port;
        // Binding to port 0 and closing at once leaves a port with no listener, so connecting
        // there is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        Probe probe = new Probe();
        api().at("http://127.0.0.1:" + port + "/chinese_service/envelope/ok")
                .compose(RxUtil.io_mainWithoutLife()).subscribe(probe);
        idleUntil(() -> probe.done);

        assertNull(probe.data);
        assertEquals(ExceptionHandle.NETWORK, probe.error.code);
        // The refused connection reaches the Probe as a NETWORK error that keeps the original
        // ConnectException as its cause.
        assertTrue(probe.error.getCause() instanceof java.net.ConnectException);
    }

    @Test
    public void destroyStopsTheRequest() {
        BehaviorSubject<RxUtil.LifeEvent> life = BehaviorSubject.create();
        Probe probe = call("ok", life);
        // DESTROY is sent right after subscribing, before the response is handled.
        life.onNext(RxUtil.LifeEvent.DESTROY);
        idleUntil(() -> probe.done);

        assertNull(probe.data);
        // Neither data nor error was given, so done was set through onComplete.
        assertNull(probe.error);
    }
}
