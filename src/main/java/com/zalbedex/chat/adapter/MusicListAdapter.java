/*
 * Shows MusicBean items in two row layouts picked per item by isLocal: liked rows show the artist,
 * local rows a mm:ss duration. Each bind attaches small listener objects that capture the adapter
 * and the bound position and then call back into the public fields here (optionListener,
 * itemClickListener, checkedStates) or into showOptionsPopup. showOptionsPopup builds a bottom
 * popup over a dimming overlay, which a dismiss listener fades out and removes. activity must be
 * set before the first row is created; a null musicList yields zero rows.
 */
package com.zalbedex.chat.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.ui.LocalMusicActivity;

import java.util.HashMap;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder to pick the
     * row layout.
     */
    private static final int TYPE_LIKE = 0;
    private static final int TYPE_LOCAL = 1;

    /**
     * Context for inflation, Glide, resources and toasts; the click listeners read it too.
     */
    public LocalMusicActivity activity;
    public List<MusicBean> musicList;
    public OnMusicOptionListener optionListener;
    /**
     * When true, the options popup offers the remove option; it does not change how rows are
     * bound.
     */
    public boolean selectionMode;
    /**
     * Checkbox states keyed by the row position captured at bind time, written by
     * MultiModeClickListener mode 0.
     */
    public HashMap<Integer, Boolean> checkedStates;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMusicOptionListener {
        void onLikeToggled(int position);
        void onFavoriteToggled(int position);
        void onItemRemoved(int position);
    }

    public interface OnWifiTransferListener {
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {

        public final TextView artist;
        public final TextView title;
        public final TextView duration;
        public final ImageView menuButton;
        public final ImageView cover;
        public final ImageView favoriteButton;
        public final CheckBox checkBox;

        /**
         * One holder serves both row layouts; findViewById returns null for an id that is not in
         * the inflated tree, so the fields for views only one layout contains may be null and must
         * be checked before use, while title and cover are assumed present in both.
         */
        public MusicViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.imageView);
            title = view.findViewById(R.id.textView_title);

            @SuppressLint("CutPasteId") TextView a = null;
            try { a = view.findViewById(R.id.textView_artist); } catch (Exception ignored) {}
            this.artist = a;
            TextView d = null;
            try { d = view.findViewById(R.id.like_duration); } catch (Exception ignored) {}
            this.duration = d;
            ImageView mb = null;
            try { mb = view.findViewById(R.id.like_more); } catch (Exception ignored) {}
            this.menuButton = mb;

            ImageView fv = null;
            try { fv = view.findViewById(R.id.favorite_button); } catch (Exception ignored) {}
            this.favoriteButton = fv;

            CheckBox cb = null;
            try { cb = view.findViewById(R.id.checkbox); } catch (Exception ignored) {}
            this.checkBox = cb;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_LOCAL, including TYPE_LIKE, gets the like_item layout.
        int layoutRes;
        if (viewType == TYPE_LOCAL
            ) {
            layoutRes = R.layout.local_item;
        } else {
            layoutRes = R.layout.like_item;
        }
        View v = LayoutInflater.from(activity).inflate(layoutRes, parent, false);
        return new MusicViewHolder(v);
    }

    @Override
    public final int getItemViewType(int position) {
        MusicBean item = musicList.get(position);
        return item.isLocal() ? TYPE_LOCAL : TYPE_LIKE;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder mh = (MusicViewHolder) holder;
        MusicBean music = musicList.get(position);
        int viewType = getItemViewType(position);

        // 绑定数据到相对应的视图
        mh.title.setText(music.getTitle());
        TextView artistTv = mh.artist;
        View checkBox = mh.checkBox;
        TextView durationView = mh.duration;
        ImageView favoriteBtn = mh.favoriteButton;

        // 计算圆角大小
        int roundDp = 10;
        // Converts 10 dp to pixels by truncation: at density 2.75 this gives 27 px, where
        // PlayListAdapter's rounded form gives 28.
        int roundPx = (int) (roundDp * activity.getResources().getDisplayMetrics().density);

        // 圆角处理
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(roundPx));

        // Placeholder and error use the same image, so a null or failing URL still shows a cover.
        Glide
                .with(activity)
                .load(music.getImgUrl())
                .apply(requestOptions)
                .placeholder(R.mipmap.jay_img)
                .error(R.mipmap.jay_img)
                .into(mh.cover);

        // Liked rows show the artist; local rows show the duration in its place.
        if (viewType == TYPE_LIKE) {
            if (artistTv != null) {
                artistTv.setText(music.getArtist());
            }
        } else {
            if (durationView != null) {
                // The duration is treated as milliseconds: 245000 gives 245 s and "04:05"; minutes
                // are not capped at 59, so 3725 s shows "62:05".
                long seconds = music.getDuration() / 1000;
                @SuppressLint("DefaultLocale") String timeString = String.format("%02d:%02d", seconds / 60, seconds % 60);
                durationView.setText(timeString);
            }
        }

        // The checkbox is hidden on every bind, so a recycled row never shows it, whatever
        // checkedStates holds.
        checkBox.setVisibility(View.GONE);

        // 更多选项按钮和播放点击事件
        mh.menuButton.setOnClickListener(new MusicItemClickListener(this, position, 0));
        // Listeners are created on each bind and capture this position, so they stay accurate only
        // until items move and the rows are rebound; the long press is consumed only when
        // itemClickListener is set.
        mh.itemView.setOnClickListener(new MusicItemClickListener(this, position, 1));
        mh.itemView.setOnLongClickListener(new MusicLongClickListener(this, position));
        checkBox.setOnClickListener(new MultiModeClickListener(this, mh, position, 0));

        if (durationView != null) {
            // Tapping the duration uses mode 2, which MusicItemClickListener handles in its
            // default branch by opening the options popup.
            durationView.setOnClickListener(new MusicItemClickListener(this, position, 2));
        }

        if (favoriteBtn != null) {
            // The heart icon mirrors the current favorite flag; the click receives the MusicBean
            // so its toast can tell adding from removing.
            if (music.isFavorite()) {
                favoriteBtn.setImageResource(R.mipmap.ic_local_like_filled);
            } else {
                favoriteBtn.setImageResource(R.mipmap.ic_local_like_stroke);
            }

            favoriteBtn.setOnClickListener(new MultiModeClickListener(this, music, position, 3));
        }

    }

    /**
     * Builds a new popup from popup_menu on every call, shows it full width at the bottom of the
     * window and dims the content behind it. The popup is focusable and outside-touchable with a
     * transparent background, so a tap outside it dismisses it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showOptionsPopup(int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.popup_menu, null);

        // 创建弹窗，宽度铺满
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // 设置透明背景
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));

        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // 设置点击外部关闭
        popupWindow.setOutsideTouchable(true);

        // 显示在底部
        View rootView = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // 添加遮罩 - 添加到Activity的根布局上
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            // The overlay is created in a posted runnable, so it runs after the current UI work,
            // once the popup is already showing; the dismiss listener that removes it is
            // registered only there.
            contentView.post(() -> {
                View overlay = new View(activity);
                overlay.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black));
                // Starts fully transparent and fades to 50% black over 300 ms;
                // PopupDismissListener reverses the fade and removes the view.
                overlay.setAlpha(0f);

                // Added full size to android.R.id.content and then brought to front so it covers
                // every other child of the content view.
                contentView.addView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                // 将遮罩置于最上层
                contentView.bringChildToFront(overlay);

                // 遮罩淡入动画
                overlay.animate().alpha(0.5f).setDuration(300).start();

                // 弹窗关闭时移除遮罩
                popupWindow.setOnDismissListener(new PopupDismissListener(overlay, contentView));
            });
        }

        // 初始化弹窗中的选项
        TextView likeOption = popupView.findViewById(R.id.option_like);
        TextView favoriteOption = popupView.findViewById(R.id.option_favorite);
        TextView cancel = popupView.findViewById(R.id.option_cancel);
        TextView removeOption = popupView.findViewById(R.id.option_remove);

        // 设置删除选项的可见性
        if (removeOption != null) {
            // Remove is offered only in selection mode; its click goes to MultiModeClickListener
            // mode 2.
            removeOption.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        }

        // The item at the captured position decides the option labels, each naming the action a
        // tap will perform.
        MusicBean music = musicList.get(position);

        // 更新收藏选项文本
        if (likeOption != null) {
            if (music.isLiked()) {
                likeOption.setText("取消收藏");
            } else {
                likeOption.setText("收藏");
            }
        }

        // 更新喜欢选项
        if (music.isFavorite()) {
            // The favorite option shows the opposite action: a favorite track gets the filled icon
            // with the remove label, any other track the outline icon with the add label.
            favoriteOption.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(activity, R.mipmap.ic_popup_like_filled), null, null, null);
            favoriteOption.setText("取消喜欢");
        } else {
            favoriteOption.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(activity, R.mipmap.ic_popup_like_stroke), null, null, null);
            favoriteOption.setText("喜欢");
        }

        // 收藏选项点击
        if (likeOption != null) {
            likeOption.setOnClickListener(new MusicPopupClickListener(this, music, position, popupWindow));
        }

        if (favoriteOption != null) {
            favoriteOption.setOnClickListener(new FavoriteClickListener(this, music, favoriteOption, position, popupWindow));
        }

        // 取消选项点击
        if (cancel != null) {
            // Cancel uses the ActionClickListener constructor fixed to mode 2, which only
            // dismisses this popup.
            cancel.setOnClickListener(new ActionClickListener(this, position, popupWindow));
        }

        // 删除选项点击
        if (removeOption != null) {
            removeOption.setOnClickListener(new MultiModeClickListener(this, position, popupWindow, 2));
        }
    }

    @Override
    public final int getItemCount() {
        // A null list reports no rows, so no bind runs until musicList is set.
        return musicList != null ? musicList.size() : 0;
    }
}
