package app.drink.ad;

import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download progress of the water tab's banner, shown as toasts; "downloading" only once.
 */
public class AdDownloadListener implements TTAppDownloadListener {
    public final DrinkFragment fragment;
    public boolean hasShow = false;

    public AdDownloadListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdle() {}

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!hasShow) {
            Toast.makeText(fragment.getActivity(), "下载中...", Toast.LENGTH_SHORT).show();
            hasShow = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Toast.makeText(fragment.getActivity(), "下载暂停...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Toast.makeText(fragment.getActivity(), "下载失败...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Toast.makeText(fragment.getActivity(), "下载成功...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Toast.makeText(fragment.getActivity(), "安装完成...", Toast.LENGTH_SHORT).show();
    }
}
