package com.evsadex.photoblendermixer;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.Robolectric;

/**
 * Robolectric uses a class named "Test" + the manifest's application class, in the same package, when it exists.
 * Robolectric 4.18.1 does not create the manifest's &lt;provider&gt;s (a device does, before Application.onCreate),
 * so androidx initializers such as lifecycle-process's ProcessLifecycleOwnerInitializer would never run.
 * ProcessLifecycleOwner is a singleton that outlives a test; it is set back to a new process's state first.
 * FileProvider caches its roots in a static map, which would keep an earlier test's folders: it is emptied first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            for (String counter : new String[]{"mStartedCounter", "mResumedCounter"}) field(counter).setInt(owner, 0);
            field("mPauseSent").setBoolean(owner, true);
            field("mStopSent").setBoolean(owner, true);
            field("mRegistry").set(owner, new LifecycleRegistry(owner));
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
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

    private static Field field(String name) throws NoSuchFieldException {
        Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
