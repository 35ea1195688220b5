/*
 * Tests whether a String equals the user id saved in the chat activity's preferences under
 * PROFILE_USERID. Both index branches give the same result: true exactly when the two are equal. A
 * null or non-String value throws instead of returning false.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import java.util.function.Predicate;

public final class UserIdMatchPredicate implements Predicate {
   public final int index;
   public final UserChatActivity activity;

   public UserIdMatchPredicate(UserChatActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   public final boolean test(Object value) {
      boolean matches = true;
      switch(this.index) {
      case 0:
         if (((String)value).equals(this.activity.preferences.getString("PROFILE_USERID"))) {
            return true;
         }

         matches = false;
         break;
      default:
         if (!((String)value).equals(this.activity.preferences.getString("PROFILE_USERID"))) {
            matches = false;
         }
      }

      return matches;
   }
}
