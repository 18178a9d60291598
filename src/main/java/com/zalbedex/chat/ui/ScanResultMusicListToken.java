package com.zalbedex.chat.ui;

import com.zalbedex.chat.bean.MusicBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * ScanResultMusicListToken — Gson TypeToken，用于反序列化 {@code List<MusicBean>} 的 JSON 数据。
 *
 * <p>为什么需要 TypeToken？
 * Java 泛型在编译后会被擦除（List<MusicBean> 会变成 List），Gson 无法直接反序列化泛型集合。
 * 通过继承 TypeToken 并指定完整的泛型类型（List<MusicBean>），Gson 可以正确还原集合元素类型。
 *
 * @see ScanResultLongListToken    反序列化 List<Long> ID 列表
 */
class ScanResultMusicListToken extends TypeToken<List<MusicBean>> {

}
