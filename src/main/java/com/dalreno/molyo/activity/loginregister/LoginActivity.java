/*
 * Handles sign-in by account name and password or by QQ, WeChat or Sina Weibo, and opens
 * registration or password recovery. Password login runs onClick, then attemptLogin, validateInput
 * and login. The server reply comes back through LoginResponseHandler to handleLoginResponse,
 * which stores the user and closes the screen on success. Third-party login shows progress and
 * hands off to AppHelper with this activity as listener; the outcome arrives at onError, onCancel
 * or onComplete. A successful registration also closes this screen through onActivityResult.
 */
package com.dalreno.molyo.activity.loginregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.MainHandler;
import com.dalreno.molyo.util.PasswordEncoder;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

import java.util.HashMap;

/**
 * 登录的Activity
 * 
 * 
 */
public class LoginActivity extends BaseActivity implements OnClickListener,
		PlatformActionListener {

	private TextView gotoRegisterView;
	private TextView forgetPasswordView;
	private View qqLoginView;
	private View weixinLoginView;
	private View weiboLoginView;
	EditText usernameEdit;
	View editDeleteView;
	EditText pwdEdit;
	View showPwdView;
	View showPwdViewOn;
	View showPwdViewOff;
	Button loginButton;
	boolean loggingIn = false;
	/**
	 * Public and static so Register1Activity can read it to choose between its register path and
	 * its verify-only path. No code in this class writes it.
	 */
	public static boolean isLoginFlow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initViews();
		handleIntent(getIntent());
		// Prefills the name that login saves, with an empty default on first run, and puts the
		// cursor after the last character.
		String loginName = ToastUtils.getPreference(this, "loginName", "");
		this.usernameEdit.setText(loginName);
		this.usernameEdit.setSelection(usernameEdit.getText().length());
	}

	@Override
	public void initViews() {

		this.usernameEdit = (EditText) findViewById(R.id.username_edit);
		this.editDeleteView = findViewById(R.id.edit_delete_view);

		this.pwdEdit = (EditText) findViewById(R.id.pwd_edit);
		this.showPwdView = findViewById(R.id.show_pwd_view);
		this.showPwdViewOn = findViewById(R.id.show_pwd_view_on);
		this.showPwdViewOff = findViewById(R.id.show_pwd_view_off);

		// Runs after the four lookups above because its listeners attach to those views; moving it
		// earlier would hit null views.
		this.bindListeners();

		gotoRegisterView = (TextView) findViewById(R.id.goto_register_view);
		forgetPasswordView = (TextView) findViewById(R.id.forget_password_view);

		this.loginButton = (Button) findViewById(R.id.login_btn);

		this.qqLoginView = findViewById(R.id.qqlogin_view);
		this.weixinLoginView = findViewById(R.id.weixinlogin_view);
		this.weiboLoginView = findViewById(R.id.weibologin_view);

		loginButton.setOnClickListener(this);
		gotoRegisterView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);

		// 各种第三方登录
		qqLoginView.setOnClickListener(this);
		weixinLoginView.setOnClickListener(this);
		weiboLoginView.setOnClickListener(this);
	}

	@Override
	public void handleIntent(Intent intent) {

	}

	private void bindListeners() {

		this.editDeleteView.setOnClickListener(new ClearTextClickListener(this));

		this.showPwdView.setOnClickListener(new PasswordVisibilityClickListener(this));

		this.usernameEdit.addTextChangedListener(new LoginUsernameClearWatcher(this));

		this.pwdEdit.addTextChangedListener(new LoginPasswordClearWatcher(this));

		this.pwdEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The three third-party cases show progress before the SDK call. onError or onCancel take
		// it down, not this method.
		case R.id.goto_register_view:
			openRegister();
			break;
		case R.id.forget_password_view:
			openForgetPassword();
			break;
		case R.id.login_btn:

			attemptLogin();
			break;
		case R.id.qqlogin_view:

			showProgress();
			AppHelper.loginWithQQ(getContext(), this);// qq登录
			break;
		case R.id.weixinlogin_view:

			showProgress();
			AppHelper.loginWithWechat(getContext(), this);// 微信登录
			break;
		case R.id.weibologin_view:

			showProgress();
			AppHelper.loginWithSinaWeibo(getContext(), this);// 微博登录
			break;
		}
	}

	/**
	 * 
	 * 调本地服务器的api，调用结果见 {@link LoginResponseHandler}
	 * 
	 * @param thirdPartyType
	 *            第三方类型
	 * @param thirdPartyId
	 *            第三方标识ID
	 * @param oauthToken
	 *            第三方token
	 * @param nickName
	 *            第三方昵称
	 * */
	protected void thirdPartyLogin(String thirdPartyType, String thirdPartyId,
			String oauthToken, String nickName) {

		Logger.log("");
		// Keeps the progress dialog up during the server call; LoginResponseHandler dismisses it.
		showProgress(false);
		// Sends the platform type, id, token and nickname with the push client id, device id and
		// app version. The reply goes to the same LoginResponseHandler as password login.
		ApiClient.getClient().post(
				ApiUrls.MemberUrls.thirdOauth(),
				ApiUrls.MemberUrls.thirdOauthParams(thirdPartyType,
						thirdPartyId, oauthToken, nickName,
						AppHelper.pushClientId, ToastUtils.getDeviceId(),
						ToastUtils.getAppVersion()), new LoginResponseHandler(this));
	}

	/**
	 * 打开忘记密码的界面
	 * */
	private void openForgetPassword() {
		Intent intent = new Intent(this, ForgetPwdOfMobileAccountActivity1.class);
		startActivity(intent);
	}

	/**
	 * 打开注册的界面
	 * */
	private void openRegister() {
		Intent intent = new Intent(this, Register1Activity.class);
		// Request code 1000 is matched in onActivityResult, so the two values must stay equal.
		this.startActivityForResult(intent, 1000);
	}

	/**
	 * 尝试登录，调用 {@link #validateInput()} 和 {@link #login}
	 * */
	final void attemptLogin() {
		if (validateInput()) {
			// The name is trimmed but the password is sent as typed, so leading or trailing spaces
			// count as part of it.
			login(usernameEdit.getText().toString().trim(),
					pwdEdit.getText().toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			// Register1Activity returns RESULT_OK only when its own verification step did, so a
			// cancelled registration leaves this screen open.
			if (resultCode == Activity.RESULT_OK) {
				closeActivity();// 注册成功后直接关闭登录activity
			}
			break;
		}
	}

	/** 验证输入的合法性 */
	private boolean validateInput() {
		boolean inputValid = false;
		String emailMobile = usernameEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString();
		// Because of the trim, a name made only of spaces counts as empty. The name check wins
		// when both fields are empty, so only one toast shows.
		if (TextUtils.isEmpty(emailMobile)) {

			ToastUtils.showToast(this,
					R.string.email_mobile_should_not_empty);
		} else if (TextUtils.isEmpty(pwd)) {

			ToastUtils.showToast(this,
					R.string.pwd_should_not_empty);
		} else {
			inputValid = true;
		}
		return inputValid;
	}

	/**
	 * 发起登录请求，响应交给 {@link LoginResponseHandler}
	 */
	private void login(String emailMobile, String pwd) {
		// Hides the keyboard for both fields. The name below is saved before the request, so it is
		// prefilled next time even when this login fails.
		ToastUtils.hideKeyboard(getContext(), usernameEdit);
		ToastUtils.hideKeyboard(getContext(), pwdEdit);
		// 保存上一次登录的名字
		ToastUtils.savePreference(this, "loginName", emailMobile);

		// Only the encoded password goes into the request.
		pwd = PasswordEncoder.encode(pwd);
		showProgress();
		// Disabled to block repeat taps while the request runs.
		loginButton.setEnabled(false);

		ApiClient.postRequest(
				ApiUrls.MemberUrls.login(emailMobile, pwd,
						AppHelper.pushClientId, ToastUtils.getDeviceId(),
						ToastUtils.getAppVersion()), new LoginResponseHandler(this));
	}

	/**
	 * 处理登录响应
	 * */
	protected void handleLoginResponse(String response) {
		Logger.log("responseString=" + response);
		// The type token carries the generic MolyoResult<LoginUser> type, which a plain class
		// literal would lose to erasure.
		MolyoResult<UserLoggedIn.LoginUser> result = ApiClient.gson.fromJson(response,
				new LoginUserResultTypeToken(this).getType());
		// A null result, or a failed one without a head, shows nothing. A failed result with a
		// head shows its result text as the toast.
		if (result != null && result.isSuccess() ) {
			UserLoggedIn.LoginUser user = result.body;
			UserLoggedIn loggedInUser = new UserLoggedIn(user.userId,user.accessToken,user.toUser());
			AppHelper.saveLoggedInUser(getContext(), loggedInUser);
			//保存上次登录的用户id
			ToastUtils.savePreference(this, "PREFE_KEY_last_login_user_id", loggedInUser.userId);
			//保存token的生成时间
			ToastUtils.savePreference(this, "PREFE_KEY_access_token_create_time", System.currentTimeMillis() + "");
			// Runs after the saves above, so the stored user and token time are already in place
			// when the broadcast goes out.
			AppHelper.broadcastLoginChanged(getContext());
			ToastUtils.showToast(this, R.string.login_success);
			closeActivity();
		} else if (result != null && result.head != null) {
			ToastUtils.showToast(this, result.head.result);

		}
	}

	/*
	 * 第三方登陆
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Logger.log("t=" + t);
		dismissProgress();
		// A null throwable only dismisses progress, with no toast. A missing WeChat client gets
		// its own message.
		if(t != null) {
			if (t instanceof WechatClientNotExistException) {
				ToastUtils.showToast(getContext(), R.string.wechat_not_found);
			} else {
				ToastUtils.showToast(getContext(), R.string.unknown_error);
			}
		}
	}

	@Override
	public void onComplete(
			Platform platform,
			int action, 
			HashMap<String, Object> arg2) {
		Logger.log("action="+action);
		// Only the user-info action continues the login. Other completed actions are just logged
		// and leave the progress showing.
		if (action == Platform.ACTION_USER_INFOR) {
			
			//第三方登录完成的导航
			MainHandler.getInstance().post(new ThirdPartyLoginRunnable(this,platform));
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Logger.log("action="+action);
		dismissProgress();
		ToastUtils.showToast(this, R.string.cancel_third_login);
	}
}
