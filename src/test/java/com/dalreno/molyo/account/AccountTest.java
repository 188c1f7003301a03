/*
 * Drives the login, registration, password reset and mobile binding screens end to end against one
 * backend shared by the whole class. The backend keeps its state across tests, so each test that
 * changes an account uses its own seed user, number or QQ id. Before each test the session and
 * toasts are cleared; after it the main looper is idled. The started and next here skip intents
 * meant for other screens.
 */
package com.dalreno.molyo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.dalreno.molyo.App;
import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.loginregister.ForgetPwdOfMailAccountActivity1;
import com.dalreno.molyo.activity.loginregister.ForgetPwdOfMailAccountActivity2;
import com.dalreno.molyo.activity.loginregister.ForgetPwdOfMobileAccountActivity1;
import com.dalreno.molyo.activity.loginregister.ForgetPwdOfMobileAccountActivity2;
import com.dalreno.molyo.activity.loginregister.ForgetPwdOfMobileAccountActivity3;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.activity.loginregister.Register1Activity;
import com.dalreno.molyo.activity.loginregister.Register2VerifyMobileActivity;
import com.dalreno.molyo.activity.loginregister.Register3ProfileActivity;
import com.dalreno.molyo.activity.my.ChangeMobileActivity;
import com.dalreno.molyo.activity.my.ChangeMobileStep2Activity;
import com.dalreno.molyo.activity.my.ChangePwdActivity;
import com.dalreno.molyo.activity.my.MyEditProfileActivity;
import com.dalreno.molyo.activity.my.MyMoreActivity;
import com.dalreno.molyo.activity.my.SetMobileActivity;
import com.dalreno.molyo.activity.my.SetPwdActivity;
import com.dalreno.molyo.util.AppHelper;

import molyo.stub.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** The account jobs through the real screens against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * Shared by every test in the class. Accounts, passwords and numbers changed by one test stay
     * changed for the rest.
     */
    static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = serve(new BackendServer());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle(); // re-enables the debounced buttons for the next test
    }

    @Before
    public void loggedOut() {
        AppHelper.clearLoginState(ctx());
        ShadowToast.reset();
    }

    /** The intent of the screen of class c the activity opened (intents of other screens are passed over). */
    static Intent started(Activity from, Class<?> c) {
        // Unlike AppTest.started, intents for other classes are polled and dropped until one for c
        // appears. A screen that starts several activities still yields the wanted one.
        Intent[] i = new Intent[1];
        until(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null
                && new ComponentName(from, c).equals(i[0].getComponent()));
        return i[0];
    }

    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        // A static method hides rather than overrides AppTest.next, so calls in this class use the
        // filtering started above.
        return open(c, started(from, c));
    }

    static void loginWithQq(String openId) {
        // The platform user fields are set before the screen opens and the QQ button is clicked. A
        // finished login screen marks success.
        ShareSDK.userId = openId;
        ShareSDK.userName = "QQ" + openId;
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.qqlogin_view);
        until(a::isFinishing);
    }

    static String pwdLengthText() {
        // The minimum and maximum come from integer resources, so the expected text follows any
        // change to them.
        return ctx().getString(R.string.pwd_length_not_correct, ctx().getResources().getInteger(R.integer.pwd_min_length),
                ctx().getResources().getInteger(R.integer.pwd_max_length));
    }

    /** Lets intents of this action resolve, as a device's gallery or crop app would. */
    static void resolvable(Intent intent) {
        // Registers an activity for the intent with the shadow package manager, so code that asks
        // whether the intent resolves finds a handler.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.images";
        info.activityInfo.name = "Images";
        shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void loginWithPasswordSurvivesRestart() throws Exception {
        // With both fields empty, the user name is reported first; the password is reported once a
        // name has been typed.
        LoginActivity a = login("", "");
        toast(R.string.email_mobile_should_not_empty);
        type(a, R.id.username_edit, "13800000001");
        click(a, R.id.login_btn);
        toast(R.string.pwd_should_not_empty);
        type(a, R.id.pwd_edit, "wrong1");
        click(a, R.id.login_btn);
        toast("密码错误");
        // After the server refuses the password, the button must be enabled again for another try.
        assertTrue(a.findViewById(R.id.login_btn).isEnabled());
        type(a, R.id.pwd_edit, "123456");
        click(a, R.id.login_btn);
        until(a::isFinishing);
        toast(R.string.login_success);

        // a new process: the in-memory session is gone, the stored one is read again
        for (String name : new String[]{"loggedInUser", "accessToken"}) {
            // Nulling the static fields forces onCreate to read the session back from storage. The
            // names must match AppHelper's fields, or getDeclaredField throws.
            Field f = AppHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        App.getInstance().onCreate();
        assertEquals("u1", AppHelper.getLoggedInUser(ctx()).userId);
        // The login screen opens with the last user name filled in.
        assertEquals("13800000001", ((TextView) open(LoginActivity.class, null).findViewById(R.id.username_edit)).getText().toString());
    }

    @Test
    public void loginWithThirdParty() {
        int[] views = {R.id.qqlogin_view, R.id.weixinlogin_view, R.id.weibologin_view};
        for (int v : views) {
            // Each provider gets its own id, so each login creates a separate account. The session
            // is cleared before the next provider.
            ShareSDK.userId = "open-" + v;
            ShareSDK.userName = "第三方" + v;
            LoginActivity a = open(LoginActivity.class, null);
            click(a, v);
            until(a::isFinishing);
            assertNotNull(AppHelper.getAccessToken());
            AppHelper.clearLoginState(ctx());
        }
        ShareSDK.userId = null; // the user leaves the platform's sign-in without an account
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.qqlogin_view);
        toast(R.string.unknown_error);
        // The failed sign-in stores no token.
        assertEquals(null, AppHelper.getAccessToken());
    }

    @Test
    public void registerInThreeSteps() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.goto_register_view);
        // The register screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than next.
        Register1Activity r1 = open(Register1Activity.class, shadowOf(login).getNextStartedActivityForResult().intent);
        click(r1, R.id.next_btn);
        toast(R.string.mobile_should_not_empty);
        // Seven digits are non-empty but fail the number format check.
        type(r1, R.id.mobile_edit, "1391234");
        click(r1, R.id.next_btn);
        toast(R.string.mobile_should_be_digit);
        type(r1, R.id.mobile_edit, "13912345678");
        // Three characters fail the password length check before any request is sent.
        type(r1, R.id.pwd_edit, "abc");
        click(r1, R.id.next_btn);
        toast(pwdLengthText());
        // A well-formed seed number passes the local checks and is refused by the server as
        // already used.
        type(r1, R.id.mobile_edit, "13800000002");
        type(r1, R.id.pwd_edit, "abcdef");
        click(r1, R.id.next_btn);
        toast(R.string.mobile_already_used);
        // The password field still holds "abcdef", so only the number changes.
        type(r1, R.id.mobile_edit, "13912345678");
        click(r1, R.id.next_btn);
        Register2VerifyMobileActivity r2 = next(r1, Register2VerifyMobileActivity.class);

        // The code is sent as the second step opens. The test waits until the server has recorded
        // it before reading it.
        until(() -> server.lastSmsCode("13912345678") != null);
        toast(R.string.mobile_code_send_success);
        type(r2, R.id.mobile_code_edit, "000000");
        click(r2, R.id.next_btn);
        toast(R.string.mobile_code_not_correct);
        // Reads the code the server generated, which stands where a user would type the received
        // code.
        type(r2, R.id.mobile_code_edit, server.lastSmsCode("13912345678"));
        click(r2, R.id.next_btn);
        Register3ProfileActivity r3 = next(r2, Register3ProfileActivity.class);

        // the avatar: gallery, then crop into the screen's file
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        resolvable(pick);
        // Both the gallery pick and the crop must resolve for the screen to start them.
        resolvable(new Intent("com.android.camera.action.CROP").setDataAndType(Uri.parse("content://x/1"), "image/*"));
        click(r3, R.id.avatar_imgv);
        // Tapping the avatar opens a chooser dialog, and its file chooser button starts the
        // gallery pick.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.filechooser_btn).performClick();
        Intent picked = shadowOf(r3).getNextStartedActivityForResult().intent;
        // Returns a picked image as the gallery would, after which the screen starts the crop.
        shadowOf(r3).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        Intent crop = shadowOf(r3).getNextStartedActivityForResult().intent;
        // The crop's EXTRA_OUTPUT names the file the screen reads back, so the test creates that
        // file with a few bytes.
        File avatar = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        avatar.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // the crop's RESULT_OK is not delivered: ImageView.setImageURI needs java.io opened to Robolectric

        type(r3, R.id.nickname_edit, "测试用户"); // taken by u1
        click(r3, R.id.finish_btn);
        // The nickname is checked on finish, and the message includes the taken name.
        toast(ctx().getString(R.string.nickname_xxx_is_used, "测试用户"));
        type(r3, R.id.nickname_edit, "新朋友");
        click(r3, R.id.finish_btn);
        until(r3::isFinishing);
        // On success the profile screen ends with RESULT_OK, and the stored session holds the new
        // nickname and an uploaded avatar URL.
        assertEquals(Activity.RESULT_OK, shadowOf(r3).getResultCode());
        assertEquals("新朋友", AppHelper.getLoggedInUser(ctx()).userInfo.nickName);
        assertTrue(AppHelper.getLoggedInUser(ctx()).userInfo.img.contains("/upload/"));
    }

    @Test
    public void resetPasswordByMobile() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.forget_password_view);
        // A forgotten password leads to the mobile flow first.
        ForgetPwdOfMobileAccountActivity1 s1 = next(login, ForgetPwdOfMobileAccountActivity1.class);
        type(s1, R.id.mobile_edit, "13912340000");
        click(s1, R.id.next_btn);
        // A number with no account is refused, and the flow stays on this step.
        toast(R.string.mobile_account_not_found);
        type(s1, R.id.mobile_edit, "13800000002");
        click(s1, R.id.next_btn);
        ForgetPwdOfMobileAccountActivity2 s2 = next(s1, ForgetPwdOfMobileAccountActivity2.class);
        // As in registration, the code is read from the server once it has been sent.
        until(() -> server.lastSmsCode("13800000002") != null);
        type(s2, R.id.mobile_code_edit, server.lastSmsCode("13800000002"));
        click(s2, R.id.next_btn);
        ForgetPwdOfMobileAccountActivity3 s3 = next(s2, ForgetPwdOfMobileAccountActivity3.class);
        // The third step shows the number carried over from the first.
        assertEquals("13800000002", ((TextView) s3.findViewById(R.id.mobile_txtv)).getText().toString());
        type(s3, R.id.new_pwd_edit, "newpass1");
        type(s3, R.id.new_repeat_pwd_edit, "newpass2");
        click(s3, R.id.finish_btn);
        // The two entries are compared before any request is sent.
        toast(R.string.two_pwd_not_equals);
        type(s3, R.id.new_repeat_pwd_edit, "newpass1");
        click(s3, R.id.finish_btn);
        toast(R.string.pwd_reset_success);
        // The screen is already finishing by the time the success toast has shown.
        assertTrue(s3.isFinishing());
        // The new password logs in, and the shared backend keeps it for the rest of the class.
        until(login("13800000002", "newpass1")::isFinishing);
    }

    @Test
    public void resetPasswordByMail() {
        // The mail flow is reached through a link on the first screen of the mobile flow.
        ForgetPwdOfMobileAccountActivity1 s0 = open(ForgetPwdOfMobileAccountActivity1.class, null);
        click(s0, R.id.findPwdOfMailAccount_view);
        ForgetPwdOfMailAccountActivity1 s1 = next(s0, ForgetPwdOfMailAccountActivity1.class);
        // Text without a mail format is refused locally.
        type(s1, R.id.mail_edit, "not-a-mail");
        click(s1, R.id.next_btn);
        toast(R.string.please_input_correct_mail);
        type(s1, R.id.mail_edit, "test@molyo.example");
        click(s1, R.id.next_btn);
        ForgetPwdOfMailAccountActivity2 s2 = next(s1, ForgetPwdOfMailAccountActivity2.class);
        // The second step names the address the mail went to.
        assertEquals(ctx().getString(R.string.reset_pwd_email_is_sent, "test@molyo.example"),
                ((TextView) s2.findViewById(R.id.email_send_success_tips)).getText().toString());
        // The mail site must resolve so the button can open it; the test then checks the URL that
        // was opened.
        resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mail.molyo.example")));
        click(s2, R.id.goto_email_btn);
        assertEquals("http://mail.molyo.example", shadowOf(s2).getNextStartedActivity().getDataString());
    }

    @Test
    public void logout() {
        until(login("13800000001", "123456")::isFinishing);
        MyMoreActivity more = open(MyMoreActivity.class, null);
        // The logout button is visible only once the login has succeeded.
        assertEquals(View.VISIBLE, more.findViewById(R.id.logout_btn).getVisibility());
        click(more, R.id.logout_btn);
        until(more::isFinishing);
        // Logging out finishes the screen and clears the stored session.
        assertEquals(false, AppHelper.isLoggedIn(ctx()));
    }

    @Test
    public void changePassword() {
        // A separate seed user keeps the changed password from affecting the logins of u1 in other
        // tests.
        until(login("13800000003", "123456")::isFinishing);
        String token = AppHelper.getAccessToken();
        // The screen takes its token from the intent, which lets the test pass an unknown token
        // further down.
        ChangePwdActivity a = open(ChangePwdActivity.class, new Intent().putExtra("accessToken", token));
        click(a, R.id.submit_btn);
        toast(R.string.input_should_not_empty);
        // The length of the new password is checked before the old password is sent.
        type(a, R.id.edit_old_pwd, "000000");
        type(a, R.id.edit_new_pwd, "abc");
        type(a, R.id.edit_repeat_new_pwd, "abc");
        click(a, R.id.submit_btn);
        toast(pwdLengthText());
        type(a, R.id.edit_new_pwd, "changed1");
        type(a, R.id.edit_repeat_new_pwd, "changed1");
        click(a, R.id.submit_btn);
        // Well-formed input reaches the server, which refuses the wrong old password.
        toast("旧密码错误");
        // The server does not know "gone" as a token, so the change fails as expired.
        ChangePwdActivity expired = open(ChangePwdActivity.class, new Intent().putExtra("accessToken", "gone"));
        type(expired, R.id.edit_old_pwd, "123456");
        type(expired, R.id.edit_new_pwd, "changed1");
        type(expired, R.id.edit_repeat_new_pwd, "changed1");
        click(expired, R.id.submit_btn);
        toast("登录过期,修改失败");
        // Screen a keeps its new password entries; only the old password is corrected.
        type(a, R.id.edit_old_pwd, "123456");
        click(a, R.id.submit_btn);
        toast("密码修改成功");
        assertTrue(a.isFinishing());
        // The changed password now logs in.
        until(login("13800000003", "changed1")::isFinishing);
    }

    @Test
    public void setPasswordForTheFirstTime() {
        loginWithQq("qq-setpwd");
        // An account made by a QQ login has no password, so the change-password entry is hidden.
        assertFalse(open(MyEditProfileActivity.class, null).findViewById(R.id.change_pwd_view).isShown());
        String token = AppHelper.getAccessToken();
        SetPwdActivity a = open(SetPwdActivity.class, new Intent().putExtra("accessToken", token));
        type(a, R.id.edit_pwd, "first1");
        // The two entries are compared locally before the request.
        type(a, R.id.edit_repeat_pwd, "first2");
        click(a, R.id.submit_btn);
        toast(R.string.two_pwd_not_equals);
        type(a, R.id.edit_repeat_pwd, "first1");
        click(a, R.id.submit_btn);
        until(a::isFinishing);
        // a password is set now: setting one without the old one is refused
        SetPwdActivity again = open(SetPwdActivity.class, new Intent().putExtra("accessToken", token));
        type(again, R.id.edit_pwd, "second");
        type(again, R.id.edit_repeat_pwd, "second");
        click(again, R.id.submit_btn);
        toast("原密码错误");
    }

    @Test
    public void bindMobile() {
        loginWithQq("qq-mobile");
        SetMobileActivity a = open(SetMobileActivity.class, null);
        // Three digits fail the format check.
        type(a, R.id.mobile_edit, "139");
        click(a, R.id.getmobilecode_btn);
        toast(R.string.mobile_should_be_digit);
        type(a, R.id.mobile_edit, "13800000001"); // u1's number
        click(a, R.id.getmobilecode_btn);
        // A sent code starts the countdown, which shows its text and hides the request button
        // until it ends.
        until(() -> a.findViewById(R.id.count_down_txtv).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.getmobilecode_btn).getVisibility());
        click(a, R.id.submit_btn);
        // Submitting without a code is refused before any request is sent.
        toast(R.string.please_input_mobile_code);
        type(a, R.id.mobile_code_edit, server.lastSmsCode("13800000001"));
        click(a, R.id.submit_btn);
        // u1's number, even with its real code, is refused as bound to another account.
        toast("手机号已被其他账号绑定");
        type(a, R.id.mobile_edit, "13955550000");
        // No code was sent to this number, so "000000" is refused.
        type(a, R.id.mobile_code_edit, "000000");
        click(a, R.id.submit_btn);
        toast("验证码不正确");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the resend wait
        // After the wait, the request button is shown again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.getmobilecode_btn).getVisibility());
        click(a, R.id.getmobilecode_btn);
        until(() -> server.lastSmsCode("13955550000") != null);
        type(a, R.id.mobile_code_edit, server.lastSmsCode("13955550000"));
        click(a, R.id.submit_btn);
        // The screen finishes once the number is bound.
        until(a::isFinishing);
        AppHelper.clearLoginState(ctx());
        login("13955550000", "x");
        toast("密码错误"); // the number names the QQ account now, which has no password
    }

    @Test
    public void changeMobileInTwoSteps() {
        // A separate seed user keeps the number change away from the users of other tests.
        until(login("13800000004", "123456")::isFinishing);
        ChangeMobileActivity s1 = open(ChangeMobileActivity.class,
                new Intent().putExtra("mobile", "13800000004").putExtra("accessToken", AppHelper.getAccessToken()));
        assertEquals("13800000004", ((TextView) s1.findViewById(R.id.old_mobile_preview_edit)).getText().toString());
        type(s1, R.id.old_mobile_edit, "13800000005");
        click(s1, R.id.confirm_btn);
        // A number other than the account's own is refused by the server.
        toast("原手机号不正确");
        type(s1, R.id.old_mobile_edit, "13800000004");
        click(s1, R.id.confirm_btn);
        ChangeMobileStep2Activity s2 = next(s1, ChangeMobileStep2Activity.class);
        type(s2, R.id.mobile_edit, "13966660000");
        click(s2, R.id.getmobilecode_btn);
        until(() -> server.lastSmsCode("13966660000") != null);
        type(s2, R.id.mobile_code_edit, server.lastSmsCode("13966660000"));
        click(s2, R.id.submit_btn);
        // After binding, the screen opens the profile editor, and waiting for that start ends the
        // step.
        started(s2, MyEditProfileActivity.class);
        AppHelper.clearLoginState(ctx());
        // The account now logs in with the new number and its unchanged password.
        until(login("13966660000", "123456")::isFinishing);
        assertNotEquals(null, AppHelper.getAccessToken());
    }
}
