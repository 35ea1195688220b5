/*
 * Expands or collapses one section of AdminReportAdapter's list when its header is clicked: mode 0
 * handles the city section and any other mode the category section. The task flips the section's
 * flag, splices rows directly below the header at the stored position, then rebinds the whole
 * list. That rebind also refreshes the header arrow and the positions that later headers capture.
 */
package app.wishlist;

import com.syrania.choli.buy.rent.Model.New.AdminReportResponse;
import com.syrania.choli.buy.rent.Model.New.DisplayItem;

import java.util.Iterator;
import java.util.List;

public final class ToggleSectionTask implements Runnable {

    public final int switching_field;
    public final AdminReportAdapter adapter;
    /**
     * Header index captured at bind time; it stays valid because every toggle ends with
     * notifyDataSetChanged, which rebinds each header with its new index.
     */
    public final int position;

    public ToggleSectionTask(AdminReportAdapter adminReportAdapter, int position, int switchingField) {
        this.switching_field = switchingField;
        this.adapter = adminReportAdapter;
        this.position = position;
    }

    // Expands the section by inserting its rows below the header, or collapses it by removing them.
    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                List list = this.adapter.report.getCityWiseUsers();
                AdminReportAdapter adminReportAdapter = this.adapter;
                boolean cityOpen = !adminReportAdapter.cityExpanded;
                adminReportAdapter.cityExpanded = cityOpen;
                // Collapsing removes consecutive type 2 rows after the header and stops at the
                // first row of another type or at the end of the list.
                if (!cityOpen) {
                    int next = this.position + 1;
                    while (next < adminReportAdapter.items.size() && ((DisplayItem) adminReportAdapter.items.get(next)).viewType == 2) {
                        adminReportAdapter.items.remove(next);
                    }
                } else {
                    // Rows are inserted in report order. For example, with the header at 1 and two
                    // cities, they go to 2 and 3, which moves the category header from 2 to 4. An
                    // empty list adds nothing, though the flag and arrow still flip.
                    int size = this.position + 1;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        AdminReportResponse.CityWiseUsers cityWiseUsers = (AdminReportResponse.CityWiseUsers) it.next();
                        adminReportAdapter.items.add(size, new DisplayItem(2, cityWiseUsers));
                        size++;
                    }
                }
                adminReportAdapter.notifyDataSetChanged();
                return;
            default:
                List list2 = this.adapter.report.getCategoryWiseProducts();
                AdminReportAdapter adminReportAdapter2 = this.adapter;
                boolean categoryOpen = !adminReportAdapter2.categoryExpanded;
                adminReportAdapter2.categoryExpanded = categoryOpen;
                // Collapsing removes consecutive type 4 rows after the header. Expanding inserts
                // the report's categories in order from the index after the header.
                if (!categoryOpen) {
                    int next2 = this.position + 1;
                    while (next2 < adminReportAdapter2.items.size() && ((DisplayItem) adminReportAdapter2.items.get(next2)).viewType == 4) {
                        adminReportAdapter2.items.remove(next2);
                    }
                } else {
                    int size2 = this.position + 1;
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        AdminReportResponse.CategoryWiseProducts categoryWiseProducts = (AdminReportResponse.CategoryWiseProducts) it2.next();
                        adminReportAdapter2.items.add(size2, new DisplayItem(4, categoryWiseProducts));
                        size2++;
                    }
                }
                adminReportAdapter2.notifyDataSetChanged();
                return;
        }
    }
}
