/*
 * Builds a ContextBoundComponent on each b() call from the values given by two HA0 instances.
 */
package provider;

import android.content.Context;

import com.google.android.gms.internal.ads.HA0;
import com.google.android.gms.internal.ads.xA0;

import di.Dependency;

/**
 * Provides instances of {@link ContextBoundComponent}.
 */
public final class ContextProvider implements xA0 {
    private final HA0 contentProvider;
    private final HA0 dependencyProvider;

    private ContextProvider(HA0 contentProvider, HA0 dependencyProvider) {
        this.contentProvider = contentProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ContextProvider create(HA0 context, HA0 dependency) {
        return new ContextProvider(context, dependency);
    }

    public static ContextBoundComponent createInstance(Context c, Dependency d) {
        return new ContextBoundComponent(c, d);
    }

    @Override
    public ContextBoundComponent b() {
        // Casts each result, so a value of the wrong type throws ClassCastException here.
        return createInstance(
                (Context) contentProvider.b(),
                (Dependency) dependencyProvider.b());
    }
}
