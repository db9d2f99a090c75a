/*
 * Checks the bottom comment dialog for a feed item: replying to a comment, liking and unliking,
 * sharing to WeChat, reporting, and closing before the comments load. show() signs in the viewer
 * and passes the feed item under PAGE_DATE. It then shows the dialog over a host activity and
 * idles the main looper so the fragment transaction and first layout run. Each test then acts on
 * the dialog's views and checks the backend state it changed.
 */
package com.cn.lanberen.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.main.FeedDetailActivityTest;
import com.cn.lanberen.activity.main.ReportAttentionActivity;
import com.cn.lanberen.activity.main.ReportReasonActivity;
import com.cn.lanberen.constant.AppContast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommentBottomDialogFragmentTest extends AppTestSupport {

    /** The dialog as ReCommendFragment shows it, over a plain BaseActivity screen. */
    private CommentBottomDialogFragment show(int feedId, String viewer) throws Exception {
        signIn(viewer);
        CommentBottomDialogFragment f = new CommentBottomDialogFragment();
        Bundle args = new Bundle();
        // The item is built from the backend's feed with the viewer's point of view, so flags such
        // as whether this viewer liked it match the backend.
        args.putSerializable(AppContast.PAGE_DATE, FeedDetailActivityTest.item(backend.state, feedId, viewer));
        f.setArguments(args);
        f.show(Robolectric.buildActivity(ReportAttentionActivity.class).setup().get().getSupportFragmentManager(), "0");
        // DialogFragment.show commits the transaction, and the idle lets it run so the dialog's
        // views exist when show returns.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    @Test
    public void replyToComment() throws Exception {
        CommentBottomDialogFragment f = show(1, "10003");
        waitUntil(() -> f.mylist.getCount() == 2);
        // Clicking position 1 with id 1 picks the second comment. The hint then names its author,
        // and the reply is sent through the keyboard's send action instead of a button.
        f.mylist.performItemClick(null, 1, 1);
        assertEquals("回复周屿:", f.edComment.getHint().toString());
        f.edComment.setText("同感");
        f.edComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> f.mylist.getCount() == 3);
        // The new comment is the third in the backend. Its target_comment_id is 1, the comment
        // that was tapped.
        assertEquals("同感 1", backend.state.comments.get(2).content + " " + backend.state.comments.get(2).target_comment_id);
    }

    @Test
    public void unlikeFeedAndPraiseComment() throws Exception {
        CommentBottomDialogFragment f = show(1, "10002");
        // Viewer 10002 starts with the feed liked, so the tap removes the "1:10002" like.
        f.tvLike.performClick();
        waitUntil(() -> !backend.state.likes.contains("1:10002"));
        waitUntil(() -> f.mylist.getCount() == 2);
        // A fresh row view is built from the adapter for position 0, and its like button is
        // pressed. The count is then read from another freshly built row, because the list may not
        // have re-laid out.
        f.mylist.getAdapter().getView(0, null, f.mylist).findViewById(R.id.tv_comment_like).performClick();
        waitUntil(() -> ((TextView) f.mylist.getAdapter().getView(0, null, f.mylist).findViewById(R.id.tv_comment_like)).getText().toString().equals("1"));
        assertTrue(backend.state.praises.contains("2:10002"));
    }

    @Test
    public void shareAndReport() throws Exception {
        CommentBottomDialogFragment f = show(3, "10001");
        f.tvWchat.performClick();
        // With no WeChat package installed, sharing only shows a toast.
        assertEquals("未检测到客户端，请安装客户端后再试", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm on the shadow package manager lets the next
        // share go ahead. The share count of feed 3 goes up to 2, and the dialog shows a success
        // toast.
        shadowOf(f.getActivity().getPackageManager()).installPackage(weChat);
        shadowOf(Looper.getMainLooper()).idle();
        f.tvWchatCircle.performClick();
        waitUntil(() -> backend.state.feed("3").share_count == 2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        f.tvJubao.performClick();
        assertEquals(ReportReasonActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void closingBeforeTheCommentsAnswer() throws Throwable {
        assertEquals("[]", crashesWhile(() -> {
            synchronized (backend) {
                // Cancelling while the backend's monitor is held closes the dialog before the
                // comment answer arrives. crashesWhile then checks that the late answer raises
                // nothing.
                show(1, "10003").getDialog().cancel();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }).toString());
    }
}
