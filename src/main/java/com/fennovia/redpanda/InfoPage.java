/*
 * An activity whose only work on creation is to inflate activity_info_page; SecongPage's privacy
 * row opens it, as SecongPageTest checks.
 */
package com.fennovia.redpanda;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy screen: shows the app's privacy text.
 */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
    }
}
