package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.sdk.AdConfig;
import ad.util.AdPrefs;
import support.Env;

/** The token and retry paths of the strategy request. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApiTest {
    private final AdConfig config = new AdConfig.Builder(RuntimeEnvironment.getApplication()).appKey("key").appSecret("s").build();

    @Rule
    public final Env.Server strategy = new Env.Server();

    /** Returns "result:" and the result, or "error:" and the code. */
    private String request() throws Exception {
        String[] answer = new String[1];
        LaunchApi.requestLaunch(config, new LaunchApi.LaunchCallback() {
            @Override
            public void onResult(String result) {
                answer[0] = "result:" + result;
            }

            @Override
            public void onError(String message, int code) {
                answer[0] = "error:" + code;
            }
        });
        // Env.await stops after about 5 s, and if no callback came, answer[0] stays null and is
        // returned as null.
        Env.await(() -> answer[0] != null);
        return answer[0];
    }

    private void saveToken(String token) {
        AdPrefs.getInstance().putString(AdPrefs.KEY_TOKEN, token);
        AdPrefs.getInstance().putLong(AdPrefs.KEY_TOKEN_EXPIRE, System.currentTimeMillis() + 3600000L);
    }

    @Test
    public void anExpiredTokenIsRenewedBeforeTheStrategyIsFetched() throws Exception {
        String launch = request();
        assertTrue(launch.startsWith("result:{\"sdk_pull_interval\""));
        assertTrue(AdPrefs.getInstance().getString(AdPrefs.KEY_TOKEN, "").startsWith("Bearer "));
        // The renewed token's expiry lies beyond now plus 7,000,000 ms, which is about 1.9 hours.
        assertTrue(AdPrefs.getInstance().getLong(AdPrefs.KEY_TOKEN_EXPIRE, 0) > System.currentTimeMillis() + 7000000L);
        assertTrue(LaunchApi.isPlatformInfoSaved());
        // The saved token's path hands on the same launch document.
        assertEquals(launch, request());
    }

    @Test
    public void aTokenTheServerRefusesIsDroppedAndTheRequestRetriedOnce() throws Exception {
        saveToken("Bearer unknown");
        assertTrue(request().startsWith("result:{\"sdk_pull_interval\""));
        assertNotEquals("Bearer unknown", AdPrefs.getInstance().getString(AdPrefs.KEY_TOKEN, ""));
    }

    @Test
    public void emptyAnswersFailWithTheCodeOfTheirPath() throws Exception {
        // With the server stopped, the path without a token fails with -3, and the saved-token
        // path fails with -33.
        strategy.server.stop();
        assertEquals("error:-3", request());
        saveToken("Bearer kept");
        assertEquals("error:-33", request());
    }
}
