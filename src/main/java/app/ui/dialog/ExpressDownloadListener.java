package app.ui.dialog;

import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download callbacks of the exit dialog's ad; each state shows a toast.
 */
public class ExpressDownloadListener implements TTAppDownloadListener {

	public final ExitDialog dialog;

	// hasShow limits the "downloading" toast to the first progress callback.
	public boolean hasShow = false;

	public ExpressDownloadListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onIdle() {}

	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		if (!hasShow) {
			Toast.makeText(dialog.getActivity(), "下载中...", Toast.LENGTH_SHORT).show();
			hasShow = true;
		}
	}

	@Override
	public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
		Toast.makeText(dialog.getActivity(), "下载暂停...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
		Toast.makeText(dialog.getActivity(), "下载失败...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDownloadFinished(long totalBytes, String fileName, String appName) {
		Toast.makeText(dialog.getActivity(), "下载成功...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onInstalled(String fileName, String appName) {
		Toast.makeText(dialog.getActivity(), "安装完成...", Toast.LENGTH_SHORT).show();
	}
}
