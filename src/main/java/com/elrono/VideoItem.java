/*
 * Holds one video of a playlist, with its YouTube video id, title and thumbnail URL, all set once
 * by the constructor with no setters.
 */
package com.elrono;

public class VideoItem {
    private String id;
    private String title;
    private String thumbnailUrl;

    public VideoItem(String id, String title, String thumbnailUrl) {
        this.id = id;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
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
