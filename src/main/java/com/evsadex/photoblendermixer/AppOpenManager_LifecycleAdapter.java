/*
 * Passes lifecycle events on to AppOpenManager. Only ON_START reaches it, as a call to onStart.
 * The dispatch pass for catch-all events is ignored, because AppOpenManager has no handler for
 * them. A logger, when one is given, can block a repeated call.
 */
package com.evsadex.photoblendermixer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager mReceiver;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip if onStart was already dispatched through this logger.
        if (!logger.approveCall("onStart", 1)) {
          return;
        }
      }
      mReceiver.onStart();
    }
  }
}
