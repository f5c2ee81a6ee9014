/*
 * Holds one built-in playlist with no setters: its id, its title and a drawable resource id for
 * its picture rather than a URL, unlike RemotePlaylistItem.
 */
package com.elrono;

public class LocalPlaylistItem {
    private String id;
    private String title;
    private int imageResId;
    private String desc;

    public LocalPlaylistItem(String id, String title, int imageResId, String desc) {
        this.id = id;
        this.title = title;
        this.imageResId = imageResId;
        this.desc = desc;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getImageResId() {
        return this.imageResId;
    }
}
