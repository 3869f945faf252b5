package app.binding;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.garvonex.daldavex.view.custom.AllTasksCompletionGraphView;
import com.garvonex.daldavex.view.custom.MoodPerDayOfWeekGraphView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Stats screen binding. Each field holds one view reference, assigned once in the constructor.
 */
public final class StatsFragmentBinding {
  public final AllTasksCompletionGraphView allTasksGraph;

  /**
   * animationIcon1 and animationIcon4 are IconicsImageViews, while the animationIcon fields ending
   * in Second are Lottie views. Check the declared type, not the name.
   */
  public final IconicsImageView animationIcon1;

  public final LottieAnimationView animationIcon1Second;

  public final LottieAnimationView animationIcon2Second;

  public final IconicsImageView animationIcon4;

  public final LottieAnimationView animationIcon4Second;

  public final ConstraintLayout constraintLayoutMoodActivity;

  public final ConstraintLayout constraintLayoutMoodActivitySecond;

  public final ConstraintLayout constraintLayoutMoodActivity1stWeek;

  public final ConstraintLayout constraintLayoutNumbers;

  public final FlexboxLayout flexboxFirstWeekSecond;

  public final FlexboxLayout flexboxSecondWeekSecond;

  public final FlexboxLayout flexboxThirdWeekSecond;

  public final IconicsImageView imageViewIcon2Second;

  public final IconicsImageView imageViewIcon3Second;

  public final MoodPerDayOfWeekGraphView moodPerDayOfWeekGraph;

  public final ConstraintLayout root;

  /**
   * scrollViewLayoutDuration is a RelativeLayout despite its name.
   */
  public final RelativeLayout scrollViewLayoutDuration;

  public final ScrollView scrollViewNumbers;

  /**
   * statsDependent is the MaterialCalendarView. Unlike the other stats fields, it is not a
   * RelativeLayout.
   */
  public final MaterialCalendarView statsDependent;

  /**
   * statsFirst to statsTenth are all RelativeLayouts, so only their constructor position tells
   * them apart.
   */
  public final RelativeLayout statsFirst;

  public final RelativeLayout statsSecond;

  public final RelativeLayout statsThird;

  public final RelativeLayout statsFourth;

  public final RelativeLayout statsFifth;

  public final RelativeLayout statsSixth;

  public final RelativeLayout statsSeventh;

  public final RelativeLayout statsEighth;

  public final RelativeLayout statsNinth;

  public final RelativeLayout statsTenth;

  public final ScrollView statsScrollViewMoodActivity;

  public final Space statsSpaceSecond;

  public final Space statsSpaceThird;

  public final TextView textViewCalendar;

  public final TextView textViewCalendarDescription;

  public final TextView textViewDate;

  public final TextView textViewFirstWeek;

  public final TextView textViewFirstWeekSecond;

  public final TextView textViewFourthNumber;

  public final TextView textViewFourthWeekSecond;

  public final TextView textViewMoodActivity;

  public final TextView textViewMoodActivityCalendar;

  public final TextView textViewMoodDescription;

  public final TextView textViewMoodFifth;

  public final TextView textViewMoodFirst;

  public final TextView textViewMoodFourth;

  public final TextView textViewMoodSecond;

  public final TextView textViewMoodSixth;

  public final TextView textViewMoodThird;

  public final TextView textViewNumbers;

  public final TextView textViewSecondNumber;

  public final TextView textViewSecondWeek;

  public final TextView textViewSecondWeekSecond;

  public final TextView textViewThirdNumber;

  public final TextView textViewThirdWeekSecond;

  /**
   * Parameter order differs from field order. It runs: root, calendar, icons, mixed layouts, the
   * mood graph, scroll views, spaces, allTasksGraph, then the text views alphabetically. Many
   * parameters share a type, so a misplaced argument compiles and binds the wrong view.
   */
  public StatsFragmentBinding(
      ConstraintLayout root,
      MaterialCalendarView statsDependent,
      IconicsImageView animationIcon1,
      LottieAnimationView animationIcon1Second,
      LottieAnimationView animationIcon2Second,
      IconicsImageView animationIcon4,
      IconicsImageView imageViewIcon2Second,
      LottieAnimationView animationIcon4Second,
      IconicsImageView imageViewIcon3Second,
      RelativeLayout scrollViewLayoutDuration,
      RelativeLayout statsFirst,
      RelativeLayout statsSecond,
      FlexboxLayout flexboxFirstWeekSecond,
      FlexboxLayout flexboxSecondWeekSecond,
      FlexboxLayout flexboxThirdWeekSecond,
      RelativeLayout statsThird,
      ConstraintLayout constraintLayoutMoodActivity,
      ConstraintLayout constraintLayoutMoodActivitySecond,
      ConstraintLayout constraintLayoutMoodActivity1stWeek,
      ConstraintLayout constraintLayoutNumbers,
      RelativeLayout statsFourth,
      RelativeLayout statsFifth,
      RelativeLayout statsSixth,
      RelativeLayout statsSeventh,
      RelativeLayout statsEighth,
      RelativeLayout statsNinth,
      RelativeLayout statsTenth,
      MoodPerDayOfWeekGraphView moodPerDayOfWeekGraph,
      ScrollView scrollViewNumbers,
      ScrollView statsScrollViewMoodActivity,
      Space statsSpaceSecond,
      Space statsSpaceThird,
      AllTasksCompletionGraphView allTasksGraph,
      TextView textViewCalendar,
      TextView textViewCalendarDescription,
      TextView textViewDate,
      TextView textViewFirstWeek,
      TextView textViewFirstWeekSecond,
      TextView textViewFourthNumber,
      TextView textViewFourthWeekSecond,
      TextView textViewMoodActivity,
      TextView textViewMoodActivityCalendar,
      TextView textViewMoodDescription,
      TextView textViewMoodFifth,
      TextView textViewMoodFirst,
      TextView textViewMoodFourth,
      TextView textViewMoodSecond,
      TextView textViewMoodSixth,
      TextView textViewMoodThird,
      TextView textViewNumbers,
      TextView textViewSecondNumber,
      TextView textViewSecondWeek,
      TextView textViewSecondWeekSecond,
      TextView textViewThirdNumber,
      TextView textViewThirdWeekSecond) {
    // Each field takes the parameter of the same name, so call sites must follow the parameter
    // order, not the field order.
    this.root = root;
    this.statsDependent = statsDependent;
    this.animationIcon1 = animationIcon1;
    this.animationIcon1Second = animationIcon1Second;
    this.animationIcon2Second = animationIcon2Second;
    this.animationIcon4 = animationIcon4;
    this.imageViewIcon2Second = imageViewIcon2Second;
    this.animationIcon4Second = animationIcon4Second;
    this.imageViewIcon3Second = imageViewIcon3Second;
    this.scrollViewLayoutDuration = scrollViewLayoutDuration;
    this.statsFirst = statsFirst;
    this.statsSecond = statsSecond;
    // The three week flexboxes sit between statsSecond and statsThird in the argument list.
    this.flexboxFirstWeekSecond = flexboxFirstWeekSecond;
    this.flexboxSecondWeekSecond = flexboxSecondWeekSecond;
    this.flexboxThirdWeekSecond = flexboxThirdWeekSecond;
    this.statsThird = statsThird;
    this.constraintLayoutMoodActivity = constraintLayoutMoodActivity;
    this.constraintLayoutMoodActivitySecond = constraintLayoutMoodActivitySecond;
    this.constraintLayoutMoodActivity1stWeek = constraintLayoutMoodActivity1stWeek;
    this.constraintLayoutNumbers = constraintLayoutNumbers;
    this.statsFourth = statsFourth;
    this.statsFifth = statsFifth;
    this.statsSixth = statsSixth;
    this.statsSeventh = statsSeventh;
    this.statsEighth = statsEighth;
    this.statsNinth = statsNinth;
    this.statsTenth = statsTenth;
    this.moodPerDayOfWeekGraph = moodPerDayOfWeekGraph;
    this.scrollViewNumbers = scrollViewNumbers;
    this.statsScrollViewMoodActivity = statsScrollViewMoodActivity;
    this.statsSpaceSecond = statsSpaceSecond;
    this.statsSpaceThird = statsSpaceThird;
    this.allTasksGraph = allTasksGraph;
    this.textViewCalendar = textViewCalendar;
    this.textViewCalendarDescription = textViewCalendarDescription;
    this.textViewDate = textViewDate;
    this.textViewFirstWeek = textViewFirstWeek;
    this.textViewFirstWeekSecond = textViewFirstWeekSecond;
    this.textViewFourthNumber = textViewFourthNumber;
    this.textViewFourthWeekSecond = textViewFourthWeekSecond;
    this.textViewMoodActivity = textViewMoodActivity;
    this.textViewMoodActivityCalendar = textViewMoodActivityCalendar;
    this.textViewMoodDescription = textViewMoodDescription;
    this.textViewMoodFifth = textViewMoodFifth;
    this.textViewMoodFirst = textViewMoodFirst;
    this.textViewMoodFourth = textViewMoodFourth;
    this.textViewMoodSecond = textViewMoodSecond;
    this.textViewMoodSixth = textViewMoodSixth;
    this.textViewMoodThird = textViewMoodThird;
    this.textViewNumbers = textViewNumbers;
    this.textViewSecondNumber = textViewSecondNumber;
    this.textViewSecondWeek = textViewSecondWeek;
    this.textViewSecondWeekSecond = textViewSecondWeekSecond;
    this.textViewThirdNumber = textViewThirdNumber;
    this.textViewThirdWeekSecond = textViewThirdWeekSecond;
  }

}
