/*
 * Shows a short error toast on ImageSharer.activity, so that field must be set before this runs.
 */
package com.talrarel.christmascoloringbook;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    public final void run() {
        Toast.makeText(ImageSharer.activity, "Error when preparing data for delivery.",
                Toast.LENGTH_SHORT).show();
    }
}
