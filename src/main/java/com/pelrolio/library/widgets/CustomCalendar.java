/*
 * Draws one month as a seven-column grid under a header row of day names, each row 44dp high.
 * month holds the first day of the shown month, and firstCell and rows derive the layout from it.
 * onDraw and onTouchEvent both map a day to cell firstCell + day - 1, so taps land on the drawn
 * day. Marks are keyed by the same yyyy-MM-dd text the formatter produces. The interval is stored
 * as plain day numbers, so it applies to whichever month is shown. moveMonth remeasures, redraws
 * and tells the date listener.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month grid (Sunday first) with a row of week day names. Days can carry a mark drawable and a
 * coloured interval; the month moves with lastMonth / nextMonth, and a tapped day is reported as
 * "yyyy-MM-dd".
 */
public class CustomCalendar extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar month = Calendar.getInstance();
    private final Calendar today = Calendar.getInstance();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final Map<String, Integer> marks = new HashMap<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one row in pixels, shared by the header and every week row.
     */
    private final float rowHeight;
    /**
     * Both bounds start at 0, so no day is coloured until setIntervalData runs.
     */
    private int intervalStart;
    private int intervalEnd;
    private int startColor;
    private int middleColor;
    private int endColor;
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 44 * density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Pins month to day 1, so DAY_OF_WEEK gives the weekday the grid starts on and adding
        // months never clamps the day.
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    public Date getThisDay() {
        return today.getTime();
    }

    public int getCalendarYear() {
        return month.get(Calendar.YEAR);
    }

    /**
     * The month shown, 1 to 12.
     */
    public int getCalendarMonth() {
        return month.get(Calendar.MONTH) + 1;
    }

    public void lastMonth() {
        moveMonth(-1);
    }

    public void nextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        // The new month may need another number of rows: measure again.
        requestLayout();
        invalidate();
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(getCalendarYear(), getCalendarMonth());
        }
    }

    /**
     * Colours the days startDay..endDay of the shown month: the first with startColor, the last
     * with endColor and those between with middleColor (colour resources).
     */
    public void setIntervalData(int startDay, int endDay, int startColor, int middleColor, int endColor) {
        intervalStart = startDay;
        intervalEnd = endDay;
        // The colours arrive as resource ids and are resolved once here. The days are stored
        // unchanged and are not checked against the month length.
        this.startColor = ContextCompat.getColor(getContext(), startColor);
        this.middleColor = ContextCompat.getColor(getContext(), middleColor);
        this.endColor = ContextCompat.getColor(getContext(), endColor);
        invalidate();
    }

    /**
     * Shows the drawable under the day given as "yyyy-MM-dd".
     */
    public void addMark(String day, int drawableRes) {
        // A later call for the same day replaces its drawable.
        marks.put(day, drawableRes);
        invalidate();
    }

    /**
     * The drawable shown under the day given as "yyyy-MM-dd", or null.
     */
    public Integer getMark(String day) {
        return marks.get(day);
    }

    public void removeAllMarks() {
        marks.clear();
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }

    private int firstCell() {
        // Column of day 1, from 0 for Sunday to 6 for Saturday, since Calendar.SUNDAY is 1.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int rows() {
        // Ceiling of used cells over 7. Example: a 31-day month starting on Saturday uses 6 + 31 =
        // 37 cells, and (37 + 6) / 7 = 6 rows.
        return (firstCell() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One extra row for the day-name header; the width is taken from the spec as given.
        int height = (int) (rowHeight * (rows() + 1));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // Offsets the baseline so that the middle of the text's ascent-to-descent box sits at the
        // middle of the row.
        float baseline = rowHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(Color.GRAY);
        textPaint.setTypeface(Typeface.DEFAULT);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2, baseline, textPaint);
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A copy, so setting the day for formatting leaves month on day 1.
        Calendar day = (Calendar) month.clone();
        for (int d = 1; d <= days; d++) {
            int cell = firstCell() + d - 1;
            float left = cellWidth * (cell % 7);
            float top = rowHeight * (cell / 7 + 1);
            day.set(Calendar.DAY_OF_MONTH, d);
            if (d >= intervalStart && d <= intervalEnd) {
                // The start and end colours take precedence over the middle one; when startDay
                // equals endDay, that single day gets startColor.
                fillPaint.setColor(d == intervalStart ? startColor : d == intervalEnd ? endColor : middleColor);
                canvas.drawRect(left, top, left + cellWidth, top + rowHeight, fillPaint);
            }
            Integer mark = marks.get(format.format(day.getTime()));
            if (mark != null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), mark);
                // The mark is a square one sixth of a row high, centred in the cell, with its
                // bottom a twelfth of a row above the cell's bottom.
                int size = (int) (rowHeight / 6);
                int cx = (int) (left + cellWidth / 2);
                int bottom = (int) (top + rowHeight - size / 2f);
                drawable.setBounds(cx - size / 2, bottom - size, cx + size / 2, bottom);
                drawable.draw(canvas);
            }
            // Compares formatted dates, so the time of day held in today does not matter.
            boolean isToday = format.format(day.getTime()).equals(format.format(today.getTime()));
            textPaint.setColor(isToday ? Color.RED : Color.DKGRAY);
            textPaint.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(d), left + cellWidth / 2, top + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > rowHeight) {
            // The row below the header times 7, plus the column, gives the cell; d undoes the
            // firstCell offset. Example: with firstCell 3, a tap in week row 1, column 2 gives
            // cell 9 and day 7.
            int cell = (int) ((event.getY() - rowHeight) / rowHeight) * 7 + (int) (event.getX() / (getWidth() / 7f));
            int d = cell - firstCell() + 1;
            if (d >= 1 && d <= month.getActualMaximum(Calendar.DAY_OF_MONTH) && clickListener != null) {
                Calendar day = (Calendar) month.clone();
                day.set(Calendar.DAY_OF_MONTH, d);
                clickListener.onCalendarClick(this, cell, d, format.format(day.getTime()));
            }
        }
        // Returning true consumes every event, so the view keeps receiving the gesture through
        // ACTION_UP. Taps on the header or on empty cells report nothing.
        return true;
    }

    public interface OnCalendarClickListener {
        /**
         * @param position the tapped cell, counted from the grid's first cell
         * @param day      the day of the month
         * @param date     the day as "yyyy-MM-dd"
         */
        void onCalendarClick(View view, int position, int day, String date);
    }

    public interface OnCalendarDateChangedListener {
        void onDateChanged(int year, int month);
    }
}
