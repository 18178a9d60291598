/*
 * Gson TypeToken capturing List<MusicBean> so JSON arrays deserialize into MusicBean objects.
 */
package com.zalbedex.chat.ui;

import com.zalbedex.chat.bean.MusicBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AudioExtractMusicListToken extends TypeToken<List<MusicBean>> {

    public AudioExtractMusicListToken() {
    }
}
