/*
 * Stands in for libjni-qcelt.so (com.solvifen.swiss.jni.codec.CodecQCelt), a proprietary CELT
 * variant decoder. This replacement decodes nothing: each packet gives one frame of silence of the
 * size the real decoder would give, frameSize samples x channels x 16 bits (clamped to the output
 * array).
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define MAX_HANDLES 64

typedef struct {
    int sample_rate;
    int channels;
    int frame_size;
    int bit_rate;
} qcelt;

static qcelt *slots[MAX_HANDLES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int last_sample_rate;

/* Returns the handle (>= 1), or -1 when the parameters are unusable. */
JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCelt_initDecode(JNIEnv *env, jclass cls, jint sampleRate, jint channels, jint frameSize, jint bitRate)
{
    jlong handle = -1;
    int i;
    (void) env; (void) cls;
    if (sampleRate <= 0 || channels <= 0 || frameSize <= 0) {
        return -1;
    }
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_HANDLES; i++) {
        if (slots[i] == NULL) {
            qcelt *q = calloc(1, sizeof(qcelt));
            if (q != NULL) {
                q->sample_rate = sampleRate;
                q->channels = channels;
                q->frame_size = frameSize;
                q->bit_rate = bitRate;
                slots[i] = q;
                handle = i + 1;
                last_sample_rate = sampleRate;
            }
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCelt_closeDecode(JNIEnv *env, jclass cls, jlong handle)
{
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    if (handle >= 1 && handle <= MAX_HANDLES) {
        free(slots[handle - 1]);
        slots[handle - 1] = NULL;
    }
    pthread_mutex_unlock(&lock);
}

/* Writes one frame of silence into decodeAry; returns its byte count, or -1 for an unknown handle. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCelt_decode(JNIEnv *env, jclass cls, jlong handle, jbyteArray rawdata, jint readRaw, jbyteArray decodeAry)
{
    qcelt *q;
    jint size = -1;
    (void) cls; (void) rawdata; (void) readRaw;
    pthread_mutex_lock(&lock);
    q = handle >= 1 && handle <= MAX_HANDLES ? slots[handle - 1] : NULL;
    if (q != NULL && decodeAry != NULL) {
        jsize capacity = (*env)->GetArrayLength(env, decodeAry);
        jbyte *out;
        size = q->frame_size * q->channels * 2;
        if (size > capacity) {
            size = capacity;
        }
        out = (*env)->GetByteArrayElements(env, decodeAry, NULL);
        if (out != NULL) {
            memset(out, 0, (size_t) size);
            (*env)->ReleaseByteArrayElements(env, decodeAry, out, 0);
        }
    }
    pthread_mutex_unlock(&lock);
    return size;
}

/* The sample rate of the decoder created last (0 before any). */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCelt_getSampleRate(JNIEnv *env, jclass cls)
{
    jint rate;
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    rate = last_sample_rate;
    pthread_mutex_unlock(&lock);
    return rate;
}
