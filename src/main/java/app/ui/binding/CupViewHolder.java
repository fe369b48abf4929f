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

	public final RelativeLayout rootLayout;
	public final MyTextView titleText;
	public final MyTextView subtitleText;
	public final ImageView iconView;
	public final FrameLayout container;
	public final MyTextView valueText;
	public final MyTextView unitText;
	public final MyTextView labelText;
	public final MyTextView noteText;
	public final CupProgress progressCup;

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
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.iconView = iconView;
		this.container = container;
		this.valueText = valueText;
		this.unitText = unitText;
		this.labelText = labelText;
		this.noteText = noteText;
		this.progressCup = progressCup;
	}

}
