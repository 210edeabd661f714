/*
 * Provides a static entry point that starts an interstitial ad load, and declares abstract members
 * for the loaded ad that subclasses must supply. loadInterstitial hands its arguments to q_2
 * checks with null messages, calls Xf.a(context), then reads two Boolean flags. The load is handed
 * to a LoadAdTask on an executor, or made inline, depending on those flags. Both routes make the
 * same Qk call and pass the caller's LoadCallback to it.
 */
package ads;

import S.g_2;
import S.l_2;
import S.u_2;

import a0.B_2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.Qk;
import com.google.android.gms.internal.ads.Xf;
import com.google.android.gms.internal.ads.Xg;

import z0.q_2;

public abstract class InterstitialAd {
    public static void loadInterstitial(Context context, String adUnitId, g_2 adRequest, LoadCallback loadCallback) {
        q_2.j(context, "Context cannot be null.");
        q_2.j(adUnitId, "AdUnitId cannot be null.");
        q_2.j(adRequest, "AdRequest cannot be null.");
        q_2.j(loadCallback, "LoadCallback cannot be null.");
        q_2.e("#008 Must be called on the main UI thread.");
        Xf.a(context);
        // When both flags are enabled the load runs on a background executor.
        if (((Boolean) Xg.i.e()).booleanValue() && ((Boolean) B_2.c().b(Xf.Fb)).booleanValue()) {
            e0.c_2.b.execute(new LoadAdTask(context, adUnitId, adRequest, loadCallback));
        } else {
            // An IllegalStateException thrown here reaches the caller, whereas the executor route
            // catches it inside LoadAdTask.
            new Qk(context, adUnitId).f(adRequest.a(), loadCallback);
        }
    }

    public abstract u_2 getContent();

    public abstract void setCallback(l_2 callback);

    public abstract void setImmersive(boolean immersive);

    public abstract void showAd(Activity activity);
}
