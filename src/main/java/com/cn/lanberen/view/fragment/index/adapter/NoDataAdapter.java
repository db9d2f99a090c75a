/*
 * Binds each ItUser to a row showing avatar, nickname, label and a follow control, and forwards
 * follow taps to the host. CommonAdapter calls convert for each shown row with that row's view
 * holder. convert fills the views and picks a follow icon or a followed label from isFollowed. The
 * host registers OnRecommendFollow through setOnRecommendFollow and receives only the row
 * position.
 */
package com.cn.lanberen.view.fragment.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.model.ItUser;
import com.cn.lanberen.utils.ImageLoader;

import java.util.List;

public class NoDataAdapter extends CommonAdapter<ItUser> {
    private Context mContext;
    private OnRecommendFollow onRecommendFollow;
    public void setOnRecommendFollow(OnRecommendFollow onRecommendFollow){
        this.onRecommendFollow=onRecommendFollow;
    }

    public NoDataAdapter(Context context, List<ItUser> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(ListViewHolder holder, ItUser item, int pos) {
        ImageView iv_header = holder.getView(R.id.iv_fans_header);
        TextView tv_name = holder.getView(R.id.tv_fans_name);
        TextView tv_auth=holder.getView(R.id.tv_fans_auth);
        TextView tv_follow_state=holder.getView(R.id.tv_follow_state);
        ImageLoader.getInstance().loadHeader(iv_header, item.getHead_url());
        tv_name.setText(item.getNick_name());
        tv_auth.setText(item.getLabel());
        ImageView iv_go_more=holder.getView(R.id.iv_go_more);
        ImageView iv_follow=holder.getView(R.id.iv_follow);
        // Row views are reused, so every bind resets visibility, and the more arrow is always
        // hidden in this list.
        iv_follow.setVisibility(View.VISIBLE);
        iv_go_more.setVisibility(View.GONE);
        // Zero means not followed and shows the follow icon; any other value, e.g. 1, hides the
        // icon and shows the followed label.
        if (item.getIsFollowed()==0){
            tv_follow_state.setVisibility(View.GONE);
            iv_follow.setVisibility(View.VISIBLE);
        }else{
            tv_follow_state.setText("已关注");
            tv_follow_state.setVisibility(View.VISIBLE);
            iv_follow.setVisibility(View.GONE);
        }
        // A new listener is made on each bind and captures this call's pos, so a reused row
        // reports the position it now shows.
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecommendFollow.onFollowClick(pos);
            }
        });

    }
    public interface OnRecommendFollow{
        void onFollowClick(int position);
    }

}
