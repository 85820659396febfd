package com.elrivel.sportstalent;

import com.elrivel.sportstalent.app.application.SportsTalentApplication;

import backendstub.BackendStub;
import butterknife.internal.Taps;

/**
 * The app under test: the backend stand-in starts on a free local port (once per sandbox) and the app's
 * ServiceConfig settings point at it before the app starts.
 */
public class TestApplication extends SportsTalentApplication {

    @Override
    public void onCreate() {
        // Each Robolectric sandbox loads its own copy of the app's classes, so each gets its own
        // stand-in; ServiceConfig reads the settings when this sandbox first uses it.
        String base = "http://127.0.0.1:" + BackendStub.start(0) + "/";
        System.setProperty("sportstalent.erp", base);
        System.setProperty("sportstalent.web", base);
        // a test that ended before ButterKnife reopened its tap gate leaves it shut for the next
        Taps.openGate();
        super.onCreate();
    }
}
