package com.pelrolio.app.widgets;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first FOLD_LINES lines ending in "展开" (expand) when it is longer; tapping
 * that shows the whole text ending in "收起" (fold), which folds it again.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 4;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "展开";
    private static final String FOLD = "收起";

    private CharSequence fullText;
    private boolean expanded;
    /** True while this view sets its own folded or expanded text. */
    private boolean applying;

    public SpannableFoldTextView(Context context) {
        super(context);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (!applying) {
            fullText = text;
            expanded = false;
            post(new Runnable() {
                @Override
                public void run() {
                    applyFold();
                }
            });
        }
    }

    /**
     * Measures the full text at the view's width and, if it runs past FOLD_LINES lines, shows it
     * folded or expanded with the action at its end.
     */
    private void applyFold() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (fullText == null || width <= 0) {
            return;
        }
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= FOLD_LINES) {
            return;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        String action;
        if (expanded) {
            shown.append(fullText);
            action = FOLD;
        } else {
            int end = layout.getLineEnd(FOLD_LINES - 1);
            int cut = Math.max(0, end - ELLIPSIS.length() - EXPAND.length() - 1);
            shown.append(fullText.subSequence(0, cut)).append(ELLIPSIS);
            action = EXPAND;
        }
        int start = shown.length();
        shown.append(action);
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                applyFold();
            }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        applying = true;
        super.setText(shown, BufferType.SPANNABLE);
        applying = false;
    }
}
