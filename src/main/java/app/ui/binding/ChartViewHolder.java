/*
 * Holds final references to views of the chart screen so code can reach them without repeated
 * lookups. The constructor receives 17 views but keeps only 9: the chart, the back button, the ad
 * container, the root layout and five text views. The centre layouts, the left, right and footer
 * rows and the centre body are dropped.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellavio.yjyyb.view.AAChartCoreLib.AAChartCreator.AAChartView;
import com.pellavio.yjyyb.view.MyTextView;

public final class ChartViewHolder {

	public final RelativeLayout rootLayout;
	public final AAChartView chartView;
	public final ImageButton backButton;
	public final FrameLayout adContainer;
	public final MyTextView titleText;
	public final MyTextView streakText;
	public final MyTextView intakeText;
	public final MyTextView targetText;
	public final MyTextView stateText;

	/**
	 * Arguments bind by position, and many of them share the types MyTextView or RelativeLayout,
	 * so two swapped arguments still compile and only show up as the wrong view being updated. The
	 * caller's order must match this list exactly.
	 */
	public ChartViewHolder(RelativeLayout rootLayout, AAChartView chartView,
							ImageButton backButton, LinearLayout centerLayout,
							LinearLayout centerTextLayout, FrameLayout adContainer,
							MyTextView centerBody, RelativeLayout leftTitleRow,
							RelativeLayout leftValueRow, RelativeLayout rightTitleRow,
							RelativeLayout rightValueRow, RelativeLayout footerRow,
							MyTextView titleText, MyTextView streakText,
							MyTextView intakeText, MyTextView targetText,
							MyTextView stateText) {
		this.rootLayout = rootLayout;
		this.chartView = chartView;
		this.backButton = backButton;
		this.adContainer = adContainer;
		this.titleText = titleText;
		this.streakText = streakText;
		this.intakeText = intakeText;
		this.targetText = targetText;
		this.stateText = stateText;
	}

}
