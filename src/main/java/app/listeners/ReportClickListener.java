/*
 * Handles the report screen's buttons. Action 1 turns the option chosen in the activity's
 * OptionAdapter into a reason string, checks it and the two user ids, and posts a JSON report
 * through OkHttp; action 0 and any other value close the screen. The reply goes to MultiCallback2
 * with kind 1, which hands it back to the same ReportActivity on its UI thread.
 */
package app.listeners;

import api.ApiClient;

import org.json.JSONException;

import org.json.JSONObject;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.wishlist.OptionAdapter;

import com.syrania.choli.buy.rent.Activity.ReportActivity;
import com.syrania.choli.buy.rent.Model.LabelValue;

import network.RequestHelper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.ErrorReporter;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * Which button this listener serves; it is fixed at construction and chooses the branch in
     * onClick.
     */
    public final int action;
    public final ReportActivity activity;

    public ReportClickListener(ReportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                String selectedValue;
                OptionAdapter optionAdapter = activity.adapter;
                int selectedPos = optionAdapter.selectedPosition;
                // NO_POSITION (-1) means no option is selected in the adapter.
                if (selectedPos != RecyclerView.NO_POSITION) {
                    LabelValue selectedOption = (LabelValue) optionAdapter.options.get(selectedPos);
                    // The Other option is matched by label, ignoring case. Its free text replaces
                    // the label, and empty text yields a placeholder that is rejected below.
                    if (selectedOption.label.equalsIgnoreCase("Other")) {
                        if (optionAdapter.otherText.isEmpty()) {
                            selectedValue = "Other (Enter purpose of the report)";
                        } else {
                            selectedValue = optionAdapter.otherText;
                        }
                    } else {
                        selectedValue = selectedOption.label;
                    }
                } else {
                    selectedValue = "No item selected";
                }

                // Both placeholder strings act as markers: each one is shown as a toast and stops
                // the request from being sent.
                if (selectedValue.equals("No item selected")) {
                    Toast.makeText(activity, "No item selected", Toast.LENGTH_SHORT).show();

                } else if (selectedValue.equals("Other (Enter purpose of the report)")) {
                    Toast.makeText(activity, "Other (Enter purpose of the report)", Toast.LENGTH_SHORT).show();

                } else {
                    // Both ids are read from the activity and must be non-empty before anything is
                    // sent.
                    if (activity.sellerId.isEmpty() || activity.userId.isEmpty()) {
                        Toast.makeText(activity, "Please Try again, Sorry Some want wrong.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Send the report
                        ErrorReporter.show(activity);
                        // ErrorReporter.show(activity) is called before the client and body are
                        // built, and a new OkHttpClient is created on each click.
                        OkHttpClient client = new OkHttpClient();
                        JSONObject root = new JSONObject();
                        // A JSONException from put is only printed; the body is then sent with
                        // whatever keys were set.
                        try {
                            root.put("fromUserId", activity.userId);
                            root.put("toUserId", activity.sellerId);
                            root.put("reason", selectedValue);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String jsonBody = root.toString();

                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        // RequestBody.create(MediaType, String) is the OkHttp 3 form and encodes
                        // the JSON text as UTF-8.
                        RequestBody body = RequestBody.create(JSON, jsonBody);

                        // Bearer token header
                        Request.Builder rB = RequestHelper.newBuilder(ApiClient.BASE_URL + "add-report");
                        // RequestHelper receives the session, its GENERATED_TOKEN key, a builder
                        // already holding the Bearer prefix, the request builder for add-report,
                        // and the Authorization header name.
                        StringBuilder bearer = new StringBuilder("Bearer ");
                        RequestHelper.buildCall(
                                RequestHelper.addTokenHeader(activity.session, "GENERATED_TOKEN", bearer, rB, "Authorization"),
                                body, client)
                                .enqueue(new MultiCallback2(1, activity));
                    }
                }
                break;
            default:
                activity.finish();
                break;
        }
    }
}
