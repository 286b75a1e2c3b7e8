/* A stand-in for the app's native library server_config: each getter returns the stand-in
 * server's base URL, taken from the Java system property aiminers.server, else the environment
 * variable AIMINERS_SERVER, else http://127.0.0.1:8321/, in the form Decode.decode reads
 * ("11111111", then 7 bits per character, most significant first). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jstring server_url(JNIEnv *env) {
    const char *url = getenv("AIMINERS_SERVER");
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring property = (jstring)(*env)->CallStaticObjectMethod(env, system, getProperty,
                                                               (*env)->NewStringUTF(env, "aiminers.server"));
    const char *chars = property ? (*env)->GetStringUTFChars(env, property, NULL) : NULL;
    if (chars) url = chars;
    if (!url || !*url) url = "http://127.0.0.1:8321/";

    size_t n = strlen(url);
    char *code = malloc(8 + 7 * n + 1);
    memcpy(code, "11111111", 8);
    for (size_t i = 0; i < n; i++)
        for (int bit = 0; bit < 7; bit++)
            code[8 + 7 * i + bit] = (url[i] >> (6 - bit)) & 1 ? '1' : '0';
    code[8 + 7 * n] = '\0';
    if (chars) (*env)->ReleaseStringUTFChars(env, property, chars);
    jstring result = (*env)->NewStringUTF(env, code);
    free(code);
    return result;
}

#define GETTER(name) \
    JNIEXPORT jstring JNICALL Java_com_galdenor_aiminers_Application_##name(JNIEnv *env, jobject self) { \
        return server_url(env); \
    }

GETTER(getBaseUrl)
GETTER(getSocketUrl)
GETTER(getBaseUrlMining)
GETTER(getBaseUrlReferralHistory)
GETTER(getBaseUrlPlan)
GETTER(getBaseUrlUserDelete)
