/*
 * Handles the search screen's back and search buttons. Action 0 goes back. Any other action checks
 * that the session holds a complete profile, validates the query, then sends it through Retrofit,
 * with SearchCallback receiving the reply. ErrorReporter.show is called only when a request is
 * actually sent, and SearchCallback hides it on every outcome.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import api.ApiService;

import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.SearchActivity;
import com.syrania.choli.buy.rent.Model.New.SearchRequest;

import util.ErrorReporter;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // Check profile details
                String[] images = {activity.session.get("PROFILE_IMG")};
                // Image, name, phone, mail and description all come from the session. If any one
                // of them is empty, the user is sent to Profile_Page and no search runs.
                String names = activity.session.get("PROFILE_NAME");
                String phoneno = activity.session.get("PROFILE_PHONENO");
                String email = activity.session.get("PROFILE_MAIL");
                String description = activity.session.get("PROFILE_DESCRIPTION");

                // The query is used as typed, with no trimming.
                String searchQuery = activity.searchField.getText().toString();

                if (images[0].isEmpty() || names.isEmpty() || phoneno.isEmpty() || description.isEmpty() || email.isEmpty()) {
                    Toast.makeText(activity, "Please Fill Your Profile Details.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, Profile_Page.class);
                    activity.startActivity(intent);
                } else {
                    // api call

                    if (searchQuery.isEmpty()) {
                        Toast.makeText(activity, "Please enter a search keyword", Toast.LENGTH_SHORT).show();
                    } else if (searchQuery.length() < 3) {
                        // The length check counts characters as typed, so ab is rejected, abc is
                        // sent, and three spaces also pass.
                        Toast.makeText(activity, "Enter Word must be at least 3 characters", Toast.LENGTH_SHORT).show();
                    } else {
                        ErrorReporter.show(activity);
                        // A new ApiService is created for each search, and the session token is
                        // sent as a Bearer header.
                        ApiService service = ApiClient.getClient().create(ApiService.class);
                        SearchRequest request = new SearchRequest(searchQuery);

                        service.searchProducts("Bearer " + activity.session.get("GENERATED_TOKEN"), request)
                                .enqueue(new SearchCallback(activity));
                    }

                }
                break;
        }
    }
}
