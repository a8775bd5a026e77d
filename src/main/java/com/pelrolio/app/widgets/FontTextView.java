/*
 * Text view that swaps its typeface for a font file loaded from the app's assets, chosen by an
 * integer code. The three-argument constructor reads that code from the fontType XML attribute and
 * hands it to setTextType. setTextType maps the code to an asset name, builds the Typeface and
 * redraws, and callers can call it again later to switch fonts at runtime.
 */
package com.pelrolio.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pelrolio.app.R;
import com.noober.background.view.BLTextView;

/**
 * 自定义字体
 */
public class FontTextView extends BLTextView {

    /**
     * No case in setTextType matches this value, so passing it falls through to setTypeface(null)
     * and the view goes back to the platform default typeface.
     */
    public static final int NULL_ = -1;
    //default
    public static final int BOLD = 1;
    public static final int BOLD_ITALIC = 2;
    public static final int BLACK = 3;
    public static final int BLACK_ITALIC = 4;
    public static final int THIN = 5;
    public static final int LIGHT = 6;
    public static final int MEDIUM = 7;
    //ttf
    public static final int TIHEI = 8;
    public static final int MEDIUM_BOLD = 9;
    public static final int SHOUXIE = 10;
    public static final int ALIMAMA_SHUHEI_BOLD = 11;
    public static final int ALIMAMA_FANGYUAN_THIN = 12;

    /**
     * Built from code alone, the view keeps the typeface inherited from its parent class until
     * setTextType is called.
     */
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyleAttr, 0);
        // A layout that omits fontType gets BOLD, so every view inflated from XML loads an asset
        // font. The value is copied into an int first, which is why the TypedArray can be recycled
        // before the font is applied.
        int fontType = a.getInt(R.styleable.FontTextView_fontType, BOLD);
        a.recycle();

        setTextType(fontType);
    }

    /**
     * Codes 1 to 12 each pick one asset file. Any other code leaves the name null, skips asset
     * loading and clears the typeface. A new Typeface is read from assets on every call.
     */
    public void setTextType(int textType) {
        String assetsFileName = null;
        Typeface typeface = null;

        switch (textType) {
            case BOLD:
                assetsFileName = "Roboto Bold.ttf";
                break;
            case BOLD_ITALIC:
                assetsFileName = "Roboto-BoldItalic.ttf";
                break;
            case BLACK:
                assetsFileName = "Roboto-Black.ttf";
                break;
            case BLACK_ITALIC:
                assetsFileName = "Roboto-BlackItalic.ttf";
                break;
            case THIN:
                assetsFileName = "Roboto Thin.ttf";
                break;
            case LIGHT:
                assetsFileName = "Roboto-Light.ttf";
                break;
            case MEDIUM:
                assetsFileName = "Roboto-Medium.ttf";
                break;
            case TIHEI:
                assetsFileName = "YouSheBiaoTiHei-2.ttf";
                break;
            case MEDIUM_BOLD:
                assetsFileName = "Alibaba-PuHuiTi-Medium.ttf";
                break;
            case SHOUXIE:
                assetsFileName = "Muyao-Softbrush.ttf";
                break;
            case ALIMAMA_SHUHEI_BOLD:
                assetsFileName = "Alimama_shuhei_bold.ttf";
                break;
            case ALIMAMA_FANGYUAN_THIN:
                assetsFileName = "AlimamaFangYuanTiVF-Thin.ttf";
                break;
        }
        if (!TextUtils.isEmpty(assetsFileName)) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), assetsFileName);
        }
        setTypeface(typeface);
        invalidate();
    }

}
