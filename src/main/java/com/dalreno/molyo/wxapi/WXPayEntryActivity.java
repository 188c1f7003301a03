/*
 * Receives WeChat payment callbacks. On creation and on each new intent, it hands the intent to
 * the WeChat SDK, which then calls onReq or onResp on this activity. A pay response triggers
 * closeActivity() and starts ProductPayActivity, passing the SDK error code as the
 * "BUNDLE_KEY_WXPAY_RESULT" extra. Requests are ignored.
 */
package com.dalreno.molyo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.product.ProductPayActivity;
import com.dalreno.molyo.util.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseNetWorkActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(getContentLayoutId());
		// api must exist before any intent is handled; onNewIntent relies on it having been set
		// here.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	public int getContentLayoutId() {
		return R.layout.activity_wxpay_result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent() in step with what was just handed to the SDK.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Logs each response field for debugging before the response is acted on.
		Logger.log("onPayFinish============================================");
		Logger.log("resp=" + resp);
		Logger.log("resp.getType=" + resp.getType());
		Logger.log("resp.errcode=" + resp.errCode);
		Logger.log("resp.openId=" + resp.openId);
		Logger.log("resp.transaction=" + resp.transaction);
		// 5: pay response type
		if(resp.getType() == 5)
		{
			closeActivity();
			Intent intent = new Intent(this, ProductPayActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing ProductPayActivity forward and passes the
			// result through onNewIntent, instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// errCode is sent unchanged, so ProductPayActivity interprets success or failure
			// itself.
			intent.putExtra("BUNDLE_KEY_WXPAY_RESULT", resp.errCode);
			startActivity(intent);
		}
	}

}
