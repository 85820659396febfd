package com.elrivel.sportstalent;

import android.view.View;
import android.widget.TextView;

import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests made the way the app's screens make them (JSON in "input" with the signed-in user's
 * token), for content a test needs from another user; and a look-up of a shown view by its text.
 */
public final class Requests {

    private Requests() {
    }

    /** Posts body (a JSON object text without zoo) to url and returns the parsed reply. */
    public static JsonObject post(String url, String body) throws Exception {
        JsonObject input = new Gson().fromJson(body, JsonObject.class);
        JsonObject zoo = new JsonObject();
        zoo.addProperty("key", "tesetkey");
        zoo.addProperty("token", Manager.getInstance().getUserToken());
        input.add("zoo", zoo);
        RequestParams params = new RequestParams(url);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", input.toString(), "application/json");
        final AtomicReference<String> reply = new AtomicReference<>();
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }
        });
        Wait.until(() -> reply.get() != null);
        return new Gson().fromJson(reply.get(), JsonObject.class);
    }

    /** The shown view with this id whose own text, or a text inside it, contains text. */
    public static View find(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id && (text == null || texts(root).contains(text))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
