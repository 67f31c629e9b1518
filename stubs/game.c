/*
 * Stand-in for the game's native code, which the Unity engine carries: the engine is not rebuilt
 * here. callVideoSuccess reports through android.util.Log that the video reward was granted.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_quabemex_boot_SztyActivity_callVideoSuccess(JNIEnv *env, jclass clazz) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "Game"),
                                (*env)->NewStringUTF(env, "callVideoSuccess: video reward granted"));
}
