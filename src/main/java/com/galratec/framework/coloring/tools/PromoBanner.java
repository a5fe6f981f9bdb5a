/*
 * Shows a promotional banner image together with a package name. A locally saved banner is
 * preferred over the bundled one, and a check for a newer banner is started at most daily. The
 * constructor sends the check request. save commits a pending pixmap and package name once both
 * are set, writing the PNG, updating preferences and replacing the texture. The "Promote"
 * preferences hold the package name and the time of the last successful save.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.galratec.framework.coloring.screen.ColoringGame;

import java.util.Date;

public final class PromoBanner {
    private static final String BANNER_PATH = ("Android/Data/" + ColoringGame.getInstance().getAppPackage() + "/promo/banner.png");
    HttpRequest downloadRequest;
    Pixmap pixmap;
    String packageName;
    Preferences prefs = Gdx.app.getPreferences("Promote");
    String pendingPackage;
    HttpRequest request;
    Texture texture;

    public final Texture getTexture() {
        return this.texture;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public PromoBanner() {
        FileHandle handle = Gdx.files.local(BANNER_PATH);
        if (handle.exists()) {
            this.texture = new Texture(handle);
            // A saved banner uses the package name stored alongside it.
            this.packageName = this.prefs.getString("packageName");
        } else {
            handle = Gdx.files.internal("gfx/banner.png");
            if (handle.exists()) {
                this.texture = new Texture(handle);
                this.packageName = "com.example.promoapp";
            }
        }
        // Checks for a new banner at most once a day
        Date date = new Date();
        // lastChecked reads 0 when never written, so the first run always checks. It is written
        // only by save, so until a save succeeds, every construction sends a new request.
        if (date.getTime() - this.prefs.getLong("lastChecked") > 86400000) {
            this.request = new HttpRequest("GET");
            this.request.setUrl("http://" + System.getProperty("www.promo-host.example", "www.promo-host.example") + "/selfpromo/package.txt");
            Gdx.net.sendHttpRequest(this.request, new PackageDownloadListener(this));
        }
    }

    /**
     * Synchronized so that two calls cannot both commit; after one commits, pendingPackage and
     * pixmap are null and a second call does nothing.
     */
    final synchronized void save() {
        if (this.pendingPackage != null && this.pixmap != null) {
            try {
                PixmapIO.writePNG(Gdx.files.local(BANNER_PATH), this.pixmap);
                this.prefs.putString("packageName", this.pendingPackage);
                // The old texture is disposed only after the file and the package name have been
                // written.
                if (this.texture != null) {
                    this.texture.dispose();
                }
                this.texture = new Texture(this.pixmap);
                this.packageName = this.pendingPackage;
                this.pendingPackage = null;
                this.pixmap.dispose();
                this.pixmap = null;
                // The timestamp is written only on success, and flush persists it together with
                // the package name.
                this.prefs.putLong("lastChecked", new Date().getTime());
                this.prefs.flush();
            } catch (GdxRuntimeException e) {
                Gdx.app.log("Downloader", e.getMessage());
            }
        }
    }

    public final void dispose() {
        // Outstanding requests are cancelled before the images are released.
        if (this.downloadRequest != null) {
            Gdx.net.cancelHttpRequest(this.downloadRequest);
        }
        if (this.request != null) {
            Gdx.net.cancelHttpRequest(this.request);
        }
        if (this.pixmap != null) {
            this.pixmap.dispose();
        }
        if (this.texture != null) {
            this.texture.dispose();
        }
    }
}
