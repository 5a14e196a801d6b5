/*
 * Runs a batched ad load for one eight-character code id. loadAd either starts from positions
 * already cached in AdPositionManager or fetches the launch strategy first. startLoading then
 * keeps only positions whose platform is registered, ranks them by eCPM and sends them out in
 * windows through startNextBatch. Each platform answers through onLoadSuccess or onLoadError, and
 * every answer, as well as the batch timeout, goes into the synchronized handleResult.
 * handleResult decides whether to settle now, wait, or move on; finishWith settles by wrapping the
 * winner for the listener, starting the next batch or reporting a failure.
 */
package app.launch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ad.listener.AdListener;
import ad.listener.FeedListener;
import ad.listener.InterstitialListener;
import ad.listener.PageAdListener;
import ad.listener.RewardListener;
import ad.listener.SplashListener;
import ad.listener.VideoListener;
import ad.loader.LoadCallback;
import ad.model.AdManager;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import ad.util.AdLog;
import ad.util.AdPlatformUtil;
import ad.util.AdPrefs;
import ad.wrapper.FeedAdWrapper;
import ad.wrapper.InterstitialAdWrapper;
import ad.wrapper.PageAdWrapper;
import ad.wrapper.RewardAdWrapper;
import ad.wrapper.SplashAdWrapper;
import ad.wrapper.VideoAdWrapper;
import app.ad.loader.AdSdkProvider;

/**
 * Runs one load for a code position: requests platform positions in batches, collects adapters
 * that load, and hands the winner to the listener, wrapped for its listener type.
 */
public class AdLoader<T extends AdListener> implements LoadCallback {
    /**
     * Bound to the main looper, so strategy callbacks and batch timeouts run handleResult and
     * startLoading on the main thread.
     */
    public final Handler mainHandler;
    /**
     * Adapters that have loaded successfully and are waiting to be compared; cancelOtherTasks
     * releases every one except the winner and then empties the list.
     */
    public final List<BaseAdAdapter> pendingTasks = new ArrayList<>();
    public int adType;
    public String codeId;
    /**
     * Every position configured for codeId, in strategy order; batch windows index into this list,
     * and totalRounds is derived from its size.
     */
    public List<AdPositionManager.PosHolder> platformPositions;
    public final AdEventReporter reporter;
    /**
     * Positions whose platform matches a registered AdPlatform, sorted best first by
     * sortPlatforms; failed positions are removed, so index 0 is the best position still in play.
     */
    public List<AdPositionManager.PosHolder> candidatePlatforms;

    /**
     * Maps each candidate placementId to its eCPM, taken from the first ecpm entry or -1 when
     * there is none; shouldFinishImmediately may replace the value with a loaded adapter's actual
     * eCPM.
     */
    public Map<String, Integer> priorities;
    public boolean sdkInitialized = false;
    /**
     * Requests still awaited. Each batch adds its window size, and each result takes one off, but
     * never below zero; reaching zero makes handleResult settle.
     */
    public volatile int pendingCount = 0;
    public boolean started = false;
    /**
     * Batches started so far; once it equals totalRounds, a null result or a timeout ends the load
     * instead of opening another window.
     */
    public int requestCount = 0;
    public int totalRounds = 0;
    /**
     * Used as the batch timeout; startLoading overwrites this default before the first batch is
     * sent.
     */
    public int timeoutMillis = 500;
    public int batchSize = 5;
    public int batchOffset = 0;
    public final T listener;
    /**
     * Set once the load has been settled by an immediate winner or a final timeout; any result
     * that arrives later has its adapter released and is otherwise ignored.
     */
    public boolean cancelled;
    public Context context;
    public TimerTask timeoutTask;
    /**
     * Schedules the batch timeout; finishWith cancels it for good once the load ends with a winner
     * or a final failure.
     */
    public Timer timer = new Timer();
    public ViewGroup container;
    public final AdManager sdkCore;
    public AdRequestConfig requestConfig;

    public AdLoader(AdManager sdk, T listener, AdEventReporter reporter) {
        this.listener = listener;
        this.reporter = reporter;
        this.sdkCore = sdk;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void onLoadError(BaseAdAdapter adapter, int errorCode, String errorMsg, int platform) {
        // Error code -9 is not reported as an ad response. Every other error on a known adapter is
        // reported together with its position and top eCPM.
        if (reporter != null && adapter != null && errorCode != -9) {
            reporter.reportAdResponse(errorCode, adapter.position, adapter.getTopEcpm(), errorMsg);
        }
        if (adapter != null) {
            // Detaching the callback keeps a late second answer from this adapter from being
            // counted again.
            adapter.callback = null;
        }

        AdLog.error(String.format("onLanRenAdError msg: %s, code: %d", errorMsg, errorCode), platform);
        // The failed position leaves candidatePlatforms, so the next best position can become
        // index 0 and win immediately in shouldFinishImmediately.
        removeFailedTask(adapter);
        // A null result still takes one off pendingCount, so a batch where every request fails
        // settles without waiting for the timeout.
        handleResult(null, false);
    }

    @Override
    public void onLoadSuccess(BaseAdAdapter task) {
        if (reporter != null && task != null) {
            reporter.reportAdResponse(0, task.position, task.getTopEcpm(), null);
        }
        if (task != null) {
            task.callback = null;
        }
        handleResult(task, false);

    }

    /**
     * Chooses the loaded adapter with the highest top eCPM. Ties go to the higher position weight,
     * and any remaining tie is kept by the earlier adapter after the ascending getPriority sort.
     * For example, with eCPMs 300 (weight 2) and 300 (weight 5), the weight-5 adapter wins.
     * Returns null when nothing has loaded.
     */
    public final BaseAdAdapter pickBestTask() {
        if (pendingTasks.isEmpty()) {
            return null;
        }

        Collections.sort(pendingTasks, new Comparator<BaseAdAdapter>() {
            @Override
            public int compare(BaseAdAdapter o1, BaseAdAdapter o2) {
                return o1.getPriority() > o2.getPriority() ? 1 : -1;
            }
        });

        BaseAdAdapter best = pendingTasks.get(0);

        for (int index = 1; index < pendingTasks.size(); index++) {

            int currentEcpm = pendingTasks.get(index).getTopEcpm();

            int bestEcpm = best.getTopEcpm();

            if (currentEcpm > bestEcpm || (currentEcpm == bestEcpm && pendingTasks.get(index).position.weight > best.position.weight)) {

                best = pendingTasks.get(index);

            }
        }
        AdLog.debug("load ad's platform", best != null ? best.getAdType() : -1);

        return best;

    }

    /**
     * Entry point for a load; the context, codeId and adType stored here are read later by
     * startLoading and startNextBatch.
     */
    public void loadAd(Context ctx, String codeId, int adType) {
        this.context = ctx;
        this.adType = adType;
        this.codeId = codeId;
        // The code id must be exactly eight characters; otherwise the listener gets error -102 and
        // nothing is requested.
        if (TextUtils.isEmpty(codeId) || codeId.length() != 8) {
            AdLoadException exception = new AdLoadException(-102, "代码位ID:" + codeId + "，为空或者长度不是8位");
            listener.onAdEvent(exception);
            AdLog.error(exception.getMessage(), -1);
            return;
        }

        // With cached positions, loading starts at once. When the cache is also past its expiry,
        // the strategy is refreshed in the background; its success callback sees started already
        // set and does not start a second load.
        if (AdPositionManager.getInstance().hasPositions()) {
            boolean cacheExpired = isCacheExpired();
            startLoading();
            if (!cacheExpired) {
                return;
            }
        }

        fetchStrategy();

    }

    /**
     * Stores the container and request config before loading, because startNextBatch passes them
     * to each platform call.
     */
    public void loadAdInto(Context ctx, String codeId, int adType, ViewGroup container, AdRequestConfig requestConfig) {
        this.container = container;
        this.requestConfig = requestConfig;
        loadAd(ctx, codeId, adType);
    }

    /**
     * Every outcome passes through here: successes, failures (adapter null) and batch timeouts
     * (isTimeout true). It is synchronized because platform callbacks may arrive on other threads.
     */
    public final synchronized void handleResult(BaseAdAdapter adapter, boolean isTimeout) {
        if (this.cancelled) {
            if (adapter != null) {
                adapter.release();
            }
            AdLog.trace("cancel handleLoadRewardResult", adapter != null ? adapter.getAdType() : -1, adapter);
            return;
        }
        if (isTimeout) {
            // A timeout settles the whole load when every round has been used or something has
            // already loaded. Otherwise finishWith(null) opens the next window; requests still
            // outstanding from the earlier batch stay counted in pendingCount.
            if (this.requestCount == this.totalRounds || !this.pendingTasks.isEmpty()) {
                AdLog.info("real cancel task");
                // Setting cancelled before finishWith means that, if nothing loaded, the failure
                // is reported as the timeout error -303 rather than -300.
                this.cancelled = true;
                finishWith(this.pickBestTask());
            } else {
                finishWith(null);
            }
            return;
        }
        if (this.pendingCount > 0) {
            --this.pendingCount;
        }

        if (adapter != null) {
            this.pendingTasks.add(adapter);
        }

        AdLog.trace(String.format("process adType: %d, listSize: %d", this.adType, this.pendingTasks.size()), adapter != null ? adapter.getAdType() : -1, adapter);

        // If the answer comes from the top-ranked candidate and is at least its expected eCPM,
        // slower positions are not awaited.
        BaseAdAdapter immediatelyFinishTask = this.shouldFinishImmediately(adapter);

        if (immediatelyFinishTask != null) {
            this.cancelled = true;
            this.finishWith(immediatelyFinishTask);
            return;
        }
        // Once every request in the batch has answered, the best loaded adapter wins; when there
        // is none, finishWith(null) tries the next batch or fails.
        if (this.pendingCount == 0) {
            this.finishWith(this.pickBestTask());
        }


    }

    /**
     * A position whose platform matches several registered platforms is added once for each match,
     * and each addition writes the same priority entry.
     */
    public final void buildPlatforms(List<ad.loader.AdPlatform> platforms, List<AdPositionManager.PosHolder> positions) {
        this.candidatePlatforms = new ArrayList<>();
        this.priorities = new ArrayMap<>();
        for (AdPositionManager.PosHolder holder : positions) {
            for (ad.loader.AdPlatform platform : platforms) {
                if (platform.getPlatform() == holder.platform) {
                    this.candidatePlatforms.add(holder);
                    this.priorities.put(holder.placementId, holder.ecpm != null && holder.ecpm.length > 0 ? holder.ecpm[0] : -1);
                }
            }
        }
        this.sortPlatforms();
    }


    /**
     * Sends the next window of platformPositions, from batchOffset to batchOffset plus batchSize.
     * For example, with 7 positions and a batch size of 5, the first call adds 5 to pendingCount
     * and the second adds 7 - 5 = 2. Every position in the window is counted, so one with no
     * matching platform leaves the batch to settle through the timeout. Both callers here ignore
     * the return value.
     */
    public final boolean startNextBatch(List<ad.loader.AdPlatform> platforms) {
        if (reporter != null) {
            reporter.reportAdRequest(this.requestCount, this.platformPositions, this.timeoutMillis);
        }
        int startIndex = this.batchOffset;
        int endIndex = this.batchOffset + this.batchSize;
        this.batchOffset = endIndex;

        ++this.requestCount;

        if (endIndex > this.platformPositions.size()) {
            this.pendingCount = this.platformPositions.size() - startIndex + this.pendingCount;
        } else {
            this.pendingCount = this.batchSize + this.pendingCount;
        }

        for (int i = startIndex; i < endIndex; ++i) {
            if (i >= this.platformPositions.size()) {
                break;
            }
            AdPositionManager.PosHolder posHolder = this.platformPositions.get(i);
            for (ad.loader.AdPlatform platform : platforms) {
                if (platform.getPlatform() == posHolder.platform) {
                    // The platform 3 SDK is initialised lazily, only once per loader, and only
                    // when the config enables it.
                    if (posHolder.platform == 3 && !this.sdkInitialized && this.sdkCore.getConfig().isEnableKuaiShou()) {
                        AdSdkProvider.init(this.context);
                        this.sdkInitialized = true;
                    }
                    AdLog.trace("task start", posHolder.platform, null);

                    // adType chooses the platform load method; an unknown adType returns at once,
                    // after pendingCount has already been raised and no timeout has been
                    // scheduled.
                    switch (this.adType) {
                        case 0: {
                            platform.loadBanner(this.context, posHolder, this.requestConfig, this, this.reporter);
                            break;
                        }
                        case 2: {
                            platform.loadSplash(this.context, posHolder, this.requestConfig, this.container, this, this.reporter);
                            break;
                        }
                        case 4: {
                            platform.loadFeed(this.context, posHolder, this.requestConfig, this, this.reporter);
                            break;
                        }
                        case 3: {
                            platform.loadFullScreenVideo(this.context, posHolder, this.requestConfig, this, this.reporter);
                            break;
                        }
                        case 1: {
                            platform.loadNativeFeed(this.context, posHolder, this.requestConfig, this, this.reporter);
                            break;
                        }
                        case 7: {
                            platform.loadDrawFeed(this.context, posHolder, this.requestConfig, this, this.reporter);
                            break;
                        }
                        case 5: {
                            platform.loadInterstitial(this.context, posHolder, this.requestConfig, this, this.reporter);
                            break;
                        }
                        case 6: {
                            platform.loadContentAlliance(this.context, posHolder, this);
                            break;
                        }
                        case 8: {
                            platform.loadRewardVideo(this.context, posHolder, this.requestConfig, this, this.reporter);
                            break;
                        }
                        default: {
                            return true;
                        }
                    }
                    // Only the first registered platform that matches a position is asked to load
                    // it.
                    break;
                }
            }
        }

        // With nothing outstanding there is nothing to time out, so no timer is scheduled.
        if (this.pendingCount == 0) {
            return true;
        }

        // A previous batch's timeout is cancelled so that only the newest window's deadline can
        // fire.
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
            this.timeoutTask = null;
        }

        // When the batch times out, settle with whatever has loaded so far on the main thread
        this.timeoutTask = new TimerTask() {

            public void run() {
                // Posting to the front of the main queue runs the timeout ahead of other pending
                // main-thread work.
                mainHandler.postAtFrontOfQueue(new Runnable() {
                    public void run() {
                        handleResult(null, true);
                    }
                });
            }
        };
        this.timer.schedule(this.timeoutTask, this.timeoutMillis);


        return false;
    }

    /**
     * The winner is skipped, so it is not released before it is handed to the listener.
     */
    public final void cancelOtherTasks(BaseAdAdapter winner) {
        if (this.pendingTasks.isEmpty()) {
            return;
        }

        for (BaseAdAdapter pendingTask : pendingTasks) {
            if (pendingTask == winner) {
                continue;
            }
            pendingTask.release();
        }
        this.pendingTasks.clear();

    }

    /**
     * True whenever the clock is past the stored launch expiry; with no stored expiry the default of
     * 0 makes it true.
     */
    public final boolean isCacheExpired() {
        long expireTime = AdPrefs.getInstance().getLong(AdPrefs.KEY_LAUNCH_EXPIRE, 0L);
        long delay = System.currentTimeMillis() - expireTime;
        return delay > 0;
    }

    /**
     * The strategy response body is not read here. A success only matters when no load has started
     * yet, and loading then uses whatever AdPositionManager holds.
     */
    public final void fetchStrategy() {

        LaunchApi.requestLaunch(this.sdkCore.getConfig(), new LaunchApi.LaunchCallback() {

            @Override
            public void onResult(String s) {
                if (started) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startLoading();
                    }
                });
            }

            @Override
            public void onError(final String s, final int code) {
                AdLog.info(s + code);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A load already started from the cached positions settles the ad
                        // itself. Otherwise an error fails the ad when the code is 10000002 or
                        // no positions are cached; else the cached positions are loaded.
                        if (!started) {
                            if (code == 10000002 || !AdPositionManager.getInstance().hasPositions()) {
                                listener.onAdEvent(new AdLoadException(-200, "平台请求失败:" + s));
                            } else {
                                startLoading();
                            }
                        }
                        // The strategy error is reported whether or not a load had already
                        // started.
                        if (reporter != null) {
                            reporter.reportError(0, code, null);
                        }
                    }
                });
            }
        });

    }

    public final void finishWith(BaseAdAdapter winner) {
        AdListener wrapper;
        // Cancelling the pending timeout first stops a stale timeout from settling the load a
        // second time.
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
        }

        if (winner != null) {
            if (this.reporter != null) {
                this.reporter.reportWin(winner.position, winner.getTopEcpm());
            }

            this.cancelOtherTasks(winner);
            // Cancelling the timer ends all batching, because after a winner no further window may
            // be started.
            this.timer.cancel();


            AdLog.trace("done", winner.getAdType(), winner);

            // The first matching interface in this order picks the wrapper, so a listener that
            // implements several gets the earliest one. A listener matching none receives the
            // adapter directly.
            if (this.listener instanceof VideoListener) {
                wrapper = new VideoAdWrapper((VideoListener) this.listener, this.reporter, winner);
            } else if (this.listener instanceof RewardListener) {
                wrapper = new RewardAdWrapper((RewardListener) this.listener, this.reporter, winner);
            } else if (this.listener instanceof PageAdListener) {
                wrapper = new PageAdWrapper((PageAdListener) this.listener, this.reporter, winner);
            } else if (this.listener instanceof InterstitialListener) {
                wrapper = new InterstitialAdWrapper((InterstitialListener) this.listener, this.reporter, winner);
            } else if (this.listener instanceof SplashListener) {
                wrapper = new SplashAdWrapper((SplashListener) this.listener, this.reporter, winner);
            } else if (this.listener instanceof FeedListener) {
                wrapper = new FeedAdWrapper((FeedListener) this.listener, this.reporter, winner);
            } else {
                winner.setData(this.listener);
                return;
            }
            winner.setData(wrapper);
        } else {
            // Without a winner, the next window is tried while rounds remain; otherwise the load
            // fails with -303 if it was ended by timeout, and with -300 if not.
            if (this.requestCount < this.totalRounds) {
                this.startNextBatch(this.sdkCore.getPlatforms());
            } else {
                AdLoadException exception;
                if (this.cancelled) {
                    exception = new AdLoadException(-303, "广告加载超时");
                } else {
                    exception = new AdLoadException(-300, "广告加载失败");
                }

                this.timer.cancel();
                this.listener.onAdEvent(exception);
                AdLog.info(exception.getMessage() + exception.getCode());
            }
        }
    }

    /**
     * Orders candidates by eCPM from highest to lowest, then by weight from highest to lowest,
     * then by the priority field from lowest to highest. For example, two positions at eCPM 500
     * with weights 3 and 1 put the weight-3 position first.
     */
    public final void sortPlatforms() {
        Collections.sort(this.candidatePlatforms, new Comparator<AdPositionManager.PosHolder>() {
            public int compare(AdPositionManager.PosHolder h1, AdPositionManager.PosHolder h2) {
                int ecpm1 = priorities.get(h1.placementId);
                int ecpm2 = priorities.get(h2.placementId);
                if (ecpm1 > ecpm2) {
                    return -1;
                }
                if (ecpm1 == ecpm2) {
                    if (h1.weight > h2.weight) {
                        return -1;
                    }
                    if (h1.weight == h2.weight) {
                        return h1.priority > h2.priority ? 1 : -1;
                    }
                }
                return 1;
            }
        });
    }

    public final void removeFailedTask(BaseAdAdapter adapter) {
        if (adapter != null) {
            // The position is removed by List.remove(Object), so the match depends on PosHolder
            // equality.
            this.candidatePlatforms.remove(adapter.position);
            adapter.release();
        }
    }

    public final BaseAdAdapter shouldFinishImmediately(BaseAdAdapter adapter) {
        // When an adapter of type 1 loads, its real eCPM can differ from the configured one; the
        // map is updated and candidates are re-sorted before ranking it.
        if (adapter != null && adapter.getAdType() == 1 && this.priorities.get(adapter.getPlacementId()) != adapter.getTopEcpm()) {
            this.priorities.put(adapter.getPlacementId(), adapter.getTopEcpm());
            this.sortPlatforms();
        }

        if (adapter == null) {
            // For a failure result, the best adapter that has already loaded is checked instead.
            adapter = this.pickBestTask();
        }

        if (adapter == null || this.candidatePlatforms.isEmpty()) {
            return null;
        }
        int ecpm = adapter.getTopEcpm();
        // An adapter wins early only if its placement is candidatePlatforms index 0 and its eCPM
        // is not below that placement's recorded priority. For example, with candidates A(500) and
        // B(300), A loading at 500 wins at once, while B loading first must wait.
        if (!this.candidatePlatforms.get(0).placementId.equals(adapter.getPlacementId()) || ecpm < this.priorities.get(adapter.getPlacementId())) {
            return null;
        }
        AdLog.trace("shouldImmediateFinishTask ：" + adapter.getTopEcpm() + "  : " + this.priorities.get(adapter.getPlacementId()), adapter.getAdType(), adapter);
        return adapter;
    }

    public final void startLoading() {

        // Setting this first prevents a later strategy callback from starting a second load.
        this.started = true;

        if (this.listener != null) {

            List<ad.loader.AdPlatform> platforms = this.sdkCore.getPlatforms();

            if (AdPlatformUtil.isEmpty(platforms)) {
                AdLoadException exception = new AdLoadException(-101, "初始化时未添加任何广告平台，请调用如setGdtId(String)等方法");
                listener.onAdEvent(exception);
                AdLog.error(exception.getMessage(), -1);
                if (reporter != null) {
                    reporter.reportError(0, -101, null);
                }
                return;
            }

            // A null result means the strategy has no entry for this code id (error -106).
            this.platformPositions = AdPositionManager.getInstance().getPlacements(this.codeId);

            if (this.platformPositions == null) {
                AdLoadException exception = new AdLoadException(-106, "平台策略内不包含该代码位ID：" + this.codeId);
                listener.onAdEvent(exception);
                AdLog.error(exception.getMessage(), -1);
                if (reporter != null) {
                    reporter.reportError(0, -102, null);
                }
                return;
            }

            this.buildPlatforms(platforms, this.platformPositions);

            if (this.candidatePlatforms.size() == 0) {
                AdLoadException exception = new AdLoadException(-107, "代码位ID：" + this.codeId + "，没有匹配到初始化时添加的平台（如广点通）所对应的广告位");
                listener.onAdEvent(exception);
                if (reporter != null) {
                    reporter.reportError(0, -102, null);
                }
                return;
            }

            this.timeoutMillis = AdPositionManager.getInstance().getParallelTimeout(this.codeId);

            this.batchSize = AdPositionManager.getInstance().getParallelRequest(this.codeId);

            // Parallel mode: rounds equal the number of positions divided by the batch size,
            // rounded up. For example, 7 positions in batches of 5 give 2 rounds, and 10 positions
            // give 2.
            if (this.timeoutMillis > 0 && this.batchSize > 0) {

                if (this.platformPositions.size() % this.batchSize > 0) {
                    this.totalRounds = this.platformPositions.size() / this.batchSize + 1;
                } else {
                    this.totalRounds = this.platformPositions.size() / this.batchSize;
                }
            } else {

                // Serial fallback: one round covering every position under the general timeout,
                // which must be positive or the load fails with -200.
                this.timeoutMillis = AdPositionManager.getInstance().getTimeout(this.codeId);
                if (this.timeoutMillis <= 0) {
                    AdLoadException exception = new AdLoadException(-200, "lrad没有对应的超时时间");
                    listener.onAdEvent(exception);
                    if (reporter != null) {
                        reporter.reportError(0, -102, candidatePlatforms.get(0));
                    }
                    return;
                }

                this.totalRounds = 1;
                this.batchSize = this.platformPositions.size();
            }

            this.startNextBatch(platforms);
        }
    }
}
