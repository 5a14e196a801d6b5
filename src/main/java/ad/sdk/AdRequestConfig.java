/*
 * Read-only options for an ad request, built only through the nested Builder, which copies its
 * values in via private setters. The Builder has no setter methods, so every built config has zero
 * sizes and image quality, autoPlay true, a 30-second timeout, maxAge -1 and count 1.
 */
package ad.sdk;

public class AdRequestConfig {
    private int maxHeight, imageQuality, timeoutSeconds, minWidth, minHeight, maxWidth;
    private boolean autoPlay;
    /**
     * The field defaults differ from the Builder's (autoPlay false, timeout 0), but build()
     * overwrites every field, so these values never show in a built config.
     */
    private int maxAge = -1;
    private int count = 1;

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getCount() {
        return count;
    }

    public static class Builder {
        private int maxHeight, imageQuality, timeoutSeconds, minWidth, minHeight, maxWidth;
        /**
         * This default is what makes autoPlay true in every built config.
         */
        private boolean autoPlay = true;

        private int maxAge = -1;
        private int count = 1;

        public Builder() {
            // 30 is set here rather than in the field declaration; it is the only value that
            // build() passes to setTimeoutSeconds.
            this.timeoutSeconds = 30;
        }

        /**
         * Each call returns a new instance, so configs from the same Builder share no state.
         */
        public AdRequestConfig build() {
            AdRequestConfig config = new AdRequestConfig();
            config.setMinWidth(minWidth);
            config.setMinHeight(minHeight);
            config.setMaxWidth(maxWidth);
            config.setMaxHeight(maxHeight);
            config.setImageQuality(imageQuality);

            config.setAutoPlay(autoPlay);
            config.setTimeoutSeconds(timeoutSeconds);

            config.setMaxAge(maxAge);
            config.setCount(count);
            return config;
        }
    }

    /**
     * Private, so only build() in the nested Builder can set values, and a config never changes
     * once built.
     */
    private void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    private void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    private void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    private void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    private void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    private void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    private void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    private void setCount(int count) {
        this.count = count;
    }
}
