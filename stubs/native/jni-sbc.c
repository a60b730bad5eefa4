/*
 * Stands in for libjni-sbc.so (com.solvifen.swiss.jni.codec.CodecSbc), the device's SBC stream
 * decoder. This replacement reads the SBC frame headers (sync word 0x9C) to find each frame and the
 * PCM it holds (blocks x subbands x channels 16-bit samples), and writes that much silence: it
 * decodes no audio.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int open_decoder;

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_codec_CodecSbc_SbcInit(JNIEnv *env, jclass cls, jint mode)
{
    (void) env; (void) cls; (void) mode;
    pthread_mutex_lock(&lock);
    open_decoder = 1;
    pthread_mutex_unlock(&lock);
}

/*
 * Length in bytes of the SBC frame whose header starts at p (n bytes available), or 0 when p holds
 * no complete frame; *pcm_bytes receives the size of its decoded PCM.
 */
static int sbc_frame(const uint8_t *p, int n, int *pcm_bytes)
{
    int blocks, mode, subbands, channels, bitpool, length;
    if (n < 4 || p[0] != 0x9C) {
        return 0;
    }
    blocks = 4 * (((p[1] >> 4) & 3) + 1);
    mode = (p[1] >> 2) & 3;
    subbands = (p[1] & 1) ? 8 : 4;
    channels = mode == 0 ? 1 : 2;
    bitpool = p[2];
    if (bitpool < 2) {
        return 0;
    }
    length = 4 + (4 * subbands * channels) / 8;
    if (mode == 0 || mode == 1) {
        length += (blocks * channels * bitpool + 7) / 8;
    } else if (mode == 2) {
        length += (blocks * bitpool + 7) / 8;
    } else {
        length += (subbands + blocks * bitpool + 7) / 8;
    }
    if (length > n) {
        return 0;
    }
    *pcm_bytes = blocks * subbands * channels * 2;
    return length;
}

/* Writes the silence of every whole SBC frame in data[0..length) into out; returns its byte count. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_codec_CodecSbc_SbcDecode(JNIEnv *env, jclass cls, jbyteArray data, jint length, jbyteArray out)
{
    jint total = 0;
    int ready;
    (void) cls;
    pthread_mutex_lock(&lock);
    ready = open_decoder;
    pthread_mutex_unlock(&lock);
    if (!ready || data == NULL || out == NULL || length <= 0) {
        return -1;
    }
    {
        jsize n = (*env)->GetArrayLength(env, data);
        jsize capacity = (*env)->GetArrayLength(env, out);
        jbyte *in;
        jbyte *pcm;
        int offset = 0;
        if (length < n) {
            n = length;
        }
        in = (*env)->GetByteArrayElements(env, data, NULL);
        if (in == NULL) {
            return -1;
        }
        while (offset < n) {
            int pcm_bytes = 0;
            int frame = sbc_frame((const uint8_t *) in + offset, n - offset, &pcm_bytes);
            if (frame == 0) {
                offset++;
                continue;
            }
            if (total + pcm_bytes > capacity) {
                break;
            }
            total += pcm_bytes;
            offset += frame;
        }
        (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
        if (total > 0) {
            pcm = (*env)->GetByteArrayElements(env, out, NULL);
            if (pcm == NULL) {
                return -1;
            }
            memset(pcm, 0, (size_t) total);
            (*env)->ReleaseByteArrayElements(env, out, pcm, 0);
        }
    }
    return total;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_codec_CodecSbc_SbcExit(JNIEnv *env, jclass cls)
{
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    open_decoder = 0;
    pthread_mutex_unlock(&lock);
}
