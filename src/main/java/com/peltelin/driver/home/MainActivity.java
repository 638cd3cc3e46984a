package com.peltelin.driver.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The home page.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
