/*
 * Stands in for libjni-opus.so (com.solvifen.swiss.jni.codec.CodecOpus), the device's Opus stream
 * decoder. This replacement decodes nothing: each packet gives one 20 ms frame of silence at the
 * rate, channel count and sample width set by initDecode (clamped to the output array).
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int frame_bytes; /* 0 while no decoder is open */

/* Returns 0 when the decoder is ready, -1 for unusable parameters. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecOpus_initDecode(JNIEnv *env, jclass cls, jint sampleRate, jint channels, jint bits)
{
    (void) env; (void) cls;
    if (sampleRate < 50 || channels <= 0 || bits <= 0 || bits % 8 != 0) {
        return -1;
    }
    pthread_mutex_lock(&lock);
    frame_bytes = sampleRate / 50 * channels * (bits / 8);
    pthread_mutex_unlock(&lock);
    return 0;
}

/* Writes one frame of silence into out; returns its byte count, or -1 when no decoder is open. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecOpus_decode(JNIEnv *env, jclass cls, jbyteArray data, jint length, jbyteArray out)
{
    jint size;
    (void) cls;
    if (data == NULL || length <= 0 || out == NULL) {
        return -1;
    }
    pthread_mutex_lock(&lock);
    size = frame_bytes;
    pthread_mutex_unlock(&lock);
    if (size <= 0) {
        return -1;
    }
    {
        jsize capacity = (*env)->GetArrayLength(env, out);
        jbyte *pcm;
        if (size > capacity) {
            size = capacity;
        }
        pcm = (*env)->GetByteArrayElements(env, out, NULL);
        if (pcm == NULL) {
            return -1;
        }
        memset(pcm, 0, (size_t) size);
        (*env)->ReleaseByteArrayElements(env, out, pcm, 0);
    }
    return size;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_codec_CodecOpus_closeDecode(JNIEnv *env, jclass cls)
{
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    frame_bytes = 0;
    pthread_mutex_unlock(&lock);
}
