/*
 * Turns banner requests into visibility changes: message 0 sets GONE, 1 sets VISIBLE, and others
 * do nothing. AndroidLauncher builds it in onCreate, so messages are handled on that thread's
 * looper. It holds the AdView only through a WeakReference.
 */
package com.talrarel.christmascoloringbook;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

final class AdVisibilityHandler extends Handler {
    WeakReference viewRef;

    AdVisibilityHandler(AdView view) {
        viewRef = new WeakReference(view);
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (viewRef != null)
                    ((AdView) viewRef.get()).setVisibility(View.GONE);
                break;
            case 1:
                if (viewRef != null)
                    ((AdView) viewRef.get()).setVisibility(View.VISIBLE);
                break;
        }
    }
}
