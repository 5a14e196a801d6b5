/*
 * Fetches the launch configuration and stores it. requestLaunch first checks the saved token's
 * expiry. If the token has expired, it posts a signed payload to /auth, saves the returned token,
 * and then requests the launch endpoint from inside that callback; otherwise it posts to the
 * launch endpoint with the saved token. On success the nested launch JSON is saved with its
 * expiry, AdPositionManager is rebuilt from it, platform app ids are saved, and the callback
 * receives the launch JSON. Server error codes are passed through, and negative codes mark local
 * failures.
 */
package app.launch;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.AdConfig;
import ad.util.AdPrefs;
import ad.util.ClassChecker;
import ad.util.HttpClient;
import ad.util.StringChecker;

/**
 * 启动接口
 */
public class LaunchApi {

    /** 启动档记录获取结果的回调 */
    public interface LaunchCallback {

        /**
         * Receives the launch object re-serialized, not the whole response.
         */
        void onResult(String result);

        /**
         * code is the server's code, or -1, -3, -11 or -33 for local failures such as empty
         * responses, JSON errors or exceptions thrown while starting a request.
         */
        void onError(String message, int code);
    }


     public static void requestLaunch(AdConfig appInfo, LaunchCallback callback) {//发起请求
        //如果token过期了，需要先请求token，然后在请求启动接口
         if(isTokenExpired()) {
             try {
                 // The auth request goes out with an empty token.
                 HttpClient.post(
                         buildAuthUrl(),
                         buildAuthPayload(appInfo),
                         "",//不带token
                         new HttpClient.Callback() {//回调

                             @Override
                             public void onResponse(String result) { //拿到token之后
                                 //数据为空
                                 if (StringChecker.isEmpty(result)) {//判断返回结果是否为空，如果为空
                                     callback.onError("令牌返回结果空", -3);
                                     return;
                                 }
                                 //数据不为空
                                 try {
                                     JSONObject auth = new JSONObject(result);

                                     int res = auth.getInt("code");
                                     if (res == 0) {
                                         //保存令牌
                                         saveAuthToken(auth.getJSONObject("data").getString("token"));

                                         //请求启动接口
                                         result = HttpClient.request(getLaunchUrl(), buildLaunchBody(appInfo), getSavedToken());

                                         // This launch request uses HttpClient.request inside the
                                         // auth callback; getSavedToken now returns the token just
                                         // saved, with its "Bearer " prefix.
                                         JSONObject launch = new JSONObject(result);

                                         res = launch.getInt("code");
                                         if (res == 0) {//解析返回结果

                                             JSONObject data = launch.getJSONObject("data");
                                             // The launch object arrives as a JSON string inside
                                             // data and is parsed a second time.
                                             JSONObject ld = new JSONObject(data.getString("launch"));

                                             // saveLaunchConfig adds this to the current time in
                                             // milliseconds, so it is treated as milliseconds.
                                             long pullInterval = ld.getLong("sdk_pull_interval");

                                             //保存初始化档记录
                                             saveLaunchConfig(ld.toString(),pullInterval,appInfo);

                                             // Runs after the config is saved, so a missing or
                                             // malformed platform_infos reports an error even
                                             // though the positions were already refreshed.
                                             savePlatformInfos(ld.getString("platform_infos"));

                                             //返回结果
                                             callback.onResult(ld.toString()); //返回实际请求到的数据
                                         } else {
                                             // msg and details are joined with no separator.
                                             callback.onError(launch.getString("msg") + (launch.has("details") ? launch.getString("details") : ""), res);
                                         }
                                     } else {
                                         // Token request failures end here, and the launch request
                                         // is not sent.
                                         callback.onError(auth.getString("msg") + (auth.has("details") ? auth.getString("details") : ""), res);
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                     callback.onError(e.getMessage(), -1);
                                 }
                             }
                         }
                 );
             } catch (Exception e) { //请求报错
                 e.printStackTrace();
                 callback.onError(e.getMessage(), -3);
             }

             return;
         }

        try {
            HttpClient.post(
                    buildLaunchUrl(),  //启动接口地址
                    buildLaunchBody(appInfo),  //build请求体
                    getSavedToken(),  //token
                    new HttpClient.Callback() {
                        @Override
                        public void onResponse(String result) {

                            if (StringChecker.isEmpty(result)) {
                                //返回结果为空
                                callback.onError("API返回结果空", -33);//error错误码
                                return;
                            }
                            try {
                                JSONObject launch = new JSONObject(result);
                                int res = launch.getInt("code");
                                if (res == 0) {
                                    /*
                                    成功
                                     */
                                    JSONObject data = launch.getJSONObject("data");
                                    JSONObject ld = new JSONObject(data.getString("launch"));

                                    long pullInterval = ld.getLong("sdk_pull_interval");

                                    saveLaunchConfig(ld.toString(),pullInterval,appInfo);

                                    savePlatformInfos(ld.getString("platform_infos"));

                                    callback.onResult(ld.toString());
                                } else if (res == 10000003 || res == 10000004 || res == 10000005 || res == 10000006) {
                                    /*
                                    清空token后重新请求
                                     */
                                    saveToken("");
                                    // These four codes clear the token. saveToken with an empty
                                    // string sets the expiry to 0, so the recursive call takes the
                                    // auth path. That path reports these codes instead of
                                    // retrying, so the recursion goes at most one level deep.
                                    requestLaunch(appInfo,callback);
                                } else {
                                    // Unlike the auth path, details are not appended here.
                                    callback.onError(launch.getString("msg"), res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(e.getMessage(), -11);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage(), -33);
        }
    }

    //如果token过期了，需要先请求token，然后在请求启动接口

    public static boolean isTokenExpired() {
         // A missing expiry defaults to 0, so a token that was never saved counts as expired.
         long expire = AdPrefs.getInstance().getLong(AdPrefs.KEY_TOKEN_EXPIRE,0L);

         return System.currentTimeMillis() > expire;
    }

    public static String buildAuthUrl() {
        return HttpClient.baseUrl() + "/auth";
    }


    public static String buildAuthPayload(AdConfig appInfo) {
        JSONObject data = new JSONObject();

        // Seconds, not milliseconds.
        long timeStamp = System.currentTimeMillis()/1000L;
        try {
            // The sign input is the secret, "app_key", the key, "timestamp", the timestamp and the
            // secret again; with key "k", secret "s" and timestamp 100 it is
            // "sapp_keyktimestamp100s".
            String origin = appInfo.getAppSecret()+"app_key"+ appInfo.getAppKey()+"timestamp"+timeStamp+ appInfo.getAppSecret();

            data.put("app_key", appInfo.getAppKey());
            data.put("timestamp",timeStamp);
            data.put("sign",ClassChecker.sign(origin));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data.toString();
    }


    /**
     * Same as saveLaunchConfig.
     */
    public static void updateLaunchConfig(String data, long pullInterval, AdConfig appInfo) {
        saveLaunchConfig(data, pullInterval, appInfo);
    }

    /*
    保存启动档
     */
    public static void saveLaunchConfig(String data, long pullInterval,AdConfig appInfo) {
        AdPrefs.getInstance().putString(AdPrefs.KEY_LAUNCH_CONFIG, data);
        // The expiry is now plus pullInterval, with pullInterval in milliseconds.
        AdPrefs.getInstance().putLong(AdPrefs.KEY_LAUNCH_EXPIRE,System.currentTimeMillis() + ( pullInterval));

        // refresh reads the config back from AdPrefs, so it must run after putString.
        AdPositionManager.getInstance().refresh(appInfo);
    }

    /*
    启动接口地址
     */
    public static String getLaunchUrl() {
        return buildLaunchUrl();
    }

    public static String getLaunchBody(AdConfig appInfo) {
        return buildLaunchBody(appInfo);
    }

    /*
    build url
     */
    public static String buildLaunchUrl() {
        return HttpClient.baseUrl() + "/api/v1/sdk_launch";
    }


    /*
    build请求体
     */
    public static String buildLaunchBody(AdConfig appInfo) {
        JSONObject data = new JSONObject();
        try {
            data.put("app_key", appInfo.getAppKey());
            data.put("sdk_version", "2.0.4");
            data.put("os", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }


    /*
    保存token
     */
    public static void saveToken(String token) {
        // Passing an empty string clears the token and marks it expired.
        saveAuthToken(token);
    }

    /*
    拿到本地token
     */
    public static String getSavedToken() {
        return AdPrefs.getInstance().getString(AdPrefs.KEY_TOKEN, "");
    }

    /*
    保存token
     */
    public static void saveAuthToken(String token) {
        // The token is stored with the Bearer prefix ready to send; an empty token is saved as the
        // prefix alone.
        AdPrefs.getInstance().putString(AdPrefs.KEY_TOKEN, "Bearer " + token);

        long exp = 0L;
        if (StringChecker.isEmpty(token)) {
            exp = 0L;
        } else {
            // Two hours, counted locally rather than taken from the server response.
            exp = System.currentTimeMillis() + 2 * 60 * 60 * 1000L;//token时效性
        }
        AdPrefs.getInstance().putLong(AdPrefs.KEY_TOKEN_EXPIRE, exp);
    }


    public static boolean isPlatformInfoSaved() {
        // Set by savePlatformAppIds.
        return AdPrefs.getInstance().getBoolean("pinfo",false);
    }

    public static void savePlatformInfos(String platformInfo) throws JSONException {
        savePlatformAppIds(platformInfo);
    }

    public static void savePlatformAppIds(String appIds) throws JSONException {
        JSONObject value = new JSONObject(appIds);

        Iterator<String> keys = value.keys();
        // True only when platform_infos has at least one platform key.
        AdPrefs.getInstance().putBoolean("pinfo",keys.hasNext());

        while (keys.hasNext()){
            String platform = keys.next();
            JSONObject info = value.getJSONObject(platform);

            // Keys are the platform name plus "i" for app_id and "s" for app_secret, so platform
            // "2" uses "2i" and "2s". When app_secret is absent, any secret stored earlier stays.
            AdPrefs.getInstance().putString(platform+"i",info.getString("app_id"));//appid

            if(info.has("app_secret")){
                AdPrefs.getInstance().putString(platform+"s",info.getString("app_secret"));
            }
        }
    }
}
