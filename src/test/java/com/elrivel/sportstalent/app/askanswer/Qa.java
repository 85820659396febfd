package com.elrivel.sportstalent.app.askanswer;

import backendstub.Payments;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;


/**
 * Q&A data for job tests, made by several users in turn through the app's own requests (the JSON
 * "input" with zoo {key, token}): experts opening paid answering, questions, answers.
 */
public final class Qa {

    public static final class User {
        public final String code, token, nick;

        User(String code, String token, String nick) {
            this.code = code;
            this.token = token;
            this.nick = nick;
        }
    }

    private Qa() {
    }

    public static User signIn(String nick) throws Exception {
        String code = Session.signIn(nick);
        return new User(code, Manager.getInstance().getUserToken(), nick);
    }

    /** Makes this user the one the app is logged in as. */
    public static void as(User u) {
        Manager.getInstance().setUserToken(u.token);
        Manager.getInstance().setUserCode(u.code);
        Manager.getInstance().setIsLogin(true);
    }

    /** A new user who has opened paid answering at this price. */
    public static User expert(String nick, String charge) throws Exception {
        User u = signIn(nick);
        post(ServiceConfig.CENTER_DREDGE_ANSWER_SERVICE, u, "ability", "跑步训练", "charge", charge, "openFlag", true);
        return u;
    }

    /** Asks a public question; paid = the asker's WeChat payment reached the server. Returns its code. */
    public static String ask(User asker, User expert, String content, boolean paid) throws Exception {
        JsonObject reply = post(ServiceConfig.SAVE_QUESTION_SERVICE, asker, "content", content, "answerUserCode", expert.code,
                "orderSource", "dzsd4112100110020001", "scope", true);
        if (paid) {
            Payments.payOrders(asker.code);
        }
        return reply.get("code").getAsString();
    }

    public static void answer(User expert, String code, String url) throws Exception {
        post(ServiceConfig.ANSWER_QUESTION_UPLOAD_SERVICE, expert, "code", code, "lengh", 5, "refuse", false, "url", url);
    }

    public static JsonObject post(String url, User u, Object... pairs) throws Exception {
        Map<String, Object> input = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            input.put((String) pairs[i], pairs[i + 1]);
        }
        Map<String, String> zoo = new HashMap<>();
        zoo.put("key", "tesetkey");
        zoo.put("token", u.token);
        input.put("zoo", zoo);
        RequestParams params = new RequestParams(url);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", new Gson().toJson(input), "application/json");
        try {
            JsonObject reply = JsonParser.parseString(x.http().postSync(params, String.class)).getAsJsonObject();
            if (reply.get("status").getAsInt() != 1) {
                throw new AssertionError(url + ": " + reply);
            }
            return reply;
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /** The ancestor with this id of the first text view under root showing text (null if none). */
    public static View row(View root, String text, int id) {
        View v = find(root, text);
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The first text view under view showing text (null if none). */
    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
