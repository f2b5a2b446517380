package com.alsania.cms;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds views on a screen as a user sees them.
 */
public final class Views {
    /**
     * Every shown view of the type below root, in drawing order.
     */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * The shown list whose adapter is of the type, or null.
     */
    public static RecyclerView list(View root, Class<?> adapterType) {
        for (RecyclerView list : all(root, RecyclerView.class)) {
            if (adapterType.isInstance(list.getAdapter()) && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    /**
     * The view of the row at position, scrolled into sight once the screen has been drawn.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Flings the list to its end once it has been drawn, as a user scrolls down.
     */
    public static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private Views() {
    }
}
