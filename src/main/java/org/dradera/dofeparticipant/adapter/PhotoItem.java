package org.dradera.dofeparticipant.adapter;

import android.net.Uri;

import java.io.Serializable;

/**
 * An entry of a photo list: a picked file to upload (uri), or a photo already on the server
 * (url). With neither, it is the entry that adds a photo.
 */
public class PhotoItem implements Serializable {

    public String uri;
    public String url;

    public PhotoItem(String url) {
        this.url = url;
    }

    public PhotoItem(Uri uri) {
        this.uri = uri.toString();
    }
}
