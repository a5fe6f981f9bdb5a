package com.talrarel.christmascoloringbook;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's OpenGL ES 2.0 check, which needs EGL that Robolectric's host
 * lacks: the device here counts as having GL ES 2.0.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
