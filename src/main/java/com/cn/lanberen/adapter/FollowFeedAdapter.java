/*
 * RecyclerView adapter for a feed. Each item shows its author, text, counts and image grid, plus a
 * looping inline player sized to the video's aspect ratio when the item has a video. playHolder
 * tracks at most one row as playing. Starting a video pauses the tracked row, fires
 * OnVideoPlayListener and records the new row. Rebinding the tracked row pauses it and clears the
 * record. stopVideo and showPlayIcon let the host pause the tracked video or bring back its play
 * icon. Both the item listener and the play listener must be set before any tap, since the
 * handlers call them unchecked.
 */
package com.cn.lanberen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.interfaces.OnRecyclerViewItemClickListener;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.utils.CommentUtils;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.customview.MultiImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

public class FollowFeedAdapter extends RecyclerView.Adapter<FollowFeedAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Held by reference; getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<FollowBaseBean.FollowBean.FollowItem> data;
    private OnRecyclerViewItemClickListener listener;
    /**
     * The liked and unliked icons are loaded once in the constructor and shared by every row.
     */
    private Drawable drawable_like;
    private Drawable drawable_unlike;
    /**
     * The row whose player was last started, or null. It is set only when a video starts and
     * cleared only when that row is rebound. Pausing by tap or through stopVideo leaves it set.
     */
    private ViewHolder playHolder;
    private OnVideoPlayListener playListener;

    /**
     * 设置事件
     */
    public void setListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置视频播放事件
     */
    public void setPlayListener(OnVideoPlayListener listener){
        playListener=listener;
    }

    /**
     * 构造方法
     */
    public FollowFeedAdapter(Context context, List<FollowBaseBean.FollowBean.FollowItem> data) {
        mContext = context;
        this.data = data;
        drawable_like = mContext.getResources().getDrawable(R.drawable.icon_feed_liked);
        drawable_unlike = mContext.getResources().getDrawable(R.drawable.icon_feed_like);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.feed_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final FollowBaseBean.FollowBean.FollowItem followBean = data.get(position);
        //设置名称
        holder.tv_title.setText(followBean.getNick_name());
        holder.tv_comment.setText(followBean.getComment_count() + "");
        holder.tv_like.setText(followBean.getLike_count() + "");
        holder.tv_feed_time.setText(followBean.getCreated_at());
        // 0 shows the unliked icon; any other value shows the liked one.
        if (followBean.getLiked() == 0) {
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(drawable_unlike, null, null, null);
        } else {
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(drawable_like, null, null, null);
        }
        //设置转发数
        holder.tv_translate.setText(followBean.getShare_count() + "");
        // Empty content hides the text view instead of leaving an empty line.
        if (TextUtils.isEmpty(followBean.getContent())) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(followBean.getContent());
        }

        //设置头像
        ImageLoader.getInstance().loadHeader(holder.iv_header, followBean.getHead_url());
        //设置图片
        if (followBean.getImages() == null || followBean.getImages().size() == 0) {
            holder.multiImageView.setVisibility(View.GONE);
        } else {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(followBean.getImages());
        }
        //设置视频
        // A holder rebound while its video plays stops it and is no longer the playing one.
        if (holder == playHolder) {
            holder.videoView.pause();
            playHolder = null;
        }
        // od_url alone decides whether the player shows; the 720p MP4 URL replaces it as the
        // source only when present.
        if (!TextUtils.isEmpty(followBean.getOd_url())) {
            String videoUrl = followBean.getOd_url();
            if (!TextUtils.isEmpty(followBean.getMp4_p720_url())){
                videoUrl=followBean.getMp4_p720_url();
            }
            // The player box spans the parent, but its height is computed from the screen width
            // minus 116dp. For example, a width of 732 px and a 1280x720 video give 720 * 732 /
            // 1280 = 411 px, using integer division. An item width of 0 throws
            // ArithmeticException.
            int width = CommentUtils.getPhoneWidth(mContext) - CommentUtils.dp2px(116);
            // Multiplying before dividing keeps precision that integer division would otherwise
            // lose.
            int vHeight = followBean.getHeight() * width / followBean.getWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_video.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = vHeight;
            holder.rl_video.setLayoutParams(layoutParams);
            // Every bind shows the cover and play icon again and resets the path, so a recycled
            // row starts stopped on its cover.
            ImageLoader.getInstance().loadPlace(holder.iv_cover,followBean.getCover_url());
            holder.iv_cover.setVisibility(View.VISIBLE);
            holder.iv_play_state.setVisibility(View.VISIBLE);
            holder.videoView.setLooping(true);
            holder.videoView.setVideoPath(videoUrl);
            holder.rl_video.setVisibility(View.VISIBLE);
        } else {
            // Items without a video hide the whole player block.
            holder.rl_video.setVisibility(View.GONE);
        }


        // Captures the bound position; the listener must be set before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemLisenter(position);
            }
        });
        holder.rl_video_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a playing video pauses it and shows the icon; playHolder still points at
                // this row.
                if (holder.videoView.isPlaying()) {
                    holder.iv_play_state.setVisibility(View.VISIBLE);
                    holder.videoView.pause();
                } else {
                    // Pauses the tracked row, which may be this same row, and restores its icon so
                    // that only one video plays.
                    if (getPlayHolder() != null) {
                        getPlayHolder().videoView.pause();
                        getPlayHolder().iv_play_state.setVisibility(View.VISIBLE);

                    }

                    // Runs before the new row is recorded and started; playListener must be set.
                    playListener.onVideoPlay();

                    setPlayHolder(holder);

                    // Cover and icon are hidden so the started video is visible.
                    holder.iv_cover.setVisibility(View.GONE);
                    holder.iv_play_state.setVisibility(View.GONE);
                    holder.videoView.start();

                }
            }
        });

        //设置头像的处理
        holder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startUserHome(mContext, followBean.getUser_id() + "");
            }
        });

        //图片的处理
        holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                StartActivityUtil.startPicView(mContext, followBean.getImages(), pos);
            }
        });

    }


    public ViewHolder getPlayHolder() {
        return playHolder;
    }

    /**
     * 停止播放
     */
    public void stopVideo(){
        if (playHolder!=null){

            playHolder.videoView.pause();


        }
    }
    /**
     * 正在播放时显示播放图标
     */
    public void showPlayIcon(){
        // Shows the icon only while the tracked player reports isPlaying; playback itself is not
        // changed.
        if (playHolder!=null){
            if (playHolder.videoView.isPlaying()){
                playHolder.iv_play_state.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPlayHolder(ViewHolder playHolder) {
        this.playHolder = playHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Resolves each row view once by id at creation, and onBindViewHolder reuses them on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_content;
        private ImageView iv_header;
        private MultiImageView multiImageView;
        private PLVideoTextureView videoView;
        private TextView tv_comment;
        private TextView tv_like;
        private TextView tv_translate;
        private TextView tv_feed_time;
        private ImageView iv_cover;
        private ImageView iv_play_state;
        private RelativeLayout rl_video_click;
        private RelativeLayout rl_video;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_feed_title);
            tv_content = itemView.findViewById(R.id.tv_feed_content);
            iv_header = itemView.findViewById(R.id.iv_feed_header);
            multiImageView = itemView.findViewById(R.id.multiImageView);
            rl_video=itemView.findViewById(R.id.rl_video);
            videoView = itemView.findViewById(R.id.video_view);
            tv_comment = itemView.findViewById(R.id.tv_feed_comment);
            tv_like = itemView.findViewById(R.id.tv_feed_like);
            tv_translate = itemView.findViewById(R.id.tv_feed_trans);
            tv_feed_time = itemView.findViewById(R.id.tv_feed_time);
            iv_cover=itemView.findViewById(R.id.iv_cover);
            iv_play_state=itemView.findViewById(R.id.iv_play_state);
            rl_video_click=itemView.findViewById(R.id.rl_video_click);
        }
    }

    /**
     * 视频开始播放的回调
     */
    public interface OnVideoPlayListener{
        void onVideoPlay();
    }

}
