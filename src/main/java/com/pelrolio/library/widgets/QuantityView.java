/*
 * Builds a horizontal row of three text views (minus, count, plus) and keeps the count between
 * limits read from XML attributes, 1 and 99 by default. Taps go through step, which refuses a move
 * past a limit and reports onLimitReached instead. Allowed taps and setQuantity both go through
 * change, which updates the text and gives the listener the old value, the new value and whether
 * the change came from code.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.library.R;

/**
 * A "−  n  +" stepper between minQuantity and maxQuantity. Each change is reported with its old
 * and new value; a tap past a limit reports onLimitReached instead.
 */
public class QuantityView extends LinearLayout {

    private final TextView quantityText;
    /**
     * Both limits are fixed at construction, and the count starts at minQuantity.
     */
    private final int minQuantity;
    private final int maxQuantity;
    private int quantity;
    private OnQuantityChangeListener listener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuantityView);
        minQuantity = a.getInt(R.styleable.QuantityView_minQuantity, 1);
        maxQuantity = a.getInt(R.styleable.QuantityView_maxQuantity, 99);
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button(context, "−");
        quantityText = button(context, "");
        TextView plus = button(context, "+");
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
        quantity = minQuantity;
        quantityText.setText(String.valueOf(quantity));
    }

    /**
     * Creates a centred text view with 8dp side padding and appends it to this row, so the order
     * of calls sets the left-to-right order.
     */
    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view);
        return view;
    }

    private void step(int delta) {
        int next = quantity + delta;
        // Example with limits 1 and 99: at 99 a plus tap gives 100, which reports the limit and
        // leaves the count at 99.
        if (next < minQuantity || next > maxQuantity) {
            if (listener != null) {
                listener.onLimitReached();
            }
            return;
        }
        change(next, false);
    }

    /**
     * The listener is called even when the new value equals the old one.
     */
    private void change(int newQuantity, boolean programmatically) {
        int old = quantity;
        quantity = newQuantity;
        quantityText.setText(String.valueOf(newQuantity));
        if (listener != null) {
            listener.onQuantityChanged(old, newQuantity, programmatically);
        }
    }

    public void setQuantity(int quantity) {
        // Clamps into range before changing. With limits 1 and 99, setQuantity(150) shows 99 and
        // setQuantity(0) shows 1, and both are reported with programmatically true.
        change(Math.max(minQuantity, Math.min(maxQuantity, quantity)), true);
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically);

        void onLimitReached();
    }
}
