// Stand-in for the ad SDK (not served): an express ad made up locally; its ✕ opens the dislike dialog or callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;

public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final float width;
    private final float height;
    private final DislikeInfo dislikeInfo = new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣", null),
            new FilterWord("不喜欢该内容", Arrays.asList(new FilterWord("内容重复", null), new FilterWord("内容质量差", null)))),
            new PersonalizationPrompt("个性化推荐设置"));
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAppDownloadListener downloadListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        width = widthDp;
        // A height of 0 asks the ad to choose one: a quarter of the width here.
        height = heightDp > 0 ? heightDp : widthDp / 4;
        view = AdPlaceholder.create(context, "✕", v -> dislike());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (height * context.getResources().getDisplayMetrics().density)));
        view.setOnClickListener(v -> click());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(view, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void click() {
        if (listener != null) {
            listener.onAdClicked(view, getInteractionType());
        }
        if (downloadListener != null && getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            downloadListener.onDownloadActive(100, 0, "ad.apk", "广告");
            downloadListener.onDownloadFinished(100, "ad.apk", "广告");
        }
    }

    private void dislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, dislikeInfo.getFilterWords().get(0).getName(), false);
        }
    }

    /**
     * Always succeeds on a later main-looper turn and never calls onRenderFail, unlike the SDK,
     * whose rendering can fail.
     */
    public void render() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    /**
     * Ignored here; the SDK uses it to set how often a carousel ad changes.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no dialog appears: tapping ✕ calls onShow, then onSelected with
     * the first reason at once, while the SDK shows its own dialog and waits for a pick.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public int getInteractionType() {
        return TTAdSdk.interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** Lets go of the ad: its view leaves its parent and no listener is called again. */
    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener = null;
        dislikeCallback = null;
        dislikeDialog = null;
        downloadListener = null;
    }
}
