/*
 * Styles a button once, in its constructor, from two XML attributes: a text string and a
 * dark-theme flag that picks both the text color and the background selector.
 */
package com.garvonex.daldavex.view.custom;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garvonex.daldavex.R;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;

public class GoogleSignInButton extends AppCompatButton {

    /**
     * Read only during construction; changing it afterwards does not restyle the button.
     */
    public boolean darkTheme;
    public String buttonText;

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        //First read the values here
        if (attrs != null) {
            // Attributes are resolved against the context theme with no default style, so only
            // values from the XML tag or the theme apply.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonStyleable, 0, 0);
            try {
                // index 0 holds the button text, index 1 the dark theme flag
                buttonText = attributes.getString(0);
                darkTheme = attributes.getBoolean(1, false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally returns the TypedArray even when one of the reads throws.
                attributes.recycle();
            }
        }

        //Then set the look of the button
        setTransformationMethod(null);
        // Missing attributes and an empty string both fall back to the google_sign_in string
        // resource.
        if (buttonText == null || buttonText.isEmpty()) {
            buttonText = getContext().getString(com.garvonex.daldavex.R.string.google_sign_in);
        }
        setText(buttonText);
        // A dark theme gives white text; otherwise the text uses text_color_dark.
        setTextColor(ContextCompat.getColor(getContext(), darkTheme ? android.R.color.white : com.garvonex.daldavex.R.color.text_color_dark));

        //finally set the drawable, reporting any failure instead of crashing
        try {
            setBackgroundResource(darkTheme ? com.garvonex.daldavex.R.drawable.dark_theme_google_icon_selector : com.garvonex.daldavex.R.drawable.light_theme_google_icon_selector);
        } catch (Exception e) {
            CrashlyticsManager.INSTANCE.logException(e);
        }
    }

}
