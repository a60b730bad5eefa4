package com.otaliastudios.opengl.k

/**
 * Objects that keep some state around and should be given a chance to clean it up
 * before being discarded.
 */
interface c_2 {
    /**
     * Callers should not use the object after calling this.
     */
    fun dispose()
}
