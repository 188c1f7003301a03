/*
 * Drives the More screen and the screens it opens through Robolectric, checking each against the
 * stub backend. The notification test toggles the receive switch, forces one refused save by
 * storing an unusable token, and then sets a do-not-disturb window from two seek bars. The helpers
 * push and has read the stored push setting back from the server, so the UI result can be compared
 * with what was saved. Other tests cover the logged-out entries, about, feedback, the agreement
 * web page, the update dialog in both outcomes, and sharing.
 */
package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.my.MyMoreActivity;
import com.dalreno.molyo.activity.other.AboutActivity;
import com.dalreno.molyo.activity.other.FeedBackActivity;
import com.dalreno.molyo.activity.other.UserAgreementActivity;
import com.dalreno.molyo.activity.setting.SettingDisturbTimeActivity;
import com.dalreno.molyo.activity.setting.SettingMsgNotificationActivity;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.AppHelper;
import com.google.gson.JsonObject;

import molyo.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Notification settings and the More screen's other entries; the update check. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends MyTestBase {

    /**
     * Fetches the current push setting as raw response text for the logged-in user's token.
     */
    static String push() throws Exception {
        return api("mPush/getSetting?accessToken=" + token());
    }

    /**
     * Returns whether the push-setting response contains the given fragment, wrapping any checked
     * exception in a RuntimeException so callers need not handle it.
     */
    static boolean has(String text) {
        try {
            return push().contains(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void receivePushAndDoNotDisturbPeriod() throws Exception {
        login();
        MyMoreActivity more = open(MyMoreActivity.class, null);
        click(more, R.id.msg_notification_view);
        SettingMsgNotificationActivity a = next(more, SettingMsgNotificationActivity.class);
        CheckBox all = (CheckBox) a.findViewById(R.id.switch_btn_all);
        // nothing stored yet: the server's setting is shown
        until(() -> all.isChecked() && all.isEnabled() && "每日22:00-次日06:00".equals(text(a, R.id.disturb_time_txtv)));

        // The first tap turns receiving off; the wait needs the switch enabled again and the
        // server holding receive false.
        click(a, R.id.new_msg_notification_view);
        until(() -> all.isEnabled() && has("\"receive\":false"));
        assertFalse(all.isChecked());
        // A save the server refuses puts the switch back, once.
        String token = token();
        // Stores the same user id with a token the server will refuse, so the next save fails; the
        // real token is kept in token and restored afterwards.
        AppHelper.saveLoggedInUser(ctx(), new UserLoggedIn(AppHelper.getLoggedInUserId(ctx()), "expired", null));
        int sent = server.requests().size();
        click(a, R.id.new_msg_notification_view);
        until(all::isEnabled);
        assertFalse(all.isChecked());
        // Exactly one more request means the refused save is neither retried nor sent twice.
        assertEquals(sent + 1, server.requests().size());
        AppHelper.saveLoggedInUser(ctx(), new UserLoggedIn(AppHelper.getLoggedInUserId(ctx()), token, null));

        click(a, R.id.disturb_setting_view);
        SettingDisturbTimeActivity d = next(a, SettingDisturbTimeActivity.class);
        // These defaults agree with the 22:00 to 06:00 window shown earlier, which is eight hours.
        assertEquals("22:00", text(d, R.id.startime_txtv));
        assertEquals("8小时", text(d, R.id.durationtime_txtv));
        ((SeekBar) d.findViewById(R.id.start_time_seekbar)).setProgress(8);
        ((SeekBar) d.findViewById(R.id.duration_time_seekbar)).setProgress(4);
        // Start progress 8 gives 08:00 and duration progress 4 gives 4 hours, so the window runs
        // 08:00 to 08:00 + 4 = 12:00.
        assertEquals("08:00", text(d, R.id.startime_txtv));
        assertEquals("4小时", text(d, R.id.durationtime_txtv));
        assertEquals("每日08:00-12:00", text(d, R.id.current_disturn_string_txtv));
        click(d, R.id.okBtn);
        until(d::isFinishing);
        assertEquals("每日08:00-12:00", text(a, R.id.disturb_time_txtv));
        // The window is stored and receive stays false, so saving the disturb time keeps the
        // earlier switch value.
        assertTrue(has("\"startTime\":\"08:00\"") && has("\"sustain\":4") && has("\"receive\":false"));
    }

    @Test
    public void aboutFeedbackAgreementAndReport() {
        MyMoreActivity more = open(MyMoreActivity.class, null);
        // No login has been done in this test, so there is no logout button and the notification
        // entry leads to the login screen.
        assertEquals(View.GONE, more.findViewById(R.id.logout_btn).getVisibility());
        click(more, R.id.msg_notification_view);
        assertTrue(started(more).getComponent().getClassName().endsWith("LoginActivity"));

        click(more, R.id.about_molyo_view);
        AboutActivity about = next(more, AboutActivity.class);
        assertEquals("1.0 (Build 1)", text(about, R.id.versionNameTxtv));

        click(more, R.id.advice_feedback_view);
        FeedBackActivity f = next(more, FeedBackActivity.class);
        ((EditText) f.findViewById(R.id.content_edit)).setText("  ");
        click(f, R.id.send_feedback_view);
        toast("内容不能为空");
        ((EditText) f.findViewById(R.id.content_edit)).setText("很好用");
        click(f, R.id.send_feedback_view);
        toast("发送成功");
        assertTrue(f.isFinishing());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/mFeedback/save")));

        UserAgreementActivity u = open(UserAgreementActivity.class, null);
        WebView web = (WebView) u.findViewById(R.id.webview);
        assertEquals("http://www.app.example/member/agreement", shadowOf(web).getLastLoadedUrl());
        // A link other than the agreement page is not loaded in the WebView; it is handed out as
        // an ACTION_VIEW intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.app.example/member/more");
        assertEquals(Intent.ACTION_VIEW, started(u).getAction());
    }

    @Test
    public void checkForUpdate() throws Exception {
        AboutActivity about = open(AboutActivity.class, null);
        click(about, R.id.check_update_view);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The stub's version list offers 1.1, which is newer than the app's build 1.
        assertEquals("发现新版本1.1，是否更新？", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("http://www.app.example/download/molyo-1.1.apk", started(about).getDataString());

        // the seed's version is the app's own
        server.stop();
        JsonObject seed = seed();
        // With versionCode 1, equal to the app's build, the check finds nothing newer and shows
        // the up-to-date toast instead of a dialog.
        seed.getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("versionCode", 1);
        server = serve(new BackendServer(seedFile(seed)));
        click(about, R.id.check_update_view);
        toast(R.string.update_latest);
    }

    /** Needs assets/ic_launcher.png in the resource apk (aapt -A src/main/assets). */
    @Test
    public void shareTheApp() {
        // Clearing the static value first keeps a value left by an earlier share from satisfying
        // the wait below.
        OnekeyShare.lastShared = null;
        MyMoreActivity more = open(MyMoreActivity.class, null);
        click(more, R.id.invite_friends_view);
        until(() -> OnekeyShare.lastShared != null);
        assertEquals("我在使用墨柚app", OnekeyShare.lastShared.get("title"));
        assertTrue(((String) OnekeyShare.lastShared.get("imagePath")).endsWith("molyo.png"));
    }
}
