package com.torbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbelio.account.ui.AccountSecurityFragment;
import com.torbelio.account.ui.BindDeviceDetailFragment;
import com.torbelio.account.ui.BindDeviceFragment;
import com.torbelio.account.ui.DeviceDetailFragment;
import com.torbelio.account.ui.UserInfoFragment;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.login2.LoginFragment;

/**
 * Hosts one account page (a common.base.BaseFragment) chosen by the extra "delegate"; the other
 * extras become the fragment's arguments. Pages:
 * <ul>
 * <li>{@link #LOGIN} 100: LoginFragment, "type" 0 sign in / 1 register (also the logged-out path of
 * ResultObserver)</li>
 * <li>{@link #USER_INFO} 200: UserInfoFragment</li>
 * <li>{@link #ACCOUNT_SECURITY} 210: AccountSecurityFragment</li>
 * <li>{@link #BIND_DEVICE} 220: BindDeviceFragment</li>
 * <li>{@link #DEVICE_DETAIL} 221: DeviceDetailFragment, "deviceId"</li>
 * <li>{@link #BIND_DEVICE_DETAIL} 222: BindDeviceDetailFragment, "deviceSn", "deviceCode", "deviceName"</li>
 * </ul>
 * Activity results (the PictureSelector's 8848) go on to the fragments; a back press goes first to
 * the shown fragment's onBackPressed().
 */
public class ProxyActivity extends AppCompatActivity {

    public static final String KEY_DELEGATE = "delegate";
    public static final int LOGIN = 100;
    public static final int USER_INFO = 200;
    public static final int ACCOUNT_SECURITY = 210;
    public static final int BIND_DEVICE = 220;
    public static final int DEVICE_DETAIL = 221;
    public static final int BIND_DEVICE_DETAIL = 222;

    /** Set while a fragment handles a back press; its popBackStack() hands the press back here. */
    private boolean fragmentBack;

    public static void start(Context context, int code, Bundle args) {
        Intent intent = new Intent(context, ProxyActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        // Put after the arguments, so a "delegate" key in args cannot override the code.
        intent.putExtra(KEY_DELEGATE, code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself; adding another
        // here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        // A missing delegate extra and any unknown code both open LoginFragment.
        Fragment fragment = createFragment(getIntent().getIntExtra(KEY_DELEGATE, LOGIN));
        // All extras, "delegate" included, become the arguments; an empty bundle keeps the
        // arguments from being null.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    private static Fragment createFragment(int code) {
        switch (code) {
            case USER_INFO:
                return new UserInfoFragment();
            case ACCOUNT_SECURITY:
                return new AccountSecurityFragment();
            case BIND_DEVICE:
                return new BindDeviceFragment();
            case DEVICE_DETAIL:
                return new DeviceDetailFragment();
            case BIND_DEVICE_DETAIL:
                return new BindDeviceDetailFragment();
            default:
                return new LoginFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets every result, not only the one that asked, so each must check its
        // own request code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = manager.findFragmentById(android.R.id.content);
        // fragmentBack is set when the fragment's own back handling calls back in here; that press
        // goes straight to the default handling.
        if (fragmentBack || !(top instanceof BaseFragment)) {
            super.onBackPressed();
            return;
        }
        // Counted before the fragment runs, so a pop it makes can be told apart afterwards.
        int entries = manager.getBackStackEntryCount();
        fragmentBack = true;
        boolean consumed = ((BaseFragment) top).onBackPressed();
        fragmentBack = false;
        // Runs any pending popBackStack now, so the count below reflects it.
        manager.executePendingTransactions();
        // The fragment has gone back itself when the back stack changed or the activity is finishing.
        if (!consumed && !isFinishing() && manager.getBackStackEntryCount() == entries) {
            super.onBackPressed();
        }
    }
}
