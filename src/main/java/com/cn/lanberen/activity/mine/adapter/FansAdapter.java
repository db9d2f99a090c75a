/*
 * Binds one row per fan or followed user, showing the avatar, the nickname and an authentication
 * line. Follow controls are added only in fans mode, which is switched on through isFans(). In
 * that mode each bound row shows either a follow icon or a followed-state label, chosen by the
 * item's isFollowed value. Taps on those controls pass the user id, as a string, to the
 * OnFansClickListener set by the owning screen.
 */
package com.cn.lanberen.activity.mine.adapter;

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

public class FansAdapter extends CommonAdapter<FansResultBean.FansBase.FansBean> {

    private boolean isFans=false;
    private Context mContext;
    /**
     * Loaded once in the constructor and shared by every row that shows the certification mark.
     */
    private Drawable labelDrawable;
    private OnFansClickListener onFansClickListener;

    public void setOnFansClickListener(OnFansClickListener onFansClickListener) {
        this.onFansClickListener = onFansClickListener;
    }

    public FansAdapter(final Context context, List<FansResultBean.FansBase.FansBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        mContext=context;
        labelDrawable=mContext.getResources().getDrawable(R.drawable.icon_certification);
    }

    @Override
    public void convert(ListViewHolder holder, final FansResultBean.FansBase.FansBean item, int pos) {
        ImageView iv_header=holder.getView(R.id.iv_fans_header);
        TextView tv_name=holder.getView(R.id.tv_fans_name);
        TextView tv_auth=holder.getView(R.id.tv_fans_auth);
        ImageLoader.getInstance().loadHeader(iv_header,item.getHead_url());
        tv_name.setText(item.getNick_name());
        // Only a status equal to "3000" shows the label text with the certification icon. Any
        // other value, including null, shows a fixed placeholder text and clears the icon, so a
        // recycled row never keeps an earlier item's icon.
        if("3000".equals(item.getStatus())){
            tv_auth.setCompoundDrawablesWithIntrinsicBounds(labelDrawable,null,null,null);
            tv_auth.setText(item.getLabel());
        }else{
            tv_auth.setText("暂无完善信息");
            tv_auth.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        ImageView iv_go_more=holder.getView(R.id.iv_go_more);
        ImageView iv_follow=holder.getView(R.id.iv_follow);
        TextView tv_follow_state=holder.getView(R.id.tv_follow_state);
        // Outside fans mode, this method leaves the more-arrow and follow controls untouched.
        if(isFans){
            iv_go_more.setVisibility(View.GONE);
            // Zero shows the follow icon. Any other value shows the followed-state label, and
            // tapping it asks for an unfollow. The listener is set again on every bind because
            // rows are recycled and must report the current item's id.
            if(item.getIsFollowed()==0){
                tv_follow_state.setVisibility(View.GONE);
                iv_follow.setVisibility(View.VISIBLE);
                iv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFansClickListener.onFollowClick(""+item.getUser_id());
                    }
                });
            }else{
                iv_follow.setVisibility(View.GONE);
                tv_follow_state.setVisibility(View.VISIBLE);
                tv_follow_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFansClickListener.onCancleFollowClick(""+item.getUser_id());
                    }
                });
            }
        }
    }

    public interface OnFansClickListener{
        void onFollowClick(String userId);
        void onCancleFollowClick(String userId);
    }

    /**
     * This is a one-way switch, since nothing here turns it back off. Call it before rows are
     * bound so the follow controls appear on them.
     */
    public void isFans() {
        isFans=true;
    }
}
