// Stand-in for the Baidu SDK's start-up config, which ad.model.AdManager builds and inits: it keeps the app id
// and context it is given.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public final String appsid;
    public final Context context;

    private BDAdConfig(String appsid, Context context) {
        this.appsid = appsid;
        this.context = context;
    }

    public void init() {
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, context);
        }
    }
}
