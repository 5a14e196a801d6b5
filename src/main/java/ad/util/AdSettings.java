package ad.util;

/**
 * Process-wide settings. The strategy server's base URL has no default: the host app points the
 * library at its server with setBaseUrl before initConfig.
 */
public class AdSettings {
    private static String channel;
    private static String packageName;
    private static String baseUrl = "";

    public static void setChannel(String channel) {
        AdSettings.channel = channel;
    }

    public static void setPackageName(String packageName) {
        AdSettings.packageName = packageName;
    }

    public static void setBaseUrl(String baseUrl) {
        AdSettings.baseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
