/*
 * Abstract base for routing: subclasses dispatch a path with a Bundle and handle messages.
 */
package com.torbelio.common.helper.d;

import android.os.Bundle;

public abstract class BaseRouterHelper {



    protected abstract void onMessage(String msg);

    public abstract void dispatch(String path, Bundle bundle);

}
