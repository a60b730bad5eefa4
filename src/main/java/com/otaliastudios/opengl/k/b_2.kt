package com.otaliastudios.opengl.k

import java.nio.Buffer

/**
 * Disposes this buffer if it also implements [c_2]; any other buffer is left untouched.
 */
internal fun Buffer.dispose() {
    // Only buffers that also implement c_2 hold state to release, so a plain cast check is enough.
    if (this is c_2) this.dispose()
}
