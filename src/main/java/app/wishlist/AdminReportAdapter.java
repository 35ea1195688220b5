/*
 * Drives an admin report list in a RecyclerView: a summary card followed by two collapsible
 * sections, one with city user counts and one with category product counts. Rows are DisplayItem
 * entries whose viewType picks the holder: 0 summary, 1 city header, 2 city row, 3 category
 * header, 4 category row. A header click runs a ToggleSectionTask, which flips cityExpanded or
 * categoryExpanded, splices that section's rows into items and rebinds the list. bindHeader then
 * reads the same flags to draw the arrow.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syrania.choli.buy.rent.Model.New.AdminReportResponse;
import com.syrania.choli.buy.rent.Model.New.DisplayItem;

import java.util.ArrayList;

public final class AdminReportAdapter extends Adapter {
    /**
     * Flat display list shared with ToggleSectionTask, which inserts and removes section rows in
     * place; a section's rows sit directly below their header.
     */
    public final ArrayList items;
    public final AdminReportResponse report;
    /**
     * Expansion state per section, flipped by ToggleSectionTask; both start collapsed, so at first
     * only the three rows added in the constructor show.
     */
    public boolean cityExpanded = false;
    public boolean categoryExpanded = false;

    public AdminReportAdapter(AdminReportResponse adminReportResponse) {
        this.report = adminReportResponse;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        // Only the summary and the two headers start in the list; section rows are added when a
        // header is expanded.
        arrayList.add(new DisplayItem(0, adminReportResponse));
        arrayList.add(new DisplayItem(1, "City Wise Users"));
        arrayList.add(new DisplayItem(3, "Category Wise Products"));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((DisplayItem) this.items.get(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        DisplayItem displayItem = (DisplayItem) this.items.get(position);
        int viewType = displayItem.viewType;
        if (viewType == 0) {
            SummaryHolder summaryHolder = (SummaryHolder) holder;
            AdminReportResponse adminReportResponse = this.report;
            summaryHolder.totalProducts.setText(String.valueOf(adminReportResponse.getTotalProducts()));
            summaryHolder.totalSell.setText(String.valueOf(adminReportResponse.getTotalSell()));
            summaryHolder.totalRent.setText(String.valueOf(adminReportResponse.getTotalRent()));
            summaryHolder.totalAppUsers.setText(String.valueOf(adminReportResponse.getTotalAppUsers()));
            summaryHolder.totalSellers.setText(String.valueOf(adminReportResponse.getTotalSellers()));
            summaryHolder.totalViewers.setText(String.valueOf(adminReportResponse.getTotalViewers()));
            return;
        }
        // viewType 1, the city header, skips this block and is bound by the header call after it,
        // with toggle mode 0.
        if (viewType != 1) {
            if (viewType == 2) {
                CityUserHolder cityUserHolder = (CityUserHolder) holder;
                AdminReportResponse.CityWiseUsers cityWiseUsers = (AdminReportResponse.CityWiseUsers) displayItem.data;
                // city must be non-null; an empty name is shown as Unknown.
                cityUserHolder.city.setText(cityWiseUsers.city.isEmpty() ? "Unknown" : cityWiseUsers.city);
                cityUserHolder.count.setText(String.valueOf(cityWiseUsers.count));
                return;
            }
            if (viewType == 3) {
                ((ExpandableHeaderHolder) holder).bindHeader("Category Wise Products", this.categoryExpanded, new ToggleSectionTask(this, position, 1));
                return;
            } else {
                if (viewType != 4) {
                    return;
                }
                CategoryProductHolder categoryProductHolder = (CategoryProductHolder) holder;
                AdminReportResponse.CategoryWiseProducts categoryWiseProducts = (AdminReportResponse.CategoryWiseProducts) displayItem.data;
                categoryProductHolder.categoryName.setText(categoryWiseProducts.categoryName);
                categoryProductHolder.count.setText(String.valueOf(categoryWiseProducts.count));
                return;
            }
        }
        ((ExpandableHeaderHolder) holder).bindHeader("City Wise Users", this.cityExpanded, new ToggleSectionTask(this, position, 0));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Types 1 and 3 both reach the shared header layout; the label and arrow are set later by
        // bindHeader.
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType == 2) {
                    return new CityUserHolder(inflater.inflate(2131558509, viewGroup, false));
                }
                if (viewType != 3) {
                    if (viewType == 4) {
                        return new CategoryProductHolder(inflater.inflate(2131558511, viewGroup, false));
                    }
                    // Any viewType outside 0 to 4 throws, so a new DisplayItem type needs a case
                    // here and in onBindViewHolder.
                    throw new IllegalArgumentException("Unknown view type");
                }
            }
            return new ExpandableHeaderHolder(inflater.inflate(2131558512, viewGroup, false));
        }
        return new SummaryHolder(inflater.inflate(2131558514, viewGroup, false));
    }
}
