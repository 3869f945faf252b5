/*
 * Holds 55 views of one screen as public final fields: a calendar, two custom graphs, Lottie and
 * icon views, section layouts, flexbox lists and many text views. The class only stores
 * references; it finds no views and checks none for null, so whoever builds it must pass the 55
 * views in constructor order. Each field is set exactly once, from the parameter of the same name.
 */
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

public final class StatsFragmentBinding {
  public final AllTasksCompletionGraphView allTasksGraph;

  /**
   * imageViewCalendarInfo and imageViewMore are IconicsImageViews, while the animationIcon fields ending
   * in Second are Lottie views. Check the declared type, not the name.
   */
  public final IconicsImageView imageViewCalendarInfo;

  /**
   * A LottieAnimationView, as are imageViewMoodLevel3 and imageViewNormalDaysMoodLevel3; the three
   * are arguments 4, 5 and 8.
   */
  public final LottieAnimationView imageViewHappinessIndicator;

  public final LottieAnimationView imageViewMoodLevel3;

  /**
   * An IconicsImageView like imageViewNext and imageViewPrevious; with imageViewCalendarInfo these
   * four icons are arguments 3, 6, 7 and 9, interleaved with the Lottie views by name order.
   */
  public final IconicsImageView imageViewMore;

  public final LottieAnimationView imageViewNormalDaysMoodLevel3;

  /**
   * The four ConstraintLayouts from here to layoutMoodCount are arguments 17 to 20, right after
   * layoutHappinessIndicator; rootLayout is the fifth ConstraintLayout, argument 1.
   */
  public final ConstraintLayout layoutLayoutTopActivities;

  public final ConstraintLayout layoutLayoutTopFeelings;

  public final ConstraintLayout layoutLayoutWhatMakesYouHappy;

  public final ConstraintLayout layoutMoodCount;

  /**
   * The three FlexboxLayouts are arguments 13, 14 and 15; being the same type, swapping two of
   * them compiles and fills the wrong list.
   */
  public final FlexboxLayout layoutFlexBoxTopActivities;

  public final FlexboxLayout layoutFlexBoxTopFeelings;

  public final FlexboxLayout layoutFlexBoxWhatMakesYouHappy;

  /**
   * Next and previous share IconicsImageView with the other two icons; next is argument 7 and
   * previous argument 9, with a Lottie view between them.
   */
  public final IconicsImageView imageViewNext;

  public final IconicsImageView imageViewPrevious;

  /**
   * The mood graph is argument 28, after the last layout; allTasksGraph, the other custom graph,
   * comes later at 33, just before the text views.
   */
  public final MoodPerDayOfWeekGraphView moodGraph;

  /**
   * Argument 1; it is typed ConstraintLayout like the four section layouts at 17 to 20, so the
   * compiler cannot catch a swap with them.
   */
  public final ConstraintLayout rootLayout;

  /**
   * layoutBestStreak is a RelativeLayout despite its name.
   */
  public final RelativeLayout layoutBestStreak;

  /**
   * scrollViewHabitsStats is argument 29 and scrollViewMoodsStats argument 30; both are
   * ScrollViews, so only this order tells the two apart.
   */
  public final ScrollView scrollViewHabitsStats;

  /**
   * calendarView is the MaterialCalendarView. Unlike the other stats fields, it is not a
   * RelativeLayout.
   */
  public final MaterialCalendarView calendarView;

  /**
   * layoutCalendar to layoutWheelOfLife are all RelativeLayouts, so only their constructor position tells
   * them apart.
   */
  public final RelativeLayout layoutCalendar;

  /**
   * Of the eleven RelativeLayout arguments, positions 10, 11 and 12 are best streak, calendar and
   * current streak, 16 is the happiness indicator, and 21 to 27 run from negative days to wheel of
   * life.
   */
  public final RelativeLayout layoutCurrentStreak;

  public final RelativeLayout layoutHappinessIndicator;

  public final RelativeLayout layoutNegativeDays;

  public final RelativeLayout layoutNormalDays;

  public final RelativeLayout layoutPositiveDays;

  public final RelativeLayout layoutSuggestedHabitsBasedOnMood;

  public final RelativeLayout layoutTotalTasksDone;

  public final RelativeLayout layoutTotalTimesDone;

  public final RelativeLayout layoutWheelOfLife;

  public final ScrollView scrollViewMoodsStats;

  /**
   * spaceBottom is argument 31 and spaceBottomInMoods 32, the only two Space views.
   */
  public final Space spaceBottom;

  public final Space spaceBottomInMoods;

  /**
   * The 22 TextView fields from here down are the last 22 arguments, 34 to 55;
   * textViewBestStreakValue is 34.
   */
  public final TextView textViewBestStreakValue;

  public final TextView textViewBestStreakValueUnit;

  /**
   * textViewCurrentStreakUnit is argument 36 and its value 37, the reverse of best streak, where
   * the value 34 precedes its unit 35; the name sort causes this.
   */
  public final TextView textViewCurrentStreakUnit;

  public final TextView textViewCurrentStreakValue;

  public final TextView textViewHabitSection;

  public final TextView textViewHappinessIndicatorValue;

  /**
   * The five mood-level counters are arguments 40 to 44, level 1 first; a shifted argument shows a
   * count under the wrong level.
   */
  public final TextView textViewMoodLevel1Count;

  public final TextView textViewMoodLevel2Count;

  public final TextView textViewMoodLevel3Count;

  public final TextView textViewMoodLevel4Count;

  public final TextView textViewMoodLevel5Count;

  public final TextView textViewMoodsSection;

  /**
   * Negative, normal and positive day values are arguments 46, 47 and 48, matching the day layouts
   * at 21, 22 and 23.
   */
  public final TextView textViewNegativeDaysValue;

  public final TextView textViewNormalDaysValue;

  public final TextView textViewPositiveDaysValue;

  public final TextView textViewSelectedMonth;

  /**
   * The three empty-state texts are 50, 51 and 55, not adjacent, with the totals between the
   * second and third.
   */
  public final TextView textViewTopActivitiesEmpty;

  public final TextView textViewTopFeelingsEmpty;

  /**
   * For awesome days, too, the unit (52) precedes the value (53).
   */
  public final TextView textViewTotalAwesomeDaysUnit;

  public final TextView textViewTotalAwesomeDaysValue;

  public final TextView textViewTotalTimesDoneValue;

  public final TextView textViewWhatMakesYouHappyEmpty;

  /**
   * Parameter order differs from field order. It runs: rootLayout, calendar, icons, mixed layouts, the
   * mood graph, scroll views, spaces, allTasksGraph, then the text views alphabetically. Many
   * parameters share a type, so a misplaced argument compiles and binds the wrong view.
   */
  public StatsFragmentBinding(
      ConstraintLayout rootLayout,
      MaterialCalendarView calendarView,
      IconicsImageView imageViewCalendarInfo,
      LottieAnimationView imageViewHappinessIndicator,
      LottieAnimationView imageViewMoodLevel3,
      IconicsImageView imageViewMore,
      IconicsImageView imageViewNext,
      LottieAnimationView imageViewNormalDaysMoodLevel3,
      IconicsImageView imageViewPrevious,
      RelativeLayout layoutBestStreak,
      RelativeLayout layoutCalendar,
      RelativeLayout layoutCurrentStreak,
      FlexboxLayout layoutFlexBoxTopActivities,
      FlexboxLayout layoutFlexBoxTopFeelings,
      FlexboxLayout layoutFlexBoxWhatMakesYouHappy,
      RelativeLayout layoutHappinessIndicator,
      ConstraintLayout layoutLayoutTopActivities,
      ConstraintLayout layoutLayoutTopFeelings,
      ConstraintLayout layoutLayoutWhatMakesYouHappy,
      ConstraintLayout layoutMoodCount,
      RelativeLayout layoutNegativeDays,
      RelativeLayout layoutNormalDays,
      RelativeLayout layoutPositiveDays,
      RelativeLayout layoutSuggestedHabitsBasedOnMood,
      RelativeLayout layoutTotalTasksDone,
      RelativeLayout layoutTotalTimesDone,
      RelativeLayout layoutWheelOfLife,
      MoodPerDayOfWeekGraphView moodGraph,
      ScrollView scrollViewHabitsStats,
      ScrollView scrollViewMoodsStats,
      Space spaceBottom,
      Space spaceBottomInMoods,
      AllTasksCompletionGraphView allTasksGraph,
      TextView textViewBestStreakValue,
      TextView textViewBestStreakValueUnit,
      TextView textViewCurrentStreakUnit,
      TextView textViewCurrentStreakValue,
      TextView textViewHabitSection,
      TextView textViewHappinessIndicatorValue,
      TextView textViewMoodLevel1Count,
      TextView textViewMoodLevel2Count,
      TextView textViewMoodLevel3Count,
      TextView textViewMoodLevel4Count,
      TextView textViewMoodLevel5Count,
      TextView textViewMoodsSection,
      TextView textViewNegativeDaysValue,
      TextView textViewNormalDaysValue,
      TextView textViewPositiveDaysValue,
      TextView textViewSelectedMonth,
      TextView textViewTopActivitiesEmpty,
      TextView textViewTopFeelingsEmpty,
      TextView textViewTotalAwesomeDaysUnit,
      TextView textViewTotalAwesomeDaysValue,
      TextView textViewTotalTimesDoneValue,
      TextView textViewWhatMakesYouHappyEmpty) {
    // Assignments follow parameter order one for one, so a new view needs a field, a parameter at
    // its sorted position and an assignment, plus the matching argument at every call.
    this.rootLayout = rootLayout;
    this.calendarView = calendarView;
    this.imageViewCalendarInfo = imageViewCalendarInfo;
    this.imageViewHappinessIndicator = imageViewHappinessIndicator;
    this.imageViewMoodLevel3 = imageViewMoodLevel3;
    this.imageViewMore = imageViewMore;
    this.imageViewNext = imageViewNext;
    this.imageViewNormalDaysMoodLevel3 = imageViewNormalDaysMoodLevel3;
    this.imageViewPrevious = imageViewPrevious;
    this.layoutBestStreak = layoutBestStreak;
    this.layoutCalendar = layoutCalendar;
    this.layoutCurrentStreak = layoutCurrentStreak;
    // The three week flexboxes sit between layoutCurrentStreak and layoutHappinessIndicator in the argument list.
    this.layoutFlexBoxTopActivities = layoutFlexBoxTopActivities;
    this.layoutFlexBoxTopFeelings = layoutFlexBoxTopFeelings;
    this.layoutFlexBoxWhatMakesYouHappy = layoutFlexBoxWhatMakesYouHappy;
    this.layoutHappinessIndicator = layoutHappinessIndicator;
    this.layoutLayoutTopActivities = layoutLayoutTopActivities;
    this.layoutLayoutTopFeelings = layoutLayoutTopFeelings;
    this.layoutLayoutWhatMakesYouHappy = layoutLayoutWhatMakesYouHappy;
    this.layoutMoodCount = layoutMoodCount;
    this.layoutNegativeDays = layoutNegativeDays;
    this.layoutNormalDays = layoutNormalDays;
    this.layoutPositiveDays = layoutPositiveDays;
    this.layoutSuggestedHabitsBasedOnMood = layoutSuggestedHabitsBasedOnMood;
    this.layoutTotalTasksDone = layoutTotalTasksDone;
    this.layoutTotalTimesDone = layoutTotalTimesDone;
    this.layoutWheelOfLife = layoutWheelOfLife;
    this.moodGraph = moodGraph;
    this.scrollViewHabitsStats = scrollViewHabitsStats;
    this.scrollViewMoodsStats = scrollViewMoodsStats;
    this.spaceBottom = spaceBottom;
    this.spaceBottomInMoods = spaceBottomInMoods;
    // allTasksGraph is set here, after the spaces, matching its argument slot 33 rather than its
    // first place among the field declarations.
    this.allTasksGraph = allTasksGraph;
    this.textViewBestStreakValue = textViewBestStreakValue;
    this.textViewBestStreakValueUnit = textViewBestStreakValueUnit;
    this.textViewCurrentStreakUnit = textViewCurrentStreakUnit;
    this.textViewCurrentStreakValue = textViewCurrentStreakValue;
    this.textViewHabitSection = textViewHabitSection;
    this.textViewHappinessIndicatorValue = textViewHappinessIndicatorValue;
    this.textViewMoodLevel1Count = textViewMoodLevel1Count;
    this.textViewMoodLevel2Count = textViewMoodLevel2Count;
    this.textViewMoodLevel3Count = textViewMoodLevel3Count;
    this.textViewMoodLevel4Count = textViewMoodLevel4Count;
    this.textViewMoodLevel5Count = textViewMoodLevel5Count;
    this.textViewMoodsSection = textViewMoodsSection;
    this.textViewNegativeDaysValue = textViewNegativeDaysValue;
    this.textViewNormalDaysValue = textViewNormalDaysValue;
    this.textViewPositiveDaysValue = textViewPositiveDaysValue;
    this.textViewSelectedMonth = textViewSelectedMonth;
    this.textViewTopActivitiesEmpty = textViewTopActivitiesEmpty;
    this.textViewTopFeelingsEmpty = textViewTopFeelingsEmpty;
    this.textViewTotalAwesomeDaysUnit = textViewTotalAwesomeDaysUnit;
    this.textViewTotalAwesomeDaysValue = textViewTotalAwesomeDaysValue;
    this.textViewTotalTimesDoneValue = textViewTotalTimesDoneValue;
    this.textViewWhatMakesYouHappyEmpty = textViewWhatMakesYouHappyEmpty;
  }

}
