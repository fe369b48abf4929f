/*
 * Draws the contents of one calendar day cell: coloured cycle-range bands, the day number, a ring
 * mark, an optional label and, for today, an extra caption. drawToday and drawMonthDay skip any
 * date outside CycleCalendar.year and CycleCalendar.month. For a checked date they draw a
 * background drawable; otherwise they choose an unselected text colour from
 * CycleCalendar.dayTypes. Both then call drawDayNumber, drawMark and drawDateText, and
 * drawDayNumber calls drawRangeBackground for the safe, fertile and period lists so those bands
 * sit under the number. The two Paint objects and the attrs object are shared and reconfigured by
 * each step, and dayTypes is indexed by day of month minus one.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import app.calendar.model.CalendarAttrs;
import app.calendar.model.HolidayData;
import app.calendar.painter.DayPainter;
import app.calendar.view.CalendarPageView;
import app.common.ui.util.CalendarDrawUtil;
import c.e.a.util.CycleCalendar;
import c.e.a.util.ScreenInfo;

import com.pellavio.yjyyb.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * One instance keeps its drawables, paints and date lists for its whole life, and its drawing
 * methods change the shared paints and attrs from one cell to the next.
 */
public class CalendarDayPainter implements DayPainter {
    /**
     * Paint for range bands and circles; drawRangeBackground sets its colour, style and
     * antialiasing again on every call.
     */
    public Paint paint;

    public Context context;
    /**
     * Full opacity on the 0–255 scale, used for normal and today cells; disabled cells use
     * attrs.disabledAlpha instead.
     */
    public int alpha = 255;
    /**
     * Half the height of a range band and the radius of its end caps and single-day circles.
     */
    public float radius;
    public CalendarAttrs attrs;

    /**
     * Background drawn behind today when today is among the checked dates.
     */
    public Drawable currentDrawable;
    /**
     * Background drawn behind any other checked date in the displayed month.
     */
    public Drawable selectedDrawable;

    public Drawable holidayDrawable;
    public Drawable workdayDrawable;
    public Drawable restDrawable;
    public Drawable otherDrawable;

    /**
     * Text paint shared by the day number, the label and the today caption; each one sets size,
     * colour, alpha and bold before drawing.
     */
    public Paint textPaint;
    /**
     * Filled once in the constructor from HolidayData.holidays, parsed into LocalDate values.
     */
    public List<LocalDate> holidayDates;
    public List<LocalDate> workdayDates;

    /**
     * Label text keyed by date for drawDateText; a date with no entry or with an empty string gets
     * no label.
     */
    public Map<LocalDate, String> dateLabels;

    /**
     * attrs is read first because every drawable loaded below is looked up by a resource id stored
     * in attrs.
     */
    public CalendarDayPainter(Context context, CalendarPageView calendarView) {
        this.attrs = calendarView.getAttrs();
        this.context = context;
        // 20 dp converted to pixels and cut to a whole number; at density 3.0 this gives 60 px, so
        // a band is 120 px tall.
        this.radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, ScreenInfo.displayMetrics);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // drawRangeBackground replaces this colour with its own argument on each call.
        paint.setColor(Color.parseColor("#ff7575"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        holidayDates = new ArrayList<>();
        workdayDates = new ArrayList<>();
        dateLabels = new HashMap<>();

        // The checked-day background comes from selectedDrawable, and currentDrawable below
        // supplies the checked-today background.
        selectedDrawable = ContextCompat.getDrawable(context, this.attrs.defaultCheckedBackground);

        currentDrawable = context.getDrawable(this.attrs.todayCheckedBackground);

        this.holidayDrawable = context.getDrawable(this.attrs.holidayBackground);
        this.workdayDrawable = context.getDrawable(this.attrs.workdayBackground);
        this.restDrawable = context.getDrawable(this.attrs.restBackground);
        this.otherDrawable = context.getDrawable(this.attrs.otherBackground);

        // 设置假日数据
        List<String> holidayDateStringList = HolidayData.holidays;
        // Each string goes through Joda's LocalDate string constructor, which expects an ISO
        // yyyy-MM-dd form; a string it cannot parse throws and ends construction.
        for (int i = 0; i < holidayDateStringList.size(); i++) { // 遍历假日
            holidayDates.add(new LocalDate(holidayDateStringList.get(i)));
        }

        // 设置调休数据
        List<String> workdayDateStringList = HolidayData.workdays;
        // Same parsing as the holiday loop, for the workday strings.
        for (int i = 0; i < workdayDateStringList.size(); i++) {
            workdayDates.add(new LocalDate(workdayDateStringList.get(i)));
        }
    }

    @Override
    public void drawDisabledDay(Canvas canvas, RectF rectF, LocalDate localDate) {
        // Disabled days skip the month check and any selection background; only the number text
        // and the label take attrs.disabledAlpha, because drawMark takes no alpha.
        this.drawDayNumber(canvas, rectF, localDate, this.attrs.disabledAlpha);
        this.drawMark(canvas, rectF, localDate);
        this.drawDateText(canvas, rectF, this.attrs.disabledAlpha, localDate);
    }

    @Override
    public void drawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDates){
        // 不在当前显示的年月就不画
        if (localDate.getYear() != CycleCalendar.year || localDate.getMonthOfYear() != CycleCalendar.month)
            return;

        // checkedDates holds the selected dates. A selected today gets the today background drawn
        // behind its number.
        if (checkedDates.contains(localDate)) {
            // Background first, so the number and mark are painted on top of it.
            this.drawDrawable(canvas, this.currentDrawable, rectF, this.alpha); // 绘制圆背景
            this.drawDayNumber(canvas, rectF, localDate, this.alpha);
            this.drawMark(canvas, rectF, localDate);
        } else {
            // dayTypes holds one entry per day of the displayed month starting at index 0, so day
            // 1 reads index 0 and day 31 reads index 30.
            int dayType = CycleCalendar.dayTypes.get(localDate.getDayOfMonth() - 1);
            // For today only type 2 gets the green colour, whereas drawMonthDay also gives it to
            // type 5; the value is written into the shared attrs object and stays there until the
            // next write.
            if (dayType == 2) {
                this.attrs.todayUnselectedTextColor = Color.parseColor("#6AC595");
            } else {
                this.attrs.todayUnselectedTextColor = Color.parseColor("#000000");
            }
            this.drawDayNumber(canvas, rectF, localDate, this.alpha);
            this.drawMark(canvas, rectF, localDate);
        }
        // The label is drawn for both checked and unchecked today cells.
        this.drawDateText(canvas, rectF, this.alpha, localDate);

        // 绘制“今天”文字
        this.textPaint.setColor(Color.parseColor("#ffffb0cc"));
        // The caption is drawn last, after the number and label, at attrs.todayTextOffset from the
        // cell centre.
        this.textPaint.setTextSize(this.attrs.todayTextSize);
        this.textPaint.setFakeBoldText(this.attrs.todayTextBold);
        canvas.drawText("今天", rectF.centerX(), rectF.centerY() + this.attrs.todayTextOffset, textPaint);
    }

    @Override
    public void drawMonthDay(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDates) {
        // 不在当前显示的年月就不画
        if (localDate.getYear() != CycleCalendar.year || localDate.getMonthOfYear() != CycleCalendar.month)
            return;

        if (checkedDates.contains(localDate)) {
            // Checked ordinary days use selectedDrawable, unlike today, which uses
            // currentDrawable.
            this.drawDrawable(canvas, this.selectedDrawable, rectF, this.alpha); // 绘制圆背景
            this.drawDayNumber(canvas, rectF, localDate, this.alpha);
            this.drawMark(canvas, rectF, localDate);
        } else {
            int dayType = CycleCalendar.dayTypes.get(localDate.getDayOfMonth() - 1);
            // Types 2 and 5 both get the green unselected colour here, and type 5 days also
            // receive a ring from drawMark.
            if (dayType == 2 || dayType == 5 ) {
                this.attrs.unselectedTextColor = Color.parseColor("#6AC595");
            } else {
                this.attrs.unselectedTextColor = Color.parseColor("#000000");
            }
            this.drawDayNumber(canvas, rectF, localDate, this.alpha);
            this.drawMark(canvas, rectF, localDate);
        }
        this.drawDateText(canvas, rectF, this.alpha, localDate); // 绘制日期描述文本
    }

    /**
     * Days from neighbouring months draw nothing.
     */
    @Override
    public void drawOtherDay(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDates) {

    }

    /**
     * 绘制可以设置透明度的图片
     *
     * @param canvas canvas
     */
    public final void drawDrawable(Canvas canvas, Drawable drawable, RectF rectF, int alpha) {
        // centeredBounds centres the drawable on the cell centre, with both coordinates cut to
        // int; the alpha is set on the drawable object on every call.
        Rect bounds = CalendarDrawUtil.centeredBounds((int) rectF.centerX(), (int) rectF.centerY(), drawable);
        drawable.setBounds(bounds);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }

    /**
     * 绘制日期类型为5的标记
     *
     * @param canvas    canvas
     * @param rectF     rectF
     * @param localDate date
     */
    public final void drawMark(Canvas canvas, RectF rectF, LocalDate localDate) {
        // Only type 5 days get a ring. It is markDistance right of centre and markDistance below
        // centre when markPosition is 201, otherwise above; with centre (100,100) and distance 12
        // that is (112,112) or (112,88).
        int dayType = CycleCalendar.dayTypes.get(localDate.getDayOfMonth() - 1);
        if (dayType == 5) {
            float cy;
            if (this.attrs.markPosition == 201) {
                cy = rectF.centerY() + this.attrs.markDistance;
            } else {
                cy = rectF.centerY() - this.attrs.markDistance;
            }
            float cx = rectF.centerX() + this.attrs.markDistance;
            // The ring drawable is looked up again from resources for each marked cell.
            Drawable pDrawable = context.getResources().getDrawable(R.drawable.color12_ring);
            pDrawable.setBounds(CalendarDrawUtil.centeredBounds((int) cx, (int) cy, pDrawable));
            pDrawable.draw(canvas);
        }
    }

    /**
     * 绘制范围背景
     *
     * @param canvas    canvas
     * @param rectF     rectF
     * @param localDate date
     * @param isFill    isFill
     * @param list      list
     * @param color     color
     */
    public final void drawRangeBackground(Canvas canvas, RectF rectF, LocalDate localDate, boolean isFill, List<LocalDate> list,
                                     int color) {
        paint.setAlpha(isFill ? 255 : 100);
        paint.setColor(color);

        // The shape depends on whether each neighbouring day is in list and whether
        // CalendarDrawUtil.isConnected links it to this date.
        LocalDate before = localDate.minusDays(1);
        LocalDate after = localDate.plusDays(1);

        // Dates not in list draw nothing.
        if (list.contains(localDate)) {
            // Middle of a run: both neighbours count, so a full-width band joins the cells; with
            // radius 20 and centre y 100 it spans y 80 to 120.
            if (list.contains(before) && list.contains(after) && CalendarDrawUtil.isConnected(before, after)) {
                //中间
                RectF r = new RectF(rectF.left, rectF.centerY() - radius, rectF.right, rectF.centerY() + radius);
                paint.setAntiAlias(false);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawRect(r, paint);
            } else if (list.contains(before) && (!list.contains(after) || !CalendarDrawUtil.isConnected(after, localDate)) && CalendarDrawUtil
                    .isConnected(before, localDate)) {
                //右边
                RectF r_left = new RectF(rectF.left, rectF.centerY() - radius, rectF.centerX(),
                        rectF.centerY() + radius);
                // Last day of a run: the left half of the band meets the previous cell, and a
                // semicircle from -90° sweeping 180° rounds off the right side.
                paint.setAntiAlias(false);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawRect(r_left, paint);

                paint.setAntiAlias(false);
                paint.setStyle(Paint.Style.FILL);
                RectF oval_left = new RectF(rectF.centerX() - radius, rectF.centerY() - radius, rectF.centerX() + radius
                        , rectF.centerY() + radius);
                // The arc is filled without antialiasing and then stroked with antialiasing along
                // the same outline.
                canvas.drawArc(oval_left, -90, 180, false, paint);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval_left, -90, 180, false, paint);
            } else if (!(list.contains(before) && CalendarDrawUtil.isConnected(before, localDate)) && list.contains(after) && CalendarDrawUtil.isConnected(after, localDate)) {
                //左边
                RectF r_right = new RectF(rectF.centerX(), rectF.centerY() - radius, rectF.right, rectF.centerY() + radius);
                // First day of a run: the right half of the band meets the next cell, and a
                // semicircle from 90° sweeping 180° rounds off the left side.
                paint.setAntiAlias(false);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawRect(r_right, paint);

                paint.setAntiAlias(false);
                paint.setStyle(Paint.Style.FILL);
                RectF oval_right = new RectF(rectF.centerX() - radius, rectF.centerY() - radius, rectF.centerX() + radius
                        , rectF.centerY() + radius);
                canvas.drawArc(oval_right, 90, 180, false, paint);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval_right, 90, 180, false, paint);
            } else {
                //某天数据是断开的
                paint.setAntiAlias(true);
                // A date with no connected neighbour is drawn as a single circle.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, paint);
            }
        }
    }

    /**
     * 绘制日期数字
     *
     * @param canvas    canvas
     * @param rectF     rectF
     * @param localDate date
     * @param alpha     alpha
     */
    public final void drawDayNumber(Canvas canvas, RectF rectF, LocalDate localDate, int alpha) {
        // The calls run in this order, so for a date in several lists the period colour covers
        // fertile, and fertile covers safe.
        this.drawRangeBackground(canvas, rectF, localDate, true, CycleCalendar.safeDays, Color.parseColor("#F9CA6F"));
        this.drawRangeBackground(canvas, rectF, localDate, true, CycleCalendar.fertileDays, Color.parseColor("#E898FF"));
        this.drawRangeBackground(canvas, rectF, localDate, true, CycleCalendar.periodDays, Color.parseColor("#F87E62"));

        this.textPaint.setTextSize(this.attrs.dayTextSize);
        this.textPaint.setFakeBoldText(this.attrs.dayTextBold);

        // White text is used on any date that has a coloured band under it.
        if (CycleCalendar.fertileDays.contains(localDate) || CycleCalendar.safeDays.contains(localDate) || CycleCalendar.periodDays.contains(localDate)) {
            this.textPaint.setColor(Color.WHITE);
        } else {
            this.textPaint.setColor(this.context.getColor(R.color.color10_text_date_color));
        }
        // After setColor, which replaces the paint's alpha with the colour's own.
        this.textPaint.setAlpha(alpha);

        String textToDraw = localDate.getDayOfMonth() + "";

        // With dayTextCentered the baseline sits at the cell centre, so the glyphs appear above
        // it. Otherwise the text box is centred: with top -30 and bottom 8 the baseline is centreY
        // - 19 + 30 = centreY + 11.
        if (this.attrs.dayTextCentered) {
            canvas.drawText(textToDraw, rectF.centerX(), rectF.centerY(), this.textPaint);
        } else {
            float baselineY = rectF.centerY() - (this.textPaint.getFontMetrics().bottom - this.textPaint.getFontMetrics().top) / 2 - this.textPaint.getFontMetrics().top;
            canvas.drawText(textToDraw, rectF.centerX(), baselineY, this.textPaint);
        }
    }

    /**
     * 绘制日期描述文本
     *
     * @param canvas    canvas
     * @param rectF     rectF
     * @param alpha     alpha
     * @param localDate date
     */
    public final void drawDateText(Canvas canvas, RectF rectF, int alpha, LocalDate localDate) {
        // 文本不超出当前格子的底部
        if (rectF.centerY() + this.attrs.labelTextOffset > rectF.bottom)
            return;

        // 获取事件文本
        String text = this.dateLabels.get(localDate);
        // A null or empty label draws nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        this.textPaint.setTextSize(this.attrs.labelTextSize);
        this.textPaint.setColor(this.attrs.labelTextColor);
        // Applied after setColor, which replaces the paint's alpha with the colour's own alpha.
        this.textPaint.setAlpha(alpha);
        this.textPaint.setFakeBoldText(this.attrs.labelTextBold);
        canvas.drawText(text, rectF.centerX(), rectF.centerY() + this.attrs.labelTextOffset, this.textPaint);
    }
}
