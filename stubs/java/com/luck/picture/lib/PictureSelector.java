// Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not usable here): reading the
// picker's result. The picker stand-in (m0) never starts, so there is never a selection.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private PictureSelector() {
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return new ArrayList<>();
    }
}
