package com.elrivel.sportstalent.http.xutils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry to the http layer: x.http().post(params, callback).
 */
public final class x {

    private static final HttpManager http = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return http;
    }

    public static class Ext {
        /**
         * Nothing in the http layer needs the application; the start-up call stays harmless.
         */
        public static void init(Application app) {
        }
    }

    public static final class HttpManager {
        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        /** Per service, the replies not yet handed on, in the order their requests were sent. */
        private final Map<String, Queue<Runnable[]>> waiting = new HashMap<>();

        private HttpManager() {
        }

        /**
         * Sends the request on okhttp's threads. The reply reaches the callback on the main thread:
         * onSuccess for a 2xx reply, onError for any other status or a failed connection, then
         * onFinished. Replies from one service are handed on in the order their requests were sent.
         */
        public <T> void post(RequestParams params, final Callback.CommonCallback<T> callback) {
            final Type type = resultType(callback.getClass());
            final Request request = params.toRequest();
            final String service = request.url().encodedPath();
            final Runnable[] slot = new Runnable[1];
            synchronized (waiting) {
                if (!waiting.containsKey(service)) {
                    waiting.put(service, new ArrayDeque<Runnable[]>());
                }
                waiting.get(service).add(slot);
            }
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(service, slot, callback, null, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        T result = read(response, type);
                        deliver(service, slot, callback, result, null);
                    } catch (IOException | RuntimeException e) {
                        deliver(service, slot, callback, null, e);
                    }
                }
            });
        }

        /**
         * Sends the request on the calling thread, which must not be the main thread.
         */
        public <T> T postSync(RequestParams params, Class<T> resultType) throws Throwable {
            return read(client.newCall(params.toRequest()).execute(), resultType);
        }

        private <T> void deliver(String service, Runnable[] slot, final Callback.CommonCallback<T> callback,
                                 final T result, final Throwable error) {
            slot[0] = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (error != null) {
                            callback.onError(error, false);
                        } else {
                            try {
                                callback.onSuccess(result);
                            } catch (Throwable ex) {
                                callback.onError(ex, true);
                            }
                        }
                    } finally {
                        callback.onFinished();
                    }
                }
            };
            synchronized (waiting) {
                Queue<Runnable[]> queue = waiting.get(service);
                while (!queue.isEmpty() && queue.peek()[0] != null) {
                    new Handler(Looper.getMainLooper()).post(queue.poll()[0]);
                }
            }
        }
    }

    /**
     * The reply text for a String result. Any other result type receives the reply text in its
     * "result" field.
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(Response response, Type type) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            String text = response.body().string();
            if (type == String.class) {
                return (T) text;
            }
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("result", text);
            return new Gson().fromJson(wrapper, type);
        } finally {
            response.close();
        }
    }

    /**
     * The T of the CommonCallback<T> the callback's class implements; String when it can't be told.
     */
    private static Type resultType(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == Callback.CommonCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
                }
            }
        }
        return String.class;
    }
}
