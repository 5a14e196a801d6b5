/*
 * Turns the launch configuration cached in AdPrefs into lookup tables for each position: placement
 * lists, request timeouts, parallel request counts and timeouts, a placement index by id, and each
 * position's raw JSON. refresh empties every table and then rebuilds them. It keeps only
 * placements whose platform the given AdConfig enables, or all of them when the config is null.
 * Each kept placement becomes a PosHolder whose rank groups it into batches of the position's
 * parallel_request size. The int getters and getPlacements are synchronized with refresh, so they
 * never see a half-cleared table, and the int getters return -1 for an unknown position.
 */
package app.launch;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.AdConfig;
import ad.util.AdLog;
import ad.util.AdPrefs;
import ad.util.StringChecker;

public class AdPositionManager {

    public static AdPositionManager instance;

    /**
     * Config from the latest refresh; when it is null, refresh keeps placements of every platform.
     */
    public AdConfig appInfo;

    public static AdPositionManager getInstance() {
        if(instance == null){
            instance = new AdPositionManager();
        }

        return instance;
    }


    /**
     * Placements for each position id, in config order, holding only those that passed the
     * platform filter; a position whose placements were all filtered out still maps to an empty
     * list.
     */
    public final Map<String, List<PosHolder>> placementsByPosition = new ArrayMap<>();

    public final Map<String, Integer> timeoutByPosition = new ArrayMap<>();

    public final Map<String, Integer> parallelRequestByPosition = new ArrayMap<>();

    public final Map<String, Integer> parallelTimeoutByPosition = new ArrayMap<>();

    /**
     * Indexed by placement_id across all positions; if two positions share an id, the later one in
     * the array wins.
     */
    public final Map<String, PosHolder> placementById = new ArrayMap<>();

    public final Map<String, JSONObject> positionJson = new ArrayMap<>();

    public synchronized int getParallelTimeout(String posId){
        Integer timeout = parallelTimeoutByPosition.get(posId);
        return timeout == null ? -1 : timeout;
    }

    public synchronized int getParallelRequest(String posId){
        Integer request = parallelRequestByPosition.get(posId);
        return request == null ? -1 : request;
    }

    public synchronized int getTimeout(String posId){
        Integer timeout = timeoutByPosition.get(posId);
        return timeout == null ? -1 : timeout;
    }

    /**
     * Clearing comes first so that an empty config leaves nothing from the previous load. A
     * JSONException ends the loop and is only printed, so positions parsed before the bad one stay
     * stored and later ones are dropped.
     */
    public synchronized void refresh(AdConfig info){
        timeoutByPosition.clear();
        placementsByPosition.clear();
        parallelRequestByPosition.clear();
        parallelTimeoutByPosition.clear();
        placementById.clear();
        positionJson.clear();

        appInfo = info;

        String config = AdPrefs.getInstance().getString(AdPrefs.KEY_LAUNCH_CONFIG,"");
        // With no cached config, the stored launch expiry is reset to 0 and all tables stay empty.
        if(StringChecker.isEmpty(config)){
            AdLog.log("没有广告位记录");
            AdPrefs.getInstance().putLong(AdPrefs.KEY_LAUNCH_EXPIRE,0L);
            return;
        }

        try {
            JSONObject launch = new JSONObject(config);
            JSONArray aps = launch.getJSONArray("positions");

            // Declared outside the loop, so a position without skip_time inherits the previous
            // position's value, starting from 0.
            int skipTime = 0;
            for (int j = 0; j < aps.length(); j++) {
                JSONObject pJson = aps.getJSONObject(j);

                int sceneId = pJson.getInt("scene_id");
                if(pJson.has("skip_time")){
                    skipTime = pJson.getInt("skip_time");
                }
                String positionId = pJson.getString("position_id");



                timeoutByPosition.put(positionId,pJson.getInt("timeout"));



                // Used below as the divisor for rank, so it has to be at least 1; zero would throw
                // ArithmeticException out of refresh.
                int parallel = pJson.getInt("parallel_request");
                parallelRequestByPosition.put(positionId,parallel);
                parallelTimeoutByPosition.put(positionId,pJson.getInt("parallel_timeout"));

                JSONArray pls = pJson.getJSONArray("placements");
                String adGroupId = pJson.getString("adgroup_id");
                List<PosHolder> placements = new ArrayList<>();
                // ind counts only kept placements, while i counts every entry in the array.
                int ind = 0;
                for(int i = 0;i < pls.length();i++){
                    JSONObject obj = pls.getJSONObject(i);

                    if(appInfo == null || isPlatformEnabled(obj)) {
                        // 每 parallel 个广告位为一组
                        int rank = ind / parallel;
                        // priority is the raw array index i, while rank uses the filtered count.
                        // With parallel 2 and entries 0 to 4 where entry 1 is filtered out, the
                        // kept entries 0, 2, 3 and 4 get ranks 0, 0, 1 and 1.
                        PosHolder placement = new PosHolder(i,obj.getInt("platform"), obj.getString("placement_id"), parseEcpm(obj), sceneId, obj.getDouble("weight"), adGroupId, skipTime, obj.getInt("bidding_type"), rank);

                        placements.add(placement);
                        placementById.put(obj.getString("placement_id"), placement);

                        ind++;
                    }
                }

                placementsByPosition.put(positionId, placements);

                positionJson.put(positionId, pJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized; returns true once refresh has stored at least one position, even if that
     * position's placement list is empty.
     */
    public boolean hasPositions() {
        return placementsByPosition.size() > 0;
    }

    /**
     * Returns null when there is no ecpm key, otherwise the values sorted descending: [3, 10, 5]
     * sorts to [3, 5, 10] and is then reversed to [10, 5, 3]. An empty array comes back empty.
     */
    public final int[] parseEcpm(JSONObject object) throws JSONException {
        int[] ecpm = null;
        if(object.has("ecpm")){
            JSONArray ecpmArr = object.getJSONArray("ecpm");
            ecpm = new int[ecpmArr.length()];
            for(int k = 0;k < ecpmArr.length();k++){
                ecpm[k] = ecpmArr.getInt(k);
            }
        }

        if(ecpm != null) {
            Arrays.sort(ecpm);

            // 反转为降序
            for (int k = 0; k < ecpm.length / 2; k++) {
                // Swaps run up to length/2, so an odd length leaves the middle element in place.
                int temp = ecpm[k];

                ecpm[k] = ecpm[ecpm.length - 1 - k];
                ecpm[ecpm.length - 1 - k] = temp;
            }
        }

        return ecpm;
    }


    /**
     * Returns null for an unknown position; the returned list is the one held in the table, not a
     * copy.
     */
    public synchronized List<PosHolder> getPlacements(String posId){
        return placementsByPosition.get(posId);
    }

    /**
     * Maps platform codes 1 to 6 onto the AdConfig enable flags, and any other code counts as
     * enabled. appInfo must be non-null, which refresh checks before calling.
     */
    public final boolean isPlatformEnabled(JSONObject object) throws JSONException {
        switch (object.getInt("platform")){
            case 1:{
                return appInfo.isEnableAdnet();
            }

            case 2:{
                return appInfo.isEnablePangle();
            }

            case 3:{
                return appInfo.isEnableKuaiShou();
            }

            case 4:{
                return appInfo.isEnableSigmob();
            }

            case 5:{
                return appInfo.isEnablePX();
            }

            case 6:{
                return appInfo.isEnableBD();
            }

            default:{
                return true;
            }
        }
    }

    /**
     * One placement of a position: priority is its index in the position's placements array and
     * rank is its parallel batch, while skipTime and adGroupId come from the enclosing position.
     */
    public static class PosHolder{
        public int priority;
        public int platform;
        public String placementId;
        public int[] ecpm;
        public int sceneId;

        public double weight;

        public String adGroupId;

        public int skipTime;

        public int biddingType;

        public int rank;

        public PosHolder(int priority, int platform, String placementId, int[] ecpm, int sceneId, double weight, String adGroupId, int skipTime, int biddingType, int rank) {
            this.priority = priority;
            this.platform = platform;
            this.placementId = placementId;
            this.ecpm = ecpm;
            this.sceneId = sceneId;
            this.weight = weight;
            this.adGroupId = adGroupId;
            this.skipTime = skipTime;
            this.biddingType = biddingType;
            this.rank = rank;
        }

        @Override
        public String toString() {
            return "PosHolder{" +
                    "priority=" + priority +
                    ", platform=" + platform +
                    ", placement='" + placementId + '\'' +
                    ", ECPM=" + Arrays.toString(ecpm) +
                    '}';
        }
    }
}
