/*
 * Resolves a path as an internal, read-only file in the packaged assets through Gdx.files.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class FileLocator
{
    public static FileHandle getFile(String paramString)
    {
        return Gdx.files.internal(paramString);
    }
}
