/*
 * Stands in for libjni-beamformer.so (com.solvifen.swiss.jni.beamformer.Beanformer), a proprietary
 * two-microphone beamformer. This replacement only mixes: each interleaved 16-bit stereo frame
 * becomes one mono sample, the mean of its two channels, so the output is half the input size as
 * the caller expects.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>

#define MAX_HANDLES 64

typedef struct {
    int sample_rate;
    int channels;
} beamformer;

static beamformer *slots[MAX_HANDLES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_jni_beamformer_Beanformer_open(JNIEnv *env, jobject obj, jint sampleRate, jint channels)
{
    jlong handle = 0;
    int i;
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_HANDLES; i++) {
        if (slots[i] == NULL) {
            beamformer *b = calloc(1, sizeof(beamformer));
            if (b != NULL) {
                b->sample_rate = sampleRate;
                b->channels = channels;
                slots[i] = b;
                handle = i + 1;
            }
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_beamformer_Beanformer_nativeClose(JNIEnv *env, jobject obj, jlong handle)
{
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    if (handle >= 1 && handle <= MAX_HANDLES) {
        free(slots[handle - 1]);
        slots[handle - 1] = NULL;
    }
    pthread_mutex_unlock(&lock);
}

/* Returns a new array of length / 2 bytes: the mono mix of data[0..length). */
JNIEXPORT jbyteArray JNICALL
Java_com_solvifen_swiss_jni_beamformer_Beanformer_nativeProcess(JNIEnv *env, jobject obj, jlong handle, jbyteArray data, jint length)
{
    jbyteArray result;
    jsize n;
    jsize frames;
    jbyte *in;
    (void) obj; (void) handle;
    if (data == NULL) {
        return NULL;
    }
    n = (*env)->GetArrayLength(env, data);
    if (length < n) {
        n = length < 0 ? 0 : length;
    }
    frames = n / 4;
    result = (*env)->NewByteArray(env, n / 2);
    if (result == NULL || frames == 0) {
        return result;
    }
    in = (*env)->GetByteArrayElements(env, data, NULL);
    if (in != NULL) {
        uint8_t *out = (uint8_t *) (*env)->GetByteArrayElements(env, result, NULL);
        if (out != NULL) {
            const uint8_t *p = (const uint8_t *) in;
            jsize i;
            for (i = 0; i < frames; i++) {
                int32_t left = (int16_t) (p[4 * i] | (p[4 * i + 1] << 8));
                int32_t right = (int16_t) (p[4 * i + 2] | (p[4 * i + 3] << 8));
                int32_t mono = (left + right) / 2;
                out[2 * i] = (uint8_t) (mono & 0xFF);
                out[2 * i + 1] = (uint8_t) ((mono >> 8) & 0xFF);
            }
            (*env)->ReleaseByteArrayElements(env, result, (jbyte *) out, 0);
        }
        (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    }
    return result;
}
