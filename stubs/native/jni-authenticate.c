/*
 * Stands in for libjni-authenticate.so, the SDK's native licence check
 * (com.solvifen.swiss.sdk.SDKHelper.init / checkAuthenticate).
 * This replacement holds no key and verifies nothing: the check always refuses.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_sdk_SDKHelper_init(JNIEnv *env, jclass cls, jobject ctx, jbyteArray key, jbyteArray value)
{
    (void) env; (void) cls; (void) ctx; (void) key; (void) value;
    /* A non-zero handle, so the SDK creates it once; it refers to nothing. */
    return 1;
}

JNIEXPORT jboolean JNICALL
Java_com_solvifen_swiss_sdk_SDKHelper_checkAuthenticate(JNIEnv *env, jclass cls, jlong handle)
{
    (void) env; (void) cls; (void) handle;
    return JNI_FALSE;
}
