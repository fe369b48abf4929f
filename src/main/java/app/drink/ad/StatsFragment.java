/*
 * Builds a statistics screen with two charts switched by tabs. The bar chart shows up to seven
 * stored day counts plus the current one. The line chart shows a per-day rate for the seven days
 * centred on today. onCreateView fills the countdown and predicted-start texts from
 * MyApplication.periodBean, creates the entry lists, calls loadBarData and loadLineData, and then
 * styles both MPAndroidChart charts. Bar data comes from the "bardata" JSON in PrefsStore. Line
 * rates come from PeriodOptions tables chosen by age bracket. onClick shows one chart and hides
 * the other.
 */
package app.drink.ad;

import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.local.prefs.PrefsStore;
import app.data.table.PeriodOptions;
import c.e.a.ui.DateAxisFormatter;
import c.e.a.ui.LabelFormatter;
import c.e.a.ui.PercentFormatter;
import c.e.a.ui.ZeroDayFormatter;
import c.e.a.util.CycleCalendar;
import c.e.a.util.DateUtils;

import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.model.DataModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 统计
 */

public class StatsFragment extends Fragment implements View.OnClickListener{

    public TextView rateText, startDateText, rateLabelText;
    public TextView barTabButton, lineTabButton;
    public BarChart barChart;
    public LineChart lineChart;

    /**
     * After loadBarData runs, barEntries holds every record except the last, one bar per index.
     * highlightBarEntries holds one bar at the last index with height periodBean.period.
     * latestBarEntries holds one bar at that same index with the current day count.
     */
    public ArrayList<BarEntry> barEntries;
    public ArrayList<BarEntry> highlightBarEntries;
    public ArrayList<BarEntry> latestBarEntries;

    /**
     * For x indexes 0 to 6, lineEntries holds 0 to 3 (the solid past part), highlightLineEntries
     * only 3, and dashedLineEntries 3 to 6. Because index 3 sits in all three lists, the solid and
     * dashed lines meet at today.
     */
    public ArrayList<Entry> lineEntries;
    public ArrayList<Entry> highlightLineEntries;
    public ArrayList<Entry> dashedLineEntries;
    /**
     * Rebuilt on each loadLineData call: seven labels, with index 3 replaced by "今天" (today).
     */
    public ArrayList<String> dateLabels;

    public String dataJson;
    /**
     * Records are reassigned by loadBarData and hold at most seven entries, the last being the one
     * appended for periodBean.last; DateAxisFormatter reads this list.
     */
    public List<DataModel> records;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View statsView = inflater.inflate(R.layout.fragment_stats, container, false);

        rateText = statsView.findViewById(R.id.text_rate);
        startDateText = statsView.findViewById(R.id.text_startdate);
        TextView rateTitleText = statsView.findViewById(R.id.text_rate_title);
        rateLabelText = statsView.findViewById(R.id.text_rate_label);
        barTabButton = statsView.findViewById(R.id.button_bar);
        lineTabButton = statsView.findViewById(R.id.button_line);
        barChart = statsView.findViewById(R.id.chart_bar);
        lineChart = statsView.findViewById(R.id.chart_line);

        // 显示下次来潮天数
        long daysFromLast = DateUtils.daysSince(MyApplication.periodBean.last);
        rateText.setText(new StringBuilder("距大姨妈还有")
                .append(MyApplication.periodBean.period - daysFromLast).append("天")
                .toString());
        // 计算下次来潮日期
        Calendar startDate = Calendar.getInstance();
        // The predicted start is today plus the remaining days, for example period 28 with 10 days
        // elapsed moves the date 18 days ahead. A negative remainder moves the date into the past.
        startDate.add(Calendar.DATE, (int)(MyApplication.periodBean.period - daysFromLast));
        // The pattern renders as month and day, such as "03月07日", in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String startDateString = simpleDateFormat.format(startDate.getTime());
        startDateText.setText("预计经期开始日" + startDateString);

        barTabButton.setOnClickListener(this);
        lineTabButton.setOnClickListener(this);

        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setPinchZoom(false);
        barChart.getLegend().setEnabled(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setExtraBottomOffset(20);
        barChart.setExtraLeftOffset(20);
        barChart.setExtraRightOffset(20);
        barChart.setNoDataTextTypeface(MyApplication.typeface);

        barEntries = new ArrayList<>();
        highlightBarEntries = new ArrayList<>();
        latestBarEntries = new ArrayList<>();
        // Must run after the three lists above are created, since it clears them. It must also run
        // before DateAxisFormatter is built below, because records is assigned inside loadBarData.
        loadBarData();

        XAxis barXAxis = barChart.getXAxis();
        barXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barXAxis.setLabelCount(7);
        barXAxis.setGranularityEnabled(true);
        barXAxis.setTextSize(14f);
        // An x range of -0.5 to 6 fits indexes 0 to 6, the most that the seven-record cap allows,
        // with margin left of the first bar.
        barXAxis.setAxisMaximum(6f);
        barXAxis.setTypeface(MyApplication.typeface);
        barXAxis.setAxisMinimum(-0.5f);
        barXAxis.setYOffset(10f);
        barXAxis.setTextColor(R.color.black);
        barXAxis.setDrawAxisLine(false);
        barXAxis.setDrawGridLines(false);
        barXAxis.setAvoidFirstLastClipping(true);
        barXAxis.setValueFormatter(new DateAxisFormatter(records));

        barChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        // The y range is fixed at 0 to 60, so day counts above 60 fall outside the axis.
        leftAxis.setAxisMaximum(60f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0));
        leftAxis.setLabelCount(5);

        BarDataSet set1 = new BarDataSet(barEntries, "");
        BarDataSet set2 = new BarDataSet(highlightBarEntries, "");
        BarDataSet set3 = new BarDataSet(latestBarEntries, "");

        set1.setValueTextColor(getResources().getColor(R.color.gray_76));
        set1.setValueTextSize(18f);
        set1.setColor(getResources().getColor(R.color.brown_D8));
        set1.setValueTypeface(MyApplication.typeface);

        set2.setValueTextColor(getResources().getColor(R.color.red_EA));
        set2.setValueTextSize(20f);
        set2.setColor(getResources().getColor(R.color.red_EA_46));
        set2.setDrawValues(true);
        set2.setValueTypeface(MyApplication.typeface);
        // Only the highlight set uses ZeroDayFormatter for its value labels; the other sets keep
        // the default formatter.
        set2.setValueFormatter(new ZeroDayFormatter());

        // Size 0 hides the latest bar's value label, so at the shared last index only the
        // highlight set's label shows.
        set3.setValueTextSize(0f);
        set3.addColor(getResources().getColor(R.color.red_EA));

        // The three sets are not grouped, so the latest bar overlaps the highlight bar at the same
        // x and is drawn after it.
        BarData barData = new BarData(set1, set2, set3);
        barData.setBarWidth(0.5f);
        barChart.setData(barData);

        lineEntries = new ArrayList<>();
        highlightLineEntries = new ArrayList<>();
        dashedLineEntries = new ArrayList<>();
        // Must run before LabelFormatter is built below, because dateLabels is created inside
        // loadLineData.
        loadLineData();

        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setExtraBottomOffset(20);
        lineChart.setExtraLeftOffset(20);
        lineChart.setExtraRightOffset(20);

        XAxis lineXAxis = lineChart.getXAxis();
        lineXAxis.setValueFormatter(new LabelFormatter(dateLabels));
        lineXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        lineXAxis.setLabelCount(7);
        lineXAxis.setGranularityEnabled(true);
        lineXAxis.setTextSize(12f);
        lineXAxis.setTextColor(R.color.black);
        lineXAxis.setDrawAxisLine(false);
        lineXAxis.setDrawLabels(true);
        lineXAxis.setDrawGridLines(false);

        lineChart.getAxisRight().setEnabled(false);

        YAxis lineLeftAxis = lineChart.getAxisLeft();
        lineLeftAxis.setAxisMaximum(80f);
        lineLeftAxis.setAxisMinimum(0f);
        lineLeftAxis.setDrawZeroLine(false);
        lineLeftAxis.setDrawAxisLine(false);
        lineLeftAxis.setDrawLabels(false);
        lineLeftAxis.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0));
        lineLeftAxis.setLabelCount(5);

        return statsView;
    }

    // 还原柱状图数据
    public void loadBarData() {
        // The lists are cleared first, so repeated calls replace the bars rather than append to
        // them.
        barEntries.clear();
        highlightBarEntries.clear();
        latestBarEntries.clear();

        dataJson = PrefsStore.getString(getContext(), "bardata", "");
        // A missing or empty "bardata" value leaves records empty, so only the appended current
        // entry is shown.
        if (TextUtils.isEmpty(dataJson)) {
            records = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            DataModel[] recordArray = gson.fromJson(dataJson, DataModel[].class);
            List<DataModel> recordList = Arrays.asList(recordArray);

            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList; the add
            // and remove calls below would fail on the fixed-size list.
            records = new ArrayList<>();
            records.addAll(recordList);
        }

        // 当前数值
        String today = MyApplication.periodBean.last;
        long daysFromLast = DateUtils.daysSince(today);
        // The appended entry is keyed by periodBean.last and holds the day count since then. It is
        // added in memory on each call and is not written back to PrefsStore here.
        DataModel todayData = new DataModel(today, (int)daysFromLast);
        records.add(todayData);

        // 最多7条
        while (records.size() > 7) {
            records.remove(0);
        }

        for (int i=0; i<records.size(); i++) {
            DataModel data = records.get(i);
            // The last index gets two bars, the full cycle length and the elapsed days, while
            // earlier indexes get a single plain bar.
            if (i == records.size() - 1) {
                highlightBarEntries.add(new BarEntry(i, MyApplication.periodBean.period));
                latestBarEntries.add(new BarEntry(i, data.getDays()));
            } else {
                barEntries.add(new BarEntry(i, data.getDays()));
            }
        }

        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    public void loadLineData() {
        lineEntries.clear();
        highlightLineEntries.clear();
        dashedLineEntries.clear();

        // A new list is created on each call, so a LabelFormatter built earlier keeps the old
        // list.
        dateLabels = new ArrayList<>();

        Calendar baseCalendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");

        // Starting three days back, the loop labels days -3 to +3 in "MM/dd" form; the calendar is
        // still advanced at index 3 even though that label is fixed text.
        baseCalendar.add(Calendar.DATE, -3);
        for (int i = 0; i < 7; i++) {
            if (i == 3) {
                dateLabels.add("今天");
            } else {
                dateLabels.add(simpleDateFormat.format(baseCalendar.getTime()));
            }
            baseCalendar.add(Calendar.DATE, 1);
        }

        // calendar的当前date已经变成了dateLabels的7天后
        // 将其减7天开始查找怀孕率
        baseCalendar.add(Calendar.DATE, -7);

        int year = baseCalendar.get(Calendar.YEAR);
        int month = baseCalendar.get(Calendar.MONTH) + 1;
        // Only the month of the first shown day is loaded; Calendar.MONTH is zero-based, hence the
        // +1.
        CycleCalendar.loadMonth(year, month);

        for (int i = 0; i < dateLabels.size(); i++) {
            long age = DateUtils.yearsSince(MyApplication.periodBean.birth);

            float[] rateKeep,
                    rateUp,
                    rateDown;
            // The age brackets are under 25, 25–29, 30–34, 35–39, 40–44 and 45 or over; each
            // bracket supplies its own three rate tables.
            if (age < 25) {
                rateKeep = PeriodOptions.rateKeepUnder25;
                rateUp = PeriodOptions.rateUpUnder25;
                rateDown = PeriodOptions.rateDownUnder25;
            } else if (age < 30) {
                rateKeep = PeriodOptions.rateKeepUnder30;
                rateUp = PeriodOptions.rateUpUnder30;
                rateDown = PeriodOptions.rateDownUnder30;
            } else if (age < 35) {
                rateKeep = PeriodOptions.rateKeepUnder35;
                rateUp = PeriodOptions.rateUpUnder35;
                rateDown = PeriodOptions.rateDownUnder35;
            } else if (age < 40) {
                rateKeep = PeriodOptions.rateKeepUnder40;
                rateUp = PeriodOptions.rateUpUnder40;
                rateDown = PeriodOptions.rateDownUnder40;
            } else if (age < 45) {
                rateKeep = PeriodOptions.rateKeepUnder45;
                rateUp = PeriodOptions.rateUpUnder45;
                rateDown = PeriodOptions.rateDownUnder45;
            } else {
                rateKeep = PeriodOptions.rateKeepFrom45;
                rateUp = PeriodOptions.rateUpFrom45;
                rateDown = PeriodOptions.rateDownFrom45;
            }

            // 按距上次经期的天数取怀孕几率
            String dateString = DateUtils.formatDate(baseCalendar.getTime());
            float rate = 0;
            long daysBetween = DateUtils.daysBetween(dateString, MyApplication.periodBean.last);
            // Java's % keeps the sign of the dividend, so the value lies strictly between -period
            // and period.
            daysBetween = daysBetween % MyApplication.periodBean.period;
            if (daysBetween - MyApplication.periodBean.period >= 0) {
                daysBetween = daysBetween - MyApplication.periodBean.period;
            }
            // Negative offsets index from the end of a table: with period 28 and duration 5 the
            // gap is 23, over 15, so -3 reads rateDown[11].
            if (daysBetween < 0) {
                if (MyApplication.periodBean.period - MyApplication.periodBean.duration <= 15) {
                    rate = rateUp[(int) daysBetween + 15];
                } else {
                    rate = rateDown[(int) (daysBetween + 14)];
                }
            } else if (daysBetween == 0) {
                rate = rateKeep[0];
            } else if (daysBetween < MyApplication.periodBean.duration) {
                rate = rateKeep[0];
            } else {
                if (MyApplication.periodBean.period - MyApplication.periodBean.duration <= 15) {
                    // When the gap after the period is 15 days or fewer, the index shifts by the
                    // shortfall: period 25, duration 12 and daysBetween 14 give 14 + 2 - 12 = 4,
                    // so rateUp[4] is used.
                    rate = rateUp[(int) (daysBetween % MyApplication.periodBean.period + (15 - (MyApplication.periodBean.period - MyApplication.periodBean.duration)) - MyApplication.periodBean.duration)];
                } else {
                    // The offset counts days past the period, and halfRest splits the rest of the
                    // gap around a 15-day rateUp window. For period 28 and duration 5, halfRest is
                    // (23 - 15) / 2 = 4, so daysBetween 7 gives offset 2 and reads rateDown[16],
                    // while daysBetween 12 gives offset 7 and reads rateUp[3].
                    int offset = (int) (daysBetween - MyApplication.periodBean.duration);
                    int halfRest = (MyApplication.periodBean.period - MyApplication.periodBean.duration - 15) / 2;
                    if (offset < halfRest) {
                        rate = rateDown[offset + 14];
                    } else if (offset >= halfRest && offset < halfRest + 15) {
                        rate = rateUp[offset - halfRest];
                    } else {
                        // After the rateUp window, the index counts down through rateDown. For
                        // period 28 and duration 5, daysBetween 26 gives 14 - (26 - 19) = 7.
                        // Indexes below 0 fall back to rateKeep[0].
                        int downIndex = (int) (14 - (daysBetween - (halfRest + 15)));
                        if (downIndex < 0) {
                            rate = rateKeep[0];
                        } else {
                            rate = rateDown[downIndex];
                        }
                    }
                }
            }

            // Logs the day of month and the rate under the tag "test".
            Log.i("test", baseCalendar.get(Calendar.DATE) + ".." + rate + "%");
            // The calendar advances only after the rate is computed, so iteration i uses the day i
            // - 3 relative to today.
            baseCalendar.add(Calendar.DATE, 1);

            if (i < 3) {
                lineEntries.add(new Entry(i, rate));
            } else if (i == 3) {
                // The label shows today's rate, the value at index 3.
                rateLabelText.setText("怀孕几率是" + rate + "%");
                lineEntries.add(new Entry(i, rate));
                highlightLineEntries.add(new Entry(i, rate));
                dashedLineEntries.add(new Entry(i, rate));
            } else {
                dashedLineEntries.add(new Entry(i, rate));
            }
        }

        LineDataSet set1 = new LineDataSet(lineEntries, "");
        set1.setCircleColor(getResources().getColor(R.color.red_EA));
        set1.setColor(getResources().getColor(R.color.red_EA_33));
        set1.setValueTextColor(getResources().getColor(R.color.red_EA));
        set1.setDrawCircles(false);
        set1.setLineWidth(3f);
        set1.setValueTextSize(12f);

        LineDataSet set2 = new LineDataSet(highlightLineEntries, "");
        set2.setCircleColor(getResources().getColor(R.color.red_EA));
        set2.setColor(getResources().getColor(R.color.red_EA));
        set2.setValueTextColor(getResources().getColor(R.color.red_EA));
        set2.setDrawCircles(true);
        set2.setLineWidth(3f);
        set2.setValueTextSize(12f);

        LineDataSet set3 = new LineDataSet(dashedLineEntries, "");
        set3.setCircleColor(getResources().getColor(R.color.red_EA));
        set3.setValueTextColor(getResources().getColor(R.color.red_EA));
        set3.setColor(getResources().getColor(R.color.red_EA_33));
        set3.enableDashedLine(5, 5, 0);
        set3.setDrawCircles(true);
        set3.setLineWidth(3f);
        set3.setValueTextSize(12f);

        // The highlight set is listed last, so it is drawn over the solid and dashed lines.
        LineData lineData = new LineData(set1, set3, set2);
        PercentFormatter percentFormatter = new PercentFormatter();
        // A single PercentFormatter instance is shared by all three sets.
        for (Iterator iterator = lineData.getDataSets().iterator(); iterator.hasNext();) {
            IDataSet dataSet = (IDataSet) iterator.next();
            dataSet.setValueFormatter(percentFormatter);
        }

        lineChart.setData(lineData);
    }

    // 动态修改tab按钮颜色（修改背景图片）
    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the hidden chart's layout space, so switching tabs does not move the
        // surrounding views.
        switch (v.getId()) {
            case R.id.button_line:
                barTabButton.setBackground(null);
                lineTabButton.setBackgroundResource(R.drawable.bg_tabbutton);
                barChart.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.VISIBLE);
                break;
            case R.id.button_bar:
                lineTabButton.setBackground(null);
                barTabButton.setBackgroundResource(R.drawable.bg_tabbutton);
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
