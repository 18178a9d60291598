/*
 * Shows the songs cached under key_local_music_list, marks each one as local, and sets its liked
 * and favorite flags from the id lists stored in music_preferences. loadMusic runs on create and
 * on resume and replaces musicList with a freshly parsed list, so the refresh paths reassign
 * adapter.musicList before notifying. Adapter callbacks send a row tap to AudioCropActivity, and
 * toggles or removals to handlers that rewrite the preferences and redraw. The permission and scan
 * launchers lead to ScanMusicActivity and reload the list on RESULT_OK.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentetix.common.ad.common.ShowAdCommon;
import com.zalbedex.chat.R;
import com.zalbedex.chat.adapter.MusicListAdapter;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.databinding.ActivityLocalMusicBinding;
import com.zalbedex.chat.util.PermissionSnackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicActivity extends AppCompatActivity {

    public ActivityLocalMusicBinding binding;
    public List<MusicBean> musicList = new ArrayList<>();
    public MusicListAdapter adapter;

    public PermissionSnackbar permissionSnackbar;

    public ActivityResultLauncher<Intent> scanLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocalMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ShowAdCommon.INSTANCE.showInteractionAd(LocalMusicActivity.this, "detailOpenInsert");

        ImmersionBar.with(this).statusBarDarkFont(false).init();

        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        loadMusic();
                    }
                });

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {
                    if (permissionSnackbar != null) {
                        permissionSnackbar.dismiss();
                    }
                    // An empty result map also counts as granted.
                    boolean allGranted = true;
                    for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                        if (!entry.getValue()) {
                            allGranted = false;
                            break;
                        }
                    }

                    if (allGranted) {
                        Toast.makeText(LocalMusicActivity.this, "权限已授予，正在扫描音乐...", Toast.LENGTH_SHORT).show();
                        scanLauncher.launch(new Intent(LocalMusicActivity.this, ScanMusicActivity.class));
                    } else {
                        new AlertDialog.Builder(LocalMusicActivity.this)
                                .setTitle("权限被拒绝")
                                .setMessage("扫描音乐需要存储权限。如果选择'不再询问'，您需要前往系统设置手动开启。")
                                .setPositiveButton("去设置", (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });

        binding.imageBack.setOnClickListener(new PermissionRequestClickListener(this, 0));

        binding.myRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicListAdapter();
        // Set before setAdapter. checkedStates starts empty, and the adapter's list is this
        // activity's list until loadMusic replaces it.
        adapter.selectionMode = true;
        adapter.checkedStates = new HashMap<>();
        adapter.activity = this;
        adapter.musicList = musicList;
        binding.myRecyclerview.setAdapter(adapter);

        // Callbacks arrive with a row position, and the handlers index musicList with it, so
        // musicList must be the same list the adapter is showing.
        adapter.itemClickListener = new MusicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LocalMusicActivity.this.handleMusicClick(position);
            }
        };
        adapter.optionListener = new MusicListAdapter.OnMusicOptionListener() {
            @Override
            public void onFavoriteToggled(int position) {
                LocalMusicActivity.this.handleFavoriteToggle(position);
            }

            @Override
            public void onLikeToggled(int position) {
                LocalMusicActivity.this.handleLikeToggle(position);
            }

            @Override
            public void onItemRemoved(int position) {
                LocalMusicActivity.this.handleItemRemove(position);
            }
        };

        TextView btnSearch = findViewById(R.id.btn_search);
        // The search button may be absent from this layout; the null check keeps onCreate from
        // failing in that case.
        if (btnSearch != null) {
            btnSearch.setOnClickListener(new PermissionRequestClickListener(this, 1));
        }

        loadMusic();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadMusic();
    }

    /**
     * Ids are parsed as List<Long>, so contains and remove with a long songId box it to Long and
     * compare by value. A missing key defaults to "[]", which gives an empty list.
     */
    public final List getLikedSongs() {
        SharedPreferences prefs = getSharedPreferences("music_preferences", MODE_PRIVATE);
        String likedJson = prefs.getString("liked_songs", "[]");
        Type type = new TypeToken<List<Long>>() {
        }.getType();
        return new Gson().fromJson(likedJson, type);
    }

    // 获取收藏列表
    public final List getFavoriteSongs() {
        SharedPreferences prefs = getSharedPreferences("music_preferences", MODE_PRIVATE);
        String favoriteJson = prefs.getString("favorite_songs", "[]");
        Type type = new TypeToken<List<Long>>() {
        }.getType();
        return new Gson().fromJson(favoriteJson, type);
    }


    // 保存列表
    public final void saveLikesAndFavorites(List likesList, List favoritesList) {
        SharedPreferences prefs = getSharedPreferences("music_preferences", MODE_PRIVATE);
        Gson gson = new Gson();

        String likedJson = gson.toJson(likesList);
        prefs.edit().putString("liked_songs", likedJson).apply();

        String favoriteJson = gson.toJson(favoritesList);
        prefs.edit().putString("favorite_songs", favoriteJson).apply();
    }

    /**
     * Reads both id lists fresh from preferences, flips this song's id in the favorites list and
     * writes both lists back, the liked list unchanged. The bean's flag is set as well, so the
     * redraw shows the new state without a reload.
     */
    private void handleFavoriteToggle(int position) {
        MusicBean currentMusic = musicList.get(position);
        long songId = currentMusic.getId();
        List likedSongs = getLikedSongs();
        List favoriteSongs = getFavoriteSongs();

        if (favoriteSongs.contains(songId)) {
            // songId is a long, so this calls remove(Object) with a boxed Long and removes by
            // value. remove(int) is not chosen because long does not narrow to int.
            favoriteSongs.remove(songId);
            currentMusic.setFavorite(false);
        } else {
            favoriteSongs.add(songId);
            currentMusic.setFavorite(true);
        }

        saveLikesAndFavorites(likedSongs, favoriteSongs); // 使用通用保存方法
        adapter.musicList = musicList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as the favorite toggle, applied to the liked list.
     */
    private void handleLikeToggle(int position) {
        MusicBean currentMusic = musicList.get(position);
        long songId = currentMusic.getId();
        List likedSongs = getLikedSongs();
        List favoriteSongs = getFavoriteSongs();

        if (likedSongs.contains(songId)) {
            likedSongs.remove(songId);
            currentMusic.setLiked(false);
        } else {
            likedSongs.add(songId);
            currentMusic.setLiked(true);
        }

        saveLikesAndFavorites(likedSongs, favoriteSongs); // 使用通用保存方法
        adapter.musicList = musicList;
        adapter.notifyDataSetChanged();
    }


    /**
     * Out-of-range positions are ignored. Otherwise the song leaves musicList, the remaining list
     * overwrites the cache, and the song's id is dropped from both preference lists before the
     * view is redrawn.
     */
    private void handleItemRemove(int position) {
        if (position < 0 || position >= musicList.size()) {
            return;
        }

        MusicBean removedMusic = musicList.get(position);
        musicList.remove(position);

        SharedPreferences prefs = getSharedPreferences("local_music_cache", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        // The cache is rewritten from musicList, which loadMusic filled from this same key, so
        // only the removed entry disappears from it.
        editor.putString("key_local_music_list", gson.toJson(musicList));
        editor.apply();

        removeLikesAndFavorites(removedMusic.getId());

        updateListView();

        Toast.makeText(this, "已删除歌曲", Toast.LENGTH_SHORT).show();
    }

    private void removeLikesAndFavorites(long songId) {
        List likedSongs = getLikedSongs();
        List favoriteSongs = getFavoriteSongs();

        if (likedSongs.contains(songId)) {
            likedSongs.remove(songId);
        }

        if (favoriteSongs.contains(songId)) {
            favoriteSongs.remove(songId);
        }

        saveLikesAndFavorites(likedSongs, favoriteSongs);
    }

    /**
     * A missing key gives an empty list.
     */
    public final void loadMusic() {
        SharedPreferences prefs = getSharedPreferences("local_music_cache", MODE_PRIVATE);
        String json = prefs.getString("key_local_music_list", null);

        if (json != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<MusicBean>>() {
            }.getType();
            // Replaces the list object instead of refilling it, so the adapter keeps the old list
            // until updateListView hands the new one over.
            musicList = gson.fromJson(json, type);

            // Every cached song is marked local, whatever flag was stored.
            for (MusicBean bean : musicList) {
                bean.setLocal(true);
            }

            List likedSongs = getLikedSongs();
            List favoriteSongs = getFavoriteSongs();

            // Flags are recomputed from the stored id lists on each load, so a song whose id is in
            // neither list has both flags cleared.
            for (MusicBean music : musicList) {
                long songId = music.getId();

                boolean isLiked = likedSongs.contains(songId);
                music.setLiked(isLiked);

                boolean isFavorite = favoriteSongs.contains(songId);
                music.setFavorite(isFavorite);
            }

        } else {
            musicList = new ArrayList<>();
        }

        updateListView();
    }

    private void handleMusicClick(int position) {
        MusicBean clickedMusic = musicList.get(position);
        Intent intent = new Intent(this, AudioCropActivity.class);
        // The whole bean travels as an extra, so MusicBean must be Serializable or Parcelable.
        intent.putExtra("music", clickedMusic);
        startActivity(intent);
    }

    public final void updateListView() {
        // When the list is empty, the placeholder replaces the list view and the adapter is not
        // notified. Otherwise the adapter gets the current list before redrawing.
        if (musicList.isEmpty()) {
            binding.myRecyclerview.setVisibility(View.GONE);
            binding.ivEmptyPlaceholder.setVisibility(View.VISIBLE);
        } else {
            binding.myRecyclerview.setVisibility(View.VISIBLE);
            binding.ivEmptyPlaceholder.setVisibility(View.GONE);
            adapter.musicList = musicList;
            adapter.notifyDataSetChanged();
        }
    }
}
