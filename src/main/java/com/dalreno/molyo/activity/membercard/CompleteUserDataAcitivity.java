/*
 * Collects a member's real name and birthday, and, when no mobile number was passed in, a mobile
 * number confirmed by an SMS code, then submits them. onCreate injects the views, reads the intent
 * extras and then sets up the views, so the passed-in mobile decides the layout before any click.
 * Clicks go through onClick: the get-code path sends a code through MobileCodeRequestCallback,
 * while submit validates the form, verifies the code through MobileCodeSubmitCallback when one is
 * required, and posts the data with SubmitResultCallback. The visibility of the two code rows is
 * the shared state that decides whether a code is required, and closeAndRefreshCard leaves this
 * screen for the card.
 */
package com.dalreno.molyo.activity.membercard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.utils.DisplayUtils;
import com.dalreno.molyo.utils.MediaUtils;
import com.dalreno.molyo.utils.Logger;
import com.dalreno.molyo.utils.NetworkRequests;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class CompleteUserDataAcitivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The handler passes its messages to HandlerCallback. Because it is created with the activity,
	 * it runs on the thread that constructs the activity.
	 */
	Handler handler = new Handler(new HandlerCallback(this));

	@InjectView(R.id.count_down_txtv)
	TextView			count_down_txtv;
	@InjectView(R.id.getmobilecode_btn)
	Button				getmobilecode_btn;
	@InjectView(R.id.realname_edit)
	EditText			realname_edit;
	@InjectView(R.id.birthday_edit)
	TextView			birthday_edit;
	@InjectView(R.id.birthday_pick_imgbtn)
	View				birthday_pick_imgbtn;
	@InjectView(R.id.mobile_edit)
	EditText			mobile_edit;
	@InjectView(R.id.mobile_code_edit)
	EditText			mobile_code_edit;
	@InjectView(R.id.mobile_code_state_view)
	View				mobile_code_state_view;
	@InjectView(R.id.mobile_code_input_view)
	View				mobile_code_input_view;
	@InjectView(R.id.submit_btn)
	Button				submit_btn;
	final int			countDownSeconds	= 60;
	/**
	 * startCountDown sets this back to 0 each time it runs.
	 */
	int					remainingSeconds	= 0;
	/**
	 * These five values come from the intent extras read in onCreate. shopId and cardId are only
	 * passed on by closeAndRefreshCard, and mobile decides the layout in initViews and the number
	 * used by requestMobileCode.
	 */
	String				shopId;
	String				cardId;
	String				userName;
	String				birthday;
	String				mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_user_data);
		ButterKnife.inject(this);
		// The extras must be read before initViews, which uses birthday, mobile and userName to
		// fill and arrange the form.
		readIntentExtras(getIntent());
		initViews();
	}

	@Override
	public void readIntentExtras(Intent intent) {
		super.readIntentExtras(intent);
		userName = intent.getStringExtra("name");
		birthday = intent.getStringExtra("birth");
		mobile = intent.getStringExtra("mobile");
		shopId = intent.getStringExtra("shopId");
		cardId = intent.getStringExtra("cardId");
	}

	@Override
	public void initViews() {
		super.initViews();
		birthday_edit.setText(birthday);
		mobile_edit.setText(mobile);
		// A known mobile locks the field and hides both code rows, so isMobileCodeVisible is false
		// and submit sends a null mobile and code. An empty or null mobile shows the get-code
		// button and both rows.
		if (!TextUtils.isEmpty(mobile)) {
			mobile_edit.setEnabled(false);
			mobile_code_state_view.setVisibility(View.GONE);
			mobile_code_input_view.setVisibility(View.GONE);
		} else {
			setMobileCodeButtonVisible(true);
			mobile_code_state_view.setVisibility(View.VISIBLE);
			mobile_code_input_view.setVisibility(View.VISIBLE);
		}
		realname_edit.setText(userName);
		birthday_edit.setOnClickListener(this);
		birthday_pick_imgbtn.setOnClickListener(this);
		getmobilecode_btn.setOnClickListener(this);
		submit_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.submit_btn:
				MediaUtils.hideSoftInput(getContext(), realname_edit);
				onSubmitClicked();
				break;
			case R.id.birthday_edit:
			case R.id.birthday_pick_imgbtn:
				MediaUtils.hideSoftInput(getContext(), realname_edit);
				showBirthdayPicker();
				break;
			case R.id.getmobilecode_btn:
				MediaUtils.hideSoftInput(getContext(), realname_edit);
				if (validateMobile()) {
					requestMobileCode();
				}
				break;
			default:
				break;
		}
	}

	private void onSubmitClicked() {
		// Every failed check in validateInput has already shown its toast, so this only returns.
		if (!validateInput() || needMobileCode() != isMobileCodeVisible()) {
			return;
		}
		final String name = realname_edit.getText().toString().trim();
		final String birth = birthday_edit.getText().toString();
		// With the code rows visible, the code is verified first, and MobileCodeSubmitCallback
		// receives the name, birth, number and code it needs to continue. Otherwise the data is
		// sent straight away with a null mobile and code.
		if (needMobileCode()) {
			final String mobile_s = mobile_edit.getText().toString();
			final String code = mobile_code_edit.getText().toString();
			DisplayUtils.verifyMobileCode(getContext(), mobile_s, code, new MobileCodeSubmitCallback(this,name,birth,mobile_s,code));
		} else {
			submitUserData(name, birth, null, null);
		}
	}

	final void submitUserData(final String name, final String birth,
			final String mobile, final String code) {
		// The submit button is disabled so that a second tap cannot send the data again while the
		// request runs. SubmitResultCallback receives the result.
		showLoading();
		submit_btn.setEnabled(false);
		// The code itself never reaches the log: a non-null code is written as ***.
		Logger.debug("realname=" + name + ",birth=" + birth + ",mobile=" + mobile
				+ ",mobilecode=" + (code != null ? "***" : null));
		NetworkRequests.request(com.dalreno.molyo.utils.ApiConfig
				.Urls.User.completeUserData(DisplayUtils.getUserToken(), name, birth,
				mobile, code), new SubmitResultCallback(this));
	}

	/**
	 * Closes this screen, then opens the card for the stored shopId and cardId.
	 */
	final void closeAndRefreshCard() {
		closeActivity();
		DisplayUtils.openMembershipCard(getContext(), shopId, cardId);
	}

	private boolean validateInput() {
		final String name = realname_edit.getText().toString().trim();
		final String birth = birthday_edit.getText().toString();
		if (name.length() == 0) {
			MediaUtils.showToast(getContext(), R.string.name_cannnot_be_empty);
			return false;
		}
		// The name is trimmed, and anything longer than 4 characters is rejected. For example, a
		// 5-character name shows the length message filled in with 1 and 4.
		if (4 < name.length() || name.length() < 1) {
			MediaUtils.showToast(getContext(), String.format(
					getString(R.string.name_length_not_correct),
					1,
					4));
			return false;
		}
		if (birth.length() == 0) {
			MediaUtils.showToast(getContext(), R.string.birth_cannot_be_empty);
			return false;
		}
		// The birthday is parsed and reformatted with DATE_FORMAT, then compared as text with
		// today's formatted date. A result of zero or more, such as a birthday equal to today, is
		// rejected.
		try {
			DateFormat format = DisplayUtils.DATE_FORMAT;
			String today = format.format(new Date());
			String bir = format.format(format.parse(birth));
			if (bir.compareTo(today) >= 0) {
				MediaUtils.showToast(getContext(), R.string.birth_too_late);
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The number is checked only while the code rows are shown, so a locked, passed-in number
		// skips this check.
		if (isMobileCodeVisible() && !validateMobile()) {
			return false;
		}
		if (needMobileCode()
				&& mobile_code_edit.getText().toString().length() == 0) {
			MediaUtils.showToast(getContext(), R.string.please_input_mobile_code);
			return false;
		}
		return true;
	}

	/**
	 * Rejects an empty number first, then any number that MediaUtils.isDigits refuses. Each
	 * failure shows its own toast and returns false.
	 */
	public boolean validateMobile() {
		final String mob = mobile_edit.getText().toString();
		if (mob.length() == 0) {
			MediaUtils.showToast(getContext(), R.string.mobile_should_not_empty);
			return false;
		} else if (!MediaUtils.isDigits(mob)) {
			MediaUtils.showToast(getContext(), R.string.mobile_should_be_digit);
			return false;
		}
		return true;
	}

	public boolean isMobileCodeVisible() {
		// Both rows must be VISIBLE. initViews is the only place in this class that changes them,
		// and it sets both the same way.
		return mobile_code_state_view.getVisibility() == View.VISIBLE
				&& mobile_code_input_view.getVisibility() == View.VISIBLE;
	}

	/**
	 * the mobile code is needed whenever its input is visible
	 */
	public boolean needMobileCode() {
		return isMobileCodeVisible();
	}

	private void requestMobileCode() {
		// The button is swapped for the empty countdown text before the request, so it cannot be
		// tapped again while the code is being sent.
		setMobileCodeButtonVisible(false);
		showLoading();
		String mob = null;
		// A passed-in mobile takes precedence over the typed one, and the chosen number is also
		// handed to MobileCodeRequestCallback.
		if (TextUtils.isEmpty(mobile)) {
			mob = mobile_edit.getText().toString();
		} else {
			mob = mobile;
		}
		DisplayUtils.sendMobileCode(getContext(), mob, new MobileCodeRequestCallback(this,mob));
	}

	public void resetCountDown() {
		setMobileCodeButtonVisible(true);
	}

	final void startCountDown() {
		remainingSeconds = 0;
		// Removing any queued message 1000 before sending a new one keeps a restart from leaving
		// an earlier message pending.
		handler.removeMessages(1000);
		handler.sendEmptyMessage(1000);
	}

	/**
	 * shows the get-code button, or the countdown text in its place
	 */
	public void setMobileCodeButtonVisible(boolean set) {
		if (set) {
			getmobilecode_btn.setVisibility(View.VISIBLE);
			count_down_txtv.setVisibility(View.INVISIBLE);
		} else {
			getmobilecode_btn.setVisibility(View.INVISIBLE);
			// The text is cleared when shown, so no old value appears before the next update.
			count_down_txtv.setText("");
			count_down_txtv.setVisibility(View.VISIBLE);
		}
	}

	private void showBirthdayPicker() {
		Calendar today = Calendar.getInstance();
		// starts the picker 25 years back
		int year = today.get(Calendar.YEAR)
				- 25;
		// Calendar months are zero-based, as DatePickerDialog expects, so the month is passed
		// unchanged. For example, in year Y the dialog opens at Y-25 on today's month and day.
		int month = today.get(Calendar.MONTH);
		int day = today.get(Calendar.DAY_OF_MONTH);

		// The picked date goes to BirthdayPickerCallback; this method only opens the dialog.
		DatePickerDialog dialog = new DatePickerDialog(getContext(), new BirthdayPickerCallback(this), year, month,
				day);
		dialog.setTitle("选择生日");
		dialog.show();
	}
}
