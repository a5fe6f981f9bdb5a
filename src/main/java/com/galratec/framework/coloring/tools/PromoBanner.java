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
    private static final String BANNER_PATH = ("Android/Data/" + ColoringGame.getInstance().getSavePath() + "/promo/banner.png");
    HttpRequest downloadRequest;
    Pixmap pixmap;
    String packageName;
    Preferences prefs = Gdx.a.a("Promote");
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
        FileHandle handle = Gdx.e.e(BANNER_PATH);
        if (handle.e()) {
            this.texture = new Texture(handle);
            this.packageName = this.prefs.b("packageName");
        } else {
            handle = Gdx.e.b("gfx/banner.png");
            if (handle.e()) {
                this.texture = new Texture(handle);
                this.packageName = "com.example.promoapp";
            }
        }
        // Checks for a new banner at most once a day
        Date date = new Date();
        if (date.getTime() - this.prefs.a("lastChecked") > 86400000) {
            this.request = new HttpRequest("GET");
            this.request.a("http://www.promo-host.example/selfpromo/package.txt");
            this.request.a();
            Gdx.f.a(this.request, new PromoCheckListener(this));
        }
    }

    final synchronized void save() {
        if (this.pendingPackage != null && this.pixmap != null) {
            try {
                PixmapIO.b(Gdx.e.e(BANNER_PATH), this.pixmap);
                this.prefs.a("packageName", this.pendingPackage);
                if (this.texture != null) {
                    this.texture.dispose();
                }
                this.texture = new Texture(this.pixmap);
                this.packageName = this.pendingPackage;
                this.pendingPackage = null;
                this.pixmap.dispose();
                this.pixmap = null;
                this.prefs.a("lastChecked", new Date().getTime());
                this.prefs.a();
            } catch (GdxRuntimeException e) {
                Gdx.a.a("Downloader", e.getMessage());
            }
        }
    }

    public final void dispose() {
        if (this.downloadRequest != null) {
            Gdx.f.a(this.downloadRequest);
        }
        if (this.request != null) {
            Gdx.f.a(this.request);
        }
        if (this.pixmap != null) {
            this.pixmap.dispose();
        }
        if (this.texture != null) {
            this.texture.dispose();
        }
    }
}
