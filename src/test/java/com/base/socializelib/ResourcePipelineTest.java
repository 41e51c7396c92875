package com.base.socializelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void layoutFoundByNameKeepsTheIdOfItsRJava() {
        Context context = RuntimeEnvironment.getApplication();
        int layout = context.getResources().getIdentifier("socialize_share_item", "layout", context.getPackageName());
        assertEquals(R.layout.socialize_share_item, layout);
        View item = LayoutInflater.from(context).inflate(layout, null);
        assertNotNull(item.findViewById(R.id.socialize_shareboard_image));
    }
}
