/*
 * Shows a month calendar in which the user records, for the selected day, a pain level from 1 to 5
 * and a count picked from a wheel popup, and marks a period start with a switch. Records sit in a
 * map keyed by formatted date. On every change the whole map is written as JSON under "pain".
 * onCreateView loads the records, routes every click to onClick, and loads the current month into
 * CycleCalendar, whose day types drive the switch and the painter. Paging reloads CycleCalendar
 * for the shown month and refreshes the title and the record display. When the app-wide ad switch
 * is on, a banner ad is requested into adContainer.
 */
package app.drink.ad;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.calendar.listener.OnCalendarChangedListener;
import app.data.table.PeriodOptions;
import app.calendar.CalendarDayPainter;
import c.e.a.util.CycleCalendar;
import c.e.a.util.DateUtils;
import app.picker.wheel.adapter.ArrayWheelAdapter;
import app.data.local.prefs.PrefsStore;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.contrarywind.view.WheelView;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.model.DataModel;
import com.pellavio.yjyyb.model.RecordModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.necer.calendar.MonthCalendar;
import com.necer.entity.CalendarDate;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * 日历fragment
 */
public class CalendarFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once in onCreateView. It is also the anchor view for the count popup.
     */
    public View rootView;
    public TextView monthTitle;
    public View countSelectRow;
    public TextView countText;
    /**
     * Clicking icon n sets pain level n. setPainLevelIcons fills icons 1 to n.
     */
    public ImageView painLevelIcon1, painLevelIcon2, painLevelIcon3, painLevelIcon4, painLevelIcon5;
    public MonthCalendar calendar;
    public Switch periodSwitch;

    /**
     * Hosts popupView with countWheel, and dims the activity while it is open.
     */
    public PopupWindow countPopup;
    public View popupView;
    public WheelView countWheel;
    /**
     * Holds the labels from PeriodOptions.counts, each with 次 appended. A record's stored count is
     * an index into this list.
     */
    public ArrayList<String> countOptions = new ArrayList<>();

    // the records container
    public Map<String, RecordModel> records;

    public boolean adEnabled = false;

    // ad loader
    public FrameLayout adContainer;
    /**
     * Created only when MyApplication.adSwitchOn is set.
     */
    public TTAdNative adNative;
    /**
     * Filled by AdLoadListener with the first loaded ad.
     */
    public TTNativeExpressAd expressAd;

    /**
     * 设置当前activity的透明度
     */
    public void setWindowAlpha(float alpha) {
        // Needs the fragment to be attached to an activity. 0.5 dims the window while the count
        // popup is shown, and 1 restores it.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * 设置疼痛级别显示
     */
    public final void setPainLevelIcons(int level) {

        // Level n fills icons 1 to n and grays the rest, so level 3 gives three filled drops and
        // two gray ones. Level 0 grays all five. Any other value matches no case and leaves the
        // icons as they were.
        switch (level) {

            case 1:
                painLevelIcon1.setImageResource(R.drawable.raindrop);
                painLevelIcon2.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon3.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon4.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon5.setImageResource(R.drawable.raindrop_gray);
                break;

            case 2:
                painLevelIcon1.setImageResource(R.drawable.raindrop);
                painLevelIcon2.setImageResource(R.drawable.raindrop);
                painLevelIcon3.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon4.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon5.setImageResource(R.drawable.raindrop_gray);
                break;

            case 3:
                painLevelIcon1.setImageResource(R.drawable.raindrop);
                painLevelIcon2.setImageResource(R.drawable.raindrop);
                painLevelIcon3.setImageResource(R.drawable.raindrop);
                painLevelIcon4.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon5.setImageResource(R.drawable.raindrop_gray);
                break;

            case 4:
                painLevelIcon1.setImageResource(R.drawable.raindrop);
                painLevelIcon2.setImageResource(R.drawable.raindrop);
                painLevelIcon3.setImageResource(R.drawable.raindrop);
                painLevelIcon4.setImageResource(R.drawable.raindrop);
                painLevelIcon5.setImageResource(R.drawable.raindrop_gray);
                break;

            case 5:
                painLevelIcon1.setImageResource(R.drawable.raindrop);
                painLevelIcon2.setImageResource(R.drawable.raindrop);
                painLevelIcon3.setImageResource(R.drawable.raindrop);
                painLevelIcon4.setImageResource(R.drawable.raindrop);
                painLevelIcon5.setImageResource(R.drawable.raindrop);
                break;

            case 0:
                painLevelIcon1.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon2.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon3.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon4.setImageResource(R.drawable.raindrop_gray);
                painLevelIcon5.setImageResource(R.drawable.raindrop_gray);

        }

    }

    /**
     * Puts the record, then serializes the whole map. Each save therefore rewrites every day's
     * record under "pain", not just this one.
     */
    public final void saveRecord(String dateStr, RecordModel record) {
        // update the records
        records.put(dateStr, record);

        // serialize the records
        String str = new Gson().toJson(records);

        // save the string
        PrefsStore.putString(getContext(), "pain", str);
    }

    /**
     * Shows the count and pain level saved for the date; a date with no record shows none.
     */
    public final void showRecord(LocalDate date) {
        // Keys are DateUtils.formatDate strings, the same form onClick uses when it saves.
        RecordModel record = records.get(DateUtils.formatDate(date.toDate()));
        setPainLevelIcons(record == null ? 0 : record.getPainLevel());
        // A missing record shows an empty count. Otherwise the stored index picks the label, so a
        // record saved with wheel item 2 shows countOptions.get(2).
        countText.setText(record == null ? "" : countOptions.get(record.getLoveTime()));
    }

    /**
     * 创建并初始化视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // inflate the rootView
        rootView = inflater.inflate(R.layout.pain_fragment, container, false);

        // init the view components
        calendar = rootView.findViewById(R.id.calendar);
        monthTitle = rootView.findViewById(R.id.monthtitle);

        // 自定义的日历绘制类
        CalendarDayPainter calendarPainter = new CalendarDayPainter(getContext(), calendar);
        // The painter draws day states from CycleCalendar, so CycleCalendar must hold the month
        // being shown.
        calendar.setCalendarPainter(calendarPainter);

        // 月份格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    
        // 设置日历监听
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChanged(LocalDate startDateTime, LocalDate endDateTime, boolean isEndVisiable, CalendarDate init, List<LocalDate> currPagerCheckDateList) {
                // startDateTime is the page's first visible day, which can fall in the previous
                // month. Adding 15 days lands inside the month the page actually shows.
                Calendar cld = Calendar.getInstance();

                try {
                    // The date is round-tripped through its formatted string to set the Calendar.
                    // If parsing fails, cld keeps the current time and the title shows the current
                    // month.
                    cld.setTime(DateUtils.dateFormat.parse(DateUtils.formatDate(startDateTime.plusDays(15).toDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 更新月份文字
                monthTitle.setText(sdf.format(cld.getTime()));
                // The painter draws only the month CycleCalendar holds: load the one shown.
                CycleCalendar.loadMonth(cld.get(Calendar.YEAR), cld.get(Calendar.MONTH) + 1);
                // Refreshes the icons and count for the page's first checked date.
                showRecord(currPagerCheckDateList.get(0));
            }
        });

        // 初始化控件
        periodSwitch = rootView.findViewById(R.id.stSwitch);
        TextView textView = rootView.findViewById(R.id.sttext);
        countSelectRow = rootView.findViewById(R.id.periodCountSelect);
        countText = rootView.findViewById(R.id.periodCountText);
        painLevelIcon1 = rootView.findViewById(R.id.painLevelRaindrop1);
        painLevelIcon2 = rootView.findViewById(R.id.painLevelRaindrop2);
        painLevelIcon3 = rootView.findViewById(R.id.painLevelRaindrop3);
        painLevelIcon4 = rootView.findViewById(R.id.painLevelRaindrop4);
        painLevelIcon5 = rootView.findViewById(R.id.painLevelRaindrop5);

        // Receives the banner ad view; it is shown or hidden further down depending on the ad
        // switch.
        adContainer = rootView.findViewById(R.id.adContainer);

        // 设置点击事件监听
        painLevelIcon1.setOnClickListener(this);
        painLevelIcon2.setOnClickListener(this);
        painLevelIcon3.setOnClickListener(this);
        painLevelIcon4.setOnClickListener(this);
        painLevelIcon5.setOnClickListener(this);
        countSelectRow.setOnClickListener(this);
        periodSwitch.setOnClickListener(this);

        // 设置弹出窗口
        countPopup = new PopupWindow();
        countPopup.setOutsideTouchable(false);
        countPopup.setFocusable(true);
        countPopup.setBackgroundDrawable(null);
        countPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        countPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any dismissal, whether from cancel, confirm or otherwise, restores full window opacity
        // here.
        countPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // 获取弹出窗口的view
        LayoutInflater popupInflater = LayoutInflater.from(getContext());

        // Inflated once and reused as the popup content on every open.
        popupView = popupInflater.inflate(R.layout.choose_wheel, null, false);

        View positiveButton = popupView.findViewById(R.id.choosewheelpositive);
        // Confirm and cancel both go through this fragment's onClick, which tells them apart by
        // view id.
        positiveButton.setOnClickListener(this);

        // 获取取消按钮，并绑定事件
        View cancelButton = popupView.findViewById(R.id.choosewheelcancel);
        cancelButton.setOnClickListener(this);

        // 获取弹出窗口中的滚轮
        countWheel = popupView.findViewById(R.id.choosewheel);
        countWheel.setCyclic(false);
        countWheel.setTextSize(20);
        countWheel.setItemsVisibleCount(8);
        countWheel.setTextColorCenter(Color.parseColor("#A7593F"));
        countWheel.setTextColorOut(Color.parseColor("#D2B09D"));
        countWheel.setLineSpacingMultiplier(2);

        // 生理周期信息加载
        Calendar calendar = Calendar.getInstance();
        // Must run before the dayTypes reads below. Those reads index this month's list by day of
        // month minus one, so today's day 1 reads index 0.
        CycleCalendar.loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

        // 设置当前开关的状态
        if (CycleCalendar.dayTypes.get(calendar.get(Calendar.DATE) - 1) == 0 || CycleCalendar.dayTypes.get(calendar.get(Calendar.DATE) - 1) == 4) {
            // The switch starts checked when today's day type is 0 or 4.
            periodSwitch.setChecked(true);
        } else {
            periodSwitch.setChecked(false);
        }

        // 为次数选择弹框初始化数据
        for (int i : PeriodOptions.counts) {
            // Index i of countOptions matches index i of PeriodOptions.counts. Stored counts
            // depend on this order.
            countOptions.add(i + "次");
        }

        // 获取本地保存的疼痛记录

        String painJson = PrefsStore.getString(getContext(), "pain", "");

        // With no saved JSON, records start as an empty insertion-ordered map.
        if (TextUtils.isEmpty(painJson)) {
            records = new LinkedHashMap<>();
        } else {
            Type type = new TypeToken<Map<String, RecordModel>>() {
            }.getType();
            // Gson rebuilds the date-keyed map from the JSON written by saveRecord.
            records = new Gson().fromJson(painJson, type);
        }
        // this.calendar is the MonthCalendar field; the local Calendar declared above shadows the
        // name.
        showRecord(this.calendar.getCurrPagerCheckDateList().get(0));

        // 设置当前标题的月份
        monthTitle.setText(sdf.format(calendar.getTime()));

        // 加载横幅广告
        if (MyApplication.adSwitchOn) {
            // ad init
            adNative = TTAdSdk.getAdManager().createAdNative(getContext());

            // Clears any earlier ad view before the new request.
            adContainer.removeAllViews();
            // Asks for up to three banners with an accepted size of 600 by 0. AdLoadListener keeps
            // only the first.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_AD_CODE_ID")
                    .setAdCount(3)
                    .setExpressViewAcceptedSize(600, 0)
                    .build();
            // The result arrives later in AdLoadListener, which renders the ad or empties
            // adContainer on error.
            adNative.loadBannerExpressAd(adSlot, new AdLoadListener(this));

            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * 视图点击事件
     */
    @Override
    public void onClick(View v) {

        // Every click works on the page's first checked date. Its record is looked up, or a fresh
        // one is made, and the fresh one is stored only if a case below saves it.
        LocalDate now = new LocalDate();
        String dateStr = DateUtils.formatDate(calendar.getCurrPagerCheckDateList().get(0).toDate());

        RecordModel record;

        if (records.containsKey(dateStr)) {
            record = records.get(dateStr);
        } else {
            record = new RecordModel();
        }

        switch (v.getId()) {
            case R.id.stSwitch:
                // A future date is refused. The click has already flipped the switch, so it is
                // flipped back.
                if (calendar.getCurrPagerCheckDateList().get(0).isAfter(now)) {
                    ToastUtils.showShort("当前选择的日期超过了今天");
                    periodSwitch.setChecked(!periodSwitch.isChecked());
                    break;
                }

                // historyEnabled stays off while cycle data changes and is switched back on before
                // the redraw.
                CycleCalendar.historyEnabled = false;
                if (periodSwitch.isChecked()) {
                    // Checking the switch makes the selected date the period start. The month
                    // reloaded is today's month, not the selected one.
                    // The cycle that ends here goes into "bardata", the past cycles StatsFragment
                    // charts: its start and its length in days.
                    long cycleDays = DateUtils.daysBetween(dateStr, MyApplication.periodBean.last);
                    // Only a positive day count is appended. For example, a count of 28 adds an
                    // entry holding the previous start and 28.
                    if (cycleDays > 0) {
                        String barJson = PrefsStore.getString(getContext(), "bardata", "");
                        List<DataModel> cycles = new ArrayList<>();
                        if (!TextUtils.isEmpty(barJson)) {
                            // Existing entries are kept, and the new cycle is appended after them.
                            cycles.addAll(Arrays.asList(new Gson().fromJson(barJson, DataModel[].class)));
                        }
                        cycles.add(new DataModel(MyApplication.periodBean.last, (int) cycleDays));
                        PrefsStore.putString(getContext(), "bardata", new Gson().toJson(cycles));
                    }
                    // The selected date becomes the stored start, saved with the rest of
                    // periodBean under "periodBean".
                    MyApplication.periodBean.last = dateStr;
                    CycleCalendar.loadMonth(now.getYear(), now.getMonthOfYear());
                    String jsonStr = new Gson().toJson(MyApplication.periodBean);
                    PrefsStore.putString(getContext(), "periodBean", jsonStr);

                } else {
                    // Unchecking walks forward from today's index and rewrites consecutive type 0
                    // or 4 days to type 3, stopping at the first other type. Only the in-memory
                    // list changes; nothing here is saved.
                    for (int i = now.getDayOfMonth() - 1; i < CycleCalendar.dayTypes.size(); i++) {
                        if (CycleCalendar.dayTypes.get(i) == 4 || CycleCalendar.dayTypes.get(i) == 0) {
                            CycleCalendar.dayTypes.set(i, 3);
                        } else {
                            break;
                        }
                    }
                }
                CycleCalendar.historyEnabled = true;
                // Set after any switch change that got past the future-date check.
                PrefsStore.putBoolean(getContext(), "userHistory", true);
                // Redraws so the painter picks up the changed day types.
                calendar.notifyCalendar();
                break;

            case R.id.periodCountSelect:

                // 设置蒙版效果
                setWindowAlpha(0.5f);
                // On every open the wheel resets to item 0 and gets a fresh adapter, so it never
                // starts on the record's saved count.
                countWheel.setCurrentItem(0);
                countWheel.setAdapter(new ArrayWheelAdapter<String>(countOptions));

                // 打开次数选择弹框
                countPopup.setContentView(popupView);
                countPopup.showAtLocation(rootView, Gravity.BOTTOM, -1, -2);
                break;

            // 弹框的取消
            case R.id.choosewheelcancel:
                // Nothing is saved. The dismiss listener restores window alpha.
                countPopup.dismiss();
                break;

            // 弹框的提交，疼痛记录内容更新
            case R.id.choosewheelpositive:
                // Stores the wheel index, not the count value; showRecord maps it back through
                // countOptions.
                record.setLoveTime(countWheel.getCurrentItem());
                countText.setText(countOptions.get(countWheel.getCurrentItem()));
                countPopup.dismiss();
                // Runs after dismiss, so the window alpha is already restored when the map is
                // written.
                saveRecord(dateStr, record);
                break;

            case R.id.painLevelRaindrop1:
                // Each raindrop sets its level, refreshes the icons and saves the whole map at
                // once.
                record.setPainLevel(1);
                setPainLevelIcons(1);
                saveRecord(dateStr, record);
                records.put(dateStr, record);
                break;

            case R.id.painLevelRaindrop2:
                record.setPainLevel(2);
                setPainLevelIcons(2);
                saveRecord(dateStr, record);
                records.put(dateStr, record);
                break;

            case R.id.painLevelRaindrop3:
                record.setPainLevel(3);
                setPainLevelIcons(3);
                saveRecord(dateStr, record);
                break;

            case R.id.painLevelRaindrop4:
                record.setPainLevel(4);
                setPainLevelIcons(4);
                saveRecord(dateStr, record);
                break;

            case R.id.painLevelRaindrop5:
                record.setPainLevel(5);
                setPainLevelIcons(5);
                saveRecord(dateStr, record);
                break;

        }

    }
}
