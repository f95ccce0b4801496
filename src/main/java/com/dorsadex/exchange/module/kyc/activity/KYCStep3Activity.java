/*
 * Shows the status screen of the identity-verification flow, with one of six display states chosen
 * by the integer "type" extra. initViews reads the state into step, and initData wires the views,
 * then calls refreshStatusView, which sets which buttons show and what the status text says. Each
 * click handler checks step again, so a button acts only in the state where it is meant to be
 * used. In state 2, both the view setup and the address button work out from the member session
 * whether residential-address verification is offered.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.assets.activity.SelectCoinActivity;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCStep3Activity extends FBaseActivity {

	/**
	 * type must be 0 to 5. refreshStatusView handles exactly these values, and any other value
	 * leaves the layout's default views.
	 */
	public static void start(Context context, @IntRange(from = 0, to = 5) int type) {
		Intent intent = new Intent(context, KYCStep3Activity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	public static void start(Fragment fragment, @IntRange(from = 0, to = 5) int type) {
		Intent intent = new Intent(fragment.getActivity(), KYCStep3Activity.class);
		intent.putExtra("type", type);
		fragment.startActivity(intent);
	}

	@BindView(R.id.custom_title_bar)
	CustomTitleBar customTitleBar;

	@BindView(R.id.next_btn)
	Button nextBtn;
	@BindView(R.id.deposit_btn)
	Button depositBtn;
	@BindView(R.id.trade_btn)
	Button tradeBtn;
	@BindView(R.id.ok_resi_addr_btn)
	TextView okResiAddrBtn;
	@BindView(R.id.submit_resi_address_btn)
	Button submitResiAddrBtn;
	@BindView(R.id.nav_btns_ll)
	LinearLayout navBtnsLl;

	@BindView(R.id.auth_status_tv)
	TextView authStatusTv;
	@BindView(R.id.auth_status_info_tv)
	TextView authStatusInfoTv;

	/**
	 * Display state passed in the "type" extra, from 0 to 5.
	 */
	private int step = 0;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_kyc_step_3;
	}

	@Override
	protected void initViews() {
		// A missing extra gives 0, the state whose only action is a button that closes the screen.
		step = getIntent().getIntExtra("type", 0);
	}

	@Override
	protected void initData() {
		customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
		authStatusInfoTv.setMovementMethod(ScrollingMovementMethod.getInstance());

		// Member type is compared ignoring case, so "Personal" shows the button. For step 2,
		// refreshStatusView runs afterwards and hides the button again, so that later call must
		// stay after this one.
		if (!MemberSession.getInstance().getMember().getMember_type().equalsIgnoreCase("personal")) {
			okResiAddrBtn.setVisibility(View.GONE);
		} else {
			okResiAddrBtn.setVisibility(View.VISIBLE);
		}
		okResiAddrBtn.setOnClickListener(v -> finish());
		refreshStatusView();
	}

	/**
	 * Only states 0 and 3 react. In every other state refreshStatusView hides this button, and the
	 * switch has no default, so a click there does nothing.
	 */
	@OnClick(R.id.next_btn)
	public void onNextClick() {
		switch (step) {
		case 0:
			finish();
			break;
		case 3:
			KYCNewActivity.start(this);
			finish();
			break;
		}
	}

	@OnClick(R.id.deposit_btn)
	public void onDepositClick() {
		// The deposit, trade and address buttons sit in the state-2 layout, so each handler
		// returns early in any other state.
		if (step != 2) {
			return;
		}
		SelectCoinActivity.start(this, R.string.deposit, 1);
		finish();
	}

	@OnClick(R.id.trade_btn)
	public void onTradeClick() {
		if (step != 2) {
			return;
		}
		MainActivity.openMarket(this, "btcusdt");
		finish();
	}

	@OnClick(R.id.submit_resi_address_btn)
	public void onSubmitAddrClick() {
		if (step != 2) {
			return;
		}

		Members members = MemberSession.getInstance().getMember();
		// The check matches the one in refreshStatusView. For example, a personal member with
		// nationality "sgp" passes because of equalsIgnoreCase. A business member with country
		// "SGP" fails, because that branch expects "SG". An empty value fails in both branches.
		// Member type must equal "personal" exactly here.
		boolean allowAccess = members.getMember_type().equals("personal") ?
			(!(TextUtils.isEmpty(members.getIxsafen().getNationality()) || !members.getIxsafen().getNationality().equalsIgnoreCase("SGP"))):
			(!(TextUtils.isEmpty(members.getBusiness_user_country()) || !members.getBusiness_user_country().equalsIgnoreCase("SG")));

		if (!allowAccess) {
			return;
		}
		// The flag passed is true when the member has no valid geographic address yet, and false
		// when one exists.
		VerifyResidentAddressActivity.start(this, !members.isHas_valid_geographic_address());
	}

	/**
	 * Sets buttons, icon, colour and text from step. States 3 to 5 share the success icon and
	 * colour but differ in the info text. State 1 only hides both button groups.
	 */
	@SuppressLint("StringFormatInvalid")
	private void refreshStatusView() {
		switch (step) {
		case 0:
			nextBtn.setText(R.string.goto_auth);
			nextBtn.setVisibility(View.VISIBLE);
			navBtnsLl.setVisibility(View.GONE);
			customTitleBar.getTitleBarLeftBtn().setVisibility(View.GONE);
			break;
		case 1:
			nextBtn.setVisibility(View.GONE);
			navBtnsLl.setVisibility(View.GONE);
			break;
		case 2:
			nextBtn.setVisibility(View.GONE);
			navBtnsLl.setVisibility(View.VISIBLE);
			// This overrides the visibility initData gave the button, so that in state 2 only the
			// row of action buttons remains.
			okResiAddrBtn.setVisibility(View.GONE);

			authStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_auth_done, 0, 0);
			authStatusTv.setTextColor(ContextCompat.getColor(this, R.color.greenA30));
			authStatusTv.setText(R.string.auth_done);
			authStatusInfoTv.setText(R.string.the_identity_verification_was_successful);

			// residential address verification is only offered to Singapore members
			Members members = MemberSession.getInstance().getMember();
			// Member type must equal "personal" exactly in this check. Any other value, including
			// "Personal", falls to the business-country test.
			boolean allowAccess = members.getMember_type().equals("personal") ?
				!(TextUtils.isEmpty(members.getIxsafen().getNationality())
					|| !members.getIxsafen().getNationality().equalsIgnoreCase("SGP")) :
				!(TextUtils.isEmpty(members.getBusiness_user_country())
					|| !members.getBusiness_user_country().equalsIgnoreCase("SG"));
			if (allowAccess) {
				submitResiAddrBtn.setVisibility(View.VISIBLE);
				authStatusInfoTv.setText(R.string.verify_your_residential_address_now_to_access_staking_and_deposit_of_sgd);
				// When an address is already on file, the button and info text switch to the
				// change-address wording, replacing the text just set above.
				if (members.isHas_valid_geographic_address()) {
					submitResiAddrBtn.setText(R.string.change_address);
					authStatusInfoTv.setText(R.string.having_verified_your_residential_address_you_can_now_access_staking_and_deposit_of_sgd);
				}
			} else {
				submitResiAddrBtn.setVisibility(View.GONE);
			}
			break;
		case 3:
			nextBtn.setVisibility(View.VISIBLE);
			navBtnsLl.setVisibility(View.GONE);
			authStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_auth_success, 0, 0);
			authStatusTv.setTextColor(ContextCompat.getColor(this, R.color.greenA30));
			authStatusTv.setText(R.string.submission_success);

			Members m = MemberSession.getInstance().getMember();
			// The member is null-checked here but not in state 2 or initData. If it is null, the
			// info text keeps the layout default.
			if (m != null) {
				String email = m.getEmail();
				String text = String.format(getString(R.string.we_received_your_application_and_an_email_was_sent_to_x_for_verification), email);
				authStatusInfoTv.setText(text);
			}

			break;
		case 4:
			nextBtn.setVisibility(View.GONE);
			navBtnsLl.setVisibility(View.GONE);
			authStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_auth_success, 0, 0);
			authStatusTv.setTextColor(ContextCompat.getColor(this, R.color.greenA30));
			authStatusTv.setText(R.string.submission_success);
			// A fixed support address fills the string's placeholder instead of the member's
			// email. The SuppressLint on this method covers these format calls.
			String text = String.format(getString(R.string.please_email_x_for_details_on_your_rejected_application), "support@helpdesk.example");
			authStatusInfoTv.setText(text);
			break;
		case 5:
			nextBtn.setVisibility(View.GONE);
			navBtnsLl.setVisibility(View.GONE);
			authStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_auth_success, 0, 0);
			authStatusTv.setTextColor(ContextCompat.getColor(this, R.color.greenA30));
			authStatusTv.setText(R.string.submission_success);
			authStatusInfoTv.setText(R.string.we_will_inform_you_whether_you_have_been_successfully_authenticated_after_your_identity_has_been_verified);
			break;
		}
	}

}
