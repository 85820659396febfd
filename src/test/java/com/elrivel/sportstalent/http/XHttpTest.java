package com.elrivel.sportstalent.http;

import android.os.Looper;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The http layer every request member rests on: a reply reaches onSuccess, a failed request onError,
 * each on the main thread and followed by onFinished; postSync returns the reply text.
 */
@RunWith(RobolectricTestRunner.class)
public class XHttpTest {

    /** Posts an empty request and returns the steps the callback heard, "main" marking the main thread. */
    private static List<String> post(String url) throws Exception {
        final List<String> steps = new CopyOnWriteArrayList<>();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("input", "{}", "application/json");
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Only whether the reply text holds a "status" key is recorded, so the expected
                // string does not depend on what the reply contains.
                steps.add(step("success " + result.contains("\"status\"")));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                steps.add(step("error " + isOnCallback));
            }

            @Override
            public void onFinished() {
                steps.add(step("finished"));
            }
        });
        // Two steps means one outcome callback followed by onFinished.
        Wait.until(() -> steps.size() == 2);
        return steps;
    }

    private static String step(String name) {
        // Looper.myLooper() returns null on a thread without a looper, so such a callback reads
        // "other".
        return name + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " other");
    }

    @Test
    public void replyGoesToOnSuccessFailuresToOnErrorThenOnFinishedOnMainThread() throws Exception {
        assertEquals("[success true main, finished main]", post(ServiceConfig.ALL_USER_INFO_SERVICE).toString());
        // An unknown service answers 404.
        assertEquals("[error false main, finished main]", post(ServiceConfig.ERP_URL + "api/noSuchController/none").toString());
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the next post fails to connect instead of getting any reply.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertEquals("[error false main, finished main]", post("http://127.0.0.1:" + closed + "/api/x").toString());
    }

    @Test
    public void postSyncReturnsTheReplyOffTheMainThread() throws Exception {
        final RequestParams params = new RequestParams(ServiceConfig.ALL_USER_INFO_SERVICE);
        params.addBodyParameter("input", "{\"zoo\":{\"key\":\"tesetkey\",\"token\":\"\"}}", "application/json");
        // postSync runs on a separate executor thread; its Throwable is wrapped because a Callable
        // may only throw Exception, and get() rethrows it.
        String reply = Executors.newSingleThreadExecutor().submit(() -> {
            try {
                return x.http().postSync(params, String.class);
            } catch (Throwable e) {
                throw new Exception(e);
            }
        }).get();
        assertTrue(reply, reply.startsWith("{\"status\":"));
    }
}
