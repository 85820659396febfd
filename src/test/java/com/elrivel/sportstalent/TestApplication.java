package com.elrivel.sportstalent;

import com.elrivel.sportstalent.app.application.SportsTalentApplication;

import backendstub.BackendStub;
import butterknife.internal.Taps;

/**
 * The app under test: the backend stand-in starts on a free local port (once per JVM) and the app's
 * ServiceConfig settings point at it before the app starts.
 */
public class TestApplication extends SportsTalentApplication {

    @Override
    public void onCreate() {
        if (System.getProperty("sportstalent.erp") == null) {
            String base = "http://127.0.0.1:" + BackendStub.start(0) + "/";
            System.setProperty("sportstalent.erp", base);
            System.setProperty("sportstalent.web", base);
        }
        // a test that ended before ButterKnife reopened its tap gate leaves it shut for the next
        Taps.openGate();
        super.onCreate();
    }
}
