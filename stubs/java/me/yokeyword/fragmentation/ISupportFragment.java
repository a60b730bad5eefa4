// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentationx, not served), with the
// minified member names com.torbelio.common.base.BaseFragment implements.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    g k();

    FragmentAnimator g();

    b_2 l();

    void t(int resultCode, Bundle bundle);

    void u(Bundle newBundle);

    void p(Bundle newBundle);

    void x(Bundle savedInstanceState);

    void A(int requestCode, int resultCode, Bundle data);

    void v(Bundle savedInstanceState);

    boolean i();

    void j(Runnable runnable);

    void q(Runnable runnable);

    void m(FragmentAnimator fragmentAnimator);

    boolean h();

    void y();

    FragmentAnimator c();

    void r();
}
