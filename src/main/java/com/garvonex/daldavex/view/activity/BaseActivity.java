/*
 * Common abstract parent for the app's activities that adds nothing to LocalizationActivity.
 */
package com.garvonex.daldavex.view.activity;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public abstract class BaseActivity extends LocalizationActivity {
}
