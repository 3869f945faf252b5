/*
 * Maps each benefit constant's ordinal to a case number from 1 to 5, for use by switch statements
 * over the benefits. Any ordinal not assigned below stays 0.
 */
package app.model;

import com.garvonex.daldavex.view.adapter.SubscriptionBenefit;

// Switch case indices for SubscriptionBenefit, tolerant of missing constants.
public abstract class SubscriptionBenefitSwitchMap {
   public static final int[] $SwitchMap$com$mana$daldavex$view$adapter$SubscriptionBenefit;

   static {
      // Sized from the constant count at run time, so every ordinal is a valid index.
      int[] mapping = new int[SubscriptionBenefit.values().length];
      try {
         // Case numbers follow this listing order, not the ordinals; for example, PAGE3 gets 3
         // wherever it is declared.
         mapping[SubscriptionBenefit.PAGE1.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[SubscriptionBenefit.PAGE2.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[SubscriptionBenefit.PAGE3.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[SubscriptionBenefit.PAGE4.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[SubscriptionBenefit.PAGE5.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$mana$daldavex$view$adapter$SubscriptionBenefit = mapping;
   }
}
