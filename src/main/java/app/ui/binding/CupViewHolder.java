/*
 * Holds final references to the cup screen's views: the drink, stats and target buttons, the
 * percent, intake, next-remind and target texts, the ad container and the CupProgress widget. Each
 * field is assigned once in the constructor and never changes afterward.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellavio.yjyyb.view.CupProgress;
import com.pellavio.yjyyb.view.MyTextView;

public final class CupViewHolder {

	/**
	 * Exposed as root, while the constructor parameter is named rootLayout.
	 */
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
	 * The drink icon, cup layout and stats layout passed in here are not kept; only the views
	 * assigned below are reachable.
	 */
	public CupViewHolder(RelativeLayout rootLayout, MyTextView drinkButton,
						  ImageView drinkIcon, MyTextView percentText,
						  RelativeLayout cupLayout, LinearLayout statsLayout,
						  ImageView statsButton, FrameLayout adContainer,
						  MyTextView targetButton, MyTextView intakeText,
						  MyTextView nextRemindText, MyTextView targetText,
						  CupProgress cupProgress) {
		this.root = rootLayout;
		this.drinkButton = drinkButton;
		this.percentText = percentText;
		this.statsButton = statsButton;
		this.adContainer = adContainer;
		this.targetButton = targetButton;
		this.intakeText = intakeText;
		this.nextRemindText = nextRemindText;
		this.targetText = targetText;
		this.cupProgress = cupProgress;
	}

}
