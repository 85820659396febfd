/*
 * Uploads small text files through AliYunManager and fetches the returned addresses with OkHttp,
 * comparing the bytes that come back. Each upload reports through a listener that stores either
 * the result or the error in a shared AtomicReference. await runs the main looper until that
 * reference is set, and rethrows an error as a test failure. The reference is cleared between
 * uploads, so the second wait does not end on the first result.
 */
package com.elrivel.sportstalent.app.aliyun;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * Uploads reach the backend as file parts and report the stored file's address, which serves the
 * same bytes back; a video upload reports the video's and its cover's addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class AliYunManagerTest {

    private static File file(String name, String content) throws Exception {
        // Files go in the app's cache directory, so they exist in the Robolectric sandbox and the
        // upload can read them by path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String served(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    private static UploadPicResults await(AtomicReference<Object> done) throws Exception {
        Wait.until(() -> done.get() != null);
        // An error is stored as the Throwable itself, so an upload failure surfaces as an
        // AssertionError carrying that cause instead of a ClassCastException.
        if (done.get() instanceof Throwable) {
            throw new AssertionError(done.get());
        }
        return (UploadPicResults) done.get();
    }

    private static OnUploadPictureResourceListener into(final AtomicReference<Object> done) {
        return new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults uploadPicResults) {
                done.set(uploadPicResults);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                done.set(ex);
            }
        };
    }

    @Test
    public void uploadsReportAddressesThatServeTheFiles() throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        AliYunManager.getInstance().uploadPicture(file("pic.jpg", "picture bytes").getPath(), into(done));
        assertEquals("picture bytes", served(await(done).getFileUrl()));

        // Without this reset, await would return the picture result at once.
        done.set(null);
        AliYunManager.getInstance().upLoadVideo(RuntimeEnvironment.getApplication(),
                file("clip.mp4", "video bytes").getPath(), file("cover.jpg", "cover bytes").getPath(), into(done));
        UploadPicResults video = await(done);
        assertEquals("video bytes", served(video.getFileUrl()));
        // The video result carries two addresses: getFileUrl serves the clip and getPicUrl serves
        // the cover image.
        assertEquals("cover bytes", served(video.getPicUrl()));
    }
}
