/*
 * Collects four cycle settings (period length, cycle length, last period date and birth date) and
 * stores them. The two lengths come from one shared wheel in a popup, and the two dates come from
 * a TimePickerView that is rebuilt on each tap. pickerMode records which field a pending selection
 * belongs to. Fields must be filled in order: each tap checks that the earlier ones no longer show
 * the placeholder "未选择". When all four are set, updateNextButton arms the next button, and
 * saveSettings writes the values into MyApplication.periodBean and prefs, including on destroy.
 */
package com.pellavio.yjyyb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.picker.wheel.adapter.ArrayWheelAdapter;
import app.data.local.prefs.PrefsStore;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import app.data.table.PeriodOptions;
import app.ui.dialog.ExitDialog;
import c.e.a.util.CycleCalendar;
import c.e.a.util.UiUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * PeriodSettingActivity设置经期参数
 */
public class PeriodSettingActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Target of the current picker: 0 period length and 1 cycle length (wheel popup), 2 last
     * period date and 3 birth date (date picker); the confirm handlers branch on it.
     */
    public int pickerMode;
    public boolean isFirstStart;

    /**
     * Used as both the latest selectable date and the initial selection of every date picker.
     */
    public Calendar today;
    public TextView durationText, cycleText, lastPeriodText, birthDateText;
    public PopupWindow pickerPopup;
    public View pickerAnchor, pickerView;
    public WheelView wheelView;
    public TextView pickerTitle;
    public TextView nextButton;
    public ImageButton backButton;
    /**
     * Wheel labels such as "5天", filled in onCreate; a wheel index maps straight to an index in
     * these lists because the adapter is built from them.
     */
    public ArrayList<String> durationOptions;
    public ArrayList<String> cycleOptions;
    public TimePickerView picker;
    public ExitDialog exitDialog;

    public PeriodSettingActivity() {
        durationOptions = new ArrayList<>();
        cycleOptions = new ArrayList<>();
    }

    // 设置窗口透明度
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    // 选齐经期参数后启用下一步按钮
    public final void updateNextButton() {
        String cycle = cycleText.getText().toString();
        String duration = durationText.getText().toString();
        String last = lastPeriodText.getText().toString();
        String birth = birthDateText.getText().toString();
        // The button is only ever enabled here, never disabled again. Its click listener is
        // attached only once all four fields hold real values.
        if (!"未选择".equals(cycle) && !"未选择".equals(duration) && !"未选择".equals(last) && !"未选择".equals(birth)) {
            nextButton.setBackgroundResource(R.mipmap.bg_button);
            nextButton.setTextColor(getColor(R.color.white));
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveSettings();
                    Intent intent=new Intent(PeriodSettingActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    // 保存用户设置的经期参数
    public final void saveSettings() {
        String duration = durationText.getText().toString();
        String cycle = cycleText.getText().toString();
        String last = lastPeriodText.getText().toString();
        String birth = birthDateText.getText().toString();
        // 参数未选齐时不保存
        if ("未选择".equals(duration) || "未选择".equals(cycle) || "未选择".equals(last) || "未选择".equals(birth)) {
            return;
        }
        // Drops the trailing unit character before parsing, e.g. "5天" becomes "5" and then 5; the
        // text must therefore be a number followed by exactly one character.
        MyApplication.periodBean.duration = Integer.parseInt(duration.substring(0, duration.length() - 1));
        MyApplication.periodBean.period = Integer.parseInt(cycle.substring(0, cycle.length() - 1));
        MyApplication.periodBean.last = last;
        MyApplication.periodBean.birth = birth;
        // Clears history mode both in memory and in the "userHistory" pref, so the manually
        // entered values are the ones used from now on.
        CycleCalendar.historyEnabled = false;
        PrefsStore.putString(PeriodSettingActivity.this, "periodBean", new Gson().toJson(MyApplication.periodBean));
        PrefsStore.putBoolean(PeriodSettingActivity.this, "userHistory", false);
    }

    /**
     * Builds a fresh TimePickerView and stores it in picker without showing it; callers must call
     * picker.show() afterwards. Selectable dates run from calendarDef up to today, and the wheel
     * starts on today.
     */
    public final void showDatePicker(final String title, Calendar calendarDef) {
        OnTimeSelectListener dateClick = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                // pickerMode is read when the date is confirmed, not when the picker is built.
                // That is why the last-period branch can set it after calling this method.
                if (pickerMode == 2) {
                    lastPeriodText.setTextColor(getColor(R.color.black));
                    lastPeriodText.setText(format.format(date));
                    birthDateText.setTextColor(getColor(R.color.gray_light));
                } else {
                    birthDateText.setTextColor(getColor(R.color.black));
                    birthDateText.setText(format.format(date));
                }
                updateNextButton();
            }
        };
        PickerOptions pickerOptions = new PickerOptions(2);
        pickerOptions.context = this;
        pickerOptions.timeSelectListener = dateClick;
        pickerOptions.lineSpacingMultiplier = 2.0F;
        CustomListener layoutListener = new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.determine_text_view);
                TextView tvCancel = v.findViewById(R.id.cancel_text_view);
                TextView pickerTitle = v.findViewById(R.id.picker_title);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheel's current date to the OnTimeSelectListener
                        // above, which fills the field and rechecks the next button.
                        picker.returnData();
                        picker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
                pickerTitle.setText(title);
            }
        };
        pickerOptions.layoutRes = R.layout.item_date_picker;
        pickerOptions.customListener = layoutListener;
        pickerOptions.dividerColor = -2171170;
        pickerOptions.startDate = calendarDef;
        pickerOptions.endDate = today;
        pickerOptions.date = today;
        pickerOptions.cyclic = false;
        picker = new TimePickerView(pickerOptions);
    }

    @Override
    public void onClick(View v) {
        String cycle = cycleText.getText().toString();
        String duration = durationText.getText().toString();
        String last = lastPeriodText.getText().toString();
        // The four field taps check that the earlier fields are filled before opening a picker.
        // The cancel/determine ids belong to the wheel popup's own buttons, because the date
        // picker wires its buttons in customLayout.
        switch (v.getId()) {
            case R.id.duration_layout:
                pickerMode = 0;
                // Resets the wheel to the first option, because the same WheelView is reused for
                // both length lists.
                wheelView.setCurrentItem(0);
                wheelView.setAdapter(new ArrayWheelAdapter<String>(durationOptions));
                pickerPopup.setContentView(pickerView);
                pickerPopup.showAtLocation(pickerAnchor, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pickerTitle.setText("选择经期长度");
                // Dims the screen behind the popup; the popup's dismiss listener restores full
                // opacity.
                setWindowAlpha(0.5f);
                break;
            case R.id.cycle_layout:
                if (duration.equals("未选择")) {
                    Toast.makeText(PeriodSettingActivity.this, "请按顺序设置周期", Toast.LENGTH_SHORT).show();
                    return;
                }
                pickerMode = 1;
                wheelView.setCurrentItem(0);
                wheelView.setAdapter(new ArrayWheelAdapter<String>(cycleOptions));
                pickerPopup.setContentView(pickerView);
                pickerTitle.setText("选择周期长度");
                pickerPopup.showAtLocation(pickerAnchor, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                setWindowAlpha(0.5f);
                break;
            case R.id.last_period_layout:
                if (duration.equals("未选择") || cycle.equals("未选择")) {
                    Toast.makeText(PeriodSettingActivity.this, "请按顺序设置周期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads the number before "天" and opens the date range that many days back,
                // counting today. For example, "28天" gives 28, so the earliest selectable day is
                // 27 days ago and a last period inside the past cycle can be picked.
                int cycleNum = Integer.parseInt(cycle.substring(0, cycle.indexOf("天")));
                Calendar defaultCalendar = Calendar.getInstance();
                defaultCalendar.add(Calendar.DAY_OF_MONTH, -cycleNum + 1);
                showDatePicker("最近月经日期", defaultCalendar);
                pickerMode = 2;
                picker.show();
                break;
            case R.id.birth_date_layout:
                if (duration.equals("未选择") || cycle.equals("未选择") || last.equals("未选择")) {
                    Toast.makeText(PeriodSettingActivity.this, "请按顺序设置周期", Toast.LENGTH_SHORT).show();
                    return;
                }
                pickerMode = 3;
                Calendar defaultBirth = Calendar.getInstance();
                // Calendar months are zero-based, so this sets 1 February 1950 as the earliest
                // selectable birth date.
                defaultBirth.set(1950, 1, 1);
                showDatePicker("选择出生日期", defaultBirth);
                picker.show();
                break;
            case R.id.cancel_text_view:
                // Dismissing also fires the dismiss listener, which restores the window alpha.
                pickerPopup.dismiss();
                break;
            case R.id.determine_text_view:
                // Any mode other than 0 is treated as the cycle wheel; only modes 0 and 1 open
                // this popup.
                if (pickerMode == 0) {
                    durationText.setTextColor(getColor(R.color.black));
                    durationText.setText(durationOptions.get(wheelView.getCurrentItem()));
                    cycleText.setTextColor(getColor(R.color.gray_light));
                } else {
                    cycleText.setTextColor(getColor(R.color.black));
                    cycleText.setText(cycleOptions.get(wheelView.getCurrentItem()));
                    lastPeriodText.setTextColor(getColor(R.color.gray_light));
                }
                updateNextButton();
                pickerPopup.dismiss();
                break;
            case R.id.next_button:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            // Closes without an explicit save, but onDestroy still calls saveSettings.
            case R.id.help_iv:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_setting);

        // 启动方式
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", true);

        // 初始化点击事件
        findViewById(R.id.duration_layout).setOnClickListener(this);
        findViewById(R.id.cycle_layout).setOnClickListener(this);
        findViewById(R.id.last_period_layout).setOnClickListener(this);
        findViewById(R.id.birth_date_layout).setOnClickListener(this);

        nextButton = findViewById(R.id.next_button);
        backButton = findViewById(R.id.help_iv);
        backButton.setOnClickListener(this);

        // 初始化选择器锚点
        pickerAnchor = findViewById(R.id.picker_anchor);

        // 初始化周期参数布局和popup
        durationText = findViewById(R.id.duration_comp_text);
        cycleText = findViewById(R.id.cycle_comp_text);
        lastPeriodText = findViewById(R.id.last_period_comp_text);
        birthDateText = findViewById(R.id.birth_date_comp_text);

        // First start hides back and shows next. Otherwise the saved periodBean values are filled
        // in with the same "天" suffix format that saveSettings strips off.
        if (isFirstStart) {
            backButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            durationText.setTextColor(getColor(R.color.gray_light));
        } else {
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            durationText.setText(MyApplication.periodBean.duration + "天");
            cycleText.setText(MyApplication.periodBean.period + "天");
            lastPeriodText.setText(MyApplication.periodBean.last);
            birthDateText.setText(MyApplication.periodBean.birth);
        }
        // 设置popup和window
        pickerPopup = new PopupWindow();
        pickerPopup.setOutsideTouchable(false);
        pickerPopup.setFocusable(true);
        pickerPopup.setBackgroundDrawable(null);
        pickerPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pickerPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // 初始化选择器和选择器内容
        pickerView = LayoutInflater.from(this).inflate(R.layout.item_pw, null, false);
        pickerView.findViewById(R.id.cancel_text_view).setOnClickListener(this);
        pickerView.findViewById(R.id.determine_text_view).setOnClickListener(this);
        pickerTitle = pickerView.findViewById(R.id.picker_title);
        wheelView = pickerView.findViewById(R.id.time_picker);
        wheelView.setCyclic(false);
        wheelView.setTextSize(20);
        wheelView.setItemsVisibleCount(8);
        wheelView.setLineSpacingMultiplier(2);
        wheelView.setTextColorCenter(Color.parseColor("#A7593F"));
        wheelView.setTextColorOut(Color.parseColor("#D2B09D"));

        // Option text is the number plus "天", e.g. 5 becomes "5天". The list order matches
        // PeriodOptions.
        for (int duration : PeriodOptions.durations) {
            durationOptions.add(duration + "天");
        }
        for (int cycle : PeriodOptions.cycles) {
            cycleOptions.add(cycle + "天");
        }

        // Keeps the current date (and time of day) for the date pickers' upper bound and default.
        today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        new PickerOptions(1).context = this;
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including after the next-button path has already saved; the guard
        // in saveSettings still drops incomplete input.
        saveSettings();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // repeatCount 0 ignores auto-repeat while the key is held. Returning true keeps back from
        // reaching the default handling, so the screen closes only through finish here; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // On first start leaving needs confirmation. The listener is set just after show and,
            // on confirm, finishes without saving.
            if (isFirstStart) {
                exitDialog = new ExitDialog();
                exitDialog.show(getSupportFragmentManager(), "exit");
                exitDialog.listener = new ExitDialog.ExitDialogListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                };
            } else {
                // Editing an existing setup saves right away before closing, so a complete form is
                // kept even if destroy comes later.
                saveSettings();
                finish();
            }
        }

        // Back is consumed even for repeated events, which therefore do nothing.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hides the system navigation bar again each time the window regains focus, for
            // example after a dialog or popup closes.
            UiUtils.hideBottomUIMenu(getWindow().getDecorView());
        }
    }
}
