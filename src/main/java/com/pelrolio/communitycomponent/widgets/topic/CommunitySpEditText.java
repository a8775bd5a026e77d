package com.pelrolio.communitycomponent.widgets.topic;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box of a post that tells its listener when a key word ("#", which opens the topic list)
 * is typed, and takes whole special texts (a " #topic# ") with a span over them.
 */
public class CommunitySpEditText extends AppCompatEditText {

    /** The key words that are reported when typed. */
    private static final String[] KEY_WORDS = {"#"};

    private KeyReactListener keyReactListener;

    /** Told when a key word has just been typed. */
    public interface KeyReactListener {
        void onKeyReact(String keyWords);
    }

    public CommunitySpEditText(Context context) {
        this(context, null);
    }

    public CommunitySpEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommunitySpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEditableFactory(CommunityImageEditableFactory.getInstance());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (keyReactListener == null || count != 1) {
                    return;
                }
                String typed = s.subSequence(start, start + count).toString();
                for (String key : KEY_WORDS) {
                    if (key.equals(typed)) {
                        keyReactListener.onKeyReact(key);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setKeyReactListener(KeyReactListener keyReactListener) {
        this.keyReactListener = keyReactListener;
    }

    /**
     * Inserts str at the cursor with span over it. With rollBack, the backLength characters
     * before the cursor are removed first.
     */
    public void insertSpecialStr(String str, boolean rollBack, int backLength, Object span) {
        Editable editable = getText();
        int start = getSelectionStart() < 0 ? editable.length() : getSelectionStart();
        if (rollBack && backLength > 0 && start >= backLength) {
            editable.delete(start - backLength, start);
            start -= backLength;
        }
        editable.insert(start, str);
        if (span != null) {
            editable.setSpan(span, start, start + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setSelection(start + str.length());
    }
}
