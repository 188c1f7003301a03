/*
 * Final registration step. It collects a nickname, a gender and an optional avatar, checks the
 * nickname with the server, and submits the registration with the phone number, password and code
 * passed in from the earlier steps. The avatar comes from the camera or from a picked image, runs
 * through a crop, and the crop's output file is shown and uploaded. A successful login reply
 * stores the user, broadcasts the login change and finishes with RESULT_OK. In the login flow,
 * Finish simply returns RESULT_OK.
 */
package com.dalreno.molyo.activity.loginregister;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

import java.io.File;

/**
 * 注册
 */
public class Register3ProfileActivity extends BaseActivity {
	@InjectView(R.id.avatar_imgv) ImageView avatar_imgv;
	@InjectView(R.id.image_chooser_imgv) ImageView image_chooser_imgv;
	@InjectView(R.id.nickname_edit) EditText nickname_edit;
	@InjectView(R.id.gender_radiogroup) RadioGroup gender_radiogroup;
	@InjectView(R.id.finish_btn) Button finish_btn;
	
	/**
	 * Values carried over from the previous steps; isNicknameValid refuses to continue if any of
	 * them is null.
	 */
	String mobile;
	String pwd;
	String mobileCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_3_profile);
		ButterKnife.inject(this);
		
		handleIntent(getIntent());

		// Male is checked by default, so the group starts with a selection.
		gender_radiogroup.check(R.id.male_radiobtn);
	}

	@Override
	public void handleIntent(Intent intent) {
		mobile = intent.getStringExtra("mobile");
		pwd = intent.getStringExtra("pwd");
		mobileCode = intent.getStringExtra("mobileCode");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mobile", mobile);
		outState.putString("pwd", pwd);
		outState.putString("mobileCode", mobileCode);
		// Both files are saved as Serializable so that a capture or crop started before recreation
		// still writes to and reads from the same paths afterwards.
		outState.putSerializable("tempCaptureFile", tempCaptureFile);
		outState.putSerializable("cropOutputFile", cropOutputFile);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mobile = savedInstanceState.getString("mobile");
		pwd = savedInstanceState.getString("pwd");
		mobileCode = savedInstanceState.getString("mobileCode");
		tempCaptureFile = (File) savedInstanceState.getSerializable("tempCaptureFile");
		cropOutputFile = (File) savedInstanceState.getSerializable("cropOutputFile");
	}
	
	@OnClick(R.id.finish_btn) 
	public void onFinishBtnClick() {
		if (LoginActivity.isLoginFlow) {
			// In the login flow no registration is sent; the caller just gets RESULT_OK.
			this.setResult(RESULT_OK);
			closeActivity();
		} else {
			if (isNicknameValid()) {
				final String nickname = nickname_edit.getText().toString();
				// Finish is disabled while the server checks the nickname;
				// Register3NicknameCheckCallback receives the nickname to continue from there.
				finish_btn.setEnabled(false);

				updateNickname(getContext(), nickname, new Register3NicknameCheckCallback(this, nickname));
			}
		}
	}

	/**
	 * tempCaptureFile is read after request code 100; cropOutputFile is the crop target that is
	 * shown and uploaded.
	 */
	File tempCaptureFile;
	File cropOutputFile;
	@OnClick(R.id.avatar_imgv)
	public void chooseAvatar() {
		// New paths are made on every tap, before the user picks a source in the dialog.
		tempCaptureFile = new File(AppHelper.createPictureFilePathAlt());
		cropOutputFile = new File(AppHelper.createPictureFilePath());
		DialogHelper.showCameraOrFileDialog(getContext(), new Register3TakePhotoDialogListener(this), new Register3PickPhotoDialogListener(this));
	}
	
	private void showAvatar(File imgFile) {
		// A null file, a missing file or a path that is not a regular file restores the round
		// default background and shows the chooser icon again.
		if (imgFile == null || !imgFile.isFile() || !imgFile.exists()) {
			avatar_imgv.setBackgroundResource(R.drawable.round_avatar_bg);
			image_chooser_imgv.setVisibility(View.VISIBLE);
		} else {
			avatar_imgv.setImageURI(Uri.fromFile(imgFile));
			image_chooser_imgv.setVisibility(View.INVISIBLE);
		}
	}
	
	private void updateNickname(Context context, String nickname,
			AppHelper.Callback<Boolean> callback) {
		// Sends the nickname to the checkNickName request's URL through post2; the response
		// handler gets the context and the callback to report a Boolean result.
		ApiClient.PostRequest request = ApiUrls.LoginUrls.checkNickName(nickname);
		ApiClient.post2(request.url, request.params,
				new Register3NicknameCheckResponseHandler(this, context, callback));
	}
	
	final void submitRegistration() {
		String nickname = nickname_edit.getText().toString().trim();
		// Male is the fallback when the checked id matches none of the three buttons; for example,
		// an empty group reports -1 and still sends the Male code.
		String genderValue = AppHelper.Gender.Male.code;
		if (gender_radiogroup.getCheckedRadioButtonId() == R.id.male_radiobtn) {
			genderValue = AppHelper.Gender.Male.code;
		} else if (gender_radiogroup.getCheckedRadioButtonId() == R.id.female_radiobtn) {
			genderValue = AppHelper.Gender.Female.code;
		} else if (gender_radiogroup.getCheckedRadioButtonId() == R.id.secret_gender_radiobtn) {
			genderValue = AppHelper.Gender.Secret.code;
		}
		
		// The password is masked in the log; the other fields are written out as they are.
		Logger.debug("mobile=" + mobile + ",pwd=***"
				+ ",nickname=" + nickname
				+ ",mobileCode=" + mobileCode
				+ ",genderValue=" + genderValue);
		if (cropOutputFile != null) {
			Logger.debug("img file=" + cropOutputFile.getAbsolutePath()
					+ ",file.exists?" + cropOutputFile.exists()
					+ ",isfile?" + cropOutputFile.isFile());
		} else {
			Logger.debug("img file is null");
		}
		
		// cropOutputFile goes into the request whether or not a crop ever wrote it, which the log
		// lines above record.
		ApiClient.PostRequest postRequest = ApiUrls.LoginUrls.register(
				mobile,
				pwd,
				nickname,
				ApiUrls.LoginUrls.RegisterType.MobileRegister.code,
				mobileCode,
				genderValue,
				cropOutputFile);
		
		this.showProgress();

		// Finish stays disabled so that the registration cannot be posted twice;
		// Register3RegisterResponseHandler handles the reply.
		finish_btn.setEnabled(false);

		Logger.debug("url=" + postRequest.url);

		ApiClient.postRequest(postRequest,
				new Register3RegisterResponseHandler(this));
	}

	final void loginAfterRegister(String loginname, String pwd) {
		this.showProgress();
		
		// Adds the push client id, device id and channel to the credentials;
		// Register3ProfileResponseHandler receives the reply.
		ApiClient.postRequest(
				ApiUrls.MemberUrls.login(
						loginname, pwd,
						AppHelper.pushClientId,
						ToastUtils.getDeviceId(),
						ToastUtils.getChannel()),
				new Register3ProfileResponseHandler(this));
	}
	
	protected void handleLoginResponse(String response) {
		Logger.debug("responseString=" + response);

		// The TypeToken subclass supplies the full generic type that Gson needs, and the cast to
		// the same type follows from it.
		MolyoResult<UserLoggedIn.LoginUser> result = (MolyoResult<UserLoggedIn.LoginUser>)ApiClient.gson.fromJson(response, new Register3LoginUserTypeToken(this).getType());
			
		// A null parse result or an unsuccessful one leaves the screen open without saving
		// anything.
		if (result != null && result.isSuccess()) {
			UserLoggedIn.LoginUser jsonloginuser = result.body;
			UserLoggedIn userloggedin = new UserLoggedIn(
					jsonloginuser.userId, jsonloginuser.accessToken,
					jsonloginuser.toUser());
			AppHelper.saveLoggedInUser(getContext(), userloggedin);
			
			// Records the last user id and the token's creation time as milliseconds in string
			// form.
			ToastUtils.saveString(this, "PREFE_KEY_last_login_user_id", userloggedin.userId);
			ToastUtils.saveString(this, "PREFE_KEY_access_token_create_time", "" + System.currentTimeMillis());

			AppHelper.broadcastLoginChanged(getContext());
			this.setResult(RESULT_OK);
			closeActivity();
		}
	}

	private boolean isNicknameValid() {
		boolean isValid = false;
		
		String nickname = nickname_edit.getText().toString().trim();
		if (nickname.length() == 0) {
			ToastUtils.showToast(getContext(), R.string.nickname_cannnot_be_empty);
		} else {
			// Trimmed length must lie within the resource bounds; with bounds of 2 and 10, for
			// example, "  a  " trims to length 1 and is rejected.
			int minLen = getResources().getInteger(R.integer.nickname_min_length);
			int maxLen = getResources().getInteger(R.integer.nickname_max_length);

			if (nickname.length() < minLen || nickname.length() > maxLen) {
				ToastUtils.showToast(getContext(), 
						String.format(getString(R.string.nickname_length_not_correct),
								minLen, maxLen));
			} else if (pwd == null || mobile == null || mobileCode == null) {
				ToastUtils.showToast(getContext(), R.string.parameters_invalid);
			} else {
				isValid = true;
			}
		}
		
		return isValid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		
		Uri imgUri = null;
		
		// Request code 100 reads tempCaptureFile, 101 reads a Uri from the result intent, and 103
		// is the crop that both of them start, writing into cropOutputFile.
		switch(requestCode) {
		case 100:
			if(resultCode == RESULT_OK){
				// Cropping starts only if the capture file really exists.
				if (tempCaptureFile != null && tempCaptureFile.exists()) {
					// The crop path is remade if it is missing, for example after a restore that
					// had no saved path.
					if (cropOutputFile == null) {
						cropOutputFile = new File(AppHelper.createPictureFilePath());
					}
			        AppHelper.startImageCrop(getContext(), getActivity(), 600, 600, Uri.fromFile(tempCaptureFile), Uri.fromFile(cropOutputFile), 103);
				}
			}
			break;
	    case 101:
			if(resultCode==RESULT_OK){
				imgUri = resultIntent.getData();
				if (cropOutputFile == null) {
					cropOutputFile = new File(AppHelper.createPictureFilePath());
				}
				if (imgUri != null) {
			        AppHelper.startImageCrop(getContext(), getActivity(), 600, 600, imgUri, Uri.fromFile(cropOutputFile), 103);
				}
			}
			break;
	    case 103:
	    	if (resultCode == RESULT_OK) {
			   	// Only a successful crop updates the avatar; a cancelled crop leaves the previous
			   	// image in place.
			   	showAvatar(cropOutputFile);
	    	}
	    	break;
	     }
	}
}
