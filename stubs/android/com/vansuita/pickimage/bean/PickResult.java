package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for PickImage's PickResult (the library is not served): the picked image as a bitmap,
 * its uri and a local file path, or the error that stopped the pick.
 */
public class PickResult {
    private final Bitmap bitmap;
    private final Uri uri;
    private final String path;
    private final Exception error;

    public PickResult(Bitmap bitmap, Uri uri, String path, Exception error) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.path = path;
        this.error = error;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public Exception getError() {
        return error;
    }
}
