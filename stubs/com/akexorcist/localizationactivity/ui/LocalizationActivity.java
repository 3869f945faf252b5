/*
 * Stand-in for LocalizationActivity of com.akexorcist:localization (not served by the registry here):
 * an AppCompatActivity with no in-app language switching; the system locale is used.
 */
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizationActivity extends AppCompatActivity {
}
