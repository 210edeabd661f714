/*
 * Runnable that holds the four load arguments so InterstitialAd.loadInterstitial can run the load
 * on an executor. run() makes the same Qk call as the inline path.
 */
package ads;

import S.g_2;

import android.content.Context;

import com.google.android.gms.internal.ads.Qk;
import com.google.android.gms.internal.ads.zo;

public final class LoadAdTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final g_2 adRequest;
    public final LoadCallback callback;

    public LoadAdTask(Context context, String adUnitId, g_2 adRequest, LoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = loadCallback;
    }

    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        g_2 adRequest = this.adRequest;
        LoadCallback loadCallback = this.callback;
        try {
            new Qk(context, adUnitId).f(adRequest.a(), loadCallback);
        } catch (IllegalStateException e) {
            zo.c(context).a(e, "InterstitialAd.load");
        }
    }
}
