/*
 * Holds one row of the Room table play_history: a track's music id, title, artist, url, path,
 * image url, duration and play time. Room builds rows through the no-argument constructor and the
 * setters, while app code can use the ignored full constructor. toMusicBean copies a row into a
 * MusicBean and derives its local flag from url.
 */
package com.zalbedex.chat.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Description 播放历史记录表
 */
@Entity(tableName = "play_history")
public class PlayHistory {
    /**
     * Room fills this on insert; rows made with the full constructor keep 0 until then, which Room
     * treats as unset and replaces with a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private long musicId;
    private String title;
    private String artist;
    private String url;
    private String path;
    private String imgUrl;
    private long duration;
    private long playTime;

    public PlayHistory() {
    }

    /**
     * Ignored by Room so that it uses the empty constructor; cid is stored as musicId and cover as
     * imgUrl, and id is left at 0.
     */
    @Ignore
    public PlayHistory(long cid, String title, String artist, String url, String path, String cover, long duration, long playTime) {
        this.musicId = cid;
        this.title = title;
        this.artist = artist;
        this.url = url;
        this.path = path;
        this.imgUrl = cover;
        this.duration = duration;
        this.playTime = playTime;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getPath() {
        return path;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MusicBean toMusicBean() {
        MusicBean musicBean = new MusicBean(musicId, title, url, imgUrl);
        musicBean.setArtist(artist);
        musicBean.setPath(path);
        musicBean.setDuration(duration);
        // Local is true when url is null or empty and false for any non-empty url, so a row with
        // only a file path converts to a local track.
        musicBean.setLocal(!(url != null && !url.isEmpty()));
        return musicBean;
    }
}
