/*
 * Stands in for libjni-noisesuppression.so (com.solvifen.swiss.jni.noisesuppression.NoiseSuppression),
 * a proprietary noise suppressor. This replacement passes the audio through unchanged: process
 * returns a copy of its input. It keeps the block size the caller works in: 10 ms of 16-bit PCM at
 * the init rate for the init's third argument as channel count (AudioProcessor passes 48000 and 2,
 * giving 1920 bytes).
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>

#define MAX_HANDLES 64

typedef struct {
    int mode;
    int block_size;
    float level;
    int ignore_channel;
} suppressor;

static suppressor *slots[MAX_HANDLES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static suppressor *lookup(jlong handle)
{
    return handle >= 1 && handle <= MAX_HANDLES ? slots[handle - 1] : NULL;
}

JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_jni_noisesuppression_NoiseSuppression_nativeInit(JNIEnv *env, jobject obj, jint mode, jint sampleRate, jint channels)
{
    jlong handle = 0;
    int i;
    (void) env; (void) obj;
    if (sampleRate < 100 || channels <= 0) {
        return 0;
    }
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_HANDLES; i++) {
        if (slots[i] == NULL) {
            suppressor *s = calloc(1, sizeof(suppressor));
            if (s != NULL) {
                s->mode = mode;
                s->block_size = sampleRate / 100 * 2 * channels;
                slots[i] = s;
                handle = i + 1;
            }
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT jboolean JNICALL
Java_com_solvifen_swiss_jni_noisesuppression_NoiseSuppression_nativeSetParameter(JNIEnv *env, jobject obj, jlong handle, jfloat level)
{
    suppressor *s;
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    s = lookup(handle);
    if (s != NULL) {
        s->level = level;
    }
    pthread_mutex_unlock(&lock);
    return s != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_solvifen_swiss_jni_noisesuppression_NoiseSuppression_nativeSetIgnoreChannel(JNIEnv *env, jobject obj, jlong handle, jshort channel)
{
    suppressor *s;
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    s = lookup(handle);
    if (s != NULL) {
        s->ignore_channel = channel;
    }
    pthread_mutex_unlock(&lock);
    return s != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_noisesuppression_NoiseSuppression_nativeGetBlockSize(JNIEnv *env, jobject obj, jlong handle)
{
    suppressor *s;
    jint size;
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    s = lookup(handle);
    size = s != NULL ? s->block_size : 0;
    pthread_mutex_unlock(&lock);
    return size;
}

/* Returns a new array holding data[0..length) unchanged. */
JNIEXPORT jbyteArray JNICALL
Java_com_solvifen_swiss_jni_noisesuppression_NoiseSuppression_nativeProcess(JNIEnv *env, jobject obj, jlong handle, jbyteArray data, jint length)
{
    jbyteArray result;
    jsize n;
    jbyte *in;
    (void) obj; (void) handle;
    if (data == NULL) {
        return NULL;
    }
    n = (*env)->GetArrayLength(env, data);
    if (length < n) {
        n = length < 0 ? 0 : length;
    }
    result = (*env)->NewByteArray(env, n);
    if (result == NULL || n == 0) {
        return result;
    }
    in = (*env)->GetByteArrayElements(env, data, NULL);
    if (in != NULL) {
        (*env)->SetByteArrayRegion(env, result, 0, n, in);
        (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    }
    return result;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_noisesuppression_NoiseSuppression_nativeRelease(JNIEnv *env, jobject obj, jlong handle)
{
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    if (lookup(handle) != NULL) {
        free(slots[handle - 1]);
        slots[handle - 1] = NULL;
    }
    pthread_mutex_unlock(&lock);
}
