/*
 * Shows an exit-confirmation dialog that can carry an express ad. When MyApplication.adSwitchOn is
 * true, onCreateView starts an asynchronous request. AdLoadListener then stores the ad in
 * expressAd and wires ExpressAdListener, which places the rendered view into adContainer. The
 * close button only dismisses. The confirm button dismisses and then calls the optional listener.
 * onStart styles and sizes the window, and onDestroyView destroys any stored ad.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;

public class ExitDialog extends DialogFragment {

	public FrameLayout adContainer;
	public View closeButton;
	public View confirmButton;

	/**
	 * Set by the caller before showing; when it is null, confirm behaves exactly like close.
	 */
	public ExitDialogListener listener;

	public TTAdNative adNative;

	/**
	 * Written asynchronously by AdLoadListener, so it stays null if the ad is off, still loading
	 * or failed.
	 */
	public TTNativeExpressAd expressAd;

	// 接口：确认退出回调
	public interface ExitDialogListener {
		void onConfirm();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_exit, container, false);

		adContainer = view.findViewById(R.id.adContainer);
		closeButton = view.findViewById(R.id.btn_close);
		confirmButton = view.findViewById(R.id.btn_confirm);


		// Read on each view creation, so changing the flag affects the next time the dialog is
		// shown.
		if(MyApplication.adSwitchOn) {
			adNative = TTAdSdk.getAdManager().createAdNative(getContext());
			// 1. 创建 AdSlot
			float expressWidth = 300.0f; // 广告期望宽度（单位：dp）
			float expressHeight = 0.0f; // 广告期望高度（单位：dp）
			AdSlot adSlot = new AdSlot.Builder()
					.setCodeId("YOUR_AD_CODE_ID") // 替换为你申请的广告位ID
					.setSupportDeepLink(true)
					.setAdCount(1) // 请求广告数量为1条
					.setExpressViewAcceptedSize(expressWidth, expressHeight)
					.build();

			// Returns immediately; the ad arrives later through AdLoadListener, possibly after the
			// dialog is gone.
			adNative.loadNativeExpressAd(adSlot, new AdLoadListener(this,adContainer));

		}

		// 取消按钮点击
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 确认按钮点击
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so the listener sees it
				// already closing.
				dismiss();
				if (null!=listener) {
					listener.onConfirm();
				}
			}
		});



		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		Window window = getDialog().getWindow();
		// 背景透明
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// 设置遮罩层透明度
		WindowManager.LayoutParams params = window.getAttributes();
		// A dim of 0.5 darkens the content behind the dialog by half.
		params.dimAmount = 0.5f;
		// 偏移配置
		params.y = 100; // 向下移动100像素
		// Window attributes take effect only once they are written back with setAttributes.
		window.setAttributes(params);

		Dialog dialog = getDialog();
		if (dialog != null) {
			// 获取窗口尺寸（自动适配不同分辨率）
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// 设置为屏幕宽度75%，高度30%
			int width = (int) (metrics.widthPixels * 0.75);
			int height = (int) (metrics.heightPixels * 0.3);
			dialog.getWindow().setLayout(width, height);


		}


	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The loaded ad holds this dialog through its listeners.
		if (expressAd != null) {
			// Runs on every view teardown, so an ad loaded for this view is released along with
			// it.
			expressAd.destroy();
		}
	}

}
