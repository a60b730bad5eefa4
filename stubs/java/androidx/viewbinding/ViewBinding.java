package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

/** Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the one-method interface. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
