/*
 * Immutable setup for the ad SDKs: a nested Builder collects the Application, keys and network
 * IDs, and build() copies them into a new AdConfig through private setters. Getters are the only
 * way to read the values back. Each network's enable flag is turned on by the Builder method that
 * supplies that network's ID, so supplying an ID and enabling the network are one step.
 */
package ad.sdk;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class AdConfig {
    private String appKey;
    private Application application;
    private String appSecret;
    /**
     * The enable flags are true only when the matching Builder ID method was called; isDebug,
     * useAdnet2_0, enableSigmob and enablePX have no Builder method.
     */
    private boolean isDebug, enablePangle, enableAdnet, useAdnet2_0, enableKuaiShou, enableSigmob, enablePX, enableBD;

    private String pangleId, adnetId, kuaishouId, bdid;
    private boolean useCustomController;
    private TTCustomController customController;

    /**
     * These three have no public getter, so they are stored but cannot be read back outside this
     * class.
     */
    private String packageName, channel, extra;

    /**
     * Public, so an AdConfig can be made without the Builder, but with private setters that
     * instance keeps every field null or false.
     */
    public AdConfig() {

    }

    public String getPangleId() {
        return pangleId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAdnetId() {
        return adnetId;
    }

    public boolean isEnableKuaiShou() {
        return enableKuaiShou;
    }

    public String getBdid() {
        return bdid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppSecretOrNull() {
        return null;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnablePangle() {
        return enablePangle;
    }

    public boolean isEnableAdnet() {
        return enableAdnet;
    }

    public boolean isEnableSigmob() {
        return enableSigmob;
    }

    public boolean isEnableBD() {
        return enableBD;
    }

    public boolean isEnablePX() {
        return enablePX;
    }

    public String getKuaishouId() {
        return kuaishouId;
    }

    public boolean isUseCustomController() {
        return useCustomController;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public String getPackageNameOrNull() {
        return null;
    }

    public String getChannelOrNull() {
        return null;
    }

    @Override
    public String toString() {
        // Prints the Application, key, secret, flags and bdid; pangleId, adnetId, kuaishouId, the
        // controller, packageName, channel and extra are left out.
        return "LrAdConfig{" +
                "application=" + application +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", isDebug=" + isDebug +
                ", enablePangle=" + enablePangle +
                ", enableAdnet=" + enableAdnet +
                ", useAdnet2_0=" + useAdnet2_0 +
                ", enableKuaiShou=" + enableKuaiShou +
                ", enableSigmob=" + enableSigmob +
                ", enablePX=" + enablePX +
                ", enableBD=" + enableBD +
                ", bdid='" + bdid + '\'' +
                '}';
    }

    /**
     * Only an Application, appKey, appSecret, pangleId, adnetId, kuaishouId and bdid can be
     * supplied here. Every other field reaches build() as false or null.
     */
    public static class Builder {
        private String appKey;
        private Application application;
        private String appSecret;

        private boolean isDebug;
        private boolean enablePangle;
        private boolean enableAdnet;
        private boolean useAdnet2_0;
        private boolean enableKuaiShou;
        private boolean enableSigmob;
        private boolean enablePX;
        private boolean enableBD;

        private String pangleId;
        private String adnetId;
        private String kuaishouId;
        private String bdid;
        private boolean useCustomController;
        private TTCustomController customController;

        private String packageName;
        private String channel;

        private String extra;

        /**
         * The Application is the only value the constructor requires; every ID method is optional
         * and may be skipped.
         */
        public Builder(Application application) {
            this.application = application;
        }

        /**
         * The flag is set whatever the argument is, so pangleId(null) builds a config with
         * enablePangle true and a null ID.
         */
        public Builder pangleId(String pangleId) {
            this.pangleId = pangleId;
            this.enablePangle = true;
            return this;
        }

        /**
         * Same pairing as pangleId: enableAdnet becomes true even for a null or empty ID.
         */
        public Builder adnetId(String adnetId) {
            this.adnetId = adnetId;
            this.enableAdnet = true;
            return this;
        }

        /**
         * Same pairing again: kuaishouId(x) turns enableKuaiShou on for any x.
         */
        public Builder kuaishouId(String kuaishouId) {
            this.kuaishouId = kuaishouId;
            this.enableKuaiShou = true;
            return this;
        }

        /**
         * Unlike the ID methods, appKey and appSecret set no flag.
         */
        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /**
         * Same rule: calling this sets enableBD.
         */
        public Builder bdid(String bdid) {
            this.bdid = bdid;
            this.enableBD = true;
            return this;
        }

        /**
         * Each call creates a fresh AdConfig from the Builder's current values. A Builder can be
         * reused, and changes made after a build do not reach configs already built.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            config.setAppKey(appKey);
            config.setApplication(application);
            config.setAppSecret(appSecret);
            config.setDebug(isDebug);
            config.setEnablePangle(enablePangle);
            config.setEnableAdnet(enableAdnet);
            config.setUseAdnet2_0(useAdnet2_0);
            config.setEnableKuaiShou(enableKuaiShou);
            config.setEnableSigmob(enableSigmob);
            config.setEnablePX(enablePX);
            config.setEnableBD(enableBD);
            config.setPangleId(pangleId);
            config.setAdnetId(adnetId);
            config.setKuaishouId(kuaishouId);
            config.setBdid(bdid);
            config.setUseCustomController(useCustomController);
            config.setCustomController(customController);
            config.setPackageName(packageName);
            config.setChannel(channel);
            config.setExtra(extra);
            return config;
        }
    }

    /**
     * The setters are private, so only the nested Builder's build() can call them, and a built
     * config cannot change afterwards.
     */
    private void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private void setApplication(Application application) {
        this.application = application;
    }

    private void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    private void setDebug(boolean debug) {
        isDebug = debug;
    }

    private void setEnablePangle(boolean enablePangle) {
        this.enablePangle = enablePangle;
    }

    private void setEnableAdnet(boolean enableAdnet) {
        this.enableAdnet = enableAdnet;
    }

    private void setUseAdnet2_0(boolean useAdnet2_0) {
        this.useAdnet2_0 = useAdnet2_0;
    }

    private void setEnableKuaiShou(boolean enableKuaiShou) {
        this.enableKuaiShou = enableKuaiShou;
    }

    private void setEnableSigmob(boolean enableSigmob) {
        this.enableSigmob = enableSigmob;
    }

    private void setEnablePX(boolean enablePX) { this.enablePX = enablePX; }

    private void setEnableBD(boolean enableBD) {
        this.enableBD = enableBD;
    }

    private void setPangleId(String pangleId) {
        this.pangleId = pangleId;
    }

    private void setAdnetId(String adnetId) {
        this.adnetId = adnetId;
    }

    private void setKuaishouId(String kuaishouId) {
        this.kuaishouId = kuaishouId;
    }

    private void setBdid(String bdid) {
        this.bdid = bdid;
    }

    private void setUseCustomController(boolean useCustomController) {
        this.useCustomController = useCustomController;
    }

    private void setCustomController(TTCustomController customController) {
        this.customController = customController;
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private void setChannel(String channel) {
        this.channel = channel;
    }

    private void setExtra(String extra) {
        this.extra = extra;
    }
}
