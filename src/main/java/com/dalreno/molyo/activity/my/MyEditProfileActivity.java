/*
 * Screen for editing the logged-in user's avatar, nickname, gender and city, with an entry to
 * password change. Each row click opens a dialog or another screen. Results come back through
 * onActivityResult keyed by request codes 100 to 103, and dialog choices come back through the
 * listener classes built here. An avatar change runs capture or pick, then crop into
 * tempResultImageFile, then upload, and both temp files are kept across state saves. An
 * ACTION_userinfo_edited broadcast makes the screen fetch the user from the server again.
 */
package com.dalreno.molyo.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 编辑个人信息
 */
public class MyEditProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable rows paired with the text or image views that show each current value; all are
     * assigned in initViews.
     */
    private View changeAvatarView;
    private ImageView avatarImageView;
    private View changeNicknameView;
    private TextView nicknameTextView;
    private View changeGenderView;
    private TextView genderTextView;
    private View changeCityView;
    private TextView cityTextView;
    /**
     * Shown only when the user already has a password; see showUserInfo.
     */
    private View pwdVisibleView;
    private View changePwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_editprofile);

        initViews();
        handleIntent(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The temp files must survive the activity being recreated while the camera, gallery or
        // crop screen is in front, or onActivityResult would lose the paths it needs.
        outState.putSerializable("tempCaptureFile", tempCaptureFile);
        outState.putSerializable("tempResultImageFile", tempResultImageFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Values come back null when no file had been set before saving.
        tempCaptureFile = (File) savedInstanceState.getSerializable("tempCaptureFile");
        tempResultImageFile = (File) savedInstanceState.getSerializable("tempResultImageFile");
    }

    @Override
    public void initViews() {
        super.initViews();
        changeAvatarView = findViewById(R.id.change_avatar_view);
        avatarImageView = (ImageView) findViewById(R.id.avatar_imgv);
        changeNicknameView = findViewById(R.id.change_nickname_view);
        nicknameTextView = (TextView) findViewById(R.id.nickname_txtv);
        changeGenderView = findViewById(R.id.change_gender_view);
        genderTextView = (TextView) findViewById(R.id.gender_txtv);
        changeCityView = findViewById(R.id.change_city_view);
        cityTextView = (TextView) findViewById(R.id.city_txtv);
        changePwdView = findViewById(R.id.change_pwd_view);
        pwdVisibleView = findViewById(R.id.change_pwd_visiable_view);

        // Fills the rows from the cached logged-in user, so a user must be logged in;
        // EditProfileClickListener checks this before opening the screen.
        showUserInfo(AppHelper.getLoggedInUser(getContext()).userInfo);

        changeAvatarView.setOnClickListener(this);
        changeNicknameView.setOnClickListener(this);
        changeGenderView.setOnClickListener(this);
        changeCityView.setOnClickListener(this);
        changePwdView.setOnClickListener(this);
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onClick(View view) {
        // One handler serves all five rows, dispatching on view ID.
        switch (view.getId()) {
            case R.id.change_avatar_view:
                chooseAvatar();
                break;
            case R.id.change_nickname_view:
                showNicknameDialog();
                break;
            case R.id.change_gender_view:
                showGenderDialog();
                break;
            case R.id.change_city_view:
                chooseCity();
                break;
            case R.id.change_pwd_view:
                openChangePassword();
                break;
        }
    }

    private void openChangePassword() {
        AppHelper.startChangePassword(getContext(), AppHelper.getAccessToken());
    }

    private void chooseCity() {
        // Request code 102 routes the chosen city back into onActivityResult, where the RESULT_OK
        // intent from CityItemClickListener carries it under the key city.
        AppHelper.startCityListForResult(this, this, "all_city", 102);
    }


    private void showGenderDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_Style);
        // Anchors the dialog at the bottom of the screen.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.layout_dialog_choose_gender);
        View btn_male = dialog.findViewById(R.id.male_btn);
        View btn_female = dialog.findViewById(R.id.female_btn);
        View btn_secret = dialog.findViewById(R.id.secret_btn);
        // All three gender buttons share one listener, which is given this dialog along with the
        // activity.
        GenderClickListener genderClickListener = new GenderClickListener(this, dialog);
        btn_male.setOnClickListener(genderClickListener);
        btn_female.setOnClickListener(genderClickListener);
        btn_secret.setOnClickListener(genderClickListener);
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }


    private void showNicknameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改昵称");
        builder.setMessage("请输入新昵称:");
        EditText input = new EditText(this);
        builder.setView(input);
        // Buttons are created with no listeners; the dialog and its input field go to
        // NicknameDialogShowListener, which runs when the dialog is shown.
        builder.setPositiveButton(R.string.confirm, null);
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new NicknameDialogShowListener(this, alertDialog, input));
        alertDialog.show();
    }

    protected void saveNickname(DialogInterface dialog, String newNickname) {
        // requestCityData posts checkBesidesNickName for this nickname, and NicknameCheckCallback
        // receives the outcome along with the dialog and the nickname.
        requestCityData(getContext(), newNickname, new NicknameCheckCallback(this, dialog, newNickname));
    }

    /**
     * 更新用户信息
     */
    protected void updateUserInfo(DialogInterface dialog, String newNickname, String gender, String cityId) {
        // Callers fill only the field being changed and pass null for the rest. For example, the
        // city result calls updateUserInfo(null, null, null, city.id), so ProfileUpdateHandler
        // gets a null dialog in that case.
        ApiClient.PostRequest request = ApiUrls.MemberUrls.saveMember(AppHelper.getAccessToken(), cityId, null, null, gender, newNickname);
        ApiClient.getClient().post(request.url, request.params, new ProfileUpdateHandler(this, dialog));
    }

    public static void requestCityData(Context context, String newNickname, CityRequestCallback callback) {
        // NicknameCheckHandler is given the context and callback to report the server reply.
        ApiClient.postRequest(ApiUrls.MemberUrls.checkBesidesNickName(newNickname, AppHelper.getAccessToken()), new NicknameCheckHandler(context, callback));
    }


    /**
     * Two-way outcome of the nickname check, implemented by NicknameCheckCallback.
     */
    interface CityRequestCallback {
        void onSuccess();

        void onFailure();
    }


    /**
     * Camera output file and crop output file: created fresh on each chooseAvatar, saved and
     * restored with the instance state, and read in onActivityResult.
     */
    File tempCaptureFile, tempResultImageFile;

    protected void chooseAvatar() {
        Logger.log("");
        Logger.log("tempResultImageFile==null?" + (tempResultImageFile == null));
        // Both paths exist before the chooser opens, so the capture and the crop have a target,
        // and every new pick starts with new files.
        tempCaptureFile = new File(AppHelper.createPictureFilePathAlt());
        tempResultImageFile = new File(AppHelper.createPictureFilePath());
        DialogHelper.showCameraOrFileDialog(this, new PickFromGalleryListener(this), new PickFromCameraListener(this));
    }


    private void uploadAvatar(String filePath) {
        File avatarFile = new File(filePath);
        // AvatarUploadCallback goes into the params builder and AvatarUploadHandler receives the
        // HTTP response; both hold this activity.
        showProgress("正在上传...");
        ApiClient.getClient().post(ApiUrls.MemberUrls.uploadHeadUrl(), ApiUrls.MemberUrls.uploadHeadParams(AppHelper.getAccessToken(), avatarFile, new AvatarUploadCallback(this)), new AvatarUploadHandler(this));
    }


    void showUserInfo(User currentUser) {
        // A null user leaves the views unchanged.
        if (currentUser != null) {
            Logger.log("currentUser.isSetPassword=" + currentUser.isSetPassword);
            ImageLoader.getInstance().displayImage(currentUser.img, avatarImageView, ImageOptions.avatarOptions);
            nicknameTextView.setText(currentUser.nickName);
            genderTextView.setText(AppHelper.getGenderLabel(currentUser.sex));
            cityTextView.setText(currentUser.city);

            // GONE hides the password row and also removes its space from the layout.
            if (currentUser.isSetPassword) {
                pwdVisibleView.setVisibility(View.VISIBLE);
            } else {
                pwdVisibleView.setVisibility(View.GONE);
            }
        }
    }

    private void loadUserInfo(String userId) {
        Logger.log("userId=" + userId);
        ApiClient.get2(ApiUrls.MemberUrls.getMemberInfo(AppHelper.getAccessToken(), userId), new UserInfoHandler(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 100 expects an image written to tempCaptureFile, 101 a picked image Uri
        // in data, 102 a city, and 103 the crop result. Both 100 and 101 lead into a 103 crop.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // A cancelled or failed capture leaves no file, so nothing is cropped.
                    if (tempCaptureFile == null || !tempCaptureFile.exists()) {
                        return;
                    }
                    // Recreated if it was lost, so the crop always has an output file.
                    if (tempResultImageFile == null) {
                        tempResultImageFile = new File(AppHelper.createPictureFilePath());
                    }
                    // Crops to 600 by 600, writes into tempResultImageFile and reports back as
                    // 103.
                    AppHelper.startImageCrop(getContext(), getActivity(), 600, 600, Uri.fromFile(tempCaptureFile), Uri.fromFile(tempResultImageFile), 103);
                }
                break;

            case 101:
                if (resultCode == RESULT_OK) {
                    Uri picUri = data.getData();
                    if (picUri == null) {
                        return;
                    }
                    if (tempResultImageFile == null) {
                        tempResultImageFile = new File(AppHelper.createPictureFilePath());
                    }
                    AppHelper.startImageCrop(getContext(), getActivity(), 600, 600, picUri, Uri.fromFile(tempResultImageFile), 103);
                }
                break;
            case 103:
                // Only a successful crop uploads; tempResultImageFile was set on the 100 or 101
                // path before the crop began.
                if (resultCode != RESULT_OK) {
                    return;
                }
                uploadAvatar(tempResultImageFile.getAbsolutePath());
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    // The city comes back as a Serializable extra named city.
                    CityList.City city = (CityList.City) data.getSerializableExtra("city");
                    if (city != null) {
                        updateUserInfo(null, null, null, city.id);
                    }
                }
                break;

        }
    }


    UserInfoReceiver userInfoReceiver;

    @Override
    public void registerReceivers() {
        // The receiver is created once and reused across register calls.
        if (userInfoReceiver == null) {
            userInfoReceiver = new UserInfoReceiver();
        }
        getContext().registerReceiver(userInfoReceiver, new IntentFilter("ACTION_userinfo_edited"));
    }

    @Override
    public void unregisterReceivers() {
        if (userInfoReceiver != null) {
            getContext().unregisterReceiver(userInfoReceiver);
        }
    }

    private void handleBroadcastAction(String action) {
        switch (action) {
            case "ACTION_userinfo_edited":
                // Any profile-edit broadcast fetches the logged-in user from the server again
                // instead of using the local copy.
                loadUserInfo(AppHelper.getLoggedInUserId(getContext()));
                break;
        }
    }

    /**
     * 用户信息改变
     */
    class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are skipped, because a switch on a null String would
            // throw.
            if (action != null) {
                handleBroadcastAction(action);
            }
        }
    }

    /**
     * 手机号中间四位隐藏, e.g. 138****0001; other values as they are ("" for none).
     */
    public static String formatMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        // Only the length is checked, so any 11-character string is masked, digits or not;
        // substring(7) keeps the last four characters.
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

}
