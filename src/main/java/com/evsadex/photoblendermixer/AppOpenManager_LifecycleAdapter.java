package com.evsadex.photoblendermixer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

/**
 * Forwards lifecycle events to AppOpenManager; only ON_START is handled, and onAny dispatches are
 * ignored.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager mReceiver;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public final void a(Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip if onStart was already dispatched through this logger.
        Map<String, Integer> calledMethods = (Map<String, Integer>) logger.c;
        Integer previous = calledMethods.get("onStart");
        int mask = previous != null ? previous : 0;
        // Bit 1 of the stored mask marks onStart as called, so repeated dispatches through the
        // same logger call it at most once.
        boolean alreadyCalled = (mask & 1) != 0;
        calledMethods.put("onStart", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      mReceiver.onStart();
    }
  }
}
