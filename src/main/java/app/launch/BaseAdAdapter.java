/*
 * Base for ad adapters bound to one PosHolder: the constructor fixes the placement, init supplies
 * the context and load callback, and setData stores the listener in an AdHolder. getTopEcpm
 * returns the last ecpm entry, or 1 when there is none. For holders built by refresh, that last
 * entry is the lowest value after the descending sort. release clears the listener and callback
 * and destroys the single adInstance if it is set.
 */
package app.launch;

import android.content.Context;

import java.util.List;

import ad.listener.AdListener;
import ad.loader.LoadCallback;
import ad.model.AdHolder;
import ad.model2.AdResource;
import ad.tracking.AdEventReporter;

public abstract class BaseAdAdapter<B extends AdListener,P extends AdResource> {

    public AdHolder<B> dataHolder = new AdHolder<>();

    public int downloadType = 1;

    public AdPositionManager.PosHolder position;

    public P adInstance;

    public List<P> adInstances;

    public Context context;

    public LoadCallback callback;

    public AdEventReporter reporter;

    public BaseAdAdapter(AdPositionManager.PosHolder placement) {
        this.position = placement;
    }


    public void init(Context context, LoadCallback callback){
        this.context = context;
        this.callback = callback;
    }


    public void setData(B t){
        this.dataHolder.setValue(t);
    }

    public int getAdType(){
        return 0;
    }

    public int getTopEcpm(){
        int ecpm = 1;

        if(position.ecpm != null && position.ecpm.length > 0){
            ecpm = position.ecpm[position.ecpm.length - 1];
        }

        return ecpm;
    }


    public String getPlacementId(){
        return position.placementId;
    }

    public int getPriority(){
        return position.priority;
    }

    public void release(){
        dataHolder.setValue(null);
        callback = null;
        if(adInstance != null){
            adInstance.destroy();
        }
    }
}
