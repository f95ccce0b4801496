/*
 * Stand-in for the app's native library "security" (libsecurity.so, not in the repository):
 * com.dorsadex.libsecurity.Security.getSecret() gives the secret that SecurePrefs mixes into the
 * name of its encrypted settings file. This stand-in's own secret, not the product's. The build
 * compiles it with gcc into target/native, which tests and runs put on java.library.path.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_dorsadex_libsecurity_Security_getSecret(JNIEnv *env, jclass clazz) {
    (void) clazz;
    return (*env)->NewStringUTF(env, "dorsadex-stand-in-secret");
}
