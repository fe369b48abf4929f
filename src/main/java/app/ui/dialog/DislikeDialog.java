/*
 * Builds a dislike dialog for an ad. It flattens the nested filter words from DislikeInfo into one
 * list once, in the constructor, then shows them in the SDK list view through the inner adapter.
 * Tapping any entry dismisses the dialog and, when a callback is set, clears the host's ad
 * container. When DislikeInfo carries a personalization prompt, a privacy link with the prompt's
 * name appears and opens the SDK's personalization screen.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.drink.ad.DislikeDismissListener;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.pellavio.yjyyb.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

	public final List<FilterWord> filterWords;
	public final PersonalizationPrompt personalizationPrompt;
	/**
	 * Assigned from outside after construction. onItemClick casts it to DislikeDismissListener, so
	 * any other implementation fails at that cast.
	 */
	public DislikeCallback callback;
	public PersonalizeCallback personalizeCallback;

	public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
		super(context);
		// The flattened list is final and always non-null, because the method returns an empty
		// list for null input.
		filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
		personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TTDislikeListView listView = findViewById(R.id.tt_filer_lv);
		listView.setAdapter(new FilterWordAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Dismissing comes first, so the dialog closes even when no callback is set.
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (callback != null) {
					// 移除宿主中的广告视图
					((DislikeDismissListener) callback).host.adContainer.removeAllViews();
				}
			}
		});
		// The link view stays in its layout default state unless a prompt exists.
		if (personalizationPrompt != null) {
			TextView privacyLink = findViewById(R.id.tt_privacy_link);
			privacyLink.setVisibility(View.VISIBLE);
			privacyLink.setText(personalizationPrompt.getName());
			privacyLink.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					startPersonalizePromptActivity();
				}
			});
		}
	}

	@Override public int getLayoutId() {
		return R.layout.tt_dislike_dialog_layout;
	}

	@Override public ViewGroup.LayoutParams getLayoutParams() {
		return null;
	}

	/**
	 * Depth-first flattening that keeps only leaf words in their original order. For example, [A,
	 * B with options (C, D), E] becomes [A, C, D, E]. A word that reports second options but whose
	 * options are null adds nothing, because the recursive call returns an empty list. Null input
	 * returns an empty list.
	 */
	public final List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
		List<FilterWord> result = new ArrayList<>();
		if (filterWords != null) {
			for (FilterWord filterWord : filterWords) {
				if (filterWord.hasSecondOptions()) {
					result.addAll(flattenFilterWords(filterWord.getOptions()));
				} else {
					result.add(filterWord);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the same id that onCreate looks up, so the base class and this class refer to one
	 * list view.
	 */
	@Override public int[] getTTDislikeListViewIds() {
		return new int[]{R.id.tt_filer_lv};
	}

	public class FilterWordAdapter extends BaseAdapter {

		@Override public int getCount() {
			return filterWords == null ? 0 : filterWords.size();
		}

		@Override public Object getItem(int position) {
			return filterWords == null ? null : filterWords.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a fresh TextView on every call and ignores convertView, so rows are not recycled.
		 * The padding of 40 is in pixels, so it looks smaller on denser screens.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			FilterWord filterWord = (FilterWord) getItem(position);
			TextView textView = new TextView(getContext());
			textView.setPadding(40, 40, 40, 40);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
			textView.setText(filterWord.getName());
			return textView;
		}
	}

	/**
	 * No methods; it serves only as the declared type of the callback field.
	 */
	public interface DislikeCallback {

	}

	public interface PersonalizeCallback {

	}

}
