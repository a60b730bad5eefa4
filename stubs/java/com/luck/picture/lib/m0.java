// Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not usable here: its
// dependencies are not served), under the minified names the app uses to set up and open the
// picker. The settings are kept by no one (each returns this); the open call hands the choice to the
// system's document picker for images, whose result PictureSelector.obtainMultipleResult reads.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.v0.b_2;

public final class m0 {
    private final Activity activity;
    private final Fragment fragment;

    private m0(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static m0 a(Activity activity) {
        return new m0(activity, null);
    }

    public static m0 b(Fragment fragment) {
        return new m0(null, fragment);
    }

    public m0 l(int mimeType) {
        return this;
    }

    public m0 k(int mimeType) {
        return this;
    }

    public m0 B(b_2 imageEngine) {
        return this;
    }

    public m0 r0(int value) {
        return this;
    }

    public m0 t0(int value) {
        return this;
    }

    public m0 D(int value) {
        return this;
    }

    public m0 M0(int value) {
        return this;
    }

    public m0 q(int value) {
        return this;
    }

    public m0 o1(int x, int y) {
        return this;
    }

    public m0 j0(boolean value) {
        return this;
    }

    public m0 f0(boolean value) {
        return this;
    }

    public m0 H(boolean value) {
        return this;
    }

    public m0 o0(boolean value) {
        return this;
    }

    public m0 M(boolean value) {
        return this;
    }

    public m0 K(boolean value) {
        return this;
    }

    public m0 I0(boolean value) {
        return this;
    }

    public m0 g(boolean value) {
        return this;
    }

    public m0 g1(boolean value) {
        return this;
    }

    public m0 h1(boolean value) {
        return this;
    }

    public m0 J0(boolean value) {
        return this;
    }

    /** Opens the picker; its result comes back to the activity or fragment under requestCode. */
    public void u(int requestCode) {
        // One image only: the count and type settings above are not applied, unlike the library,
        // which applies them.
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        PictureSelector.context = (fragment != null ? fragment.requireContext() : activity).getApplicationContext();
        if (fragment != null) {
            fragment.startActivityForResult(pick, requestCode);
        } else {
            activity.startActivityForResult(pick, requestCode);
        }
    }
}
