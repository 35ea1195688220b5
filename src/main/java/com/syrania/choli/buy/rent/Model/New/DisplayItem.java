/*
 * Pairs a view type with an untyped payload; readers cast data according to viewType.
 */
package com.syrania.choli.buy.rent.Model.New;

public class DisplayItem {
    public int viewType;
    public Object data;

    public DisplayItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

}
