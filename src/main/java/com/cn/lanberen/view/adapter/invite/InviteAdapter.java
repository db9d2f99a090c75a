/*
 * Binds user entries for invite and messaging lists through CommonAdapter's convert hook. Each row
 * shows an avatar, a nickname, a certification line and a follow area. Taps on the avatar or the
 * follow icon go to the host's OnFansClickListener as string user ids. The adapter never changes
 * follow state itself; the follow area is decided only by isFollowed and isFans.
 */
package com.cn.lanberen.view.adapter.invite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.model.mine.FansResultBean;
import com.cn.lanberen.utils.ImageLoader;

import java.util.List;

/**
 * 用户列表，用于邀请好友，发送信息等
 */
public class InviteAdapter extends CommonAdapter<FansResultBean.FansBase.FansBean> {

    /**
     * Loaded once in the constructor and reused as the left drawable on every row with status
     * "3000".
     */
    private Drawable labelDrawable = null;

    private OnFansClickListener onFansClickListener;

    public void setOnFansClickListener(OnFansClickListener onFansClickListener) {
        this.onFansClickListener = onFansClickListener;
    }

    private Context mContext;

    public InviteAdapter(Context context, List<FansResultBean.FansBase.FansBean> mDatas, int
            itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        mContext = context;
        labelDrawable = mContext.getResources().getDrawable(R.drawable.icon_certification);
    }

    @Override
    public void convert(final ListViewHolder holder, final FansResultBean.FansBase.FansBean item,
                        int pos) {

        final ImageView iv_header = holder.getView(R.id.iv_fans_header);
        TextView tv_name = holder.getView(R.id.tv_fans_name);
        TextView tv_auth = holder.getView(R.id.tv_fans_auth);

        ImageLoader.getInstance().loadHeader(iv_header, item.getHead_url());
        tv_name.setText(item.getNick_name());
        // Only the status string "3000" shows the label with the certification icon. Any other
        // status, including null, shows the placeholder text and clears the icon, which also
        // resets a recycled row.
        if ("3000".equals(item.getStatus())) {
            tv_auth.setCompoundDrawablesWithIntrinsicBounds(labelDrawable, null, null, null);
            tv_auth.setText(item.getLabel());
        } else {
            tv_auth.setText("暂无完善信息");
            tv_auth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        final ImageView iv_go_more = holder.getView(R.id.iv_go_more);
        final ImageView iv_follow = holder.getView(R.id.iv_follow);
        TextView tv_follow_state = holder.getView(R.id.tv_follow_state);

        // The more-arrow is hidden on every row of this list.
        iv_go_more.setVisibility(View.GONE);

        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnFansClickListener must run
                // before rows can be tapped. The numeric id is turned into a String by
                // concatenation.
                onFansClickListener.onHeaderClick(item.getUser_id() + "");
            }
        });

        // When isFollowed is 0, the follow icon shows and gets a click listener. Otherwise the
        // icon is hidden and the text depends on isFans. Example: isFollowed 1 with isFans 0 shows
        // 已关注, and isFollowed 1 with isFans 1 shows 互相关注.
        if (item.getIsFollowed() == 0) {
            tv_follow_state.setVisibility(View.GONE);
            iv_follow.setVisibility(View.VISIBLE);
            iv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFansClickListener.onFollowClick(item.getUser_id() + "");
                }
            });
        } else {
            iv_follow.setVisibility(View.GONE);
            tv_follow_state.setVisibility(View.VISIBLE);
            if (item.getIsFans() == 0) {
                tv_follow_state.setText("已关注");
            } else {
                tv_follow_state.setText("互相关注");
            }
        }


    }

    /**
     * Host callbacks; both take the row's user id as a string.
     */
    public interface OnFansClickListener {
        //关注点击
        void onFollowClick(String userId);
        //头像点击
        void onHeaderClick(String userId);
    }
}
