/*
 * Displays a single message: onCreate copies the title and body strings from the launching
 * intent's two extras into the inflated layout, and the back control closes the screen.
 */
package com.torbelio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torbelio.binding.DetailsLayoutBinding;

/**
 * Shows one message: its title and its body, as MessageAdapter hands them over.
 */
public class DetailsActivity extends AppCompatActivity {

    /**
     * Callers must use these keys; if an extra is absent, getStringExtra returns null and that
     * TextView shows no text.
     */
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_MESSAGE_BODY = "extra_message_body";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailsLayoutBinding binding = DetailsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        binding.content.setText(getIntent().getStringExtra(EXTRA_MESSAGE_BODY));
        binding.back.setOnClickListener(v -> finish());
    }
}
