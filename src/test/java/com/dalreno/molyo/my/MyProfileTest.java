/*
 * Exercises profile editing: nickname through an input dialog, gender through a chooser, city
 * through a city list returned as an activity result, and avatar from the gallery or the camera
 * followed by a crop. Intents the app starts for a result are taken with forResult and answered
 * with receiveResult, standing in for the other apps. resolvable registers gallery, crop and
 * camera intents with the package manager so they resolve. me reads the stored profile back from
 * the server to confirm what was saved.
 */
package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.my.AllCityListActivity;
import com.dalreno.molyo.activity.my.MyEditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Edit my profile. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest extends MyTestBase {

    /** Lets intents of this kind resolve, as a device's gallery or crop app would. */
    static void resolvable(Intent intent) {
        // The package and class names only need to make a complete ResolveInfo; no such activity
        // is started.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.images";
        info.activityInfo.name = "Images";
        shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static ShadowActivity.IntentForResult forResult(Activity a) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the first started-for-result intent found, and
        // the wait continues until there is one.
        until(() -> (r[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return r[0];
    }

    static String me() throws Exception {
        return api("mMember/getInfo?userId=u1&accessToken=" + token());
    }

    @Test
    public void nicknameGenderCityAndAvatar() throws Exception {
        login();
        MyEditProfileActivity a = open(MyEditProfileActivity.class, null);
        assertEquals("测试用户", text(a, R.id.nickname_txtv));

        click(a, R.id.change_nickname_view);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(d).getView();
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        // The first tap is made with the input still empty.
        toast(R.string.input_should_not_empty);
        input.setText("小柚");
        // This nickname is already in use by another user, so it is refused with the taken-name
        // toast.
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        toast(String.format(ctx().getString(R.string.nickname_xxx_is_used), "小柚"));
        input.setText("新名字");
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        toast("修改成功");
        until(() -> "新名字".equals(text(a, R.id.nickname_txtv)));

        click(a, R.id.change_gender_view);
        clickInDialog(R.id.female_btn);
        toast("修改成功");
        until(() -> "女".equals(text(a, R.id.gender_txtv)));
        assertEquals("新名字", text(a, R.id.nickname_txtv));

        click(a, R.id.change_city_view);
        ShadowActivity.IntentForResult pick = forResult(a);
        // The city list is opened with the intent the profile screen started, so it gets the same
        // extras it would have on a device.
        AllCityListActivity cities = open(AllCityListActivity.class, pick.intent);
        ListView l = (ListView) cities.findViewById(R.id.listview);
        until(() -> l.getCount() == 5);
        int beijing = 0;
        while (!"北京".equals(text(l.getAdapter().getView(beijing, null, l), R.id.txtv))) beijing++;
        l.performItemClick(l.getAdapter().getView(beijing, null, l), beijing, beijing);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // The city list's result intent is fed back to the profile screen as the answer to its
        // request.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        toast("修改成功");
        until(() -> "北京".equals(text(a, R.id.city_txtv)));

        // avatar: from the gallery, cropped, uploaded
        resolvable(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The crop intent is registered for the exact picked URI, because its data and type must
        // match for it to resolve.
        resolvable(new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"));
        click(a, R.id.change_avatar_view);
        clickInDialog(R.id.filechooser_btn);
        pick = forResult(a);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = forResult(a);
        // The crop writes to the path named in EXTRA_OUTPUT, so the test writes a small file there
        // itself to give the upload some content.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Waits until the stored profile holds an uploaded avatar path.
        until(() -> {
            try {
                return me().contains("/upload/");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // or from the camera: the photo goes on to the crop
        resolvable(new Intent("android.media.action.IMAGE_CAPTURE"));
        click(a, R.id.change_avatar_view);
        clickInDialog(R.id.camera_btn);
        ShadowActivity.IntentForResult shot = forResult(a);
        File photo = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.createNewFile());
        // The crop is registered for the photo's file URI before the camera result is delivered,
        // so the crop that follows can resolve.
        resolvable(new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(photo), "image/*"));
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The crop now works on the camera photo rather than a gallery pick.
        assertEquals(Uri.fromFile(photo), forResult(a).intent.getData());
        String info = me();
        // The stored profile keeps all three earlier edits: the new nickname, sex 1 after choosing
        // female, and the city.
        assertTrue(info, info.contains("\"nickName\":\"新名字\"") && info.contains("\"sex\":\"1\"") && info.contains("北京"));
    }
}
