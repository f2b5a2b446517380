/*
 * Opens the search screen by hosting a SearchFragment in a shared single-container layout; show
 * starts it from any context, and onCreate builds the view and adds the fragment on a fresh start.
 */
package com.alsania.cms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.cms.databinding.ActivitySimpleContainerBinding;
import com.alsania.cms.ui.search.SearchFragment;

/**
 * Hosts the search screen.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Starts the activity with an explicit intent that carries no extras, so the search screen
     * always opens without a preset keyword.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySimpleContainerBinding binding = ActivitySimpleContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // replace swaps out whatever R.id.container already holds, rather than stacking a
            // second fragment on top of it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SearchFragment.newInstance())
                    .commit();
        }
    }
}
