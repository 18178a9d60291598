/*
 * Binds MusicBean items from playList into play_item rows showing title, artist and a Glide-loaded
 * cover with rounded corners and a fallback image. Each bind attaches two PlayListClickListener
 * instances carrying the bound position, mode 0 for the menu button and mode 1 for the whole row.
 * activity supplies the inflater, resources and Glide context and must be set before rows are
 * created; a null playList yields zero rows.
 */
package com.zalbedex.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.ui.PlayActivity;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.PlayListViewHolder> {

    public PlayActivity activity;
    public List<MusicBean> playList;
    public OnItemClickListener itemClickListener;

    // 定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemAction(int position);
    }

    @NonNull
    @Override
    public final PlayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.play_item, parent, false);
        return new PlayListViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull PlayListViewHolder holder, int position) {
        MusicBean music = playList.get(position);
        holder.title.setText(music.getTitle());
        holder.artist.setText(music.getArtist());

        // 计算圆角大小
        float scale = activity.getResources().getDisplayMetrics().density;
        int roundDp = 10;
        // Adding 0.5 before the int cast rounds to nearest: at density 2.75, 10 dp gives 27.5 +
        // 0.5 = 28 px, where plain truncation would give 27.
        int roundPx = (int) (roundDp * scale + 0.5f);

        // 圆角处理
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(roundPx));

        // The same image serves as placeholder while loading and as the error image, so a missing
        // or failed URL still shows a cover.
        Glide
                .with(activity)
                .load(music.getImgUrl())
                .apply(requestOptions)
                .placeholder(R.mipmap.jay_img)
                .error(R.mipmap.jay_img)
                .into(holder.cover);

        // 更多选项按钮点击
        holder.menuButton.setOnClickListener(new PlayListClickListener(this, position, 0));
        // 整个项目点击
        holder.itemView.setOnClickListener(new PlayListClickListener(this, position, 1));
        
    }

    @Override
    public final int getItemCount() {
        return playList != null ? playList.size() : 0;
    }

    public static class PlayListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView artist;
        public final TextView title;
        public final ImageView menuButton;

        public PlayListViewHolder(View view) {
            super(view);
            // No view is null-checked, so play_item must contain all four ids or binding throws
            // when a missing one is used.
            cover = view.findViewById(R.id.imageView);
            title = view.findViewById(R.id.textView_title);
            artist = view.findViewById(R.id.play_item_artist);
            menuButton = view.findViewById(R.id.like_more);
        }
    }
}
