/*
 * Collects and checks a mobile number, then forwards the user to the payment page that sent them
 * here. The get-code button validates the number, hides itself behind a countdown text and asks
 * for an SMS code. Submit validates both inputs and then starts the code check through callbacks
 * that hold this activity, which can lead on to submitVerification and goToPayPage. The launching
 * Intent carries the pay page type with either a shop id or a product; createIntent carries
 * neither.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

/**
 * 补全手机信息的输入界面
 */
public class CompleteMobileAcitivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.count_down_txtv)
	TextView count_down_txtv;
	@InjectView(R.id.getmobilecode_btn)
	Button getmobilecode_btn;
	@InjectView(R.id.mobile_edit)
	EditText mobile_edit;
	@InjectView(R.id.mobile_code_edit)
	EditText mobile_code_edit;
	@InjectView(R.id.submit_btn)
	Button submit_btn;
	/**
	 * The Handler passes its messages to a PayHandlerCallback holding this activity;
	 * startCountdown posts message code 1000 to it.
	 */
	Handler handler = new Handler(new PayHandlerCallback(this));
	final int countdownSeconds = 60;
	int secondsLeft = 0;

	Other.PayPageType payPageType;//支付界面类型
	Other.ProductDetail product;
	String shopId;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_complete_user_data_mobile);
		ButterKnife.inject(this);
		handleIntent(getIntent());
		initView();
	}
	/**
	 * 门店支付界面进来的界面
	 */
	public static Intent createShopIntent(Context c,Other.PayPageType payPageType,String shopId){
		Intent it=new Intent(c, CompleteMobileAcitivity.class);
		it.putExtra("BUNDLE_KEY_PAY_PAGE_TYPE", payPageType);
		it.putExtra("BUNDLE_KEY_SHOP_ID", shopId);
		return it;
	}
	/**
	 * 普通界面
	 */
	public static Intent createIntent(Context c){
		return new Intent(c, CompleteMobileAcitivity.class);
	}
	/**
	 * 商品支付界面进来的界面
	 */
	public static Intent createProductIntent(Context c,Other.PayPageType payPageType,Other.ProductDetail product){
		Intent it=new Intent(c, CompleteMobileAcitivity.class);
		it.putExtra("BUNDLE_KEY_PAY_PAGE_TYPE", payPageType);
		it.putExtra("BUNDLE_KEY_PRODUCT", product);
		return it;
	}
	@Override
	public void handleIntent(Intent it) {
		super.handleIntent(it);
		// Each extra is null when the factory used did not put it.
		payPageType=(Other.PayPageType) it.getSerializableExtra("BUNDLE_KEY_PAY_PAGE_TYPE");
		shopId=it.getStringExtra("BUNDLE_KEY_SHOP_ID");
		product=(Other.ProductDetail) it.getSerializableExtra("BUNDLE_KEY_PRODUCT");
	}
	
	@Override
	public void initView() {
		super.initView();
		setGetCodeVisible(true);
		getmobilecode_btn.setOnClickListener(this);
		submit_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getmobilecode_btn:
			ToastUtils.hideKeyboard(getContext(), mobile_edit);
			if (validateMobile()) {
				requestMobileCode();
			}
			break;
		case R.id.submit_btn:
			ToastUtils.hideKeyboard(getContext(), mobile_edit);
			submit();
			break;
		}

	}

	/**
	 * 提交手机号与验证码
	 */
	private void submit() {
		if (!validateInputs()) {
			return;
		} else if (isCodeRequired() != isMobileEnabled()) {
			return;
		} else if (isCodeRequired()) {
			String mobile = mobile_edit.getText().toString();
			String mobilecode = mobile_code_edit.getText().toString();
			//效验手机验证码输入
			DisplayUtils.checkMobileCode(getContext(), mobile, mobilecode, new VerifyCallback(this, mobile, mobilecode));
		}
	}

	/**
	 * 提交验证信息
	 */
	final void submitVerification(String mobile, String mobilecode) {
		// Disabling submit blocks a second verification request while this one is pending.
		showLoadingDialog();
		//等待请求结果
		submit_btn.setEnabled(false);
		Logger.log("mobile=" + mobile);
		String url = ApiUrls.MobileApi.getVerifyUrl(DisplayUtils.getUserId(), mobile, mobilecode);
		ApiClient.request(url, new MobileVerifyCallback(this));
	}

	/**
	 * 关闭本页并进入对应的支付界面
	 */
	final void goToPayPage() {
		// The page closes first. shop_pay_nocard_page needs shopId and product_pay_page needs
		// product, so each relies on the matching factory; a null or other type opens nothing.
		closeActivity();
		if (payPageType!=null){
			if(payPageType==Other.PayPageType.shop_pay_nocard_page){
				DisplayUtils.openNoCardPayPage(getContext(), shopId);
			}else if (payPageType==Other.PayPageType.product_pay_page) {
				DisplayUtils.openProductPayPage(getContext(), product);
			}
		}
	}

	/**
	 * @return 表单是否能提交
	 */
	private boolean validateInputs() {
		// The number is checked first, then the code must be non-empty. For example, a valid
		// number with an empty code shows the code toast and returns false.
		if (isMobileEnabled() && !validateMobile()) {
			return false;
		}
		if (isCodeRequired()) {
			String mobileCode = mobile_code_edit.getText().toString();
			if (mobileCode.length() == 0) {
				ToastUtils.showToast(getContext(), R.string.please_input_mobile_code);
				return false;
			}
		}
		return true;
	}

	/**
	 * 验证手机号码输入是否有效
	 * 
	 * @return 是否有效
	 */
	public boolean validateMobile() {
		// An empty number and a number that ToastUtils.isDigits rejects each show their own toast
		// and return false.
		String mobile = mobile_edit.getText().toString();
		if (mobile.length() == 0) {
			ToastUtils.showToast(getContext(), R.string.mobile_should_not_empty);
			return false;
		} else {
			if (!ToastUtils.isDigits(mobile)) {
				ToastUtils.showToast(getContext(), R.string.mobile_should_be_digit);
				return false;
			}
		}
		return true;
	}

	public boolean isMobileEnabled() {
		return true;
	}

	public boolean isCodeRequired() {
		return isMobileEnabled();
	}

	/**
	 * 向服务器请求验证码，同时隐藏验证按钮，显示倒计时
	 */
	private void requestMobileCode() {
		// The button is hidden before the request, so it cannot be tapped again while the code is
		// being sent.
		setGetCodeVisible(false);
		showLoadingDialog();
		String mobile = mobile_edit.getText().toString();
		DisplayUtils.sendMobileCode(getContext(), mobile, new SendCodeCallback(this, mobile));
	}

	public void showGetCodeButton() {
		setGetCodeVisible(true);
	}

	final void startCountdown() {
		secondsLeft = 0;
		// Removing any queued message 1000 before sending one leaves a single such message pending
		// from this call.
		handler.removeMessages(1000);
		handler.sendEmptyMessage(1000);
	}

	/**
	 * 设置手机验证状态,若要请求验证码，显示getmobilecode_btn
	 * 
	 * @param visible
	 *            是否显示需要请求验证码的布局
	 */
	public void setGetCodeVisible(boolean visible) {
		if (visible) {
			getmobilecode_btn.setVisibility(View.VISIBLE);
			count_down_txtv.setVisibility(View.INVISIBLE);
		} else {
			// INVISIBLE keeps the button's space in the layout, so showing the countdown text in
			// its place does not make the surrounding views reflow.
			getmobilecode_btn.setVisibility(View.INVISIBLE);// 用INVISIBLE而不是GONE
			count_down_txtv.setText("");
			count_down_txtv.setVisibility(View.VISIBLE);
		}
	}
}
