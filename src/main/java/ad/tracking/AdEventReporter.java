/*
 * Builds JSON tracking events for one ad request and posts each one through HttpClient on its
 * executor. reportTrafficRequest has to come first for a request: it stores posId and generates
 * the requestId that every later event carries. reportAdRequest records a timestamp per layer in
 * adRequestTimes. Response, impression, win and click events look that time up by the holder's
 * rank and send it as ad_req_ts. Each report captures its timestamp on the calling thread, then
 * builds the body and calls sendReport in an executor task, so JSON and network errors are only
 * logged.
 */
package ad.tracking;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import app.launch.AdPositionManager;

import ad.util.HttpClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 埋点上报记录
 */
public class AdEventReporter {

    /**
     * Sent as sdk_version only in traffic-request and strategy-error events.
     */
    private static final String SDK_VERSION = "2.0.4";

    private static final String TOPIC_IMPRESSION = "impression";
    private static final String TOPIC_CLICK = "click";
    private static final String TOPIC_WIN = "win";

    public AdEventReporter() {

    }

    /**
     * requestId and posId are read when each task runs, not when the report is called. A newer
     * reportTrafficRequest that lands before an older task runs makes that task send the newer
     * values.
     */
    public String requestId;

    public String posId;

    /**
     * Maps layer (rank) to request time in milliseconds. It is synchronized because callers write
     * it and executor threads read it. A repeated layer overwrites its entry. A missing layer
     * yields null, and JSONObject.put with a null value leaves ad_req_ts out of the event.
     */
    public Map<Integer, Long> adRequestTimes = Collections.synchronizedMap(new ArrayMap<Integer, Long>());

    /**
     * 流量请求上报
     */
    public void reportTrafficRequest(final String posId) {
        // Captured before dispatch, so ts is the call time, not the send time.
        final long timestamp = System.currentTimeMillis();
        this.posId = posId;

        // posId is assigned first because generateRequestId appends the current posId.
        requestId = generateRequestId();
        HttpClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic", "traffic_request");
                    jsonObject.put("req_id", requestId);
                    jsonObject.put("pos_id", AdEventReporter.this.posId);
                    jsonObject.put("ts", timestamp);
                    jsonObject.put("sdk_version", SDK_VERSION);
                    jsonObject.put("os", "android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("logTrafficRequest", "logTrafficRequest");
                sendReport(jsonObject.toString());
            }
        });
    }

    /**
     * Sends one ad_request event for the given layer, with wait sent as max_wait.
     */
    public void reportAdRequest(final int layer, final List<AdPositionManager.PosHolder> holders, final int wait) {
        final long timestamp = System.currentTimeMillis();
        // With null or empty holders nothing is recorded or sent, so later events for that layer
        // carry no ad_req_ts.
        if (null == holders || holders.isEmpty()) return;
        adRequestTimes.put(layer, timestamp);

        HttpClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic", "ad_request");
                    jsonObject.put("req_id", requestId);
                    jsonObject.put("pos_id", posId);
                    jsonObject.put("ts", timestamp);
                    // ad_group comes from the first holder only. ids lists just the holders whose
                    // rank equals layer: ranks 1, 2, 1 with layer 1 give two ids.
                    jsonObject.put("ad_group", holders.get(0).adGroupId);
                    jsonObject.put("layer", layer);
                    jsonObject.put("max_wait", wait);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < holders.size(); i++) {
                        if(holders.get(i).rank == layer){
                            jsonArray.put(holders.get(i).placementId);
                        }
                    }
                    jsonObject.put("ids", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendReport(jsonObject.toString());
            }
        });
    }


    /**
     * Sends an ad_response event for one holder. level is the bid value sent under ecpm or level,
     * and msg feeds ad_msg in the error branches.
     */
    public void reportAdResponse(final int adCode, final AdPositionManager.PosHolder holder, final int level, final String msg){
        final long timestamp = System.currentTimeMillis();
        // A null holder sends nothing, because every field below reads it.
        if (null == holder) return;
        HttpClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic", "ad_response");
                    jsonObject.put("req_id", requestId);
                    jsonObject.put("pos_id", posId);
                    jsonObject.put("ad_req_ts", adRequestTimes.get(holder.rank));
                    jsonObject.put("ts", timestamp);
                    jsonObject.put("ad_group", holder.adGroupId);
                    jsonObject.put("layer", holder.rank);
                    // No err_code is sent when adCode is 0. A negative code goes under sdk, except
                    // -1 from platform 6, where msg is sent as ad_msg instead. A positive code
                    // goes under ad.
                    if(0 != adCode){
                        JSONObject err = new JSONObject();
                        if(adCode < 0){
                            if(adCode == -1 && holder.platform == 6){
                                err.put("ad_msg", msg);
                            }else{
                                err.put("sdk", adCode);
                            }
                        }
                        else{
                            // For 6000 on platform 1 the code is read after the first full-width
                            // colon in msg, e.g. a tail of "40020" reports ad 40020. If the tail
                            // is empty, holds anything but digits, or more digits than an int
                            // surely holds, the whole msg is sent as ad_msg.
                            if(adCode == 6000 && holder.platform == 1
                                    && !TextUtils.isEmpty(msg) && msg.contains("详细码：")){
                                // 取详细码
                                String codeStr = msg.substring(msg.indexOf("：") + 1);
                                if(!codeStr.isEmpty() && codeStr.length() < 10 && TextUtils.isDigitsOnly(codeStr)){
                                    err.put("ad", Integer.valueOf(codeStr));
                                }
                                else{
                                    err.put("ad_msg", msg);
                                }
                            }else{
                                err.put("ad", adCode);
                            }
                        }
                        jsonObject.put("err_code", err);
                    }

                    JSONObject ad = new JSONObject();
                    ad.put("id", holder.placementId);
                    ad.put("platform", holder.platform);
                    ad.put("bid_type", holder.biddingType);
                    // level is sent as ecpm when the bid type is 3 and as level otherwise;
                    // impression, win and click events branch the same way.
                    if (holder.biddingType == 3){
                        ad.put("ecpm", level);
                    }else{
                        ad.put("level", level);
                    }
                    jsonObject.put("ad", ad);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendReport(jsonObject.toString());
            }
        });
    }


    public void reportImpressionCodes(int adCode, int sdkCode, AdPositionManager.PosHolder holder, int level){
        // Codes at or below -100 move to the sdk slot. For example, (-101, 5) is sent as sdk -101
        // with no ad code, and the original sdkCode 5 is dropped.
        if(adCode <= -100){ //取有效错误码
            sdkCode = adCode;
            adCode = 0;
        }
        // The empty msg is passed because the impression event never sends ad_msg.
        reportImpression(adCode, sdkCode, holder, level, "");
    }

    public void reportImpression(final int adCode, final int sdkCode, final AdPositionManager.PosHolder holder, final int level, final String msg){
        final long timestamp = System.currentTimeMillis();

        if (null == holder) return;

        HttpClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic", TOPIC_IMPRESSION);
                    jsonObject.put("req_id", requestId);
                    jsonObject.put("pos_id", posId);
                    jsonObject.put("ad_req_ts", adRequestTimes.get(holder.rank));
                    jsonObject.put("ts", timestamp);
                    jsonObject.put("ad_group", holder.adGroupId);
                    jsonObject.put("layer", holder.rank);

                    // err_code appears only when either code is nonzero, and each code is included
                    // only if it is nonzero; (0, 7) gives just sdk 7.
                    if(adCode != 0 || sdkCode != 0){
                        JSONObject err = new JSONObject();
                        if(adCode != 0){
                            err.put("ad", adCode);
                        }
                        if(sdkCode != 0){
                            err.put("sdk", sdkCode);
                        }
                        jsonObject.put("err_code", err);
                    }

                    JSONObject ad = new JSONObject();
                    ad.put("id", holder.placementId);
                    ad.put("platform", holder.platform);
                    ad.put("bid_type", holder.biddingType);
                    if (holder.biddingType == 3){
                        ad.put("ecpm", level);
                    }else{
                        ad.put("level", level);
                    }
                    jsonObject.put("ad", ad);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("日志内容","impreport");
                sendReport(jsonObject.toString());
            }
        });
    }


    /**
     * Sends a win event for the holder, with no error part.
     */
    public void reportWin(final AdPositionManager.PosHolder holder, final int level) {
        final long timestamp = System.currentTimeMillis();

        if (null == holder) return;

        HttpClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic", TOPIC_WIN);
                    jsonObject.put("req_id", requestId);
                    jsonObject.put("pos_id", posId);
                    jsonObject.put("ad_req_ts", adRequestTimes.get(holder.rank));
                    jsonObject.put("ts", timestamp);
                    jsonObject.put("ad_group", holder.adGroupId);
                    jsonObject.put("layer", holder.rank);

                    JSONObject ad = new JSONObject();
                    ad.put("id", holder.placementId);
                    ad.put("platform", holder.platform);
                    ad.put("bid_type", holder.biddingType);
                    if (holder.biddingType == 3){
                        ad.put("ecpm", level);
                    }else{
                        ad.put("level", level);
                    }
                    jsonObject.put("ad", ad);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendReport(jsonObject.toString());
            }
        });
    }

    /**
     * Sends a strategy_error event. Unlike the other reports it accepts a null holder and then
     * sends "0" as ad_group; only errCode is placed in err_code.
     */
    public void reportError(final int trackCode, final int errCode, final AdPositionManager.PosHolder holder) {
        final long timestamp = System.currentTimeMillis();

        HttpClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic", "strategy_error");
                    jsonObject.put("req_id", requestId);
                    jsonObject.put("pos_id", posId);
                    // This event carries no ad_req_ts or layer, so it does not depend on
                    // reportAdRequest having run.
                    jsonObject.put("ts", timestamp);

                    jsonObject.put("sdk_version", SDK_VERSION);
                    jsonObject.put("os", "android");

                    if(null != holder){
                        jsonObject.put("ad_group", holder.adGroupId);
                    }else{
                        jsonObject.put("ad_group", "0");
                    }

                    //err_code
                    JSONObject err = new JSONObject();
                    err.put("sdk", errCode);
                    jsonObject.put("err_code", err);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendReport(jsonObject.toString());
            }
        });
    }

    /**
     * Sends a click event for the holder, built like the win event.
     */
    public void reportClick(final AdPositionManager.PosHolder holder, final int level) {
        final long timestamp = System.currentTimeMillis();

        if (null == holder) return;

        HttpClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("topic", TOPIC_CLICK);
                    jsonObject.put("req_id", requestId);
                    jsonObject.put("pos_id", posId);
                    jsonObject.put("ad_req_ts", adRequestTimes.get(holder.rank));
                    jsonObject.put("ts", timestamp);
                    jsonObject.put("ad_group", holder.adGroupId);
                    jsonObject.put("layer", holder.rank);

                    JSONObject ad = new JSONObject();
                    ad.put("id", holder.placementId);
                    ad.put("platform", holder.platform);
                    ad.put("bid_type", holder.biddingType);
                    if (holder.biddingType == 3){
                        ad.put("ecpm", level);
                    }else{
                        ad.put("level", level);
                    }
                    jsonObject.put("ad", ad);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendReport(jsonObject.toString());
            }
        });
    }

    /**
     * Posts synchronously on the calling thread; every report method calls it from an executor
     * task. Failures are caught and logged without retry, so a lost event is not resent.
     */
    public void sendReport(String body) {
        try {
            Object response = HttpClient.request(HttpClient.getReportUrl(), body, "");
            Log.d("日志内容","上传结果 = " + response);
        }catch (Exception ex){
            Log.d("日志内容","上传错误 = "+ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Returns the current time in milliseconds, then posId, then a zero-padded five-digit random
     * number. For example, time 123, posId "p1" and random 42 give "123p100042". A null posId
     * appears as the text "null".
     */
    public final String generateRequestId() {
        // A new Random is seeded from elapsedRealtime on each call, so two calls with the same
        // elapsedRealtime value draw the same number.
        String rand = new Random(SystemClock.elapsedRealtime()).nextInt(100000) + "";

        String prefix = "";
        // nextInt(100000) gives 0 to 99999, that is 1 to 5 digits, and the prefix pads it to five:
        // 42 becomes "00042".
        switch (rand.length()) {
            case 1:
                prefix = "0000";
                break;
            case 2:
                prefix = "000";
                break;
            case 3:
                prefix = "00";
                break;
            case 4:
                prefix = "0";
                break;
            case 5:
                break;
            default:
                rand = "00000";
                break;
        }

        return (System.currentTimeMillis() + posId + prefix + rand);
    }
}
