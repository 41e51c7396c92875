/*
 * Checks how UserMessageAdapter renders in a real ListView: titles and relative times, the red
 * dot, bold titles, backgrounds and dividers as the selection moves, the click callback, and the
 * extra loading row. row() forces a measure and layout so the list binds its children, and it is
 * called again after each change to see the rebound rows.
 */
package com.gs.general.useremail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvalio.progurad.ResourceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.general.useremail.model.UserMessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserMessageAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<UserMessageEntity> messages(String... titles) {
        List<String> json = new ArrayList<>();
        for (String title : titles) {
            // send_time is in seconds, 7200 back, and is shown as 2小时前; the JSON sets nothing
            // else, so other fields keep Gson's defaults and the messages start unread.
            json.add("{\"title\":\"" + title + "\",\"send_time\":" + (System.currentTimeMillis() / 1000 - 7200) + "}");
        }
        return new Gson().fromJson("[" + String.join(",", json) + "]", new TypeToken<List<UserMessageEntity>>() {}.getType());
    }

    private View row(ListView list, int position) {
        // An exact 480 by 2000 size fits every row, so with no scrolling the child index equals
        // the adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    private View child(View row, String name) {
        return row.findViewById(ResourceUtil.getViewId(context, name));
    }

    private int background(View row) {
        return ((ColorDrawable) child(row, "gs_id_item_ll").getBackground()).getColor();
    }

    private boolean bold(View row) {
        Typeface typeface = ((TextView) child(row, "gs_id_item_tv_title")).getTypeface();
        // Only plain BOLD counts, and a null typeface counts as not bold.
        return typeface != null && typeface.getStyle() == Typeface.BOLD;
    }

    @Test
    public void rowsShowReadStateSelectionLoadingAndClicks() {
        List<UserMessageEntity> clicked = new ArrayList<>();
        List<Boolean> readWhenClicked = new ArrayList<>();
        // Records each entity together with its read state at the moment of the click.
        UserMessageAdapter adapter = new UserMessageAdapter(context, entity -> {
            clicked.add(entity);
            readWhenClicked.add(entity.isRead());
        }, true);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        adapter.setData(messages("First", "Second"));

        // Row 0 starts selected: selected colour, no red dot and its divider shown.
        View first = row(list, 0);
        assertEquals("First", ((TextView) child(first, "gs_id_item_tv_title")).getText().toString());
        assertEquals("2小时前", ((TextView) child(first, "gs_id_item_tv_time")).getText().toString());
        assertEquals(View.INVISIBLE, child(first, "gs_id_item_red_dot").getVisibility());
        assertEquals(context.getColor(ResourceUtil.getColorId(context, "gs_general_color_message_item_bg_selected")), background(first));
        assertEquals(View.VISIBLE, child(first, "gs_id_item_divider").getVisibility());
        // Row 1, unselected and unread, is white and bold with its red dot and no divider.
        View second = row(list, 1);
        assertEquals(View.VISIBLE, child(second, "gs_id_item_red_dot").getVisibility());
        assertTrue(bold(second));
        assertEquals(Color.WHITE, background(second));
        assertEquals(View.INVISIBLE, child(second, "gs_id_item_divider").getVisibility());

        second.performClick();
        // The listener receives the adapter's last item as the same object, still unread when it
        // is called.
        assertSame(adapter.getLastItemData(), clicked.get(0));
        assertFalse(readWhenClicked.get(0));
        first = row(list, 0);
        second = row(list, 1);
        // After the click the selection moves: row 0 drops to F6F7F8 and loses its divider, while
        // row 1 is no longer bold and shows its divider.
        assertEquals(context.getColor(ResourceUtil.getColorId(context, "gs_general_color_F6F7F8")), background(first));
        assertEquals(View.INVISIBLE, child(first, "gs_id_item_divider").getVisibility());
        assertFalse(bold(second));
        assertEquals(View.VISIBLE, child(second, "gs_id_item_divider").getVisibility());

        adapter.setLoading(true);
        adapter.addData(messages("Third"));
        // Three messages plus the loading row give 4.
        assertEquals(4, adapter.getCount());
        // Clicking the loading row calls no listener, and getItem has no entity for that position.
        row(list, 3).performClick();
        assertEquals(1, clicked.size());
        assertNull(adapter.getItem(3));
        adapter.setAllRead();
        // setAllRead reaches the last message, which lies before the loading row.
        assertTrue(adapter.getLastItemData().isRead());
        assertEquals("First", adapter.getFirstItemData().getTitle());
    }
}
