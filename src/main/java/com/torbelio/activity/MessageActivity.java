/*
 * Lists the user's messages: messageList from the view model feeds a RecyclerView through
 * MessageAdapter, and loadMessages starts the fetch once the observer is attached.
 */
package com.torbelio.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbelio.adapter.MessageAdapter;
import com.torbelio.binding.MessageLayoutBinding;
import com.torbelio.viewmodel.MessageViewModel;

/**
 * The user's messages from the server; a tap opens one in DetailsActivity (through MessageAdapter).
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageLayoutBinding binding = MessageLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MessageViewModel viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        MessageAdapter adapter = new MessageAdapter(this);
        binding.messageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.messageRecyclerview.setAdapter(adapter);
        binding.back.setOnClickListener(v -> finish());
        viewModel.messageList.observe(this, messages -> {
            adapter.setMessages(messages);
            // Each update replaces the adapter's list; an empty list shows the placeholder, and
            // any message hides it.
            binding.viewNull.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Called on every onCreate, including after a configuration change, even though the view
        // model instance is kept.
        viewModel.loadMessages();
    }
}
