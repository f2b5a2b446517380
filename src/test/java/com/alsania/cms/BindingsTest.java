package com.alsania.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Every view binding in the tree finds each view it binds in its layout. The main screen's,
     * whose layout holds the navigation host, is inflated by its own screen.
     */
    @Test
    public void everyBindingInflates() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(SearchActivity.class).setup().get().getLayoutInflater();
        int count = 0;
        for (String pkg : new String[]{"com.alsania.cms.databinding", "com.teltalix.common.databinding"}) {
            for (String file : new File("target/classes/" + pkg.replace('.', '/')).list()) {
                Class<?> binding = Class.forName(pkg + "." + file.replace(".class", ""));
                if (!file.contains("$") && !file.startsWith("ActivitySnapBinding")) {
                    assertNotNull(file, binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
                    count++;
                }
            }
        }
        assertEquals(37, count);
    }
}
