/*
 * Applies asset fonts to a TextView or Button: the setOoredoo overloads use French font files
 * under FR/, the setOoredooAr overloads Arabic ones under AR/. Each loads the regular file first
 * and swaps it for BOLD or LIGHT, so REGULAR keeps the regular file, and a null style applies it
 * with Typeface.NORMAL. Every call creates the typeface from assets again.
 */
package com.zenvitro.tools;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public class LhachTypeFace {

    /**
     * A size of 0 leaves the current text size; any other value is set in scaled pixels.
     */
    public static void setOoredoo(TextView kText, float size, LhachTypeStyle style) {

        Typeface font = Typeface.createFromAsset(kText.getContext().getAssets(),
                "FR/ooredoo-Regular.ttf");
        if (size != 0) {
            kText.setTextSize(size);
        }

        // For the French family LIGHT loads the same regular file, so only BOLD changes the face
        // here; REGULAR matches neither branch.
        if (style != null) {
            if (style == LhachTypeStyle.BOLD) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "FR/ooredoo-Bold.ttf");
            } else if (style == LhachTypeStyle.LIGHT) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "FR/ooredoo-Regular.ttf");
            }
            kText.setTypeface(font);
        } else {
            kText.setTypeface(font, Typeface.NORMAL);

        }
    }

    /**
     * Same steps as the TextView overload; Button is a TextView, so the compile-time type of the
     * argument picks which overload runs.
     */
    public static void setOoredoo(Button kText, float size, LhachTypeStyle style) {

        Typeface font = Typeface.createFromAsset(kText.getContext().getAssets(),
                "FR/ooredoo-Regular.ttf");
        if (size != 0) {
            kText.setTextSize(size);
        }

        if (style != null) {
            if (style == LhachTypeStyle.BOLD) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "FR/ooredoo-Bold.ttf");
            } else if (style == LhachTypeStyle.LIGHT) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "FR/ooredoo-Regular.ttf");
            }
            kText.setTypeface(font);
        } else {
            kText.setTypeface(font, Typeface.NORMAL);

        }
    }

    /**
     * Unlike the French family, LIGHT here loads its own Arabic Light file.
     */
    public static void setOoredooAr(TextView kText, float size, LhachTypeStyle style) {

        Typeface font = Typeface.createFromAsset(kText.getContext().getAssets(),
                "AR/OoredooArabic-Regular.ttf");
        if (size != 0) {
            kText.setTextSize(size);
        }

        if (style != null) {
            if (style == LhachTypeStyle.BOLD) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "AR/OoredooArabic-Bold.ttf");
            } else if (style == LhachTypeStyle.LIGHT) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "AR/OoredooArabic-Light.ttf");
            }
            kText.setTypeface(font);
        } else {
            kText.setTypeface(font, Typeface.NORMAL);

        }
    }

    /**
     * Button counterpart of the Arabic TextView overload, with the same file choices.
     */
    public static void setOoredooAr(Button kText, float size, LhachTypeStyle style) {

        Typeface font = Typeface.createFromAsset(kText.getContext().getAssets(),
                "AR/OoredooArabic-Regular.ttf");
        if (size != 0) {
            kText.setTextSize(size);
        }

        if (style != null) {
            if (style == LhachTypeStyle.BOLD) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "AR/OoredooArabic-Bold.ttf");
            } else if (style == LhachTypeStyle.LIGHT) {
                font = Typeface.createFromAsset(kText.getContext().getAssets(),
                        "AR/OoredooArabic-Light.ttf");
            }
            kText.setTypeface(font);
        } else {
            kText.setTypeface(font, Typeface.NORMAL);

        }
    }

    /**
     * Example: a title gets the French regular font at 20 sp and white text, whatever language is
     * saved.
     */
    public static void setActionBarTitleTypeFace(TextView activityTitle) {
        setOoredoo(activityTitle, 20, LhachTypeStyle.REGULAR);
        activityTitle.setTextColor(activityTitle.getResources().getColor(android.R.color.white));
    }
}
