/*
 * Stands in for libjni-resample.so (com.solvifen.swiss.jni.resample.Resample): a streaming
 * sample-rate converter for interleaved 16-bit little-endian PCM, done here by linear
 * interpolation between neighbouring input frames. The position is kept as an exact fraction
 * across calls, so consecutive blocks join without clicks or drift.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>

#define MAX_HANDLES 64
#define MAX_CHANNELS 8

typedef struct {
    int in_rate;
    int out_rate;
    int channels;
    int have_prev;
    int16_t prev[MAX_CHANNELS]; /* last input frame of the previous call */
    int64_t pos;                /* next output position, in input frames times out_rate, relative to the
                                   first frame of the next call (>= -out_rate) */
} resampler;

static resampler *slots[MAX_HANDLES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static resampler *lookup(jlong handle)
{
    return handle >= 1 && handle <= MAX_HANDLES ? slots[handle - 1] : NULL;
}

static int16_t sample_at(const jbyte *pcm, int frame, int channel, int channels)
{
    const uint8_t *p = (const uint8_t *) pcm + 2 * ((size_t) frame * channels + channel);
    return (int16_t) (p[0] | (p[1] << 8));
}

JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_jni_resample_Resample_init(JNIEnv *env, jobject obj, jint inRate, jint outRate, jint channels)
{
    jlong handle = 0;
    int i;
    (void) env; (void) obj;
    if (inRate <= 0 || outRate <= 0 || channels <= 0 || channels > MAX_CHANNELS) {
        return 0;
    }
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_HANDLES; i++) {
        if (slots[i] == NULL) {
            resampler *r = calloc(1, sizeof(resampler));
            if (r != NULL) {
                r->in_rate = inRate;
                r->out_rate = outRate;
                r->channels = channels;
                slots[i] = r;
                handle = i + 1;
            }
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_resample_Resample_close(JNIEnv *env, jobject obj, jlong handle)
{
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    if (lookup(handle) != NULL) {
        free(slots[handle - 1]);
        slots[handle - 1] = NULL;
    }
    pthread_mutex_unlock(&lock);
}

/*
 * Converts the whole frames of input[0..size); returns the output as a new array (empty when no
 * output frame falls into this block).
 */
JNIEXPORT jbyteArray JNICALL
Java_com_solvifen_swiss_jni_resample_Resample_resample(JNIEnv *env, jobject obj, jlong handle, jbyteArray input, jint size)
{
    resampler *r;
    jbyteArray result = NULL;
    (void) obj;
    pthread_mutex_lock(&lock);
    r = lookup(handle);
    if (r == NULL || input == NULL) {
        pthread_mutex_unlock(&lock);
        return NULL;
    }
    {
        jsize length = (*env)->GetArrayLength(env, input);
        int channels = r->channels;
        int frames = (size < length ? size : length) / (2 * channels);
        int64_t last = (int64_t) (frames - 1) * r->out_rate; /* position of the last input frame */
        int64_t pos = r->pos;
        int64_t count = 0;
        jbyte *in;
        uint8_t *out;

        if (!r->have_prev && pos < 0) {
            pos = 0;
        }
        if (frames > 0 && pos <= last) {
            count = (last - pos) / r->in_rate + 1;
        }
        result = (*env)->NewByteArray(env, (jsize) (count * 2 * channels));
        if (result == NULL || frames == 0) {
            pthread_mutex_unlock(&lock);
            return result;
        }
        in = (*env)->GetByteArrayElements(env, input, NULL);
        out = (uint8_t *) (*env)->GetByteArrayElements(env, result, NULL);
        if (in != NULL && out != NULL) {
            int64_t k;
            int c;
            for (k = 0; k < count; k++, pos += r->in_rate) {
                /* floor division: pos may be negative (between the previous block's last frame and frame 0) */
                int64_t i = pos >= 0 ? pos / r->out_rate : -((-pos + r->out_rate - 1) / r->out_rate);
                int64_t frac = pos - i * r->out_rate;
                for (c = 0; c < channels; c++) {
                    int32_t s0 = i < 0 ? r->prev[c] : sample_at(in, (int) i, c, channels);
                    int32_t s1 = i + 1 < frames ? sample_at(in, (int) (i + 1), c, channels) : s0;
                    int32_t v = (int32_t) (s0 + (s1 - s0) * frac / r->out_rate);
                    size_t o = 2 * ((size_t) k * channels + c);
                    out[o] = (uint8_t) (v & 0xFF);
                    out[o + 1] = (uint8_t) ((v >> 8) & 0xFF);
                }
            }
            for (c = 0; c < channels; c++) {
                r->prev[c] = sample_at(in, frames - 1, c, channels);
            }
            r->have_prev = 1;
            r->pos = pos - (int64_t) frames * r->out_rate;
        }
        if (out != NULL) {
            (*env)->ReleaseByteArrayElements(env, result, (jbyte *) out, 0);
        }
        if (in != NULL) {
            (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
        }
    }
    pthread_mutex_unlock(&lock);
    return result;
}
