/*
 * Stands in for libjni-smartdecoder.so (com.solvifen.swiss.jni.codec.CodecQCeltSmart), a
 * proprietary buffering decoder for the multi-device QCELT stream. This replacement decodes
 * nothing: each frame fed in (received or lost) adds one frame of silence to the decoder's output
 * buffer, and getPcmWithPerframe hands out bytesize bytes of it once that much is buffered. A frame
 * is a QCELT frame of 512 samples of 16-bit stereo (2048 bytes), as the mic sends them; the second
 * argument of initSmartDecode (channelCount, where the SDK passes its audio quality) does not size
 * the frame. The native timestamp is the device time in
 * milliseconds at which the PCM handed out last by the decoder created last begins: a stream frame
 * opens with the device's 4-byte big-endian clock in milliseconds (AUDIO_STREAM_VER payload), which
 * dates the first buffered byte whenever the buffer was empty, and the time advances with the PCM.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_HANDLES 64
#define MAX_BUFFERED_FRAMES 32
#define FRAME_SAMPLES 512

typedef struct {
    int sample_rate;
    int64_t frame_bytes;
    int64_t buffered; /* bytes of silence waiting to be read */
    int64_t head_us; /* device time of the first buffered byte */
    int64_t last_us; /* device time at which the PCM handed out last begins */
} smart;

static int64_t bytes_us(const smart *s, int64_t bytes)
{
    return bytes * 1000000 / ((int64_t) s->sample_rate * 4);
}

static smart *slots[MAX_HANDLES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static smart *current;
static int current_sample_rate;

static smart *lookup(jlong handle)
{
    return handle >= 1 && handle <= MAX_HANDLES ? slots[handle - 1] : NULL;
}

JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCeltSmart_getNativeSmaplerate(JNIEnv *env, jclass cls)
{
    jint rate;
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    rate = current_sample_rate;
    pthread_mutex_unlock(&lock);
    return rate;
}

JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCeltSmart_getNativeTimestamp(JNIEnv *env, jclass cls)
{
    jint ms = 0;
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    if (current != NULL) {
        ms = (jint) (current->last_us / 1000);
    }
    pthread_mutex_unlock(&lock);
    return ms;
}

/* Returns the handle (>= 1), or -1 when the parameters are unusable. */
JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCeltSmart_initSmartDecode(JNIEnv *env, jclass cls, jint sampleRate, jint channelCount)
{
    jlong handle = -1;
    int i;
    (void) env; (void) cls;
    if (sampleRate <= 0 || channelCount <= 0) {
        return -1;
    }
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_HANDLES; i++) {
        if (slots[i] == NULL) {
            smart *s = calloc(1, sizeof(smart));
            if (s != NULL) {
                s->sample_rate = sampleRate;
                s->frame_bytes = (int64_t) FRAME_SAMPLES * 2 * 2;
                slots[i] = s;
                handle = i + 1;
                current = s;
                current_sample_rate = sampleRate;
            }
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCeltSmart_closeDecode(JNIEnv *env, jclass cls, jlong handle)
{
    smart *s;
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    s = lookup(handle);
    if (s != NULL) {
        if (current == s) {
            current = NULL;
        }
        free(s);
        slots[handle - 1] = NULL;
    }
    pthread_mutex_unlock(&lock);
}

/* Feeds one frame; returns the bytes taken (readRaw), or 0 for an unknown handle. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCeltSmart_dispatchStream(JNIEnv *env, jclass cls, jlong handle, jbyteArray rawdata, jint readRaw,
        jlong timestamp, jlong isMultiDev, jboolean isSmart)
{
    smart *s;
    jint taken = 0;
    jbyte clock[4];
    (void) cls; (void) timestamp; (void) isMultiDev; (void) isSmart;
    pthread_mutex_lock(&lock);
    s = lookup(handle);
    if (s != NULL) {
        if (s->buffered == 0 && rawdata != NULL && (*env)->GetArrayLength(env, rawdata) >= 4) {
            (*env)->GetByteArrayRegion(env, rawdata, 0, 4, clock);
            s->head_us = (int64_t) (int32_t) ((uint32_t) (clock[0] & 0xFF) << 24 | (uint32_t) (clock[1] & 0xFF) << 16
                    | (uint32_t) (clock[2] & 0xFF) << 8 | (uint32_t) (clock[3] & 0xFF)) * 1000;
        }
        s->buffered += s->frame_bytes;
        if (s->buffered > s->frame_bytes * MAX_BUFFERED_FRAMES) {
            /* the oldest frames are dropped */
            s->head_us += bytes_us(s, s->buffered - s->frame_bytes * MAX_BUFFERED_FRAMES);
            s->buffered = s->frame_bytes * MAX_BUFFERED_FRAMES;
        }
        taken = readRaw;
    }
    pthread_mutex_unlock(&lock);
    return taken;
}

/* Writes bytesize bytes of silence into decodeAry when that much is buffered; returns the bytes written, else 0. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecQCeltSmart_getPcmWithPerframe(JNIEnv *env, jclass cls, jlong handle, jbyteArray decodeAry, jint bytesize)
{
    smart *s;
    jint written = 0;
    (void) cls;
    if (decodeAry == NULL || bytesize <= 0) {
        return 0;
    }
    pthread_mutex_lock(&lock);
    s = lookup(handle);
    if (s != NULL && s->buffered >= bytesize && (*env)->GetArrayLength(env, decodeAry) >= bytesize) {
        jbyte *out = (*env)->GetByteArrayElements(env, decodeAry, NULL);
        if (out != NULL) {
            memset(out, 0, (size_t) bytesize);
            (*env)->ReleaseByteArrayElements(env, decodeAry, out, 0);
            s->buffered -= bytesize;
            s->last_us = s->head_us;
            s->head_us += bytes_us(s, bytesize);
            written = bytesize;
        }
    }
    pthread_mutex_unlock(&lock);
    return written;
}
