/* Stand-in for the Mono runtime's binding of native methods: the one bound under number n calls
   mono.android.Runtime.call(n, peer, argument). */
#include <jni.h>

static void call(JNIEnv *env, jint number, jobject peer, jobject argument) {
    jclass runtime = (*env)->FindClass(env, "mono/android/Runtime");
    jmethodID method = (*env)->GetStaticMethodID(env, runtime, "call", "(ILjava/lang/Object;Ljava/lang/Object;)V");
    (*env)->CallStaticVoidMethod(env, runtime, method, number, peer, argument);
}

#define BOUND(n) static void bound##n(JNIEnv *env, jobject peer, jobject argument) { call(env, n, peer, argument); }
BOUND(0) BOUND(1)
static void *bound[] = {bound0, bound1};

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass runtime, jclass type, jstring name,
                                                      jstring signature, jint number) {
    const char *n = (*env)->GetStringUTFChars(env, name, NULL), *s = (*env)->GetStringUTFChars(env, signature, NULL);
    JNINativeMethod method = {(char *) n, (char *) s, bound[number]};
    (*env)->RegisterNatives(env, type, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, n);
    (*env)->ReleaseStringUTFChars(env, signature, s);
}
