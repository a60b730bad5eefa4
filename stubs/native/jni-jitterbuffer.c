/*
 * Stands in for libjni-jitterbuffer.so (com.solvifen.swiss.jni.buffer.ExpendBuffer and
 * JitterBuffer), the SDK's jitter buffer and packet-loss concealment. This replacement is a plain
 * FIFO of frames: backup queues a copy of a frame, expandWithRecived takes the oldest queued frame
 * into the caller's array, and expandNoRecived fills a lost frame by repeating the last frame
 * taken or queued (silence before the first one). JitterBuffer only keeps its settings.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define MAX_HANDLES 64
#define FIFO_FRAMES 16

typedef struct {
    int kind; /* 1 = ExpendBuffer, 2 = JitterBuffer */
    /* ExpendBuffer */
    int sample_rate;
    int channels;
    int frame_length;
    jbyte *frames[FIFO_FRAMES];
    jsize sizes[FIFO_FRAMES];
    int head;
    int count;
    jbyte *last;
    jsize last_size;
    /* JitterBuffer */
    int min_delay;
    int max_delay;
    int step_size;
    int max_packets;
} jitter;

static jitter *slots[MAX_HANDLES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static jlong add(jitter *j)
{
    int i;
    if (j == NULL) {
        return 0;
    }
    for (i = 0; i < MAX_HANDLES; i++) {
        if (slots[i] == NULL) {
            slots[i] = j;
            return i + 1;
        }
    }
    free(j);
    return 0;
}

static jitter *lookup(jlong handle, int kind)
{
    jitter *j = handle >= 1 && handle <= MAX_HANDLES ? slots[handle - 1] : NULL;
    return j != NULL && j->kind == kind ? j : NULL;
}

static void remove_handle(jlong handle, int kind)
{
    jitter *j = lookup(handle, kind);
    int i;
    if (j == NULL) {
        return;
    }
    for (i = 0; i < FIFO_FRAMES; i++) {
        free(j->frames[i]);
    }
    free(j->last);
    free(j);
    slots[handle - 1] = NULL;
}

/* Keeps a copy of src[0..n) as the last frame. */
static void set_last(jitter *j, const jbyte *src, jsize n)
{
    if (j->last_size != n) {
        jbyte *p = realloc(j->last, n > 0 ? (size_t) n : 1);
        if (p == NULL) {
            return;
        }
        j->last = p;
        j->last_size = n;
    }
    memcpy(j->last, src, (size_t) n);
}

static jsize clamp_length(JNIEnv *env, jbyteArray data, jint length)
{
    jsize n = (*env)->GetArrayLength(env, data);
    if (length < n) {
        n = length < 0 ? 0 : length;
    }
    return n;
}

JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_jni_buffer_ExpendBuffer_create(JNIEnv *env, jobject obj, jint sampleRate, jint channels, jint frameLength)
{
    jitter *j;
    jlong handle;
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    j = calloc(1, sizeof(jitter));
    if (j != NULL) {
        j->kind = 1;
        j->sample_rate = sampleRate;
        j->channels = channels;
        j->frame_length = frameLength;
    }
    handle = add(j);
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_buffer_ExpendBuffer_destory(JNIEnv *env, jobject obj, jlong handle)
{
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    remove_handle(handle, 1);
    pthread_mutex_unlock(&lock);
}

/* Queues a copy of data[0..length); when the FIFO is full the oldest frame is dropped. Returns the bytes queued. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_buffer_ExpendBuffer_backup(JNIEnv *env, jobject obj, jlong handle, jbyteArray data, jint length)
{
    jitter *j;
    jint stored = 0;
    (void) obj;
    if (data == NULL) {
        return 0;
    }
    pthread_mutex_lock(&lock);
    j = lookup(handle, 1);
    if (j != NULL) {
        jsize n = clamp_length(env, data, length);
        jbyte *copy = malloc(n > 0 ? (size_t) n : 1);
        if (copy != NULL) {
            int slot;
            (*env)->GetByteArrayRegion(env, data, 0, n, copy);
            if (j->count == FIFO_FRAMES) {
                free(j->frames[j->head]);
                j->frames[j->head] = NULL;
                j->head = (j->head + 1) % FIFO_FRAMES;
                j->count--;
            }
            slot = (j->head + j->count) % FIFO_FRAMES;
            j->frames[slot] = copy;
            j->sizes[slot] = n;
            j->count++;
            set_last(j, copy, n);
            stored = n;
        }
    }
    pthread_mutex_unlock(&lock);
    return stored;
}

/* Fills data[0..length) for a lost frame from the last frame (zeros where there is none). Returns length. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_buffer_ExpendBuffer_expandNoRecived(JNIEnv *env, jobject obj, jlong handle, jbyteArray data, jint length)
{
    jitter *j;
    jsize n;
    jbyte *out;
    (void) obj;
    if (data == NULL) {
        return 0;
    }
    pthread_mutex_lock(&lock);
    j = lookup(handle, 1);
    if (j == NULL) {
        pthread_mutex_unlock(&lock);
        return 0;
    }
    n = clamp_length(env, data, length);
    out = (*env)->GetByteArrayElements(env, data, NULL);
    if (out != NULL) {
        jsize copied = j->last != NULL ? (j->last_size < n ? j->last_size : n) : 0;
        if (copied > 0) {
            memcpy(out, j->last, (size_t) copied);
        }
        memset(out + copied, 0, (size_t) (n - copied));
        (*env)->ReleaseByteArrayElements(env, data, out, 0);
    }
    pthread_mutex_unlock(&lock);
    return n;
}

/* Takes the oldest queued frame into data[0..length); returns the bytes written, 0 when the FIFO is empty. */
JNIEXPORT jint JNICALL
Java_com_solvifen_swiss_jni_buffer_ExpendBuffer_expandWithRecived(JNIEnv *env, jobject obj, jlong handle, jbyteArray data, jint length)
{
    jitter *j;
    jint written = 0;
    (void) obj;
    if (data == NULL) {
        return 0;
    }
    pthread_mutex_lock(&lock);
    j = lookup(handle, 1);
    if (j != NULL && j->count > 0) {
        jsize n = clamp_length(env, data, length);
        jbyte *frame = j->frames[j->head];
        jsize size = j->sizes[j->head];
        written = size < n ? size : n;
        (*env)->SetByteArrayRegion(env, data, 0, written, frame);
        set_last(j, frame, size);
        free(frame);
        j->frames[j->head] = NULL;
        j->head = (j->head + 1) % FIFO_FRAMES;
        j->count--;
    }
    pthread_mutex_unlock(&lock);
    return written;
}

JNIEXPORT jlong JNICALL
Java_com_solvifen_swiss_jni_buffer_JitterBuffer_init(JNIEnv *env, jobject obj, jint minDelay, jint maxDelay, jint stepSize, jint maxPackets)
{
    jitter *j;
    jlong handle;
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    j = calloc(1, sizeof(jitter));
    if (j != NULL) {
        j->kind = 2;
        j->min_delay = minDelay;
        j->max_delay = maxDelay;
        j->step_size = stepSize;
        j->max_packets = maxPackets;
    }
    handle = add(j);
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL
Java_com_solvifen_swiss_jni_buffer_JitterBuffer_delete(JNIEnv *env, jobject obj, jlong handle)
{
    (void) env; (void) obj;
    pthread_mutex_lock(&lock);
    remove_handle(handle, 2);
    pthread_mutex_unlock(&lock);
}
