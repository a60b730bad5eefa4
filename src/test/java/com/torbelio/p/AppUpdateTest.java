package com.torbelio.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbelio.TestServer;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.host.AppServer;
import com.torbelio.update.bean.AppUpdateBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AppUpdateChecker asks the server stand-in for the app's version, an update is offered only when the
 * server's version is newer, and FileDownloader fetches the package.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    private static AppUpdateBean check() {
        // A one-element array gives the callback lambda something it may write to; check() returns
        // once TestServer.await sees a non-null bean, so a callback that gives null or never comes
        // leaves it waiting in await.
        AppUpdateBean[] answer = new AppUpdateBean[1];
        AppUpdateChecker.checkAppUpdate(BaseApplication.getInstance(), bean -> answer[0] = bean);
        TestServer.await(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Records FileDownloader's callbacks in order; run() is called on the test thread, and the
     * test reads these fields right after it returns, with no further waiting.
     */
    static final class Download implements FileDownloader.DownloadCallback {
        final List<Integer> progress = new ArrayList<>();
        boolean done, failed;

        @Override public void onDownloaded() { done = true; }
        @Override public void onProgress(int p) { progress.add(p); }
        @Override public void onError() { failed = true; }
    }

    @Test
    public void updateOfferedOnlyWhenNewerAndDownloaded() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        String current = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        byte[] apk = new byte[300_000];
        // The fixed seed 7 gives the same 300 000 package bytes on every run, so their MD5,
        // checked against the sign below, does not change between runs.
        new Random(7).nextBytes(apk);
        TestServer.get().setAppVersion("1.2.0", "faster start", apk, false);
        AppUpdateBean bean = check();
        assertTrue(bean.isHasUpdate());
        assertTrue(FirmwareUpgrader.isUpdateNeeded(current, bean.getVersion()));
        assertTrue(FirmwareUpgrader.isAppUpdateNeeded(bean));
        AppVersionStore.saveLatestAppVersion(bean.getVersion());   // once shown, the same version is not offered again
        assertFalse(FirmwareUpgrader.isAppUpdateNeeded(bean));

        File target = new File(PathUtils.cacheDir, bean.getSign() + ".apk");
        Download download = new Download();
        new FileDownloader(bean.getFile(), target.getPath(), download).run();
        assertTrue(download.done);
        assertEquals(bean.getSign(), FileUtils2.getFileMd5(target));
        assertEquals(List.of(34, 68), download.progress);

        // An offer equal to the installed versionName, and one older than it, must both give no
        // update.
        TestServer.get().setAppVersion(current, "same", apk, false);
        assertFalse(check().isHasUpdate());
        TestServer.get().setAppVersion("0.9", "older", apk, false);
        assertFalse(check().isHasUpdate());
        assertFalse(FirmwareUpgrader.isUpdateNeeded(current, "0.9"));
    }

    @Test
    public void versionRulesAndUnreachableDownload() throws Exception {
        assertTrue(FirmwareUpgrader.isUpdateNeeded("1.0", "1.0.1"));
        // 1.9 against 1.10 must count as an update, so parts compare as numbers, not text; 1.0.0
        // against 1.0 must not, so a trailing zero adds nothing; an empty current version is older
        // than any, and an empty offered one is never newer.
        assertTrue(FirmwareUpgrader.isUpdateNeeded("1.9", "1.10"));
        assertTrue(FirmwareUpgrader.isUpdateNeeded("", "1.0"));
        assertFalse(FirmwareUpgrader.isUpdateNeeded("1.0.0", "1.0"));
        assertFalse(FirmwareUpgrader.isUpdateNeeded("2.0", "1.9.9"));
        assertFalse(FirmwareUpgrader.isUpdateNeeded("1.0", ""));

        // Starting and at once stopping a server leaves a URL on a port it no longer serves, so
        // the download must end in onError and never in onDownloaded.
        AppServer gone = AppServer.start();
        String url = gone.baseUrl() + "files/app.apk";
        gone.stop();
        Download download = new Download();
        new FileDownloader(url, new File(PathUtils.cacheDir, "app.apk").getPath(), download).run();
        assertTrue(download.failed);
        assertFalse(download.done);
    }
}
