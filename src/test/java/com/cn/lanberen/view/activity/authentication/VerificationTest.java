/*
 * Walks the three identity-verification screens against the test backend. Step one collects name,
 * gender, birthday and ID document, step two a work-proof photo, and step three one label before
 * submitting for review. Each step passes the fields gathered so far to the next as a serializable
 * map under "msg", which map() reads back. Step two is started through stepTwo(). That helper
 * keeps its controller in work so a test can recreate the screen, and it grants camera and storage
 * permissions only after checking that the first tap asked for them. next() and tapInDialog()
 * press a button and read the resulting toast, or press a control in the latest dialog.
 */
package com.cn.lanberen.view.activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.activity.inviction.InVicationCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.State;

public class VerificationTest extends AppTestSupport {

    private static void next(View button, String toast) {
        // The idle lets posted work run before the toast is read, so the toast belongs to this
        // click.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void tapInDialog(int id, String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        (id != 0 ? root.findViewById(id) : found.get(0)).performClick();
    }

    private static Map<String, String> map(Intent intent) {
        return (Map<String, String>) intent.getSerializableExtra("msg");
    }

    @Test
    public void stepOneFromInvitationLinkOpensStepTwoWithTheEnteredData() throws Exception {
        signIn("10004");
        InVicationCodeActivity code = Robolectric.buildActivity(InVicationCodeActivity.class).setup().get();
        // Coming from the invitation screen, step one shows a notice mentioning "20个邀请码". Started
        // without that source, the notice stays hidden.
        code.findViewById(R.id.tv_get_invication).performClick();
        AuthenticationIdCardActivity a = Robolectric.buildActivity(AuthenticationIdCardActivity.class, nextStarted()).setup().get();
        assertTrue(a.tv_auth_attention.isShown() && a.tv_auth_attention.getText().toString().contains("20个邀请码"));

        a.mName_et.setText("苏晴");
        a.mMan_check.performClick();
        a.mBirthday_tv.performClick();
        // Confirming the pickers without turning them keeps their defaults, which give "1990-1-1"
        // and "身份证" in the map.
        tapInDialog(R.id.birthday_sure_tv, null);
        a.mCardType_tv.performClick();
        tapInDialog(R.id.cardtype_sure_tv, null);
        a.mCardNum_et.setText("11010119900101123X");
        a.mNext_layout.performClick();

        Intent step2 = nextStarted();
        assertEquals(AuthWorkActivity.class.getName(), step2.getComponent().getClassName());
        Map<String, String> m = map(step2);
        // All five fields are joined so one assertion checks the whole map. The tick on the male
        // box is sent as "man".
        assertEquals("苏晴|man|1990-1-1|身份证|11010119900101123X", m.get("real_name") + "|" + m.get("gender") + "|"
                + m.get("birthday") + "|" + m.get("eid_name") + "|" + m.get("eid_num"));
    }

    @Test
    public void stepOneChecksEachFieldInOrder() throws Exception {
        signIn("10004");
        StartActivityUtil.startAuthenticationIdCard(RuntimeEnvironment.getApplication(), null);
        AuthenticationIdCardActivity a = Robolectric.buildActivity(AuthenticationIdCardActivity.class, nextStarted()).setup().get();
        assertEquals(View.GONE, a.tv_auth_attention.getVisibility());
        // The checks run in order: name, birthday, card type, then number. Each press reports only
        // the first missing field.
        next(a.mNext_layout, "请输入姓名");
        a.mName_et.setText("苏晴");
        next(a.mNext_layout, "请选择出生日期");
        a.mBirthday_tv.performClick();
        tapInDialog(R.id.birthday_sure_tv, null);
        next(a.mNext_layout, "请选择证件类型");
        a.mCardType_tv.performClick();
        tapInDialog(R.id.cardtype_sure_tv, null);
        next(a.mNext_layout, "请输入证件号码");
        a.mCardNum_et.setText("12345");
        // "12345" is rejected as an ID-card number, and no screen is started.
        next(a.mNext_layout, "请输入正确的身份证号");
        assertNull(nextStarted());

        // a passport number is only checked for being there; no gender ticked is sent as "woman"
        a.mCardType_tv.performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.cardtype_type_loop)).setValue(1);
        tapInDialog(R.id.cardtype_sure_tv, null);
        a.mNext_layout.performClick();
        Map<String, String> m = map(nextStarted());
        assertEquals("护照 woman", m.get("eid_name") + " " + m.get("gender"));
    }

    /**
     * Set by stepTwo(). It holds the controller so stepTwoTakesPhotoWithCameraAndDropsARemovedOne
     * can recreate the same activity.
     */
    private ActivityController<AuthWorkActivity> work;

    private AuthWorkActivity stepTwo() {
        signIn("10004");
        Map<String, String> m = new HashMap<>();
        m.put("real_name", "苏晴");
        // Only real_name is given, which is enough to check later that step three receives the
        // fields from step two.
        StartActivityUtil.startAuthWorkActivity(RuntimeEnvironment.getApplication(), m);
        work = Robolectric.buildActivity(AuthWorkActivity.class, nextStarted()).setup();
        AuthWorkActivity a = work.get();
        // without camera and storage permissions a tap only asks for them
        a.mAuth_img.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // No choice dialog appears until permissions are granted.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static File picture(File to) throws Exception {
        to.getParentFile().mkdirs();
        // Copies the bundled test image into place, creating parent folders and overwriting an
        // earlier copy, so the file is real and its length can be compared after upload.
        Files.copy(VerificationTest.class.getClassLoader().getResourceAsStream("backend/media/feed1.jpg"), to.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return to;
    }

    @Test
    public void stepTwoPicksPhotoFromGalleryUploadsItAndOpensStepThree() throws Exception {
        AuthWorkActivity a = stepTwo();
        // Without a photo, step two refuses to go on.
        next(a.mNext_layout, "请上传工作证明");

        a.mAuth_img.performClick();
        tapInDialog(0, "照片");
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = picture(new File(a.getCacheDir(), "work.jpg"));
        // The gallery result is delivered as a file Uri. The preview then fills in, and the add
        // button is hidden.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> a.mImageviewShow_img.getDrawable() != null);
        assertEquals(View.GONE, a.mAuth_img.getVisibility());

        a.mNext_layout.performClick();
        Intent step3 = nextStarted();
        Map<String, String> m = map(step3);
        assertEquals(MakeTagActivity.class.getName() + " 苏晴", step3.getComponent().getClassName() + " " + m.get("real_name"));
        // img_front holds a URL whose path the backend stored the upload under. Comparing lengths
        // shows the whole file arrived.
        String path = Uri.parse(m.get("img_front")).getPath();
        waitUntil(() -> backend.file(path) != null);
        assertEquals(photo.length(), backend.file(path).length);
    }

    @Test
    public void stepTwoTakesPhotoWithCameraAndDropsARemovedOne() throws Exception {
        stepTwo().mAuth_img.performClick();
        tapInDialog(0, "拍照");
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes the file the app chose; meanwhile the system may recreate the screen
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri path starts with "/external". Stripping that prefix maps it under the external
        // storage directory, where the camera would have written the picture.
        picture(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external", "")));
        // The result reaches a recreated activity, so the output location chosen before the camera
        // started must survive recreation for the preview to fill in.
        AuthWorkActivity a = work.recreate().get();
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil(() -> a.mImageviewShow_img.getDrawable() != null);

        // Removing the photo shows the add button again, and step two refuses to go on once more.
        a.mClose_img.performClick();
        assertEquals(View.VISIBLE, a.mAuth_img.getVisibility());
        next(a.mNext_layout, "请上传工作证明");
        assertNull(nextStarted());
    }

    @Test
    public void stepThreeSubmitsOneLabelAndWaitsForReview() throws Exception {
        signIn("10004");
        Map<String, String> m = new HashMap<>();
        // Each of the six fields is given the value "<key>-value", so the test can check
        // afterwards which field reached the backend.
        for (String k : new String[]{"real_name", "gender", "birthday", "eid_name", "eid_num", "img_front"}) m.put(k, k + "-value");
        StartActivityUtil.startMakeTagActivity(RuntimeEnvironment.getApplication(), m);
        MakeTagActivity a;
        synchronized (backend) { // a tap before the labels have loaded does nothing
            a = Robolectric.buildActivity(MakeTagActivity.class, nextStarted()).setup().get();
            a.mSubmit.performClick();
        }
        waitUntil(() -> a.mTag_rv.getChildCount() > 0);
        // Submitting with no label chosen only shows a toast.
        next(a.mSubmit, "请选择标签");

        TextView first = a.mTag_rv.getChildAt(0).findViewById(R.id.item_maketagrv_tv);
        first.performClick();
        // One label is the limit. Tapping a second label shows "最多选择1个标签" and leaves the first one
        // chosen.
        next(a.mTag_rv.getChildAt(1).findViewById(R.id.item_maketagrv_tv), "最多选择1个标签");
        a.mSubmit.performClick();

        // The submit answers asynchronously. peekNextStartedActivity does not consume the intent,
        // so nextStarted still returns it afterwards.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WaitreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        State.User u = backend.state.users.get("10004");
        // The backend saved the chosen label's text and passed eid_num through unchanged.
        assertEquals(first.getText().toString(), u.auth.get("label"));
        assertEquals("eid_num-value", u.auth.get("eid_num"));

        WaitreviewActivity wait = Robolectric.buildActivity(WaitreviewActivity.class).setup().get();
        // Back from the review screen goes to the main screen.
        wait.mBack_layout.performClick();
        assertEquals(TMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
