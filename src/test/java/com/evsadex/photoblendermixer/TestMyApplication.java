package com.evsadex.photoblendermixer;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;

/**
 * Robolectric uses a class named "Test" + the manifest's application class, in the same package, when it exists.
 * Robolectric 4.18.1 does not create the manifest's &lt;provider&gt;s (a device does, before Application.onCreate),
 * so androidx initializers such as lifecycle-process's ProcessLifecycleOwnerInitializer would never run.
 * FileProvider caches its roots in a static map, which would keep an earlier test's folders: it is emptied first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            if (providers != null) {
                for (ProviderInfo info : providers) {
                    Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("installing manifest providers", e);
        }
        super.onCreate();
    }
}
