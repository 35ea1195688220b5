package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The numbers the decompiled code writes for resources keep their meaning (res/values/public.xml). */
@RunWith(AppTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void pinnedLayoutInflatesWithPinnedViewIds() {
        // ClickDispatcher and the other confirm dialogs: setContentView(2131558619), then
        // findViewById(2131362107) for the title and 2131362422 for a button.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131558619, null);
        assertTrue(root.findViewById(2131362107) instanceof TextView);
        assertTrue(root.findViewById(2131362422) instanceof Button);
        assertEquals(R.layout.dialog_confirm, 2131558619);
        assertEquals("Choli", RuntimeEnvironment.getApplication().getString(2131951654));
    }
}
