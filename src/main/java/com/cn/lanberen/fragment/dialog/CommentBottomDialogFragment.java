/*
 * Bottom dialog for one feed item taken from the fragment arguments. It lists the item's comments,
 * sends new comments or replies, and toggles the item's like. It also shares the item to WeChat or
 * WeChat Moments, opens a report screen, and toggles praise on a single comment. onCreate reads
 * the item, creates the comment list and loads the like icons, and onCreateView depends on all
 * three. The fragment and CommentAdapter share the one list, data, which loadComment refills and
 * doPraise edits in place, each followed by notifyDataSetChanged. Each network call builds a
 * parameter map, wraps it with HttpUtil.getBodyMap and the user id, and sends it with the
 * activity's header through HttpUtil.
 */
package com.cn.lanberen.fragment.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.CommentResult;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.utils.CommentUtils;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.KeywordUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentBottomDialogFragment extends BaseBottomDialogFragment {


    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.mylist)
    ListView mylist;
    Unbinder unbinder;
    /**
     * Used for checkInvite, the user id and the request header; the cast in onCreate requires the
     * host activity to be a BaseActivity, or a ClassCastException is thrown.
     */
    private BaseActivity activity;
    private CommentAdapter adapter;
    /**
     * The feed item shown; its id is the feed_id of every feed request, and its liked flag decides
     * both the like icon and whether a tap likes or cancels.
     */
    private FollowBaseBean.FollowBean.FollowItem reCommendItem;
    /**
     * Assigned once in onCreate and handed to the adapter, so this is the very list the adapter
     * draws; it is only cleared, refilled or edited in place, never replaced.
     */
    private List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> data;
    /**
     * Id of the comment being replied to; once a row tap sets it, it stays set, so later posts
     * keep carrying target_comment_id until another row is tapped.
     */
    private String targetId;
    private Drawable drawable_like, drawable_unlike;
    @BindView(R.id.tv_wchat)
    TextView tvWchat;
    @BindView(R.id.tv_wchat_circle)
    TextView tvWchatCircle;
    @BindView(R.id.tv_jubao)
    TextView tvJubao;
    @BindView(R.id.tv_like)
    TextView tvLike;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // Arguments must be present and carry the item under AppContast.PAGE_DATE; a missing
        // bundle throws here, and a missing item fails later when its fields are read.
        reCommendItem = (FollowBaseBean.FollowBean.FollowItem) getArguments().getSerializable(AppContast.PAGE_DATE);
        data = new ArrayList<>();
        drawable_like = getActivity().getResources().getDrawable(R.drawable.icon_liked);
        drawable_unlike = getActivity().getResources().getDrawable(R.drawable.comment_like_icon);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.comment_dialog_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        mylist = v.findViewById(R.id.mylist);
        // The adapter receives the same list reference, so loadComment and doPraise only need
        // notifyDataSetChanged to refresh rows.
        adapter = new CommentAdapter(getContext(), data);
        mylist.setAdapter(adapter);
        // A row tap turns the input into a reply to that comment: it remembers the comment id,
        // clears the text, shows "回复<nick>:" as the hint and moves focus to the field.
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                targetId = data.get(position).getId() + "";
                edComment.setText("");
                edComment.setHint("回复" + data.get(position).getNick_name() + ":");
                edComment.setFocusable(true);
                edComment.setFocusableInTouchMode(true);
                edComment.requestFocus();
            }
        });
        edComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled and consumed; returning false for
                // other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // When checkInvite fails, the event is consumed and the typed text is left in
                    // place unsent.
                    if (!activity.checkInvite()) return true;
                    String content = edComment.getText().toString();
                    // The field is cleared before the empty check so nothing lingers; pubComment
                    // puts the text back if the request fails.
                    edComment.setText("");
                    if (TextUtils.isEmpty(content)) return true;
                    //发送
                    pubComment(content);
                    return true;
                }
                return false;
            }
        });
        // A liked value of 0 shows the unliked icon; any other value shows the liked one, both
        // drawn above the text.
        if (reCommendItem.getLiked() == 0) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable_unlike, null, null);

        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable_like, null, null);
        }
        // The comment list is fetched each time the view is created, so a recreated view starts
        // from fresh server data.
        loadComment();
        return v;
    }

    /**
     * Posts the comment for this feed, adding target_comment_id only when a reply target was
     * chosen. A server code of 1 triggers a full reload of the list; any other code or a network
     * failure restores the text and shows a toast.
     */
    private void pubComment(final String content) {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", reCommendItem.getId() + "");
        map.put("content", content);
        if (!TextUtils.isEmpty(targetId)) {
            map.put("target_comment_id", targetId);//回复的评论ID
        }
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/comment/publish", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.requestPubComment(params, activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                // The reply can arrive after the view is destroyed and its bound fields are
                // cleared; returning here avoids touching edComment then.
                if (getView() == null) return;
                if (codeBean.getCode() == 1) {
                    //加载
                    loadComment();
                } else {
                    edComment.setText(content);
                    ToastUtils.showToast(codeBean.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                if (getView() == null) return;
                edComment.setText(content);
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    /**
     * Fetches the whole comment list for this feed. On code 1 it clears the input, hides the
     * keyboard and replaces the list contents; otherwise it shows the server message.
     */
    private void loadComment() {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", reCommendItem.getId() + "");
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/comment/list", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CommentResult.class, HttpUtil.mApiService.requestCommentList(params, activity.getHeader()), new MyObserver<CommentResult>() {
            @Override
            protected void onSuccess(CommentResult commentResult) {
                if (getView() == null) return;
                if (commentResult.getCode() == 1) {
                    edComment.setText("");
                    // Clearing before addAll makes the result replace the old rows rather than
                    // append, e.g. 3 old plus 4 new gives 4 rows, not 7; a null list from the
                    // server would make addAll throw.
                    data.clear();
                    //隐藏键盘
                    CommentUtils.closeBoardIfShow(getActivity());
                    data.addAll(commentResult.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(commentResult.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the network callbacks check getView()
        // before using them.
        unbinder.unbind();
    }

    /**
     * ButterKnife routes clicks on these four views here; the cases are told apart by view id.
     */
    @OnClick({R.id.tv_jubao, R.id.tv_wchat_circle, R.id.tv_wchat, R.id.tv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_jubao:
                //打开举报界面
                StartActivityUtil.startReport(getContext(), reCommendItem.getId() + "");
                break;
            case R.id.tv_like:
                // The action follows the current liked flag: 0 sends "like", anything else sends
                // "cancel_like". The flag and icon change only after the server accepts the
                // request.
                if (reCommendItem.getLiked() == 0) {
                    like("like");
                } else {
                    like("cancel_like");
                }
                break;
            case R.id.tv_wchat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_wchat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Share callbacks: only a successful share is reported to the server through shareServer;
     * errors and cancellations only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //服务器请求
            shareServer();
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Starts a share of the item's content prefixed with "分享" on the chosen platform, but only
     * when that platform's client is installed; otherwise the user is asked to install it.
     */
    private void share(SHARE_MEDIA shareMedia) {
        UMShareConfig umShareConfig = new UMShareConfig();
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI mUMShareAPI = UMShareAPI.get(getContext());
        if (mUMShareAPI.isInstall(getActivity(), shareMedia)) {
            mUMShareAPI.setShareConfig(umShareConfig);
            new ShareAction(getActivity()).
                    setPlatform(shareMedia).
                    withText("分享" + reCommendItem.getContent()).
                    setCallback(shareListener).
                    share();
        } else {
            ToastUtils.showToast("未检测到客户端，请安装客户端后再试");
        }

    }

    /**
     * Reports a completed share for this feed; both callbacks are empty, so the result is ignored
     * and the UI does not change.
     */
    private void shareServer() {
        //服务器请求
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", reCommendItem.getId() + "");
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/share", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.requestShare(params, activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
            }

            @Override
            protected void onFail(String e) {

            }
        });

    }


    /**
     * Sends the like or cancel request. On code 1 it sets liked to 1 for "like" and to 0
     * otherwise. The icon is changed only while the view exists, though the model flag is updated
     * either way.
     */
    private void like(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", reCommendItem.getId() + "");
        map.put("type", type);
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/like", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.requestLike(params, activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                if (codeBean.getCode() == 1) {
                    if ("like".equals(type)) {
                        reCommendItem.setLiked(1);
                        if (getView() != null) tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable_like, null, null);
                    } else {
                        reCommendItem.setLiked(0);
                        if (getView() != null) tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable_unlike, null, null);
                    }
                } else {
                    ToastUtils.showToast(codeBean.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);

            }
        });
    }

    /**
     * ListView adapter over the fragment's comment list; as an inner class it can reach the
     * fragment's activity and doPraise from its row listeners.
     */
    class CommentAdapter extends BaseAdapter {

        private Context mContext;
        private List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> data;
        private Drawable praiseDrawable, unPraiseDrawable;

        public CommentAdapter(Context ctx, List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> data) {
            this.mContext = ctx;
            this.data = data;
            // A null list is replaced with an empty one, which would then no longer be the
            // fragment's list; the fragment always passes its non-null data.
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            praiseDrawable = ctx.getResources().getDrawable(R.drawable.icon_praise_yes);
            unPraiseDrawable = ctx.getResources().getDrawable(R.drawable.icon_comment_dianzan);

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
            // Row ids are just positions, so they do not stay with a comment when the list is
            // reloaded.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FollowBaseBean.FollowBean.FollowItem.CommentsBean commentsBean = data.get(position);
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; its ViewHolder is stored
            // in the tag so reused rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A reply is shown as "回复<target>:<content>", e.g. target A and content hi give
            // "回复A:hi". The full string, the target name and the link colour go to
            // KeywordUtil.matcherSearchTitle.
            if (!TextUtils.isEmpty(commentsBean.getTarget_nick_name())) {
                String allStr = "回复" + commentsBean.getTarget_nick_name() + ":" + commentsBean.getContent();
                holder.tvCommentContent.setText(KeywordUtil.matcherSearchTitle(mContext.getResources().getColor(R.color.color_link_text), allStr, commentsBean.getTarget_nick_name()));

            } else {
                holder.tvCommentContent.setText(commentsBean.getContent());
            }

            // Praised 0 shows the not-praised icon; any other value shows the praised icon, both
            // to the left of the count.
            if (commentsBean.getPraised() == 0) {
                holder.tvCommentLike.setCompoundDrawablesWithIntrinsicBounds(unPraiseDrawable, null, null, null);
            } else {
                holder.tvCommentLike.setCompoundDrawablesWithIntrinsicBounds(praiseDrawable, null, null, null);
            }
            // Listeners are set again on every bind, so a recycled row acts on its current
            // position and comment, not the one it showed before.
            holder.tvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.checkInvite()) return;
                    doPraise(position);
                }
            });

            holder.ivCommentHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityUtil.startUserHome(mContext, commentsBean.getUser_id() + "");
                }
            });

            holder.tvCommentName.setText(commentsBean.getNick_name());
            ImageLoader.getInstance().loadHeader(holder.ivCommentHeader, commentsBean.getHead_url());

            // The count is turned into a String because setText(int) would treat the number as a
            // resource id.
            holder.tvCommentLike.setText(commentsBean.getPraise_count() + "");
            return convertView;
        }

        /**
         * Holds one row's views, filled by ButterKnife from the row layout when the row is first
         * inflated.
         */
        class ViewHolder {
            @BindView(R.id.iv_comment_header)
            ImageView ivCommentHeader;
            @BindView(R.id.tv_comment_name)
            TextView tvCommentName;
            @BindView(R.id.tv_comment_content)
            TextView tvCommentContent;
            @BindView(R.id.tv_comment_like)
            TextView tvCommentLike;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Toggles praise on the comment at position: a praised value of 0 sends "praise", else
     * "cancel_praise". On code 1 the flag is flipped and the count moves by one. For example,
     * count 5 and not praised becomes praised with 6; cancelling from 6 gives 5.
     */
    public void doPraise(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", data.get(position).getId() + "");
        String type;
        if (data.get(position).getPraised() == 0) {
            type = "praise";
        } else {
            type = "cancel_praise";
        }
        map.put("type", type);
        final String currentType = type;
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/comment/praise", map, activity.getUserId_2());
        HttpUtil.instance(getActivity()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.requestCommentPraise(params, activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                if (codeBean.getCode() == 1) {
                    //改变UI
                    if (currentType.equals("cancel_praise")) {
                        data.get(position).setPraised(0);
                        // The count is adjusted locally instead of being reloaded, so it shows the
                        // server's change without another list request.
                        data.get(position).setPraise_count(data.get(position).getPraise_count() - 1);
                    } else {
                        data.get(position).setPraised(1);
                        data.get(position).setPraise_count(data.get(position).getPraise_count() + 1);
                    }
                    // The position is read again when the reply arrives, so the update lands on
                    // whatever comment sits at that index in the shared list.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(codeBean.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API state held for this activity when the dialog is destroyed.
        UMShareAPI.get(getActivity()).release();
    }
}
