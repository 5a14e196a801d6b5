package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.util.AdPrefs;
import ad.util.AdSettings;
import ad.util.HttpClient;
import app.launch.AdPositionManager;
import stub.server.StrategyServer;

/** Test support: the strategy-server stand-in, a fresh library state, and listeners that record calls. */
public final class Env {
    public static String launch() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/launch.json")), StandardCharsets.UTF_8);
    }

    /** Resets the library's singletons and points it at a new stand-in server serving stubs/launch.json. */
    public static StrategyServer start() throws Exception {
        AdPositionManager.instance = null;
        AdPrefs.init(RuntimeEnvironment.getApplication(), null);
        StrategyServer server = StrategyServer.start(0, launch());
        AdSettings.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Starts a stand-in server before each test, as start() does, and stops it after. */
    public static final class Server extends ExternalResource {
        public StrategyServer server;

        @Override
        protected void before() throws Throwable {
            server = start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Waits for everything queued on the library's executor: requests and reports. */
    public static void drain() throws Exception {
        HttpClient.getExecutor().submit(() -> { }).get();
    }

    /** Stores a launch document as a fetched one, good for an hour, without any server. */
    public static void store(String launch) {
        AdPositionManager.instance = null;
        AdPrefs.init(RuntimeEnvironment.getApplication(), null);
        AdPrefs.getInstance().putString(AdPrefs.KEY_LAUNCH_CONFIG, launch);
        AdPrefs.getInstance().putLong(AdPrefs.KEY_LAUNCH_EXPIRE, System.currentTimeMillis() + 3600000L);
    }

    public static String doc(String... positions) {
        return "{\"positions\":[" + String.join(",", positions) + "]}";
    }

    public static String position(String code, int parallel, int parallelTimeout, int timeout, String... placements) {
        return String.format("{\"position_id\":\"%s\",\"scene_id\":1,\"timeout\":%d,\"parallel_request\":%d,"
                + "\"parallel_timeout\":%d,\"adgroup_id\":\"g\",\"placements\":[%s]}",
                code, timeout, parallel, parallelTimeout, String.join(",", placements));
    }

    public static String placement(int platform, String id, int ecpm) {
        return String.format("{\"platform\":%d,\"placement_id\":\"%s\",\"ecpm\":[%d],\"weight\":1,\"bidding_type\":1}",
                platform, id, ecpm);
    }

    /** Runs the main looper and the library's executor until the condition holds, for at most 5 s. */
    public static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            drain();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static List<String> topics(StrategyServer server) throws Exception {
        drain();
        List<String> topics = new ArrayList<>();
        for (JSONObject report : server.reports()) {
            topics.add(report.getString("topic"));
        }
        return topics;
    }

    /** Records every call made on the listener interfaces it stands for. */
    public static final class Calls implements InvocationHandler {
        public final List<String> names = new ArrayList<>();
        public final List<Object[]> args = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <T> T as(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this);
        }

        @Override
        public synchronized Object invoke(Object proxy, Method method, Object[] a) {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "listener";
            }
            names.add(method.getName());
            args.add(a);
            return null;
        }

        /** The first argument of the first call of that name, or null when there was none. */
        public synchronized Object arg(String name) {
            int i = names.indexOf(name);
            return i < 0 || args.get(i) == null ? null : args.get(i)[0];
        }
    }
}
