package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.MainActivity;

import org.junit.Test;

import java.util.List;

import app.api.ProductListFragment;

public class HomeTest extends AppTest {

    @Test
    public void feedShowsProducts() {
        JsonObject seller = server().account.addUser(newMobile(), "pw1234", "Seller One");
        String cat = server().catalog.categories.keySet().iterator().next();
        for (int i = 0; i < 3; i++) {
            server().catalog.addProduct(seller, "Item " + i, "1000", "10", true, List.of(cat), List.of(), "2", "3", "d");
        }
        signIn(newMobile(), "Viewer");
        MainActivity main = launch(MainActivity.class);
        await("feed", () -> ProductListFragment.instance != null && ProductListFragment.instance.productList.size() >= 3);
        assertEquals(3, ProductListFragment.instance.binding.productList.getAdapter().getItemCount());
    }
}
