/*
 * Shows the privacy-policy consent dialog, with two highlighted, span-marked titles inside the
 * policy text and disagree and agree buttons. The listener, when set, must be a
 * SplashActivity.SplashPolicyCallback, whose activity and dialog fields both buttons use. Disagree
 * reports refusal to UMConfigure, dismisses and finishes the activity. Agree reports consent,
 * dismisses, stores "agree" as true in PrefsStore and then starts SDK initialisation. With no
 * listener, both buttons only dismiss this dialog. The dialog cannot be cancelled, so only the
 * buttons close it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import c.e.a.ui.AgreementSpan;

import app.data.local.prefs.PrefsStore;

import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.activity.SplashActivity;
import com.pellavio.yjyyb.activity.SplashActivity.SplashPolicyCallback;
import com.umeng.commonsdk.UMConfigure;

public class PrivacyDialog extends DialogFragment {

	public interface PrivacyDialogListener{
	}

	/**
	 * Declared as an empty interface, but both click handlers cast it to SplashPolicyCallback.
	 */
	public PrivacyDialogListener listener;


	public View rootView;

	public TextView contentText;
	public TextView disagreeButton;
	public TextView agreeButton;
	
	 @Override
	 public Dialog onCreateDialog(Bundle savedInstanceState) {
		 return super.onCreateDialog(savedInstanceState);
	 }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.dialog_privacy_policy, container, false);

		contentText = rootView.findViewById(R.id.contentText);
		disagreeButton = rootView.findViewById(R.id.disagreeButton);
		agreeButton = rootView.findViewById(R.id.agreeButton);

		String privacyPolicy = getString(R.string.privacy_policy);
		// lastIndexOf picks the last occurrence of each bracketed title. The string resource must
		// contain both titles, because a -1 here makes setSpan reject the range.
		int privacyStart = privacyPolicy.lastIndexOf("《隐私政策》");
		int agreementStart = privacyPolicy.lastIndexOf("《用户协议》");

		SpannableString spannableString = new SpannableString(privacyPolicy);
		AgreementSpan privacyAgreementSpan = new AgreementSpan(getContext(), "隐私政策");
		// The length of 6 covers the opening bracket, the four title characters and the closing
		// bracket. For example, a title at offset 10 is spanned from 10 to 16, exclusive.
		spannableString.setSpan(privacyAgreementSpan, privacyStart, privacyStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f87e62"));
		spannableString.setSpan(foregroundColorSpan, privacyStart, privacyStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		AgreementSpan userAgreementSpan = new AgreementSpan(getContext(), "用户协议");
		spannableString.setSpan(userAgreementSpan, agreementStart, agreementStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#f87e62"));
		spannableString.setSpan(agreementColorSpan, agreementStart, agreementStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Without a link movement method, clickable spans in the text do not react to taps.
		contentText.setMovementMethod(LinkMovementMethod.getInstance());
		contentText.setText(spannableString);

		disagreeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On refusal, consent is reported as false before the activity is finished.
				if(listener != null){
					//不同意隐私协议
					UMConfigure.submitPolicyGrantResult(((SplashPolicyCallback)listener).activity.getApplicationContext(),false);
					((SplashPolicyCallback)listener).dialog.dismiss();
					((SplashPolicyCallback)listener).activity.finish();
				}else
					dismiss();
			}
		});

		agreeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener != null){
					//同意隐私协议
					UMConfigure.submitPolicyGrantResult(((SplashPolicyCallback)listener).activity.getApplicationContext(),true);

					((SplashPolicyCallback)listener).dialog.dismiss();
					// The flag is saved before SDK initialisation starts.
					PrefsStore.putBoolean(((SplashPolicyCallback) listener).activity, "agree", true);
					SplashActivity.startSdkInit(((SplashPolicyCallback) listener).activity);
				}else
					dismiss();
			}
		});

		// Blocks dismissal by back press or by tapping outside.
		setCancelable(false);

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		Window window = getDialog().getWindow();

		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		WindowManager.LayoutParams params = window.getAttributes();
		// The attributes are written back without any change.
		window.setAttributes(params);

		Dialog dialog = getDialog();
		if (dialog != null) {
			// 获取窗口尺寸（自动适配不同分辨率）
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);


		}
	}



}
