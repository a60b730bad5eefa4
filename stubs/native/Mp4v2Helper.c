/*
 * Stands in for libMp4v2Helper.so (com.solvifen.mp4v2utils.Mp4v2Helper), an MP4 muxer built on
 * mp4v2. MP4 muxing is not small enough to replace here, so this replacement refuses: every call
 * answers -1 and no file is written. (Android's MediaMuxer is the platform path; the app's own
 * muxing uses it.)
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_solvifen_mp4v2utils_Mp4v2Helper_nativeInit(JNIEnv *env, jobject obj, jstring path, jint videoWidth, jint videoHeight,
        jint videoFramerate, jint audioChannel, jint audioSampleRate)
{
    (void) env; (void) obj; (void) path; (void) videoWidth; (void) videoHeight;
    (void) videoFramerate; (void) audioChannel; (void) audioSampleRate;
    return -1;
}

JNIEXPORT jint JNICALL
Java_com_solvifen_mp4v2utils_Mp4v2Helper_nativeAddVideoTrack(JNIEnv *env, jobject obj, jbyteArray sps, jint spsLen, jint rotation)
{
    (void) env; (void) obj; (void) sps; (void) spsLen; (void) rotation;
    return -1;
}

JNIEXPORT jint JNICALL
Java_com_solvifen_mp4v2utils_Mp4v2Helper_nativeAddAudioTrack(JNIEnv *env, jobject obj, jbyteArray extraData, jint extraDataLen)
{
    (void) env; (void) obj; (void) extraData; (void) extraDataLen;
    return -1;
}

JNIEXPORT jint JNICALL
Java_com_solvifen_mp4v2utils_Mp4v2Helper_nativeWriteVideo(JNIEnv *env, jobject obj, jbyteArray data, jint dataLen, jlong timestamp,
        jboolean isKeyFrame)
{
    (void) env; (void) obj; (void) data; (void) dataLen; (void) timestamp; (void) isKeyFrame;
    return -1;
}

JNIEXPORT jint JNICALL
Java_com_solvifen_mp4v2utils_Mp4v2Helper_nativeWriteAudio(JNIEnv *env, jobject obj, jbyteArray data, jint dataLen, jlong timestamp)
{
    (void) env; (void) obj; (void) data; (void) dataLen; (void) timestamp;
    return -1;
}

JNIEXPORT void JNICALL
Java_com_solvifen_mp4v2utils_Mp4v2Helper_nativeClose(JNIEnv *env, jobject obj)
{
    (void) env; (void) obj;
}
