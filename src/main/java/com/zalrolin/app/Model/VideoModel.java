/*
 * Serializable record for one video entry with its category id, item id, display name and media
 * URL. MainActivity fills each field from a feed object and passes instances between activities as
 * an Intent extra.
 */
package com.zalrolin.app.Model;

import java.io.Serializable;

public class VideoModel implements Serializable {
    private String cat_id;
    private String music_id;
    private String music_name;
    private String song_url;

    public String getSong_url() {
        return this.song_url;
    }

    public void setSong_url(String song_url) {
        this.song_url = song_url;
    }

    public String getMusic_name() {
        return this.music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getCat_id() {
        return this.cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getMusic_id() {
        return this.music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }
}
