package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellavio.yjyyb.view.CupProgress;
import com.pellavio.yjyyb.view.MyTextView;

/**
 * Holds only the views read after binding.
 */
public final class CupViewHolder {

	public final RelativeLayout root;
	public final MyTextView drinkButton;
	public final MyTextView percentText;
	public final ImageView statsButton;
	public final FrameLayout adContainer;
	public final MyTextView targetButton;
	public final MyTextView intakeText;
	public final MyTextView nextRemindText;
	public final MyTextView targetText;
	public final CupProgress cupProgress;

	/**
	 * The close icon, header row and title block passed in here are not kept; only the views
	 * assigned below are reachable.
	 */
	public CupViewHolder(RelativeLayout rootLayout, MyTextView titleText,
						  ImageView closeIcon, MyTextView subtitleText,
						  RelativeLayout headerRow, LinearLayout titleBlock,
						  ImageView iconView, FrameLayout container,
						  MyTextView valueText, MyTextView unitText,
						  MyTextView labelText, MyTextView noteText,
						  CupProgress progressCup) {
		this.root = rootLayout;
		this.drinkButton = titleText;
		this.percentText = subtitleText;
		this.statsButton = iconView;
		this.adContainer = container;
		this.targetButton = valueText;
		this.intakeText = unitText;
		this.nextRemindText = labelText;
		this.targetText = noteText;
		this.cupProgress = progressCup;
	}

}
