/*
 * Handles the result of the admin report request for AdminControlActivity by switching between the
 * empty placeholder and the report list. A failed call, an unsuccessful response or an empty body
 * shows the placeholder, hides the list, dismisses ErrorReporter's progress indicator and reports
 * the problem. A 403 is handed to the activity's sessionStore instead of a toast. On success a new
 * AdminReportAdapter is built from the response body and attached with a fresh vertical
 * LinearLayoutManager.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wishlist.AdminReportAdapter;
import com.syrania.choli.buy.rent.Activity.AdminControlActivity;
import com.syrania.choli.buy.rent.Model.New.AdminReportResponse;
import util.ErrorReporter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdminControlReportCallback implements Callback<AdminReportResponse> {
    public final AdminControlActivity activity;

    public AdminControlReportCallback(AdminControlActivity admincontrolactivity) {
        activity = admincontrolactivity;
    }

    @Override
    public final void onFailure(Call<AdminReportResponse> call, Throwable throwable) {
        activity.placeholderLayout.setVisibility(View.VISIBLE);
        activity.listFirst.setVisibility(View.GONE);
        ErrorReporter.dismissProgress();
        Toast.makeText(activity, (new StringBuilder("Failed: ")).append(throwable.getMessage()).toString(), 
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<AdminReportResponse> call, Response<AdminReportResponse> response) {
        // A 2xx response with a null body takes the same path as an HTTP error, so the adapter is
        // never built from a null response.
        if (!response.isSuccessful() || response.body() == null) {
            activity.placeholderLayout.setVisibility(View.VISIBLE);
            activity.listFirst.setVisibility(View.GONE);
            ErrorReporter.dismissProgress();
            // A 404 gets a fixed text, a 403 passes the activity to the session store, and any
            // other code shows the HTTP reason phrase from response.message().
            if (response.code() == 404) {
                Toast.makeText(activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else if (response.code() == 403) {
                activity.sessionStore.handleForbidden(activity);
            } else {
                Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
            }
        } else {
            AdminReportResponse adminreportresponse = response.body();
            activity.placeholderLayout.setVisibility(View.GONE);
            activity.listFirst.setVisibility(View.VISIBLE);
            List<AdminReportResponse.CityWiseUsers> citywiseUsers = adminreportresponse.cityWiseUsers;
            RecyclerView recyclerview = activity.listFirst;
            LinearLayoutManager layoutmanager = new LinearLayoutManager(activity);
            recyclerview.setLayoutManager(layoutmanager);
            // The adapter receives the whole response body rather than a single list from it.
            AdminReportAdapter admin_report_adapter = new AdminReportAdapter(adminreportresponse);
            activity.listFirst.setAdapter(admin_report_adapter);
            // Progress is dismissed only after the adapter is attached, so the indicator stays up
            // until the list is ready.
            ErrorReporter.dismissProgress();
        }
    }
}
