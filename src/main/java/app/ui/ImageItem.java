/*
 * Serializable pair of a photo URL and its stable id, whose fields cannot change after
 * construction.
 */
package app.ui;

import java.io.Serializable;

public final class ImageItem implements Serializable {

    public final String imageUrl;

    public final long stableId;

    public ImageItem(long stableId, String imageUrl) {
        this.stableId = stableId;
        this.imageUrl = imageUrl;
    }
}
