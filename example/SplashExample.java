import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import ad.util.HttpClient;
import stub.server.StrategyServer;

/**
 * Runs SplashActivity under Robolectric against the strategy-server stand-in. Not a test: it asserts
 * nothing and only runs with -Dtest=SplashExample.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashExample {
    @Test
    public void run() throws Exception {
        String launch = new String(Files.readAllBytes(Paths.get("stubs/launch.json")), StandardCharsets.UTF_8);
        StrategyServer server = StrategyServer.start(0, launch);
        System.out.println("[example] strategy server at " + server.baseUrl());
        Intent intent = new Intent().putExtra("server", server.baseUrl());
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Let the main looper run while the library's background requests answer, for at most 10 s.
        for (int i = 0; i < 100 && !SplashActivity.shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more turn for the callbacks the show posts, then wait for the reports still queued on the
        // library's executor, and stop.
        shadowOf(Looper.getMainLooper()).idle();
        HttpClient.getExecutor().submit(() -> { }).get();
        server.stop();
    }
}
