/*
 * Shows one feed post that arrives in the intent extra "data", loads its comments through
 * FeedDetailPresenter, and lets the user comment or reply, like the post, praise comments, follow,
 * share, report or delete. initDate fills the views from followItem and requests the comment list,
 * and user actions call the presenter. The presenter's success callbacks then update followItem,
 * the data list and the views. targetId and praisePosition carry the context of a request until
 * its result arrives. EventBus is registered from onCreate to onDestroy, so the screen can receive
 * ShareEvent while it lives, and it posts FollowEvent after each change.
 */
package com.cn.lanberen.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.main.presenter.FeedDetailPresenter;
import com.cn.lanberen.activity.main.view.IFeedDetailView;
import com.cn.lanberen.adapter.CommentAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.CommentResult;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.event.ShareEvent;
import com.cn.lanberen.utils.CommentUtils;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomListView;
import com.cn.lanberen.view.customview.DialogBase;
import com.cn.lanberen.view.customview.MultiImageView;
import com.cn.lanberen.view.customview.dialog.ActionSheetDialog;
import com.cn.lanberen.view.customview.dialog.ShareDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedDetailActivity extends BaseActivity<FeedDetailPresenter> implements IFeedDetailView, CommentAdapter.OnCommentParise {
    @BindView(R.id.iv_feed_detail_header)
    ImageView ivFeedDetailHeader;
    @BindView(R.id.tv_feed_detail_name)
    TextView tvFeedDetailName;
    @BindView(R.id.tv_feed_detail_auth)
    TextView tvFeedDetailAuth;
    @BindView(R.id.tv_feed_detail_content)
    TextView tvFeedDetailContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.lv_comment)
    CustomListView lvComment;
    @BindView(R.id.ed_feed_detail_input)
    EditText edFeedDetailInput;
    @BindView(R.id.multiImageView)
    MultiImageView multiImageView;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.mVideo)
    ImageView mVideo;
    @BindView(R.id.iv_play_video)
    ImageView ivPlayVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_feed_comment)
    TextView tvFeedComment;
    @BindView(R.id.tv_feed_like)
    TextView tvFeedLike;
    @BindView(R.id.tv_feed_trans)
    TextView tvFeedTrans;
    private CommentAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so updates use clear/addAll and
     * notifyDataSetChanged and never replace the reference.
     */
    private List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> data;
    private Drawable drawable_like;
    private Drawable drawable_unlike;
    /**
     * The post being shown. The like, follow and share callbacks change it in place, and every
     * action reads its id and user id from it.
     */
    private FollowBaseBean.FollowBean.FollowItem followItem;
    /**
     * This extra must be present before showDialog runs, because showDialog calls from.equals and
     * picks the menu by it.
     */
    private String from;
    /**
     * The parent comment id passed to pubComment. When it is null, the comment is posted at top
     * level.
     */
    private String targetId;
    /**
     * The row index of the comment whose praise toggle was requested last. praiseSuccess and
     * canclePraiseSuccess use it to find the entry to update.
     */
    private int praisePosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits onEvent(ShareEvent) to the life
        // of this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onLayout() {
        setBody(R.layout.ac_feed_detail_layout);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected FeedDetailPresenter initPresenter() {
        // Passes the current user id and the request header from BaseActivity so the presenter can
        // make its calls for this user.
        return new FeedDetailPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        from = getIntent().getStringExtra(AppContast.PAGE_FROM);
        data = new ArrayList<>();
        // The adapter reports praise taps back through onPariseClick because this activity is
        // registered as its listener.
        adapter = new CommentAdapter(getContext(), data);
        adapter.setOnCommentParise(this);
        lvComment.setAdapter(adapter);
        // Every later method reads this object, so the intent must carry it. If it were missing,
        // the next line would already fail.
        followItem = (FollowBaseBean.FollowBean.FollowItem) getIntent().getSerializableExtra("data");
        ImageLoader.getInstance().loadHeader(ivFeedDetailHeader, followItem.getHead_url());
        tvFeedDetailName.setText(followItem.getNick_name());

        // Only 0 counts as not liked; any other value shows the liked icon.
        if (followItem.getLiked() == 0) {
            tvFeedLike.setCompoundDrawablesWithIntrinsicBounds(drawable_unlike, null, null, null);
        } else {
            tvFeedLike.setCompoundDrawablesWithIntrinsicBounds(drawable_like, null, null, null);
        }

        // Appending "" turns the count into text, because setText(int) would treat the number as a
        // string resource id.
        tvFeedComment.setText(followItem.getComment_count() + "");
        tvFeedLike.setText(followItem.getLike_count() + "");
        tvFeedTrans.setText(followItem.getShare_count() + "");
        // The label row is shown only for non-empty text. GONE also removes the space the row
        // takes.
        if (!TextUtils.isEmpty(followItem.getLabel())) {
            tvFeedDetailAuth.setVisibility(View.VISIBLE);
            tvFeedDetailAuth.setText(followItem.getLabel());
        } else {
            tvFeedDetailAuth.setVisibility(View.GONE);
        }
        tvCommentTime.setText(followItem.getCreated_at());
        if (!TextUtils.isEmpty(followItem.getContent())) {
            tvFeedDetailContent.setVisibility(View.VISIBLE);
            tvFeedDetailContent.setText(followItem.getContent());
        } else {
            tvFeedDetailContent.setVisibility(View.GONE);
        }
        // A null or empty image list hides the grid rather than showing an empty one.
        if (followItem.getImages() != null && followItem.getImages().size() > 0) {
            multiImageView.setList(followItem.getImages());
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        // The video box appears only when od_url is non-empty. It is as tall as the screen width
        // minus 40dp, so a 1080px-wide screen where 40dp comes to 120px gets a 960px-tall box.
        if (!TextUtils.isEmpty(followItem.getOd_url())) {
            // This cast expects rlVideo's parent to be a LinearLayout. The params are changed in
            // place before the view is made visible.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlVideo.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = CommentUtils.getPhoneWidth(this) - CommentUtils.dp2px(40.0F);
            rlVideo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadPlace(mVideo, followItem.getCover_url());
        } else {
            rlVideo.setVisibility(View.GONE);
        }
        // The result arrives in commentSuccess, which fills the list and the comment count header.
        mPresenter.getCommentList(followItem.getId() + "");

        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the picture viewer on the full image list, starting at the tapped index.
                StartActivityUtil.startPicView(getContext(), followItem.getImages(), position);
            }
        });

        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped comment as the reply target until the reply is sent or
                // another row is tapped.
                targetId = data.get(position).getId() + "";
                // Clears any draft, puts the replied-to user's name in the hint, then focuses the
                // field and forces the soft keyboard open for the reply.
                edFeedDetailInput.setText("");
                edFeedDetailInput.setHint("回复" + data.get(position).getNick_name() + ":");
                edFeedDetailInput.setFocusable(true);
                edFeedDetailInput.setFocusableInTouchMode(true);
                edFeedDetailInput.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }

    @Override
    protected void initView() {
        setTitle("详情");
        // The title-bar icon opens the action sheet whose entries depend on where the screen was
        // opened from.
        setRightIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        edFeedDetailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // When checkInvite returns false, the send is dropped but the action is still
                    // reported as handled.
                    if (!checkInvite()) {
                        return true;
                    }
                    String content = edFeedDetailInput.getText().toString();
                    // An empty field is ignored. Text of only spaces still passes, because
                    // TextUtils.isEmpty checks only for null or zero length.
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    // targetId is null until a comment row has been tapped, and again once that
                    // reply is sent.
                    mPresenter.pubComment(followItem.getId() + "", targetId, content);
                    return true;
                } else {
                    return false;
                }


            }
        });

        // Loaded once here and reused by every like and unlike update of the icon.
        drawable_like = getResources().getDrawable(R.drawable.icon_feed_liked);
        drawable_unlike = getResources().getDrawable(R.drawable.icon_feed_like);
    }

    /**
     * One handler serves the four bound views and dispatches on the view id.
     */
    @Override
    @OnClick({R.id.iv_feed_detail_header, R.id.iv_play_video, R.id.tv_feed_like, R.id.tv_feed_trans})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feed_detail_header:
                StartActivityUtil.startUserHome(getContext(), followItem.getUser_id() + "");
                break;
            case R.id.iv_play_video:
                StartActivityUtil.startPlayVideo(getContext(), followItem);
                break;
            case R.id.tv_feed_like:
                if (!checkInvite()) {
                    return;
                }
                // The local state does not change here. likeSuccess or cancleLikeSuccess updates
                // it only after the presenter reports success.
                if (followItem.getLiked() == 0) {
                    mPresenter.like(followItem.getId() + "");
                } else {
                    mPresenter.unLike(followItem.getId() + "");
                }

                break;
            case R.id.tv_feed_trans:
                showShare();
                break;
        }
    }

    private void showShare() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        // Hands the post to the share dialog under PAGE_DATE. The share count changes only when a
        // ShareEvent reaches onEvent.
        bundle.putSerializable(AppContast.PAGE_DATE, followItem);
        shareDialogFragment.setArguments(bundle);
        shareDialogFragment.show(getSupportFragmentManager(), "tag");
    }

    private void showDialog() {
        ActionSheetDialog sheetDialog = new ActionSheetDialog(getContext())
                .builder();
        // From FROM_OTHER the sheet offers report plus follow or unfollow. From anywhere else it
        // offers share and a red delete entry.
        if (from.equals(AppContast.FROM_OTHER)) {
            sheetDialog.addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    StartActivityUtil.startReport(getContext(), followItem.getId() + "");
                }
            }).setCancelable(true);
            // Follow entries appear only when the post's user id does not equal the current user
            // id.
            if (!getUserId_2().equals(followItem.getUser_id())) {
                // When isFollowed is 0, the sheet offers follow. Any other value offers unfollow,
                // and unfollow first asks for confirmation.
                if (followItem.getIsFollowed() == 0) {
                    sheetDialog.addSheetItem("关注", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mPresenter.follow("follow", followItem.getUser_id() + "");
                        }
                    });
                } else {
                    sheetDialog.addSheetItem("取消关注", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            showSureDialog();
                        }
                    });
                }
            }
        } else {
            sheetDialog.addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    showShare();
                }
            });
            sheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    showDelete();
                }
            });
        }
        sheetDialog.show();
    }

    /**
     * The positive button's handler is empty. Only the negative button sends the unfollow request.
     */
    private void showSureDialog() {
        final Dialog dialog = new DialogBase.Builder(this).setTitle("提示").
                setMessage("确定以后不再关注此人吗？")
                .setPositiveButton("继续关注", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("不再关注", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.follow("unfollow", followItem.getUser_id() + "");
                    }
                }).create();

        dialog.show();
    }

    /**
     * Same pattern as showSureDialog: only the negative button sends delFeed, and delSuccess then
     * closes the screen.
     */
    private void showDelete() {
        final Dialog dialog = new DialogBase.Builder(this).setTitle("提示").
                setMessage("确定删除此条动态吗？")
                .setPositiveButton("不删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("直接删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.delFeed(followItem.getId() + "");
                    }
                }).create();

        dialog.show();
    }

    @Override
    public void commentSuccess(CommentResult.CommentBase commentBase) {
        // Also runs after a new comment is published, because pubCommentSuccess re-requests the
        // list. The input is cleared and the keyboard closed here.
        edFeedDetailInput.setText("");
        CommentUtils.closeBoardIfShow(this);
        tvComment.setText("评论 (" + commentBase.getItem_count() + ")");
        // Replaces the contents rather than appending, so each reload shows exactly the server's
        // list.
        data.clear();
        data.addAll(commentBase.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void pubCommentSuccess() {
        // The reply is sent, so the next comment is a top-level one again.
        targetId = null;
        edFeedDetailInput.setHint("说点什么...");
        mPresenter.getCommentList(followItem.getId() + "");
    }

    @Override
    public void praiseSuccess() {
        // Marks the stored row as praised and adds one to its count, so 4 becomes 5.
        data.get(praisePosition).setPraised(1);
        data.get(praisePosition).setPraise_count(data.get(praisePosition).getPraise_count() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void canclePraiseSuccess() {
        // Undoes a praise on the stored row, so a count of 5 becomes 4.
        data.get(praisePosition).setPraised(0);
        data.get(praisePosition).setPraise_count(data.get(praisePosition).getPraise_count() - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPariseClick(int position) {
        if (!checkInvite()) {
            return;
        }
        this.praisePosition = position;
        // When praised is 0, the tap sends praise. Any other value sends the cancel.
        if (data.get(position).getPraised() == 0) {
            mPresenter.praise(data.get(position).getId() + "");
        } else {
            mPresenter.canclePraise(data.get(position).getId() + "");
        }
    }

    @Override
    public void followSuccess() {
        if (followItem.getIsFollowed() == 0) {
            followItem.setIsFollowed(1);
        } else {
            followItem.setIsFollowed(0);
        }
        // Tells other subscribers that feed state changed, so they can refresh.
        EventBus.getDefault().post(new FollowEvent());
    }

    @Override
    public void likeSuccess() {
        followItem.setLiked(1);
        followItem.setLike_count(followItem.getLike_count() + 1);
        tvFeedLike.setText(followItem.getLike_count() + "");
        tvFeedLike.setCompoundDrawablesWithIntrinsicBounds(drawable_like, null, null, null);
        EventBus.getDefault().post(new FollowEvent());

    }

    @Override
    public void cancleLikeSuccess() {
        followItem.setLiked(0);
        followItem.setLike_count(followItem.getLike_count() - 1);
        tvFeedLike.setText(followItem.getLike_count() + "");
        tvFeedLike.setCompoundDrawablesWithIntrinsicBounds(drawable_unlike, null, null, null);
        EventBus.getDefault().post(new FollowEvent());
    }

    @Override
    public void delSuccess() {
        // The event is posted before finish so that subscribers learn the post was deleted.
        EventBus.getDefault().post(new FollowEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events are delivered after this screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        followItem.setShare_count(followItem.getShare_count() + 1);
        tvFeedTrans.setText(followItem.getShare_count() + "");
        EventBus.getDefault().post(new FollowEvent());
    }

}
