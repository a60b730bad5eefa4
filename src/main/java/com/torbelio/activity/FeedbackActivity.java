/*
 * Shows one of three pages, chosen once in onCreate from the page extra; any value other than form
 * or history gives the help page. The help page opens the FAQ web page or starts a new instance on
 * the form page, and the form opens another instance on the history page. The form is wired to
 * FeedbackViewModel: when a ticket arrives, the whole layout is swapped for the confirmation view.
 * Picking a picture round-trips through onActivityResult, which copies the image and hands its
 * path to the pictures field. That field is set only when the form page is built.
 */
package com.torbelio.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.adapter.FeedbackHistoryAdapter;
import com.torbelio.adapter.FeedbackTypeAdapter;
import com.torbelio.adapter.PicturesAdapter;
import com.torbelio.binding.FeedbackBinding;
import com.torbelio.binding.FeedbackHistoryBinding;
import com.torbelio.binding.HelpFeedbackBinding;
import com.torbelio.binding.SubmitLayoutBinding;
import com.torbelio.common.utils.StreamUtils;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.location.LocalDataStore;
import com.torbelio.viewmodel.FeedbackViewModel;
import com.torbelio.viewmodel.HistoryViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Help and feedback, one page per instance (extra "page"): the help page (the FAQ web page, the
 * feedback form), the form (type, text, up to four pictures, contact) whose submission shows the
 * ticket number, and the history of tickets.
 */
public class FeedbackActivity extends AppCompatActivity {

    public static final String KEY_PAGE = "page";
    public static final int PAGE_HELP = 0;
    public static final int PAGE_FORM = 1;
    public static final int PAGE_HISTORY = 2;

    /**
     * Assigned only in showForm, so it stays null on the help and history pages.
     */
    private PicturesAdapter pictures;

    /**
     * Each call starts a new activity instance, so help, form and history stack on top of each
     * other instead of replacing the page.
     */
    public static void start(Context context, int page) {
        context.startActivity(new Intent(context, FeedbackActivity.class).putExtra(KEY_PAGE, page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to the help page.
        int page = getIntent().getIntExtra(KEY_PAGE, PAGE_HELP);
        if (page == PAGE_FORM) {
            showForm();
        } else if (page == PAGE_HISTORY) {
            showHistory();
        } else {
            HelpFeedbackBinding binding = HelpFeedbackBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.fileManagerBack.setOnClickListener(v -> finish());
            binding.problemThroughTrain.setOnClickListener(v ->
                    WebViewActivity.launch(this, LocalDataStore.getFaqUrl(), getString(R.string.help_and_feedback)));
            binding.feedback.setOnClickListener(v -> start(this, PAGE_FORM));
        }
    }

    private void showForm() {
        FeedbackBinding binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FeedbackViewModel viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        // Types come from a string-array resource; the selected position, not the label, is what
        // submit passes on.
        FeedbackTypeAdapter types = new FeedbackTypeAdapter(this, Arrays.asList(getResources().getStringArray(R.array.feedback_types)));
        binding.feedbackTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.feedbackTypeRecyclerView.setAdapter(types);
        // The callback receives the current picture count; for example, two pictures display
        // "2/4".
        pictures = new PicturesAdapter(this, count -> binding.imageSize.setText(count + "/4"));
        binding.picturesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.picturesRecyclerView.setAdapter(pictures);
        binding.fileManagerBack.setOnClickListener(v -> finish());
        binding.feedbackHistory.setOnClickListener(v -> start(this, PAGE_HISTORY));
        // Text, contact and pictures are read at click time, so whatever is on the form at that
        // moment is sent.
        binding.submit.setOnClickListener(v -> viewModel.submit(types.getSelectedPosition(),
                binding.problemSuggest.getText().toString(), binding.contactNumber.getText().toString(), pictures.getPictures()));
        viewModel.getText().observe(this, message -> ToastHelper.showToast(this, message));
        viewModel.ticket.observe(this, ticket -> {
            SubmitLayoutBinding submitted = SubmitLayoutBinding.inflate(getLayoutInflater());
            // Replacing the content view discards the form; from here, back closes the activity.
            setContentView(submitted.getRoot());
            submitted.ticketNumber.setText(getString(R.string.the_ticket_number_is) + ticket);
            submitted.copyButton.setOnClickListener(v -> ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("ticket", ticket)));
            submitted.fileManagerBack.setOnClickListener(v -> finish());
        });
    }

    private void showHistory() {
        FeedbackHistoryBinding binding = FeedbackHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HistoryViewModel viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        FeedbackHistoryAdapter adapter = new FeedbackHistoryAdapter(this);
        binding.history.setLayoutManager(new LinearLayoutManager(this));
        binding.history.setAdapter(adapter);
        binding.fileManagerBack.setOnClickListener(v -> finish());
        viewModel.getText().observe(this, message -> ToastHelper.showToast(this, message));
        // Each update replaces the adapter's items; an empty list shows the placeholder view, and
        // any item hides it.
        viewModel.history.observe(this, items -> {
            adapter.setHistoryItems(items);
            binding.viewNull.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Loading starts only after both observers are attached; results and errors arrive through
        // history and getText.
        viewModel.load();
    }

    /** The picked image (PicturesAdapter's picker) is copied to the cache, where the adapter reads it by path. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries a content Uri is handled; a cancelled pick or an
        // empty result is ignored.
        if (requestCode == PicturesAdapter.REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The timestamp in the name gives successive picks separate files in the cache
            // directory.
            File copy = new File(getCacheDir(), "feedback_" + System.currentTimeMillis());
            try {
                // A failed open or copy raises IOException, which shows a toast, and the picture
                // is not added.
                StreamUtils.saveToFile(getContentResolver().openInputStream(data.getData()), copy.getPath());
                pictures.addPicture(copy.getPath());
            } catch (IOException e) {
                ToastHelper.showToast(this, getString(R.string.str_load_image_fail));
            }
        }
    }
}
