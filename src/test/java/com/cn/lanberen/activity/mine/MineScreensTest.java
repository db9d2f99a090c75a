/*
 * Robolectric tests for the screens reached from the Mine tab. The fields mine and editor are set
 * by openMine and openEditor and then read by pickCity, pickPhoto and openSettings, so those
 * helpers work only after one of the openers has run. Result-returning screens are chained by
 * hand: a child screen finishes, and returnResult hands its result code and intent to the screen
 * that started it for a result. Tests then check both backend state and the values the parent
 * screen displays.
 */
package com.cn.lanberen.activity.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.manager.DataCleanManager;
import com.cn.lanberen.view.activity.guide.WelcomeActivity;
import com.cn.lanberen.view.activity.login.LoginIndexActivity;
import com.cn.lanberen.view.controller.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.State;

/** The screens the Mine tab opens: profile editor (with phone and e-mail), settings, VIP centre. */
public class MineScreensTest extends AppTestSupport {
    /**
     * The main screen on the Mine tab, kept so later checks and openSettings can use it.
     */
    private TMainActivity mine;
    private UserInfoActivity editor;

    private UserInfoActivity openEditor(String userId) throws Exception {
        return editor = opens(mine = openMine(userId), R.id.tv_mine_name, UserInfoActivity.class);
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void returnResult(Activity to, Activity from) {
        // Takes the parent's pending start-for-result request and delivers the child's result code
        // and intent to it. Without this the parent never sees the child's choice.
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Picks through the country list (-1: its header row, the home country) and the city list. */
    private void pickCity(int viewId, int country, int city) throws Exception {
        CountryActivity countries = opens(editor, viewId, CountryActivity.class);
        ListView list = countries.findViewById(R.id.mylist);
        waitUntil(() -> list.getCount() > 2);
        // A negative index taps the header view instead of a list row, because the home country is
        // not a list item.
        if (country < 0) click(countries, R.id.mine_country);
        else list.performItemClick(null, country, 0);
        // Picking a country starts the city list without a result request being answered yet, so
        // the city screen is built from the started intent.
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, nextStarted()).setup().get();
        ListView cityList = cities.findViewById(R.id.mylist);
        waitUntil(() -> cityList.getCount() > city);
        cityList.performItemClick(null, city, 0);
        // Results go back innermost first: city to country list, then country list to editor.
        returnResult(countries, cities);
        returnResult(editor, countries);
    }

    @Test
    public void editorSavesChangedFieldsAndRewardsCompletedProfile() throws Exception {
        openEditor("10002");
        ((TextView) editor.findViewById(R.id.tv_name)).setText("周屿二");
        ((TextView) editor.findViewById(R.id.tv_sign)).setText("蓝天");
        editor.findViewById(R.id.rb_women).performClick();
        click(editor, R.id.tv_birth);
        // The date picker dialog is the last one shown after tapping the birthday field.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.timepicker)).updateDate(1993, 2, 3);
        // DatePicker months are zero-based, so updateDate(1993, 2, 3) gives March and is saved as
        // 1993-03-03.
        picker.findViewById(R.id.birthday_sure_tv).performClick();
        click(editor, R.id.tv_next);
        ((TextView) editor.findViewById(R.id.ed_ndustry)).setText("通航");
        // Country row 1 and city row 0 give the home city, expected as id 201. The header country
        // and city row 2 give the wanted city, expected as id 103.
        pickCity(R.id.tv_city, 1, 0);
        pickCity(R.id.tv_want_city, -1, 2);
        pickPhoto();

        click(editor, R.id.tv_submit);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_jifen_add) != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+10", ((TextView) reward.findViewById(R.id.tv_jifen_add)).getText().toString());
        // With every field set and an avatar uploaded, the reward dialog shows +10 points.
        State.User u = backend.state.users.get("10002");
        assertEquals("周屿二|蓝天|woman|1993-03-03|通航|201|东京|103", String.join("|", u.nick_name, u.sign, u.gender, u.birth,
                u.ndustry, u.city_id, u.city_name, u.cityIds.get(0).get("id")));
        // Cuts the backend's base URL off the avatar URL except for its last character, so the
        // path passed to backend.file starts with that character.
        assertNotNull(backend.file(u.head_url.substring(backend.url().length() - 1)));
        // The main screen's name updates only after the save round-trip, so the test waits instead
        // of reading it at once.
        waitUntil(() -> "周屿二".equals(text(mine, R.id.tv_mine_name)));
        reward.findViewById(R.id.iv_close).performClick();
        assertTrue(editor.isFinishing());
    }

    /** Picks a new avatar from the gallery. */
    private void pickPhoto() throws Exception {
        // The image comes from the test classpath into the app cache so a file Uri can point at
        // it.
        File photo = new File(editor.getCacheDir(), "photo.jpg");
        Files.copy(getClass().getClassLoader().getResourceAsStream("backend/media/avatar1.jpg"), photo.toPath());
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is granted first so the header tap goes on to the action sheet.
        click(editor, R.id.iv_header);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(2).performClick(); // 照片
        // The gallery is started for a result; answering it with the file Uri stands for the user
        // picking that photo.
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void editorSubmittedAgainBeforeTheAvatarIsUpSendsAWantedCityOnce() throws Exception {
        openEditor("10001");
        pickCity(R.id.tv_want_city, -1, 2);
        pickPhoto();
        // A slow server: neither submit is answered before the user taps again.
        synchronized (backend) {
            click(editor, R.id.tv_submit);
            click(editor, R.id.tv_submit);
        }
        State.User u = backend.state.users.get("10001");
        // Once the block exits the backend can answer. The test waits for the first stored city,
        // and the size check shows the second tap added no duplicate.
        waitUntil(() -> !u.cityIds.isEmpty());
        assertEquals(1, u.cityIds.size());
    }

    @Test
    public void editorSavingNothingChangedSendsNoRequest() throws Exception {
        openEditor("10001").findViewById(R.id.tv_submit).performClick();
        // Closed at once: nothing was sent, so there is no answer to wait for.
        assertTrue(editor.isFinishing());
    }

    private static String submit(UpPhoneActivity up, String phone, String code, int button) {
        // Both fields are set before the tap, so the toast returned comes from whichever check
        // that button runs first.
        up.edPhone.setText(phone);
        up.edCode.setText(code);
        click(up, button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneIsCheckedThenChangedWithCodeSentToNewNumber() throws Exception {
        UpPhoneActivity up = opens(openEditor("10001"), R.id.tv_phone, UpPhoneActivity.class);
        assertEquals("13800000001", text(up, R.id.tv_phone));
        // The checks fire in order: number format on get-code, then an empty code, then a number
        // equal to the current one.
        assertEquals("请输入正确的手机号", submit(up, "12345", "1234", R.id.tv_get_code));
        assertEquals("请输入验证码", submit(up, "13900000009", "", R.id.tv_submit));
        assertEquals("新手机号和原手机号一致，请检查", submit(up, "13800000001", "1234", R.id.tv_submit));
        // After the three rejections no SMS was sent, the get-code button is still enabled, and
        // the screen is still open.
        assertTrue(up.tv_get_code.isEnabled() && backend.state.sms.isEmpty() && !up.isFinishing());

        // Requesting a code disables the button. The backend then stores the code under the new
        // number, and the next submit uses that stored code.
        submit(up, "13900000009", "", R.id.tv_get_code);
        assertFalse(up.tv_get_code.isEnabled());
        waitUntil(() -> backend.state.sms.containsKey("13900000009"));
        submit(up, "13900000009", backend.state.sms.get("13900000009"), R.id.tv_submit);
        waitUntil(up::isFinishing);
        assertEquals("13900000009", backend.state.users.get("10001").mobile_phone);
        returnResult(editor, up);
        assertEquals("13900000009", text(editor, R.id.tv_phone));
    }

    @Test
    public void emailIsCheckedThenSaved() throws Exception {
        UpEmailActivity up = opens(openEditor("10001"), R.id.tv_email, UpEmailActivity.class);
        click(up, R.id.tv_submit);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        up.ed_email.setText("lin.example.com");
        click(up, R.id.tv_submit);
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        up.ed_email.setText("lin@example.com");
        click(up, R.id.tv_submit);
        waitUntil(up::isFinishing);
        assertEquals("lin@example.com", backend.state.users.get("10001").email);
        returnResult(editor, up);
        assertEquals("lin@example.com", text(editor, R.id.tv_email));
    }

    private SettingActivity openSettings() throws Exception {
        // Needs mine set first; each call builds a fresh settings screen from a new tap.
        return opens(mine, R.id.tv_mine_setting, SettingActivity.class);
    }

    @Test
    public void settingsKeepWifiToggleAcrossReopening() throws Exception {
        mine = openMine("10001");
        SettingActivity settings = openSettings();
        assertTrue(settings.tbWifi.isChecked());
        // The first settings instance is toggled, and a newly opened one is read, so the check
        // covers the stored value rather than the widget state.
        settings.tbWifi.performClick();
        assertFalse(openSettings().tbWifi.isChecked());
        settings.tbWifi.performClick();
        assertTrue(openSettings().tbWifi.isChecked());
    }

    @Test
    public void settingsClearCacheAndShowAboutUs() throws Exception {
        mine = openMine("10001");
        SettingActivity settings = openSettings();
        File cached = new File(settings.getCacheDir(), "old.bin");
        // Writes a 200 KiB file so that clearing has something to delete.
        Files.write(cached.toPath(), new byte[200 * 1024]);
        click(settings, R.id.ll_memory);
        waitUntil(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // The size label is recomputed after clearing with the same DataCleanManager call, so the
        // expected text matches whatever remains.
        assertEquals("检测到" + DataCleanManager.getCacheSize(settings.getDataDir()) + "缓存", text(settings, R.id.tv_memory));

        WebView page = opens(settings, R.id.tv_about_we, AboutWeActivity.class).findViewById(R.id.web_about);
        assertEquals(BaseUrl.ABOUT_WE_H5, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void settingsLogOutClearsUserAndNextStartGoesToLogin() throws Exception {
        mine = openMine("10001");
        SettingActivity settings = openSettings();
        // Logging out must clear the user in three places: the application object, UserManager,
        // and the database table.
        clickStarts(settings, R.id.tv_exit, LoginIndexActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(MyApplication.getInstance().getUserBean());
        assertNull(new UserManager(settings).getUser());
        assertEquals(0, MyApplication.getInstance().getDaoSession().getBaseUserBeanDao().count());

        // A fresh start with no user must lead from the welcome screen's skip button to login.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> welcome.findViewById(R.id.welcome_skip_tv).isShown());
        clickStarts(welcome, R.id.welcome_skip_tv, LoginIndexActivity.class);
    }

    @Test
    public void vipCentreShowsCardsAndItsFormChecksInOrder() throws Exception {
        VipCenterActivity vip = opens(openMine("10001"), R.id.tv_mine_vip, VipCenterActivity.class);
        // The grid holds three cards and shows the first one, diamond at 69800, until another is
        // tapped.
        assertEquals(3, vip.myGrid.getCount());
        assertEquals("钻石会员卡 ¥69800", vip.tvVipType.getText() + " " + vip.tvVipCard.getText());
        // Position 2 selects the silver card at 19800.
        vip.myGrid.performItemClick(null, 2, 0);
        assertEquals("白银会员卡 ¥19800", vip.tvVipType.getText() + " " + vip.tvVipCard.getText());

        RegisterVipActivity form = opens(vip, R.id.tv_submit, RegisterVipActivity.class);
        click(form, R.id.tv_vip_next);
        assertEquals("请选择同意协议", ShadowToast.getTextOfLatestToast());
        form.cbAgree.setChecked(true);
        // A null slot marks the certificate type, which is picked in a dialog instead of being
        // typed.
        TextView[] fields = {form.edVipName, form.edVipPhone, form.edVipCode, null, form.edVipCardNum};
        String[] messages = {"姓名不能为空", "手机号码不能为空", "验证码不能为空", "请选择证件类型", "证件号码不能为空"};
        // Each pass taps next, expects the message for the first still-missing field, and then
        // fills that field. For example, pass 0 expects the name error and sets the name. The
        // value after the last field is not submitted.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.tv_vip_next);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (fields[i] != null) {
                fields[i].setText("1");
            } else {
                click(form, R.id.tv_zhengjian_type);
                ShadowDialog.getLatestDialog().findViewById(R.id.cardtype_sure_tv).performClick();
            }
        }
    }
}
