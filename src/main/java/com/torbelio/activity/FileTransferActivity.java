package com.torbelio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torbelio.binding.FileTransferBinding;
import com.torbelio.viewmodel.FtpViewModel;

/**
 * Transfer from the works list: serves the app's folder over FTP on the Wi-Fi address and shows the
 * ftp:// url; the server follows connectivity changes while the screen is open and stops with it.
 */
public class FileTransferActivity extends AppCompatActivity {

    private FtpViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileTransferBinding binding = FileTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FtpViewModel.class);
        binding.back.setOnClickListener(v -> finish());
        viewModel.ftpUrl.observe(this, binding.ftpUrl::setText);
        // Registered before the server starts, so a connectivity change after the start still
        // reaches it.
        viewModel.registerReceiver(this);
        viewModel.startFtp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped on destroy, not on pause, so the server runs while the screen is in the
        // background; a rotation stops it here and the new onCreate starts it again.
        viewModel.unregisterReceiver(this);
        viewModel.stopServer();
    }
}
