/*
 * A predicate for stream filters. Action 0 keeps CategoriesModel items marked selected, and any
 * other action keeps ChatUserResponse.UserModel items with an unread count above zero. An item of
 * the wrong type throws ClassCastException.
 */
package app.api;

import com.syrania.choli.buy.rent.Model.New.CategoriesModel;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.function.Predicate;

public final class SelectionPredicate implements Predicate<Object> {
    public final int action;

    public SelectionPredicate(int action) {
        this.action = action;
    }

    @Override
    public final boolean test(Object item) {
        switch (action) {
            case 0:
                return ((CategoriesModel) item).isSelected();
            default:
                return ((ChatUserResponse.UserModel) item).getUnreadCount() > 0;
        }
    }
}
