package com.cn.lanberen.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.FollowBaseBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import backend.State;

public class FeedDetailActivityTest extends AppTestSupport {

    /** The feed as the stand-in answers it to the viewer. */
    public static FollowBaseBean.FollowBean.FollowItem item(State s, int feedId, String viewer) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(s.feedItem(s.feed(feedId + ""), viewer)), FollowBaseBean.FollowBean.FollowItem.class);
    }

    /**
     * The from extra picks the menu: with FROM_MINE it offers 分享 and 删除, and with FROM_OTHER it
     * offers 举报 (see menuOfMineAndOthers).
     */
    private FeedDetailActivity open(int feedId, String viewer, String from) throws Exception {
        signIn(viewer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("data", item(backend.state, feedId, viewer)).putExtra(AppContast.PAGE_FROM, from);
        return Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
    }

    /** Visible texts under v; clicks the one equal to click, if any. */
    private static List<String> texts(View v, String click, List<String> out) {
        // Depth-first walk: only shown views are collected, but a match for click is clicked
        // whatever its visibility. With click null, equals never matches, so nothing is clicked.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(click)) v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), click, out);
        return out;
    }

    private static List<String> tap(String text) {
        // Reads and clicks inside the latest dialog. Idling afterwards runs the click's posted
        // work and lets ButterKnife take the next click. The returned texts are the ones seen
        // before the click took effect.
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private List<String> menu(FeedDetailActivity a) {
        // tap(null) only reads the menu that the more button just opened.
        a.findViewById(R.id.iv_more).performClick();
        return tap(null);
    }

    private TextView praise(FeedDetailActivity a, int row) {
        // Builds a fresh row view from the adapter on each call, so the text reflects the
        // adapter's current data rather than a view laid out on screen.
        return a.lvComment.getAdapter().getView(row, null, a.lvComment).findViewById(R.id.tv_comment_reply);
    }

    @Test
    public void showsFeedAndComments() throws Exception {
        FeedDetailActivity a = open(1, "10002", AppContast.FROM_OTHER);
        // The comments come from the network, so the count is polled until both seed comments
        // arrive.
        waitUntil(() -> a.lvComment.getCount() == 2);
        assertEquals("评论 (2)", a.tvComment.getText().toString());
        assertEquals("林夏 飞行员 今天的航线穿过一整片云海 2", a.tvFeedDetailName.getText() + " " + a.tvFeedDetailAuth.getText()
                + " " + a.tvFeedDetailContent.getText() + " " + a.tvFeedLike.getText());
        assertEquals(View.VISIBLE, a.rlVideo.getVisibility());
    }

    @Test
    public void menuOfMineAndOthers() throws Exception {
        List<String> other = menu(open(1, "10002", AppContast.FROM_OTHER));
        assertTrue(other.toString(), other.contains("举报") && other.contains("取消关注") && !other.contains("删除"));
        List<String> own = menu(open(4, "10001", AppContast.FROM_OTHER));
        assertTrue(own.toString(), own.contains("举报") && !own.contains("关注"));
        List<String> mine = menu(open(4, "10001", AppContast.FROM_MINE));
        assertTrue(mine.toString(), mine.contains("分享") && mine.contains("删除") && !mine.contains("举报"));
    }

    @Test
    public void commentThenReply() throws Exception {
        FeedDetailActivity a = open(2, "10001", AppContast.FROM_OTHER);
        // Sending with empty input adds nothing: after the first real send the list holds exactly
        // one comment, and no toast was shown.
        a.edFeedDetailInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        a.edFeedDetailInput.setText("好看");
        a.edFeedDetailInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> a.lvComment.getCount() == 1);
        State.Comment first = backend.state.comments.get(2);
        assertEquals("好看 0", first.content + " " + first.target_comment_id);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Tapping a row turns the next send into a reply to that comment, shown in the hint. After
        // the reply is sent the hint resets and the following comment targets 0 again.
        a.lvComment.performItemClick(null, 0, 0);
        assertEquals("回复林夏:", a.edFeedDetailInput.getHint().toString());
        a.edFeedDetailInput.setText("谢谢");
        a.edFeedDetailInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> a.lvComment.getCount() == 2);
        assertEquals(first.id, backend.state.comments.get(3).target_comment_id);
        assertEquals("说点什么...", a.edFeedDetailInput.getHint().toString());
        a.edFeedDetailInput.setText("再看一遍");
        a.edFeedDetailInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> a.lvComment.getCount() == 3);
        assertEquals(0, backend.state.comments.get(4).target_comment_id);
    }

    @Test
    public void praiseThenUnpraiseComment() throws Exception {
        FeedDetailActivity a = open(1, "10003", AppContast.FROM_OTHER);
        waitUntil(() -> a.lvComment.getCount() == 2);
        praise(a, 1).performClick();
        waitUntil(() -> praise(a, 1).getText().toString().equals("1"));
        praise(a, 1).performClick();
        waitUntil(() -> praise(a, 1).getText().toString().equals("0"));
        assertFalse(backend.state.praises.contains("1:10003"));
    }

    @Test
    public void likeThenUnlike() throws Exception {
        FeedDetailActivity a = open(3, "10001", AppContast.FROM_OTHER);
        a.tvFeedLike.performClick();
        waitUntil(() -> a.tvFeedLike.getText().toString().equals("1"));
        a.tvFeedLike.performClick();
        waitUntil(() -> a.tvFeedLike.getText().toString().equals("0"));
        assertFalse(backend.state.likes.contains("3:10001"));
    }

    @Test
    public void followThenUnfollowAuthor() throws Exception {
        FeedDetailActivity a = open(2, "10001", AppContast.FROM_OTHER);
        menu(a);
        tap("关注");
        waitUntil(() -> menu(a).contains("取消关注") && backend.state.follows("10001", "10002"));
        tap("取消关注");
        // 取消关注 only opens a confirmation, and 不再关注 confirms it.
        tap("不再关注");
        waitUntil(() -> !backend.state.follows("10001", "10002"));
    }

    @Test
    public void shareToWeChat() throws Exception {
        FeedDetailActivity a = open(1, "10002", AppContast.FROM_OTHER);
        a.tvFeedTrans.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap("微信好友");
        assertEquals("未检测到客户端，请安装客户端后再试", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(weChat);
        tap("微信好友");
        waitUntil(() -> backend.state.feed("1").share_count == 3);
        assertEquals("3", a.tvFeedTrans.getText().toString());
        assertEquals("com.tencent.mm", nextStarted().getPackage());
    }

    @Test
    public void deleteMyFeed() throws Exception {
        FeedDetailActivity a = open(4, "10001", AppContast.FROM_MINE);
        menu(a);
        tap("删除");
        tap("直接删除");
        waitUntil(a::isFinishing);
        assertTrue(backend.state.feeds.stream().noneMatch(f -> f.id == 4));
    }

    @Test
    public void reportWithReason() throws Exception {
        menu(open(3, "10001", AppContast.FROM_OTHER));
        tap("举报");
        // The report opens a reason list loaded from the network. Row 1 is 垃圾广告, and choosing it
        // opens the content screen with that reason.
        ReportReasonActivity r = Robolectric.buildActivity(ReportReasonActivity.class, nextStarted()).setup().get();
        ListView reasons = r.findViewById(R.id.lv_reason);
        waitUntil(() -> reasons.getCount() == 5);
        reasons.performItemClick(null, 1, 1);
        ReportContentActivity c = Robolectric.buildActivity(ReportContentActivity.class, nextStarted()).setup().get();
        // Submitting with empty content only toasts. Idling resets the click debounce so the
        // second submit is taken.
        c.findViewById(R.id.tv_giveup).performClick();
        assertEquals("举报原因不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        c.edContent.setText("广告刷屏");
        c.findViewById(R.id.tv_giveup).performClick();
        // A successful report finishes both the content screen and the reason list.
        waitUntil(() -> c.isFinishing() && r.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals("垃圾广告 广告刷屏", backend.state.reports.get(0).get("reason") + " " + backend.state.reports.get(0).get("reasonContent"));
    }

    @Test
    public void picturesOpenAtTappedOne() throws Exception {
        FeedDetailActivity a = open(2, "10001", AppContast.FROM_OTHER);
        ((ViewGroup) a.multiImageView.getChildAt(0)).getChildAt(1).performClick();
        PicViewActivity p = Robolectric.buildActivity(PicViewActivity.class, nextStarted()).setup().get();
        assertEquals(1, ((ViewPager) p.findViewById(R.id.vp_pic)).getCurrentItem());
        assertEquals("2/2", ((TextView) p.findViewById(R.id.tv_pic_index)).getText().toString());
    }

    @Test
    public void videoPlaysPausesAndCloses() throws Exception {
        FeedDetailActivity a = open(1, "10002", AppContast.FROM_OTHER);
        // Gives ShadowMediaPlayer a 5000 ms duration with no preparation delay for the feed's
        // video URL, so the player can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.state.feed("1").od_url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        a.ivPlayVideo.performClick();
        PlayVideoActivity p = Robolectric.buildActivity(PlayVideoActivity.class, nextStarted()).setup().get();
        waitUntil(() -> p.mVideo.isPlaying());
        // A tap on the screen pauses and shows the play icon. After idling to clear the debounce,
        // a second tap resumes playback.
        p.findViewById(R.id.main).performClick();
        assertFalse(p.mVideo.isPlaying());
        assertEquals(View.VISIBLE, p.ivVideoPlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        p.findViewById(R.id.main).performClick();
        waitUntil(() -> p.mVideo.isPlaying());
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }
}
