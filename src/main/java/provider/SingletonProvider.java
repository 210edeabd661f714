/*
 * Returns one shared provider, yet b and create build a new Component every call.
 */
package provider;

import com.google.android.gms.internal.ads.xA0;

public final class SingletonProvider implements xA0 {

    public static SingletonProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static Component create() {
        return new Component();
    }

    @Override
    public Component b() {
        return create();
    }
}
