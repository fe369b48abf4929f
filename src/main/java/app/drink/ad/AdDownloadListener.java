/*
 * Turns the ad SDK's download callbacks for an advertised app into short toasts on the activity
 * that hosts the given fragment. Progress callbacks arrive again and again, so hasShow limits the
 * downloading toast to one per listener. Pause, failure, finish and install toast every time they
 * are reported, and idle does nothing.
 */
package app.drink.ad;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download progress of a banner's app, shown as toasts over the fragment that holds the ad;
 * "downloading" only once.
 */
public class AdDownloadListener implements TTAppDownloadListener {
    public final Fragment fragment;
    /**
     * Set after the first progress toast and never cleared in this class, so a download resumed
     * after a pause shows no second downloading toast.
     */
    public boolean hasShow = false;

    public AdDownloadListener(Fragment fragment) {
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
