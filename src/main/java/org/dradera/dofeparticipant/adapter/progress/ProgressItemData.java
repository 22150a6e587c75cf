package org.dradera.dofeparticipant.adapter.progress;

/**
 * What one row of the AJ progress list shows: two texts with their icons, a title, an image and
 * a state icon. Texts and image may be null, icons 0 (none).
 */
public class ProgressItemData {

    public final String text1;
    public final int icon1;
    public final String text2;
    public final int icon2;
    public final int title;
    public final String imageUrl;
    public final int stateIcon;

    public ProgressItemData(String text1, int icon1, String text2, int icon2, int title, String imageUrl,
            int stateIcon) {
        this.text1 = text1;
        this.icon1 = icon1;
        this.text2 = text2;
        this.icon2 = icon2;
        this.title = title;
        this.imageUrl = imageUrl;
        this.stateIcon = stateIcon;
    }
}
