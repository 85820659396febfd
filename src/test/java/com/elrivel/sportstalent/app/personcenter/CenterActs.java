package com.elrivel.sportstalent.app.personcenter;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.bean.ReleaseSportBean;
import com.elrivel.sportstalent.app.bean.Zoo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * What other users do, through the app's own request code: a request of Manager run to its reply, a
 * moment published the way ReleaseSportsActivity sends it, and switching the logged-in account.
 */
public final class CenterActs {

    private CenterActs() {
    }

    /** Runs one request and returns its reply text. */
    public static String call(Consumer<SimpleCallback> request) throws Exception {
        final AtomicReference<String> reply = new AtomicReference<>();
        request.accept(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reply.set("error " + ex);
            }
        });
        Wait.until(() -> reply.get() != null);
        return reply.get();
    }

    /** Publishes a text moment as the logged-in user; returns its content code. */
    public static String publish(String title) throws Exception {
        ReleaseSportBean bean = new ReleaseSportBean();
        ReleaseSportBean.MomentBean moment = new ReleaseSportBean.MomentBean();
        moment.setBusiType("dzsd4107100110020001");
        moment.setContentType("dzsd4107100110030001");
        moment.setShareScope("dzsd4699100110010001");
        moment.setTitle(title);
        bean.setMoment(moment);
        ReleaseSportBean.MomentDetailInfoBean detail = new ReleaseSportBean.MomentDetailInfoBean();
        detail.setContent("<p>" + title + "</p>");
        bean.setMomentDetailInfo(detail);
        Zoo zoo = new Zoo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        bean.setZoo(zoo);
        final RequestParams params = new RequestParams(ServiceConfig.POST_PUBLISHED_TEXT_SERVICE);
        params.addBodyParameter("input", new Gson().toJson(bean), "application/json");
        String reply = call(cb -> x.http().post(params, cb));
        return JsonParseUtils.json2Obj(reply, JsonObject.class).get("code").getAsString();
    }

    /** The account now logged in: {token, userCode}. */
    public static String[] current() {
        return new String[]{Manager.getInstance().getUserToken(), Manager.getInstance().getUserCode()};
    }

    /** Logs in again as an account kept with current(); {null, null} logs out without telling the backend. */
    public static void use(String[] account) {
        Manager.getInstance().setUserToken(account[0]);
        Manager.getInstance().setUserCode(account[1]);
        Manager.getInstance().setIsLogin(account[0] != null);
    }
}
