package org.dradera.dofeparticipant.adapter;

import android.net.Uri;

import java.io.Serializable;

/**
 * An entry of a photo list: a picked file to upload (uri), or a photo only shown (label). With
 * neither, it is the entry that adds a photo.
 */
public class PhotoItem implements Serializable {

    public String uri;
    public String label;

    public PhotoItem(String label) {
        this.label = label;
    }

    public PhotoItem(Uri uri) {
        this.uri = uri.toString();
    }
}
