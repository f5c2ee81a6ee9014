/*
 * Holds one playlist fetched from the YouTube Data API: its id, its title and a thumbnail URL,
 * which PlaylistTest expects to be a fallback address when the API sends no thumbnail.
 */
package com.elrono;

public class RemotePlaylistItem {
    private String id;
    private String title;
    private String thumbnailUrl;
    private String desc;

    public RemotePlaylistItem(String id, String title, String thumbnailUrl, String desc) {
        this.id = id;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.desc = desc;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }
}
