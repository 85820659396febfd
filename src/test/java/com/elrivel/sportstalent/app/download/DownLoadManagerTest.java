/*
 * Exercises DownLoadManager against a running server: a file is uploaded first to get a real URL,
 * then one task downloads it and a second task points at a file that doesn't exist. A listener
 * records step names into a thread-safe list, so the order of start, retry, done and failed
 * callbacks can be compared as one string. The provider built from the same config is read
 * afterwards to check the status and lengths the manager stored. Manager, config and provider
 * share one save folder and a retry count of 2.
 */
package com.elrivel.sportstalent.app.download;

import android.content.Context;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

/**
 * A download task fetches its file from the server into the save folder and its state is stored;
 * a missing file fails after the configured retries, and that state is stored too.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerTest {

    /**
     * Writes the content to a cache file, posts it as the multipart "file" field to the upload
     * service and returns the URL parsed from the JSON reply.
     */
    private static String uploaded(String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.bin");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        final RequestParams params = new RequestParams(ServiceConfig.UPLOAD_SERVICE);
        params.addBodyParameter("file", file);
        // The synchronous post runs on its own single-thread executor and get() blocks for its
        // reply; any Throwable is wrapped, so a failed upload reaches the test as an
        // ExecutionException.
        String reply = Executors.newSingleThreadExecutor().submit(() -> {
            try {
                return x.http().postSync(params, String.class);
            } catch (Throwable e) {
                throw new Exception(e);
            }
        }).get();
        return JsonParseUtils.json2Obj(reply, UploadPicResults.class).getFileUrl();
    }

    private static DownLoadTask task(String id, String url) {
        DownLoadTask task = new DownLoadTask();
        task.setId(id);
        task.setName(id + ".bin");
        task.setUrl(url);
        return task;
    }

    /** Records the steps a task goes through. */
    private static DownLoadListener steps(final List<String> steps) {
        // Only step names are kept and progress updates are dropped, so the whole list stays short
        // enough to compare as a string.
        return new DownLoadListener() {
            public void onDownLoadStart(DownLoadTask task) { steps.add("start"); }
            public void onDownLoadUpdated(DownLoadTask task, long downLength, long totalLength) { }
            public void onDownLoadPaused(DownLoadTask task) { steps.add("paused"); }
            public void onDownLoadCanceled(DownLoadTask task) { steps.add("canceled"); }
            public void onDownLoadSuccessed(DownLoadTask task) { steps.add("done"); }
            public void onDownLoadFailed(DownLoadTask task) { steps.add("failed"); }
            public void onDownLoadRetry(DownLoadTask task) { steps.add("retry"); }
            public void onDownLoadResumed(DownLoadTask task) { steps.add("resumed"); }
        };
    }

    @Test
    public void taskDownloadsTheServedFileAndItsStateIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(context.getCacheDir(), "dl");
        // The retry count of 2 is what yields the two "retry" entries expected for the missing
        // file below.
        DownLoadConfig config = new DownLoadConfig.Builder(context).setDLSavePath(folder.getPath()).setReTryTimes(2).build();
        DownLoadManager manager = new DownLoadManager(context, config);
        DownLoadProvider provider = config.getProvider(manager);

        List<String> ok = new CopyOnWriteArrayList<>();
        manager.addDownLoadTask(task("good", uploaded("downloaded bytes")), steps(ok));
        // Two entries are a start plus one final step; which ones, and in what order, is checked
        // next.
        Wait.until(() -> ok.size() == 2);
        assertEquals("[start, done]", ok.toString());
        assertEquals("downloaded bytes", new String(Files.readAllBytes(new File(folder, "good.bin").toPath()), StandardCharsets.UTF_8));
        DownLoadTask stored = provider.findDownloadTaskById("good");
        assertEquals(DownLoadTask.STATUS_FINISHED, stored.getStatus());
        // "downloaded bytes" is 16 ASCII characters, so both the downloaded length and the total
        // length are 16 once the task has finished.
        assertEquals(16, stored.getDownLoadedLength());
        assertEquals(16, stored.getTotalLength());

        List<String> bad = new CopyOnWriteArrayList<>();
        // The URL names a file that isn't on the server, so the task goes through its retries and
        // then fails.
        manager.addDownLoadTask(task("bad", ServiceConfig.ERP_URL + "files/none.bin"), steps(bad));
        // Waits on the final step rather than on a count, because the number of retries is the
        // thing the next line checks.
        Wait.until(() -> bad.contains("failed"));
        assertEquals("[start, retry, retry, failed]", bad.toString());
        assertEquals(DownLoadTask.STATUS_FAILED, provider.findDownloadTaskById("bad").getStatus());
    }
}
