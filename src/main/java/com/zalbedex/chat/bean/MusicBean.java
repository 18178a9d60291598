/*
 * Holds one song's data as plain fields with getters. Each constructor fills one kind of song and
 * leaves the other kind's fields null or zero.
 */
package com.zalbedex.chat.bean;

import java.io.Serializable;

/**
 * One song of the music lists and the playback queue (online: url and cover; local: artist, album,
 * duration and file path). Serializable for Intent extras, plain fields for the Gson list cache.
 */
public class MusicBean implements Serializable {
    private long id;
    private String title;
    private String artist;
    private String album;
    private String url;
    private String path;
    private String imgUrl;
    private long duration;
    private boolean local;
    /**
     * favorite and liked start false and change only through their setters.
     */
    private boolean favorite;
    private boolean liked;

    /**
     * Online form: artist, album and path stay null, duration stays 0, and local stays false until
     * setLocal is called.
     */
    public MusicBean(long id, String title, String url, String imgUrl) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    /**
     * Local form: url and imgUrl stay null, and local is still false here; it turns true only
     * through setLocal.
     */
    public MusicBean(long id, String title, String artist, String album, long duration, String path) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
