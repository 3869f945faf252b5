package app.style

import android.app.Activity
import app.calc.Task2
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R

// How a habit's card looks in the lists, from the habit's colour and the active theme.

fun Task2.cardBackgroundColor(activity: Activity): Int = color.cardBackgroundColor(activity)

fun Task2.cardStrokeColor(activity: Activity): Int = color.lighterColor(activity)

fun Task2.cardStrokeWidth(activity: Activity): Float = AppUtils.getDimension2(R.dimen.task_card_stroke_width)

fun Task2.cardElevation(activity: Activity): Float = AppUtils.getDimension2(R.dimen.task_card_elevation)

fun Task2.iconBackgroundColor(activity: Activity): Int = color.lighterColor(activity)
