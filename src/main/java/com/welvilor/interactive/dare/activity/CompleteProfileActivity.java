package com.welvilor.interactive.dare.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that the notification list opens; its own content is not part of this code.
 */
public class CompleteProfileActivity extends AppCompatActivity {
}
