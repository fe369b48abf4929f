package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellavio.yjyyb.view.AAChartCoreLib.AAChartCreator.AAChartView;
import com.pellavio.yjyyb.view.MyTextView;

/**
 * Holds only the views read after binding.
 */
public final class ChartViewHolder {

	public final RelativeLayout rootLayout;
	public final AAChartView chartView;
	public final ImageButton backButton;
	public final FrameLayout chartContainer;
	public final MyTextView titleText;
	public final MyTextView valueText;
	public final MyTextView unitText;
	public final MyTextView labelText;
	public final MyTextView noteText;

	/**
	 * The layout and row views passed in here are not kept, so reaching them later needs a new
	 * field and assignment.
	 */
	public ChartViewHolder(RelativeLayout rootLayout, AAChartView chartView,
							ImageButton backButton, LinearLayout centerLayout,
							LinearLayout centerTextLayout, FrameLayout chartContainer,
							MyTextView centerBody, RelativeLayout leftTitleRow,
							RelativeLayout leftValueRow, RelativeLayout rightTitleRow,
							RelativeLayout rightValueRow, RelativeLayout footerRow,
							MyTextView titleText, MyTextView valueText,
							MyTextView unitText, MyTextView labelText,
							MyTextView noteText) {
		this.rootLayout = rootLayout;
		this.chartView = chartView;
		this.backButton = backButton;
		this.chartContainer = chartContainer;
		this.titleText = titleText;
		this.valueText = valueText;
		this.unitText = unitText;
		this.labelText = labelText;
		this.noteText = noteText;
	}

}
