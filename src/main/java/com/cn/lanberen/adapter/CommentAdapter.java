/*
 * ListView adapter that renders a post's comments from a list owned by the caller. Each row shows
 * an avatar, a name, the content, and a praise count with an icon for the praised state. Rows
 * reuse their ViewHolder through the convertView tag. Praise taps are forwarded by position to the
 * OnCommentParise listener. Avatar taps open the commenter's home page when the hosting
 * BaseActivity's checkInvite passes. The Context given must be a BaseActivity, because the
 * constructor casts it.
 */
package com.cn.lanberen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.KeywordUtil;
import com.cn.lanberen.utils.StartActivityUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so getCount and getView read the caller's list as it stands at each call.
     */
    private List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> data;
    private Drawable unPraiseDrawable;
    private Drawable praiseDrawable;
    private OnCommentParise onCommentParise;
    private BaseActivity activity;

    /**
     * Must be set before any praise tap, because the click handler calls the listener without a
     * null check.
     */
    public void setOnCommentParise(OnCommentParise onCommentParise) {
        this.onCommentParise = onCommentParise;
    }

    public CommentAdapter(Context context, List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> data) {
        mContext = context;
        this.data = data;
        activity = (BaseActivity) mContext;
        // Both icons are loaded once here and shared by every row.
        praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_yes);
        unPraiseDrawable = context.getResources().getDrawable(R.drawable.icon_comment_dianzan);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final FollowBaseBean.FollowBean.FollowItem.CommentsBean commentBean = data.get(position);
        // A null convertView means a fresh row: inflate it, bind it, and store the holder in the
        // tag so recycled rows skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().loadHeader(holder.ivCommentHeader, commentBean.getHead_url());
        holder.tvCommentName.setText(commentBean.getNick_name());
        // For a reply, the text is 回复 + target name + ":" + content. For example, target "Ann" and
        // content "hi" give 回复Ann:hi. That string, the link colour and the target name are passed
        // to KeywordUtil.matcherSearchTitle.
        if (!TextUtils.isEmpty(commentBean.getTarget_nick_name())) {
            String allStr = "回复" + commentBean.getTarget_nick_name() + ":" + commentBean.getContent();
            holder.tvCommentContent.setText(KeywordUtil.matcherSearchTitle(mContext.getResources().getColor(R.color.color_link_text),
                    allStr, commentBean.getTarget_nick_name()));
        } else {
            holder.tvCommentContent.setText(commentBean.getContent());
        }

        // Appending "" makes the count text; setText with a bare int would be taken as a string
        // resource id.
        holder.tvCommentReply.setText(commentBean.getPraise_count() + "");
        // The listener is replaced on every bind so that a recycled row reports its current
        // position.
        holder.tvCommentReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentParise.onPariseClick(position);
            }
        });
        // 0 shows the unpraised icon; any other value shows the praised one.
        if (commentBean.getPraised() == 0) {
            holder.tvCommentReply.setCompoundDrawablesWithIntrinsicBounds(unPraiseDrawable, null, null, null);
        } else {
            holder.tvCommentReply.setCompoundDrawablesWithIntrinsicBounds(praiseDrawable, null, null, null);
        }

        holder.ivCommentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing unless the hosting activity's checkInvite returns true.
                if (!activity.checkInvite()) {
                    return;
                }
                StartActivityUtil.startUserHome(mContext, commentBean.getUser_id() + "");
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_comment_header)
        ImageView ivCommentHeader;
        @BindView(R.id.tv_comment_name)
        TextView tvCommentName;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_comment_reply)
        TextView tvCommentReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCommentParise {
        void onPariseClick(int position);
    }
}
