// Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not usable here: its
// dependencies are not served), under the minified names the app uses to set up and open the
// picker. No picker exists here: every setting returns this, and the final open call starts
// nothing, so no selection ever comes back.
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.v0.b_2;

public final class m0 {
    private m0() {
    }

    public static m0 a(Activity activity) {
        return new m0();
    }

    public static m0 b(Fragment fragment) {
        return new m0();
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

    /** Opens the picker for requestCode: there is none here, so nothing starts. */
    public void u(int requestCode) {
    }
}
