package com.elrivel.sportstalent.app.sportsmoment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.homepage.HomeActivity;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.bean.ReleaseSportBean;
import com.elrivel.sportstalent.app.bean.SportsBaseResult;
import com.elrivel.sportstalent.app.bean.Zoo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test content: moments posted by the logged-in account through the app's own publish request, and
 * rows of a moments list as the list draws them.
 */
final class Moments {

    private Moments() {
    }

    /** Posts one moment of the given content type; returns its code. */
    static String post(String contentType, String title, String videoUrl) throws Exception {
        ReleaseSportBean bean = new ReleaseSportBean();
        ReleaseSportBean.MomentBean moment = new ReleaseSportBean.MomentBean();
        moment.setBusiType("dzsd4107100110020001");
        moment.setContentType(contentType);
        moment.setTitle(title);
        moment.setCover(ServiceConfig.ERP_URL + "files/none.png");
        moment.setShareScope("dzsd4699100110010001");
        ReleaseSportBean.MomentDetailInfoBean detail = new ReleaseSportBean.MomentDetailInfoBean();
        detail.setContent(title);
        detail.setVideoUrl(videoUrl);
        bean.setMoment(moment);
        bean.setMomentDetailInfo(detail);
        Zoo zoo = new Zoo();
        zoo.setToken(Manager.getInstance().getUserToken());
        bean.setZoo(zoo);
        RequestParams params = new RequestParams(ServiceConfig.SERVICE_SPORT_MOMENT);
        params.addBodyParameter("input", new Gson().toJson(bean), "application/json");
        final AtomicReference<String> reply = new AtomicReference<>();
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reply.set("");
            }
        });
        Wait.until(() -> reply.get() != null);
        return JsonParseUtils.json2Obj(reply.get(), SportsBaseResult.class).getCode();
    }

    /** The view the list draws for its row i (header rows not counted). */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The moments tab's pages (square and following), which live in that tab's own fragment manager. */
    static List<Fragment> pages(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportsFragment) return f.getChildFragmentManager().getFragments();
        }
        return new ArrayList<>();
    }

    /** The square list of the moments tab of the given home screen. */
    static ListView square(HomeActivity home) {
        home.findViewById(R.id.tab_moments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : pages(home)) {
            if (f instanceof SportsFragmentOfSquare) return (ListView) f.getView().findViewById(R.id.listview_homelist);
        }
        throw new AssertionError("square not shown");
    }
}
