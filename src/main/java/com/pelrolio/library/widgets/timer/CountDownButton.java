/*
 * A text view that runs a countdown timer, showing the remaining seconds through a format string
 * and staying disabled until the count ends. XML attributes give the format, the length, the tick
 * interval and an enable flag; init reads them and builds one CountDownTimer from them. Inflation
 * from XML starts the countdown at once. The timer's finish restores the original text, re-enables
 * the view and calls the listener. While a countdown runs, setEnabled is ignored, so
 * isCountDownNow must be cleared before re-enabling.
 */
package com.pelrolio.library.widgets.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.pelrolio.library.R;

import java.util.Locale;

public class CountDownButton extends AppCompatTextView {

    private static final long DEFAULT_COUNT = 15 * 1000;
    private static final long DEFAULT_INTERVAL = 1000;
    /**
     * Takes the whole seconds left as its one integer argument, e.g. 14 becomes "14s".
     */
    private static final String DEFAULT_COUNT_FORMAT = "%ds";
    private long mCount;
    private long mInterval;
    private String mDefaultText;

    /**
     * 有默认值
     */
    private String mCountDownFormat = DEFAULT_COUNT_FORMAT;
    private boolean mEnableCountDown = true;
    private onFinishListener onFinishListener;

    public void setOnFinishListener(CountDownButton.onFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * This constructor skips init, so no timer is built and mCount and mInterval stay zero.
     */
    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private CountDownTimer mCountDownTimer;
    private boolean isCountDownNow;

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        mCountDownFormat = typedArray.getString(R.styleable.CountDownButton_countDownFormat);
        if (mCountDownFormat == null) {
            mCountDownFormat = DEFAULT_COUNT_FORMAT;
        }
        // Without the countDown attribute mCount stays 0; with it, the float is truncated, e.g.
        // 15000.0 becomes 15000 ms.
        if(typedArray.hasValue(R.styleable.CountDownButton_countDown)){
            mCount = (int) typedArray.getFloat(R.styleable.CountDownButton_countDown, (float) DEFAULT_COUNT);
        }
        mInterval = (int) typedArray.getFloat(R.styleable.CountDownButton_countDownInterval, (float) DEFAULT_INTERVAL);
        // Counting down is enabled only when the total exceeds one tick, e.g. 15000 > 1000; with
        // mCount still 0 it is false.
        mEnableCountDown = mCount > mInterval && typedArray.getBoolean(R.styleable.CountDownButton_enableCountDown, true);
        typedArray.recycle();

        if (mCountDownTimer == null) {
            // The timer is built once with the values current here; a later setCount, setInterval
            // or setCountDown changes only the fields.
            mCountDownTimer = new CountDownTimer(mCount, mInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 14600 ms left shows as 14 with the
                    // default format.
                    setText(String.format(Locale.CHINA, mCountDownFormat, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Cleared first because setEnabled ignores calls while a countdown is marked
                    // as running.
                    isCountDownNow = false;
                    CountDownButton.this.setEnabled(true);
                    setText(mDefaultText);

                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                }
            };
        }
    }

    private View.OnClickListener onClickListener;


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        this.onClickListener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated text is saved so onFinish and removeCountDown can restore it.
        mDefaultText = getText().toString();
        // Disabled before the running flag is set, since once it is set setEnabled would be
        // ignored.
        setEnabled(false);
        mCountDownTimer.start();
        isCountDownNow = true;
    }

    public void setEnableCountDown(boolean enableCountDown) {
        mEnableCountDown = mCount > mInterval && enableCountDown;
    }

    public void setCountDownFormat(String countDownFormat) {
        mCountDownFormat = countDownFormat;
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    public void setInterval(long interval) {
        this.mInterval = interval;
    }

    public boolean isCountDownNow() {
        return isCountDownNow;
    }

    public void setCountDown(long count, long interval, String countDownFormat) {
        this.mCount = count;
        this.mCountDownFormat = countDownFormat;
        this.mInterval = interval;
        setEnableCountDown(true);
    }

    public void removeCountDown() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        isCountDownNow = false;
        // Same order as onFinish: the flag is cleared before setEnabled(true) so the call takes
        // effect.
        setText(mDefaultText);
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enable changes are dropped during a countdown so nothing re-enables the button
        // mid-count; clickability follows the enabled state.
        if (!isCountDownNow()) {
            super.setEnabled(enabled);
            setClickable(enabled);
        }
    }

    public interface onFinishListener{
        void onFinish();
    }

}
