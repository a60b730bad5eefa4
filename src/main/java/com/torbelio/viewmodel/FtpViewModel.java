package com.torbelio.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.common.i.Logger;
import com.torbelio.viewmodel.status.StatusViewModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpViewModel extends StatusViewModel {

    /**
     * Built on the first startServer call and reused, so the user and the listener on ftpPort are
     * set up only once.
     */
    private FtpServerFactory fsf;
    /**
     * The server most recently started; stopServer stops it before startFtp makes a new one.
     */
    private FtpServer server;

    /**
     * Holds either the full login url or the error string when Wi-Fi has no address.
     */
    public MutableLiveData<String> ftpUrl = new MutableLiveData<>();


    public final String homeDirectory = PathUtils.basePath;
    public final int ftpPort = 6666;
    // Only a client given this screen's url (with its user and password) may sign in
    private final String userName = "torbelio";
    /**
     * The sign bit is cleared so the text never starts with '-'; in base 36 a non-negative long
     * has at most 13 characters.
     */
    private final String password = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36);

    // The address from WifiInfo holds the first octet in the lowest byte
    private String ipToString(int ip) {
        int part1 = ip & 0xff;
        int part2 = (ip >> 8) & 0xff;
        int part3 = (ip >> 16) & 0xff;
        int part4 = (ip >> 24) & 0xff;

        return part1 + "." + part2 + "." + part3 + "." + part4;
    }

    private Network activeNetwork;

    /**
     * Picks the first connected network that is not the one stored in activeNetwork and stores it.
     */
    private boolean updateActiveNetwork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connManager.getAllNetworks();
        if (networks.length == 0) {
            return true;
        }
        for (int i = 0; i < networks.length; i++) {
            final NetworkInfo networkInfo = connManager.getNetworkInfo(networks[i]);
            if (networkInfo != null && networkInfo.isConnected() && networks[i] != activeNetwork) {
                activeNetwork = networks[i];
                return true;
            }
            if (i == networks.length - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * setValue on LiveData must run on the main thread, which holds when the receiver calls this.
     */
    public void startFtp(Context context) {
        if (!updateActiveNetwork(context)) {
            return;
        }
        // Called before the address check, so a lost address also leaves the old server stopped.
        stopServer();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        int ipAddress = info.getIpAddress();
        String ip = ipToString(ipAddress);

        // WifiInfo reports 0 when there is no address, so no server is started in that case.
        if (ipAddress == 0) {
            ftpUrl.setValue(context.getString(R.string.get_ftp_url_error));
        } else {
            ftpUrl.setValue("ftp://" + userName + ":" + password + "@" + ip + ":" + ftpPort);
            startServer();
        }
    }

    /**
     * Restarts the server on each connectivity broadcast so the url follows the current address.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                startFtp(context);
            }
        }
    };

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, filter);
    }

    public void startServer() {
        try {
            if (fsf == null) {
                fsf = new FtpServerFactory();
                BaseUser user = new BaseUser();
                user.setName(userName);
                user.setPassword(password);
                user.setHomeDirectory(homeDirectory);
                List<Authority> authorities = new ArrayList<>();
                authorities.add(new WritePermission());
                user.setAuthorities(authorities);
                fsf.getUserManager().save(user);
                ListenerFactory factory = new ListenerFactory();
                factory.setPort(ftpPort);
                fsf.addListener("default", factory.createListener());
            }
            server = fsf.createServer();
            server.start();
        } catch (FtpException e) {
            // Failures are only logged, so ftpUrl can still show a url while no server is
            // listening.
            Logger.logError("FileTransferViewModel", "startFtp: " + e.toString());
        }
    }

    public void stopServer() {
        // Skips servers that are already stopped, and the case where none was ever started.
        if (server != null && !server.isStopped()) {
            server.stop();
        }
    }

    /**
     * Android throws IllegalArgumentException if the receiver was not registered first.
     */
    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(connectivityReceiver);
    }
}
