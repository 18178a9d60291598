package com.zalbedex.chat.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * ScanResultLongListToken — Gson TypeToken，用于反序列化 {@code List<Long>} ID 列表。
 *
 * @see ScanResultMusicListToken
 */
class ScanResultLongListToken extends TypeToken<List<Long>> {
}
