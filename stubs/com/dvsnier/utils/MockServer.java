// Working replacement for com.dvsnier's MockServer (not served by Maven): reads a named mock
// reply from the app's assets folder "mock".
package com.dvsnier.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MockServer {

    private static final String TAG = "MockServer";
    private static final String DEFAULT_DIR = "mock/";
    private static final MockServer INSTANCE = new MockServer();

    private MockServer() {
    }

    public static MockServer getInstance() {
        return INSTANCE;
    }

    /** Returns the text of assets/mock/<name>, or null when there is no such file. */
    public String obtainDefaultMock(Context context, String name) {
        try (InputStream in = context.getAssets().open(DEFAULT_DIR + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "no mock " + name, e);
            return null;
        }
    }
}
