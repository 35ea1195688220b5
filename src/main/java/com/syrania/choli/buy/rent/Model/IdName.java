/*
 * Pairs a server id, read from the "_id" key, with a display name, and keeps a public selected
 * flag that code can set alongside them.
 */
package com.syrania.choli.buy.rent.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class IdName extends ArrayList {
    @SerializedName("_id")
    String ID;
    @SerializedName("name")
    String Name;
   public   boolean selected;

    public final String getId() {
        return ID;
    }

    public final String getName() {
        return Name;
    }

    public IdName(String id, String name) {
        this.ID=id;
        this.Name=name;

    }
}
