/*
 * Stand-in for LocalizationActivity of com.akexorcist:localization (not served by the registry here):
 * an AppCompatActivity that keeps an in-app language. setLanguage stores the language and recreates
 * the activity; each activity applies the stored language to its own and the application's
 * resources before it is created, so the texts follow it. With none stored, the system locale is used.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {
    private static final String PREFERENCES = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String stored = preferences().getString(KEY_LANGUAGE, null);
        if (stored != null) {
            Locale locale = Locale.forLanguageTag(stored);
            Locale.setDefault(locale);
            apply(getResources(), locale);
            apply(getApplicationContext().getResources(), locale);
        }
        super.onCreate(savedInstanceState);
    }

    /** Stores the language and, when it differs from the current one, recreates the activity in it. */
    public void setLanguage(Locale locale) {
        if (locale.toString().equals(getCurrentLanguage().toString())) return;
        preferences().edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        recreate();
    }

    /** The language that the activity's texts are in. */
    public Locale getCurrentLanguage() {
        String stored = preferences().getString(KEY_LANGUAGE, null);
        return stored != null ? Locale.forLanguageTag(stored) : getResources().getConfiguration().getLocales().get(0);
    }

    private SharedPreferences preferences() {
        return getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
