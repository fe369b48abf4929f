/*
 * Dislike callback for the express ad in DrinkFragment: picking any dislike option empties the
 * fragment's adContainer, while showing or cancelling the dialog does nothing.
 */
package app.drink.ad;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final DrinkFragment fragment;

    public DislikeListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        fragment.adContainer.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}
